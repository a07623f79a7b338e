/*
 * Places an order from either direct-purchase goods or cart ids, with payment channel, address,
 * coupon, points and optional invoice details. It maps the reply into ConfirmOrderResult, and the
 * reply's msg text goes into TOAST before mapping.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.ConfirmOrderResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet("order/confirm")
public class ConfirmOrderPost extends BaseAsyPost<ConfirmOrderResult> {

    public String pay_channel;//1=微信 2=现金支付
    public String order_way;//订单头
    public String address_id;//用户地址id ，当不是自提订单时需要传，否则不需要传
    public String goods_param;//商品参数json数据
    // Cart ids joined by commas, so carts 12 and 15 become "12,15"; used when order_type is 1.
    public String id_set;//购物车id组，以 , 拼接，订单来源为购物车
    public String order_type; //0立即购买1购物车购买
    public String user_coupon_id;//优惠卷id
    public String integral;//积分抵扣金额(传积分就行)
    public String way;//下单方法 1为发票下单方法
    // As an int, this defaults to 0 when unset, while the String fields stay null. To request an
    // invoice, set it to 1 and fill in the invoice fields below.
    public int is_kai;//是否订单中需要发票 1 需要
    public String rise;//开票抬头类型（个人/公司）个人：personal  公司：company
    // Per the field comments, this is required together with bank and account when the header type
    // is company.
    public String rise_name;//开票收抬头名称  发票抬头类型为企业必须传
    public String bank;//开户银行  发票抬头类型为企业必须传
    public String account;//银行账户  发票抬头类型为企业必须传
    public String k_id;//发票型名
    public String invoice_type;//发票抬头类型  个人personal  企业 company
    public String taxer_number;//纳税人编号
    public String reg_address;//注册地址
    public String phone;//电话号码
    public String content;//自提信息

    public ConfirmOrderPost(AsyCallBack<ConfirmOrderResult> back) {
        super(back);
    }

    // Mapping errors are printed and swallowed, and null is returned.
    @Override
    protected ConfirmOrderResult parser(JSONObject object) throws Exception {
        super.parser(object);
        TOAST = object.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(object.toString(), ConfirmOrderResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
