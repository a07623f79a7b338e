/*
 * Requests one page from the path given in HttpInlet as a form post and maps the JSON reply to a
 * ScoreRecordResult. The reply's message is saved in TOAST before mapping.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.ScoreRecordResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("notice/notice_list")
public class ScoreRecordPost extends BaseAsyPostForm<ScoreRecordResult> {
    /**
     * Starts at the first page, 1.
     */
    public int page=1;

    public ScoreRecordPost(AsyCallBack<ScoreRecordResult> back) {
        super(back);
    }

    /**
     * An exception from super.parser is thrown on to the caller. A JsonUtil failure is caught,
     * printed, and turned into null.
     */
    @Override
    protected ScoreRecordResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), ScoreRecordResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
