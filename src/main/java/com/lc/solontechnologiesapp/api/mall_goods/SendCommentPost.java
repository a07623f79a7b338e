/*
 * Sends a product review and reads back a generic BaseDataResult. The review carries a grade, the
 * order id, the product id, pictures and text. The parser runs the base parser, stores the reply's
 * message in TOAST, then converts the whole JSON. A conversion error is printed and yields null
 * rather than propagating.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 商品评价接口
 */
@HttpInlet("goods_evaluate/gappraise")
@HttpFiltration({})
public class SendCommentPost extends BaseAsyPost<BaseDataResult> {

    // Rating given in the review, held as text.
    public String grade;
    public String goods_order_id;
    public String goods_id;//商品id
    // Pictures for the review, held in one string.
    public String picarr;//评论图片
    public String content;//评论的内容

    public SendCommentPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        TOAST = jsonObject.optString(HttpCodes.MSG);
        try {
            BaseDataResult result = JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
