/*
 * Requests one page of the recommended video list and maps the JSON reply to a
 * RecommendVideoListResult through JsonUtil after the base parser has run.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.RecommendVideoListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//推荐视频列表
@HttpInlet("course/lists")
public class RecommendVideoListPost extends BaseAsyPost<RecommendVideoListResult> {

    /**
     * Paging starts at 1; the caller raises it to load later pages.
     */
    public int page=1;

    public RecommendVideoListPost(AsyCallBack<RecommendVideoListResult> back) {
        super(back);
    }

    /**
     * Unlike the form-based requests here, this parser leaves TOAST untouched. A JsonUtil failure
     * prints its stack trace and returns null.
     */
    @Override
    protected RecommendVideoListResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), RecommendVideoListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
