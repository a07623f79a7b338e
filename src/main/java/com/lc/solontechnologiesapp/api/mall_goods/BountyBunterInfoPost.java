/*
 * Requests the user_market info data and maps the reply into a BountyBunterInfoResult. It declares
 * no fields and carries an empty HttpFiltration list.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.BountyBunterInfoResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet("user_market/info")
public class BountyBunterInfoPost extends BaseAsyPost<BountyBunterInfoResult> {

    public BountyBunterInfoPost(AsyCallBack<BountyBunterInfoResult> back) {
        super(back);
    }

    @Override
    protected BountyBunterInfoResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Copies the reply's message into TOAST, or an empty string when the key is absent.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            // The whole reply text is mapped, not a nested node; null comes back if mapping fails.
            return JsonUtil.parseJsonToBean(o.toString(), BountyBunterInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
