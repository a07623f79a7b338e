/*
 * Requests a page of brands, optionally only recommended ones, and maps the reply with Gson into
 * DrugBrandResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.DrugBrandResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("drug/brand")
public class GoodsBrandListPost extends BaseAsyPost<DrugBrandResult> {

    public String recommend; //是否推荐 bbc商家，不传
    /**
     * Stays 0 until assigned.
     */
    public int page;

    public GoodsBrandListPost(AsyCallBack<DrugBrandResult> back) {
        super(back);
    }

    /**
     * Skips super.parser, so Gson errors propagate instead of returning null.
     */
    @Override
    protected DrugBrandResult parser(JSONObject object) throws Exception {
        return new Gson().fromJson(object.toString(), DrugBrandResult.class);
    }
}
