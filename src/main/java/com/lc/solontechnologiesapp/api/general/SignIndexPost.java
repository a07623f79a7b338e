/*
 * Requests one page of the sign-in list and maps the JSON reply to a SignIndexResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.SignIndexResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_log/sign_list")
/**
 * 签到列表
 */
public class SignIndexPost extends BaseAsyPost<SignIndexResult> {

    /**
     * Paging begins at 1.
     */
    public int page=1;
    public SignIndexPost(AsyCallBack<SignIndexResult> back) {
        super(back);
    }

    /**
     * Only JsonUtil failures are caught; they print a stack trace and return null. Exceptions from
     * super.parser are thrown on to the caller.
     */
    @Override
    protected SignIndexResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), SignIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
