/*
 * Shows the shopping cart as groups: each MyCarItem row has a checkbox, cover, title and a nested
 * RecyclerView of MyCarChildItem entries driven by MyCarListChildAdapter. Selection lives in the
 * models, the group's isSelected plus each child's isSelected, and the click handlers keep group,
 * child and checkbox state in step. After each selection change they report to OnSelectAllListener
 * whether every group is selected. The getters at the bottom walk all children to collect the
 * selected cart ids and the total price.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.activity.mall_goods.GoodsDetailActivity;
import com.lc.solontechnologiesapp.bean_entity.MyCarChildItem;
import com.lc.solontechnologiesapp.bean_entity.MyCarItem;
import com.lc.solontechnologiesapp.utils.ArrayUtil;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.lc.solontechnologiesapp.view.my_views.ViewMoreTextView;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class MyCarListAdapter extends BaseQuickAdapter<MyCarItem, BaseViewHolder> {

    /**
     * This is the number passed to MyCarChildItem.getRealDataByCount when a group is collapsed,
     * and to ArrayUtil.isMax when deciding whether to show the expand view.
     */
    private int DEFAULT_VISIBLE_COUNT=4;
    /**
     * This controls only whether each group's checkbox layout is visible; setEdit rebinds every
     * row to apply it.
     */
    private boolean isEdit;
    /**
     * The listener may be null; every call site checks it first.
     */
    public OnSelectAllListener onSelectListener;

    public MyCarListAdapter(List<MyCarItem> list) {
        super(R.layout.item_car_child_view, list);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarItem item) {
        // The top divider is hidden on every row except position 0.
        int position = getItemPosition(item);
        helper.setGone(R.id.item_top_line,position!=0);
        GlideLoader.getInstance().load(getContext(), ImageUtils.getImageUrl(item.picurl),helper.getView(R.id.item_cover_img));
        helper.setText(R.id.item_title_tv, TextUtil.replaceEmpty(item.title));
        FrameLayout cbLayout=helper.getView(R.id.item_article_cb_layout);
        final CheckBox selectCheckBox=helper.getView(R.id.item_article_cb);
        // Checked state is restored from the model on each bind because holders are reused between
        // groups.
        selectCheckBox.setChecked(item.isSelected);
        if (isEdit){//编辑状态
            cbLayout.setVisibility(View.VISIBLE);
        }else {
            cbLayout.setVisibility(View.GONE);
        }
        RecyclerView recyclerView=helper.getView(R.id.item_recyclerView);
        // A new layout manager and child adapter are built on every bind. Nested scrolling is
        // disabled so the inner list does not scroll on its own inside the outer one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        final MyCarListChildAdapter imgItemAdapter = new MyCarListChildAdapter(new ArrayList<>());
        // The child adapter gets setEdit(true) whatever this adapter's isEdit is.
        imgItemAdapter.setEdit(true);
        imgItemAdapter.addChildClickViewIds(R.id.item_car_layout, R.id.item_article_cb_layout);
        imgItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Both registered child views reach this listener, but only a click on
                // item_car_layout changes state.
                if (view.getId() == R.id.item_car_layout){
                    imgItemAdapter.selectByPosition(position);
                    // The group flag is recomputed from the full children list, not the subset on
                    // screen. The group checkbox is then synced and the listener gets the
                    // whole-list result of isSelectAll.
                    item.isSelected = MyCarChildItem.isSelectAll(item.children);
                    selectCheckBox.setChecked(item.isSelected);
                    if (onSelectListener!=null){
                        onSelectListener.onSelectAll(isSelectAll());
                    }
                }
            }
        });
        recyclerView.setAdapter(imgItemAdapter);
        // An opened group gets getRealDataBySelect(children, isSelected). A collapsed one gets
        // getRealDataByCount(4, children). The same expression is repeated when the expand view is
        // clicked so both paths show the same list.
        imgItemAdapter.setNewInstance(item.isOpened?MyCarChildItem.getRealDataBySelect(item.children,item.isSelected) : MyCarChildItem.getRealDataByCount(DEFAULT_VISIBLE_COUNT,item.children));

        ((FrameLayout) helper.getView(R.id.item_article_cb_layout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toggling the group flag pushes the new value to its children through the child
                // adapter's selectAll. Then the group checkbox and the listener are updated.
                item.isSelected = !item.isSelected;
                selectCheckBox.setChecked(item.isSelected);
                imgItemAdapter.selectAll(item.isSelected);
                if (onSelectListener!=null){
                    onSelectListener.onSelectAll(isSelectAll());
                }
            }
        });
        ((LinearLayout) helper.getView(R.id.item_car_layout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The goods id travels to GoodsDetailActivity under the "GOODS_ID" extra.
                getContext().startActivity(new Intent(getContext(), GoodsDetailActivity.class).putExtra(
                        "GOODS_ID",item.goods_id));
            }
        });
        final ViewMoreTextView viewMoreTextView=helper.getView(R.id.item_more_view);
        viewMoreTextView.setVisibility(ArrayUtil.isMax(item.children,DEFAULT_VISIBLE_COUNT)?View.VISIBLE:View.GONE);
        viewMoreTextView.setOpen(item.isOpened);
        viewMoreTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Expanding or collapsing updates only this row's child adapter; the outer adapter
                // is not notified.
                item.isOpened = !item.isOpened;
                viewMoreTextView.setOpen(item.isOpened);
                imgItemAdapter.setNewInstance(item.isOpened?MyCarChildItem.getRealDataBySelect(item.children,item.isSelected) : MyCarChildItem.getRealDataByCount(DEFAULT_VISIBLE_COUNT,item.children));
            }
        });
    }

    /**
     * Flips only the group's own flag, leaving its children as they were, then rebinds every row.
     */
    public void selectByPosition(int position) {
        getData().get(position).isSelected = !getData().get(position).isSelected;
        notifyDataSetChanged();
    }

    public void setEdit(boolean isEdit) {
        this.isEdit=isEdit;
        notifyDataSetChanged();
    }

    /**
     * Sets every group and every child to the given value, skipping groups whose children list is
     * null. A single full refresh follows.
     */
    public void selectAll(boolean isSelected) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelected = isSelected;
            if (getData().get(i).children!=null){
                for (int ii=0;ii<getData().get(i).children.size();ii++){
                    getData().get(i).children.get(ii).isSelected=isSelected;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Checks group flags only. Children are not examined, and an empty list returns true.
     */
    public boolean isSelectAll() {
        for (int i = 0; i < getData().size(); i++) {
            if (!getData().get(i).isSelected) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获得选中的购物车列表
     * */
    public String getSelectCarId() {
        String selectStr="";
        int count=0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).children!=null){
                for (int ii=0;ii<getData().get(i).children.size();ii++){
                    if(getData().get(i).children.get(ii).isSelected) {
                        // count decides whether a comma goes first: selected cart ids 5 then 9
                        // give "5,9", and no selection gives "".
                        selectStr = selectStr + (count == 0 ? "" : ",") + getData().get(i).children.get(ii).cart_id;
                        count++;
                    }
                }
            }
        }
        return selectStr;
    }

    /**
     * Walks the children exactly like getSelectCarId and joins the same cart_id values in the same
     * order.
     */
    public String getSelectGoods() {
        String selectStr="";
        int count=0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).children!=null){
                for (int ii=0;ii<getData().get(i).children.size();ii++){
                    if(getData().get(i).children.get(ii).isSelected) {
                        selectStr = selectStr + (count == 0 ? "" : ",") + getData().get(i).children.get(ii).cart_id;
                        count++;
                    }
                }
            }
        }
        return selectStr;
    }

    /**
     * Sums price times goods_num over selected children as floats. Entries with an empty price or
     * count are skipped, and non-numeric text makes parseFloat throw. Example: price "12.5" with
     * goods_num "2" adds 25.0.
     */
    public float getSelectGoodsPrice() {
        float price=0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).children!=null){
                for (int ii=0;ii<getData().get(i).children.size();ii++){
                    if(getData().get(i).children.get(ii).isSelected) {
                        String tempPrice=getData().get(i).children.get(ii).price;
                        String tempCount=getData().get(i).children.get(ii).goods_num;
                        if (!TextUtils.isEmpty(tempPrice)&&!TextUtils.isEmpty(tempCount)){
                            price=price+Float.parseFloat(tempPrice)*Float.parseFloat(tempCount);
                        }
                    }
                }
            }
        }
        return price;
    }

    /**
     * This is the setter form of the public onSelectListener field; passing null stops the
     * notifications.
     */
    public void setOnSelectAllListener(OnSelectAllListener onSelectListener) {
        this.onSelectListener=onSelectListener;
    }

    /**
     * The listener receives true only when isSelectAll finds every group flagged.
     */
    public interface OnSelectAllListener {
        void onSelectAll(boolean isSelectAll);
    }
}
