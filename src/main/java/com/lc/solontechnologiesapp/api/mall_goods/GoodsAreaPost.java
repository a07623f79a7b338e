/*
 * Fetches the area tree with no request fields and maps the reply with Gson into DrugAreaResult;
 * super.parser is not called, and a Gson parse error propagates from parser rather than becoming
 * null.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.DrugAreaResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("area/tree")
public class GoodsAreaPost extends BaseAsyPost<DrugAreaResult> {
    public GoodsAreaPost(AsyCallBack<DrugAreaResult> back) {
        super(back);
    }

    @Override
    protected DrugAreaResult parser(JSONObject object) throws Exception {
        return new Gson().fromJson(object.toString(),DrugAreaResult.class);
    }
}
