/*
 * Defines a request with no parameter fields that fetches the goods classification list and maps
 * it into a ClassifyResult; the filtration annotation carries an empty array.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.ClassifyResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet("goods/goodstype")
public class HomeClassifyPost extends BaseAsyPost<ClassifyResult> {
    public HomeClassifyPost(AsyCallBack<ClassifyResult> back) {
        super(back);
    }

    // Calls the base parser first, then copies the message into TOAST, then maps the body; each
    // step reads the same JSONObject, and none of them changes it.
    @Override
    protected ClassifyResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // optString never returns null, so after this line TOAST holds either the response message
        // or an empty string.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), ClassifyResult.class);
        } catch (Exception e) {
            // Exceptions from JsonUtil stop here; the caller gets null instead of a
            // ClassifyResult.
            e.printStackTrace();
        }
        return null;
    }
}
