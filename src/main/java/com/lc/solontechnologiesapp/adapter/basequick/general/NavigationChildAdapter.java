/*
 * Binds the child entries of a navigation section as text cells, aligning each title to the left,
 * centre or right according to its column in a three-wide grid. The list also carries a
 * single-choice isSelect flag, which can be cleared or set with redraw helpers, but convert draws
 * only the title and its alignment.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general;

import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.NavigationChildItem;
import com.lc.solontechnologiesapp.utils.TextUtil;

import java.util.List;

public class NavigationChildAdapter extends BaseQuickAdapter<NavigationChildItem, BaseViewHolder> {
    public NavigationChildAdapter(List<NavigationChildItem> data) {
        super(R.layout.item_navigation_child_view, data);
    }

    /**
     * Clears the flag on every item, then redraws the whole list.
     */
    public void unSelectAll(){
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelect =  false;
        }
        notifyDataSetChanged();
    }

    /**
     * Gives single-choice selection: only index position ends up true. For example, position 2 in
     * five items marks just the third one. An out-of-range position clears all items without
     * error.
     */
    public void selectByPosition(int position){
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelect = position == i;
        }
        notifyDataSetChanged();
    }

    // Column-based alignment in the three-column grid
    private int getGravityByPosition(int position){
        // Column equals position mod 3, so positions 0, 3 and 6 get start alignment, 1 and 4
        // centre, and 2 and 5 end. A position of -1 gives -1 % 3 = -1, which falls to the default
        // of centre.
        switch (position % 3){
            case 0:
                return Gravity.CENTER_VERTICAL;
            case 1:
                return Gravity.CENTER;
            case 2:
                return  Gravity.CENTER_VERTICAL | Gravity.END;
                default: return Gravity.CENTER;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigationChildItem item) {
        // The position comes from looking the item up in the data list, and yields -1 when the
        // item is not found.
        int position = getItemPosition(item);
        TextView titleTv = helper.getView(R.id.navigation_title_tv);
        titleTv.setText(TextUtil.replaceEmpty(item.title));
        titleTv.setGravity(getGravityByPosition(position));
    }
}
