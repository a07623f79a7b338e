/*
 * Requests logistics details for one order, identified by oid, and maps the response into a
 * LogisticsDetailsResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.LogisticsDetailsResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_order/wuliuorder")
public class LogisticsDetailsPost extends BaseAsyPost<LogisticsDetailsResult> {
    public LogisticsDetailsPost(AsyCallBack<LogisticsDetailsResult> back) {
        super(back);
    }
    /**
     * Public for callers to set; nothing in this class reads it.
     */
    public String oid;

    @Override
    protected LogisticsDetailsResult parser(JSONObject o) throws Exception {
        // The base parser sees the raw object before this class reads the message and maps the
        // body.
        super.parser(o);

        LogisticsDetailsResult logisticsDetailsResult=new LogisticsDetailsResult();
        // Follows super.parser(o), so this message overrides any earlier TOAST; optString turns an
        // absent key into an empty string.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            // The object returned is a new one built by JsonUtil from the response string, not the
            // instance created just above.
            return JsonUtil.parseJsonToBean(o.toString(), LogisticsDetailsResult.class);
        } catch (Exception e) {
            // Exceptions are logged and swallowed, and control reaches the return of null.
            e.printStackTrace();
        }
        return null;
    }
}
