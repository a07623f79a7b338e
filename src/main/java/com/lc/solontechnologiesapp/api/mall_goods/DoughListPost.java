/*
 * Requests a page of the user's group-buy orders, filtered by status and a search title, and maps
 * the reply into DoughOrderListResult with the message kept in TOAST.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.DoughOrderListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Pink/index")
public class DoughListPost extends BaseAsyPostForm<DoughOrderListResult> {

    public int page = 1;

    /**
     * Defaults to "0", which the comment lists as all orders; values 1 to 4 narrow the list.
     */
    public String status = "0";//0 全部 1 取货中 2组队成功 3 待成团 4组团失败
    /**
     * Empty by default rather than null.
     */
    public String search_title = "";

    public DoughListPost(AsyCallBack<DoughOrderListResult> back) {
        super(back);
    }

    /**
     * A mapping exception is printed and null is returned after TOAST is set.
     */
    @Override
    protected DoughOrderListResult parser(JSONObject object) throws Exception {
        super.parser(object);
        TOAST=object.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(object.toString(), DoughOrderListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
