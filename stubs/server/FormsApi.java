// Stand-in for the shop's server: forms. Feedback (report/...), store onboarding
// (business_list/update_show, business_list/update), config texts (info/info_view2), cooperation
// requests (Cooperate/index), messages (feedback/feedback) and online consultations for an order
// (inquiries/...; the consultation page is inquiries/view).
//
// The consultation fee is paid outside (WeChat, Alipay), for which inquiries/payment only issues the
// parameters, or from the balance on the cashier (Shop/processingpay in OrderApi).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FormsApi {
    /** Store onboarding review states (is_verify). */
    static final int NOT_SUBMITTED = 0, REVIEWING = 1;
    /** Consultation pay_status: 0 unpaid, 1 paid, -1 refunded; status: 0 in progress, -1 closed. */
    static final int UNPAID = 0, PAID = 1;

    private final Store store;
    private final Catalog catalog;

    FormsApi(ShopServer s) {
        store = s.store();
        catalog = s.catalog();
        s.route("report/type", req -> Json.strs(store.data, "feedback_types"));
        s.route("report/save", this::feedback);
        s.route("business_list/update_show", this::businessShow);
        s.route("business_list/update", this::businessUpdate);
        s.route("info/info_view2", this::configText);
        s.route("Cooperate/index", this::cooperate);
        s.route("feedback/feedback", this::message);
        s.route("inquiries/create", this::inquiryCreate);
        s.route("inquiries/info", this::inquiryInfo);
        s.route("inquiries/payment", this::inquiryPayment);
        s.route("inquiries/view", this::inquiryPage);
    }

    private static List<String> split(String s) {
        List<String> list = new ArrayList<>();
        if (s != null) for (String p : s.split(",")) if (!p.trim().isEmpty()) list.add(p.trim());
        return list;
    }

    // --- feedback and messages -------------------------------------------------------------------

    /** type (one of report/type), intro, pic_arr (comma list, up to 3), mobile (optional). */
    private Object feedback(Req req) {
        User u = req.user();
        String type = req.need("type", "请选择反馈类型");
        if (!Json.strs(store.data, "feedback_types").contains(type)) throw ApiError.fail("请选择反馈类型");
        String intro = req.need("intro", "请输入反馈内容");
        List<String> pics = split(req.param("pic_arr"));
        if (pics.size() > 3) throw ApiError.fail("最多上传3张图片");
        List<Map<String, Object>> list = u.state("feedback", ArrayList::new);
        list.add(0, Json.obj("id", String.valueOf(store.nextId("feedback")), "type", type, "intro", intro,
                "pic_arr", pics, "mobile", req.param("mobile", u.mobile), "create_time", store.now()));
        return Reply.msg("感谢您的反馈");
    }

    /** content: a message to the platform. */
    private Object message(Req req) {
        User u = req.user();
        String content = req.need("content", "请输入留言内容");
        if (content.length() > 500) throw ApiError.fail("留言不能超过500字");
        List<Map<String, Object>> list = u.state("messages", ArrayList::new);
        list.add(0, Json.obj("id", String.valueOf(store.nextId("message")), "content", content, "create_time", store.now()));
        return Reply.msg("留言成功");
    }

    /** info_id: {info_id, title, intro, content} of data.json "info". */
    private Object configText(Req req) {
        JsonObject info = store.find("info", "info_id", req.param("info_id", ""));
        if (info == null) throw ApiError.fail("内容不存在");
        return info;
    }

    /** mobile, remark, picurl (the licence photo). */
    private Object cooperate(Req req) {
        User u = req.user();
        String mobile = AccountApi.mobile(req);
        String remark = req.need("remark", "请输入备注");
        String pic = req.need("picurl", "请上传营业执照");
        List<Map<String, Object>> list = u.state("cooperations", ArrayList::new);
        list.add(0, Json.obj("id", String.valueOf(store.nextId("cooperate")), "mobile", mobile, "remark", remark,
                "picurl", pic, "status", "0", "create_time", store.now()));
        return Reply.msg("提交成功，我们会尽快与您联系");
    }

    // --- store onboarding ------------------------------------------------------------------------

    private static Map<String, Object> business(User u) {
        return u.state("business", () -> Json.obj("is_verify", NOT_SUBMITTED));
    }

    /** {info (the application; is_verify 0 before one), goods_type (the categories: goods_type_id, title)}. */
    private Object businessShow(Req req) {
        User u = req.user();
        List<Object> types = new ArrayList<>();
        for (JsonObject c : catalog.topCategories()) types.add(Json.obj("goods_type_id", Json.str(c, "id"), "title", Json.str(c, "title")));
        return Json.obj("info", business(u), "goods_type", types);
    }

    /**
     * business_list_id (empty for the first), title, logo, type_id, region (codes and names),
     * address, phone, enterprise_license, authorization (comma list), electronic_seal (optional),
     * permit: kept and put under review (1).
     */
    private Object businessUpdate(Req req) {
        User u = req.user();
        if (u.isVerify != ProfileApi.VERIFIED) throw ApiError.fail("请先完成实名信息认证");
        Map<String, Object> b = business(u);
        String id = req.param("business_list_id", "");
        if (!id.isEmpty() && !id.equals(b.get("business_list_id"))) throw ApiError.fail("店铺信息不存在");
        String title = req.need("title", "请输入店铺名称");
        String logo = req.need("logo", "请上传店铺logo");
        JsonObject type = store.find("categories", "id", req.need("type_id", "请选择经营类目"));
        if (type == null) throw ApiError.fail("请选择经营类目");
        JsonObject[] region = AddressApi.region(store, req.param("prov_code"), req.param("city_code"), req.param("area_code"));
        if (region == null) throw ApiError.fail("请选择所在地区");
        String address = req.need("address", "请输入详细地址");
        String phone = req.need("phone", "请输入联系电话");
        if (!phone.matches("1[3-9]\\d{9}")) throw ApiError.fail("手机号格式错误");
        String license = req.need("enterprise_license", "请上传营业执照");
        List<String> auth = split(req.param("authorization"));
        if (auth.isEmpty()) throw ApiError.fail("请上传授权书");
        String permit = req.need("permit", "请上传许可证");
        if (id.isEmpty()) b.put("business_list_id", String.valueOf(store.nextId("business")));
        b.put("is_verify", REVIEWING);
        b.put("verify_reason", "");
        b.put("title", title);
        b.put("logo", logo);
        b.put("type_id", Json.str(type, "id"));
        b.put("type_title", Json.str(type, "title"));
        AddressApi.putRegion(b, region);
        b.put("address", address);
        b.put("phone", phone);
        b.put("enterprise_license", license);
        b.put("authorization", auth);
        b.put("electronic_seal", req.param("electronic_seal", ""));
        b.put("permit", permit);
        b.put("update_time", store.now());
        return Reply.msg("提交成功，请等待审核");
    }

    // --- consultations ---------------------------------------------------------------------------

    static List<Map<String, Object>> inquiries(User u) {
        return u.state("inquiries", ArrayList::new);
    }

    static Map<String, Object> inquiry(User u, String orderSn) {
        for (Map<String, Object> i : inquiries(u)) if (i.get("order_sn").equals(orderSn)) return i;
        return null;
    }

    /** InquiriesCreateResult.ResultData of a consultation. */
    private static Map<String, Object> shape(Map<String, Object> i) {
        return Json.obj("id", i.get("id"), "order_sn", i.get("order_sn"), "inq_url", i.get("inq_url"), "amount", i.get("amount"),
                "refund_reason", i.get("refund_reason"), "pay_status", i.get("pay_status"), "status", i.get("status"),
                "img_url", i.get("img_url"));
    }

    /**
     * order_sn (one of the user's orders), patient_id, zz (symptoms), has_used, is_allergy,
     * is_fall (1/0), source: one consultation per order; asking again answers the one there is.
     */
    private Object inquiryCreate(Req req) {
        User u = req.user();
        String sn = req.need("order_sn", "订单号不能为空");
        OrderApi.orderBySn(u, sn);
        Map<String, Object> i = inquiry(u, sn);
        if (i != null) return shape(i);
        Map<String, Object> patient = AddressApi.patient(u, req.need("patient_id", "请选择用药人"));
        String zz = req.need("zz", "请选择症状");
        i = new LinkedHashMap<>();
        for (String[] q : new String[][]{{"has_used", "请选择是否使用过此类药品"}, {"is_allergy", "请选择是否有过敏史"},
                {"is_fall", "请选择是否有不良反应"}}) {
            String v = req.need(q[0], q[1]);
            if (!"0".equals(v) && !"1".equals(v)) throw ApiError.fail(q[1]);
            i.put(q[0], v);
        }
        String id = String.valueOf(store.nextId("inquiry"));
        i.put("id", id);
        i.put("order_sn", sn);
        i.put("patient_id", patient.get("id"));
        i.put("zz", zz);
        i.put("source", req.param("source", "1"));
        i.put("amount", Json.money(Json.dbl(store.data, "inquiry_fee")));
        i.put("pay_status", UNPAID);
        i.put("status", 0);
        i.put("refund_reason", "");
        i.put("img_url", "");
        i.put("inq_url", req.url("interfaces/inquiries/view?order_sn=" + sn + "&id=" + id));
        i.put("create_time", store.now());
        inquiries(u).add(i);
        return shape(i);
    }

    /** order_sn: {has_rx, patient {name, id_card}, order}. */
    private Object inquiryInfo(Req req) {
        User u = req.user();
        Map<String, Object> i = inquiry(u, req.need("order_sn", "订单号不能为空"));
        if (i == null) throw ApiError.fail("问诊单不存在");
        Map<String, Object> p = AddressApi.patient(u, String.valueOf(i.get("patient_id")));
        return Json.obj("has_rx", 0, "patient", Json.obj("name", p.get("name"), "id_card", p.get("id_card")),
                "order", shape(i));
    }

    /** order_sn, pay_type (1 WeChat, 2 Alipay): the parameters of that SDK for the fee. */
    private Object inquiryPayment(Req req) {
        User u = req.user();
        Map<String, Object> i = inquiry(u, req.need("order_sn", "订单号不能为空"));
        if (i == null) throw ApiError.fail("问诊单不存在");
        if ((int) i.get("pay_status") != UNPAID) throw ApiError.fail("该问诊单无需支付");
        String tradeNo = "WZ" + i.get("order_sn") + "_" + i.get("id");
        int type = req.intParam("pay_type", 0);
        if (type == 1) return OrderApi.wxParams(store, tradeNo);
        if (type == 2) return OrderApi.aliParams(req, store, tradeNo, String.valueOf(i.get("amount")), "在线问诊");
        throw ApiError.fail("请选择支付方式");
    }

    /** order_sn, id: the consultation page (inq_url). */
    private Object inquiryPage(Req req) {
        for (User u : store.users()) {
            Map<String, Object> i = inquiry(u, req.param("order_sn", ""));
            if (i == null || !i.get("id").equals(req.param("id"))) continue;
            Map<String, Object> p = AddressApi.patient(u, String.valueOf(i.get("patient_id")));
            String state = (int) i.get("pay_status") == PAID ? "问诊进行中，请等待医生接诊" : "问诊费用未支付";
            return Reply.html("<html><head><meta charset=\"utf-8\"><title>在线问诊</title></head><body>"
                    + "<h3>在线问诊</h3><p>就诊人：" + esc(p.get("name")) + "</p><p>症状：" + esc(i.get("zz"))
                    + "</p><p>" + state + "</p></body></html>");
        }
        throw ApiError.fail("问诊单不存在");
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
