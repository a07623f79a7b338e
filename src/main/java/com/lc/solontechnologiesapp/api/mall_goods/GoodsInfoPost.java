/*
 * Defines the request for one drug's details, keyed by drug_id, and maps the full response with
 * Gson into a DrugInfoResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.DrugInfoResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("drug/info")
public class GoodsInfoPost extends BaseAsyPost<DrugInfoResult> {
    public GoodsInfoPost(AsyCallBack<DrugInfoResult> back) {
        super(back);
    }

    /**
     * Public for callers to set; the class itself never reads it.
     */
    public String drug_id;

    /**
     * Works like the factory list parser: no base parse and no TOAST, and Gson errors leave the
     * method uncaught.
     */
    @Override
    protected DrugInfoResult parser(JSONObject o) throws Exception {
        Gson gson = new Gson();
        DrugInfoResult drugInfoResult = gson.fromJson(o.toString(), DrugInfoResult.class);
        return drugInfoResult;
    }
}
