/*
 * Request object for the KNOWLEDGE_CATE_INDEX path; page starts at 0, and Gson maps the reply onto
 * a KnowledgeCateIndexResult.
 */
package com.lc.solontechnologiesapp.api;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.KnowledgeCateIndexResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(ApiConn.KNOWLEDGE_CATE_INDEX)
public class KnowledgeCateIndexPost extends BaseAsyPost<KnowledgeCateIndexResult> {


    public int page;


    public KnowledgeCateIndexPost(AsyCallBack<KnowledgeCateIndexResult> callBack) {
        super(callBack);
    }


    /**
     * Gson reads the entire JSON object; any parse exception leaves this method uncaught, so no
     * null result is produced.
     */
    @Override
    protected KnowledgeCateIndexResult parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), KnowledgeCateIndexResult.class);

    }
}
