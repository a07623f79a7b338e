/*
 * Sends a name, mobile, team id and card number through the form-posting base class and parses the
 * reply into BaseDataResult. The server message is stored in TOAST, and a parse exception is
 * printed and gives a null result.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "")
public class BankCardUpdatePost extends BaseAsyPostForm<BaseDataResult> {

    /**
     * These four fields have no defaults and stay null until the caller sets them.
     */
    public String truename;
    public String mobile;
    public String member_team_id;
    public String bank_card_num;

    /**
     * Takes only the callback; all four fields must be assigned afterward on the instance.
     */
    public BankCardUpdatePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // optString yields an empty string rather than null when the message key is absent.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null means parseJsonToBean threw; callers must check for it before reading the result.
        return null;
    }

}
