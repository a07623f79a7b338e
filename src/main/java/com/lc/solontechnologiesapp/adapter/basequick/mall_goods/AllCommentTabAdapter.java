/*
 * A horizontal tab strip for filtering reviews, where each tab shows its title, and a count when
 * one is set. selectByPosition keeps single selection, and refreshCountByPosition updates a tab's
 * count. Both refresh every row.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.lc.solontechnologiesapp.utils.ViewUtils;

import java.util.List;

public class AllCommentTabAdapter extends BaseQuickAdapter<ClassifyItem, BaseViewHolder> {

    private Context context;

    public AllCommentTabAdapter(Context context, List<ClassifyItem> data) {
        super(R.layout.item_company_product_tab_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifyItem item) {
        holder.setTextColor(R.id.item_one_title_tv, context.getResources().getColor(item.isSelect ? R.color.main_color : R.color.text_black));
        TextView textView = holder.getView(R.id.item_one_title_tv);
        // dip2px turns the dp size into pixels because the unit is COMPLEX_UNIT_PX. A selected tab
        // gets 16dp, the others 14dp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, item.isSelect ? 16 : 14));
        textView.setTypeface(Typeface.SANS_SERIF, item.isSelect ? Typeface.BOLD : Typeface.NORMAL);
        // With a count set, a tab titled "Good" with count "12" reads "Good(12)". Without a count,
        // it shows the bare title.
        if (!TextUtil.isNull(item.count)) {
            holder.setText(R.id.item_one_title_tv, item.title + "(" + TextUtil.replaceEmptyNumValue(item.count) + ")");
        } else {
            holder.setText(R.id.item_one_title_tv, item.title);
        }
        holder.setVisible(R.id.bottom_line, item.isSelect);
    }

    public void selectByPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            // This marks exactly the tab at position as selected. A position outside the list
            // leaves every tab unselected.
            getData().get(i).isSelect = position == i;
        }
        notifyDataSetChanged();
    }

    public void refreshCountByPosition(int position, String count) {
        // The position must be a valid index, or getData().get throws.
        getData().get(position).count = count;
        notifyDataSetChanged();
    }

}
