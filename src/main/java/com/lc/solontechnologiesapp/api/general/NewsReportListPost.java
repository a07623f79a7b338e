/*
 * Paged request for the Index/news_list path that carries page and classid, and reads the JSON
 * reply as a NewsReportListResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.NewsReportListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Index/news_list")
public class NewsReportListPost extends BaseAsyPost<NewsReportListResult> {

    /**
     * Paging starts at 1. classid stays null unless a caller sets it.
     */
    public int page=1;
    public String classid;


    public NewsReportListPost(AsyCallBack<NewsReportListResult> callBack) {
        super(callBack);
    }

    @Override
    protected NewsReportListResult parser(JSONObject jsonRoot) throws Exception {
        // Only the mapping below is guarded. If it throws, the exception is printed and null is
        // returned.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), NewsReportListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
