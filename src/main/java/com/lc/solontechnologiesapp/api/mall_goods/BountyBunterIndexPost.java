/*
 * Requests the user_market center data with no parameters of its own and maps the reply into a
 * BountyBunterIndexResult. It carries an empty HttpFiltration annotation alongside the HttpInlet
 * path.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.BountyBunterIndexResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet("user_market/center")
public class BountyBunterIndexPost extends BaseAsyPost<BountyBunterIndexResult> {

    public BountyBunterIndexPost(AsyCallBack<BountyBunterIndexResult> back) {
        super(back);
    }

    @Override
    protected BountyBunterIndexResult parser(JSONObject o) throws Exception {
        // Base parsing runs before the message is read; an exception there propagates, while
        // mapping errors below are caught and give null.
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BountyBunterIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
