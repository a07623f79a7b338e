/*
 * Submits return shipping information for a refund request and reads back a generic
 * BaseDataResult. The parser runs the base parser, keeps the reply message in TOAST and converts
 * the JSON. Any conversion error is printed and null is returned instead.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 提交快递信息
 */
@HttpInlet("user_order/sumbit_express_info")
public class SubmitExpressInfoPost extends BaseAsyPost<BaseDataResult> {
    /**
     * Id of the refund request this shipping information belongs to.
     */
    public String order_goods_refund_id;
    /**
     * Files attached to the submission, held in one string.
     */
    public String th_multiple_file;
    public String th_remark;

    public SubmitExpressInfoPost(AsyCallBack<BaseDataResult> callBack) {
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
