/*
 * Shows picked pictures next to an add tile, and picks one of four row layouts from each item's
 * type: a chosen picture or an add tile, each in a normal and a max variant. The constructor
 * registers the layouts and the child views whose taps go to the host through the library's
 * child-click callback. convert then fills a row according to its view type.
 */
package com.lc.solontechnologiesapp.adapter.basequick;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.ChoosePictureTypeItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class ChoosePictureAdapter extends BaseMultiItemQuickAdapter<ChoosePictureTypeItem, BaseViewHolder> {

    /**
     * Drawable resource for the add tile; 0 or a negative value keeps the image the footer layout
     * already has.
     */
    private int addResId;//默认添加图片
    /**
     * Types 1 and 3 are add tiles and 2 and 4 are chosen pictures; these four values are the only
     * types the constructor registers a layout for.
     */
    public static final int UNSELECT = 1;//未选择图片
    public static final int SELECTED = 2;//选择图片
    public static final int UNSELECT_MAX = 3;//未选择图片
    public static final int SELECTED_MAX = 4;//选择图片
    private Context context;

    public ChoosePictureAdapter(Context context, List<ChoosePictureTypeItem> list, int addResId) {
        super(list);
        this.context = context;
        this.addResId = addResId;
        addItemType(UNSELECT, R.layout.item_add_picture_footer_view);
        addItemType(SELECTED, R.layout.item_add_picture_choose_view);
        addItemType(UNSELECT_MAX, R.layout.item_add_picture_footer_view_max);
        addItemType(SELECTED_MAX, R.layout.item_add_picture_choose_view_max);
        // Taps on the add button, on a picture and on its delete icon are reported through the
        // child-click listener rather than as a row click.
        addChildClickViewIds(R.id.footer_add_img, R.id.item_pic_img, R.id.item_pic_delete_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoosePictureTypeItem item) {
        Log.i("i", "testitem" + item.position + "&&" + item.path);
        // The view type is looked up from the item's position, so the branch follows the item type
        // that BaseMultiItemQuickAdapter holds for that row.
        switch (getItemViewType(getItemPosition(item))) {
            case SELECTED_MAX:
            case SELECTED:
                // A local path wins over view_url, so an item with both shows the local file. With
                // neither set, the image view is left as it is.
                if (!TextUtils.isEmpty(item.path)) {
                    GlideLoader.getInstance().load(context, item.path,
                            (ImageView) helper.getView(R.id.item_pic_img));
                } else if (!TextUtils.isEmpty(item.view_url)) {
                    GlideLoader.getInstance().load(context, item.view_url,
                            (ImageView) helper.getView(R.id.item_pic_img));
                }
                break;
            case UNSELECT_MAX:
            case UNSELECT:
                RoundedImageView addImg = helper.getView(R.id.footer_add_img);
                // Only a positive resource id is applied, so passing 0 keeps the layout's default
                // add image.
                if (addResId > 0) {
                    addImg.setImageResource(addResId);
                }
                break;
        }
    }
}
