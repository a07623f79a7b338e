/*
 * A left-hand category menu that shows one row per category, with the selected row marked by a
 * side line, a larger bold title and a lighter background. selectByPosition keeps one row selected
 * and rebinds all rows.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem;
import com.lc.solontechnologiesapp.utils.ViewUtils;

import java.util.List;

public class ClassifyLeftAdapter extends BaseQuickAdapter<ClassifyItem, BaseViewHolder> {

    /**
     * This flag only switches the background palette between the store colours and the default
     * colours.
     */
    boolean isStore = false;

    /**
     * Unlike selectByPosition, this does not rebind rows, so rows already on screen keep their old
     * background until something refreshes them.
     */
    public void setStore(boolean store) {
        this.isStore = store;
    }

    public ClassifyLeftAdapter(List<ClassifyItem> data) {
        super(R.layout.item_classify_left_view, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifyItem item) {
        boolean select = item.isSelect;
        holder.setVisible(R.id.left_line, select);
        TextView title = holder.getView(R.id.item_one_title_tv);
        title.setTextColor(ContextCompat.getColor(getContext(), select ? R.color.text_black : R.color.text_black3));
        // A selected title is 14dp, converted to pixels for COMPLEX_UNIT_PX, and the others are
        // 12dp.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(getContext(), select ? 14 : 12));
        title.setTypeface(Typeface.SANS_SERIF, select ? Typeface.BOLD : Typeface.NORMAL);

        if (isStore) {
            holder.setBackgroundColor(R.id.parent, ContextCompat.getColor(getContext(), select ? R.color.gray_fa : R.color.gray_f5));
        } else {
            holder.setBackgroundColor(R.id.parent, ContextCompat.getColor(getContext(), select ? R.color.white : R.color.back_ground));
        }
        holder.setText(R.id.item_one_title_tv, item.title);
    }

    public void selectByPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            // A position outside the list leaves no row selected.
            getData().get(i).isSelect = (position == i);
        }
        notifyDataSetChanged();
    }
}
