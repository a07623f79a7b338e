/*
 * Deletes browsing-history records in one request and maps the reply into a BaseDataResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Goods/record_goods_cancel")
public class DelViewHistoryPost extends BaseAsyPost<BaseDataResult> {

    /**
     * Several record ids joined by commas, so records 3 and 7 become "3,7"; a single id is sent as
     * is.
     */
    public String record_goods_ids;//浏览记录id，以 , 拼接


    public DelViewHistoryPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    /**
     * Any mapping exception is printed and null is returned; no TOAST is set.
     */
    @Override
    protected BaseDataResult parser(JSONObject object) throws Exception {
        super.parser(object);
        try {
            return JsonUtil.parseJsonToBean(object.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
