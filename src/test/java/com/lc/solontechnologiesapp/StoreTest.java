/*
 * Drives the store, favourites and browsing-history screens under Robolectric against the
 * in-process server. Tests log in through GoodsTest.login and read adapters, texts and toasts
 * through helpers from AppTestBase. Each test starts activities with intent extras, clicks views
 * and then checks both the screen and the user's server-side state, through User.state lists and
 * SERVER.count counters. Favourites and history are built up by first opening or collecting
 * product pages, so the order and page sizes asserted later follow from the order in which those
 * pages were visited.
 */
package com.lc.solontechnologiesapp;

import static com.lc.solontechnologiesapp.GoodsTest.list;
import static com.lc.solontechnologiesapp.GoodsTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.lc.solontechnologiesapp.activity.mall_goods.GoodListGridWithScreenActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.GoodsDetailActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.HistoryListActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.MyCollectListActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.MyCollectListWithTabActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.StoreAMapActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.StoreDetailActivity2;
import com.lc.solontechnologiesapp.activity.mall_goods.StoreIndexActivity;
import com.lc.solontechnologiesapp.adapter.multiitem.MyCollectItem;
import com.lc.solontechnologiesapp.bean_entity.GoodItem;
import com.lc.solontechnologiesapp.fragment.StoreInfoGoodsFragment;
import com.lc.solontechnologiesapp.fragment.StoreInformationFragment;
import com.lc.solontechnologiesapp.image.ImageBrowseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.User;

/** Jobs of stores, favourites and browsing history against the server replacement. */
public class StoreTest extends AppTestBase {

    /**
     * Mounts a fragment the way the store screens do: the store id goes into the arguments under
     * "normal_params", and a bare FragmentActivity hosts the fragment in android.R.id.content.
     * commitNow attaches it synchronously so its view exists on return, and await lets the
     * fragment's first requests finish before callers read its lists.
     */
    private static Fragment host(Fragment f, String storeId) {
        Bundle b = new Bundle();
        b.putString("normal_params", storeId);
        f.setArguments(b);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        await();
        return f;
    }

    /**
     * Opens the product page once per id, in the given order. Each visit by a logged-in user is
     * what the history tests later count and sort by.
     */
    private static void viewGoods(String... ids) {
        for (String id : ids) start(GoodsDetailActivity.class, new Intent().putExtra("GOODS_ID", id));
    }

    // --- view a store ---------------------------------------------------------------------------

    @Test
    public void storeInformationQualificationsMapAndGoods() {
        // Logged in, so the store index loads with the user's session.
        login(true);
        StoreIndexActivity a = start(StoreIndexActivity.class, new Intent().putExtra("STORE_ID", "1"));
        assertEquals("净澜电器旗舰店", text(a, R.id.item_store_name_tv));
        assertEquals("浙江省杭州市西湖区文三路100号", text(a, R.id.store_address_tv));
        // Three goods rows are the store index's own preview list, not the full catalogue checked
        // at the end of this test.
        assertEquals(3, adapter(list(a, R.id.base_recyclerView)).getData().size());
        click(a.getWindow().getDecorView(), R.id.business_qualifications);
        Intent q = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), q.getComponent().getClassName());
        // Store 1 has two qualification images, and both are passed to the image browser as a
        // string list.
        assertEquals(2, q.getStringArrayListExtra(com.lc.solontechnologiesapp.configs.IntentKeys.NORMAL_LIST).size());
        click(a.getWindow().getDecorView(), R.id.setting_address_layout);
        // Tapping the address opens the map screen.
        assertEquals(StoreAMapActivity.class.getName(), cls(started(a)));
        click(a.getWindow().getDecorView(), R.id.item_all_title_tv);
        Intent all = shadowOf(a).getNextStartedActivity();
        // The "all goods" link carries the same STORE_ID on to the grid screen, which then shows
        // the store's seven goods.
        assertEquals("1", all.getStringExtra("STORE_ID"));
        GoodListGridWithScreenActivity goods = start(GoodListGridWithScreenActivity.class, all);
        assertEquals(7, adapter(list(goods, R.id.base_recyclerView)).getData().size());
    }

    @Test
    public void storeWithoutQualificationsSaysSo() {
        // Store 3 has no qualification images, so the button only shows a toast and starts no
        // browser.
        StoreIndexActivity a = start(StoreIndexActivity.class, new Intent().putExtra("STORE_ID", "3"));
        click(a.getWindow().getDecorView(), R.id.business_qualifications);
        assertEquals("暂无资质", toast());
    }

    @Test
    public void storeHomeWithCategoriesGoodsAndCoupons() throws Exception {
        // The returned User exposes the server-side coupon list that the taking of coupons is
        // checked against.
        User u = login(true);
        // the start's location fix is the position the store page sends
        AMapLocation fix = new AMapLocation("");
        fix.setErrorCode(0);
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        // The fix is fed straight into the start screen's location listener. The store page then
        // reports its distance from this fix instead of from a real device position.
        StartTest.main().onLocationChanged(fix);
        StoreDetailActivity2 a = start(StoreDetailActivity2.class, new Intent().putExtra("STORE_ID", "2"));
        assertEquals("清沐洗护专营店", text(a, R.id.title_tv));
        assertEquals("距您171.99km", text(a, R.id.distance_tv));
        RecyclerView types = list(a, R.id.classify_left_list);
        assertEquals(2, adapter(types).getData().size());
        RecyclerView goods = list(a, R.id.classify_right_list);
        // The first page holds 10 goods. A load-more fetches the next page, which brings the total
        // to 15.
        assertEquals(10, adapter(goods).getData().size());
        assertTrue(loadMore(a.findViewById(R.id.smartRefreshLayout)));
        assertEquals(15, adapter(goods).getData().size());
        // Selecting the second category replaces the right-hand list with that category's two
        // goods instead of appending them.
        GoodsTest.clickRow(types, 1);
        assertEquals(2, adapter(goods).getData().size());
        assertEquals("衣物柔顺剂 持久留香", ((GoodItem) adapter(goods).getData().get(0)).title);

        RecyclerView coupons = list(a, R.id.tab_bar);
        assertEquals(2, adapter(coupons).getData().size());
        // Taking coupon row 0 stores coupon "6" in the user's state.
        GoodsTest.clickRow(coupons, 0);
        assertEquals("领取成功", toast());
        List<Map<String, Object>> mine = u.state("coupons", ArrayList::new);
        assertEquals("6", mine.get(0).get("coupon_id"));
        // A second tap on the same coupon is refused by the server. The toast says it was already
        // taken, and the list size stays at 1.
        GoodsTest.clickRow(coupons, 0);
        assertEquals("您已领取过该优惠券", toast());
        assertEquals(1, mine.size());
    }

    @Test
    public void takingACouponNeedsLogin() {
        // With no login, taking a coupon redirects to the login screen instead of calling the
        // server.
        StoreDetailActivity2 a = start(StoreDetailActivity2.class, new Intent().putExtra("STORE_ID", "2"));
        GoodsTest.clickRow(list(a, R.id.tab_bar), 1);
        assertEquals("com.lc.solontechnologiesapp.activity.account.LoginActivity", cls(started(a)));
    }

    @Test
    public void unknownStoreIsRefused() {
        // An id with no matching store makes the page show the server's "store does not exist"
        // message.
        start(StoreDetailActivity2.class, new Intent().putExtra("STORE_ID", "99"));
        assertEquals("店铺不存在", toast());
    }

    @Test
    public void storeGoodsAndCategoryFragments() {
        // Runs without a login, so the goods fragment and its product link work for anonymous
        // users.
        StoreInfoGoodsFragment goods = (StoreInfoGoodsFragment) host(new StoreInfoGoodsFragment(), "1");
        RecyclerView rv = goods.requireView().findViewById(R.id.goods_recyclerView);
        assertEquals(7, adapter(rv).getData().size());
        GoodsTest.clickRow(rv, 0);
        assertEquals(GoodsDetailActivity.class.getName(), cls(started(goods.requireActivity())));

        login(true);
        // The category fragment is hosted after login. It loads two categories on the left and the
        // first category's two goods on the right.
        StoreInformationFragment types = (StoreInformationFragment) host(new StoreInformationFragment(), "1");
        RecyclerView left = types.requireView().findViewById(R.id.classify_left_list);
        RecyclerView right = types.requireView().findViewById(R.id.classify_right_list);
        assertEquals(2, adapter(left).getData().size());
        assertEquals(2, adapter(right).getData().size());
        // Tapping the second right-hand row opens a list filtered by store 1 and category "12".
        GoodsTest.clickRow(right, 1);
        Intent i = shadowOf(types.requireActivity()).getNextStartedActivity();
        assertEquals("1", i.getStringExtra("STORE_ID"));
        assertEquals("12", i.getStringExtra("CLASSIFY_ID"));
    }

    // --- favourites -----------------------------------------------------------------------------

    @Test
    public void favouritesListReflectsTheProductPageAndDeletesSelected() throws Exception {
        // Collecting products 1 to 12 in that order gives 12 favourites, newest last.
        User u = login(true);
        for (String id : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"}) {
            GoodsDetailActivity d = start(GoodsDetailActivity.class, new Intent().putExtra("GOODS_ID", id));
            click(d.getWindow().getDecorView(), R.id.collect_tv);
        }
        MyCollectListActivity a = start(MyCollectListActivity.class, null);
        RecyclerView rv = list(a, R.id.base_recyclerView);
        // The list is newest first, 10 per page. Product "12" heads page one, and a load-more adds
        // the remaining two for 12 in total.
        assertEquals(10, adapter(rv).getData().size());
        assertEquals("12", ((MyCollectItem) adapter(rv).getData().get(0)).goods_id);
        assertTrue(loadMore(a.findViewById(R.id.base_smartRefreshLayout)));
        assertEquals(12, adapter(rv).getData().size());

        // Delete with nothing selected only shows the "select something" toast.
        click(a.getWindow().getDecorView(), R.id.collect_delete_tv);
        assertEquals("请选择收藏的内容", toast());
        // onRightClick switches the list into selection mode. Only after that do row taps select
        // rows instead of opening products.
        a.onRightClick(null);
        clickChild(rv, 0, R.id.item_collect_layout);
        // Rows 0 and 1 are products 12 and 11.
        clickChild(rv, 1, R.id.item_collect_layout);
        click(a.getWindow().getDecorView(), R.id.collect_delete_tv);
        Dialog confirm = GoodsTest.shownDialog();
        click(confirm.getWindow().getDecorView(), R.id.affirm_affirm_tv);
        // After confirming, the server keeps 10 favourites and its counter agrees. The reloaded
        // list now starts at product "10": 12 collected, minus 2 deleted.
        assertEquals(10, u.state("attention_goods", ArrayList::new).size());
        assertEquals(10, SERVER.count("attention_count", u));
        assertEquals(10, adapter(rv).getData().size());
        assertEquals("10", ((MyCollectItem) adapter(rv).getData().get(0)).goods_id);
    }

    @Test
    public void favouriteRowOpensTheProduct() {
        User u = login(true);
        // Collects one product, so the favourites list has exactly one row.
        GoodsDetailActivity d = start(GoodsDetailActivity.class, new Intent().putExtra("GOODS_ID", "6"));
        click(d.getWindow().getDecorView(), R.id.collect_tv);
        MyCollectListActivity a = start(MyCollectListActivity.class, null);
        // Outside selection mode, a row tap opens that product's page.
        clickChild(list(a, R.id.base_recyclerView), 0, R.id.item_collect_layout);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("6", i.getStringExtra("GOODS_ID"));
        // 取消收藏 on the row drops it
        clickChild(list(a, R.id.base_recyclerView), 0, R.id.cancel_collect_tv);
        assertEquals(0, adapter(list(a, R.id.base_recyclerView)).getData().size());
        assertTrue(u.state("attention_goods", ArrayList::new).isEmpty());
    }

    @Test
    public void emptyFavouritesShowTheEmptyView() {
        // A fresh login has no favourites. Layout has to run before the empty view's text can be
        // found in the view tree.
        login(true);
        MyCollectListActivity a = start(MyCollectListActivity.class, null);
        assertEquals(0, adapter(list(a, R.id.base_recyclerView)).getData().size());
        layout(a.getWindow().getDecorView());
        assertTrue(texts(a.getWindow().getDecorView()).contains("暂无收藏内容"));
    }

    @Test
    public void favouriteGoodsAndStoresWithTabs() {
        User u = login(true);
        for (String id : new String[]{"4", "5"}) {
            GoodsDetailActivity d = start(GoodsDetailActivity.class, new Intent().putExtra("GOODS_ID", id));
            click(d.getWindow().getDecorView(), R.id.collect_tv);
        }
        // no screen favourites a store: the app's request does it, as the server allows
        com.lc.solontechnologiesapp.new_conn.CollectPost store = new com.lc.solontechnologiesapp.new_conn.CollectPost(
                new com.zcx.helper.http.AsyCallBack<com.lc.solontechnologiesapp.base.BaseDataResult>() {
                });
        store.type = 2;
        for (String id : new String[]{"1", "3", "2"}) {
            store.store_id = id;
            store.execute();
            // await after every execute lets each request finish before store_id is changed for
            // the next one.
            await();
        }
        assertEquals(3, u.state("attention_stores", ArrayList::new).size());

        MyCollectListWithTabActivity a = start(MyCollectListWithTabActivity.class, null);
        RecyclerView rv = list(a, R.id.base_recyclerView);
        // Goods favourites are newest first, so "5" precedes "4".
        assertEquals("5", ((MyCollectItem) adapter(rv).getData().get(0)).goods_id);
        // the bulk delete takes the selected goods
        a.onRightClick(null);
        clickChild(rv, 0, R.id.item_collect_layout);
        click(a.getWindow().getDecorView(), R.id.collect_delete_tv);
        click(GoodsTest.shownDialog().getWindow().getDecorView(), R.id.affirm_affirm_tv);
        // Deleting the selected row 0 (product 5) leaves only product 4, both on screen and on the
        // server.
        assertEquals(1, adapter(rv).getData().size());
        assertEquals("4", ((MyCollectItem) adapter(rv).getData().get(0)).goods_id);
        assertEquals(1, u.state("attention_goods", ArrayList::new).size());
        // Paired with the onRightClick before the goods delete. The store tab enters selection
        // mode with its own call below.
        a.onRightClick(null);

        // The tab layout's first child is the strip that holds the tab views. Child 1 of that
        // strip is the store tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.collect_tablayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        await();
        MyCollectItem shop = (MyCollectItem) adapter(rv).getData().get(0);
        assertEquals("清沐洗护专营店", shop.store_name);
        // Store 2 was favourited last, so it comes first. itemType 2 selects the store row layout.
        assertEquals(2, shop.itemType);
        clickChild(rv, 0, R.id.item_check_in_to_the_store_tv);
        assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("STORE_ID"));
        // Cancelling store 2 on its row leaves stores 1 and 3.
        clickChild(rv, 0, R.id.item_cancel_collect_tv);
        assertEquals(2, adapter(rv).getData().size());
        // and the selected stores
        a.onRightClick(null);
        // Select-all followed by delete and confirm clears every remaining store favourite.
        click(a.getWindow().getDecorView(), R.id.collect_all_checkbox);
        click(a.getWindow().getDecorView(), R.id.collect_delete_tv);
        click(GoodsTest.shownDialog().getWindow().getDecorView(), R.id.affirm_affirm_tv);
        assertEquals(0, adapter(rv).getData().size());
        assertTrue(u.state("attention_stores", ArrayList::new).isEmpty());
        tabs.getChildAt(0).performClick();
        await();
        // Back on the goods tab, the one product left (4) is removed through its row's cancel
        // button.
        clickChild(rv, 0, R.id.cancel_collect_tv);
        assertTrue(u.state("attention_goods", ArrayList::new).isEmpty());
    }

    // --- browsing history ------------------------------------------------------------------------

    @Test
    public void historyListsViewedProductsAndClearsSelected() throws Exception {
        User u = login(true);
        // Twelve visits to 11 distinct products. The repeat of "1" does not add a record, so the
        // count stays at 11.
        viewGoods("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "1");
        assertEquals(11, SERVER.count("record_goods_count", u));
        HistoryListActivity a = start(HistoryListActivity.class, null);
        RecyclerView rv = list(a, R.id.base_recyclerView);
        assertEquals(10, adapter(rv).getData().size());
        // The repeated visit moves product "1" to the head of the history, which is newest first.
        assertEquals("1", ((MyCollectItem) adapter(rv).getData().get(0)).goods_id);
        assertTrue(loadMore(a.findViewById(R.id.base_smartRefreshLayout)));
        // Pages hold 10 rows, so the load-more brings in the eleventh.
        assertEquals(11, adapter(rv).getData().size());

        click(a.getWindow().getDecorView(), R.id.collect_delete_tv);
        assertEquals("请选择浏览的内容", toast());
        a.onRightClick(null);
        // Select-all after entering selection mode clears the whole history on the server and sets
        // its counter to 0.
        click(a.getWindow().getDecorView(), R.id.collect_all_checkbox);
        click(a.getWindow().getDecorView(), R.id.collect_delete_tv);
        click(GoodsTest.shownDialog().getWindow().getDecorView(), R.id.affirm_affirm_tv);
        assertEquals(0, adapter(rv).getData().size());
        assertTrue(u.state("record_goods", ArrayList::new).isEmpty());
        assertEquals(0, SERVER.count("record_goods_count", u));
        layout(a.getWindow().getDecorView());
        assertTrue(texts(a.getWindow().getDecorView()).contains("暂无内容~"));
    }

    @Test
    public void historyRowOpensTheProductAndOnlyLoggedInViewsAreRecorded() {
        // Viewed before login, so nothing is recorded: the user's history is still empty right
        // after logging in.
        viewGoods("9");
        User u = login(true);
        assertTrue(u.state("record_goods", ArrayList::new).isEmpty());
        // The same product viewed again after login is recorded, giving exactly one history row.
        viewGoods("9");
        HistoryListActivity a = start(HistoryListActivity.class, null);
        RecyclerView rv = list(a, R.id.base_recyclerView);
        assertEquals(1, adapter(rv).getData().size());
        clickChild(rv, 0, R.id.item_collect_layout);
        assertEquals("9", shadowOf(a).getNextStartedActivity().getStringExtra("GOODS_ID"));
        assertFalse(u.state("record_goods", ArrayList::new).isEmpty());
    }
}
