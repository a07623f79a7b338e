// Stand-in for the shop's server: after-sale. The form's data (user_order/shouhoulist), applying
// (user_order/shouhouorder), the list and detail (shouhouorder_list, shouhouorder_detail), the
// return shipment (user_order/sumbit_express_info, and ReturnConfirmedPost at the bare root, routed
// here by WalletApi) and cancelling (refund/cancel).
//
// The shop's side has no screen, so the server acts for it: a refund-only request (return_type 0,
// goods not received) is approved and refunded at once; a return (return_type 1) is approved at
// once (th_status 2, with the store's return address), and when the buyer submits the return
// shipment the shop takes the goods back and refunds (th_status 4). Money goes back to the balance
// when the order was paid from it, else by the way it was paid (outside).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AfterSaleApi {
    /** One after-sale request. return_type "0" refund only (status 0 待处理, 1 退款成功, 2 退款失败),
     * "1" return and refund (th_status 1 待处理, 2 同意退货, 3 退款处理中, 4 已退款, 5 已拒绝). */
    static final class Refund {
        long id, orderId;
        String sn, orderSn, returnType, reason, explain, vouchers, storeId;
        /** Order line id → count. */
        final Map<Long, Integer> lines = new LinkedHashMap<>();
        long amount;
        String status = "0", thStatus = "";
        String thRemark = "", thFiles = "", expressName = "", expressValue = "", expressNumber = "";
        String createTime, updateTime;
    }

    private final Store store;

    AfterSaleApi(ShopServer s) {
        store = s.store();
        s.route("user_order/shouhoulist", this::form);
        s.route("user_order/shouhouorder", this::apply);
        s.route("user_order/shouhouorder_list", this::list);
        s.route("user_order/shouhouorder_detail", this::detail);
        s.route("user_order/sumbit_express_info", this::submitExpress);
        s.route("refund/cancel", this::cancel);
        s.counter("sh_count", u -> {
            int n = 0;
            for (Refund r : refunds(u)) if (inProgress(r)) n++;
            return n;
        });
    }

    @SuppressWarnings("unchecked")
    static List<Refund> refunds(User u) {
        return u.state("refunds", ArrayList::new);
    }

    private static boolean inProgress(Refund r) {
        return "0".equals(r.returnType) ? "0".equals(r.status) : "1".equals(r.thStatus) || "2".equals(r.thStatus)
                || "3".equals(r.thStatus);
    }

    private static Refund refund(User u, String id) {
        for (Refund r : refunds(u)) if (String.valueOf(r.id).equals(id)) return r;
        throw ApiError.fail("售后单不存在");
    }

    private static OrderApi.Order orderOf(User u, Refund r) {
        for (OrderApi.Order o : OrderApi.orders(u)) if (o.id == r.orderId) return o;
        throw ApiError.fail("订单不存在");
    }

    private static OrderApi.Line line(OrderApi.Order o, long id) {
        for (OrderApi.Line l : o.lines) if (l.id == id) return l;
        return null;
    }

    private static boolean shipped(OrderApi.Order o) {
        return OrderApi.WAIT_TAKE.equals(o.status) || OrderApi.WAIT_EVALUATE.equals(o.status)
                || OrderApi.FINISHED.equals(o.status);
    }

    private static OrderApi.Order refundable(User u, String orderId) {
        OrderApi.Order o = OrderApi.order(u, orderId);
        if (!o.paid || OrderApi.WAIT_PAY.equals(o.status) || OrderApi.CANCELED.equals(o.status)) {
            throw ApiError.fail("该订单暂不能申请售后");
        }
        return o;
    }

    /** Money already promised to the order's other after-sale requests. */
    private static long claimed(User u, OrderApi.Order o) {
        long n = 0;
        for (Refund r : refunds(u)) if (r.orderId == o.id) n += r.amount;
        return n;
    }

    /** A line's share of what was paid for the order (goods prices weighted; freight included). */
    private static long share(OrderApi.Order o, OrderApi.Line l, int n) {
        return o.goods == 0 ? 0 : l.price * n * o.money / o.goods;
    }

    // --- endpoints -----------------------------------------------------------------------------

    /** user_order/shouhoulist: goods_order_id; goods rows with what is still refundable, reasons, types. */
    private Object form(Req req) {
        User u = req.user();
        OrderApi.Order o = refundable(u, req.need("goods_order_id", "订单不存在"));
        List<Object> rows = new ArrayList<>();
        long total = 0;
        String storeId = null;
        for (OrderApi.Line l : o.lines) {
            int left = l.number - l.refunded;
            if (left <= 0) continue;
            if (storeId == null) storeId = l.storeId;
            long price = share(o, l, left);
            total += price;
            rows.add(Json.obj("goods_order_goods_id", String.valueOf(l.id), "title", l.title, "cover_url", l.picurl,
                    "attr_detail", l.attrText, "goods_money", OrderApi.money(l.price), "goods_num", String.valueOf(left),
                    "max_refund_num", left, "refund_price", OrderApi.money(price)));
        }
        List<Object> types = new ArrayList<>();
        types.add(Json.obj("title", "未收到货", "val", "0"));
        if (shipped(o)) types.add(Json.obj("title", "已收到货", "val", "1"));
        OrderApi.Line first = o.first();
        return Json.obj("info", Json.obj("kind_num", String.valueOf(o.lines.size()), "goods_title", first.title,
                        "goods_picurl", first.picurl, "goods_num", String.valueOf(o.count())),
                "reason", Json.strs(OrderApi.rules(store), "refund_reasons"), "return_type", types, "list", rows,
                "refund_price", OrderApi.money(Math.min(total, o.money - claimed(u, o))),
                "business_list_id", storeId == null ? first.storeId : storeId);
    }

    /**
     * user_order/shouhouorder: goods_order_goods_id (the order id), goods_order_goods_param
     * ([{goods_order_goods_id, number}]), return_type, refund_reason, refund_explain, refund_voucher.
     */
    private Object apply(Req req) {
        User u = req.user();
        OrderApi.Order o = refundable(u, req.need("goods_order_goods_id", "订单不存在"));
        String type = req.need("return_type", "请选择货物状态");
        if (!"0".equals(type) && !"1".equals(type)) throw ApiError.fail("请选择货物状态");
        if ("1".equals(type) && !shipped(o)) throw ApiError.fail("订单尚未发货，请选择未收到货");
        String reason = req.need("refund_reason", "请选择申请原因");
        String explain = req.need("refund_explain", "请填写备注说明");
        JsonArray rows;
        try {
            rows = JsonParser.parseString(req.need("goods_order_goods_param", "请选择退货商品")).getAsJsonArray();
        } catch (RuntimeException e) {
            if (e instanceof ApiError) throw e;
            throw ApiError.fail("请选择退货商品");
        }
        Refund r = new Refund();
        int units = 0;
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            int n = Json.num(row, "number");
            if (n <= 0) continue;
            OrderApi.Line l = line(o, Long.parseLong(Json.str(row, "goods_order_goods_id", "0")));
            if (l == null) throw ApiError.fail("商品不在该订单中");
            if (n > l.number - l.refunded) throw ApiError.fail("最多可退" + (l.number - l.refunded) + "件");
            // a return goes back to the store that sold the returned goods
            if (r.storeId == null) r.storeId = l.storeId;
            r.lines.merge(l.id, n, Integer::sum);
            units += n;
        }
        if (units == 0) throw ApiError.fail("请选择退货商品");
        int left = 0;
        long amount = 0;
        for (OrderApi.Line l : o.lines) {
            left += l.number - l.refunded - r.lines.getOrDefault(l.id, 0);
            if (r.lines.containsKey(l.id)) amount += share(o, l, r.lines.get(l.id));
        }
        long open = o.money - claimed(u, o);
        r.amount = left == 0 ? open : Math.min(amount, open);
        for (OrderApi.Line l : o.lines) l.refunded += r.lines.getOrDefault(l.id, 0);
        r.id = store.nextId("refund");
        r.sn = "TK" + o.sn + String.format("%02d", r.id % 100);
        r.orderId = o.id;
        r.orderSn = o.sn;
        r.returnType = type;
        r.reason = reason;
        r.explain = explain;
        r.vouchers = req.param("refund_voucher", "");
        r.createTime = store.now();
        r.updateTime = r.createTime;
        refunds(u).add(0, r);
        if ("0".equals(type)) {
            refunded(store, u, r);
            return Reply.msg("申请成功，退款已原路退回");
        }
        r.thStatus = "2";
        return Reply.msg("申请成功，商家已同意退货，请寄回商品并填写退货信息");
    }

    /** The shop refunds: the money goes back and a fully refunded order ends as cancelled. */
    private static void refunded(Store store, User u, Refund r) {
        OrderApi.Order o = orderOf(u, r);
        if ("0".equals(r.returnType)) r.status = "1";
        else r.thStatus = "4";
        r.updateTime = store.now();
        OrderApi.refundMoney(store, u, o, r.amount, "售后退款 " + r.sn);
        boolean all = true;
        for (OrderApi.Line l : o.lines) all &= l.refunded >= l.number;
        if (all) {
            o.status = OrderApi.CANCELED;
            o.statusDes = "已退款";
        }
    }

    /** user_order/shouhouorder_list: page. */
    private Object list(Req req) {
        User u = req.user();
        List<Object> items = new ArrayList<>();
        for (Refund r : refunds(u)) {
            OrderApi.Line l = line(orderOf(u, r), r.lines.keySet().iterator().next());
            items.add(Json.obj("order_goods_refund_id", String.valueOf(r.id), "goods_picurl", l.picurl,
                    "goods_title", l.title, "return_type", r.returnType, "status", r.status, "th_status", r.thStatus));
        }
        return Json.page(items, req.intParam("page", 1), HomeApi.perPage(req, store));
    }

    /** user_order/shouhouorder_detail: order_goods_refund_id. */
    private Object detail(Req req) {
        User u = req.user();
        Refund r = refund(u, req.need("order_goods_refund_id", "售后单不存在"));
        OrderApi.Order o = orderOf(u, r);
        OrderApi.Line first = line(o, r.lines.keySet().iterator().next());
        int num = 0;
        long goodsTotal = 0;
        for (Map.Entry<Long, Integer> e : r.lines.entrySet()) {
            num += e.getValue();
            goodsTotal += line(o, e.getKey()).price * e.getValue();
        }
        boolean done = "1".equals(r.status) || "4".equals(r.thStatus);
        JsonObject shop = store.find("stores", "id", r.storeId);
        Map<String, Object> m = Json.obj("business_list_id", r.storeId, "create_time", r.createTime,
                "order_goods_refund_id", String.valueOf(r.id), "order_goods_refund_number", r.sn,
                "goods_picurl", first.picurl, "goods_title", first.title, "kind_num", String.valueOf(r.lines.size()),
                "reason", r.reason, "return_reason", r.reason, "refund_amount", OrderApi.money(r.amount),
                "return_type", r.returnType, "total_num", String.valueOf(num),
                "status", "0".equals(r.returnType) ? r.status : r.thStatus,
                "goods", Json.obj("id", first.goodsId, "status", done ? 2 : 1, "title", first.title,
                        "unit_price", OrderApi.money(first.price), "cover_url", first.picurl, "num", String.valueOf(num),
                        "total_price", OrderApi.money(goodsTotal)),
                "refund", Json.obj("id", String.valueOf(r.id), "order_sn", r.orderSn, "refund_sn", r.sn,
                        "refund_amount", OrderApi.money(r.amount), "refund_reason", r.reason, "created_at", r.createTime,
                        "updated_at", r.updateTime));
        if ("1".equals(r.returnType)) {
            m.put("th_name", Json.str(shop, "title", "售后服务中心"));
            m.put("th_mobile", Json.str(shop, "phone", ""));
            m.put("th_address", Json.str(shop, "province", "") + Json.str(shop, "city", "") + Json.str(shop, "area", "")
                    + Json.str(shop, "address", ""));
        }
        return m;
    }

    /** A return (th_status 2) goes back to the shop, which takes it and refunds. */
    private static Reply shippedBack(Store store, User u, Refund r) {
        if (!"1".equals(r.returnType) || !"2".equals(r.thStatus)) throw ApiError.fail("当前售后状态不能提交退货信息");
        refunded(store, u, r);
        return Reply.msg("提交成功，商家已收货并退款");
    }

    /** user_order/sumbit_express_info: order_goods_refund_id, th_remark, th_multiple_file. */
    private Object submitExpress(Req req) {
        User u = req.user();
        Refund r = refund(u, req.need("order_goods_refund_id", "售后单不存在"));
        String remark = req.need("th_remark", "请填写备注说明");
        Reply out = shippedBack(store, u, r);
        r.thRemark = remark;
        r.thFiles = req.param("th_multiple_file", "");
        return out;
    }

    /** ReturnConfirmedPost at the root: order_goods_refund_id, express_name, express_value, express_number. */
    static Object returnConfirmed(Req req, User u) {
        Refund r = refund(u, req.param("order_goods_refund_id"));
        String name = req.param("express_name", req.param("express_value", ""));
        if (name.isEmpty()) throw ApiError.fail("请选择物流公司");
        String number = req.need("express_number", "请输入物流单号");
        Reply out = shippedBack(req.store, u, r);
        r.expressName = name;
        r.expressValue = req.param("express_value", "");
        r.expressNumber = number;
        return out;
    }

    /** refund/cancel: order_sn, order_goods_id (the after-sale id); a return not yet shipped back. */
    private Object cancel(Req req) {
        User u = req.user();
        Refund r = refund(u, req.need("order_goods_id", "售后单不存在"));
        String sn = req.param("order_sn", "");
        if (!sn.isEmpty() && !"null".equals(sn) && !sn.equals(r.orderSn)) throw ApiError.fail("售后单不存在");
        if (!"1".equals(r.returnType) || !("1".equals(r.thStatus) || "2".equals(r.thStatus))) {
            throw ApiError.fail("当前售后状态不能取消");
        }
        OrderApi.Order o = orderOf(u, r);
        for (Map.Entry<Long, Integer> e : r.lines.entrySet()) line(o, e.getKey()).refunded -= e.getValue();
        refunds(u).remove(r);
        return Reply.msg("售后申请已取消");
    }
}
