/*
 * Renders a checkable list in which each row shows a check mark, a title and a remotely loaded
 * image, with the checked state held in each item's isSelected flag. Two query methods walk the
 * data in list order and join the ids or titles of the checked items into a comma-separated
 * string. The adapter itself never changes isSelected.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.CheckManItemData;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.view.CheckView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class SelectParamsAdapter extends BaseQuickAdapter<CheckManItemData, BaseViewHolder> {
    /**
     * Kept to give Glide a context when loading each row's image.
     */
    private Context context;

    public SelectParamsAdapter(Context context,List<CheckManItemData> data) {
        super(R.layout.item_prams_select_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckManItemData item) {
        CheckView checkView = helper.getView(R.id.item_checkview);
        // The check view is set from item state on every bind, so a recycled row never keeps an
        // earlier row's mark.
        checkView.setCheck(item.isSelected);
        helper.setText(R.id.item_title_tv,item.title);

        // The image address is built from item.image by ImageUtils before Glide loads it into the
        // row.
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.image),(ImageView) helper.getView(R.id.item_pic_img));
    }


    /**
     * Returns the ids of checked items, joined by commas in list order, or an empty string when
     * none are checked.
     */
    public String getSelectedParams(){
        String params = "";
        // index counts checked items found so far, so a comma goes only before the second and
        // later ones. For example, checked ids 3 and 7 with 4 unchecked between them give "3,7".
        int index = 0;
        for (int i = 0; i < getData().size(); i++) {
            CheckManItemData item = getData().get(i);
            if (item.isSelected){
                params += (index == 0 ? item.id : "," + item.id);
                index++;
            }
        }
        return params;
    }

    /**
     * Works like getSelectedParams, but joins titles instead of ids. A null title is added as the
     * text "null" by string concatenation.
     */
    public String getSelectedParamsName(){
        String params = "";
        int index = 0;
        for (int i = 0; i < getData().size(); i++) {
            CheckManItemData item = getData().get(i);
            if (item.isSelected){
                params += (index == 0 ? item.title  : "," + item.title );
                index++;
            }
        }
        return params;
    }
}
