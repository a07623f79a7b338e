/*
 * Shows payment-type options as rows with a check mark and a title, where the checked state is
 * read from each item's isChoose flag. Two query methods join the ids or titles of the chosen
 * items, in list order, into comma-separated strings.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.picker.PayTypeItem;
import com.lc.solontechnologiesapp.view.CheckView;

import java.util.List;

public class SelectPayTypeAdapter extends BaseQuickAdapter<PayTypeItem, BaseViewHolder> {
    private Context context;

    public SelectPayTypeAdapter(Context context,List<PayTypeItem> data) {
        super(R.layout.item_product_select_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeItem item) {
        CheckView checkView = helper.getView(R.id.item_checkview);
        // The mark is refreshed from isChoose on each bind, so recycled rows show the current
        // item's state.
        checkView.setCheck(item.isChoose);
        helper.setText(R.id.item_title_tv,item.title);
    }

    /**
     * Produces the chosen ids joined by commas in list order. With nothing chosen the result is
     * the empty string.
     */
    public String getSelectedParams(){
        String params = "";
        // Because index counts chosen items, only those after the first get a leading comma. For
        // example, ids 1 and 2 chosen give "1,2", not ",1,2".
        int index = 0;
        for (int i = 0; i < getData().size(); i++) {
            PayTypeItem item = getData().get(i);
            if (item.isChoose){
                params += (index == 0 ? item.id : "," + item.id);
                index++;
            }
        }
        return params;
    }

    /**
     * Same as getSelectedParams, but joins titles instead of ids. A null title is added as the
     * text "null".
     */
    public String getSelectedParamsName(){
        String params = "";
        int index = 0;
        for (int i = 0; i < getData().size(); i++) {
            PayTypeItem item = getData().get(i);
            if (item.isChoose){
                params += (index == 0 ? item.title  : "," + item.title );
                index++;
            }
        }
        return params;
    }
}
