/*
 * Sends a withdrawal request through the GET-based async base, addressed by the HttpInlet path,
 * and maps the JSON reply into a WithdrawalConfirmResult. The caller fills the public fields
 * before the request starts, and the callback given to the constructor is passed on to the base
 * class.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyGet;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.WithdrawalConfirmResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_wallet/withdraw")
public class WithdrawalConfirmPost extends BaseAsyGet<WithdrawalConfirmResult> {

    public String bank_sn;
    public String amount;
    public String bank;
    public String username;
    public String mobile;

    public WithdrawalConfirmPost(AsyCallBack<WithdrawalConfirmResult> back) {
        super(back);
    }

    @Override
    protected WithdrawalConfirmResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // optString gives an empty string when the message key is absent, so TOAST is never null
        // after this line.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            // Only errors from mapping the bean are caught here; an exception from super.parser
            // above propagates to the caller.
            return JsonUtil.parseJsonToBean(o.toString(), WithdrawalConfirmResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
