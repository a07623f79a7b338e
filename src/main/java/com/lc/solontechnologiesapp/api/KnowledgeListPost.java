/*
 * Request object for the KNOWLEDGE_INDEX path, filtered by category id and a title search, with
 * Gson mapping the reply onto a KnowledgeListResult.
 */
package com.lc.solontechnologiesapp.api;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.KnowledgeListResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(ApiConn.KNOWLEDGE_INDEX)
public class KnowledgeListPost extends BaseAsyPost<KnowledgeListResult> {


    /**
     * Both cate_id and search_title stay null until assigned, and page starts at 0.
     */
    public String cate_id;

    public String search_title;

    public int page;


    public KnowledgeListPost(AsyCallBack<KnowledgeListResult> callBack) {
        super(callBack);
    }


    /**
     * Gson errors propagate to the caller instead of yielding null.
     */
    @Override
    protected KnowledgeListResult parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), KnowledgeListResult.class);

    }
}
