/*
 * Cancels followed goods whose ids are in goods_attention_ids and maps the reply into a
 * BaseDataResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("goods/attention_goods_cancel")
public class CancelCollectedPost extends BaseAsyPost<BaseDataResult> {

    /**
     * One String carries the ids; the class does not split or check them.
     */
    public String goods_attention_ids;

    public CancelCollectedPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        // TOAST is not assigned here, and a mapping failure returns null.
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
