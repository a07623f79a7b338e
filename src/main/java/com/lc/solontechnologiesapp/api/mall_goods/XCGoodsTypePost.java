/*
 * Requests goods categories for a given label and parses the reply into a ClassifyResult. The
 * parser runs the base parser, stores the message in TOAST, then converts the JSON. Any conversion
 * error is printed and null is returned.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.ClassifyResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//商品分类


@HttpFiltration({})
@HttpInlet("goods/xc_goodstype")
public class XCGoodsTypePost extends BaseAsyPost<ClassifyResult> {
    /**
     * 分类标识
     */
    public String label;


    public XCGoodsTypePost(AsyCallBack<ClassifyResult> callBack) {
        super(callBack);
    }

    @Override
    protected ClassifyResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // optString gives an empty string when the message is missing, so TOAST is never null.
        TOAST = jsonObject.optString(HttpCodes.MSG);
        try {
            ClassifyResult classifyResult = JsonUtil.parseJsonToBean(jsonObject.toString(), ClassifyResult.class);
            return classifyResult;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when conversion threw, so callers receive null.
        return null;
    }
}
