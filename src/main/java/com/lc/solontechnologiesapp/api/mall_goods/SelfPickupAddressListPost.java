/*
 * Builds the request for a store's list of self-pickup stations and parses the reply into a
 * SelfPickupAddressListResult. After the base parser runs, the reply's message text is stored in
 * TOAST before the body is converted. So the message is kept even when conversion fails and null
 * is returned.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.SelfPickupAddressListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("take_station/index")
public class SelfPickupAddressListPost extends BaseAsyPost<SelfPickupAddressListResult> {
/**
 * Page number for the list, starting at 1.
 */
public int page = 1;//页码
public String store_id;

    public SelfPickupAddressListPost(AsyCallBack<SelfPickupAddressListResult> callBack){
        super(callBack);
    }

    @Override
    protected SelfPickupAddressListResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // optString yields an empty string when the message key is absent, so TOAST is never null
        // here.
        TOAST = jsonObject.optString(HttpCodes.MSG);
        try {
            SelfPickupAddressListResult selfPickupAddressListResult = JsonUtil.parseJsonToBean(jsonObject.toString(), SelfPickupAddressListResult.class);
            return selfPickupAddressListResult;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
