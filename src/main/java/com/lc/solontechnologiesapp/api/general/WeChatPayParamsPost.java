package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.api_config.PayType;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.AppPayParamsResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 获取微信支付参数
 *
 * @description  在提交订单式，后台提交到微信的订单，适用于所有订单支付
 */
@HttpFiltration({})
@HttpInlet("wxpay/newpay")
public class WeChatPayParamsPost extends BaseAsyPost<AppPayParamsResult> {

    /**
     * type_id	是	number	订单类型：1.知识卡包 2.充值 3.年费会员 4.询单 5.工程 6商家橱窗
     * total_amount	是	number	支付金额:当为充值或者年费会员的时候更改支付金额
     * order_number	type_id=1必填	string	订单编号(创建订单后返回的)
     */
    //1.知识卡包 2.充值 3.年费会员 4.询单 5.工程 6商家橱窗
    public int type_id= PayType.ORDER_TYPE01;
    //类型1为必填
    public String order_number;
    //当为充值或者年费会员的时候更改支付金额
    public String total_amount;


    // type_id starts as PayType.ORDER_TYPE01; callers paying another order type must overwrite it.
    // total_amount is a String, so the amount is passed as text exactly as given.
    public WeChatPayParamsPost(AsyCallBack<AppPayParamsResult> back) {
        super(back);
    }

    @Override
    protected AppPayParamsResult parser(JSONObject o) throws Exception {
        // A result parse failure is printed and gives null.
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), AppPayParamsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
