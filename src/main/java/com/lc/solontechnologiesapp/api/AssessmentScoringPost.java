/*
 * Request object for the ApiConn.STATISTICS path; it carries location, store filters, a type and a
 * page, and it turns the JSON reply into an AssessmentScoringResult with Gson.
 */
package com.lc.solontechnologiesapp.api;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.AssessmentScoringResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 绩效考核
 */
@HttpInlet(ApiConn.STATISTICS)
public class AssessmentScoringPost extends BaseAsyPost<AssessmentScoringResult> {

    /**
     * Both coordinates are read from saved preferences when the object is constructed, so a
     * location saved later is not seen unless these fields are reassigned.
     */
    public String lat = MyApplication.basePreferences.readLat();
    public String lng = MyApplication.basePreferences.readLng();

    public String business_category_id;//门店类型ID
    public String title;//商户名称（关键词）支持模糊查询

    public String type="1";//类型 1当前绩效 2历史考核
    public int page;


    public AssessmentScoringPost(AsyCallBack<AssessmentScoringResult> callBack) {
        super(callBack);
    }


    /**
     * Gson maps the whole reply; unlike the form-based posts, a parse error is not caught here but
     * propagates out of parser.
     */
    @Override
    protected AssessmentScoringResult parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), AssessmentScoringResult.class);
    }
}
