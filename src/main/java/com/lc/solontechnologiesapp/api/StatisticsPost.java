/*
 * Queries business_list/index with a location, a type, a page and optional title and category
 * filters, then maps the response to StatisticsResult with Gson. Parse errors are not caught here.
 */
package com.lc.solontechnologiesapp.api;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.StatisticsResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "business_list/index")
public class StatisticsPost extends BaseAsyPost<StatisticsResult> {
    /**
     * lat and lng are read from stored preferences once, when the object is constructed, so a
     * location saved later is not seen by this instance unless the fields are reassigned.
     */
    public String lat =  MyApplication.basePreferences.readLat();
    public String lng = MyApplication.basePreferences.readLng();
    public String type = "1";

    /**
     * No initializer, so page is 0 until set; title and business_category_id stay null.
     */
    public int page;
    public String title;
    public String business_category_id;

    public StatisticsPost(AsyCallBack<StatisticsResult> callBack) {
        super(callBack);
    }

    @Override
    protected StatisticsResult parser(JSONObject o) throws Exception {

        // Any Gson exception propagates out of parser, and super.parser is not called first.
        return new Gson().fromJson(o.toString(), StatisticsResult.class);
    }
}
