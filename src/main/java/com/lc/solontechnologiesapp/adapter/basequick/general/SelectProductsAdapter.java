/*
 * Lists product options with a check mark and a title, reading the checked state from each model's
 * isSelect flag and sharing its row layout with SelectPayTypeAdapter. Two query methods join the
 * ids or titles of the selected items into comma-separated strings, in list order.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.TabPopupModel;
import com.lc.solontechnologiesapp.view.CheckView;

import java.util.List;

public class SelectProductsAdapter extends BaseQuickAdapter<TabPopupModel, BaseViewHolder> {
    private Context context;

    public SelectProductsAdapter(Context context,List<TabPopupModel> data) {
        super(R.layout.item_product_select_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TabPopupModel item) {
        CheckView checkView = helper.getView(R.id.item_checkview);
        // The mark is reset from isSelect on each bind, so a recycled row does not carry over the
        // previous item's state.
        checkView.setCheck(item.isSelect);
        helper.setText(R.id.item_title_tv,item.title);
    }

    /**
     * Returns the selected ids as a comma-joined string, or an empty string if none are selected.
     */
    public String getSelectedParams(){
        String params = "";
        // index tracks how many selected items have been added, so the comma is only placed
        // between them. For example, selected ids 5, 8 and 9 give "5,8,9".
        int index = 0;
        for (int i = 0; i < getData().size(); i++) {
            TabPopupModel item = getData().get(i);
            if (item.isSelect){
                params += (index == 0 ? item.id : "," + item.id);
                index++;
            }
        }
        return params;
    }

    /**
     * Mirrors getSelectedParams but collects titles. A null title is added as the text "null" by
     * Java string concatenation.
     */
    public String getSelectedParamsName(){
        String params = "";
        int index = 0;
        for (int i = 0; i < getData().size(); i++) {
            TabPopupModel item = getData().get(i);
            if (item.isSelect){
                params += (index == 0 ? item.title  : "," + item.title );
                index++;
            }
        }
        return params;
    }
}
