/*
 * Form POST request carrying one id, member_team_id. Its reply is handled exactly as in
 * BankCardAddPost: the message goes to TOAST and the body becomes a BaseDataResult.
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
public class BankCardDelPost extends BaseAsyPostForm<BaseDataResult> {
    public String member_team_id;

    public BankCardDelPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // The message is read from the raw JSON before parsing, so it is kept even when conversion
        // to BaseDataResult fails.
        TOAST = o.optString(HttpCodes.MSG);

        BaseDataResult baseDataResult= null;
        // Any parse error is swallowed after printing, so a null result has to be expected
        // downstream.
        try {
            baseDataResult = JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseDataResult;
    }
}
