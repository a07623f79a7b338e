/*
 * POST to Goods/attention_goods with the same fields as CollectPost, so the two requests differ
 * only in their default value of cancel. The reply is parsed into a BaseDataResult without setting
 * TOAST here.
 */
package com.lc.solontechnologiesapp.new_conn;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 描述: 取消收藏
 */
@HttpFiltration({})
@HttpInlet("Goods/attention_goods")
public class UnCollectPost extends BaseAsyPost<BaseDataResult> {
    public String store_id;
    public String goods_id;
    public int type;
    // Left at the int default of 0 unless the caller sets it, while CollectPost starts the same
    // field at 1.
    public int cancel;

    public UnCollectPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);

        BaseDataResult baseDataResult = null;
        // On any parse exception, the trace is printed and null is returned to the callback.
        try {
            baseDataResult = JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseDataResult;
    }
}
