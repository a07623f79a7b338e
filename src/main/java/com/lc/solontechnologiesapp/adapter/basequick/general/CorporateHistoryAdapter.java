/*
 * Draws a vertical timeline of company history entries, each with a title and an intro. The line
 * segments around each row's marker depend on whether the row is first or last.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.CompanyHistoryItem;

import java.util.List;

public class CorporateHistoryAdapter extends BaseQuickAdapter<CompanyHistoryItem, BaseViewHolder> {

    public CorporateHistoryAdapter(List<CompanyHistoryItem> list) {
        super(R.layout.item_corporate_history_view, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompanyHistoryItem item) {
        // For a one-item list, first and last are both true.
        boolean first = (getItemPosition(item) == 0);
        boolean last = (getItemPosition(item) == getData().size() - 1);

        // The first row hides the segment above it, and setVisible keeps its space so rows stay
        // aligned. The last row removes bottom_view from the layout entirely.
        helper.setVisible(R.id.top_line, !first);
        helper.setVisible(R.id.bottom_line, true);
        helper.setGone(R.id.bottom_view, last);

        helper.setText(R.id.item_logistics_middle_status_tv1, item.title);
        helper.setText(R.id.item_logistics_middle_status_tv2, item.intro);
    }
}
