/*
 * A grid cell adapter for child categories that shows a picture and a title in each cell. The
 * divider above a cell is hidden in the first grid row unless the store flag is set. Selection
 * helpers update isSelect on the items and rebind all cells.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.view.Gravity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class ClassifyRightChildAdapter extends BaseQuickAdapter<ClassifyItem, BaseViewHolder> {

    /**
     * Setting the flag does not rebind cells, so it takes effect only on the next bind.
     */
    public void setStore(boolean store) {
        isStore = store;
    }

    boolean isStore = false;

    public ClassifyRightChildAdapter(List<ClassifyItem> data) {
        super(R.layout.item_classify_child_view, data);
    }

    public void unSelectAll() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelect = false;
        }
        notifyDataSetChanged();
    }

    public void selectByPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelect = (position == i);
        }
        notifyDataSetChanged();
    }

    /**
     * This maps a position to its column in a three-column grid. Column 0 gets CENTER_VERTICAL,
     * column 1 CENTER, and column 2 CENTER_VERTICAL|END. For example, position 5 gives 5 % 3 = 2,
     * so it is aligned to the end.
     */
    private int getGravityByPosition(int position) {
        switch (position % 3) {
            case 0:
                return Gravity.CENTER_VERTICAL;
            case 2:
                return Gravity.CENTER_VERTICAL | Gravity.END;
            case 1:
                return Gravity.CENTER;
            default:
                return Gravity.CENTER;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifyItem item) {
        GlideLoader.getInstance().load(getContext(), ImageUtils.getImageUrl(item.picurl), (ImageView) holder.getView(R.id.item_img));
        holder.setText(R.id.item_title_tv, TextUtil.replaceEmpty(item.title));

        // With three columns, positions 0 to 2 form the first row and hide the divider. Position 3
        // shows it again. When isStore is true, every cell shows it.
        holder.setGone(R.id.top_line, holder.getLayoutPosition() < 3 && !isStore);
    }

}
