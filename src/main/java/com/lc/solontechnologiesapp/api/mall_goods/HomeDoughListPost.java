/*
 * Requests one page of the group-buy activity list, optionally filtered by a search title, and
 * maps the reply into a HomeDoughListResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.HomeDoughListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("pink_activity/index")
public class HomeDoughListPost extends BaseAsyPost<HomeDoughListResult> {
    public HomeDoughListPost(AsyCallBack<HomeDoughListResult> back) {
        super(back);
    }

    /**
     * Starts at 1 rather than Java's default 0, so a fresh request asks for the first page unless
     * a caller changes it.
     */
    public int page = 1;
    /**
     * Stays null unless a caller assigns it; this class never reads it.
     */
    public String search_title;


    @Override
    protected HomeDoughListResult parser(JSONObject o) throws Exception {
        super.parser(o);

        // Because this follows super.parser(o), the response message here overrides any TOAST the
        // base call may have set.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), HomeDoughListResult.class);
        } catch (Exception e) {
            // Mapping failures are logged, not rethrown, and the method then returns null.
            e.printStackTrace();
        }
        return null;
    }
}
