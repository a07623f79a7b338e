/*
 * Drives the cart, checkout and payment screens end to end under Robolectric while reading and
 * seeding the in-process shop server directly. Each test logs a user in and seeds their state
 * through server calls (cart lines, address, points, balance, coupons). It then starts a screen
 * with start, or reaches it through the main screen's cart tab, taps through it, and checks both
 * the shown text and the server's store (u.cart, u.integral, sku stock, order lists). Private
 * helpers build the checkout's ConfirmOrderData intent for a cart or a buy-now, pick pay types by
 * id, and chain a checkout to its cashier. The @Before below runs after the base class's own
 * @Before methods, because JUnit 4 runs superclass befores first.
 */
package com.lc.solontechnologiesapp;

import static org.junit.Assert.assertNotNull;
import static com.lc.solontechnologiesapp.OrderTest.address;
import static com.lc.solontechnologiesapp.OrderTest.balance;
import static com.lc.solontechnologiesapp.OrderTest.call;
import static com.lc.solontechnologiesapp.OrderTest.data;
import static com.lc.solontechnologiesapp.OrderTest.detail;
import static com.lc.solontechnologiesapp.OrderTest.goods;
import static com.lc.solontechnologiesapp.OrderTest.id;
import static com.lc.solontechnologiesapp.OrderTest.listed;
import static com.lc.solontechnologiesapp.OrderTest.login;
import static com.lc.solontechnologiesapp.OrderTest.msg;
import static com.lc.solontechnologiesapp.OrderTest.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lc.solontechnologiesapp.activity.address.AddressListActivity;
import com.lc.solontechnologiesapp.activity.address.SelfPickupAddressListActivity;
import com.lc.solontechnologiesapp.activity.form_submit_with_img.CorporateAccountActivity;
import com.lc.solontechnologiesapp.activity.invoice.TakeInvoiceActivity;
import com.lc.solontechnologiesapp.activity.mall_order.AllOrderActivity;
import com.lc.solontechnologiesapp.activity.mall_order.CarListActivity;
import com.lc.solontechnologiesapp.activity.mall_order.CashOnDeliveryActivity;
import com.lc.solontechnologiesapp.activity.mall_order.ConfirmOrderActivity;
import com.lc.solontechnologiesapp.activity.mall_order.PayActivity;
import com.lc.solontechnologiesapp.bean_entity.Invoice;
import com.lc.solontechnologiesapp.bean_entity.picker.PayTypeItem;
import com.lc.solontechnologiesapp.fragment.CarFragment;
import com.lc.solontechnologiesapp.new_entity.ConfirmOrderInfoData;
import com.lc.solontechnologiesapp.postJson.ConfirmOrderData;
import com.lc.solontechnologiesapp.wxapi.WXPayEntryActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.CartLine;
import server.User;

/** Jobs of the cart, checkout and payment against the server replacement. */
public class CartTest extends AppTestBase {
    @org.junit.Before
    public void quiet() {
        // Clearing every EventBus subscriber here means only screens started by this test can
        // react to posted events, such as a checkout waiting for a chosen coupon, invoice or
        // address.
        quietEarlierScreens();
    }

    /**
     * Puts a line in the user's cart through the server's add_cart endpoint, bypassing the UI; the
     * answer goes through OrderTest.data like every other direct call in these tests.
     */
    private static void add(User u, String goodsId, String attrId, int n) {
        data(call(u, "shopping_cart/add_cart", "goods_id", goodsId, "attr_id", attrId, "number", String.valueOf(n)));
    }

    /**
     * Tapping the third radio button makes the main screen attach the cart fragment; its view is
     * then looked up among the attached fragments, and requireView fails if that view is not
     * created yet.
     */
    private static View cartTab(FragmentActivity main) {
        click(main, R.id.main_radio3);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarFragment) return f.requireView();
        }
        throw new AssertionError("no cart tab");
    }

    /**
     * Builds the same payload the cart screen sends to checkout: comma-joined cart ids, isCar set,
     * and order type "1". start puts the class on the bare Intent.
     */
    private static ConfirmOrderActivity checkout(String cartIds) {
        ConfirmOrderData d = new ConfirmOrderData();
        d.cart_ids = cartIds;
        d.isCar = true;
        d.order_type = "1";
        return start(ConfirmOrderActivity.class, new Intent().putExtra("ConfirmOrderData", d));
    }

    /**
     * A buy-now payload carries goods_param instead of cart ids and leaves isCar unset, so the
     * checkout prices goods that are not in the cart.
     */
    private static ConfirmOrderActivity buyNow(String goodsParam) {
        ConfirmOrderData d = new ConfirmOrderData();
        d.goods_param = goodsParam;
        d.order_type = "1";
        return start(ConfirmOrderActivity.class, new Intent().putExtra("ConfirmOrderData", d));
    }

    /** Chooses the pay type with the given id in the checkout's list. */
    private static void payType(Activity a, RecyclerView list, String id) {
        // Scans the pay-type rows for an exact id match and taps the first one found; an unknown
        // id fails the test rather than silently keeping the default type.
        List<?> types = adapter(list).getData();
        for (int i = 0; i < types.size(); i++) {
            if (id.equals(((PayTypeItem) types.get(i)).id)) {
                clickChild(list, i, R.id.item_type_layout);
                return;
            }
        }
        throw new AssertionError("no pay type " + id);
    }

    private static String cartIds(User u) {
        StringBuilder sb = new StringBuilder();
        for (CartLine l : u.cart) sb.append(sb.length() == 0 ? "" : ",").append(l.cartId);
        return sb.toString();
    }

    // --- manage the cart ------------------------------------------------------------------------

    @Test
    public void manageTheCartAndCheckOut() {
        User u = login();
        add(u, "4", "401", 2);
        add(u, "8", "801", 3);
        FragmentActivity main = start(MainNavigationActivity.class, null);
        View cart = cartTab(main);
        RecyclerView rv = cart.findViewById(R.id.recyclerView);
        assertEquals(2, adapter(rv).getData().size());
        // Each cart row holds its own inner list of lines, so the quantity stepper is reached
        // through two laid-out rows.
        RecyclerView lines = row(rv, 0).findViewById(R.id.item_recyclerView);
        // The first row and u.cart.get(0) are both expected to be the goods-8 line, added last
        // with 3 pieces.
        assertEquals("3", text(row(lines, 0), R.id.calculate_number));
        // The add button updates the server, so the new count is checked both in the store and in
        // the re-laid-out row.
        clickChild(lines, 0, R.id.calculate_add);
        assertEquals(4, u.cart.get(0).number);
        assertEquals("4", text(row(lines, 0), R.id.calculate_number));

        click(cart, R.id.submit);
        assertEquals("请选择商品", toast());
        // Selecting every line gives 4 x 19.90 + 2 x 39.90 = 79.60 + 79.80 = 159.40 as the total.
        click(cart, R.id.collect_all);
        // 4 x 19.90 + 2 x 39.90
        assertEquals("￥159.40", text(cart, R.id.total_tv));
        click(cart, R.id.submit);
        // The intent is read straight off the main screen's shadow instead of through next, so the
        // checkout is not started; only its payload is checked.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        ConfirmOrderData d = (ConfirmOrderData) next.getSerializableExtra("ConfirmOrderData");
        assertEquals(cartIds(u), d.cart_ids);
        assertTrue(d.isCar);

        // edit mode: the submit button deletes the selected lines
        click(cart, R.id.rightTitleTv);
        assertEquals("删除", text(cart, R.id.submit));
        // The test expects these two taps to leave every line selected, since the delete that
        // follows must empty both the store and the list.
        click(cart, R.id.collect_all);
        click(cart, R.id.collect_all);
        click(cart, R.id.submit);
        OrderTest.affirm();
        assertTrue(u.cart.isEmpty());
        assertEquals(0, adapter(rv).getData().size());
        // With no lines left, the bottom bar with select-all and submit is hidden.
        assertFalse(cart.findViewById(R.id.collect_bottom_layout).isShown());
    }

    @Test
    public void cartQuantityBelowOneOrAboveStockIsRefused() {
        User u = login();
        add(u, "11", "1101", 1);
        FragmentActivity main = start(MainNavigationActivity.class, null);
        RecyclerView rv = cartTab(main).findViewById(R.id.recyclerView);
        RecyclerView lines = row(rv, 0).findViewById(R.id.item_recyclerView);
        // Going below one piece is refused on the device: the toast shows, and neither the row nor
        // the store changes.
        clickChild(lines, 0, R.id.calculate_minus);
        assertEquals("商品数量不能少于1件", toast());
        assertEquals("1", text(row(lines, 0), R.id.calculate_number));
        assertEquals(1, u.cart.get(0).number);
        String cartId = String.valueOf(u.cart.get(0).cartId);
        // The server side of the stepper caps a line at the sku's stock, 100 here, so asking for
        // 101 is refused.
        assertEquals("库存不足，最多可购买100件", msg(call(u, "shopping_cart/update_cart", "cart_id", cartId, "goods_id", "11",
                "number", "101", "attr_id", "1101")));
        assertEquals("购物车商品不存在", msg(call(u, "shopping_cart/cart_delete", "cart_id", "999999")));
        // The same cart id sent by the user of a second login() gets the not-found answer, so
        // lines are looked up per user.
        assertEquals("购物车商品不存在", msg(call(login(), "shopping_cart/update_cart", "cart_id", cartId, "number", "2")));
    }

    @Test
    public void olderCartScreenStartedByIntent() {
        User u = login();
        add(u, "6", "601", 1);
        // The older cart screen is started directly with a null intent; start fills in the class.
        CarListActivity a = start(CarListActivity.class, null);
        assertEquals(1, adapter(a.findViewById(R.id.base_recyclerView)).getData().size());
        assertTrue(a.findViewById(R.id.collect_bottom_layout).isShown());
        click(a, R.id.submit);
        // started only reads the launched intent, so the checkout is never built here.
        assertEquals(ConfirmOrderActivity.class.getName(), cls(started(a)));
        // its quantity stepper sends only goods_id and number: the goods' line is updated
        data(call(u, "shopping_cart/update_cart", "goods_id", "6", "number", "2"));
        assertEquals(2, u.cart.get(0).number);
    }

    // --- confirm an order --------------------------------------------------------------------

    @Test
    public void confirmAnOrderWithCouponPointsRemarkAndInvoice() {
        User u = login();
        address(u);
        // Points are set on the store's user directly; the checkout reads them from the server.
        u.integral = 500;
        data(call(u, "coupon/get_coupon", "coupon_id", "1"));
        add(u, "8", "801", 3);
        add(u, "1", "101", 1);
        ConfirmOrderActivity a = checkout(cartIds(u));
        assertEquals("张三", text(a, R.id.address_name_tv));
        // 3 x 19.90 = 59.70 for goods 8 plus 2199.00 for goods 1 gives 2258.70, and that sum is
        // above the free-shipping threshold checked in checkoutRules, so freight is 0.00.
        assertEquals("￥2258.70", text(a, R.id.total_amount_tv));
        assertEquals("￥0.00", text(a, R.id.freight_tv));
        assertEquals("￥2258.70", text(a, R.id.pay_amount_tv));
        assertEquals(2, adapter(a.findViewById(R.id.more_order_recyclerView)).getData().size());

        click(a, R.id.coupon_views);
        // next starts the coupon list the checkout asked for; choosing a coupon there is expected
        // to update the checkout that is still alive.
        Activity coupons = next(a);
        RecyclerView list = coupons.findViewById(R.id.base_recyclerView);
        assertEquals(1, adapter(list).getData().size());
        clickChild(list, 0, R.id.use_now_tv);
        assertEquals("-￥10.00", text(a, R.id.discount_tv));

        click(a, R.id.integral_views);
        Activity points = next(a);
        assertEquals("500", text(points, R.id.integralTv));
        // 600 points exceed the 500 held and are refused; 300 points are then taken off as 3.00,
        // so 100 points count as one yuan.
        type(points, R.id.et, "600");
        clickText(points, "确定");
        assertEquals("积分不足", toast());
        type(points, R.id.et, "300");
        clickText(points, "确定");
        assertEquals("-￥3.00", text(a, R.id.integral_price_tv));

        click(a, R.id.order_content_views);
        Activity remark = next(a);
        type(remark, R.id.et, "工作日送货");
        clickText(remark, "确定");
        assertEquals("已备注", text(a, R.id.order_content_tv));

        click(a, R.id.invoice_views);
        Activity invoice = next(a);
        click(invoice, R.id.invoice_affirm_tv);
        // The invoice form checks the agreement box before the title, so the title message only
        // appears once the box is ticked.
        assertEquals("请先阅读并同意相关协议", toast());
        ((CheckBox) invoice.findViewById(R.id.checkBox)).setChecked(true);
        click(invoice, R.id.invoice_affirm_tv);
        assertEquals("请输入发票抬头", toast());
        type(invoice, R.id.et_bill_title, "张三");
        click(invoice, R.id.invoice_affirm_tv);
        assertEquals("个人", text(a, R.id.invoice_tv));
        // 2258.70 - 10.00 coupon - 3.00 points = 2245.70; the invoice adds nothing to the amount.
        assertEquals("￥2245.70", text(a, R.id.pay_amount_tv));

        // Pay type "3" is the corporate transfer: confirming places the order and opens the
        // transfer screen, with the order number passed as normal_params.
        payType(a, a.findViewById(R.id.pay_type_recyclerView), "3");
        click(a, R.id.bottom_confirm_order_tv);
        Activity corp = next(a);
        assertTrue(corp instanceof CorporateAccountActivity);
        String sn = corp.getIntent().getStringExtra("normal_params");
        JsonObject o = listed(u, sn);
        assertEquals("2245.70", o.get("money").getAsString());
        assertEquals("0", o.get("status").getAsString());
        JsonObject det = detail(u, o.get("goods_order_id").getAsString());
        assertEquals("工作日送货", det.get("content").getAsString());
        assertEquals("10.00", det.get("discount").getAsString());
        assertEquals("3.00", det.get("integral_price").getAsString());
        assertTrue(u.cart.isEmpty());
        // 500 points minus the 300 spent leaves 200 once the order is placed, and the cart is
        // emptied by that same order.
        assertEquals(200, u.integral);
        assertEquals(1, data(call(u, "coupon/index", "status", "1", "page", "1")).get("total").getAsInt());
    }

    @Test
    public void takeInvoiceOlderFormStartedByIntentFillsTheCheckout() {
        User u = login();
        address(u);
        ConfirmOrderActivity a = buyNow(goods("2", "201", "1"));
        // The invoice form is started on its own while the checkout a is alive; the checkout is
        // the only screen of this test expected to show the confirmed invoice.
        TakeInvoiceActivity t = start(TakeInvoiceActivity.class, new Intent().putExtra("normal_params", new Invoice()));
        ((RadioButton) t.findViewById(R.id.zzs_radio)).performClick();
        type(t, R.id.et_company_name_zzs, "杭州某某科技有限公司");
        type(t, R.id.et_nsrsbh_zzs, "91330100MA2XXXXXX1");
        type(t, R.id.et_register_address, "杭州市西湖区");
        type(t, R.id.et_register_phone, "0571-88886666");
        type(t, R.id.et_bank, "工商银行");
        type(t, R.id.et_bank_no, "6222000011112222");
        click(t, R.id.invoice_affirm_tv);
        // Validation runs top to bottom: receiver name first, then area, after the company fields
        // are filled.
        assertEquals("请输入收货人姓名", toast());
        type(t, R.id.et_receiver_name, "李四");
        type(t, R.id.et_receiver_phone, "13912345678");
        type(t, R.id.et_detail_address, "文三路2号");
        click(t, R.id.invoice_affirm_tv);
        assertEquals("请选择所在地区", toast());
        click(t, R.id.choose_area_layout);
        // The area picker is confirmed on its default row, which is enough to pass the area check.
        clickText(dialog(), "确定");
        click(t, R.id.invoice_affirm_tv);
        assertTrue(t.isFinishing());
        assertEquals("公司", text(a, R.id.invoice_tv));
    }

    @Test
    public void checkoutWithoutAnAddressIsRefused() {
        User u = login();
        ConfirmOrderActivity a = buyNow(goods("2", "201", "1"));
        assertTrue(a.findViewById(R.id.header_empty_address_layout).isShown());
        click(a, R.id.bottom_confirm_order_tv);
        assertEquals("请选择收货地址", toast());
        // The refused confirm must not create an order, so the unpaid list stays at zero.
        assertEquals(0, data(call(u, "user_order/order_list", "page", "1", "status", "0")).get("total").getAsInt());
        // delivery or self-pickup: the header opens the matching address list
        click(a, R.id.delivery03);
        assertEquals("选择自提地址", text(a, R.id.empty_address_tv));
        // later clears the fast-tap guards and moves the looper clock on; otherwise this header
        // tap could be dropped as too soon after the previous one.
        later();
        click(a, R.id.header_address_layout);
        assertEquals(SelfPickupAddressListActivity.class.getName(), cls(started(a)));
        address(u);
        click(a, R.id.delivery01);
        later();
        click(a, R.id.header_address_layout);
        Activity list = next(a);
        assertTrue(list instanceof AddressListActivity);
        // Tapping an address row chooses it and closes the list, and the checkout header then
        // shows that address.
        clickChild(list.findViewById(R.id.base_recyclerView), 0, R.id.item_address_layout);
        assertTrue(list.isFinishing());
        assertEquals("张三", text(a, R.id.address_name_tv));
        assertEquals("浙江省杭州市西湖区", text(a, R.id.address_province_tv));
    }

    @Test
    public void checkoutRules() {
        User u = login();
        String addr = address(u);
        // freight under the free-shipping threshold, none above
        JsonObject small = data(call(u, "order/now_confirm", "order_type", "1", "goods_param", goods("9", "901", "1")));
        assertEquals("10.00", small.get("freight_price").getAsString());
        // compareTo is used instead of equals so that totals like "35" and "35.00" count as equal
        // despite their different scales.
        assertEquals(0, new java.math.BigDecimal("35.00").compareTo(small.get("total_price").getAsBigDecimal()));
        JsonObject big = data(call(u, "order/now_confirm", "order_type", "1", "goods_param", goods("9", "901", "4")));
        assertEquals("0.00", big.get("freight_price").getAsString());
        // stock, coupon threshold, points, pay way, invoice details
        assertEquals("洗衣机进水管 加长款库存不足", msg(call(u, "order/now_confirm", "order_type", "1",
                "goods_param", goods("9", "901", "601"))));
        data(call(u, "coupon/get_coupon", "coupon_id", "2"));
        String coupon = data(call(u, "coupon/index", "status", "0", "page", "1")).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("user_coupon_id").getAsString();
        // Coupon 2 is claimed but refused for a single piece, so its spending threshold is above
        // that order's price.
        assertEquals("优惠券不可用", msg(call(u, "order/now_confirm", "order_type", "1", "goods_param", goods("9", "901", "1"),
                "user_coupon_id", coupon)));
        assertEquals("积分不足", msg(call(u, "order/now_confirm", "order_type", "1", "goods_param", goods("9", "901", "1"),
                "integral", "1")));
        assertEquals("请选择支付方式", msg(call(u, "order/confirm", "pay_channel", "1", "order_type", "1",
                "goods_param", goods("9", "901", "1"), "address_id", addr, "way", "")));
        // Invoice title type "2" with only a title name is refused until a taxpayer id is given.
        assertEquals("请输入纳税人识别号", msg(call(u, "order/confirm", "pay_channel", "1", "order_type", "1",
                "goods_param", goods("9", "901", "1"), "address_id", addr, "way", "1", "is_kai", "1", "rise", "2",
                "rise_name", "某公司")));
        assertEquals("该商品2件起购", msg(call(u, "order/now_confirm", "order_type", "1", "goods_param", goods("15", "1501", "1"))));
        // the price of a special offer is the offer's
        JsonObject special = data(call(u, "order/now_confirm", "order_type", "4", "goods_param", goods("2", "201", "1")));
        assertEquals("999.00", special.get("total_goods_price").getAsString());
        // an order takes the stock it sells
        int before = stock("9", "901");
        // Placing an order for 2 pieces lowers the sku's stock by exactly 2.
        place(u, addr, "1", "1", "0", goods("9", "901", "2"));
        assertEquals(before - 2, stock("9", "901"));
    }

    private static int stock(String goodsId, String attrId) {
        // Reads stock straight from the server's goods record: the sku is matched on goods_attr_id
        // and its homenum is returned; a missing sku fails the test.
        for (com.google.gson.JsonElement e : SERVER.store().find("goods", "id", goodsId).getAsJsonArray("skus")) {
            if (attrId.equals(e.getAsJsonObject().get("goods_attr_id").getAsString())) {
                return e.getAsJsonObject().get("homenum").getAsInt();
            }
        }
        throw new AssertionError();
    }

    // --- pay online --------------------------------------------------------------------------

    @Test
    public void payOnlineMovesOnWithWeChatsAnswer() {
        User u = login();
        address(u);
        add(u, "2", "201", 1);
        ConfirmOrderActivity a = fromCart();
        // No pay type is chosen, so the checkout's default is used, and the order list shows it as
        // way "1" and still payable.
        click(a, R.id.bottom_confirm_order_tv);
        JsonObject order = data(call(u, "user_order/order_list", "page", "1", "status", "1")).getAsJsonArray("data")
                .get(0).getAsJsonObject();
        assertEquals("1", order.get("way").getAsString());
        assertEquals(1, order.get("can_pay").getAsInt());
        // A failed WeChat answer only shows a toast and leaves the checkout open; a successful one
        // closes it and opens the order list.
        weChatAnswers(a, BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", toast());
        assertFalse(a.isFinishing());
        weChatAnswers(a, BaseResp.ErrCode.ERR_OK);
        assertTrue(a.isFinishing());
        assertEquals(AllOrderActivity.class.getName(), cls(started(a)));

        ConfirmOrderActivity b = buyNow(goods("2", "202", "1"));
        payType(b, b.findViewById(R.id.pay_type_recyclerView), "2");
        click(b, R.id.bottom_confirm_order_tv);
        // await stops after Http reports idle three times in a row; the half-second sleep comes
        // before it and gives the pay-type-2 request time to be under way first.
        sleep(500);
        await();
        assertEquals(2, data(call(u, "user_order/order_list", "page", "1", "status", "1")).get("total").getAsInt());
        assertFalse(b.isFinishing());
        // the parameters are only for an unpaid order, at its amount
        String sn = order.get("order_sn").getAsString();
        // The WeChat pay parameters are only handed out for an unpaid order at its exact amount;
        // the Alipay call with a different amount is refused.
        JsonObject wx = data(call(u, "wxpay/newpay", "order_number", sn, "total_amount", order.get("money").getAsString(), "type_id", "1"));
        assertEquals("Sign=WXPay", wx.get("package").getAsString());
        assertEquals(32, wx.get("sign").getAsString().length());
        assertEquals("支付金额有误", msg(call(u, "alipay/getOrderString", "order_number", sn, "total_amount", "1.00")));
    }

    // --- cash on delivery ---------------------------------------------------------------------

    @Test
    public void cashOnDeliveryAfterAcceptingItsAgreement() {
        User u = login();
        address(u);
        ConfirmOrderActivity a = buyNow(goods("3", "301", "1"));
        // Pay type "0" is cash on delivery, which first opens its agreement screen instead of
        // placing the order.
        payType(a, a.findViewById(R.id.pay_type_recyclerView), "0");
        click(a, R.id.bottom_confirm_order_tv);
        Activity cod = next(a);
        assertTrue(cod instanceof CashOnDeliveryActivity);
        assertEquals("货到付款协议", text(cod, R.id.base_title_name_tv));
        click(cod, R.id.submit_btn);
        assertEquals("请先阅读并同意相关协议", toast());
        ((CheckBox) cod.findViewById(R.id.checkBox)).setChecked(true);
        click(cod, R.id.submit_btn);
        // Accepting the agreement places the order, closes the checkout and opens the order list;
        // the order is then found in the status-3 list with no refund offered.
        assertTrue(a.isFinishing());
        assertEquals(AllOrderActivity.class.getName(), cls(started(a)));
        JsonObject o = data(call(u, "user_order/order_list", "page", "1", "status", "3")).getAsJsonArray("data")
                .get(0).getAsJsonObject();
        assertEquals("0", o.get("way").getAsString());
        assertEquals("2", o.get("order_way").getAsString());
        assertEquals(0, o.get("can_refund").getAsInt());
    }

    // --- corporate transfer -------------------------------------------------------------------

    @Test
    public void payByCorporateTransferWithProof() throws Exception {
        User u = login();
        // The order is placed through the server with way "3", so the transfer screen opens
        // directly on an unpaid order.
        String sn = place(u, address(u), "3", "1", "0", goods("10", "1001", "1"));
        CorporateAccountActivity a = start(CorporateAccountActivity.class, new Intent().putExtra("normal_params", sn));
        assertEquals("￥129.00", text(a, R.id.item_params01_tv));
        assertEquals("1202021009001234567", text(a, R.id.item_params02_tv));
        assertEquals(sn, text(a, R.id.item_params05_tv));
        assertFalse(a.findViewById(R.id.status_views).isShown());
        click(a, R.id.confirm_btn);
        assertEquals("请上传付款凭证", toast());

        File proof = File.createTempFile("proof", ".jpg");
        // The two leading bytes are the JPEG start marker, so the temp file looks like a JPEG.
        Files.write(proof.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setRealPath(proof.getPath());
        m.setPath(proof.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        // onActivityResult is protected, so reflection delivers the picked proof as the picture
        // picker's result would arrive.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(a, 188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        click(a, R.id.confirm_btn);
        // Submitting with the proof marks the transfer as confirmed at once: the order moves to
        // status "2", and the status row shows its review state.
        assertEquals("提交成功，打款已确认", toast());
        assertEquals("已审核", text(a, R.id.status_tv));
        JsonObject o = listed(u, sn);
        assertEquals("2", o.get("status").getAsString());
        assertEquals("3", o.get("way").getAsString());
        // the server's side of the transfer: proof and amount needed, once only
        assertEquals("打款已审核，无需重复提交", msg(call(u, "user_order/duigong_update", "pay_number", sn,
                "total_price", "129.00", "duigong_picurl", "uploads/p.jpg")));
        assertEquals("该订单无需支付", msg(call(u, "wxpay/newpay", "order_number", sn, "total_amount", "129.00")));
        String other = place(u, address(u), "3", "1", "0", goods("10", "1001", "1"));
        // For another unpaid order the server wants a proof picture and an amount equal to the
        // order's: 12.90 against 129.00 is refused.
        assertEquals("请上传打款凭证", msg(call(u, "user_order/duigong_update", "pay_number", other, "total_price", "129.00")));
        assertEquals("打款金额与订单金额不符", msg(call(u, "user_order/duigong_update", "pay_number", other,
                "total_price", "12.90", "duigong_picurl", "uploads/p.jpg")));
    }

    // --- balance on the cashier page -------------------------------------------------------

    @Test
    public void payFromTheBalanceAtCheckoutOnTheCashier() {
        User u = login();
        balance(u, "100.00");
        address(u);
        add(u, "12", "1201", 1);
        // Goods 12 costs 599.00 against a balance of 100.00, so the cashier refuses it and the
        // order stays unpaid.
        PayActivity short_ = cashier(fromCart(), "599.00");
        assertEquals("余额不足", toast());
        assertFalse(short_.isFinishing());
        assertEquals("0", listed(u, sn(short_)).get("status").getAsString());

        // The first checkout's order already took goods 12 out of the cart, so this checkout holds
        // only the two goods-7 pieces, 80.00 in all.
        add(u, "7", "701", 2);
        later();
        PayActivity a = cashier(fromCart(), "80.00");
        String cheap = sn(a);
        assertEquals("支付成功", toast());
        assertTrue(a.isFinishing());
        assertEquals("2", listed(u, cheap).get("status").getAsString());
        // 100.00 - 80.00 leaves 20.00 on the wallet, and the paid order cannot be paid again.
        assertEquals("20.00", data(call(u, "user_wallet/withdrawInfo")).get("balance").getAsString());
        assertEquals("该订单无需支付", msg(call(u, "Shop/processingpay", "trade_no", cheap, "paypassword", "")));
    }

    /** The checkout chooses the balance and places its order; the cashier it opens pays with the balance. */
    private static PayActivity cashier(ConfirmOrderActivity checkout, String amount) {
        // Here the checkout's pay type must be exactly "yue"; next then starts the cashier the
        // confirmed order opened.
        payType(checkout, checkout.findViewById(R.id.pay_type_recyclerView), "yue");
        click(checkout, R.id.bottom_confirm_order_tv);
        PayActivity a = (PayActivity) next(checkout);
        assertEquals("￥" + amount, text(a, R.id.syt_pay_price_tv));
        payFromBalance(a);
        return a;
    }

    /** Pays on the cashier with the balance (the pay type whose id holds "yue"). */
    static void payFromBalance(PayActivity a) {
        // Unlike payType, this matches any id containing "yue", and the loop keeps the last such
        // row; it is package-level so other tests can pay the same way.
        RecyclerView types = a.findViewById(R.id.syt_recyclerView);
        PayTypeItem yue = null;
        for (Object t : adapter(types).getData()) if (((PayTypeItem) t).id.contains("yue")) yue = (PayTypeItem) t;
        assertNotNull(yue);
        clickChild(types, adapter(types).getData().indexOf(yue), R.id.item_type_layout);
        click(a, R.id.confirm_tv);
    }

    private static String sn(PayActivity a) {
        // The cashier's order number is read from the order_info extra it was started with.
        return ((ConfirmOrderInfoData) a.getIntent().getSerializableExtra("order_info")).order_num;
    }

    /** The checkout of the whole cart, reached from the main screen's cart tab. */
    private static ConfirmOrderActivity fromCart() {
        // Each call starts a fresh main screen, selects every cart line, and starts the checkout
        // that submit opens.
        FragmentActivity main = start(MainNavigationActivity.class, null);
        View cart = cartTab(main);
        click(cart, R.id.collect_all);
        click(cart, R.id.submit);
        return (ConfirmOrderActivity) next(main);
    }

    /** WeChat answers a payment as on a device: the SDK's PayResp bundle, sent to the app's WXPayEntryActivity. */
    private static void weChatAnswers(Activity a, int errCode) {
        // The SDK's own PayResp fills the bundle, so WXPayEntryActivity reads the error code just
        // as it would from WeChat.
        PayResp r = new PayResp();
        r.errCode = errCode;
        Bundle b = new Bundle();
        r.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = a.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = b;
        MMessageActV2.send(a, args);
        // MMessageActV2.send launches the entry activity from a; next starts it, and it must
        // finish itself after passing on the answer.
        assertTrue(next(a).isFinishing());
    }
}
