/*
 * Requests one page of limited-time activity goods, with a page number and an interval id, and
 * maps the response into a LimitGoodIndexResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.LimitGoodIndexResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("limit_activity/index")
public class LimitIndexGoodListPost extends BaseAsyPost<LimitGoodIndexResult> {
    public LimitIndexGoodListPost(AsyCallBack<LimitGoodIndexResult> back) {
        super(back);
    }

    /**
     * No initializer, so the page is 0 until a caller assigns one.
     */
    public int page;
    public String limit_interval_id;

    @Override
    protected LimitGoodIndexResult parser(JSONObject o) throws Exception {
        // Declared before the try so it can be returned after the catch; it keeps its null start
        // value if mapping throws.
        LimitGoodIndexResult limitGoodIndexResult = null;

        // Unlike most parsers in this package, nothing follows this call to copy the response
        // message into TOAST.
        super.parser(o);

        try {
            limitGoodIndexResult = JsonUtil.parseJsonToBean(o.toString(), LimitGoodIndexResult.class);
        } catch (Exception e) {
            // The exception is only printed, so a failed mapping reaches the return below with the
            // variable still null.
            e.printStackTrace();
        }
        return limitGoodIndexResult;
    }
}
