/*
 * Renders search sections, each a titled block holding a flow of keyword chips in a nested
 * SearchHotAdapter. A section flagged isHistory shows a delete icon and hides the hot icon; any
 * other section does the reverse. Tapping a chip opens GoodListGridWithScreenActivity with the
 * chip text as the normal_params extra.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.activity.mall_goods.GoodListGridWithScreenActivity;
import com.lc.solontechnologiesapp.bean_entity.SearchListData;
import com.lc.solontechnologiesapp.view.FlowRecyclerView;
import com.library.flowlayout.FlowLayoutManager;

import java.util.List;

public class SearchListAdapter extends BaseQuickAdapter<SearchListData, BaseViewHolder> {
    private Activity activity;
    private int type;

    public SearchListAdapter(Activity activity, List<SearchListData> list) {
        super(R.layout.item_search_item_view, list);
        this.activity = activity;
        // The delete icon is registered for child clicks so a listener set on this adapter from
        // outside receives delete taps.
        addChildClickViewIds(R.id.item_search_delete_img);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListData item) {
        //历史
        helper.setGone(R.id.item_search_delete_img, !item.isHistory);
        //热门
        helper.setGone(R.id.hot_icon, item.isHistory);
        // A new inner adapter and FlowLayoutManager are made on every bind, so a recycled row is
        // reset to the current item's list.
        SearchHotAdapter adapter = new SearchHotAdapter(activity, item.list);
        FlowRecyclerView flowRecyclerView = helper.getView(R.id.item_search_flowRecyclerView);
        flowRecyclerView.setLayoutManager(new FlowLayoutManager());
        flowRecyclerView.setAdapter(adapter);
        helper.setText(R.id.item_search_title_tv, item.title);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Here adapter and position refer to the inner chip adapter, so the cast reads the
                // tapped keyword string.
                getContext().startActivity(new Intent(getContext(), GoodListGridWithScreenActivity.class)
                        .putExtra("normal_params", (String) adapter.getData().get(position)));
            }
        });
    }
}
