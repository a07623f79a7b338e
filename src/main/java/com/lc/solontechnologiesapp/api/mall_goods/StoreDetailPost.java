/*
 * Requests a store's details along with the device location and parses the reply into a
 * StoreDetailResult. It extends the form variant of the base post, while the store home request
 * targets the same path through BaseAsyPost. Parsing stores the message in TOAST first, then
 * converts, and returns null on failure.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.StoreDetailResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//店铺详情

@HttpInlet("business_list/index")
public class StoreDetailPost extends BaseAsyPostForm<StoreDetailResult> {

    public String business_list_id;
    /**
     * Latitude and longitude are read from saved preferences when the object is created. A
     * location saved later is not picked up by this instance unless these fields are set again.
     */
    public String lat = MyApplication.basePreferences.readLat();
    public String lng = MyApplication.basePreferences.readLng();
    public StoreDetailPost(AsyCallBack<StoreDetailResult> callBack) {
        super(callBack);
    }

    @Override
    protected StoreDetailResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        TOAST = jsonObject.optString(HttpCodes.MSG);
        try {
            StoreDetailResult postAddressResult = JsonUtil.parseJsonToBean(jsonObject.toString(), StoreDetailResult.class);
            return postAddressResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
