// Stand-in for the shop's server: points (integral_log/...), daily sign-in, my coupons
// (coupon/index), the balance and withdrawals (user_wallet/...), the bounty hunter
// (user_market/...) and the bank cards, whose request classes post to the bare service root
// (ApiConn.CARD_PACKAGE, ADD_CARD, UPDATA_CARD, DEL_CARD are ""): the root answers by the fields
// sent. The root also takes the return-shipment form (ApiConn.RETURN_CONFIRMED, see AfterSaleApi).
//
// The platform's side has no screen: a bounty-hunter application is approved when submitted, and a
// withdrawal takes the amount from the balance at once and stays "申请中" (the payout is outside).
// Starting balances and earnings records come from data.json "wallets" (by mobile).
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class WalletApi {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[0-9Xx]");

    /** A user's money side. Money in cents; lists newest first. */
    static final class Wallet {
        long balance;
        /** As WalletDetailsItem: user_id, type, create_time, info ("1" in, "0" out), amount. */
        final List<Map<String, Object>> details = new ArrayList<>();
        /** As WalletRecordItem: create_time, cash, status (0 申请中, 1 已提现, -1 已拒绝). */
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        /** As EarningsRecordItem: order_sn, create_time, nickname, avatar, profit. */
        final List<Map<String, Object>> profits = new ArrayList<>();
        /** As CardPackageItem plus its id: member_team_id, bank, bank_name, num, name. */
        final List<Map<String, Object>> cards = new ArrayList<>();
        /** The bounty hunter's payout info (user_market/apply), null before one. */
        Map<String, Object> market;
        long totalProfit;
    }

    private final Store store;

    WalletApi(ShopServer s) {
        store = s.store();
        s.route("integral_log/index", this::integralIndex);
        s.route("integral_log/sign_list", this::signList);
        s.route("integral_log/sign_integral", this::sign);
        s.route("coupon/index", this::coupons);
        s.route("user_wallet/index", this::withdrawals);
        s.route("user_wallet/withdrawInfo", this::withdrawInfo);
        s.route("user_wallet/withdraw", this::withdraw);
        s.route("user_market/center", this::center);
        s.route("user_market/info", this::marketInfo);
        s.route("user_market/apply", this::apply);
        s.route("user_market/profit", this::profit);
        s.route("", this::root);
    }

    // --- shared with the order side ------------------------------------------------------------

    static Wallet wallet(User u, Store s) {
        return u.state("wallet", () -> {
            Wallet w = new Wallet();
            JsonObject seed = s.find("wallets", "mobile", u.mobile);
            if (seed != null) {
                w.balance = OrderApi.cents(Json.str(seed, "balance"));
                for (JsonObject p : Json.objs(seed, "profits")) {
                    w.profits.add(Json.obj("order_sn", Json.str(p, "order_sn"), "create_time", Json.str(p, "create_time"),
                            "nickname", Json.str(p, "nickname"), "avatar", Json.str(p, "avatar", ""),
                            "profit", Json.str(p, "profit")));
                    w.totalProfit += OrderApi.cents(Json.str(p, "profit"));
                }
            }
            return w;
        });
    }

    static long balance(User u, Store s) {
        return wallet(u, s).balance;
    }

    /** Adds (or, negative, takes) money and writes the balance record. */
    static void credit(User u, Store s, long cents, String type, String info) {
        Wallet w = wallet(u, s);
        w.balance += cents;
        w.details.add(0, Json.obj("user_id", String.valueOf(u.id), "type", type, "create_time", s.now(),
                "info", cents >= 0 ? "1" : "0", "amount", OrderApi.money(Math.abs(cents)), "remark", info,
                "balance", OrderApi.money(w.balance)));
    }

    /** Adds (or takes) points and writes the points log; type 1 消费, 2 签到, 3 退款. */
    static void points(User u, Store s, int delta, String type, String remark) {
        u.integral += delta;
        List<Map<String, Object>> log = u.state("integral_log", ArrayList::new);
        log.add(0, Json.obj("integral_log_id", String.valueOf(s.nextId("integral_log")), "info", delta >= 0 ? 1 : 0,
                "type", type, "amount", String.valueOf(Math.abs(delta)), "now_integral", String.valueOf(u.integral),
                "create_time", s.now(), "remark", remark));
    }

    // --- points and sign-in --------------------------------------------------------------------

    /** integral_log/index: page; the points total and their log. */
    private Object integralIndex(Req req) {
        User u = req.user();
        List<Map<String, Object>> log = u.state("integral_log", ArrayList::new);
        return Json.obj("integral", String.valueOf(u.integral),
                "list", Json.page(log, req.intParam("page", 1), HomeApi.perPage(req, store)));
    }

    /** integral_log/sign_list: the days of this month (WeekDay), signed ones flagged. */
    private Object signList(Req req) {
        User u = req.user();
        LocalDate today = store.today();
        List<Object> days = new ArrayList<>();
        for (LocalDate d = today.withDayOfMonth(1); d.getMonth() == today.getMonth(); d = d.plusDays(1)) {
            days.add(Json.obj("week", WEEK[d.getDayOfWeek().getValue() - 1], "sign_flag", u.signedOn(d) ? 1 : 0,
                    "is_today", d.equals(today) ? 1 : 0, "month", d.format(DateTimeFormatter.ofPattern("MM")),
                    "day", d.format(DateTimeFormatter.ofPattern("dd")), "date", d.toString()));
        }
        return days;
    }

    /** integral_log/sign_integral: once a day, for config.sign_integral points. */
    private Object sign(Req req) {
        User u = req.user();
        LocalDate today = store.today();
        if (u.signedOn(today)) throw ApiError.fail("今日已签到，明天再来吧");
        u.signDays.add(today);
        int points = Json.num(store.config(), "sign_integral");
        points(u, store, points, "2", "每日签到");
        return Reply.msg("签到成功，获得" + points + "积分");
    }

    /** coupon/index: status (0 unused, 1 used, 2 expired), page; the coupons taken from stores. */
    private Object coupons(Req req) {
        User u = req.user();
        int status = req.intParam("status", 0);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> ref : OrderApi.Coupons.mine(u)) {
            if (OrderApi.Coupons.status(store, ref) == status) items.add(OrderApi.Coupons.item(store, ref));
        }
        return Json.page(items, req.intParam("page", 1), HomeApi.perPage(req, store));
    }

    // --- balance and withdrawals ---------------------------------------------------------------

    private JsonObject withdrawRules() {
        JsonObject w = OrderApi.rules(store).getAsJsonObject("withdraw");
        return w == null ? new JsonObject() : w;
    }

    /** user_wallet/withdrawInfo: balance, min_price, rate (%), content, market (saved payout info). */
    private Object withdrawInfo(Req req) {
        User u = req.user();
        Wallet w = wallet(u, store);
        JsonObject r = withdrawRules();
        Map<String, Object> market = w.market == null ? null : Json.obj("id", w.market.get("id"),
                "username", w.market.get("username"), "bank", w.market.get("bank"), "card_number", w.market.get("card_number"));
        return Json.obj("balance", OrderApi.money(w.balance), "min_price", Json.str(r, "min_price", "0.00"),
                "rate", Json.str(r, "rate", "0"), "content", Json.str(r, "content", ""), "market", market);
    }

    /** user_wallet/withdraw (GET): amount, bank, bank_sn, username, mobile. */
    private Object withdraw(Req req) {
        User u = req.user();
        Wallet w = wallet(u, store);
        JsonObject r = withdrawRules();
        long amount;
        try {
            amount = OrderApi.cents(req.need("amount", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw ApiError.fail("请输入正确的提现金额");
        }
        if (amount <= 0) throw ApiError.fail("请输入正确的提现金额");
        if (amount > w.balance) throw ApiError.fail("可提现金额不足");
        if (amount < OrderApi.cents(Json.str(r, "min_price", "0"))) throw ApiError.fail("低于最小提现金额");
        req.need("bank", "请输入开户银行");
        req.need("bank_sn", "请输入银行卡号");
        req.need("username", "请输入持卡人姓名");
        AccountApi.mobile(req);
        long charge = BigDecimal.valueOf(amount).multiply(new BigDecimal(Json.str(r, "rate", "0")))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).longValue();
        credit(u, store, -amount, "提现", "提现到" + req.param("bank"));
        w.withdrawals.add(0, Json.obj("create_time", store.now(), "cash", OrderApi.money(amount), "status", 0,
                "service_charge", OrderApi.money(charge)));
        return Reply.ok(Json.obj("balance", OrderApi.money(w.balance), "service_charge", OrderApi.money(charge)),
                "提现申请已提交");
    }

    /** user_wallet/index (GET): page; the withdrawal records. */
    private Object withdrawals(Req req) {
        User u = req.user();
        return Json.page(wallet(u, store).withdrawals, req.intParam("page", 1), HomeApi.perPage(req, store), "list");
    }

    // --- bounty hunter -------------------------------------------------------------------------

    /**
     * user_market/center: balance, total profit, invite QR code, balance records (goods_type). The QR
     * code, made on first call and served at its path, holds the user's invite: the registration
     * link with the user's id.
     */
    private Object center(Req req) {
        User u = req.user();
        Wallet w = wallet(u, store);
        String qrcode = "uploads/qrcode/invite_" + u.id + ".png";
        store.files.computeIfAbsent(qrcode, p -> Pictures.qr(p, req.url("share/register.html?invite=" + u.id)));
        return Json.obj("balance", OrderApi.money(w.balance), "total_profit", OrderApi.money(w.totalProfit),
                "qrcode", qrcode, "goods_type", w.details,
                "business_list_id", req.param("business_list_id", "0"));
    }

    /** user_market/info: the saved payout info (empty fields before an application). */
    private Object marketInfo(Req req) {
        User u = req.user();
        Wallet w = wallet(u, store);
        if (w.market != null) return w.market;
        return Json.obj("id", "", "status", "0", "user_id", String.valueOf(u.id), "wx_id", "", "bank", "", "id_card", "",
                "card_number", "", "username", "");
    }

    /** user_market/apply: bank, username, card_number, wx_id, id_card; saves and approves. */
    private Object apply(Req req) {
        User u = req.user();
        Wallet w = wallet(u, store);
        String bank = req.need("bank", "请输入开户银行");
        String username = req.need("username", "请输入姓名");
        String card = req.need("card_number", "请输入银行卡号");
        String wx = req.need("wx_id", "请输入微信号");
        String idCard = req.need("id_card", "请输入身份证号");
        if (!ID_CARD.matcher(idCard).matches()) throw ApiError.fail("请输入正确的身份证号");
        boolean first = w.market == null;
        if (first) {
            w.market = Json.obj("id", String.valueOf(store.nextId("market")), "status", "1", "user_id",
                    String.valueOf(u.id), "created_at", store.now());
        }
        w.market.put("bank", bank);
        w.market.put("username", username);
        w.market.put("card_number", card);
        w.market.put("wx_id", wx);
        w.market.put("id_card", idCard);
        w.market.put("updated_at", store.now());
        return Reply.msg(first ? "申请成功" : "修改成功");
    }

    /** user_market/profit: page; earnings records and their total. */
    private Object profit(Req req) {
        User u = req.user();
        Wallet w = wallet(u, store);
        Map<String, Object> page = Json.page(w.profits, req.intParam("page", 1), HomeApi.perPage(req, store), "list");
        page.put("total_profit", OrderApi.money(w.totalProfit));
        return page;
    }

    // --- the bare root: bank cards and the return-shipment form --------------------------------

    /**
     * The request classes with an empty path: order_goods_refund_id → return shipment
     * (ReturnConfirmedPost); truename (+ mobile) → add a card, or with a member_team_id update
     * that card; member_team_id alone → delete; anything else → the card list
     * (CardPackageResult reads "result"). The card forms succeed with code 0, as they check.
     */
    private Object root(Req req) {
        User u = req.user();
        if (req.param("order_goods_refund_id") != null) return AfterSaleApi.returnConfirmed(req, u);
        Wallet w = wallet(u, store);
        String id = req.param("member_team_id", "");
        String bank = req.param("truename", "");
        if (!bank.isEmpty() || req.param("mobile") != null) {
            if (bank.isEmpty()) throw ApiError.fail("请输入银行");
            String branch = req.need("mobile", "请输入开户行");
            Map<String, Object> card = null;
            for (Map<String, Object> c : w.cards) {
                if (id.equals(c.get("member_team_id"))) card = c;
            }
            if (!id.isEmpty() && card == null) throw ApiError.fail("银行卡不存在");
            boolean added = card == null;
            if (added) {
                card = Json.obj("member_team_id", String.valueOf(store.nextId("card")), "num", "", "name", u.nickname);
                w.cards.add(0, card);
            }
            card.put("bank", bank);
            card.put("bank_name", branch);
            if (req.param("bank_card_num") != null) card.put("num", req.param("bank_card_num"));
            return Reply.of(0, added ? "添加成功" : "修改成功", null);
        }
        if (!id.isEmpty()) {
            if (!w.cards.removeIf(c -> id.equals(c.get("member_team_id")))) throw ApiError.fail("银行卡不存在");
            return Reply.of(0, "删除成功", null);
        }
        String body = Json.GSON.toJson(Json.obj("code", 200, "message", "成功", "result", w.cards));
        return Reply.raw(200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
