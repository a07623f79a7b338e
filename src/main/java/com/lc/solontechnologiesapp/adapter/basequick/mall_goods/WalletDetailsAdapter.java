/*
 * Lists wallet transactions: type, time, a balance line and a signed amount whose color shows
 * direction. An info value of "1" marks income, shown with a plus sign in the main color; any
 * other value gets a minus sign in dark gray. Two helpers map status codes to colored Spanned
 * labels through TextUtil.getHtmlTextview.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.text.Spanned;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.WalletDetailsItem;
import com.lc.solontechnologiesapp.utils.TextUtil;

import java.util.List;

public class WalletDetailsAdapter extends BaseQuickAdapter<WalletDetailsItem, BaseViewHolder> {

    /**
     * Starts at "1"; setType replaces it.
     */
    public String current_type = "1";

    public WalletDetailsAdapter(List<WalletDetailsItem> list) {
        super(R.layout.item_wallet_details_view, list);
    }

    public void setType(String type) {
        current_type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailsItem item) {
        helper.setText(R.id.type_tv, item.type);
        helper.setText(R.id.create_time_txt, item.create_time);
        //余额
        String allMoneyStr = "余额\t100";
        helper.setText(R.id.all_money_txt, allMoneyStr);
        // info must not be null because equals is called on it; info "1" with amount 20 shows +20,
        // and info "0" shows -20.
        String prefix = item.info.equals("1") ? "+" : "-";
        helper.setText(R.id.money_tv, prefix + item.amount);
        // The same test on info picks the color, so the sign and the color always agree.
        helper.setTextColor(R.id.money_tv, getContext().getResources().getColor(
                item.info.equals("1") ? R.color.main_color : R.color.text_gray_dark));

    }

    /**
     * Codes 0 to 7 each map to their own label and color; any other code returns a gray dash.
     */
    public Spanned getStringByStatus(int status) {
        switch (status) {
            case 0:
                return TextUtil.getHtmlTextview(getContext(), "#9fa4a9", "", "充值", "");
            case 1:
                return TextUtil.getHtmlTextview(getContext(), "#19b519", "", "提现", "");

            case 2:
                return TextUtil.getHtmlTextview(getContext(), "#19b519", "", "消费", "");

            case 3:
                return TextUtil.getHtmlTextview(getContext(), "#f00b0b", "", "退款", "");
            case 4:
                return TextUtil.getHtmlTextview(getContext(), "#9fa4a9", "", "平台补贴", "");

            case 5:
                return TextUtil.getHtmlTextview(getContext(), "#19b519", "", "平台扣除", "");

            case 6:
                return TextUtil.getHtmlTextview(getContext(), "#19b519", "", "积分转化", "");

            case 7:
                return TextUtil.getHtmlTextview(getContext(), "#f00b0b", "", "平台拒绝", "");


            default:
                return TextUtil.getHtmlTextview(getContext(), "#9fa4a9", "", "-", "");
        }
    }

    /**
     * Only codes 1 to 5 color num; every other code, 0 included, returns a gray dash instead of
     * the amount.
     */
    public Spanned getMoneyStringByStatus(int status, String num) {
        switch (status) {
            case 1:
                return TextUtil.getHtmlTextview(getContext(), "#9fa4a9", "", num, "");
            case 2:
                return TextUtil.getHtmlTextview(getContext(), "#19b519", "", num, "");

            case 3:
                return TextUtil.getHtmlTextview(getContext(), "#f00b0b", "", num, "");
            case 4:
                return TextUtil.getHtmlTextview(getContext(), "#9fa4a9", "", num, "");

            case 5:
                return TextUtil.getHtmlTextview(getContext(), "#19b519", "", num, "");

            default:
                return TextUtil.getHtmlTextview(getContext(), "#9fa4a9", "", "-", "");
        }
    }

}
