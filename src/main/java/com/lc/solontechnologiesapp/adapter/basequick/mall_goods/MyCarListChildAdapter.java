/*
 * Shows the rows of one cart list: attribute text, unit price, a quantity stepper, and a selection
 * checkbox that appears only in edit mode. A plus or minus tap parses the row's current count and
 * sends the new number through one shared CartSavePost, keyed by the row position. The request
 * callback writes that number back into the same row and posts a CarEditEvent. Selection is stored
 * in each MyCarChildItem's isSelected flag, so toggling, select-all and the all-selected check
 * read and write the data list directly and then redraw every row.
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
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCarListChildAdapter extends BaseQuickAdapter<MyCarChildItem, BaseViewHolder> {
    /**
     * Read in convert to show or hide the checkbox layout. Change it through setEdit so that the
     * rows are redrawn.
     */
    private boolean isEdit;
    public OnSelectAllListener onSelectListener;
    public OnEditCountListener onEditCountListener;

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * One request object serves every row, and editNumPost overwrites its fields on each tap. The
     * row's count changes only after a SUCCESS reply, and the new value is the number sent for
     * that row's position.
     */
    private final SparseArray<String> pendingNumbers = new SparseArray<>();

    /**
     * The callback receives the position that was passed to execute, so the reply is applied to
     * the row that sent it. On any other code, only the server message is toasted and the row
     * keeps its old count.
     */
    CartSavePost cartSavePost = new CartSavePost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String t, int position, BaseDataResult ObjList) throws Exception {
            super.onSuccess(t, position, ObjList);
            if (ObjList.code == HttpCodes.SUCCESS) {
                // pendingNumbers holds one entry per position, and a later tap overwrites an
                // earlier one. The shared number field is used only when no entry exists for that
                // position.
                refreshCountByPosition(position, pendingNumbers.get(position, cartSavePost.number));
                EventBus.getDefault().post(new CarEditEvent(CarEditEvent.STATUS03));
            } else {
                ToastUtils.showShort(ObjList.msg);
            }
        }
    });

    /**
     * Writes the row's ids and the new count into the shared request before executing it. The
     * count is stored as text, so 4 becomes "4".
     */
    private void editNumPost(int number, MyCarChildItem item) {//加购物车

        cartSavePost.goods_id = item.goods_id;
        cartSavePost.number = number + "";
        cartSavePost.attr_id = item.attr_id;
        cartSavePost.cart_id = item.cart_id;
        // getItemPosition looks the item up in the current data list, so the position recorded
        // here is the one the callback later passes to refreshCountByPosition.
        pendingNumbers.put(getItemPosition(item), cartSavePost.number);
        cartSavePost.execute(getItemPosition(item));
    }

    public MyCarListChildAdapter(List<MyCarChildItem> data) {
        super(R.layout.item_car_child_view2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarChildItem item) {
        helper.setText(R.id.item_attr_tv, TextUtil.replaceEmpty2(item.attr_detail));
        helper.setText(R.id.item_price_tv, "单价：" + MoneyUtils.getYMoney2(item.price));
        helper.setText(R.id.calculate_number, item.goods_num);

        helper.getView(R.id.calculate_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty count is ignored, and a non-numeric one would make Integer.parseInt
                // throw. Example: goods_num "3" sends 4, and the row shows "4" only once the
                // callback refreshes it.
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

                    // Takes the same path as the plus button with one subtracted, so "3" sends 2.
                    int number = Integer.parseInt(item.goods_num);
                    number--;
                    Log.i("i", "addNum" + number + "&&" + item.goods_id + "&&" + item.title);
                    editNumPost(number, item);
                }
            }
        });
        // Rows are recycled, so both the checked state and the visibility are set on every bind.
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
     * notifyDataSetChanged rebinds every row, so each checkbox layout follows the new mode.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * Flips the flag in place. The position must be a valid index into getData(), or get throws.
     */
    public void selectByPosition(int position) {
        getData().get(position).isSelected = !getData().get(position).isSelected;
        notifyDataSetChanged();
    }

    public void refreshCountByPosition(int position, String goodsNum) {
        Log.i("i", "refreshCountByPosition" + position + "&&" + goodsNum);
        // Stores the confirmed count as the row's text, which convert shows next and the next tap
        // parses.
        getData().get(position).goods_num = goodsNum;
        notifyDataSetChanged();
    }

    /**
     * Joins the goods_id of each row in list order with commas, so rows a, b and c give "a,b,c".
     * An empty list gives an empty string.
     */
    public String getSelectGoods() {
        String ids = "";
        for (int j = 0; j < getData().size(); j++) {
            ids += (j == 0 ? "" : ",") + getData().get(j).goods_id;
        }
        return ids;
    }

    public void selectAll(boolean selected) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelected = selected;
        }

        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, because no unselected row is found.
     */
    public boolean isSelectAll() {
        for (int i = 0; i < getData().size(); i++) {
            if (!getData().get(i).isSelected) {
                return false;
            }
        }

        return true;
    }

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
