/*
 * Fetches the detail of the brand named by brand_id and maps the whole reply into a
 * BrandInfoResult, or null when mapping fails.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.BrandInfoResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Brand/detail")
public class BrandInfoPost extends BaseAsyPost<BrandInfoResult> {

    public BrandInfoPost(AsyCallBack<BrandInfoResult> back) {
        super(back);
    }

    public String brand_id;

    @Override
    protected BrandInfoResult parser(JSONObject o) throws Exception {
        // TOAST is not set in this parser, so the reply's message is not copied here.
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(),BrandInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
