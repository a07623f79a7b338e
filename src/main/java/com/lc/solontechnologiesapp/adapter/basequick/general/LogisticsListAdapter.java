/*
 * Renders a shipment tracking timeline from LogisticsDataItem records in list order. Row 0 uses
 * the top layout, which shows the time, the status in the main color, the detail and the delivery
 * address. Every other row uses the middle layout, and the last row also shows the end text.
 * LogisticsUtil splits each item's time into a month part and an hour part.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.LogisticsDataItem;
import com.lc.solontechnologiesapp.utils.LogisticsUtil;
import com.lc.solontechnologiesapp.utils.TextUtil;

import java.util.List;

public class LogisticsListAdapter extends BaseQuickAdapter<LogisticsDataItem, BaseViewHolder> {

    private Context context;
    private String state;

    public void setState(String state) {
        this.state = state;
    }

    public LogisticsListAdapter(Context context, List<LogisticsDataItem> list) {
        super(R.layout.item_logistics_view, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LogisticsDataItem item) {
        LinearLayout top_layout = (LinearLayout) helper.getView(R.id.item_logistics_top_layout);
        LinearLayout middle_layout = (LinearLayout) helper.getView(R.id.item_logistics_middle_layout);
        TextView end_tv = (TextView) helper.getView(R.id.item_logistics_end_tv);

        // The item at index 0 gets the top style whatever its time.
        boolean first = (getItemPosition(item) == 0);
        // The last row hides bottom_line but keeps its space; every other row shows the line.
        helper.setVisible(R.id.bottom_line, (getItemPosition(item) != getData().size() - 1));

        // Both strings come from the same item.time, and their formats are set by LogisticsUtil.
        String time1 = LogisticsUtil.getMonthTime(item.time);
        String time2 = LogisticsUtil.getHourTime(item.time);

        // Each branch sets the visibility of all three sections because a reused row view may
        // still show the state of a different row.
        if (first) {
            top_layout.setVisibility(View.VISIBLE);
            middle_layout.setVisibility(View.GONE);
            end_tv.setVisibility(View.GONE);

            helper.setText(R.id.item_logistics_top_time_tv1, time1);
            helper.setText(R.id.item_logistics_top_time_tv2, time2);
            // status and context go through replaceEmpty2 before they are displayed.
            helper.setText(R.id.item_logistics_top_status_tv1, TextUtil.replaceEmpty2(item.status));
            helper.setTextColor(R.id.item_logistics_top_status_tv1, ContextCompat.getColor(context, R.color.main_color));
            helper.setText(R.id.item_logistics_top_status_tv2, TextUtil.replaceEmpty2(item.context));
            // The delivery address appears only on the first row, after a fixed label prefix.
            helper.setText(R.id.item_logistics_address_tv, "[收货地址]" + item.address);
        } else {
            top_layout.setVisibility(View.GONE);
            end_tv.setVisibility(View.GONE);
            middle_layout.setVisibility(View.VISIBLE);

            helper.setText(R.id.item_logistics_middle_time_tv1, time1);
            helper.setText(R.id.item_logistics_middle_time_tv2, time2);
            helper.setText(R.id.item_logistics_middle_status_tv1, TextUtil.replaceEmpty2(item.status));
            helper.setText(R.id.item_logistics_middle_status_tv2, TextUtil.replaceEmpty2(item.context));
        }
        Log.e("pos", getItemPosition(item) + "-----");
        // This overrides the GONE set in both branches, so only the last row shows end_tv. A
        // one-item list therefore shows the top layout and the end text together.
        if (getItemPosition(item) == getData().size() - 1) {
            end_tv.setVisibility(View.VISIBLE);
        } else {
            end_tv.setVisibility(View.GONE);
        }
    }
}
