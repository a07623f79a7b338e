/*
 * Requests one page of s_api/notify/index filtered by classify_id and keyword, and parses it into
 * ArticleListResult. Like the detail request it carries its own HttpServer annotation, and parse
 * errors give null.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.ArticleListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import org.json.JSONObject;

@HttpInlet(value = "s_api/notify/index")
@HttpServer(value = "http://api.example/")
public class ArticleListPost extends BaseAsyPost<ArticleListResult> {

    /**
     * Starts at 1; callers advance it to page through results.
     */
    public int page = 1;
    /**
     * Both filters start as empty strings rather than null, so an unfiltered request still holds
     * non-null values.
     */
    public String classify_id = "";
    public String keyword = "";

    public ArticleListPost(AsyCallBack<ArticleListResult> callBack) {
        super(callBack);
    }

    @Override
    protected ArticleListResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), ArticleListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parseJsonToBean threw.
        return null;
    }

}
