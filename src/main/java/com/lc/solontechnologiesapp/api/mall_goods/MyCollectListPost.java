/*
 * Requests one page of favourited goods through the GET-style base class and maps the reply into a
 * MyCollectListResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyGet;
import com.lc.solontechnologiesapp.httpresult.MyCollectListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 商品收藏列表
 */
@HttpInlet("goods/attention_goods_list")
public class MyCollectListPost extends BaseAsyGet<MyCollectListResult> {
    public MyCollectListPost(AsyCallBack<MyCollectListResult> back) {
        super(back);
    }

    /**
     * Starts at 1; callers raise it to load later pages, and this class never changes it.
     */
    public int page = 1;

    @Override
    protected MyCollectListResult parser(JSONObject o) throws Exception {
        // Only the base parser touches the response before mapping; this class sets no TOAST of
        // its own.
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), MyCollectListResult.class);
        } catch (Exception e) {
            // Exceptions thrown while mapping are printed, not propagated, and the method then
            // yields null.
            e.printStackTrace();
        }
        return null;
    }
}
