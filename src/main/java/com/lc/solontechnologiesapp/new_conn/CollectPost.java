/*
 * POST to Goods/attention_goods with store, goods, type and cancel fields, parsed into a
 * BaseDataResult. Unlike the form posts, it leaves TOAST to super.parser.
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
 * 描述: 收藏
 */
@HttpFiltration({})
@HttpInlet("Goods/attention_goods")
public class CollectPost extends BaseAsyPost<BaseDataResult> {
    public String store_id;
    public String goods_id;
    public int type;
    // Starts at 1 here, whereas UnCollectPost leaves the same field at the int default of 0. This
    // is the only default that differs between the two requests to the same endpoint.
    public int cancel = 1;

    public CollectPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);

        BaseDataResult baseDataResult = null;
        // The whole reply is converted to BaseDataResult. On any exception, the trace is printed
        // and null is returned.
        try {
            baseDataResult = JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseDataResult;
    }
}
