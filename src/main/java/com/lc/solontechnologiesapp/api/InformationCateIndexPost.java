/*
 * Request object for the INFORMATION_CATE_INDEX path; its only field is a page that starts at 0,
 * and Gson maps the reply onto an InformationCateIndexResult.
 */
package com.lc.solontechnologiesapp.api;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.InformationCateIndexResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(ApiConn.INFORMATION_CATE_INDEX)
public class InformationCateIndexPost extends BaseAsyPost<InformationCateIndexResult> {


    public int page;


    public InformationCateIndexPost(AsyCallBack<InformationCateIndexResult> callBack) {
        super(callBack);
    }


    /**
     * Gson parses the whole reply; errors propagate to the caller, since nothing here catches
     * them.
     */
    @Override
    protected InformationCateIndexResult parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), InformationCateIndexResult.class);

    }
}
