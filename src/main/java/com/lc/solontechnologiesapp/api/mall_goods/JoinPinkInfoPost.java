/*
 * Fetches invitation details for one group-buy, named by pink_id, through the form-posting base
 * class and maps the reply into a JoinPinkInfoResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.JoinPinkInfoResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Pink/toinviteweb_info")
public class JoinPinkInfoPost extends BaseAsyPostForm<JoinPinkInfoResult> {
    public JoinPinkInfoPost(AsyCallBack<JoinPinkInfoResult> back) {
        super(back);
    }

    /**
     * Public for callers to set before use; left null otherwise, and never read inside this class.
     */
    public String pink_id;


    @Override
    protected JoinPinkInfoResult parser(JSONObject o) throws Exception {
        // The base parse runs first; TOAST is assigned after it, so if the base call also writes
        // TOAST, the value taken here is the one that remains.
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), JoinPinkInfoResult.class);
        } catch (Exception e) {
            // Any exception from the mapping step is printed and swallowed, and the method returns
            // null.
            e.printStackTrace();
        }
        return null;
    }
}
