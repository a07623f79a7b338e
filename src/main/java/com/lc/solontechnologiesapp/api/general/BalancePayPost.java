/*
 * Sends a trade_no and paypassword to Shop/processingpay through the form-posting base class and
 * parses the reply into BalancePayResult. The server message goes into TOAST, and a parse failure
 * returns null.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.BalancePayResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "Shop/processingpay")
public class BalancePayPost extends BaseAsyPostForm<BalancePayResult> {

    /**
     * Both fields start as empty strings, never null, and must be filled in by the caller before
     * sending.
     */
    public String trade_no = "";
    public String paypassword = "";

    public BalancePayPost(AsyCallBack<BalancePayResult> callBack) {
        super(callBack);
    }

    @Override
    protected BalancePayResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Set after super.parser, so it is the message left in TOAST when parser returns.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BalancePayResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only reached when parsing threw.
        return null;
    }

}
