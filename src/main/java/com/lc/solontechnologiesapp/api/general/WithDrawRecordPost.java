/*
 * Requests one page of wallet records through BaseAsyGet and maps the reply to a
 * WalletRecordResult. The reply message is copied into TOAST before mapping.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyGet;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.WalletRecordResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//我的钱包记录
@HttpInlet("user_wallet/index")
public class WithDrawRecordPost extends BaseAsyGet<WalletRecordResult> {


    /**
     * Paging starts at 1.
     */
    public int page=1;

    public WithDrawRecordPost(AsyCallBack<WalletRecordResult> back) {
        super(back);
    }

    /**
     * The steps run as super.parser, then TOAST, then JsonUtil. A mapping exception is printed and
     * null is returned, while TOAST still holds the message.
     */
    @Override
    protected WalletRecordResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), WalletRecordResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
