/*
 * Sends a headimgurl string to Member/personalupdate and parses the reply into BaseDataResult.
 * Parse errors are printed and give null, and this parser does not assign TOAST.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "Member/personalupdate")
public class ChangeAvatarPost extends BaseAsyPost<BaseDataResult> {

    /**
     * Null until the caller sets it; it is the only field this request declares.
     */
    public String headimgurl;

    public ChangeAvatarPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned only when parseJsonToBean threw.
        return null;
    }

}
