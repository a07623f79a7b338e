package com.lc.solontechnologiesapp.configs;

import com.lc.solontechnologiesapp.bean_entity.picker.PayTypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pay types offered at checkout. Ids: "0" cash on delivery, "1" WeChat, "2" Alipay, "3" corporate transfer,
 * "yue" the account balance (paid on the cashier page).
 */
public class PayTypesData {
    public static final String CASH_ON_DELIVERY = "0";
    public static final String WECHAT = "1";
    public static final String ALIPAY = "2";
    public static final String CORPORATE = "3";
    public static final String BALANCE = "yue";

    /**
     * "cash_on_delivery_icon" is asked for when an existing order is paid, so neither cash on delivery
     * nor the balance is offered then; a new order (any order type) may also choose it.
     */
    public static List<PayTypeItem> getPayTypes(String orderType) {
        List<PayTypeItem> list = new ArrayList<>();
        list.add(item(WECHAT, "微信支付", "微信安全支付"));
        list.add(item(ALIPAY, "支付宝支付", "支付宝安全支付"));
        list.add(item(CORPORATE, "对公转账", "转账后上传凭证"));
        if (!"cash_on_delivery_icon".equals(orderType)) {
            list.add(item(CASH_ON_DELIVERY, "货到付款", "送货上门后付款"));
            list.add(item(BALANCE, "余额支付", "使用账户余额支付"));
        }
        list.get(0).isChoose = true;
        return list;
    }

    public static PayTypeItem getDefaultPayTypes(String orderType) {
        return getPayTypes(orderType).get(0);
    }

    private static PayTypeItem item(String id, String title, String tags) {
        PayTypeItem item = new PayTypeItem();
        item.id = id;
        item.title = title;
        item.tags = tags;
        return item;
    }
}
