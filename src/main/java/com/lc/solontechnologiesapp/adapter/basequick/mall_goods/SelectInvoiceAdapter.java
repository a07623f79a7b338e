/*
 * Multi-select list of invoice options: each row shows a title, a subtitle and a CheckView that
 * mirrors isSelected, with the top divider hidden on the first row. The two getters walk the
 * isSelected flags in list order and join the chosen items' ids or titles with commas.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.SelectInvoiceItemData;
import com.lc.solontechnologiesapp.view.CheckView;

import java.util.List;

public class SelectInvoiceAdapter extends BaseQuickAdapter<SelectInvoiceItemData, BaseViewHolder> {
    private Context context;

    public SelectInvoiceAdapter(Context context, List<SelectInvoiceItemData> list) {
        super(R.layout.item_invioce_select_view, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectInvoiceItemData data) {
        // The check state only reflects isSelected; nothing in this class changes that flag.
        CheckView checkView = helper.getView(R.id.item_checkview);
        checkView.setCheck(data.isSelected);
        helper.setGone(R.id.top_line, getItemPosition(data) == 0);
        helper.setText(R.id.item_title_tv, data.title);
        helper.setText(R.id.item_child_title_tv, data.child_title);
    }

    /**
     * position counts items already added, so only the first selected one goes in without a
     * leading comma; selected ids 3 and 7 give "3,7", and no selection gives an empty string.
     */
    public String getSelectedParams() {
        String result = "";
        int position = 0;
        for (int i = 0; i < getData().size(); i++) {
            SelectInvoiceItemData data = getData().get(i);
            if (data.isSelected) {
                if (position == 0) {
                    result += data.id;
                } else {
                    result += ("," + data.id);
                }
                position++;
            }
        }
        return result;
    }

    /**
     * Same walk as getSelectedParams but joins titles, so the two results line up item for item.
     */
    public String getSelectedParamsName() {
        String result = "";
        int position = 0;
        for (int i = 0; i < getData().size(); i++) {
            SelectInvoiceItemData data = getData().get(i);
            if (data.isSelected) {
                if (position == 0) {
                    result += data.title;
                } else {
                    result += ("," + data.title);
                }
                position++;
            }
        }
        return result;
    }
}
