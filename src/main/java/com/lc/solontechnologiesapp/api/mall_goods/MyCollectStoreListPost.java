/*
 * Requests one page of favourited stores through the GET-style base class, mapping into the same
 * MyCollectListResult type the goods favourites request uses.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyGet;
import com.lc.solontechnologiesapp.httpresult.MyCollectListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 我的店铺收藏列表
 */
@HttpInlet("collect/store")
public class MyCollectStoreListPost extends BaseAsyGet<MyCollectListResult> {
    public MyCollectStoreListPost(AsyCallBack<MyCollectListResult> back) {
        super(back);
    }

    /**
     * Starts at 1, so an untouched request asks for the first page; this class never changes it.
     */
    public int page = 1;

    @Override
    protected MyCollectListResult parser(JSONObject o) throws Exception {
        // No TOAST is set after this call, so only the base parser handles the message.
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), MyCollectListResult.class);
        } catch (Exception e) {
            // Any mapping exception is printed here, and the method continues to return null.
            e.printStackTrace();
        }
        return null;
    }
}
