/*
 * Requests one page of supply-and-demand listings, filtered by type, keyword and category,
 * together with the user's coordinates. The reply is mapped straight into a TransferResult with
 * Gson.
 */
package com.lc.solontechnologiesapp.api.general;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.TransferResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 供求_转让
 */
@HttpInlet("business_list/index")
public class TransferPost extends BaseAsyPost<TransferResult> {
    //用户的经纬度：便于进行距离排序
    public String lat = MyApplication.basePreferences.readLat();
    //用户的经纬度：便于进行距离排序
    public String lng = MyApplication.basePreferences.readLng();
    //1是转让 2是供应 3是求购
    public String type = "1";
    //搜索关键词
    public String title;
    //分类id
    public String business_category_id;
    //页数
    public int page;

    /**
     * lat and lng are read from MyApplication.basePreferences when the object is built, so a later
     * change to the stored position is not seen by an existing instance. page has no initializer,
     * so it starts at 0.
     */
    public TransferPost(AsyCallBack<TransferResult> back) {
        super(back);
    }

    /**
     * Gson parses the JSON directly, without calling super.parser and without a try. Any parse
     * exception is thrown on to the caller instead of becoming null.
     */
    @Override
    protected TransferResult parser(JSONObject o) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(o.toString(), TransferResult.class);
    }
}
