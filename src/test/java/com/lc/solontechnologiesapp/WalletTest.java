/*
 * Drives the wallet screens under Robolectric against the in-process server: points, daily
 * sign-in, coupons, balance and withdrawals, bank cards, and the bounty-hunter dashboard with its
 * payout info. Tests seed server state through direct API calls imported from OrderTest (login,
 * call, place, balance), or through earnings, which writes into the server's wallet data. They
 * then open screens and compare rendered text and adapter contents. Time-dependent cases move the
 * server store's clock forward with Clock.offset instead of waiting.
 */
package com.lc.solontechnologiesapp;

import static com.lc.solontechnologiesapp.OrderTest.address;
import static com.lc.solontechnologiesapp.OrderTest.balance;
import static com.lc.solontechnologiesapp.OrderTest.call;
import static com.lc.solontechnologiesapp.OrderTest.data;
import static com.lc.solontechnologiesapp.OrderTest.goods;
import static com.lc.solontechnologiesapp.OrderTest.id;
import static com.lc.solontechnologiesapp.OrderTest.login;
import static com.lc.solontechnologiesapp.OrderTest.msg;
import static com.lc.solontechnologiesapp.OrderTest.place;
import static com.lc.solontechnologiesapp.OrderTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.gson.JsonObject;
import com.lc.solontechnologiesapp.activity.bank_card.BankCardAddActivity;
import com.lc.solontechnologiesapp.activity.bank_card.BankCardEditActivity;
import com.lc.solontechnologiesapp.activity.bank_card.CardPackageActivity;
import com.lc.solontechnologiesapp.activity.bountybunter.BountyBunterActivity;
import com.lc.solontechnologiesapp.activity.bountybunter.BountyBunterIndexActivity;
import com.lc.solontechnologiesapp.activity.bountybunter.EarningsRecordActivity;
import com.lc.solontechnologiesapp.activity.invite_code.InviteCodeActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.MyCouponListActivity;
import com.lc.solontechnologiesapp.activity.sign_with_calendar.SignActivity;
import com.lc.solontechnologiesapp.activity.sign_with_calendar.WeekDay;
import com.lc.solontechnologiesapp.activity.wallet.BalanceActivity;
import com.lc.solontechnologiesapp.activity.wallet.BalanceActivityNormal;
import com.lc.solontechnologiesapp.activity.wallet.MyIntegralActivity;
import com.lc.solontechnologiesapp.activity.wallet.WithDrawActivity;
import com.lc.solontechnologiesapp.activity.wallet.WithDrawRecordActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Clock;
import java.time.Duration;

import javax.imageio.ImageIO;

import server.User;

/** Jobs of the wallet, bank cards, points, coupons and bounty hunter. */
public class WalletTest extends AppTestBase {

    @org.junit.Before
    public void quiet() {
        // Runs before every test. Calls quietEarlierScreens from the base class.
        quietEarlierScreens();
    }

    /** A starting balance and earnings records for the user (data.json "wallets"). */
    private static void earnings(User u, String balance, String... snProfit) {
        // Builds one wallet entry keyed by the user's mobile. snProfit is read as (order_sn,
        // profit) pairs: for "a","1","b","2", i takes 0 and 2, giving nicknames "用户0" and "用户2"
        // and day digits 1 and 2. A trailing unpaired value is skipped by the i + 1 < length
        // bound.
        JsonObject w = new JsonObject();
        w.addProperty("mobile", u.mobile);
        w.addProperty("balance", balance);
        JsonArray profits = new JsonArray();
        for (int i = 0; i + 1 < snProfit.length; i += 2) {
            JsonObject p = new JsonObject();
            p.addProperty("order_sn", snProfit[i]);
            p.addProperty("profit", snProfit[i + 1]);
            p.addProperty("nickname", "用户" + i);
            p.addProperty("create_time", "2026-01-0" + (i / 2 + 1) + " 10:00:00");
            profits.add(p);
        }
        w.add("profits", profits);
        // Appended straight into the server's in-memory data, so later wallet requests see it
        // without any API call.
        SERVER.store().data.getAsJsonArray("wallets").add(w);
    }

    // --- my points and their history ------------------------------------------------------

    @Test
    public void myPointsAndTheirHistory() {
        User u = login();
        // Signing in gives 5 points. The order placed and confirmed next gives 100 more, so the
        // screen shows 105.
        data(call(u, "integral_log/sign_integral"));
        String sn = place(u, address(u), "0", "1", "0", goods("9", "901", "4"));
        data(call(u, "user_order/confirm_receipt", "goods_order_id", id(u, sn)));
        MyIntegralActivity a = start(MyIntegralActivity.class, null);
        assertEquals("105", text(a, R.id.integral_tv));
        RecyclerView rv = a.findViewById(R.id.base_recyclerView);
        assertEquals(2, adapter(rv).getData().size());
        // Records are newest first: the consumption row shows a remaining balance of 105, and the
        // sign-in row is second.
        assertEquals("消费", text(row(rv, 0), R.id.type_tv));
        assertEquals("+100", text(row(rv, 0), R.id.item_integral_tv));
        assertEquals("剩余105", text(row(rv, 0), R.id.shengyu_tv));
        assertEquals("签到", text(row(rv, 1), R.id.type_tv));
        assertEquals("+5", text(row(rv, 1), R.id.item_integral_tv));
    }

    // --- daily sign-in -----------------------------------------------------------------------

    @Test
    public void signInOncePerDayWithTheCalendar() {
        User u = login();
        SignActivity a = start(SignActivity.class, null);
        assertTrue(a.findViewById(R.id.calendarViews).isShown());
        // Today's calendar cell starts unsigned (sign_flag 0) and flips to 1 once the sign-in
        // succeeds.
        assertEquals(0, today(a).sign_flag);
        click(a, R.id.signNowTv);
        assertEquals("签到成功，获得5积分", toast());
        assertEquals(1, today(a).sign_flag);
        assertEquals(5, u.integral);
        assertTrue(u.signedOn(SERVER.store().today()));
        // A second sign-in on the same day is refused, and the points stay at 5.
        click(a, R.id.signNowTv);
        assertEquals("今日已签到，明天再来吧", toast());
        assertEquals(5, u.integral);
        assertEquals(1, data(call(u, "integral_log/sign_check")).get("code").getAsInt());
        // the next day it counts again
        SERVER.store().clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1));
        assertEquals("签到成功，获得5积分", msg(call(u, "integral_log/sign_integral")));
        assertEquals(10, u.integral);
    }

    /**
     * Returns the calendar cell whose is_today is 1. Fails the test if the adapter has none.
     */
    private static WeekDay today(SignActivity a) {
        for (Object o : adapter(a.findViewById(R.id.base_recyclerView)).getData()) {
            if (((WeekDay) o).is_today == 1) return (WeekDay) o;
        }
        throw new AssertionError("no today");
    }

    // --- my coupons ----------------------------------------------------------------------------

    @Test
    public void myCouponsByStatus() {
        User u = login();
        // Takes three coupons (1, 3 and 6) so each status tab has something to show.
        data(call(u, "coupon/get_coupon", "coupon_id", "1"));
        data(call(u, "coupon/get_coupon", "coupon_id", "3"));
        data(call(u, "coupon/get_coupon", "coupon_id", "6"));
        String first = null;
        // Finds the user_coupon_id of coupon "1" in the unused list, so the order below can spend
        // it.
        for (com.google.gson.JsonElement c : data(call(u, "coupon/index", "status", "0", "page", "1")).getAsJsonArray("data")) {
            if ("1".equals(c.getAsJsonObject().get("coupon_id").getAsString())) first = c.getAsJsonObject().get("user_coupon_id").getAsString();
        }
        data(call(u, "order/confirm", "pay_channel", "1", "order_type", "1", "goods_param", goods("9", "901", "4"),
                "address_id", address(u), "way", "1", "k_id", "0", "user_coupon_id", first));
        // Ten days later. With coupon 1 spent by the order, the test expects each of the three
        // tabs to hold exactly one coupon.
        SERVER.store().clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(10));
        MyCouponListActivity a = start(MyCouponListActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(1, adapter(rv).getData().size());
        assertEquals("店铺券 满99减10", text(row(rv, 0), R.id.item_coupon_title_tv02));
        assertEquals("满99.00元可用", text(row(rv, 0), R.id.item_coupon_full_price_tv02));
        // Only coupons in the first tab show the "use now" button as visible.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.use_now_tv).getVisibility());
        tab(a.findViewById(R.id.tab_layout), 1);
        assertEquals(1, adapter(rv).getData().size());
        assertEquals("满100减10", text(row(rv, 0), R.id.item_coupon_title_tv02));
        tab(a.findViewById(R.id.tab_layout), 2);
        assertEquals(1, adapter(rv).getData().size());
        assertEquals("无门槛", text(row(rv, 0), R.id.item_coupon_full_price_tv02));
    }

    // --- balance, withdraw, records ---------------------------------------------------------

    @Test
    public void withdrawFromTheBalanceAndSeeTheRecords() {
        User u = login();
        balance(u, "300.00");
        BalanceActivityNormal b = start(BalanceActivityNormal.class, null);
        // The balance screen renders the seeded 300.00 with a currency sign.
        assertEquals("￥300.00", text(b, R.id.price_tv));
        click(b, R.id.with_draw);
        Activity w = next(b);
        assertTrue(w instanceof WithDrawActivity);
        assertEquals("最小提现金额：￥10.00", text(w, R.id.min_price_tv));
        assertEquals("手续费：1%", text(w, R.id.take_rate_tv2));
        // "." alone counts as no amount. "400" exceeds the balance, and "5" is under the 10.00
        // minimum, so each is refused before any bank field is checked.
        type(w, R.id.cash_txmoney, ".");
        click(w, R.id.bottom_btn);
        assertEquals("请输入提现金额", toast());
        type(w, R.id.cash_txmoney, "400");
        click(w, R.id.bottom_btn);
        assertEquals("可提现金额不足", toast());
        type(w, R.id.cash_txmoney, "5");
        click(w, R.id.bottom_btn);
        assertEquals("低于最小提现金额", toast());
        type(w, R.id.cash_txmoney, "100");
        // The payout shown is the amount minus the 1% fee: 100 - 1.00 = 99.00.
        assertEquals("到账金额：￥99.00", text(w, R.id.take_remark_tv));
        click(w, R.id.bottom_btn);
        assertEquals("请输入开户银行", toast());
        type(w, R.id.param01_tv, "工商银行");
        type(w, R.id.param03_tv, "6222000011112222");
        type(w, R.id.param02_tv, "张三");
        type(w, R.id.param04_tv, "13912345678");
        click(w, R.id.bottom_btn);
        assertEquals("提现申请已提交", toast());
        // The balance screen behind the form reflects the deduction: 300 - 100 = 200.
        assertEquals("￥200.00", text(b, R.id.price_tv));

        // the balance moved on the server after the screen read it: the server refuses
        data(call(u, "user_wallet/withdraw", "amount", "150", "bank", "工商银行", "bank_sn", "6222", "username", "张三",
                "mobile", "13912345678"));
        click(w, R.id.bottom_btn);
        assertEquals("可提现金额不足", toast());

        click(b, R.id.with_draw_record);
        Activity records = next(b);
        assertTrue(records instanceof WithDrawRecordActivity);
        RecyclerView rv = records.findViewById(R.id.base_recyclerView);
        // Two records, newest first, so the earlier 100 request sits in row 1 with the "applying"
        // status.
        assertEquals(2, adapter(rv).getData().size());
        assertEquals("￥100.00", text(row(rv, 1), R.id.record_price));
        assertEquals("申请中", text(row(rv, 1), R.id.record_status));

        BalanceActivity detail = start(BalanceActivity.class, new Intent().putExtra("STORE_ID", "0"));
        assertEquals(2, adapter(detail.findViewById(R.id.recyclerView)).getData().size());
        // The balance detail lists the 150 withdrawal first as a negative amount. Its right title
        // action opens the card package.
        assertEquals("-150.00", text(row(detail.findViewById(R.id.recyclerView), 0), R.id.money_tv));
        detail.onRightClick(null);
        assertEquals(CardPackageActivity.class.getName(), cls(started(detail)));
    }

    // --- bank cards ------------------------------------------------------------------------------

    /** Adds a card on the add screen that the card package opens. */
    private static void addCard(CardPackageActivity a, String bank, String branch, String num) {
        // Opens the add screen, fills bank, branch and number, saves, and checks that the screen
        // closes itself on success.
        click(a, R.id.add_team);
        Activity add = next(a);
        assertTrue(add instanceof BankCardAddActivity);
        type(add, R.id.address_name_et, bank);
        type(add, R.id.address_phone_et, branch);
        type(add, R.id.card_num_et, num);
        click(add, R.id.save_address_tv);
        assertTrue(add.isFinishing());
    }

    @Test
    public void manageBankCards() {
        User u = login();
        balance(u, "300.00");
        BalanceActivity b = start(BalanceActivity.class, new Intent().putExtra("STORE_ID", "0"));
        assertEquals("￥300.00", text(b, R.id.price_tv));
        // The eye toggle masks the balance as "***" and shows it again on the second tap.
        click(b, R.id.visibleView);
        assertEquals("***", text(b, R.id.price_tv));
        click(b, R.id.visibleView);
        assertEquals("￥300.00", text(b, R.id.price_tv));
        click(b, R.id.base_title_right_tv);
        CardPackageActivity a = (CardPackageActivity) next(b);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        click(a, R.id.add_team);
        Activity add = next(a);
        // Saving an empty form is refused with the "enter bank" toast before any request is made.
        click(add, R.id.save_address_tv);
        assertEquals("请输入银行", toast());
        addCard(a, "工商银行", "西湖支行", "6222000011112222");
        // a second card of the same bank is a card of its own
        addCard(a, "工商银行", "文三路支行", "6222000033334444");
        assertEquals(2, adapter(rv).getData().size());
        // Cards are listed newest first, so the second card (with the second branch) is in row 0.
        assertEquals("文三路支行", text(row(rv, 0), R.id.item_name_tv));
        assertEquals("6222000011112222", text(row(rv, 1), R.id.item_num_tv));

        // the edit changes the card it was opened for
        clickChild(rv, 1, R.id.address_edit_img);
        Activity edit = next(a);
        assertTrue(edit instanceof BankCardEditActivity);
        assertEquals("工商银行", text(edit, R.id.address_name_et));
        type(edit, R.id.address_phone_et, "古荡支行");
        type(edit, R.id.card_num_et, "6222000055556666");
        click(edit, R.id.save_address_tv);
        assertTrue(edit.isFinishing());
        assertEquals(2, adapter(rv).getData().size());
        assertEquals("文三路支行", text(row(rv, 0), R.id.item_name_tv));
        assertEquals("古荡支行", text(row(rv, 1), R.id.item_name_tv));
        assertEquals("6222000055556666", text(row(rv, 1), R.id.item_num_tv));

        // 删除 asks first and deletes that card
        clickChild(rv, 0, R.id.address_edit_img);
        Activity del = next(a);
        click(del, R.id.base_title_right_tv);
        click(dialog(), R.id.affirm_affirm_tv);
        assertTrue(del.isFinishing());
        assertEquals(1, adapter(rv).getData().size());
        assertEquals("古荡支行", text(row(rv, 0), R.id.item_name_tv));
        JsonArray cards = call(u, "", "page", "1").getAsJsonArray("result");
        assertEquals(1, cards.size());
        assertEquals("古荡支行", cards.get(0).getAsJsonObject().get("bank_name").getAsString());
    }

    // --- bounty hunter --------------------------------------------------------------------------

    @Test
    public void bountyHunterDashboardEarningsAndInviteCode() throws Exception {
        User u = login();
        // Seeds a balance of 88.00 and two profits. Cumulative earnings are 12.50 + 8.00 = 20.50.
        earnings(u, "88.00", "202601010001", "12.50", "202601020002", "8.00");
        BountyBunterIndexActivity a = start(BountyBunterIndexActivity.class, null);
        assertEquals("88.00", text(a, R.id.total01_tv));
        assertEquals("20.50", text(a, R.id.total02_tv));
        click(a, R.id.my_tv2);
        Activity e = next(a);
        assertTrue(e instanceof EarningsRecordActivity);
        RecyclerView rv = e.findViewById(R.id.base_recyclerView);
        assertEquals(2, adapter(rv).getData().size());
        layout(e.getWindow().getDecorView());
        assertTrue(texts(e.getWindow().getDecorView()).contains("累计收益：￥20.50"));
        click(a, R.id.my_tv6);
        Activity code = next(a);
        assertTrue(code instanceof InviteCodeActivity);
        // The invite code image path is derived from the user id.
        assertEquals("uploads/qrcode/invite_" + u.id + ".png", ((InviteCodeActivity) code).getCode());
        // 保存 saves the served QR code, which holds the user's invite
        assertEquals(code.getString(R.string.successfully_saved_to_album), save(code, R.id.save));
        // Reads the saved file back and decodes it with ZXing. getRGB fills a w*h array using w as
        // the scan width, which is the layout RGBLuminanceSource expects.
        BufferedImage saved = ImageIO.read(new File(((InviteCodeActivity) code).local_path));
        int w = saved.getWidth(), h = saved.getHeight();
        RGBLuminanceSource pixels = new RGBLuminanceSource(w, h, saved.getRGB(0, 0, w, h, null, 0, w));
        // The decoded QR text is the server's registration page with the user id as the invite
        // parameter.
        assertEquals(SERVER.url() + "share/register.html?invite=" + u.id,
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(pixels))).getText());
        click(a, R.id.my_tv3);
        Activity bal = next(a);
        assertTrue(bal instanceof BalanceActivityNormal);
        // The dashboard's balance link shows the same seeded 88.00.
        assertEquals("￥88.00", text(bal, R.id.price_tv));
    }

    @Test
    public void applyAndEditThePayoutInfo() {
        User u = login();
        BountyBunterActivity a = start(BountyBunterActivity.class, null);
        // Submitting the empty form stops at the first required field, the bank.
        click(a, R.id.submit_btn);
        assertEquals("请输入开户银行", toast());
        type(a, R.id.param01_tv, "招商银行");
        type(a, R.id.param02_tv, "张三");
        type(a, R.id.param03_tv, "6225880011112222");
        type(a, R.id.param04_tv, "zhangsan_wx");
        // A five-digit ID number fails validation, while the 18-character one below passes.
        type(a, R.id.param05_tv, "12345");
        click(a, R.id.submit_btn);
        assertEquals("请输入正确的身份证号", toast());
        type(a, R.id.param05_tv, "33010619900101123X");
        click(a, R.id.submit_btn);
        assertEquals("申请成功", toast());
        assertTrue(a.isFinishing());

        // Reopening shows the saved info. Submitting again updates it and reports "modified", not
        // "applied".
        BountyBunterActivity again = start(BountyBunterActivity.class, null);
        assertEquals("张三", text(again, R.id.param02_tv));
        type(again, R.id.param04_tv, "zhangsan_new");
        click(again, R.id.submit_btn);
        assertEquals("修改成功", toast());
        // The server's market info now holds the new wx_id.
        assertEquals("zhangsan_new", data(call(u, "user_market/info")).get("wx_id").getAsString());

        // the withdrawal form takes the saved payout info
        WithDrawActivity w = start(WithDrawActivity.class, null);
        // The withdrawal form is prefilled with the saved bank and card number.
        assertEquals("招商银行", text(w, R.id.param01_tv));
        assertEquals("6225880011112222", text(w, R.id.param03_tv));
    }
}
