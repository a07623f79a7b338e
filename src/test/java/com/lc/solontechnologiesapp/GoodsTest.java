/*
 * Robolectric tests drive the app's goods screens against the store behind SERVER: product pages
 * of each kind, the attribute dialog for cart, buy-now, group buying and baskets, favourites,
 * sharing, reviews, categories, goods lists, product lines, the limited-time zone, the group-buy
 * grid and search. Results are checked on the screens and, where the server keeps them, directly
 * on the store's User (cart, history, favourites). The static helpers at the top are shared by the
 * tests. login stores a token in the app's preferences, and screens started after it act as that
 * user. shownDialog, choose, clickRow and pick reach into dialogs and lists. order reads the
 * intent that leads to checkout. Tests that depend on the time of day first pin the store clock so
 * the same slots and filters come out on every run.
 */
package com.lc.solontechnologiesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.lc.solontechnologiesapp.activity.account.LoginActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.AllCommentActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.BrandGoodListGridWithScreenActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.ClassifyActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.DoughListActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.GoodListGridWithScreenActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.GoodListLevelFirstActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.GoodListLevelSecondActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.GoodsDetailActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.JoinPinkDialogActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.LimitGoodListActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.XCGoodListGridWithScreenActivity;
import com.lc.solontechnologiesapp.activity.mall_order.ConfirmOrderActivity;
import com.lc.solontechnologiesapp.bean_entity.GoodListLevelSecondItem;
import com.lc.solontechnologiesapp.fragment.ClassifyFragment;
import com.lc.solontechnologiesapp.fragment.HomeFragment;
import com.lc.solontechnologiesapp.image.ImageBrowseActivity;
import com.lc.solontechnologiesapp.postJson.ConfirmOrderData;
import com.lc.solontechnologiesapp.view.CalculateView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.CartLine;
import server.User;

/** Jobs of the goods catalogue and the product page against the server replacement. */
public class GoodsTest extends AppTestBase {
    /**
     * Counter shared by every call to login in the JVM and never reset. Together with a random
     * offset of 0 to 4999 it makes each registered phone number differ. For example, the first
     * call with a random part of 42 gives 1 + 42 = 43, which is padded to "0043", giving
     * "13700000043".
     */
    private static int users;

    // --- helpers ---------------------------------------------------------------------------------

    /** A new user, logged in in the app; verified or not. */
    static User login(boolean verified) {
        // Registers a fresh account in the store, so every test that logs in starts from an empty
        // cart, history and favourites.
        User u = SERVER.store().register("1370000" + String.format("%04d", ++users + (int) (Math.random() * 5000)), "123456", "1");
        // The value 2 is the one the app treats as verified:
        // pricesAreHiddenUntilLoggedInAndVerified shows prices once the preference is set to 2. A
        // value of 0 keeps them hidden.
        u.isVerify = verified ? 2 : 0;
        // The store issues the session and the app keeps it in its preferences. Only screens
        // started after this line see the user, so login must come before start.
        MyApplication.basePreferences.saveToken(SERVER.store().login(u));
        // Keeps the app's own verified flag in step with the store's. The product page chooses
        // between the price and the prompt from this preference, not from the server user.
        MyApplication.basePreferences.setIs_verify(u.isVerify);
        return u;
    }

    /**
     * Clicks the laid-out view of the row and then waits with the inherited await, so any request
     * the click starts has answered before the caller asserts. It only works for rows that
     * actually have a view; use pick for lists without height.
     */
    static void clickRow(RecyclerView rv, int position) {
        row(rv, position).performClick();
        await();
    }

    /**
     * Typed lookup of a list in an activity. It returns null if the id is not in the current
     * layout.
     */
    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Same lookup inside a dialog's own window, used for the attribute, filter and share dialogs.
     */
    static RecyclerView list(Dialog d, int id) {
        return d.findViewById(id);
    }

    /**
     * Runs a row's click handler: for lists that the layout leaves no height (a plain View with
     * wrap_content above them takes it all), so no row is laid out to be tapped.
     */
    static void pick(RecyclerView rv, int position) {
        // Uses the raw adapter type because the lists hold different item types. The listener
        // receives the RecyclerView itself as its view argument. If the adapter has no item click
        // listener, this throws.
        BaseQuickAdapter a = adapter(rv);
        a.getOnItemClickListener().onItemClick(a, rv, position);
        await();
    }

    /** The dialog shown last, leaving out the loading dialog of requests. */
    static Dialog shownDialog() {
        // Robolectric records dialogs in the order they were shown, so walking backwards finds the
        // newest. A loading dialog shown over the real one by a pending request is skipped. If
        // only loading dialogs were shown, the result is null and the callers fail on getWindow.
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!(all.get(i) instanceof com.lc.solontechnologiesapp.dialog.LoadingDialog)) return all.get(i);
        }
        return null;
    }

        /**
         * Only VISIBLE counts. INVISIBLE and GONE both give false, and the parents' visibility is
         * not looked at.
         */
        static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /**
     * The tests pass kind "1" for a plain product, "2" for a limited-time offer (with
     * limit_interval_id added), "3" for a group-buy offer and "4" for a special-price one. The id
     * is read per kind: kind 1 id 1 and kind 4 id 1 show different goods.
     */
    static Intent detail(String type, String id) {
        return new Intent().putExtra("GOODS_TYPE", type).putExtra("GOODS_ID", id);
    }

    /** Picks the values of the attribute dialog in order, one per group. */
    static void choose(Dialog d, String... values) {
        // Row g of the group list holds its own inner list of values. The values are matched to
        // the groups by position, so they must be given in the dialog's group order. Groups beyond
        // the given values stay unchosen.
        RecyclerView groups = list(d, R.id.attr_recyclerView);
        for (int g = 0; g < values.length; g++) {
            RecyclerView vals = row(groups, g).findViewById(R.id.recyclerview);
            BaseQuickAdapter<?, ?> a = adapter(vals);
            int pos = -1;
            // Compares against each value's title. If titles repeat, the last match wins.
            for (int i = 0; i < a.getData().size(); i++) {
                if (values[g].equals(((com.lc.solontechnologiesapp.bean_entity.mall_goods.GoodsAttrItemData) a.getData().get(i)).title)) pos = i;
            }
            // The failing value is the assertion message, so a missing value shows which one was
            // not found.
            assertTrue(values[g], pos >= 0);
            // Goes through clickRow, so the value lists must be laid out. This holds for the
            // attribute dialog, unlike the lists that need pick.
            clickRow(vals, pos);
        }
    }

    static ConfirmOrderData order(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so a second call returns the next
        // start. startAGroupOrBuyAlone relies on this. A start made through the application
        // context is recorded on the application's shadow instead, hence the fallback.
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(ConfirmOrderActivity.class.getName(), i.getComponent().getClassName());
        // Checkout receives the whole order as one Serializable extra under this key.
        return (ConfirmOrderData) i.getSerializableExtra("ConfirmOrderData");
    }

    static String goodsParam(ConfirmOrderData d) {
        // Parsing and printing again with Gson removes formatting differences, so tests can
        // compare the string. Gson keeps the members in their original order, so the expected JSON
        // must list goods_id, number and goods_attr_id in the order the app writes them.
        return JsonParser.parseString(d.goods_param).toString();
    }

    // --- view a product of each kind ---------------------------------------------------------

    @Test
    public void viewProductOfEachKindRecordsHistoryAndShowsReviewsAndRecommendations() {
        // Logs in as verified so that the price block, the reviews and the subsidy line are shown
        // rather than the login or verification prompt.
        User u = login(true);
        GoodsDetailActivity a = start(GoodsDetailActivity.class, detail("1", "1"));
        assertEquals("滚筒洗衣机 变频静音", text(a, R.id.normal_good_title_name));
        assertEquals("补贴价：", text(a, R.id.pink_good_price_tag));
        assertTrue(text(a, R.id.normal_good_title_saleprice).contains("2199"));
        assertTrue(text(a, R.id.btpriceTv).contains("500"));
        assertTrue(shown(a.findViewById(R.id.loginPriceViews)));
        assertTrue(shown(a.findViewById(R.id.good_detail_comment_views)));
        assertEquals("好评率69%", text(a, R.id.good_comment_more));
        assertTrue(adapter(list(a, R.id.new_recyclerView)).getData().size() > 1);
        // The list lives in the user's state under this key. Index 0 holds the goods viewed most
        // recently. Here it is the only entry so far.
        List<Map<String, Object>> history = u.state("record_goods", ArrayList::new);
        assertEquals("1", history.get(0).get("goods_id"));

        // The special-price offer with id 1 shows different goods from the plain product with id
        // 1. Its page has no add-to-cart button.
        GoodsDetailActivity special = start(GoodsDetailActivity.class, detail("4", "1"));
        assertEquals("波轮洗衣机 家用大容量", text(special, R.id.normal_good_title_name));
        assertTrue(text(special, R.id.normal_good_title_saleprice).contains("999"));
        assertFalse(shown(special.findViewById(R.id.add_car)));

        // A group-buy page shows the group price both in the title area and on the buy button.
        GoodsDetailActivity pink = start(GoodsDetailActivity.class, detail("3", "1"));
        assertEquals("拼团价格：", text(pink, R.id.pink_good_price_tag));
        assertTrue(text(pink, R.id.normal_good_title_saleprice).contains("39.9"));
        assertTrue(shown(pink.findViewById(R.id.pink_views)));
        assertTrue(text(pink, R.id.buy_now).contains("39.9"));
        // The group-buy offer with id 1 is recorded as goods 5. The history holds goods ids, not
        // offer ids.
        assertEquals("5", history(u).get(0).get("goods_id"));
    }

    @Test
    public void limitedTimeProductShowsItsPriceAndCountdownWhileItsSlotRuns() {
        // Pins the store clock to 10:00 today in the local zone, so the slot of offer 5 is running
        // whatever time the test is run.
        SERVER.store().clock = Clock.fixed(LocalDate.now().atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        login(true);
        // A limited-time page needs the slot id next to the offer id. Slot 1 is the one this offer
        // belongs to.
        Intent i = detail("2", "5").putExtra("limit_interval_id", "1");
        GoodsDetailActivity a = start(GoodsDetailActivity.class, i);
        assertEquals("秒杀价：", text(a, R.id.pink_good_price_tag));
        assertTrue(text(a, R.id.normal_good_title_saleprice).contains("23.92"));
        assertTrue(shown(a.findViewById(R.id.dough_time_views)));
        assertFalse(shown(a.findViewById(R.id.add_car)));
        // the slot asked must be the offer's own
        start(GoodsDetailActivity.class, detail("2", "5").putExtra("limit_interval_id", "2"));
        // Asking for offer 5 under slot 2 is refused with a toast instead of showing the page.
        assertEquals("活动不存在", toast());
    }

    @Test
    public void pricesAreHiddenUntilLoggedInAndVerified() {
        // Opened before any login in this test, so the page shows the prompt in place of prices.
        GoodsDetailActivity out = start(GoodsDetailActivity.class, detail("1", "2"));
        assertFalse(shown(out.findViewById(R.id.loginPriceViews)));
        assertTrue(text(out, R.id.unLoginPriceViews).contains("登录后可查看"));
        login(false);
        GoodsDetailActivity unverified = start(GoodsDetailActivity.class, detail("1", "2"));
        assertTrue(text(unverified, R.id.unLoginPriceViews).contains("认证后可查看"));
        // Only the app's preference changes here, while the server user stays unverified. The
        // third page still shows prices, because the check is made on the app side.
        MyApplication.basePreferences.setIs_verify(2);
        GoodsDetailActivity verified = start(GoodsDetailActivity.class, detail("1", "2"));
        assertTrue(shown(verified.findViewById(R.id.loginPriceViews)));
        assertFalse(shown(verified.findViewById(R.id.unLoginPriceViews)));
        // a goods that is not there
        start(GoodsDetailActivity.class, detail("1", "999"));
        assertEquals("商品不存在或已下架", toast());
    }

    /**
     * Same lookup as in the first test, with an empty list created if the user has no history yet.
     */
    static List<Map<String, Object>> history(User u) {
        return u.state("record_goods", ArrayList::new);
    }

    // --- choose a SKU and add it to the cart -----------------------------------------------------

    @Test
    public void chooseSkuAndAddToCart() {
        // The add-to-cart button opens the attribute dialog. The dialog's confirm button then adds
        // the chosen SKU to the cart instead of buying it.
        User u = login(true);
        GoodsDetailActivity a = start(GoodsDetailActivity.class, detail("1", "1"));
        click(a.getWindow().getDecorView(), R.id.add_car);
        Dialog d = shownDialog();
        assertTrue(d.isShowing());
        choose(d, "银灰", "10公斤");
        // The price shown follows the chosen SKU: colour and 10 kg give 2499, not the 2199 of the
        // page title.
        assertTrue(((TextView) d.findViewById(R.id.dialog_attr_price_tv)).getText().toString().contains("2499"));
        ((CalculateView) d.findViewById(R.id.dialog_attr_calculateView)).setNumber("2");
        click(d.getWindow().getDecorView(), R.id.dialog_attr_buy_tv);
        assertEquals("加入购物车成功", toast());
        assertFalse(d.isShowing());
        // The store stores one CartLine per added SKU. SKU 104 is the colour and weight chosen
        // above, with the quantity of 2 set directly on the CalculateView.
        CartLine line = u.cart.get(0);
        assertEquals("1", line.goodsId);
        assertEquals("104", line.attrId);
        assertEquals(2, line.number);
    }

    @Test
    public void cartChecksSelectionMinimumAndStock() {
        User u = login(true);
        // Goods 15 checks three things in turn. Nothing chosen gives the selection toast. One item
        // of 2kg gives the minimum-quantity toast. Two items are accepted.
        GoodsDetailActivity a = start(GoodsDetailActivity.class, detail("1", "15"));
        click(a.getWindow().getDecorView(), R.id.add_car);
        Dialog d = shownDialog();
        click(d.getWindow().getDecorView(), R.id.dialog_attr_buy_tv);
        assertEquals("请选择属性", toast());
        choose(d, "2kg");
        click(d.getWindow().getDecorView(), R.id.dialog_attr_buy_tv);
        assertEquals("该商品2件起购", toast());
        // A refused add leaves the dialog open, so the quantity can be changed and submitted
        // again.
        assertTrue(d.isShowing());
        ((CalculateView) d.findViewById(R.id.dialog_attr_calculateView)).setNumber("2");
        click(d.getWindow().getDecorView(), R.id.dialog_attr_buy_tv);
        assertEquals("加入购物车成功", toast());

        // For goods 16, 2kg with 4 items is refused for stock and 3 items are accepted. The limit
        // therefore lies at 3.
        GoodsDetailActivity low = start(GoodsDetailActivity.class, detail("1", "16"));
        click(low.getWindow().getDecorView(), R.id.add_car);
        Dialog d2 = shownDialog();
        choose(d2, "2kg");
        ((CalculateView) d2.findViewById(R.id.dialog_attr_calculateView)).setNumber("4");
        click(d2.getWindow().getDecorView(), R.id.dialog_attr_buy_tv);
        assertEquals("库存不足", toast());
        ((CalculateView) d2.findViewById(R.id.dialog_attr_calculateView)).setNumber("3");
        click(d2.getWindow().getDecorView(), R.id.dialog_attr_buy_tv);
        assertEquals("加入购物车成功", toast());
        // One line from goods 15 and one from goods 16: the refused attempts added nothing.
        assertEquals(2, u.cart.size());
    }

    @Test
    public void cartAndAllReviewsNeedLogin() {
        // No login, so both actions open the login screen.
        GoodsDetailActivity a = start(GoodsDetailActivity.class, detail("1", "1"));
        click(a.getWindow().getDecorView(), R.id.add_car);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.getWindow().getDecorView(), R.id.tv_all_comment_btn);
        // The first start was already taken off the queue above, so the next start read here
        // belongs to the all-reviews button.
        assertEquals(LoginActivity.class.getName(), cls(started(a)));
    }

    // --- buy now, start a group, join one ----------------------------------------------------------

    @Test
    public void buyNowOpensConfirmOrderWithTheChosenSku() {
        // On a plain product, buy_now opens the same attribute dialog. Its confirm button then
        // goes straight to checkout with order type "1" and one row for the chosen SKU.
        login(true);
        GoodsDetailActivity a = start(GoodsDetailActivity.class, detail("1", "4"));
        click(a.getWindow().getDecorView(), R.id.buy_now);
        Dialog d = shownDialog();
        choose(d, "3kg", "清新柠檬");
        click(d.getWindow().getDecorView(), R.id.dialog_attr_buy_tv);
        ConfirmOrderData o = order(a);
        assertEquals("1", o.order_type);
        assertEquals("1", o.num);
        assertEquals("[{\"goods_id\":\"4\",\"number\":\"1\",\"goods_attr_id\":\"404\"}]", goodsParam(o));
    }

    @Test
    public void basketOfSeveralSkusOpensConfirmOrderWithEachRow() {
        login(true);
        // The match-goods flow. The first dialog opens a smaller attribute dialog. Each SKU
        // confirmed there goes into a basket dialog, which can add another SKU or complete.
        // shownDialog always picks up the dialog that is newest at that moment.
        GoodsDetailActivity a = start(GoodsDetailActivity.class, detail("1", "2"));
        click(a.getWindow().getDecorView(), R.id.buy_now);
        click(shownDialog().getWindow().getDecorView(), R.id.select_match_goods);
        Dialog small = shownDialog();
        choose(small, "8公斤");
        click(small.getWindow().getDecorView(), R.id.dialog_attr_buy_tv);
        Dialog basket = shownDialog();
        click(basket.getWindow().getDecorView(), R.id.select_continue);
        Dialog again = shownDialog();
        choose(again, "10公斤");
        click(again.getWindow().getDecorView(), R.id.dialog_attr_buy_tv);
        click(shownDialog().getWindow().getDecorView(), R.id.good_parameter_complete);
        ConfirmOrderData o = order(a);
        // The rows keep the order the SKUs were picked in, with quantity 1 each.
        assertEquals("[{\"goods_id\":\"2\",\"number\":\"1\",\"goods_attr_id\":\"201\"},"
                + "{\"goods_id\":\"2\",\"number\":\"1\",\"goods_attr_id\":\"202\"}]", goodsParam(o));
    }

    @Test
    public void startAGroupOrBuyAlone() {
        login(true);
        // On a group-buy page, buy_now starts a new group. The SKU price in the dialog is the
        // group price of the chosen weight: 54.9 for 3kg, not the page's lowest 39.9.
        GoodsDetailActivity a = start(GoodsDetailActivity.class, detail("3", "1"));
        click(a.getWindow().getDecorView(), R.id.buy_now);
        Dialog d = shownDialog();
        choose(d, "3kg");
        assertTrue(((TextView) d.findViewById(R.id.dialog_attr_price_tv)).getText().toString().contains("54.9"));
        click(d.getWindow().getDecorView(), R.id.dialog_attr_buy_tv);
        ConfirmOrderData group = order(a);
        assertEquals("3", group.order_type);
        // The value "0" for k_id marks a new group. When an existing group is joined, the test
        // below gets that group's id instead.
        assertEquals("0", group.k_id);
        // checkout charges the SKU's group price that the dialog showed
        assertEquals("￥54.90", text(start(ConfirmOrderActivity.class, new Intent().putExtra("ConfirmOrderData", group)), R.id.total_amount_tv));
        // Closed by hand so that shownDialog below cannot return the old dialog if the next one
        // fails to open.
        d.dismiss();
        click(a.getWindow().getDecorView(), R.id.add_car);
        Dialog alone = shownDialog();
        choose(alone, "2kg");
        click(alone.getWindow().getDecorView(), R.id.dialog_attr_buy_tv);
        // On a group-buy page the add-car button buys alone, so the order type falls back to "1".
        assertEquals("1", order(a).order_type);
    }

    @Test
    public void acceptInvitationThenJoinTheGroup() {
        login(true);
        // The invitation for group 2 lists one avatar path per member. Two paths are returned as
        // stored, without a host.
        JoinPinkDialogActivity j = start(JoinPinkDialogActivity.class, new Intent().putExtra("normal_params", "2"));
        assertEquals(2, adapter(list(j, R.id.addpic_recyclerView)).getData().size());
        assertEquals("uploads/avatar/g2.png", adapter(list(j, R.id.addpic_recyclerView)).getData().get(0));
        // Confirming opens the group-buy product page with the attribute dialog already shown, so
        // the test picks the SKU straight away.
        click(j.getWindow().getDecorView(), R.id.confirm_tv);
        Activity page = next(j);
        assertEquals("3", page.getIntent().getStringExtra("GOODS_TYPE"));
        Dialog d = shownDialog();
        assertTrue(d.isShowing());
        choose(d, "2kg");
        click(d.getWindow().getDecorView(), R.id.dialog_attr_buy_tv);
        ConfirmOrderData o = order(page);
        assertEquals("3", o.order_type);
        // Joining sends the invited group's id as k_id together with group order type "3".
        assertEquals("2", o.k_id);
    }

    @Test
    public void invitationToAnEndedOrUnknownGroupIsRefused() {
        // Both refusals come as toasts without any login: group 3 has ended and group 77 does not
        // exist.
        start(JoinPinkDialogActivity.class, new Intent().putExtra("normal_params", "3"));
        assertEquals("该拼团已结束", toast());
        start(JoinPinkDialogActivity.class, new Intent().putExtra("normal_params", "77"));
        assertEquals("拼团不存在", toast());
    }

    // --- favourite, share -------------------------------------------------------------------

    @Test
    public void favouriteAndUnfavouriteAProduct() {
        // The collect button toggles. A freshly started page reads goods 3 as already a favourite,
        // so the second click removes it.
        User u = login(true);
        GoodsDetailActivity a = start(GoodsDetailActivity.class, detail("1", "3"));
        click(a.getWindow().getDecorView(), R.id.collect_tv);
        List<Map<String, Object>> fav = u.state("attention_goods", ArrayList::new);
        assertEquals("3", fav.get(0).get("goods_id"));
        GoodsDetailActivity again = start(GoodsDetailActivity.class, detail("1", "3"));
        click(again.getWindow().getDecorView(), R.id.collect_tv);
        // Checks the same list object that was read before the second click, and it is now empty.
        assertTrue(fav.isEmpty());
    }

    @Test
    public void favouriteNeedsLogin() {
        GoodsDetailActivity a = start(GoodsDetailActivity.class, detail("1", "3"));
        click(a.getWindow().getDecorView(), R.id.collect_tv);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareTheProductPage() throws Exception {
        GoodsDetailActivity a = start(GoodsDetailActivity.class, detail("1", "1"));
        // The second right-hand title icon opens the share dialog.
        click(a.getWindow().getDecorView(), R.id.base_title_right_img2);
        Dialog d = shownDialog();
        assertTrue(d.isShowing());
        // The dialog keeps its share parameters in a private field, which is read by reflection
        // because nothing exposes it.
        java.lang.reflect.Field f = com.lc.solontechnologiesapp.dialog.ShareDialog.class.getDeclaredField("sp");
        f.setAccessible(true);
        Object sp = f.get(d);
        // the product's shared page, under its title, as a web page
        assertTrue(String.valueOf(field(sp, "url")).endsWith("share/goods.html?goods_id=1"));
        assertEquals("滚筒洗衣机 变频静音", field(sp, "title"));
        // The page is shared as a web page rather than as text or an image.
        assertEquals(cn.sharesdk.framework.Platform.SHARE_WEBPAGE, field(sp, "shareType"));
        // Tapping the first platform closes the dialog.
        clickRow(list(d, R.id.share_grid_view), 0);
        assertFalse(d.isShowing());
    }

    /**
     * getDeclaredField only sees fields declared on the object's own runtime class. A field
     * inherited from a superclass throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    // --- reviews ------------------------------------------------------------------------------------

    @Test
    public void readAllReviewsWithTheirTabs() throws Exception {
        // The all-reviews screen needs a login, as cartAndAllReviewsNeedLogin shows.
        login(true);
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, detail("1", "1"));
        click(detail.getWindow().getDecorView(), R.id.tv_all_comment_btn);
        AllCommentActivity a = (AllCommentActivity) next(detail);
        RecyclerView rv = list(a, R.id.base_recyclerView);
        // 13 reviews with 10 per page: the first load shows 10, load-more adds 3, and a further
        // load-more reports nothing more.
        assertEquals(10, adapter(rv).getData().size());
        assertTrue(loadMore(a.findViewById(R.id.base_smartRefreshLayout)));
        assertEquals(13, adapter(rv).getData().size());
        assertFalse(loadMore(a.findViewById(R.id.base_smartRefreshLayout)));
        List<?> tabs = adapter(list(a, R.id.tab_bar)).getData();
        // The tabs carry counts. Tab 2 has 9 positive reviews, tab 4 has 2 negative and tab 3 has
        // the other 2, so 9 + 2 + 2 = 13 matches the total.
        assertEquals("好评 9", ((com.lc.solontechnologiesapp.bean_entity.ClassifyItem) tabs.get(2)).title + " " + ((com.lc.solontechnologiesapp.bean_entity.ClassifyItem) tabs.get(2)).count);
        assertEquals("差评 2", ((com.lc.solontechnologiesapp.bean_entity.ClassifyItem) tabs.get(4)).title + " " + ((com.lc.solontechnologiesapp.bean_entity.ClassifyItem) tabs.get(4)).count);
        clickRow(list(a, R.id.tab_bar), 4);
        assertEquals(2, adapter(rv).getData().size());
        clickRow(list(a, R.id.tab_bar), 3);
        assertEquals(2, adapter(rv).getData().size());
        clickRow(list(a, R.id.tab_bar), 2);
        assertEquals(9, adapter(rv).getData().size());
    }

    @Test
    public void reviewPicturesOpenFullScreenAndSave() {
        // Two pictures starting at position 1 show the index as "2/2": one-based over the size of
        // the list.
        ArrayList<String> pics = new ArrayList<>(Arrays.asList("uploads/evaluate/1_0.jpg", "uploads/evaluate/1_1.jpg"));
        ImageBrowseActivity a = start(ImageBrowseActivity.class, new Intent().putExtra("position", 1)
                .putStringArrayListExtra(com.lc.solontechnologiesapp.configs.IntentKeys.NORMAL_LIST, pics));
        // Saving fetches the picture from the store and reports success with the app's own string.
        assertEquals("2/2", text(a, R.id.image_index_tv));
        // the server serves the seeded picture (a placeholder) that the shown one names
        assertEquals(a.getString(R.string.successfully_saved_to_album), save(a, R.id.image_save_tv));
    }

    // --- categories ---------------------------------------------------------------------------------

    @Test
    public void browseCategoriesToAGoodsList() {
        // The first left category is selected on open, so the right list already holds its 2
        // groups.
        ClassifyActivity a = start(ClassifyActivity.class, null);
        RecyclerView left = list(a, R.id.classify_left_list);
        assertEquals(4, adapter(left).getData().size());
        RecyclerView right = list(a, R.id.classify_right_list);
        assertEquals(2, adapter(right).getData().size());
        clickRow(left, 1);
        assertEquals(2, adapter(right).getData().size());
        // Each right-hand group row holds its own list of child categories. Child 0 of the first
        // group of category 1 is category 211.
        RecyclerView children = row(right, 0).findViewById(R.id.item_recyclerView);
        clickRow(children, 0);
        Activity list = next(a);
        assertEquals("211", list.getIntent().getStringExtra("CLASSIFY_ID"));
        // The list screen loads the goods of category 211 straight away. There are 9 of them, less
        // than one page.
        assertEquals(9, adapter(list(list, R.id.base_recyclerView)).getData().size());
    }

    @Test
    public void drugCatalogueSearchesTheProductLines() {
        login(true);
        // no screen of the app shows this fragment: the host shows it as a fragment activity would
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassifyFragment f = new ClassifyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        await();
        assertEquals(host.getString(R.string.classify_page), text(f.requireView(), R.id.base_title_name_tv));
        RecyclerView left = f.requireView().findViewById(R.id.list_view);
        assertEquals(4, adapter(left).getData().size());
        // The search box of this fragment opens the product-line list, not the goods search.
        click(f.requireView(), R.id.search_tv);
        Activity lines = next(host);
        assertTrue(lines instanceof GoodListLevelFirstActivity);
        assertEquals(10, adapter(list(lines, R.id.base_recyclerView)).getData().size());
    }

    // --- goods lists ------------------------------------------------------------------------------

    @Test
    public void goodsListOfACategoryPagesAndFiltersByPrice() throws Exception {
        // Category 21 has 15 goods at 10 per page.
        GoodListGridWithScreenActivity a = start(GoodListGridWithScreenActivity.class, new Intent().putExtra("CLASSIFY_ID", "21"));
        RecyclerView rv = list(a, R.id.base_recyclerView);
        assertEquals(10, adapter(rv).getData().size());
        assertTrue(loadMore(a.findViewById(R.id.base_smartRefreshLayout)));
        assertEquals(15, adapter(rv).getData().size());
        click(a.getWindow().getDecorView(), R.id.screen_tv);
        Dialog d = shownDialog();
        ((EditText) d.findViewById(R.id.params_et01)).setText("30");
        ((EditText) d.findViewById(R.id.params_et02)).setText("45");
        click(d.getWindow().getDecorView(), R.id.nearby_confirm);
        assertEquals(7, adapter(rv).getData().size());
        clickRow(rv, 0);
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goodsListOfABrandAndOfAHomeLabel() {
        BrandGoodListGridWithScreenActivity b = start(BrandGoodListGridWithScreenActivity.class, new Intent().putExtra("BRAND_ID", "3"));
        // The brand screen shows the brand's name above its goods.
        assertEquals("清沐", text(b, R.id.brand_title_tv));
        assertEquals(10, adapter(list(b, R.id.base_recyclerView)).getData().size());

        XCGoodListGridWithScreenActivity x = start(XCGoodListGridWithScreenActivity.class, new Intent().putExtra("label", "4"));
        RecyclerView tabs = list(x, R.id.tab_bar);
        // A home label list has 4 tabs. Tab 2 narrows the goods to one.
        assertEquals(4, adapter(tabs).getData().size());
        assertEquals(10, adapter(list(x, R.id.base_recyclerView)).getData().size());
        clickRow(tabs, 2);
        assertEquals(1, adapter(list(x, R.id.base_recyclerView)).getData().size());
    }

    @Test
    public void specialPriceAndSearchedGoodsLists() throws Exception {
        login(true);
        // StartTest.main starts the main screen. The home fragment's special-price entry opens the
        // goods list in its special-price mode, with 12 goods.
        MainNavigationActivity main = StartTest.main();
        click(StartTest.fragment(main, HomeFragment.class).requireView(), R.id.special_views);
        Activity s = next(main);
        assertTrue(s instanceof GoodListGridWithScreenActivity);
        assertEquals(10, adapter(list(s, R.id.base_recyclerView)).getData().size());
        assertTrue(loadMore(s.findViewById(R.id.base_smartRefreshLayout)));
        assertEquals(12, adapter(list(s, R.id.base_recyclerView)).getData().size());
        // a row opens the offer at its special price
        clickRow(list(s, R.id.base_recyclerView), 0);
        Activity page = next(s);
        assertEquals("波轮洗衣机 家用大容量", text(page, R.id.normal_good_title_name));
        assertTrue(text(page, R.id.normal_good_title_saleprice).contains("999"));
        assertFalse(shown(page.findViewById(R.id.add_car)));
        // With a search word as normal_params, the same list screen shows the 3 goods whose data
        // matches it.
        GoodListGridWithScreenActivity w = start(GoodListGridWithScreenActivity.class, new Intent().putExtra("normal_params", "凝珠"));
        assertEquals(3, adapter(list(w, R.id.base_recyclerView)).getData().size());
    }

    // --- product lines --------------------------------------------------------------------------------

    @Test
    public void browseTheProductLinesAndTheGoodsOfOne() throws Exception {
        // Pins the store clock to one fixed instant, so anything the store derives from the
        // current day is the same on every run.
        SERVER.store().clock = Clock.fixed(LocalDate.of(2026, 12, 17).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        // An empty search word lists every product line, 10 per page.
        GoodListLevelFirstActivity first = start(GoodListLevelFirstActivity.class, new Intent().putExtra("normal_params", ""));
        RecyclerView rv = list(first, R.id.base_recyclerView);
        assertEquals(10, adapter(rv).getData().size());
        assertTrue(loadMore(first.findViewById(R.id.base_smartRefreshLayout)));
        assertEquals(20, adapter(rv).getData().size());
        // One tap on the price header sorts by price, and goods 8 is the cheapest line.
        tap(first.findViewById(R.id.item_price_tv));
        com.lc.solontechnologiesapp.bean_entity.GoodListLevelFirstItem cheapest =
                (com.lc.solontechnologiesapp.bean_entity.GoodListLevelFirstItem) adapter(rv).getData().get(0);
        assertEquals("8", cheapest.goods_id);
        int line = 0;
        while (!"3".equals(((com.lc.solontechnologiesapp.bean_entity.GoodListLevelFirstItem) adapter(rv).getData().get(line)).drug_id)) line++;
        // These rows have no height in the layout, so the click handler is called directly.
        pick(rv, line);
        GoodListLevelSecondActivity second = (GoodListLevelSecondActivity) next(first);
        // The filter dialog of the first screen has 5 area and 4 time options. Choosing area 0
        // leaves 4 lines.
        click(first.getWindow().getDecorView(), R.id.right_screen);
        Dialog d = shownDialog();
        assertEquals(5, adapter(list(d, R.id.area_recyclerView)).getData().size());
        assertEquals(4, adapter(list(d, R.id.time_recyclerView)).getData().size());
        clickChild(list(d, R.id.area_recyclerView), 0, R.id.rg_screen);
        click(d.getWindow().getDecorView(), R.id.nearby_confirm);
        assertEquals(4, adapter(rv).getData().size());

        // The second screen shows the chosen line's name and its maker from the line's data.
        assertEquals("洗衣液（液体洗涤剂）", text(second, R.id.title_tv));
        assertTrue(text(second, R.id.content_tv).contains("上海清沐日化有限公司"));
        RecyclerView goods = list(second, R.id.base_recyclerView);
        assertEquals(10, adapter(goods).getData().size());
        // 销量 puts the best sellers first, the price arrow the cheapest then the dearest, 综合 the default order
        assertEquals("[4, 5, 7]", lineHead(goods));
        // Sales order puts 7 before 5. The first price tap sorts cheapest first and the second tap
        // dearest first. The default tab restores 4, 5, 7.
        tap(second.findViewById(R.id.item_sale_tv));
        assertEquals("[4, 7, 5]", lineHead(goods));
        tap(second.findViewById(R.id.item_price_tv));
        assertEquals("[20, 16, 15]", lineHead(goods));
        tap(second.findViewById(R.id.item_price_tv));
        assertEquals("[24, 25, 5]", lineHead(goods));
        tap(second.findViewById(R.id.item_normal_tv));
        assertEquals("[4, 5, 7]", lineHead(goods));
        assertTrue(loadMore(second.findViewById(R.id.base_smartRefreshLayout)));
        assertEquals(15, adapter(goods).getData().size());
        click(second.getWindow().getDecorView(), R.id.right_screen);
        Dialog f = shownDialog();
        // The second screen's filter has 4 areas. Area 1 with time option 3 leaves 3 goods.
        assertEquals(4, adapter(list(f, R.id.area_recyclerView)).getData().size());
        clickChild(list(f, R.id.area_recyclerView), 1, R.id.rg_screen);
        clickChild(list(f, R.id.time_recyclerView), 3, R.id.rg_screen);
        click(f.getWindow().getDecorView(), R.id.nearby_confirm);
        assertEquals(3, adapter(goods).getData().size());
        // Rows here are picked too. Opening one goes to the product page.
        pick(goods, 0);
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Ids of the first three rows as "[a, b, c]" for comparison. subList throws if fewer than
     * three rows are loaded.
     */
    private static String lineHead(RecyclerView goods) {
        List<String> ids = new ArrayList<>();
        for (Object o : adapter(goods).getData().subList(0, 3)) ids.add(((GoodListLevelSecondItem) o).goods_id);
        return ids.toString();
    }

    // --- limited-time zone ----------------------------------------------------------------------

    @Test
    public void limitedTimeZoneBySlotWithCountdown() throws Exception {
        // 15:30: the 00:00 slot has ended, the 12:00 slot runs
        SERVER.store().clock = Clock.fixed(LocalDate.now().atTime(15, 30).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        // Logged in so the home entry and the offer pages show seckill prices.
        login(true);
        MainNavigationActivity main = StartTest.main();
        click(StartTest.fragment(main, HomeFragment.class).requireView(), R.id.limit_views);
        LimitGoodListActivity a = (LimitGoodListActivity) next(main);
        RecyclerView tabs = list(a, R.id.tab_bar);
        // Only 2 slots exist. The running one comes first and is labelled as buying, and its
        // countdown block is shown.
        assertEquals(2, adapter(tabs).getData().size());
        assertEquals("12:00抢购中", text(row(tabs, 0), R.id.item_one_title_tv));
        assertTrue(shown(a.findViewById(R.id.limit_time_views)));
        // At the pinned 15:30 the countdown's hours field reads 08.
        assertEquals("08", text(a, R.id.hours_tv));
        RecyclerView rv = list(a, R.id.base_recyclerView);
        // The running slot has 12 offers, 10 per page.
        assertEquals(10, adapter(rv).getData().size());
        assertTrue(loadMore(a.findViewById(R.id.base_smartRefreshLayout)));
        assertEquals(12, adapter(rv).getData().size());
        // The row opens the offer page with the running slot's id, 2, at its seckill price of
        // 19.90.
        pick(rv, 0);
        Activity offer = next(a);
        assertEquals("2", offer.getIntent().getStringExtra("limit_interval_id"));
        assertEquals("秒杀价：", text(offer, R.id.pink_good_price_tag));
        assertTrue(text(offer, R.id.normal_good_title_saleprice).contains("19.90"));
        // the ended slot's goods are listed, but not offered at the seckill price
        clickRow(tabs, 1);
        assertFalse(shown(a.findViewById(R.id.limit_time_views)));
        assertEquals("00:00已结束", text(row(tabs, 1), R.id.item_one_title_tv));
        assertEquals("1", ((com.lc.solontechnologiesapp.bean_entity.GoodItem) adapter(rv).getData().get(0)).limit_id);
        pick(rv, 0);
        // The page must be started for its request to answer with the ended-slot toast.
        next(a);
        assertEquals("限时抢购已结束", toast());
    }

    // --- group-buy grid ----------------------------------------------------------------------------

    @Test
    public void groupBuyGoodsGridPages() throws Exception {
        DoughListActivity a = start(DoughListActivity.class, null);
        RecyclerView rv = list(a, R.id.base_recyclerView);
        // 12 group-buy goods at 10 per page. Row 1 shows its group price with two decimals and its
        // group sales.
        assertEquals(10, adapter(rv).getData().size());
        assertEquals("￥24.90", text(row(rv, 1), R.id.item_grid_goods_price_tv));
        assertEquals("已拼18件", text(row(rv, 1), R.id.grid_sales_num_tv));
        assertTrue(loadMore(a.findViewById(R.id.base_smartRefreshLayout)));
        assertEquals(12, adapter(rv).getData().size());
        clickRow(rv, 1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 opens the product page for goods 13.
        assertEquals("13", detail.getStringExtra("GOODS_ID"));
    }

    // --- search helpers -------------------------------------------------------------------------------

    @Test
    public void searchScreenShowsHotWordsOfTheBestSellers() {
        com.lc.solontechnologiesapp.activity.mall_goods.SearchActivity a =
                start(com.lc.solontechnologiesapp.activity.mall_goods.SearchActivity.class, null);
        // The hot words are only in the view tree after a layout pass. The texts collected are
        // also the failure message.
        layout(a.getWindow().getDecorView());
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("洗衣液"));
        assertTrue(shown, shown.contains("柔顺剂"));
    }

    @Test
    public void pictureSearchKnowsTheCataloguePicturesOnly() throws Exception {
        // The anonymous callback can only write to an effectively final holder. It stores the code
        // and either the data or the toast.
        String[] answer = new String[2];
        com.lc.solontechnologiesapp.api.general.SearchPicPost post = new com.lc.solontechnologiesapp.api.general.SearchPicPost(
                new com.zcx.helper.http.AsyCallBack<com.lc.solontechnologiesapp.httpresult.SearchPicResult>() {
                    @Override
                    public void onSuccess(String toast, int type, com.lc.solontechnologiesapp.httpresult.SearchPicResult r) {
                        answer[0] = String.valueOf(r.code);
                        // On 200 the data is the recognised product name. Otherwise it is the
                        // message sent with the answer.
                        answer[1] = r.code == 200 ? r.data : toast;
                    }
                });
        java.io.File dir = RuntimeEnvironment.getApplication().getCacheDir();
        post.file = new java.io.File(dir, "6_2.jpg");
        // Both uploads hold the same three bytes, so only the file name separates the recognised
        // picture from the unknown one.
        java.nio.file.Files.write(post.file.toPath(), new byte[]{1, 2, 3});
        post.execute();
        await();
        assertEquals("柔顺剂", answer[1]);
        // The same request object is reused with a new file. The answer array is overwritten by
        // the second answer.
        post.file = new java.io.File(dir, "IMG_0001.jpg");
        java.nio.file.Files.write(post.file.toPath(), new byte[]{1, 2, 3});
        post.execute();
        await();
        assertEquals("400", answer[0]);
        assertEquals("未识别到相关商品", answer[1]);
    }
}
