/*
 * Requests a paged list of viewed goods, filtered by keyword, store category and type, and parses
 * it with Gson into a ViewHistoryListResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.ViewHistoryListResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Goods/record_goods_list")
public class ViewHistoryPost extends BaseAsyPost<ViewHistoryListResult> {

    /**
     * Page number. It starts at 0 unless the caller sets it.
     */
    public int page;//页码
    /**
     * Coordinates come from saved preferences when the object is created.
     */
    public String lat = MyApplication.basePreferences.readLat();//纬度
    public String lng = MyApplication.basePreferences.readLng();//经度
    public String title;//搜索关键字
    public String business_category_id;//店铺分类id
    public String type = "1";//类型
    public ViewHistoryPost(AsyCallBack<ViewHistoryListResult> callBack) {
        super(callBack);
    }

    @Override
    protected ViewHistoryListResult parser(JSONObject jsonObject) throws Exception {
        // The base parser is skipped and nothing is caught here. A Gson parse exception therefore
        // leaves this method through its throws clause instead of becoming null.
        Gson gson = new Gson();
        ViewHistoryListResult classifyResult = gson.fromJson(jsonObject.toString(), ViewHistoryListResult.class);
        return classifyResult;
    }
}
