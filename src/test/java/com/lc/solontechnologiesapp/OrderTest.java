/*
 * Drives the app's order, logistics, review, group-buy and after-sale screens under Robolectric,
 * and sets up and checks state through direct form posts to the test server SERVER and its
 * in-memory store. login creates a verified user, stores its token in TOKENS and in the app's
 * preferences. call then posts as that user, so login must come before any call for that user.
 * Because the app always runs as the most recently logged-in user, a test that logs in several
 * users restores an earlier token before opening screens. The other static helpers (balance,
 * address, goods, place, payByTransfer, listed, id, detail) build on call and are package-visible
 * for other tests.
 */
package com.lc.solontechnologiesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lc.solontechnologiesapp.activity.form_submit_with_img.CorporateAccountActivity;
import com.lc.solontechnologiesapp.activity.list_timeline.LogisticsDetailsActivity;
import com.lc.solontechnologiesapp.activity.mall_after_sale.ApplyAfterSaleActivity;
import com.lc.solontechnologiesapp.activity.mall_after_sale.EditOrderNumberActivity;
import com.lc.solontechnologiesapp.activity.mall_after_sale.RefundDetailActivity;
import com.lc.solontechnologiesapp.activity.mall_after_sale.RefundStatusActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.AllCommentActivity;
import com.lc.solontechnologiesapp.activity.mall_order.AfterSaleOrderListActivity;
import com.lc.solontechnologiesapp.activity.mall_order.AllOrderActivity;
import com.lc.solontechnologiesapp.activity.mall_order.DoughOrderListWithTabActivity;
import com.lc.solontechnologiesapp.activity.mall_order.OrderDetailActivity;
import com.lc.solontechnologiesapp.activity.mall_order.SendCommentActivity;
import com.lc.solontechnologiesapp.bean_entity.LogisticsPostData;
import com.lc.solontechnologiesapp.bean_entity.mall_goods.DoughOrderItemData;
import com.lc.solontechnologiesapp.bean_entity.OrderItemData;
import com.lc.solontechnologiesapp.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.User;

/** Jobs of orders, logistics, reviews and after-sale against the server replacement. */
public class OrderTest extends AppTestBase {
    /**
     * Holds the token the store issued for each user made by login. call sends it as the "token"
     * header, so only users created through login can post as themselves.
     */
    private static final Map<User, String> TOKENS = new HashMap<>();
    /**
     * Counts logins; the count is mixed into the generated mobile number so two logins close
     * together still tend to differ.
     */
    private static int users;

    @org.junit.Before
    public void quiet() {
        // Runs before every test, ahead of any screen the test starts.
        quietEarlierScreens();
    }

    // --- helpers shared by CartTest and WalletTest ---------------------------------------------

    /** A new user, logged in in the app. */
    static User login() {
        // The remainder modulo 10,000,000 fits the seven zero-padded digits, so the number is
        // "1350" plus seven digits. For example, a count of 1 gives 7919, which is added to the
        // microsecond clock before the modulo is taken.
        String mobile;
        do {
            // The loop retries while the store already has a user with this number, so each call
            // registers a fresh account with no earlier orders, addresses or wallet.
            mobile = String.format("1350%07d", (++users * 7919 + System.nanoTime() / 1000) % 10_000_000);
        } while (SERVER.store().userByMobile(mobile) != null);
        // The user is registered with password "123456"; the returned User is the store's own
        // object, so later server changes (integral points, state) show up on it in the test.
        User u = SERVER.store().register(mobile, "123456", "1");
        // Marks the user verified on the server side; the matching preference set below makes the
        // app agree.
        u.isVerify = 2;
        // The token is kept in TOKENS for direct calls and saved as the app's token, so every
        // screen opened afterwards acts as this user until another login replaces it.
        TOKENS.put(u, SERVER.store().login(u));
        MyApplication.basePreferences.saveToken(TOKENS.get(u));
        MyApplication.basePreferences.setIs_verify(2);
        return u;
    }

    /** A seeded starting balance for the user (data.json "wallets"), before the wallet is first read. */
    static void balance(User u, String amount) {
        // Builds a wallet entry keyed by mobile number and appends it to the store's seeded
        // "wallets" data. The refund tests call this before any payment so their balance starts at
        // the given amount.
        JsonObject w = new JsonObject();
        w.addProperty("mobile", u.mobile);
        w.addProperty("balance", amount);
        SERVER.store().data.getAsJsonArray("wallets").add(w);
    }

    /** Posts a form to the server as the user; the whole answer. */
    static JsonObject call(User u, String path, String... kv) {
        try {
            // The path is appended to the server's "interfaces/" root; an empty path posts to that
            // root itself, which afterSaleRules uses.
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "interfaces/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // Sends the user's token from TOKENS, which is why the user must come from login.
            c.setRequestProperty("token", TOKENS.get(u));
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            StringBuilder sb = new StringBuilder();
            // Reads kv as key, value pairs; a trailing key without a value is skipped because the
            // loop needs i + 1 in range. For example ("page", "1", "status", "0") becomes
            // "page=1&status=0". Only values are URL-encoded, so keys must already be form-safe.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                if (sb.length() > 0) sb.append('&');
                sb.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            try (OutputStream os = c.getOutputStream()) {
                os.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Error responses (400 and above) are read from the error stream, so a failing answer
            // is still parsed and its message can be asserted.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                in.transferTo(out);
            }
            // The body must be a JSON object. A network error, a non-JSON body or an array is
            // caught below and rethrown as AssertionError, failing the test.
            return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject data(JsonObject answer) {
        // Asserts code 200, using the whole answer as the failure text so the server's message
        // shows. It returns the "data" object, so use it only for calls expected to succeed.
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer.getAsJsonObject("data");
    }

    static String msg(JsonObject answer) {
        // Returns the "message" field without checking the code; the rule tests use it to assert
        // rejections.
        return answer.get("message").getAsString();
    }

    /** Adds a default delivery address; its id. */
    static String address(User u) {
        // Creates a default Hangzhou address for the user.
        data(call(u, "address/create", "name", "张三", "phone", "13912345678", "prov_code", "330000",
                "city_code", "330100", "area_code", "330106", "content", "文三路1号", "is_default", "1"));
        // The new address's id is read from the user's server-side "addresses" list rather than
        // from the answer. This relies on each creation appending at the end, since a user may
        // hold several addresses.
        List<Map<String, Object>> list = u.state("addresses", ArrayList::new);
        return String.valueOf(list.get(list.size() - 1).get("address_id"));
    }

    static String goods(String... idAttrNumber) {
        JsonArray a = new JsonArray();
        // Groups the arguments in threes (goods id, attribute id, quantity); leftover arguments
        // fewer than three are ignored. For example goods("4", "401", "1") yields
        // [{"goods_id":"4","goods_attr_id":"401","number":"1"}].
        for (int i = 0; i + 2 < idAttrNumber.length; i += 3) {
            JsonObject o = new JsonObject();
            o.addProperty("goods_id", idAttrNumber[i]);
            o.addProperty("goods_attr_id", idAttrNumber[i + 1]);
            o.addProperty("number", idAttrNumber[i + 2]);
            a.add(o);
        }
        return a.toString();
    }

    /** Places a buy-now order (way: 0 COD, 1 WeChat, 2 Alipay, 3 corporate); its pay_number. */
    static String place(User u, String addressId, String way, String type, String kId, String goodsParam) {
        // Sends order_way "2" for cash on delivery (way "0") and "1" for every other way.
        // order_type "1" is used for ordinary orders and "3" for group buys, where k_id "0" opens
        // a new group and a group's k_id joins it.
        JsonObject d = data(call(u, "order/confirm", "pay_channel", "1", "goods_param", goodsParam, "order_type", type,
                "way", way, "order_way", "0".equals(way) ? "2" : "1", "address_id", addressId, "k_id", kId));
        // The pay_number is used as the order's number throughout: as the list search keyword, as
        // order_sn and as the number shown on screens.
        return d.get("pay_number").getAsString();
    }

    /** Pays an order by corporate transfer (approved at once): it is paid and shipped. */
    static void payByTransfer(User u, String sn) {
        // Reads the order's money from the list so the transfer total matches what the server
        // charged.
        JsonObject o = listed(u, sn);
        // Posts the transfer with a proof image path; the tests then find the order paid and, for
        // ordinary goods, waiting for receipt.
        data(call(u, "user_order/duigong_update", "pay_number", sn, "total_price", o.get("money").getAsString(),
                "duigong_picurl", "uploads/proof.jpg"));
    }

    /** The order as the list shows it. */
    static JsonObject listed(User u, String sn) {
        // Searches every status ("0") with the order number as keyword. It asserts exactly one
        // row, so the keyword must not match any other order of the user.
        JsonArray rows = data(call(u, "user_order/order_list", "page", "1", "status", "0", "keyword", sn)).getAsJsonArray("data");
        assertEquals(1, rows.size());
        return rows.get(0).getAsJsonObject();
    }

    static String id(User u, String sn) {
        // Turns an order number into the goods_order_id that the detail, receipt, after-sale and
        // review endpoints take.
        return listed(u, sn).get("goods_order_id").getAsString();
    }

    static JsonObject detail(User u, String id) {
        // Fails through data unless the server returns the order; the rule test uses call directly
        // to see "订单不存在".
        return data(call(u, "user_order/order_detail", "goods_order_id", id));
    }

    /** Confirms the AffirmDialog on screen. */
    static void affirm() {
        // Asserts the current dialog is on screen before clicking its affirm view, then awaits so
        // the request it starts finishes before the caller asserts.
        Dialog d = dialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.affirm_affirm_tv).performClick();
        await();
    }

    /**
     * Clicks the i-th tab, counted from zero, through the layout's first child, which holds one
     * view per tab; the await lets the reloaded list settle.
     */
    static void tab(CommonTabLayout t, int i) {
        ((ViewGroup) t.getChildAt(0)).getChildAt(i).performClick();
        await();
    }

    // --- list my orders by status, search, cancel / confirm receipt / delete / call --------

    @Test
    public void listOrdersByStatusAndActOnThem() {
        // One order is left unpaid (WeChat) and one is cash on delivery; the tests expect the COD
        // order to be already waiting for receipt.
        User u = login();
        String addr = address(u);
        String unpaid = place(u, addr, "1", "1", "0", goods("4", "401", "1"));
        String shipped = place(u, addr, "0", "1", "0", goods("8", "801", "2"));

        // normal_params 1 opens the to-pay tab, which lists only the unpaid order.
        AllOrderActivity toPay = start(AllOrderActivity.class, new Intent().putExtra("normal_params", 1));
        RecyclerView rv = toPay.findViewById(R.id.tab_order_recyclerView);
        assertEquals(1, adapter(rv).getData().size());
        assertEquals("待付款", text(row(rv, 0), R.id.item_order_status_tv));
        assertEquals("编号：" + unpaid, text(row(rv, 0), R.id.item_order_id_tv));
        clickChild(rv, 0, R.id.item_order_cancel_tv);
        affirm();
        assertEquals("订单已取消", toast());
        // The server's status for a cancelled order is "7"; the failed group and refund tests
        // below also end in "7".
        assertEquals("7", listed(u, unpaid).get("status").getAsString());
        assertEquals(0, adapter(rv).getData().size());

        // normal_params 3 opens the to-receive tab, where the pay view of a row acts as confirm
        // receipt.
        AllOrderActivity toTake = start(AllOrderActivity.class, new Intent().putExtra("normal_params", 3));
        rv = toTake.findViewById(R.id.tab_order_recyclerView);
        assertEquals("待收货", text(row(rv, 0), R.id.item_order_status_tv));
        clickChild(rv, 0, R.id.item_order_pay_tv);
        affirm();
        assertEquals("确认收货成功", toast());
        // The row stays in the list but its status moves to awaiting review, matching server
        // status "5".
        assertEquals("待评价", text(row(rv, 0), R.id.item_order_status_tv));
        assertEquals("5", listed(u, shipped).get("status").getAsString());

        AllOrderActivity all = start(AllOrderActivity.class, new Intent().putExtra("normal_params", 0));
        rv = all.findViewById(R.id.tab_order_recyclerView);
        assertEquals(2, adapter(rv).getData().size());
        EditText search = all.findViewById(R.id.searchEdit_view);
        // Searches by goods name: "过滤网" matches only the COD order's filter.
        search.setText("过滤网");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await();
        assertEquals(1, adapter(rv).getData().size());
        assertEquals(shipped, ((OrderItemData) adapter(rv).getData().get(0)).order_sn);
        // "洗衣液" matches the cancelled order, the only one that can be deleted here.
        search.setText("洗衣液");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await();
        assertEquals("已取消", text(row(rv, 0), R.id.item_order_status_tv));
        clickChild(rv, 0, R.id.item_order_del_tv);
        affirm();
        assertEquals("删除成功", toast());
        assertEquals(0, adapter(rv).getData().size());

        // the store name offers the store's phone
        search.setText("");
        // The empty search brings back the remaining order, whose store name opens a dialog with
        // the store phone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await();
        clickChild(rv, 0, R.id.item_store_name_tv);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("0571-88000001"));
    }

    @Test
    public void meTabCountsOrdersAndOpensTheirTab() {
        // Places two unpaid orders and one COD order, so the me tab should count 2 to pay, 0 in
        // the second slot and 1 to receive.
        User u = login();
        String addr = address(u);
        place(u, addr, "1", "1", "0", goods("4", "401", "1"));
        place(u, addr, "1", "1", "0", goods("6", "601", "1"));
        place(u, addr, "0", "1", "0", goods("8", "801", "1"));
        FragmentActivity main = start(MainNavigationActivity.class, null);
        View me = meTab(main);
        assertEquals("2", text(me, R.id.order_count_tv1));
        assertEquals("0", text(me, R.id.order_count_tv2));
        assertEquals("1", text(me, R.id.order_count_tv3));
        // The third order entry opens the order list on the tab that holds the single COD order.
        me.findViewById(R.id.my_order_layout3).performClick();
        await();
        Activity list = next(main);
        assertTrue(list instanceof AllOrderActivity);
        assertEquals(1, adapter(list.findViewById(R.id.tab_order_recyclerView)).getData().size());
    }

    // --- view an order and act on it --------------------------------------------------------

    @Test
    public void orderDetailShowsTheOrderAndPaysByTransfer() {
        User u = login();
        String addr = address(u);
        // The order has two lines, product 1 once and product 8 twice; the server computes the
        // total and zero freight shown below.
        String sn = place(u, addr, "1", "1", "0", goods("1", "101", "1", "8", "801", "2"));
        AllOrderActivity list = start(AllOrderActivity.class, new Intent().putExtra("normal_params", 1));
        RecyclerView goodsRows = row(list.findViewById(R.id.tab_order_recyclerView), 0).findViewById(R.id.item_order_goods_recyclerView);
        // Called before clicking into the goods list nested inside the order row.
        later();
        clickChild(goodsRows, 0, R.id.item_orderGoods_layout);
        Activity d = next(list);
        assertTrue(d instanceof OrderDetailActivity);
        assertEquals("待付款订单", text(d, R.id.base_title_name_tv));
        assertEquals(sn, text(d, R.id.footer_order_number_tv));
        assertEquals("￥2238.80", text(d, R.id.total_amount_tv));
        assertEquals("￥0.00", text(d, R.id.freight_tv));
        assertEquals("张三", text(d, R.id.address_name_tv));
        assertTrue(d.findViewById(R.id.order_detail_pay_tv).isShown());
        assertFalse(d.findViewById(R.id.order_detail_confirm_tv).isShown());
        // The copy view puts the order number on the clipboard, which is then read back.
        click(d, R.id.footer_order_copy_tv);
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sn, cm.getPrimaryClip().getItemAt(0).getText().toString());

        click(d, R.id.order_detail_pay_tv);
        Dialog pay = dialog();
        RecyclerView types = pay.findViewById(R.id.goods_coupon_recyclerView);
        // The pay dialog offers three ways; index 2 is the corporate transfer, which opens the
        // transfer screen with the order number and total.
        assertEquals(3, adapter(types).getData().size());
        clickChild(types, 2, R.id.item_type_layout);
        pay.findViewById(R.id.goods_coupon_affirm_tv).performClick();
        await();
        Activity corp = next(d);
        assertTrue(corp instanceof CorporateAccountActivity);
        assertEquals(sn, corp.getIntent().getStringExtra("normal_params"));
        assertEquals("￥2238.80", text(corp, R.id.item_params01_tv));
    }

    @Test
    public void orderDetailCancelConfirmLogisticsAfterSaleAndReview() {
        User u = login();
        String addr = address(u);
        // An unpaid order cancelled from the detail screen updates the title in place and hides
        // the bottom bar.
        String unpaid = place(u, addr, "1", "1", "0", goods("4", "401", "2"));
        OrderDetailActivity a = start(OrderDetailActivity.class, new Intent().putExtra("normal_params", id(u, unpaid)));
        click(a, R.id.order_detail_cancel_tv);
        assertEquals("已取消订单", text(a, R.id.base_title_name_tv));
        assertFalse(a.findViewById(R.id.order_bottom_layout).isShown());

        // A corporate-transfer order (way "3") paid by payByTransfer is waiting for receipt, so
        // the detail screen shows the transfer details.
        String sn = place(u, addr, "3", "1", "0", goods("8", "801", "2"));
        payByTransfer(u, sn);
        OrderDetailActivity d = start(OrderDetailActivity.class, new Intent().putExtra("normal_params", id(u, sn)));
        assertEquals("待收货订单", text(d, R.id.base_title_name_tv));
        assertTrue(d.findViewById(R.id.corporate_account_info_views).isShown());
        later();
        // started checks which activity each button launches without leaving the detail screen, so
        // the next buttons can be clicked on the same screen.
        click(d, R.id.order_detail_logistics_tv);
        assertEquals(LogisticsDetailsActivity.class.getName(), cls(started(d)));
        click(d, R.id.order_detail_after_sale_tv);
        assertEquals(ApplyAfterSaleActivity.class.getName(), cls(started(d)));
        // Confirming receipt awards points; u.integral is read from the store's own User object,
        // so the server's credit is visible directly.
        click(d, R.id.order_detail_confirm_tv);
        assertEquals("待评价订单", text(d, R.id.base_title_name_tv));
        assertEquals("获得49积分", text(d, R.id.get_integral_tv));
        assertEquals(49, u.integral);
        click(d, R.id.order_detail_comment_tv);
        Activity c = next(d);
        assertTrue(c instanceof SendCommentActivity);
        assertEquals("洗衣机过滤网 2只装", text(c, R.id.title_tv));
    }

    // --- track a shipment ---------------------------------------------------------------------

    @Test
    public void trackAShipment() {
        User u = login();
        String addr = address(u);
        // An unpaid order has no shipment, so the tracking list is empty and shows its empty text.
        String waiting = place(u, addr, "1", "1", "0", goods("6", "601", "1"));
        LogisticsPostData none = new LogisticsPostData();
        none.order_id = id(u, waiting);
        LogisticsDetailsActivity empty = start(LogisticsDetailsActivity.class, new Intent().putExtra("logistics_post", none));
        assertEquals(0, adapter(empty.findViewById(R.id.logistics_recyclerview)).getData().size());
        assertTrue(texts(empty.getWindow().getDecorView()).contains("暂无物流信息"));

        // A COD order ships at once and has two tracking entries before receipt.
        String sn = place(u, addr, "0", "1", "0", goods("6", "601", "1"));
        LogisticsPostData post = new LogisticsPostData();
        post.order_id = id(u, sn);
        LogisticsDetailsActivity a = start(LogisticsDetailsActivity.class, new Intent().putExtra("logistics_post", post));
        RecyclerView rv = a.findViewById(R.id.logistics_recyclerview);
        assertEquals(2, adapter(rv).getData().size());
        assertTrue(texts(row(rv, 1)).contains("正在发往浙江省杭州市西湖区"));
        // After receipt is confirmed, reopening the screen with the same post shows a third entry
        // with the signed state in the second row.
        data(call(u, "user_order/confirm_receipt", "goods_order_id", id(u, sn)));
        LogisticsDetailsActivity signed = start(LogisticsDetailsActivity.class, new Intent().putExtra("logistics_post", post));
        rv = signed.findViewById(R.id.logistics_recyclerview);
        assertEquals(3, adapter(rv).getData().size());
        assertTrue(texts(row(rv, 1)).contains("已签收"));
    }

    // --- review purchased goods ------------------------------------------------------------

    @Test
    public void reviewShowsOnTheProductPage() {
        User u = login();
        String addr = address(u);
        // Product 9 is bought by COD and receipt is confirmed, which makes it reviewable.
        String sn = place(u, addr, "0", "1", "0", goods("9", "901", "1"));
        String id = id(u, sn);
        data(call(u, "user_order/confirm_receipt", "goods_order_id", id));
        OrderDetailActivity d = start(OrderDetailActivity.class, new Intent().putExtra("normal_params", id));
        click(d, R.id.order_detail_comment_tv);
        Activity c = next(d);
        // Submitting with no text is rejected before anything is sent.
        click(c, R.id.submit_btn);
        assertEquals("请输入评价内容", toast());
        ViewGroup stars = c.findViewById(R.id.item_goods_evaluation_startSetView);
        // The fourth star child (index 3) gives a four-star review, checked on the product page
        // below.
        stars.getChildAt(3).performClick();
        type(c, R.id.feedback_et, "进水管很结实，安装方便");
        click(c, R.id.submit_btn);
        assertEquals("评价成功", toast());
        assertTrue(c.isFinishing());
        // Status "6" marks a reviewed order on the server.
        assertEquals("6", detail(u, id).get("status").getAsString());

        // The product page is opened by goods id "9" and lists the single review just written.
        AllCommentActivity page = start(AllCommentActivity.class, new Intent().putExtra("normal_params", "9"));
        List<?> reviews = adapter(page.findViewById(R.id.base_recyclerView)).getData();
        assertEquals(1, reviews.size());
        com.lc.solontechnologiesapp.bean_entity.CommentItem r = (com.lc.solontechnologiesapp.bean_entity.CommentItem) reviews.get(0);
        assertEquals("进水管很结实，安装方便", r.content);
        assertEquals(4, r.star);
    }

    // --- group-buy orders --------------------------------------------------------------------

    @Test
    public void groupBuyOrdersByStatus() {
        User leader = login();
        // Opens a new group (k_id "0") for product 13 by COD; the group needs two more members.
        String sn = place(leader, address(leader), "0", "3", "0", goods("13", "1301", "1"));
        // The me-screen entry with this label opens the group-buy order list, as the cast asserts.
        DoughOrderListWithTabActivity a = (DoughOrderListWithTabActivity) meEntry("优惠券");
        RecyclerView rv = a.findViewById(R.id.tab_order_recyclerView);
        assertEquals(1, adapter(rv).getData().size());
        DoughOrderItemData item = (DoughOrderItemData) adapter(rv).getData().get(0);
        assertEquals(sn, item.order_sn);
        assertEquals("拼单中", text(row(rv, 0), R.id.status));
        assertEquals("差2人拼成 邀请好友", text(row(rv, 0), R.id.other_num_tv));
        EditText search = a.findViewById(R.id.searchEdit_view);
        search.setText("洗衣液");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await();
        assertEquals(0, adapter(rv).getData().size());
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await();
        assertEquals(1, adapter(rv).getData().size());
        CommonTabLayout tabs = a.findViewById(R.id.tabLayout);
        // Before the group forms the order sits on tab 3 and not on tab 2; tabs count from zero.
        tab(tabs, 2);
        assertEquals(0, adapter(rv).getData().size());
        tab(tabs, 3);
        assertEquals(1, adapter(rv).getData().size());

        // two more join the group (k_id of the leader's group): it forms and ships
        String kId = null;
        // Finds the leader's group in pink activity 2 by looking for the leader's quoted id in
        // each group's member list; the last match wins.
        for (JsonElement g : SERVER.store().find("pink_activity", "pink_id", "2").getAsJsonArray("groups")) {
            if (g.getAsJsonObject().getAsJsonArray("members").toString().contains("\"" + leader.id + "\"")) {
                kId = g.getAsJsonObject().get("k_id").getAsString();
            }
        }
        assertNotNull(kId);
        // Two more users join by that k_id, which fills the group; each login replaces the app
        // token.
        for (int i = 0; i < 2; i++) {
            User m = login();
            place(m, address(m), "0", "3", kId, goods("13", "1301", "1"));
        }
        // Puts the leader's token back so the reopened list shows the leader's orders.
        MyApplication.basePreferences.saveToken(TOKENS.get(leader));
        DoughOrderListWithTabActivity again = start(DoughOrderListWithTabActivity.class, null);
        rv = again.findViewById(R.id.tab_order_recyclerView);
        assertEquals("已完成", text(row(rv, 0), R.id.status));
        tab(again.findViewById(R.id.tabLayout), 2);
        assertEquals(1, adapter(rv).getData().size());
        tab(again.findViewById(R.id.tabLayout), 1);
        assertEquals(1, adapter(rv).getData().size());
        // Once the group forms the leader's order moves to server status "2" and appears on tabs 2
        // and 1.
        assertEquals("2", listed(leader, sn).get("status").getAsString());
    }

    @Test
    public void groupThatDoesNotFillInTimeFailsAndIsRefunded() {
        User u = login();
        // The 100.00 balance is seeded before the wallet is read so the payment can come from it.
        balance(u, "100.00");
        String addr = address(u);
        String sn = place(u, addr, "1", "3", "0", goods("5", "501", "1"));
        // Pays from the balance with an empty pay password; status "1" shows the order paid while
        // the group is still open.
        data(call(u, "Shop/processingpay", "trade_no", sn, "paypassword", ""));
        assertEquals("1", listed(u, sn).get("status").getAsString());
        // Moves only the store's clock 25 hours ahead, past the group's time limit as this test
        // expects, so the next read treats the group as failed.
        SERVER.store().clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofHours(25));
        DoughOrderListWithTabActivity a = start(DoughOrderListWithTabActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.tab_order_recyclerView);
        assertEquals("未完成", text(row(rv, 0), R.id.status));
        // The failed order appears on tab 4.
        tab(a.findViewById(R.id.tabLayout), 4);
        assertEquals(1, adapter(rv).getData().size());
        JsonObject o = listed(u, sn);
        assertEquals("7", o.get("status").getAsString());
        assertEquals("拼团失败", o.get("status_des").getAsString());
        // The failed group's payment is returned, so the balance is back to the full 100.00.
        assertEquals("100.00", data(call(u, "user_wallet/withdrawInfo")).get("balance").getAsString());
    }

    @Test
    public void groupJoinRules() {
        User leader = login();
        // Opens a group for product 5, which belongs to pink activity 1.
        place(leader, address(leader), "0", "3", "0", goods("5", "501", "1"));
        String kId = null;
        for (JsonElement g : SERVER.store().find("pink_activity", "pink_id", "1").getAsJsonArray("groups")) {
            JsonObject go = g.getAsJsonObject();
            if (go.getAsJsonArray("members").toString().contains("\"" + leader.id + "\"")) kId = go.get("k_id").getAsString();
        }
        String addr = address(leader);
        // Joining one's own group is refused.
        JsonObject own = call(leader, "order/confirm", "pay_channel", "1", "goods_param", goods("5", "501", "1"),
                "order_type", "3", "way", "0", "address_id", addr, "k_id", kId);
        assertEquals("您已在该团中", msg(own));
        User m = login();
        // One more member fills this group, so the next join finds it ended.
        place(m, address(m), "0", "3", kId, goods("5", "501", "1"));
        User late = login();
        JsonObject full = call(late, "order/confirm", "pay_channel", "1", "goods_param", goods("5", "501", "1"),
                "order_type", "3", "way", "0", "address_id", address(late), "k_id", kId);
        assertEquals("该拼团已结束", msg(full));
        // An unknown k_id is refused as a missing group.
        assertEquals("拼团不存在", msg(call(late, "order/confirm", "pay_channel", "1", "goods_param", goods("5", "501", "1"),
                "order_type", "3", "way", "0", "address_id", address(late), "k_id", "nope")));
    }

    // --- apply for after-sale -------------------------------------------------------------------

    @Test
    public void applyForAReturnWithQuantitiesStatusAndReason() {
        User u = login();
        String addr = address(u);
        // Orders three of product 4 and two filters by transfer, so both lines can be returned.
        String sn = place(u, addr, "3", "1", "0", goods("4", "401", "3", "8", "801", "2"));
        payByTransfer(u, sn);
        ApplyAfterSaleActivity a = start(ApplyAfterSaleActivity.class, new Intent().putExtra("normal_params", id(u, sn)));
        RecyclerView rv = a.findViewById(R.id.more_order_recyclerView);
        assertEquals(2, adapter(rv).getData().size());
        // The filter line holds 2, so adding past it toasts the limit.
        clickChild(rv, 1, R.id.calculate_add);
        assertEquals("最多可退2件", toast());
        // Three minus clicks take product 4 from 3 to 0 and leave it out of the request.
        clickChild(rv, 0, R.id.calculate_minus);
        clickChild(rv, 0, R.id.calculate_minus);
        clickChild(rv, 0, R.id.calculate_minus);
        assertEquals("0", text(row(rv, 0), R.id.calculate_number));
        // Submit checks the goods state first, then the reason, then the remark, and only then
        // that some goods are chosen.
        click(a, R.id.edit_submit_btn);
        assertEquals("请选择货物状态", toast());
        click(a, R.id.choose_received_status_layout);
        pick(1);
        assertEquals("已收到货", text(a, R.id.received_status_tv));
        click(a, R.id.edit_submit_btn);
        assertEquals("请选择申请原因", toast());
        click(a, R.id.choose_received_reason_layout);
        pick(2);
        assertEquals("质量问题", text(a, R.id.received_reason_tv));
        click(a, R.id.edit_submit_btn);
        assertEquals("请填写备注说明", toast());
        type(a, R.id.remark_et, "滤网有破损");
        // Two minus clicks leave no goods chosen; one add then selects a single filter.
        clickChild(rv, 1, R.id.calculate_minus);
        clickChild(rv, 1, R.id.calculate_minus);
        click(a, R.id.edit_submit_btn);
        assertEquals("请选择退货商品", toast());
        clickChild(rv, 1, R.id.calculate_add);
        click(a, R.id.edit_submit_btn);
        // A return of goods that were received is approved at once by the merchant.
        assertEquals("申请成功，商家已同意退货，请寄回商品并填写退货信息", toast());
        assertTrue(a.isFinishing());
        // the filter's return goes to its own store, not to that of the order's first line
        AfterSaleOrderListActivity list = start(AfterSaleOrderListActivity.class, null);
        clickChild(list.findViewById(R.id.base_recyclerView), 0, R.id.item_view_detail_tv);
        // The return address is the filter's own store.
        assertEquals("净澜电器旗舰店", text(next(list), R.id.address_name_tv));
        JsonObject r = data(call(u, "user_order/shouhouorder_list", "page", "1")).getAsJsonArray("data").get(0).getAsJsonObject();
        // return_type "1" is a return of goods and th_status "2" is the approved state.
        assertEquals("1", r.get("return_type").getAsString());
        assertEquals("2", r.get("th_status").getAsString());
        JsonObject refund = data(call(u, "user_order/shouhouorder_detail", "order_goods_refund_id", r.get("order_goods_refund_id").getAsString()));
        assertEquals("1", refund.get("total_num").getAsString());
        assertEquals("19.90", refund.get("refund_amount").getAsString());
    }

    @Test
    public void refundOnlyIsPaidBackToTheBalanceAtOnce() {
        User u = login();
        // Seeds 200.00 and pays from the balance; 200.00 minus the 130.20 left gives a cost of
        // 69.80 for the two items.
        balance(u, "200.00");
        String sn = place(u, address(u), "1", "1", "0", goods("6", "601", "2"));
        data(call(u, "Shop/processingpay", "trade_no", sn, "paypassword", ""));
        assertEquals("130.20", data(call(u, "user_wallet/withdrawInfo")).get("balance").getAsString());
        ApplyAfterSaleActivity a = start(ApplyAfterSaleActivity.class, new Intent().putExtra("normal_params", id(u, sn)));
        click(a, R.id.choose_received_status_layout);
        // The first goods state and first reason make a refund-only request, which is paid back to
        // the balance immediately.
        pick(0);
        click(a, R.id.choose_received_reason_layout);
        pick(0);
        type(a, R.id.remark_et, "不需要了");
        click(a, R.id.edit_submit_btn);
        assertEquals("申请成功，退款已原路退回", toast());
        assertEquals("200.00", data(call(u, "user_wallet/withdrawInfo")).get("balance").getAsString());
        JsonObject o = listed(u, sn);
        // A fully refunded order closes with status "7" and the refunded label.
        assertEquals("7", o.get("status").getAsString());
        assertEquals("已退款", o.get("status_des").getAsString());
    }

    // --- my after-sale requests, one of them, contact the seller -----------------------

    @Test
    public void listAfterSaleRequestsAndViewOne() {
        User u = login();
        // Two lines, product 4 twice and the filter once; index 0 of the after-sale form is
        // product 4 and index 1 the filter, in order line order.
        String sn = place(u, address(u), "3", "1", "0", goods("4", "401", "2", "8", "801", "1"));
        payByTransfer(u, sn);
        String id = id(u, sn);
        JsonObject form = data(call(u, "user_order/shouhoulist", "goods_order_id", id));
        String line4 = form.getAsJsonArray("list").get(0).getAsJsonObject().get("goods_order_goods_id").getAsString();
        String line8 = form.getAsJsonArray("list").get(1).getAsJsonObject().get("goods_order_goods_id").getAsString();
        // The order id goes in goods_order_goods_id while the line ids go in the JSON param;
        // product 4 gets refund only (type "0"), the filter a return (type "1").
        data(call(u, "user_order/shouhouorder", "goods_order_goods_id", id, "return_type", "0", "refund_reason", "不想要了",
                "refund_explain", "买错了", "goods_order_goods_param", "[{\"goods_order_goods_id\":\"" + line4 + "\",\"number\":\"1\"}]"));
        data(call(u, "user_order/shouhouorder", "goods_order_goods_id", id, "return_type", "1", "refund_reason", "质量问题",
                "refund_explain", "破损", "goods_order_goods_param", "[{\"goods_order_goods_id\":\"" + line8 + "\",\"number\":\"1\"}]"));

        Activity a = meEntry("售后");
        assertTrue(a instanceof AfterSaleOrderListActivity);
        RecyclerView rv = a.findViewById(R.id.base_recyclerView);
        assertEquals(2, adapter(rv).getData().size());
        // The newest request comes first: the approved return, then the completed refund.
        assertEquals("同意退货", text(row(rv, 0), R.id.next_proc_btn));
        assertEquals("退款成功", text(row(rv, 1), R.id.next_proc_btn));
        // An approved return opens the screen for entering the return shipment, while the
        // completed refund opens its detail.
        clickChild(rv, 0, R.id.item_view_detail_tv);
        assertEquals(EditOrderNumberActivity.class.getName(), cls(started(a)));
        clickChild(rv, 1, R.id.item_view_detail_tv);
        Activity d = next(a);
        assertTrue(d instanceof RefundDetailActivity);
        assertEquals("深层洁净洗衣液", text(d, R.id.item_orderGoods_details_name_tv));
        assertEquals("不想要了", text(d, R.id.refund_reason_tv));
        assertEquals("￥39.90", text(d, R.id.refund_amount_price_tv));
        // contacting the seller asks person/service_url for the refund's store (PersonApi)
        click(d, R.id.refund_contact_seller_tv);
        // Contacting the seller leaves no toast, so the lookup succeeded.
        assertNull(toast());
    }

    // --- submit the return shipment, cancel a refund -------------------------------------

    @Test
    public void submitTheReturnShipment() {
        User u = login();
        // returnRequest leaves one approved return, so the first list row is that request.
        String refund = returnRequest(u);
        Activity list = meEntry("售后");
        clickChild(list.findViewById(R.id.base_recyclerView), 0, R.id.item_view_detail_tv);
        Activity a = next(list);
        assertEquals(refund, a.getIntent().getStringExtra("normal_params"));
        assertEquals("净澜电器旗舰店", text(a, R.id.address_name_tv));
        assertEquals("浙江省杭州市西湖区文三路100号", text(a, R.id.address_address_tv));
        // The shipment note is required before submitting.
        click(a, R.id.edit_submit_btn);
        assertEquals("请填写备注说明", toast());
        type(a, R.id.remark_et, "顺丰 SF123456789");
        click(a, R.id.edit_submit_btn);
        assertEquals("提交成功，商家已收货并退款", toast());
        assertTrue(a.isFinishing());
        JsonObject r = data(call(u, "user_order/shouhouorder_list", "page", "1")).getAsJsonArray("data").get(0).getAsJsonObject();
        // th_status "4" is reached once the merchant has received the goods and refunded.
        assertEquals("4", r.get("th_status").getAsString());
    }

    @Test
    public void cancelARefundOnTheRefundStatusScreen() {
        User u = login();
        String refund = returnRequest(u);
        // The refund detail's "refund" object carries the order number that the status screen
        // takes.
        String sn = data(call(u, "user_order/shouhouorder_detail", "order_goods_refund_id", refund))
                .getAsJsonObject("refund").get("order_sn").getAsString();
        RefundStatusActivity a = start(RefundStatusActivity.class,
                new Intent().putExtra("normal_params", sn).putExtra("GOODS_ID", refund));
        assertEquals("申请退款中", text(a, R.id.base_title_name_tv));
        assertEquals("￥29.90", text(a, R.id.refund_amount_price_tv));
        // 联系商家 calls the shop that takes the return
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.contact);
        assertEquals("tel:0571-88000001", started(a).getDataString());
        click(a, R.id.submit);
        assertEquals("请选择物流公司", toast());
        click(a, R.id.cancel);
        Dialog d = dialog();
        // This dialog's confirm view is affirm_affirm, not affirm_affirm_tv, so the affirm helper
        // is not used.
        d.findViewById(R.id.affirm_affirm).performClick();
        await();
        assertEquals("售后申请已取消", toast());
        assertTrue(a.isFinishing());
        // Cancelling removes the request from the list and frees the quantity for a new request.
        assertEquals(0, data(call(u, "user_order/shouhouorder_list", "page", "1")).get("total").getAsInt());
        // the goods can be asked for again
        assertEquals(1, data(call(u, "user_order/shouhoulist", "goods_order_id", id(u, sn))).getAsJsonArray("list")
                .get(0).getAsJsonObject().get("max_refund_num").getAsInt());
    }

    /** A paid, shipped order of one filter with a return approved (th_status 2); the request's id. */
    static String returnRequest(User u) {
        // One filter is ordered by transfer and paid, so it is shipped and can be returned.
        String sn = place(u, address(u), "3", "1", "0", goods("8", "801", "1"));
        payByTransfer(u, sn);
        String id = id(u, sn);
        // The single order line's id is read from the after-sale form.
        String line = data(call(u, "user_order/shouhoulist", "goods_order_id", id)).getAsJsonArray("list").get(0)
                .getAsJsonObject().get("goods_order_goods_id").getAsString();
        // Requests a return (type "1") of one unit, which the server approves at once.
        data(call(u, "user_order/shouhouorder", "goods_order_goods_id", id, "return_type", "1", "refund_reason", "质量问题",
                "refund_explain", "破损", "goods_order_goods_param", "[{\"goods_order_goods_id\":\"" + line + "\",\"number\":\"1\"}]"));
        // The user is fresh, so the first row of the after-sale list is this request.
        return data(call(u, "user_order/shouhouorder_list", "page", "1")).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("order_goods_refund_id").getAsString();
    }

    // --- rules of the order side ----------------------------------------------------------------------

    @Test
    public void orderStatusMovesOnlyAsTheRulesAllow() {
        User u = login();
        String addr = address(u);
        // One unpaid order (a) and one COD order (b) that is already waiting for receipt.
        String unpaid = place(u, addr, "1", "1", "0", goods("6", "601", "1"));
        String shipped = place(u, addr, "0", "1", "0", goods("6", "601", "1"));
        String a = id(u, unpaid);
        String b = id(u, shipped);
        // Each action outside its allowed state is refused with its own message.
        assertEquals("当前订单不能确认收货", msg(call(u, "user_order/confirm_receipt", "goods_order_id", a)));
        assertEquals("当前订单不能取消", msg(call(u, "user_order/cancel_order", "goods_order_id", b)));
        assertEquals("当前订单不能删除", msg(call(u, "order/hidden", "order_sn", shipped)));
        assertEquals("该订单暂不能评价", msg(call(u, "goods_evaluate/gappraise", "goods_order_id", b, "goods_id", "6",
                "grade", "5", "content", "好")));
        assertEquals("该订单无需支付", msg(call(u, "user_order/goto_payorder", "goods_order_id", b)));
        assertEquals("该订单暂不能申请售后", msg(call(u, "user_order/shouhoulist", "goods_order_id", a)));
        // After receipt, the review endpoint checks the grade and that the goods are in the order
        // before accepting.
        data(call(u, "user_order/confirm_receipt", "goods_order_id", b));
        assertEquals("请选择评分", msg(call(u, "goods_evaluate/gappraise", "goods_order_id", b, "goods_id", "6",
                "grade", "0", "content", "好")));
        assertEquals("该商品不在订单中", msg(call(u, "goods_evaluate/gappraise", "goods_order_id", b, "goods_id", "7",
                "grade", "5", "content", "好")));
        data(call(u, "goods_evaluate/gappraise", "goods_order_id", b, "goods_id", "6", "grade", "5", "content", "好"));
        // Deletion works only after the review; the deleted order is then gone from the detail
        // endpoint.
        assertEquals("删除成功", msg(call(u, "order/hidden", "order_sn", shipped)));
        assertEquals("订单不存在", msg(call(u, "user_order/order_detail", "goods_order_id", b)));
        // one user's order is not another's
        assertEquals("订单不存在", msg(call(login(), "user_order/order_detail", "goods_order_id", a)));
    }

    @Test
    public void afterSaleRules() {
        User u = login();
        String addr = address(u);
        // A group order (type "3") opened alone and paid by transfer stays unshipped, so only one
        // return type is offered.
        String notShipped = place(u, addr, "3", "3", "0", goods("12", "1201", "1"));
        payByTransfer(u, notShipped);
        String id = id(u, notShipped);
        JsonObject form = data(call(u, "user_order/shouhoulist", "goods_order_id", id));
        assertEquals(1, form.getAsJsonArray("return_type").size());
        String line = form.getAsJsonArray("list").get(0).getAsJsonObject().get("goods_order_goods_id").getAsString();
        String param = "[{\"goods_order_goods_id\":\"" + line + "\",\"number\":\"1\"}]";
        // A return of goods is refused before shipping, quantities above the line's are refused,
        // and the reason is required.
        assertEquals("订单尚未发货，请选择未收到货", msg(call(u, "user_order/shouhouorder", "goods_order_goods_id", id,
                "return_type", "1", "refund_reason", "不想要了", "refund_explain", "x", "goods_order_goods_param", param)));
        assertEquals("最多可退1件", msg(call(u, "user_order/shouhouorder", "goods_order_goods_id", id, "return_type", "0",
                "refund_reason", "不想要了", "refund_explain", "x",
                "goods_order_goods_param", param.replace("\"1\"}", "\"2\"}"))));
        assertEquals("请选择申请原因", msg(call(u, "user_order/shouhouorder", "goods_order_goods_id", id, "return_type", "0",
                "refund_explain", "x", "goods_order_goods_param", param)));
        // a refund-only request is done at once and cannot be cancelled
        data(call(u, "user_order/shouhouorder", "goods_order_goods_id", id, "return_type", "0", "refund_reason", "不想要了",
                "refund_explain", "x", "goods_order_goods_param", param));
        String refund = data(call(u, "user_order/shouhouorder_list", "page", "1")).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("order_goods_refund_id").getAsString();
        // A completed refund-only request can be neither cancelled nor given shipment details, and
        // the order takes no further after-sale.
        assertEquals("当前售后状态不能取消", msg(call(u, "refund/cancel", "order_goods_id", refund, "order_sn", notShipped)));
        assertEquals("当前售后状态不能提交退货信息", msg(call(u, "user_order/sumbit_express_info", "order_goods_refund_id", refund,
                "th_remark", "x")));
        assertEquals("该订单暂不能申请售后", msg(call(u, "user_order/shouhoulist", "goods_order_id", id)));

        // the return form of the code's empty path (RETURN_CONFIRMED) at the root
        User v = login();
        String ret = returnRequest(v);
        // The root endpoint needs both a shipping company and a shipment number before it accepts
        // the return.
        assertEquals("请选择物流公司", msg(call(v, "", "order_goods_refund_id", ret, "express_number", "SF1")));
        assertEquals("请输入物流单号", msg(call(v, "", "order_goods_refund_id", ret, "express_name", "顺丰")));
        assertEquals("提交成功，商家已收货并退款", msg(call(v, "", "order_goods_refund_id", ret, "express_name", "顺丰",
                "express_value", "SF", "express_number", "SF123")));
        // Once completed through the root endpoint, the return can no longer be cancelled.
        assertEquals("当前售后状态不能取消", msg(call(v, "refund/cancel", "order_goods_id", ret, "order_sn", "")));
    }
}
