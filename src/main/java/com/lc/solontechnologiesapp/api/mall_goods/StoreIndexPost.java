/*
 * Requests a store's home page data by store id and parses the reply into a StoreIndexResult. It
 * shares its path with the store detail request but carries no location fields and uses the plain
 * BaseAsyPost base.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.StoreIndexResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 店铺首页接口
 */
@HttpInlet("business_list/index")
public class StoreIndexPost extends BaseAsyPost<StoreIndexResult> {

    public String business_list_id;

    public StoreIndexPost(AsyCallBack<StoreIndexResult> callBack) {
        super(callBack);
    }

    @Override
    protected StoreIndexResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // The message is saved in TOAST before conversion, so it survives even when the method
        // returns null after a parse error.
        TOAST = jsonObject.optString(HttpCodes.MSG);
        try {
            StoreIndexResult postAddressResult = JsonUtil.parseJsonToBean(jsonObject.toString(), StoreIndexResult.class);
            return postAddressResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
