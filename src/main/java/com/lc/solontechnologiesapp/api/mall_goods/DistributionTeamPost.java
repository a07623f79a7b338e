/*
 * Requests a page of business listings filtered by location, title and business category, and maps
 * the reply with Gson into DistributionTeamResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.DistributionTeamResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("business_list/index")
public class DistributionTeamPost extends BaseAsyPost<DistributionTeamResult> {
    /**
     * Field initializers read the stored coordinates when the object is built, so a location saved
     * later is not seen by this instance.
     */
    public String lat = MyApplication.basePreferences.readLat(); //--@params纬度
    public String lng = MyApplication.basePreferences.readLng(); //--@params经度
    public int page;
    public String title;
    public String business_category_id;//--@params经营分类id分类id
    public String type = "1"; //集团参数1分销

    public DistributionTeamPost(AsyCallBack<DistributionTeamResult> back) {
        super(back);
    }

    /**
     * Unlike the JsonUtil-based requests, this does not call super.parser, and Gson exceptions
     * propagate out of parser instead of becoming null.
     */
    @Override
    protected DistributionTeamResult parser(JSONObject object) throws Exception {
        return new Gson().fromJson(object.toString(),DistributionTeamResult.class);
    }
}
