/*
 * Backs a single-store cart list whose rows show only a quantity stepper and an edit-mode
 * checkbox. A plus or minus tap turns the row's count into a new number, records it under the row
 * position, and sends it through one shared CartSavePost. The request callback hands that recorded
 * number back to refreshCountByPosition for the same row. Selection is kept in each
 * MyCarChildItem's isSelected flag, which toggling, select-all and the all-selected check use
 * directly before redrawing the list.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.api.mall_goods.CartSavePost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.MyCarChildItem;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.eventbus.CarEditEvent;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCarListSingleStoreAdapter extends BaseQuickAdapter<MyCarChildItem, BaseViewHolder> {
    /**
     * Decides in convert whether the checkbox layout is visible. setEdit also redraws the list.
     */
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public MyCarListSingleStoreAdapter(List<MyCarChildItem> data) {
        super(R.layout.item_car_child_view, data);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Toggles selection in place, so false becomes true. An index outside getData() throws.
     */
    public void selectByPosition(int position) {
        getData().get(position).isSelected = !getData().get(position).isSelected;
        notifyDataSetChanged();
    }

    /**
     * Called from the request callback with the position sent and the number sent for that
     * position.
     */
    public void refreshCountByPosition(int position, String goodsNum) {
        Log.i("i", "refreshCountByPosition" + position + "&&" + goodsNum);
        // The new text is what convert binds next and what the next plus or minus tap parses.
        getData().get(position).goods_num = goodsNum;
        notifyDataSetChanged();
    }

    /**
     * One request object serves every row. The count is updated only on a SUCCESS reply, using
     * the number sent for that position; STATUS03 then announces the cart change.
     */
    private final SparseArray<String> pendingNumbers = new SparseArray<>();

    /**
     * On a non-SUCCESS code nothing in the row changes, and the server message is toasted.
     */
    CartSavePost cartSavePost = new CartSavePost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String t, int position, BaseDataResult ObjList) throws Exception {
            super.onSuccess(t, position, ObjList);
            if (ObjList.code == HttpCodes.SUCCESS) {
                // Falls back to the shared request's number only when no entry was stored for this
                // position.
                refreshCountByPosition(position, pendingNumbers.get(position, cartSavePost.number));
                EventBus.getDefault().post(new CarEditEvent(CarEditEvent.STATUS03));
            } else {
                ToastUtils.showShort(ObjList.msg);
            }
        }
    });

    /**
     * Builds the request from the row and the new count, so a count of 5 is sent as "5".
     */
    private void editNumPost(int number, MyCarChildItem item) {//加购物车
        cartSavePost.goods_id = item.goods_id;
        cartSavePost.number = number + "";
        // Computed once, so the stored pending number and the executed request carry the same
        // position.
        int position = getItemPosition(item);
        pendingNumbers.put(position, cartSavePost.number);
        cartSavePost.execute(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarChildItem item) {

        helper.setText(R.id.calculate_number, item.goods_num);
        helper.getView(R.id.calculate_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty counts are skipped, and Integer.parseInt throws on a non-numeric count.
                // goods_num keeps its old value until the callback refreshes it.
                if (!TextUtils.isEmpty(item.goods_num)) {
                    int number = Integer.parseInt(item.goods_num);
                    number++;
                    Log.i("i", "addNum" + number + "&&" + item.goods_id + "&&" + item.title);
                    editNumPost(number, item);
                }
            }
        });
        helper.getView(R.id.calculate_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(item.goods_num)) {
                    // Mirrors the plus button with one subtracted, so "2" sends 1.
                    int number = Integer.parseInt(item.goods_num);
                    number--;
                    Log.i("i", "addNum" + number + "&&" + item.goods_id + "&&" + item.title);
                    editNumPost(number, item);
                }
            }
        });

        // Set on each bind because row views are recycled and may carry another row's state.
        FrameLayout checkBoxLayout = helper.getView(R.id.item_article_cb_layout);
        CheckBox checkBox = helper.getView(R.id.item_article_cb);
        checkBox.setChecked(item.isSelected);
        if (isEdit) {
            checkBoxLayout.setVisibility(View.VISIBLE);
        } else {
            checkBoxLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Comma-joins the goods_id of each row in order, so x and y give "x,y". An empty list gives an
     * empty string.
     */
    public String getSelectGoods() {
        String ids = "";
        for (int j = 0; j < getData().size(); j++) {
            ids += (j == 0 ? "" : ",") + getData().get(j).goods_id;
        }
        return ids;
    }

    /**
     * Writes the same flag to every row and redraws once, after the loop.
     */
    public void selectAll(boolean selected) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelected = selected;
        }

        notifyDataSetChanged();
    }

    /**
     * Stops at the first unselected row. An empty list counts as all selected.
     */
    public boolean isSelectAll() {
        for (int i = 0; i < getData().size(); i++) {
            if (!getData().get(i).isSelected) {
                return false;
            }
        }

        return true;
    }

    public OnSelectAllListener onSelectListener;
    public OnEditCountListener onEditCountListener;

    public interface OnSelectAllListener {
        void onSelectAll(boolean selected);
    }

    public interface OnEditCountListener {
        void OnEditCount(int position, int count);
    }

    public void setOnSelectAllListener(OnSelectAllListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnEditCountListener(OnEditCountListener onEditCountListener) {
        this.onEditCountListener = onEditCountListener;
    }

}
