/*
 * Draws a strip of product category tabs, one ClassifyItem per tab, and highlights the tab whose
 * isSelect flag is set. selectByPosition sets the flags and redraws the list, and convert restyles
 * each tab from its flag.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem;
import com.lc.solontechnologiesapp.utils.ViewUtils;

import java.util.List;

public class CompanyProductClassifyTabAdapter extends BaseQuickAdapter<ClassifyItem, BaseViewHolder> {

    private Context context;

    public CompanyProductClassifyTabAdapter(Context context, List<ClassifyItem> list) {
        super(R.layout.item_company_product_tab_view, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassifyItem item) {
        // A selected tab uses the main color, 16dp bold text and a visible bottom line. Any other
        // tab uses black 14dp normal text, and its line is invisible but still takes up space.
        helper.setTextColor(R.id.item_one_title_tv, context.getResources().getColor(item.isSelect ?
                R.color.main_color : R.color.text_black));

        TextView title_tv = (TextView) helper.getView(R.id.item_one_title_tv);
        // With COMPLEX_UNIT_PX, setTextSize expects pixels, so the dip size is converted first;
        // for example, 16dp becomes 48px at a density of 3.
        title_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, item.isSelect ? 16.0F : 14.0F));
        title_tv.setTypeface(Typeface.SANS_SERIF, item.isSelect ? Typeface.BOLD : Typeface.NORMAL);//加粗

        helper.setText(R.id.item_one_title_tv, item.title);
        helper.setVisible(R.id.bottom_line, item.isSelect);
    }

    /**
     * Marks only the tab at position as selected; a position outside the list leaves no tab
     * selected.
     */
    public void selectByPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelect = position == i;
        }
        notifyDataSetChanged();
    }
}
