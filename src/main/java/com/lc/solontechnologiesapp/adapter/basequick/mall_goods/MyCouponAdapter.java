/*
 * Shows a user's coupons, coloring each row and choosing between a status badge and a use-now
 * button based on the coupon's status. Selection is kept in each CouponItemData's isSelected flag.
 * The select helpers change it across the whole list or for one row and then redraw, and
 * getSelectItem collects the selected coupon_user_id values.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.CouponItemData;
import com.lc.solontechnologiesapp.configs.MyTextUtil;
import com.lc.solontechnologiesapp.utils.TextUtil;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<CouponItemData, BaseViewHolder> {
    private boolean isEdit;
    private int status;
    private Context context;

    /**
     * Registers use_now_tv and item_layout_type02 so that taps on them reach the adapter's
     * item-child click listener. The context is kept for resolving colors in convert.
     */
    public MyCouponAdapter(Context context, List<CouponItemData> data) {
        super(R.layout.item_coupon_list_view, data);
        this.context = context;
        addChildClickViewIds(R.id.use_now_tv);
        addChildClickViewIds(R.id.item_layout_type02);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItemData item) {
        // A status that getImgByStatus maps to 0 means usable: main color, badge hidden, use-now
        // shown. Status 1 or 2 gets gray text, its badge image, and no use-now button.
        boolean typeSelect = getImgByStatus(item.status) == 0;
        int color = ContextCompat.getColor(context, typeSelect ? R.color.main_color : R.color.text_gray_dark);
        if (!typeSelect) {
            helper.setImageResource(R.id.state_img, getImgByStatus(item.status));
        }
        // setGone hides the view when its flag is true, so exactly one of the badge and the button
        // shows.
        helper.setGone(R.id.state_img, typeSelect);
        helper.setGone(R.id.use_now_tv, !typeSelect);
        helper.setBackgroundColor(R.id.middle_line, color);
        helper.setTextColor(R.id.item_price_title_tv, color);
        helper.setTextColor(R.id.item_coupon_price_tv02, color);
        helper.setTextColor(R.id.item_coupon_full_price_tv02, color);

        helper.setText(R.id.item_coupon_price_tv02, TextUtil.replaceEmpty(item.price));
        // min_price must parse as a number, or Double.valueOf throws. A value above zero shows the
        // spend threshold, so "50" gives the 50-yuan label; zero or less shows the no-threshold
        // label.
        if (Double.valueOf(item.min_price) > 0) {
            helper.setText(R.id.item_coupon_full_price_tv02, "满" + item.min_price + "元可用");
        } else {
            helper.setText(R.id.item_coupon_full_price_tv02, "无门槛");
        }
        helper.setText(R.id.item_coupon_title_tv02, item.title);
        helper.setText(R.id.item_coupon_time_tv02, MyTextUtil.getDateText(item.start_time) + "--" + MyTextUtil.getDateText(item.end_time));
    }

    public void removeSelectItems() {
    }

    /**
     * Adds a comma before each selected id after the first, so selected ids 7 and 9 give "7,9".
     * With none selected the result is an empty string.
     */
    public String getSelectItem() {
        String ids = "";
        int index = 0;
        for (int j = 0; j < getData().size(); j++) {
            if (getData().get(j).isSelected) {
                ids += (index == 0 ? "" : ",") + getData().get(j).coupon_user_id;
                index++;
            }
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
     * selectAll runs after the list is replaced, so the flag lands on the new rows.
     */
    public void setNewData(List<CouponItemData> data, boolean all) {
        setNewData(data);
        selectAll(all);
    }

    /**
     * Returns false at the first unselected coupon. An empty list returns true.
     */
    public boolean isSelectAll() {
        for (int i = 0; i < getData().size(); i++) {
            if (!getData().get(i).isSelected) {
                return false;
            }
        }
        return true;
    }

    public void refreshSelectStatusByPosition(int position) {
        getData().get(position).isSelected = !getData().get(position).isSelected;
        notifyDataSetChanged();
    }

    /**
     * Status 2 maps to biao2 and status 1 maps to biao1. Every other value maps to 0 (usable).
     */
    public int getImgByStatus(int status) {
        int ret = 0;
        switch (status) {
            case 1:
                ret = R.drawable.biao1;
                break;
            case 2:
                ret = R.drawable.biao2;
                break;
        }
        return ret;
    }
}
