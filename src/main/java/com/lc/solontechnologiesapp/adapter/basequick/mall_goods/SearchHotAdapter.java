/*
 * Binds plain strings as keyword chips and registers each chip's text view as a child click view,
 * so an OnItemChildClickListener set on this adapter receives taps on it.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public SearchHotAdapter(Context context, List<String> list) {
        super(R.layout.item_search_hot_view, list);
        this.context = context;
        addChildClickViewIds(R.id.item_hot_search_tv);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_hot_search_tv, item);
    }
}
