/*
 * Fetches one announcement/detail entry by id and parses it into ArticleDetailsResult. The class
 * also carries its own HttpServer annotation, and a parse failure gives null.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.ArticleDetailsResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import org.json.JSONObject;

@HttpInlet(value = "announcement/detail")
@HttpServer(value = "http://api.example/")
public class ArticleDetailsPost extends BaseAsyPost<ArticleDetailsResult> {

    /**
     * Starts as an empty string rather than null, so the field is never null unless a caller
     * assigns null.
     */
    public String id = "";

    public ArticleDetailsPost(AsyCallBack<ArticleDetailsResult> callBack) {
        super(callBack);
    }

    @Override
    protected ArticleDetailsResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), ArticleDetailsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null means parsing threw; TOAST is left as the base call set it.
        return null;
    }

}
