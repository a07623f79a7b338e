/*
 * A right-hand category panel where each row shows a category title above a three-column grid of
 * its child categories. Each row builds its own child adapter, and tapping a child opens
 * GoodListGridWithScreenActivity with that child's goods_type_id as CLASSIFY_ID.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.activity.mall_goods.GoodListGridWithScreenActivity;
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem;
import com.lc.solontechnologiesapp.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassifyRightAdapter extends BaseQuickAdapter<ClassifyItem, BaseViewHolder> {

    public ClassifyRightAdapter(List<ClassifyItem> data) {
        super(R.layout.item_classify_right_view, data);
    }

    private boolean isGoods;

    public void setIsGoods(boolean isGoods) {
        this.isGoods = isGoods;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifyItem item) {

        holder.setText(R.id.title_tv, TextUtil.replaceEmpty(item.title));
        RecyclerView recyclerView = holder.getView(R.id.item_recyclerView);
        // Each row gets a new three-column grid layout and adapter on every bind.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setHasFixedSize(false);
        // With nested scrolling off, the grid does not scroll on its own, and drag gestures go to
        // the outer list.
        recyclerView.setNestedScrollingEnabled(false);

        ClassifyRightChildAdapter imgItemAdapter = new ClassifyRightChildAdapter(new ArrayList<>());
        recyclerView.setAdapter(imgItemAdapter);
        imgItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The id is read from the child adapter's current data at the tapped position, so
                // it matches whatever children were last set.
                getContext().startActivity(new Intent(getContext(), GoodListGridWithScreenActivity.class).putExtra("CLASSIFY_ID", imgItemAdapter.getData().get(position).goods_type_id));
            }
        });
        imgItemAdapter.setNewInstance(item.children);
        // A null or empty child list makes the grid INVISIBLE rather than GONE, so its space in
        // the row is kept.
        recyclerView.setVisibility(item.children == null || item.children.size() <= 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
