/*
 * Requests one page of notice/notice_list through the form-posting base class and parses it into
 * ApplyRecordResult. The server message is copied into TOAST, and a parse failure returns null.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.ApplyRecordResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "notice/notice_list")
public class ApplyRecordPost extends BaseAsyPostForm<ApplyRecordResult> {
    /**
     * First page is 1; change it before a request to fetch a later page.
     */
    public int page = 1;

    public ApplyRecordPost(AsyCallBack<ApplyRecordResult> callBack) {
        super(callBack);
    }

    @Override
    protected ApplyRecordResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Empty string if the response carries no message key.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), ApplyRecordResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means parseJsonToBean threw; consumers must check for it.
        return null;
    }

}
