/*
 * Requests the group-buying activity listing near the stored location and maps the reply into a
 * DoughHomeResult. Latitude, longitude and area are read from preferences when the object is
 * constructed.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.DoughHomeResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("pink_activity/index")
public class DoughHomePost extends BaseAsyPost<DoughHomeResult> {
    public String lat = MyApplication.basePreferences.readLat(); //--@params纬度
    public String lng = MyApplication.basePreferences.readLng(); //--@params经度
    public String title;
    /**
     * Taken from the stored country code at construction time; reassign it to query another area.
     */
    public String area = MyApplication.basePreferences.readCountryCode();
    /**
     * Starts at the first page; callers increase it to load more pages.
     */
    public int page =1;
    public String business_category_id;//--@params经营分类id分类id
    public String type = "1"; //1分销

    public DoughHomePost(AsyCallBack<DoughHomeResult> back) {
        super(back);
    }

    /**
     * Mapping failures are printed and null is returned.
     */
    @Override
    protected DoughHomeResult parser(JSONObject object) throws Exception {
        super.parser(object);
        try {
            return JsonUtil.parseJsonToBean(object.toString(), DoughHomeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
