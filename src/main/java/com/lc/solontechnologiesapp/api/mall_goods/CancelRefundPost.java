/*
 * Cancels a refund for one ordered item, identified by order_sn and order_goods_id, and maps the
 * reply into a BaseDataResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("refund/cancel")
public class CancelRefundPost extends BaseAsyPost<BaseDataResult> {

    public String order_sn;
    public String order_goods_id;

    public CancelRefundPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // optString yields an empty string, never null, when the message key is missing.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            // Null is returned when mapping throws, so check the result before use.
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
