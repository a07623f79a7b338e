/*
 * Requests user_market/center for one business_list_id together with the stored location, through
 * the form-posting base class. The reply is parsed into BalanceDetailResult, the server message
 * goes into TOAST, and parse errors give null.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.BalanceDetailResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "user_market/center")
public class BalanceDetailPost extends BaseAsyPostForm<BalanceDetailResult> {

    /**
     * Null until set; it is the only field here without an initializer.
     */
    public String business_list_id;
    /**
     * lat and lng are read from preferences once at construction, so a newer saved location is not
     * used unless the caller reassigns them.
     */
    public String lat = MyApplication.basePreferences.readLat();
    public String lng = MyApplication.basePreferences.readLng();

    public BalanceDetailPost(AsyCallBack<BalanceDetailResult> callBack) {
        super(callBack);
    }

    @Override
    protected BalanceDetailResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Empty string when the message key is missing.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BalanceDetailResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means parseJsonToBean threw after the base parser ran.
        return null;
    }

}
