/*
 * Defines a request whose response is mapped by Gson, in one pass over the whole JSON object, into
 * a DrugFactoryResult, with a page number callers can set.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.DrugFactoryResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("drug/factory")
public class GoodsFactoryListPost extends BaseAsyPost<DrugFactoryResult> {
    public GoodsFactoryListPost(AsyCallBack<DrugFactoryResult> back) {
        super(back);
    }

    /**
     * Java gives an unset int field the value 0, and nothing in this class reads or changes it.
     */
    public int page;

    /**
     * Neither super.parser nor TOAST is used here, and no exception is caught, so a body Gson
     * cannot map makes this method throw instead of returning null.
     */
    @Override
    protected DrugFactoryResult parser(JSONObject o) throws Exception {
        Gson gson = new Gson();
        DrugFactoryResult drugFactoryResult = gson.fromJson(o.toString(), DrugFactoryResult.class);
        return drugFactoryResult;
    }
}
