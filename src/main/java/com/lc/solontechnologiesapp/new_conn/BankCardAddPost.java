/*
 * Form POST request with four public bank card fields. The reply's message is stored in TOAST, and
 * the whole reply is parsed into a BaseDataResult.
 */
package com.lc.solontechnologiesapp.new_conn;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("")
public class BankCardAddPost extends BaseAsyPostForm<BaseDataResult> {
    public String bank_card_num;
    public String truename;
    public String mobile;
    public String bank_card;

    public BankCardAddPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // TOAST is set before bean parsing, so the message survives even if parsing fails.
        // optString gives an empty string when the key is absent.
        TOAST = o.optString(HttpCodes.MSG);

        BaseDataResult baseDataResult= null;
        // A parse failure is only printed, so the callback receives null instead of an exception.
        try {
            baseDataResult = JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseDataResult;
    }
}
