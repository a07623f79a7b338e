/*
 * Asks the server for payment parameters and hands them to the matching payment SDK helper.
 * appAliPayParamsPost sends the order number and amount and passes the returned orderString to
 * MyALipayUtils. appPayParamsPost sends the same two values and feeds the returned appid,
 * partnerid, prepayid, noncestr, timestamp, sign and packageValue into WXPayUtils. In both cases
 * the SDK is called only when the reply code equals HttpCodes.SUCCESS.
 */
package com.lc.solontechnologiesapp.base;

import com.lc.solontechnologiesapp.api.general.AliPayParamsPost;
import com.lc.solontechnologiesapp.api.general.WeChatPayParamsPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.AppPayParamsResult;
import com.lc.solontechnologiesapp.pay.MyALipayUtils;
import com.lc.solontechnologiesapp.pay.WXPayUtils;
import com.zcx.helper.http.AsyCallBack;

public class OrderPayActivity extends LinkClickableActivity {

    /**
     * One shared request object, so each call overwrites its order_number and total_amount before
     * sending.
     */
    private AliPayParamsPost appAliPayParamsPost = new AliPayParamsPost(new AsyCallBack<AppPayParamsResult>() {

        @Override
        public void onSuccess(String toast, int what, AppPayParamsResult result) throws Exception {
            // super.onSuccess runs before the code check, so the base callback's handling happens
            // whether or not payment starts.
            super.onSuccess(toast, what, result);
            if (result.code == HttpCodes.SUCCESS) {
                String orderString = result.data.orderString;
                new MyALipayUtils.ALiPayBuilder()
                        .build(false)
                        .toALiPay(context, orderString);
            }
        }
    });

    /**
     * The fields must be set before execute(), because the request reads them when it is sent.
     */
    public void appAliPayParamsPost(String order_number, String total_amount) {
        appAliPayParamsPost.order_number = order_number;
        appAliPayParamsPost.total_amount = total_amount;
        appAliPayParamsPost.execute();
    }


    private WeChatPayParamsPost appPayParamsPost = new WeChatPayParamsPost(new AsyCallBack<AppPayParamsResult>() {
        @Override
        public void onSuccess(String toast, int what, AppPayParamsResult result) throws Exception {
            super.onSuccess(toast, what, result);
            if (result.code == HttpCodes.SUCCESS) {
                String appid = result.data.appid;
                String partnerid = result.data.partnerid;
                String prepayid = result.data.prepayid;
                String noncestr = result.data.noncestr;
                String timestamp = result.data.timestamp;
                String sign = result.data.sign;
                String packageValue = result.data.packageValue;
                // Every field is taken from the server reply as-is, and toWXPayNotSign receives
                // the server's sign instead of computing one on the device.
                new WXPayUtils.WXPayBuilder()
                        .setAppId(appid)
                        .setPackageValue(packageValue)
                        .setPartnerId(partnerid)
                        .setPrepayId(prepayid)
                        .setNonceStr(noncestr)
                        .setTimeStamp(timestamp)
                        .setSign(sign)
                        .build()
                        .toWXPayNotSign(context);
            }
        }
    });

    public void appPayParamsPost(String order_number, String total_amount) {
        this.appPayParamsPost.order_number = order_number;
        this.appPayParamsPost.total_amount = total_amount;
        this.appPayParamsPost.execute();
    }

}
