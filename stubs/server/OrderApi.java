// Stand-in for the shop's server: checkout and orders. Order preview and placing (order/now_confirm,
// shopping_cart/now_confirm via CartApi, order/confirm), payment parameters (wxpay/newpay,
// alipay/getOrderString), balance payment of an order or its consultation (Shop/processingpay), corporate transfer
// (user_order/duigong_*), the order list and its actions (user_order/..., order/hidden), logistics
// (user_order/wuliuorder), reviews (goods_evaluate/gappraise) and group-buy orders (Pink/index).
//
// The shop's side has no screen in the app, so this server acts for it:
// - an order is shipped as soon as it is paid or placed cash on delivery (a group-buy order once
//   its group is full); shipping writes the shipment steps, confirming receipt adds the last one;
// - a corporate-transfer proof is approved when it is uploaded, which pays the order;
// - a group that is not full when its time runs out fails: its orders are cancelled and refunded.
// Online payment (WeChat, Alipay) happens outside: the server only issues the parameters, so such
// an order stays unpaid here.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class OrderApi {
    /** Order status codes (the app's OrderStatus). */
    static final String WAIT_PAY = "0", WAIT_SEND = "1", WAIT_TAKE = "2", WAIT_EVALUATE = "5", FINISHED = "6",
            CANCELED = "7";
    /** Pay ways (the app's PayTypesData ids; "yue" is the cashier's balance). */
    static final String COD = "0", WECHAT = "1", ALIPAY = "2", CORPORATE = "3", BALANCE = "yue";

    /** One goods SKU of an order. Money in cents. */
    static final class Line {
        long id;
        String goodsId, attrId, attrText, title, picurl, storeId;
        long price;
        int number;
        /** Count refunded or under an after-sale request. */
        int refunded;
    }

    static final class Order {
        long id;
        String sn;
        /** order_type: 1 normal, 2 limited time, 3 group buy, 4 special price. */
        String type = "1";
        String way, status, statusDes = "";
        final List<Line> lines = new ArrayList<>();
        long goods, freight, coupon, integralPrice, money, refundedMoney;
        int integral, getIntegral;
        String couponId = "", name = "", mobile = "", region = "", address = "", content = "";
        Map<String, String> invoice;
        String createTime, payTime = "", shipTime = "";
        boolean paid, hidden;
        String expressName = "", expressNo = "";
        /** Shipment steps, oldest first: {time, context, status}. */
        final List<Map<String, Object>> steps = new ArrayList<>();
        int logisticsState;
        String duigongStatus = "0", duigongPic = "", duigongRemark = "";
        String pinkId = "", kId = "0", groupId = "";
        /** Last payment parameters issued (out of band). */
        Map<String, Object> prepay;

        int count() {
            int n = 0;
            for (Line l : lines) n += l.number;
            return n;
        }

        Line first() {
            return lines.get(0);
        }
    }

    private final Store store;
    private final Catalog catalog;

    OrderApi(ShopServer s) {
        store = s.store();
        catalog = s.catalog();
        s.route("order/now_confirm", req -> preview(req, false));
        s.route("shopping_cart/now_confirm", req -> preview(req, true));
        s.route("order/confirm", this::confirm);
        s.route("wxpay/newpay", this::wxPay);
        s.route("alipay/getOrderString", this::aliPay);
        s.route("Shop/processingpay", this::balancePay);
        s.route("user_order/duigong_index", this::duigongIndex);
        s.route("user_order/duigong_update", this::duigongUpdate);
        s.route("user_order/order_list", this::orderList);
        s.route("user_order/order_detail", this::orderDetail);
        s.route("user_order/goto_payorder", this::gotoPay);
        s.route("user_order/cancel_order", this::cancel);
        s.route("user_order/confirm_receipt", this::receipt);
        s.route("order/hidden", this::hide);
        s.route("user_order/wuliuorder", this::logistics);
        s.route("goods_evaluate/gappraise", this::review);
        s.route("Pink/index", this::pinkOrders);
        s.counter("wzf_count", u -> countStatus(u, WAIT_PAY));
        s.counter("dfh_count", u -> countStatus(u, WAIT_SEND));
        s.counter("dsh_count", u -> countStatus(u, WAIT_TAKE));
        s.counter("dpj_count", u -> countStatus(u, WAIT_EVALUATE));
    }

    // --- shared helpers ------------------------------------------------------------------------

    static JsonObject rules(Store s) {
        JsonElement e = s.data.get("order_rules");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static long cents(String s) {
        if (s == null || s.trim().isEmpty()) return 0;
        return new BigDecimal(s.trim().replace(",", "")).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /** Money as the app reads it: "12.50". */
    static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    @SuppressWarnings("unchecked")
    static List<Order> orders(User u) {
        return u.state("orders", ArrayList::new);
    }

    static Order order(User u, String id) {
        for (Order o : orders(u)) if (String.valueOf(o.id).equals(id) && !o.hidden) return o;
        throw ApiError.fail("订单不存在");
    }

    static Order orderBySn(User u, String sn) {
        for (Order o : orders(u)) if (o.sn.equals(sn) && !o.hidden) return o;
        throw ApiError.fail("订单不存在");
    }

    private int countStatus(User u, String status) {
        settleGroups();
        int n = 0;
        for (Order o : orders(u)) if (!o.hidden && o.status.equals(status)) n++;
        return n;
    }

    /** The user's delivery address by address_id, or the default (else first) when id is empty. */
    static JsonObject address(User u, String id) {
        List<JsonObject> list = AddressBook.list(u);
        for (JsonObject a : list) {
            if (id != null && !id.isEmpty()) {
                if (id.equals(Json.str(a, "address_id"))) return a;
            } else if (Json.num(a, "is_default") == 1) {
                return a;
            }
        }
        return (id == null || id.isEmpty()) && !list.isEmpty() ? list.get(0) : null;
    }

    // --- checkout ------------------------------------------------------------------------------

    /** What an order would be: lines and totals, computed from the catalogue and the user's state. */
    private static final class Checkout {
        final List<Line> lines = new ArrayList<>();
        final List<CartLine> cartLines = new ArrayList<>();
        long goods, freight, coupon, integralPrice, total;
        int integral, maxIntegral, num;
        String type = "1", couponId = "", pinkId = "";
        Map<String, Object> couponRef;
        JsonObject address;
    }

    private Checkout build(Req req, User u, boolean cart, String cartIds) {
        Checkout c = new Checkout();
        if (cart) {
            c.type = "1";
            for (String id : cartIds == null ? new String[0] : cartIds.split(",")) {
                if (id.trim().isEmpty()) continue;
                CartLine found = null;
                for (CartLine l : u.cart) if (String.valueOf(l.cartId).equals(id.trim())) found = l;
                if (found == null) throw ApiError.fail("购物车商品不存在，请刷新后重试");
                c.cartLines.add(found);
                JsonObject g = onSale(found.goodsId);
                JsonObject sku = catalog.sku(g, found.attrId);
                c.lines.add(line(g, sku, catalog.price(g, sku), found.number, stockOf(g, sku)));
            }
        } else {
            c.type = req.param("order_type", "1");
            JsonArray params;
            try {
                params = JsonParser.parseString(req.need("goods_param", "请选择商品")).getAsJsonArray();
            } catch (RuntimeException e) {
                if (e instanceof ApiError) throw e;
                throw ApiError.fail("商品参数错误");
            }
            for (JsonElement e : params) {
                JsonObject p = e.getAsJsonObject();
                JsonObject g = onSale(Json.str(p, "goods_id"));
                JsonObject sku = catalog.sku(g, Json.str(p, "goods_attr_id", ""));
                if (sku == null && !catalog.skus(g).isEmpty()) throw ApiError.fail("请选择商品规格");
                int n = Json.num(p, "number");
                long price = cents(Json.money(catalog.price(g, sku)));
                int stock = stockOf(g, sku);
                String goodsId = Json.str(g, "id");
                if ("2".equals(c.type)) {
                    JsonObject l = catalog.limitOf(goodsId);
                    if (l == null) throw ApiError.fail("限时抢购已结束");
                    price = cents(Json.money(catalog.activityPrice(g, sku, Json.dbl(l, "time_limit_price"))));
                    stock = Math.min(stock, Json.num(l, "limit_homenum"));
                } else if ("3".equals(c.type)) {
                    JsonObject pink = store.find("pink_activity", "goods_id", goodsId);
                    if (pink == null) throw ApiError.fail("拼团活动不存在");
                    price = cents(Json.money(catalog.activityPrice(g, sku, Json.dbl(pink, "time_pink_price"))));
                    c.pinkId = Json.str(pink, "pink_id");
                } else if ("4".equals(c.type)) {
                    JsonObject sp = catalog.specialOf(goodsId);
                    if (sp == null) throw ApiError.fail("特价活动已结束");
                    price = cents(Json.money(catalog.activityPrice(g, sku, Json.dbl(sp, "time_special_price"))));
                }
                c.lines.add(line(g, sku, price / 100.0, n, stock));
            }
        }
        if (c.lines.isEmpty()) throw ApiError.fail("请选择商品");
        for (Line l : c.lines) {
            c.goods += l.price * l.number;
            c.num += l.number;
        }
        JsonObject rules = rules(store);
        c.freight = c.goods >= cents(Json.str(rules, "free_over", "0")) ? 0 : cents(Json.str(rules, "freight", "0"));
        String couponId = req.param("user_coupon_id", "");
        if (!couponId.isEmpty() && !"-1".equals(couponId) && !"0".equals(couponId)) {
            Map<String, Object> ref = Coupons.find(u, couponId);
            if (ref == null || !Coupons.usable(store, ref, c.lines)) throw ApiError.fail("优惠券不可用");
            c.couponRef = ref;
            c.couponId = couponId;
            c.coupon = Math.min(cents(Coupons.str(ref, "price")), Coupons.base(ref, c.lines));
        }
        int proportion = proportion(store);
        long payable = c.goods + c.freight - c.coupon;
        c.maxIntegral = (int) Math.min(u.integral, payable * proportion / 100);
        c.integral = req.intParam("integral", 0);
        if (c.integral < 0) throw ApiError.fail("请输入积分");
        if (c.integral > c.maxIntegral) throw ApiError.fail("积分不足");
        c.integralPrice = (long) c.integral * 100 / proportion;
        c.total = payable - c.integralPrice;
        c.address = address(u, req.param("address_id", ""));
        return c;
    }

    static int proportion(Store s) {
        int p = Json.num(rules(s), "integral_proportion");
        return p > 0 ? p : 100;
    }

    private JsonObject onSale(String goodsId) {
        JsonObject g = catalog.goods(goodsId);
        if (g == null) throw ApiError.fail("商品不存在");
        if (Json.num(g, "status") != 1) throw ApiError.fail(Json.str(g, "title") + "已下架");
        return g;
    }

    private int stockOf(JsonObject g, JsonObject sku) {
        return sku != null ? Json.num(sku, "homenum") : catalog.stock(g);
    }

    private Line line(JsonObject g, JsonObject sku, double price, int number, int stock) {
        if (number < 1) throw ApiError.fail("请选择商品数量");
        if (number < Json.num(g, "mini_buy_num")) throw ApiError.fail("该商品" + Json.num(g, "mini_buy_num") + "件起购");
        if (number > stock) throw ApiError.fail(Json.str(g, "title") + "库存不足");
        Line l = new Line();
        l.goodsId = Json.str(g, "id");
        l.attrId = sku == null ? "" : Json.str(sku, "goods_attr_id");
        l.attrText = sku == null ? "" : Json.str(sku, "title");
        l.title = Json.str(g, "title");
        l.picurl = Json.str(g, "picurl");
        l.storeId = Json.str(g, "business_list_id", "0");
        l.price = cents(Json.money(price));
        l.number = number;
        return l;
    }

    /** order/now_confirm and shopping_cart/now_confirm: OrderCarInfoResult. */
    Object preview(Req req, boolean cart) {
        User u = req.user();
        Checkout c = build(req, u, cart, req.param("cart_ids"));
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Line l : c.lines) {
            Map<String, Object> g = groups.computeIfAbsent(l.goodsId, id -> Json.obj("goods_id", id, "title", l.title,
                    "picurl", l.picurl, "typeid", Json.str(catalog.goods(id), "typeid"), "kind_num", 0, "total_num", 0,
                    "goods_arr", new ArrayList<>()));
            g.put("kind_num", (int) g.get("kind_num") + 1);
            g.put("total_num", (int) g.get("total_num") + l.number);
            @SuppressWarnings("unchecked")
            List<Object> arr = (List<Object>) g.get("goods_arr");
            arr.add(Json.obj("goods_id", l.goodsId, "title", l.attrText, "number", String.valueOf(l.number),
                    "price", money(l.price), "sub_total", money(l.price * l.number)));
        }
        for (Map<String, Object> g : groups.values()) {
            g.put("kind_num", String.valueOf(g.get("kind_num")));
            g.put("total_num", String.valueOf(g.get("total_num")));
        }
        List<Object> coupons = new ArrayList<>();
        for (Map<String, Object> ref : Coupons.mine(u)) {
            if (Coupons.usable(store, ref, c.lines)) coupons.add(Coupons.item(store, ref));
        }
        return Json.obj("user_coupon_id", c.couponId, "coupon_price", money(c.coupon), "total_num", String.valueOf(c.num),
                "total_price", BigDecimal.valueOf(c.total, 2), "total_goods_price", money(c.goods),
                "freight_price", money(c.freight), "full_subtract_total", money(0),
                "integral_price", money(c.integralPrice), "integral", String.valueOf(c.integral),
                "max_integral", String.valueOf(c.maxIntegral), "integral_proportion", String.valueOf(proportion(store)),
                "express_can_buy", "1", "express_can_buy_msg", "", "address_arr", c.address,
                "goods_info", new ArrayList<>(groups.values()), "coupon_arr", coupons);
    }

    /** order/confirm: places the order; answers {total_price, pay_number}. */
    private Object confirm(Req req) {
        User u = req.user();
        boolean cart = "2".equals(req.param("pay_channel"));
        Checkout c = build(req, u, cart, req.param("id_set"));
        if (req.param("address_id", "").isEmpty() || c.address == null) throw ApiError.fail("请选择收货地址");
        String way = req.param("way", "");
        if (!way.equals(COD) && !way.equals(WECHAT) && !way.equals(ALIPAY) && !way.equals(CORPORATE) && !way.equals(BALANCE)) {
            throw ApiError.fail("请选择支付方式");
        }
        Map<String, String> invoice = null;
        if (req.intParam("is_kai", 0) == 1) {
            invoice = new LinkedHashMap<>();
            String rise = req.param("rise", "1");
            invoice.put("invoice_type", req.param("invoice_type", "1"));
            invoice.put("rise", rise);
            invoice.put("rise_name", req.need("rise_name", "2".equals(rise) ? "请输入公司名称" : "请输入发票抬头"));
            if ("2".equals(rise)) invoice.put("taxer_number", req.need("taxer_number", "请输入纳税人识别号"));
            for (String k : new String[]{"bank", "account", "reg_address", "phone"}) invoice.put(k, req.param(k, ""));
        }
        String kId = req.param("k_id", "0");
        if ("3".equals(c.type) && !"0".equals(kId)) {
            JsonObject group = group(c.pinkId, kId);
            if (group == null) throw ApiError.fail("拼团不存在");
            checkJoinable(group, c.pinkId, u);
        }
        // reserve stock and use the coupon and points
        for (Line l : c.lines) reserve(l, "2".equals(c.type), -1);
        if (c.couponRef != null) Coupons.use(c.couponRef, true);
        if (c.integral > 0) WalletApi.points(u, store, -c.integral, "1", "订单抵扣");
        u.cart.removeAll(c.cartLines);

        Order o = new Order();
        o.id = store.nextId("order");
        o.sn = LocalDateTime.now(store.clock).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", o.id);
        o.type = c.type;
        o.way = way;
        o.status = WAIT_PAY;
        for (Line l : c.lines) {
            l.id = store.nextId("order_line");
            o.lines.add(l);
        }
        o.goods = c.goods;
        o.freight = c.freight;
        o.coupon = c.coupon;
        o.couponId = c.couponId;
        o.integral = c.integral;
        o.integralPrice = c.integralPrice;
        o.money = c.total;
        o.name = Json.str(c.address, "name", "");
        o.mobile = Json.str(c.address, "phone", Json.str(c.address, "mobile", ""));
        o.region = Json.str(c.address, "province", "") + Json.str(c.address, "city", "") + Json.str(c.address, "area", "");
        o.address = Json.str(c.address, "content", Json.str(c.address, "address", ""));
        o.content = req.param("content", "");
        o.invoice = invoice;
        o.createTime = store.now();
        o.pinkId = c.pinkId;
        o.kId = kId;
        orders(u).add(0, o);
        if (COD.equals(way)) placed(u, o);
        return Reply.ok(Json.obj("total_price", money(o.money), "pay_number", o.sn), "下单成功");
    }

    /** Takes (sign -1) or gives back (sign 1) a line's stock; sales move the other way. */
    private void reserve(Line l, boolean limit, int sign) {
        JsonObject g = catalog.goods(l.goodsId);
        if (g == null) return;
        JsonObject sku = catalog.sku(g, l.attrId);
        if (sku != null) sku.addProperty("homenum", Json.num(sku, "homenum") + sign * l.number);
        g.addProperty("sales", Json.num(g, "sales") - sign * l.number);
        JsonObject lim = limit ? catalog.limitOf(l.goodsId) : null;
        if (lim != null) lim.addProperty("limit_homenum", Json.num(lim, "limit_homenum") + sign * l.number);
    }

    // --- status moves --------------------------------------------------------------------------

    /** The order is paid (or became payable on delivery): it enters its group or is shipped. */
    void paid(User u, Order o, String way) {
        o.paid = true;
        o.way = way;
        o.payTime = store.now();
        placed(u, o);
    }

    private void placed(User u, Order o) {
        o.status = WAIT_SEND;
        if ("3".equals(o.type)) joinGroup(u, o);
        else ship(o);
    }

    private void ship(Order o) {
        o.status = WAIT_TAKE;
        o.shipTime = store.now();
        o.expressName = Json.str(rules(store), "express", "顺丰速运");
        o.expressNo = "SF" + String.format("%012d", 100000000000L + o.id * 7919L);
        JsonObject shop = store.find("stores", "id", o.first().storeId);
        String from = Json.str(shop, "city", "发货仓");
        step(o, "【" + from + "】商家已发货，快递员已揽件，运单号" + o.expressNo, "1");
        step(o, "【" + from + "】快件已发出，正在发往" + o.region, "0");
        o.logisticsState = 0;
    }

    private void step(Order o, String text, String status) {
        o.steps.add(Json.obj("time", store.now(), "ftime", store.now(), "context", text, "status", status));
    }

    // --- group buy -----------------------------------------------------------------------------

    /** The groups of a group-buy (kept on the activity, see GoodsApi.openGroups). */
    private JsonArray groups(String pinkId) {
        JsonObject p = store.find("pink_activity", "pink_id", pinkId);
        if (p == null) return new JsonArray();
        if (!p.has("groups") || !p.get("groups").isJsonArray()) p.add("groups", new JsonArray());
        return p.getAsJsonArray("groups");
    }

    private JsonObject group(String pinkId, String kId) {
        for (JsonElement e : groups(pinkId)) if (kId.equals(Json.str(e.getAsJsonObject(), "k_id"))) return e.getAsJsonObject();
        return null;
    }

    private int size(String pinkId) {
        return Math.max(2, Json.num(store.find("pink_activity", "pink_id", pinkId), "pink_num"));
    }

    private void checkJoinable(JsonObject group, String pinkId, User u) {
        settleGroups();
        if (Json.num(group, "status") != 0) throw ApiError.fail("该拼团已结束");
        if (Json.strs(group, "members").contains(String.valueOf(u.id))) throw ApiError.fail("您已在该团中");
        if (Json.arr(group, "members").size() >= size(pinkId)) throw ApiError.fail("该团已满员");
    }

    /** A paid group-buy order joins its group (k_id) or opens one; a full group ships its orders. */
    private void joinGroup(User u, Order o) {
        settleGroups();
        JsonObject g = "0".equals(o.kId) ? null : group(o.pinkId, o.kId);
        if (g == null || Json.num(g, "status") != 0 || Json.arr(g, "members").size() >= size(o.pinkId)) {
            long hours = Json.num(rules(store), "pink_hours") > 0 ? Json.num(rules(store), "pink_hours") : 24;
            g = new JsonObject();
            g.addProperty("k_id", "u" + store.nextId("pink_group"));
            g.addProperty("status", 0);
            g.addProperty("user_id", String.valueOf(u.id));
            g.addProperty("nick_name", u.nickname);
            g.addProperty("header", u.avatar);
            g.add("members", new JsonArray());
            g.addProperty("end_time", LocalDateTime.now(store.clock).plusHours(hours).format(Store.TIME));
            groups(o.pinkId).add(g);
        }
        g.getAsJsonArray("members").add(String.valueOf(u.id));
        o.groupId = Json.str(g, "k_id");
        o.kId = o.groupId;
        if (Json.arr(g, "members").size() >= size(o.pinkId)) {
            g.addProperty("status", 1);
            JsonObject pink = store.find("pink_activity", "pink_id", o.pinkId);
            pink.addProperty("done_pink_count", Json.num(pink, "done_pink_count") + 1);
            for (User m : store.users()) {
                for (Order mo : orders(m)) {
                    if (o.groupId.equals(mo.groupId) && WAIT_SEND.equals(mo.status)) ship(mo);
                }
            }
        }
    }

    /** Groups whose time ran out before they filled fail; their orders are cancelled and refunded. */
    void settleGroups() {
        String now = store.now();
        for (JsonObject p : store.list("pink_activity")) {
            for (JsonElement e : groups(Json.str(p, "pink_id"))) {
                JsonObject g = e.getAsJsonObject();
                if (Json.num(g, "status") != 0 || Json.str(g, "end_time", "9999").compareTo(now) > 0) continue;
                g.addProperty("status", 2);
                for (User m : store.users()) {
                    for (Order mo : orders(m)) {
                        if (!Json.str(g, "k_id").equals(mo.groupId) || !WAIT_SEND.equals(mo.status)) continue;
                        release(m, mo);
                        if (mo.paid) refundMoney(store, m, mo, mo.money - mo.refundedMoney, "拼团失败退款");
                        mo.status = CANCELED;
                        mo.statusDes = "拼团失败";
                    }
                }
            }
        }
    }

    /** Gives back stock, coupon and points of an order that will not be fulfilled. */
    private void release(User u, Order o) {
        for (Line l : o.lines) reserve(l, "2".equals(o.type), 1);
        if (!o.couponId.isEmpty()) {
            Map<String, Object> ref = Coupons.find(u, o.couponId);
            if (ref != null) Coupons.use(ref, false);
        }
        if (o.integral > 0) WalletApi.points(u, store, o.integral, "3", "订单取消退还");
    }

    /** Money back to the buyer: to the balance when paid from it, else by the way it was paid. */
    static void refundMoney(Store store, User u, Order o, long amount, String info) {
        if (amount <= 0) return;
        o.refundedMoney += amount;
        if (BALANCE.equals(o.way)) WalletApi.credit(u, store, amount, "退款", info);
    }

    // --- payment -------------------------------------------------------------------------------

    private Order payable(User u, String sn, String amount) {
        Order o = orderBySn(u, sn);
        if (!WAIT_PAY.equals(o.status)) throw ApiError.fail("该订单无需支付");
        if (amount != null && cents(amount) != o.money) throw ApiError.fail("支付金额有误");
        return o;
    }

    /**
     * wxpay/newpay: the parameters the WeChat SDK takes, signed over the sorted fields and the
     * merchant key (a stand-in key; SHA-256 here).
     */
    private Object wxPay(Req req) {
        User u = req.user();
        Order o = payable(u, req.need("order_number", "订单号不能为空"), req.param("total_amount"));
        o.prepay = wxParams(store, o.sn);
        return o.prepay;
    }

    /** The WeChat SDK's parameters for a trade number. */
    static Map<String, Object> wxParams(Store store, String tradeNo) {
        JsonObject pay = rules(store).getAsJsonObject("pay");
        TreeMap<String, String> p = new TreeMap<>();
        p.put("appid", Json.str(pay, "wx_appid"));
        p.put("partnerid", Json.str(pay, "wx_mch_id"));
        // In WeChat Pay's APP flow, the prepayid is returned by WeChat's unified-order call. Here
        // it is built locally as "wx" plus the first 28 hex digits of a SHA-256 over the trade
        // number and the current nanoTime, so every call gives a different one.
        p.put("prepayid", "wx" + hex("prepay:" + tradeNo + ":" + System.nanoTime()).substring(0, 28));
        p.put("noncestr", hex("nonce:" + System.nanoTime()).substring(0, 32));
        p.put("timestamp", String.valueOf(LocalDateTime.now(store.clock).atZone(ZoneId.systemDefault()).toEpochSecond()));
        p.put("package", "Sign=WXPay");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(Json.str(pay, "key"));
        Map<String, Object> out = new LinkedHashMap<>(p);
        // WeChat Pay's v2 APP sign is the uppercase MD5 or HMAC-SHA256 hex of this joined string.
        // Here it is the first 32 hex digits of a plain SHA-256, upper-cased. It has the length
        // and form of an MD5 sign but a different value.
        out.put("sign", hex(sb.toString()).substring(0, 32).toUpperCase(Locale.ROOT));
        return out;
    }

    /** alipay/getOrderString: the order string the Alipay SDK takes (signed with the stand-in key). */
    private Object aliPay(Req req) {
        User u = req.user();
        Order o = payable(u, req.need("order_number", "订单号不能为空"), req.param("total_amount"));
        o.prepay = aliParams(req, store, o.sn, money(o.money), o.first().title);
        return o.prepay;
    }

    /** The Alipay SDK's order string for a trade number, amount and subject. */
    static Map<String, Object> aliParams(Req req, Store store, String tradeNo, String amount, String subject) {
        JsonObject pay = rules(store).getAsJsonObject("pay");
        String biz = Json.GSON.toJson(Json.obj("out_trade_no", tradeNo, "total_amount", amount,
                "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
        TreeMap<String, String> p = new TreeMap<>();
        p.put("app_id", Json.str(pay, "ali_app_id"));
        p.put("biz_content", biz);
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("notify_url", req.url("interfaces/ali/notifyurl"));
        p.put("sign_type", "RSA2");
        p.put("timestamp", store.now());
        p.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (plain.length() > 0) {
                plain.append('&');
                encoded.append('&');
            }
            plain.append(e.getKey()).append('=').append(e.getValue());
            encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        // Alipay defines sign_type RSA2 as a SHA256withRSA signature, made with the app's private
        // key and then Base64-encoded. Here the sign is the Base64 of the lowercase hex SHA-256 of
        // the joined, unencoded pairs followed directly by the configured key, with no RSA step.
        String sign = Base64.getEncoder().encodeToString(hex(plain + Json.str(pay, "key")).getBytes(StandardCharsets.UTF_8));
        return Json.obj("orderString", encoded + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8));
    }

    static String hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shop/processingpay: trade_no, paypassword; pays from the balance or refuses when it is short.
     * The consultation awaiting payment under that order number is paid when there is one, else the order.
     */
    private Object balancePay(Req req) {
        User u = req.user();
        String sn = req.need("trade_no", "订单号不能为空");
        Map<String, Object> i = FormsApi.inquiry(u, sn);
        if (i != null && (int) i.get("pay_status") == FormsApi.UNPAID) {
            long fee = cents(String.valueOf(i.get("amount")));
            if (WalletApi.balance(u, store) < fee) throw ApiError.fail("余额不足");
            WalletApi.credit(u, store, -fee, "消费", "问诊支付 " + sn);
            i.put("pay_status", FormsApi.PAID);
            return Reply.ok(Json.obj("cut_activity_id", "", "group_activity_attach_id", ""), "支付成功");
        }
        Order o = payable(u, sn, null);
        if (WalletApi.balance(u, store) < o.money) throw ApiError.fail("余额不足");
        WalletApi.credit(u, store, -o.money, "消费", "订单支付 " + o.sn);
        paid(u, o, BALANCE);
        return Reply.ok(Json.obj("cut_activity_id", "", "group_activity_attach_id", o.groupId), "支付成功");
    }

    /** user_order/duigong_index: pay_number; the payee account and the transfer proof's state. */
    private Object duigongIndex(Req req) {
        User u = req.user();
        Order o = orderBySn(u, req.need("pay_number", "订单号不能为空"));
        JsonObject corp = rules(store).getAsJsonObject("corporate");
        return Json.obj("company", Json.str(corp, "company"), "bank_account", Json.str(corp, "bank_account"),
                "bank_name", Json.str(corp, "bank_name"), "total_price", money(o.money),
                "duigong_status", o.duigongStatus, "duigong_picurl", o.duigongPic, "duigong_remark", o.duigongRemark);
    }

    /** user_order/duigong_update: pay_number, total_price, duigong_picurl; the proof is approved at once. */
    private Object duigongUpdate(Req req) {
        User u = req.user();
        Order o = orderBySn(u, req.need("pay_number", "订单号不能为空"));
        if ("2".equals(o.duigongStatus)) throw ApiError.fail("打款已审核，无需重复提交");
        if (!WAIT_PAY.equals(o.status)) throw ApiError.fail("该订单无需支付");
        String pic = req.need("duigong_picurl", "请上传打款凭证");
        if (cents(req.param("total_price", "0")) != o.money) throw ApiError.fail("打款金额与订单金额不符");
        o.duigongPic = pic;
        o.duigongStatus = "2";
        o.duigongRemark = "打款已确认";
        paid(u, o, CORPORATE);
        return Reply.msg("提交成功，打款已确认");
    }

    // --- orders --------------------------------------------------------------------------------

    private static final Map<String, String> LIST_STATUS = Map.of("1", WAIT_PAY, "2", WAIT_SEND, "3", WAIT_TAKE,
            "4", WAIT_EVALUATE);

    /** user_order/order_list: page, status (tab: 0 all, 1 to pay, 2 to ship, 3 to receive, 4 to review), keyword. */
    private Object orderList(Req req) {
        User u = req.user();
        settleGroups();
        String status = req.param("status", "0");
        String words = req.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        List<String> wanted = new ArrayList<>();
        for (String s : status.split(",")) if (LIST_STATUS.containsKey(s.trim())) wanted.add(LIST_STATUS.get(s.trim()));
        List<Object> items = new ArrayList<>();
        for (Order o : orders(u)) {
            if (o.hidden) continue;
            if (!"0".equals(status) && !wanted.contains(o.status)) continue;
            if (!words.isEmpty() && !matches(o, words)) continue;
            items.add(listItem(o));
        }
        return Json.page(items, req.intParam("page", 1), HomeApi.perPage(req, store));
    }

    private static boolean matches(Order o, String words) {
        if (o.sn.contains(words)) return true;
        for (Line l : o.lines) if (l.title.toLowerCase(Locale.ROOT).contains(words)) return true;
        return false;
    }

    private Map<String, Object> flags(Order o) {
        boolean shipped = WAIT_TAKE.equals(o.status) || WAIT_EVALUATE.equals(o.status) || FINISHED.equals(o.status);
        boolean refundable = false;
        for (Line l : o.lines) refundable |= l.number > l.refunded;
        boolean canRefund = o.paid && refundable && !WAIT_PAY.equals(o.status) && !CANCELED.equals(o.status);
        return Json.obj("can_cancel", WAIT_PAY.equals(o.status) ? 1 : 0, "can_pay", WAIT_PAY.equals(o.status) ? 1 : 0,
                "can_delivery", WAIT_TAKE.equals(o.status) ? 1 : 0, "can_wuliu", shipped ? 1 : 0,
                "can_evaluate", WAIT_EVALUATE.equals(o.status) ? 1 : 0, "can_refund", canRefund ? 1 : 0);
    }

    private List<Object> goodsRows(Order o) {
        List<Object> rows = new ArrayList<>();
        boolean many = o.lines.stream().map(l -> l.goodsId).distinct().count() > 1;
        for (Line l : o.lines) {
            rows.add(Json.obj("goods_id", l.goodsId, "goods_order_id", String.valueOf(o.id), "cover_url", l.picurl,
                    "goods_num", String.valueOf(l.number), "status", o.status,
                    "attr_detail", many ? l.title + "__" + l.attrText : l.attrText,
                    "money", money(l.price * l.number), "goods_money", money(l.price)));
        }
        return rows;
    }

    private Map<String, Object> listItem(Order o) {
        JsonObject shop = store.find("stores", "id", o.first().storeId);
        Map<String, Object> m = Json.obj("order_sn", o.sn, "order_number", o.sn, "goods_order_id", String.valueOf(o.id),
                "status", o.status, "status_des", o.statusDes, "express_type", 0, "money", money(o.money),
                "total_amount", money(o.money), "goods_amount", money(o.goods), "freight", money(o.freight),
                "goods_num", String.valueOf(o.count()), "drug_num", String.valueOf(o.count()),
                "title", o.first().title + (o.lines.size() > 1 ? " 等" + o.lines.size() + "种商品" : ""),
                "goods_title", o.first().title, "cover_url", o.first().picurl, "goods_picurl", o.first().picurl,
                "goods_id", o.first().goodsId, "store_id", o.first().storeId,
                "store_name", Json.str(shop, "title", "平台自营"), "service_mobile", Json.str(shop, "phone", ""),
                "create_time", o.createTime, "posttime", o.createTime, "way", o.way,
                "order_way", COD.equals(o.way) ? "2" : "1", "money_status", "1", "express_number", o.expressNo,
                "order_goods_list", goodsRows(o));
        m.putAll(flags(o));
        return m;
    }

    /** user_order/order_detail: goods_order_id. */
    private Object orderDetail(Req req) {
        User u = req.user();
        settleGroups();
        Order o = order(u, req.need("goods_order_id", "订单不存在"));
        Map<String, Object> m = Json.obj("order_goods_list", goodsRows(o), "create_time", o.createTime,
                "order_number", o.sn, "order_way", COD.equals(o.way) ? "2" : "1", "status", o.status,
                "status_des", o.statusDes, "number", String.valueOf(o.count()), "way", o.way,
                "total_amount", money(o.goods), "money", money(o.money), "integral_price", money(o.integralPrice),
                "discount", money(o.coupon), "freight", money(o.freight), "pay_time", o.payTime,
                "username", o.name, "mobile", o.mobile, "address", o.address, "location_region", o.region,
                "goods_id", o.first().goodsId, "goods_title", o.first().title, "goods_picurl", o.first().picurl,
                "kind_num", String.valueOf(o.lines.size()), "goods_order_id", String.valueOf(o.id),
                "money_status", "1", "content", o.content, "get_integral", String.valueOf(o.getIntegral));
        m.putAll(flags(o));
        return m;
    }

    /** user_order/goto_payorder: goods_order_id; what the chosen payment needs. */
    private Object gotoPay(Req req) {
        User u = req.user();
        Order o = order(u, req.need("goods_order_id", "订单不存在"));
        if (!WAIT_PAY.equals(o.status)) throw ApiError.fail("该订单无需支付");
        return Json.obj("pay_number", o.sn, "total_price", money(o.money), "order_way", COD.equals(o.way) ? "2" : "1",
                "goods_order_id", String.valueOf(o.id), "way", o.way);
    }

    /** user_order/cancel_order: goods_order_id; only an unpaid order. */
    private Object cancel(Req req) {
        User u = req.user();
        Order o = order(u, req.need("goods_order_id", "订单不存在"));
        if (!WAIT_PAY.equals(o.status)) throw ApiError.fail("当前订单不能取消");
        release(u, o);
        o.status = CANCELED;
        return Reply.msg("订单已取消");
    }

    /** user_order/confirm_receipt: goods_order_id; a shipped order is received (and paid when COD). */
    private Object receipt(Req req) {
        User u = req.user();
        Order o = order(u, req.need("goods_order_id", "订单不存在"));
        if (!WAIT_TAKE.equals(o.status)) throw ApiError.fail("当前订单不能确认收货");
        if (!o.paid) {
            o.paid = true;
            o.payTime = store.now();
        }
        o.status = WAIT_EVALUATE;
        step(o, "【" + o.region + "】已签收，签收人：" + o.name, "3");
        o.logisticsState = 3;
        int perYuan = Json.num(rules(store), "integral_per_yuan");
        o.getIntegral = (int) ((o.money - o.refundedMoney) / 100 * perYuan);
        if (o.getIntegral > 0) WalletApi.points(u, store, o.getIntegral, "1", "购物赠送");
        return Reply.msg("确认收货成功");
    }

    /** order/hidden: order_sn; a finished or cancelled order leaves the list. */
    private Object hide(Req req) {
        User u = req.user();
        Order o = orderBySn(u, req.need("order_sn", "订单不存在"));
        if (!FINISHED.equals(o.status) && !CANCELED.equals(o.status)) throw ApiError.fail("当前订单不能删除");
        o.hidden = true;
        return Reply.msg("删除成功");
    }

    /** user_order/wuliuorder: oid (order id); the shipment steps, newest first. */
    private Object logistics(Req req) {
        User u = req.user();
        Order o = order(u, req.need("oid", "订单不存在"));
        List<Object> data = new ArrayList<>();
        for (int i = o.steps.size() - 1; i >= 0; i--) data.add(o.steps.get(i));
        Map<String, Object> logistics = Json.obj("state", o.logisticsState,
                "message", o.steps.isEmpty() ? "暂无物流信息" : "ok", "data", data);
        return Json.obj("logistics", logistics, "name", o.expressName, "couriernumber", o.expressNo,
                "receivingaddress", o.region + o.address, "customer", o.first().title);
    }

    /** goods_evaluate/gappraise: grade, goods_order_id, goods_id, picarr, content. */
    private Object review(Req req) {
        User u = req.user();
        Order o = order(u, req.need("goods_order_id", "订单不存在"));
        if (!WAIT_EVALUATE.equals(o.status)) throw ApiError.fail("该订单暂不能评价");
        String goodsId = req.need("goods_id", "商品不存在");
        Line line = null;
        for (Line l : o.lines) if (l.goodsId.equals(goodsId)) line = l;
        if (line == null) throw ApiError.fail("该商品不在订单中");
        int grade = req.intParam("grade", 0);
        if (grade < 1 || grade > 5) throw ApiError.fail("请选择评分");
        String content = req.need("content", "请填写评价内容");
        JsonObject r = new JsonObject();
        r.addProperty("goods_id", goodsId);
        r.addProperty("goods_order_id", String.valueOf(o.id));
        r.addProperty("user_id", String.valueOf(u.id));
        r.addProperty("nick_name", u.nickname);
        r.addProperty("header", u.avatar);
        r.addProperty("grade", grade);
        r.addProperty("content", content);
        r.addProperty("attr", line.attrText);
        JsonArray pics = new JsonArray();
        for (String p : req.param("picarr", "").split(",")) if (!p.trim().isEmpty()) pics.add(p.trim());
        r.add("picarr", pics);
        catalog.addReview(r);
        o.status = FINISHED;
        return Reply.msg("评价成功");
    }

    /**
     * Pink/index: page, status (0 all, 1 picking up, 2 grouped, 3 waiting, 4 failed), search_title.
     * Item status: 1 拼单中, 2 已完成, 3 未完成.
     */
    private Object pinkOrders(Req req) {
        User u = req.user();
        settleGroups();
        String status = req.param("status", "0");
        String words = req.param("search_title", "").trim().toLowerCase(Locale.ROOT);
        List<Object> items = new ArrayList<>();
        for (Order o : orders(u)) {
            if (o.hidden || !"3".equals(o.type) || (CANCELED.equals(o.status) && o.groupId.isEmpty())) continue;
            JsonObject g = o.groupId.isEmpty() ? null : group(o.pinkId, o.groupId);
            int gs = g == null ? 0 : Json.num(g, "status");
            String itemStatus = gs == 1 ? "2" : gs == 2 ? "3" : "1";
            boolean keep;
            switch (status) {
                case "1": keep = gs == 1 && WAIT_TAKE.equals(o.status); break;
                case "2": keep = gs == 1; break;
                case "3": keep = gs == 0; break;
                case "4": keep = gs == 2; break;
                default: keep = true;
            }
            if (!keep || (!words.isEmpty() && !matches(o, words))) continue;
            JsonObject pink = store.find("pink_activity", "pink_id", o.pinkId);
            int size = Json.num(pink, "pink_num");
            int members = g == null ? 0 : Json.arr(g, "members").size();
            items.add(Json.obj("goods_order_id", String.valueOf(o.id), "order_sn", o.sn, "pink_id", o.pinkId,
                    "goods_title", o.first().title, "goods_picurl", o.first().picurl,
                    "goods_marketprice", Json.money(Json.dbl(catalog.goods(o.first().goodsId), "marketprice")),
                    "goods_money", money(o.money), "pink_num", String.valueOf(size),
                    "other_num", String.valueOf(Math.max(0, size - members)), "status", itemStatus,
                    "toInviteWeb", ""));
        }
        return Json.page(items, req.intParam("page", 1), HomeApi.perPage(req, store));
    }
    // --- other areas' state read here ------------------------------------------------------------

    /** The user's delivery addresses (AddressApi keeps them; AddressDataItem's fields). */
    static final class AddressBook {
        static List<JsonObject> list(User u) {
            List<JsonObject> out = new ArrayList<>();
            for (Map<String, Object> a : AddressApi.addresses(u)) out.add(Json.GSON.toJsonTree(a).getAsJsonObject());
            return out;
        }
    }

    /**
     * The coupons a user took (StoreApi keeps them: {member_coupon_id, coupon_id, title, price,
     * min_price, business_list_id, start_time, end_time, status}); a store's coupon counts the
     * goods of that store only.
     */
    static final class Coupons {
        static List<Map<String, Object>> mine(User u) {
            return StoreApi.coupons(u);
        }

        static Map<String, Object> find(User u, String memberCouponId) {
            for (Map<String, Object> c : mine(u)) if (memberCouponId.equals(String.valueOf(c.get("member_coupon_id")))) return c;
            return null;
        }

        static String str(Map<String, Object> c, String key) {
            Object v = c.get(key);
            return v == null ? "" : String.valueOf(v);
        }

        /** 0 unused, 1 used, 2 expired (unused and past its end). */
        static int status(Store s, Map<String, Object> c) {
            if ("1".equals(str(c, "status"))) return 1;
            String end = str(c, "end_time");
            return !end.isEmpty() && end.compareTo(s.now()) < 0 ? 2 : 0;
        }

        /** The goods total the coupon applies to: its store's lines, or all for a platform coupon. */
        static long base(Map<String, Object> c, List<Line> lines) {
            String shop = str(c, "business_list_id");
            long n = 0;
            for (Line l : lines) if (shop.isEmpty() || "0".equals(shop) || shop.equals(l.storeId)) n += l.price * l.number;
            return n;
        }

        static boolean usable(Store s, Map<String, Object> c, List<Line> lines) {
            long base = base(c, lines);
            return status(s, c) == 0 && base > 0 && base >= cents(str(c, "min_price"));
        }

        static void use(Map<String, Object> c, boolean used) {
            c.put("status", used ? 1 : 0);
        }

        /** As the app's CouponItemData reads it. */
        static Map<String, Object> item(Store s, Map<String, Object> c) {
            return Json.obj("coupon_id", str(c, "coupon_id"), "title", str(c, "title"), "actual_price", str(c, "price"),
                    "full_subtraction_price", str(c, "min_price"), "start_time", str(c, "start_time"),
                    "end_time", str(c, "end_time"), "user_coupon_id", str(c, "member_coupon_id"),
                    "coupon_type", "0".equals(str(c, "business_list_id")) ? "1" : "2", "status", status(s, c));
        }
    }
}
