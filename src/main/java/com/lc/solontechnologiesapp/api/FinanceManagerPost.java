/*
 * Request object whose annotation names APPLY_RECORD, which holds the notice-list path; it pages
 * from 1 and parses replies into an ApplyRecordResult.
 */
package com.lc.solontechnologiesapp.api;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.ApplyRecordResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(ApiConn.APPLY_RECORD)
public class FinanceManagerPost extends BaseAsyPostForm<ApplyRecordResult> {

    public int page = 1;

    public FinanceManagerPost(AsyCallBack<ApplyRecordResult> asyCallBack) {
        super(asyCallBack);
    }


    /**
     * After the inherited parser, the HttpCodes.MSG field goes into TOAST, an empty string when
     * absent. Conversion errors are swallowed after printing the trace, so the method returns null
     * instead of throwing.
     */
    @Override
    protected ApplyRecordResult parser(JSONObject t) throws Exception {
        super.parser(t);
        TOAST = t.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), ApplyRecordResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
