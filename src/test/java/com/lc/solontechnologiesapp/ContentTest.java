/*
 * Robolectric tests that drive the app's content screens against a test server reached through
 * SERVER. The covered screens are announcement and article lists, rankings, industry news,
 * knowledge videos, the navigation map, messages, video and record lists, the contact and about
 * pages, and web pages. A typical test registers a user in the server's store, saves that user's
 * token in the app's preferences, and opens a screen through open(). It then taps rows, tabs and
 * buttons and compares adapters, text views, toasts and started Intents with counts and fields
 * read from the same store lists. Some tests change store state in place (view counts, collect
 * lists, the service phone), and fetch() checks that pages the app links to are really served.
 */
package com.lc.solontechnologiesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lc.solontechnologiesapp.activity.account.LoginActivity;
import com.lc.solontechnologiesapp.activity.general.AboutUsActivity;
import com.lc.solontechnologiesapp.activity.general.ArticleDetailsActivity;
import com.lc.solontechnologiesapp.activity.general.HtmlActivity;
import com.lc.solontechnologiesapp.activity.general.ServiceOnlineActivity;
import com.lc.solontechnologiesapp.activity.list_normal.DaoHuaXiangListActivity;
import com.lc.solontechnologiesapp.activity.list_normal.TipsListActivity;
import com.lc.solontechnologiesapp.activity.list_timeline.CorporateHistoryActivity;
import com.lc.solontechnologiesapp.activity.list_with_grid.KnowledgeAreaWithTabActivity;
import com.lc.solontechnologiesapp.activity.list_with_header.ScoreRecordActivity;
import com.lc.solontechnologiesapp.activity.list_with_img.ArticleListActivity;
import com.lc.solontechnologiesapp.activity.list_with_img.DistributionTeamActivity;
import com.lc.solontechnologiesapp.activity.list_with_img.DistributionTeamDetailActivity;
import com.lc.solontechnologiesapp.activity.list_with_img.EnterprisePublicityActivity;
import com.lc.solontechnologiesapp.activity.list_with_img.GoodsRockActivity;
import com.lc.solontechnologiesapp.activity.list_with_img.MessageListActivity;
import com.lc.solontechnologiesapp.activity.list_with_img.NoticeManagerActivity;
import com.lc.solontechnologiesapp.activity.list_with_img.ProjectHomeActivity;
import com.lc.solontechnologiesapp.activity.list_with_imgs.MaintenanceOrderDetailActivity;
import com.lc.solontechnologiesapp.activity.list_with_tab.ApplyRecordActivity;
import com.lc.solontechnologiesapp.activity.list_with_tab.IndustryConsultingWithTabActivity;
import com.lc.solontechnologiesapp.activity.list_with_tab.LeaveForReviewActivity;
import com.lc.solontechnologiesapp.activity.list_with_tab.MarkersListWithTabActivity;
import com.lc.solontechnologiesapp.activity.navigation.NavigationActivity;
import com.lc.solontechnologiesapp.activity.video.FullScreenVideoActivity;
import com.lc.solontechnologiesapp.activity.video.NewVideoActivity;
import com.lc.solontechnologiesapp.activity.video.OccupationalVideoListActivity;
import com.lc.solontechnologiesapp.activity.video.RecommendVideoListActivity;
import com.lc.solontechnologiesapp.activity.video.VideoFirstDetailsActivity;
import com.lc.solontechnologiesapp.bean_entity.ArticleItem;
import com.lc.solontechnologiesapp.bean_entity.MarkersItem;
import com.lc.solontechnologiesapp.configs.IntentKeys;
import com.lc.solontechnologiesapp.dialog.ShareDialog;
import com.lc.solontechnologiesapp.fragment.MyFragment;
import com.lc.solontechnologiesapp.configs.TestData;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.zcx.helper.http.Http;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import server.Json;
import server.User;

/** Jobs of the content lists, articles, info pages and video against the server replacement. */
public class ContentTest extends AppTestBase {
    /**
     * Counter that is folded into each generated mobile number. newUser() raises it on every call,
     * so the numbers in one run keep moving upward.
     */
    private static int users;

    // --- helpers ---------------------------------------------------------------------------------

    static User newUser() {
        // Builds the mobile as a fixed seven-digit prefix plus the counter and a random offset of
        // 0–4999, zero-padded to at least four digits. For example, a counter of 1 and an offset
        // of 1234 give 1235, so the suffix is "1235". A sum of 10000 or more prints five digits.
        // The password and the last argument are the same for every user.
        return SERVER.store().register("1360000" + String.format("%04d", ++users + (int) (Math.random() * 5000)), "123456", "1");
    }

    /** A new user, logged in in the app as the login screen leaves it (token stored). */
    static User login() {
        // The store registers the user, and its login result is saved where the app keeps its
        // token. Later screens then act as logged in without going through the login screen.
        User u = newUser();
        // Saving the token only changes the app's preferences, so the screens a test opens after
        // this call pick it up.
        MyApplication.basePreferences.saveToken(SERVER.store().login(u));
        return u;
    }

    /** A screen started by the Intent its caller (or the host) sends. */
    static <T extends Activity> T open(Class<T> cls, Intent extras) {
        // Every open repeats these two steps before starting the screen, so each screen sees the
        // same startup state even when a test opens several. A null Intent becomes an empty one,
        // so screens fall back to whatever defaults they read from missing extras.
        MyApplication.basePreferences.saveIsAgreement(true);
        MyApplication.initSDK(RuntimeEnvironment.getApplication());
        return start(cls, extras == null ? new Intent() : extras);
    }

    static View root(Activity a) {
        // The decor view is the top of the window's hierarchy, so lookups from it reach every view
        // of the screen, including the title bar buttons.
        return a.getWindow().getDecorView();
    }

    static BaseQuickAdapter<?, ?> adapter(Activity a) {
        // Each list screen tested here is expected to keep its list under the shared
        // base_recyclerView id.
        return adapter(root(a), R.id.base_recyclerView);
    }

    static void clickRow(Activity a, int position) {
        clickRow(root(a), R.id.base_recyclerView, position);
    }

    /** Taps the n-th tab of a flyco CommonTabLayout. */
    static void tab(Activity a, int n) {
        // The tab layout's first child is taken as the container of the tab views, so its child n
        // is the n-th tab. await() follows the tap so the test reads the list after the tab's
        // reload.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(n).performClick();
        await();
    }

    /** Pulls up for the next page when the list allows it; false when load-more is off. */
    static boolean loadMore(Activity a) throws Exception {
        // Each list screen using this helper is expected to wrap its list in a SmartRefreshLayout
        // with the shared base id.
        return loadMore((SmartRefreshLayout) a.findViewById(R.id.base_smartRefreshLayout));
    }

    /**
     * Depth-first walk that appends every visible WheelView under v to into and returns that same
     * list. Hidden wheels are skipped, but hidden groups are still entered, so a visible wheel
     * inside a hidden parent is collected. The score test expects exactly two.
     */
    static List<WheelView> wheels(View v, List<WheelView> into) {
        if (v instanceof WheelView && v.getVisibility() == View.VISIBLE) into.add((WheelView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    static String playing(SuperPlayerView player) throws Exception {
        // Reads the player's private model field by reflection; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException. A player with no model set yields null
        // instead of failing.
        Field f = SuperPlayerView.class.getDeclaredField("model");
        f.setAccessible(true);
        SuperPlayerModel m = (SuperPlayerModel) f.get(player);
        return m == null ? null : m.url;
    }

    /** GETs a page the app names (any host) from the server replacement, as app.server maps it: {status, body}. */
    static String[] fetch(String appUrl) throws Exception {
        // Http.serverUrl maps the app's URL onto the test server, so a page on any host the app
        // names is fetched from there.
        HttpURLConnection c = (HttpURLConnection) new URL(Http.serverUrl(appUrl)).openConnection();
        int status = c.getResponseCode();
        // HttpURLConnection throws from getInputStream for error statuses, so a status of 400 or
        // above reads the error stream instead. Try-with-resources closes whichever stream was
        // chosen. The result is the status as text plus the body as UTF-8, for example {"404",
        // body}.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String[]{String.valueOf(status), new String(in.readAllBytes(), StandardCharsets.UTF_8)};
        }
    }

    static List<JsonObject> newest(String list) {
        // Copies the store list so the sort never reorders the store itself. Items are ordered by
        // create_time as strings, newest first. A missing time compares as the empty string, which
        // is lowest, so after reversal those items sort last.
        List<JsonObject> all = new ArrayList<>(SERVER.store().list(list));
        all.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "create_time", "")).reversed());
        return all;
    }

    // --- announcements and articles ------------------------------------------------------------------

    @Test
    public void announcementsFromMeTabThenCollectAndUncollect() throws Exception {
        User u = login();
        MainNavigationActivity main = open(MainNavigationActivity.class, null);
        // main_radio4 is the bottom tab that shows MyFragment. The message entry is tapped inside
        // whichever attached fragment is a MyFragment.
        root(main).findViewById(R.id.main_radio4).performClick();
        await();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) f.requireView().findViewById(R.id.message).performClick();
        }
        await();
        Activity notices = next(main);
        assertTrue(notices instanceof NoticeManagerActivity);
        List<JsonObject> all = newest("articles");
        // The announcement list is expected to hold every stored article in the same newest-first
        // order that newest() gives.
        assertEquals(all.size(), adapter(notices).getItemCount());
        assertEquals(Json.str(all.get(0), "title"), ((ArticleItem) adapter(notices).getItem(0)).title);
        // Load-more is expected only when there are more articles than one page; this comparison
        // fixes the page size at 10.
        assertEquals(all.size() > 10, loadMore(notices));

        JsonObject a = all.get(0);
        // The view count is read before the row is opened, because opening the detail raises
        // view_num on the same JsonObject held in all.
        int views = Json.num(a, "view_num");
        clickRow(notices, 0);
        Activity detail = next(notices);
        assertTrue(detail instanceof ArticleDetailsActivity);
        assertEquals(Json.str(a, "id"), detail.getIntent().getStringExtra("article_id"));
        assertEquals(views + 1, Json.num(a, "view_num"));
        assertEquals("浏览 " + (views + 1), text(detail, R.id.article_view_num_tv));
        assertEquals(Json.str(a, "create_time"), text(detail, R.id.article_time_tv));

        // A freshly registered user starts with the uncollected label on the right title button.
        assertEquals("收藏", text(detail, R.id.base_title_right_tv));
        click(root(detail), R.id.base_title_right_tv);
        assertEquals("收藏成功", toast());
        assertEquals("已收藏", text(detail, R.id.base_title_right_tv));
        // The user's collected ids live in the server-side state under article_collects. The same
        // list object is checked again after uncollecting, so it must be the live list and not a
        // copy.
        List<String> mine = u.state("article_collects", ArrayList::new);
        assertTrue(mine.contains(Json.str(a, "id")));
        // opened again, it shows as collected and is taken back
        clickRow(notices, 0);
        Activity again = next(notices);
        assertEquals("已收藏", text(again, R.id.base_title_right_tv));
        click(root(again), R.id.base_title_right_tv);
        assertEquals("已取消收藏", toast());
        assertEquals("收藏", text(again, R.id.base_title_right_tv));
        assertFalse(mine.contains(Json.str(a, "id")));
    }

    @Test
    public void collectRefusalsKeepTheButton() {
        User u = login();
        String id = Json.str(newest("articles").get(1), "id");
        // The detail screen needs only a title and an article id. Each new Intent(i) gives a
        // screen its own copy of the same extras.
        Intent i = new Intent().putExtra("title", "t").putExtra("article_id", id);
        ArticleDetailsActivity first = open(ArticleDetailsActivity.class, i);
        ArticleDetailsActivity second = open(ArticleDetailsActivity.class, new Intent(i));
        // Both screens were opened before this tap, so the second one still shows the uncollected
        // label.
        click(root(first), R.id.base_title_right_tv);
        assertEquals("已收藏", text(first, R.id.base_title_right_tv));
        // a second page, opened before the first collected it, is refused
        click(root(second), R.id.base_title_right_tv);
        // The second screen sends a collect for an article the server already lists as collected,
        // so the server refuses it and the label stays unchanged.
        assertEquals("已收藏该文章", toast());
        assertEquals("收藏", text(second, R.id.base_title_right_tv));
        // taken back on the second page's way round: the first page's uncollect is refused
        List<String> mine = u.state("article_collects", ArrayList::new);
        // Removing the id straight from the server-side list leaves the first screen's label
        // stale. It still shows collected, so its tap sends an uncollect that the server refuses.
        mine.remove(id);
        click(root(first), R.id.base_title_right_tv);
        assertEquals("未收藏该文章", toast());
        assertEquals("已收藏", text(first, R.id.base_title_right_tv));
        // logged out
        MyApplication.basePreferences.saveToken("");
        ArticleDetailsActivity third = open(ArticleDetailsActivity.class, new Intent(i));
        click(root(third), R.id.base_title_right_tv);
        assertEquals("请先登录", toast());
        assertEquals("收藏", text(third, R.id.base_title_right_tv));
    }

    @Test
    public void announcementNeedsLoginToOpen() {
        // No user is logged in here. The list still loads, but a row tap starts the login screen
        // instead of the detail.
        NoticeManagerActivity notices = open(NoticeManagerActivity.class, null);
        assertTrue(adapter(notices).getItemCount() > 1);
        clickRow(notices, 0);
        assertEquals(LoginActivity.class.getName(), cls(started(notices)));
    }

    @Test
    public void tipsOpenTheArticlesOfTheirClassWithSearch() {
        login();
        TipsListActivity tips = open(TipsListActivity.class, null);
        List<JsonObject> classes = SERVER.store().list("article_classes");
        assertTrue(classes.size() > 1);
        assertEquals(classes.size(), adapter(tips).getItemCount());
        // Row 1 is used so the passed class id must match the second stored class, not just
        // whichever comes first.
        clickRow(tips, 1);
        Intent i = started(tips);
        assertEquals(ArticleListActivity.class.getName(), cls(i));
        assertEquals(Json.str(classes.get(1), "id"), i.getStringExtra("classify_id"));
        // The started Intent is replayed to build the article list, so the list filters by its
        // classify_id extra.
        ArticleListActivity list = (ArticleListActivity) start(ArticleListActivity.class, i);
        int inClass = 0;
        for (JsonObject a : SERVER.store().list("articles")) if (Json.str(classes.get(1), "id").equals(Json.str(a, "classify_id"))) inClass++;
        assertTrue(inClass > 1);
        assertEquals(inClass, adapter(list).getItemCount());

        EditText box = list.findViewById(R.id.search_et);
        String word = Json.str(newest("articles").stream()
                .filter(a -> Json.str(classes.get(1), "id").equals(Json.str(a, "classify_id"))).findFirst().get(), "title").substring(0, 3);
        box.setText(word);
        click(root(list), R.id.search_tv);
        assertEquals(1, adapter(list).getItemCount());
        box.setText("没有这篇");
        click(root(list), R.id.search_tv);
        // With no match the data is empty, and the empty-state text includes the class's title.
        assertEquals(0, adapter(list).getData().size());
        assertTrue(texts(root(list)).contains("暂无" + Json.str(classes.get(1), "title")));
        click(root(list), R.id.img_search_close);
        // The close icon clears the search and restores the whole class list.
        assertEquals(inClass, adapter(list).getItemCount());
        clickRow(list, 0);
        assertEquals(ArticleDetailsActivity.class.getName(), cls(started(list)));
    }

    // --- rankings, industry news, knowledge ------------------------------------------------------------

    @Test
    public void rankingsByTabOpenTheAnnouncement() {
        login();
        MarkersListWithTabActivity ranks = open(MarkersListWithTabActivity.class, null);
        List<JsonObject> all = newest("articles");
        assertEquals(all.size(), adapter(ranks).getItemCount());
        assertEquals(Json.str(all.get(0), "id"), ((MarkersItem) adapter(ranks).getItem(0)).announcement_id);
        tab(ranks, 1);
        // Tab 1 ranks by view_num, highest first. List.sort is stable and all was already
        // newest-first, so ties keep that order; for example, two articles with 5 views stay
        // newest first.
        all.sort(Comparator.comparingInt((JsonObject o) -> Json.num(o, "view_num")).reversed());
        assertEquals(Json.str(all.get(0), "id"), ((MarkersItem) adapter(ranks).getItem(0)).announcement_id);
        // Rows carry the article's author as well as its id, which becomes the announcement id.
        assertEquals(Json.str(all.get(0), "author"), ((MarkersItem) adapter(ranks).getItem(0)).author);
        clickRow(ranks, 0);
        Intent i = started(ranks);
        assertEquals(ArticleDetailsActivity.class.getName(), cls(i));
        assertEquals(Json.str(all.get(0), "id"), i.getStringExtra("article_id"));
    }

    @Test
    public void industryNewsByCategoryOpensTheNewsItem() {
        login();
        IndustryConsultingWithTabActivity news = open(IndustryConsultingWithTabActivity.class, null);
        List<JsonObject> cates = SERVER.store().list("information_cates");
        // The category bar has one entry more than the stored categories, a leading entry under
        // which all items show. Bar position 1 is therefore cates.get(0).
        assertEquals(cates.size() + 1, adapter(root(news), R.id.tab_bar).getItemCount());
        assertEquals(SERVER.store().list("information").size(), adapter(news).getItemCount());
        clickRow(root(news), R.id.tab_bar, 1);
        String cate = Json.str(cates.get(0), "information_cate_id");
        int inCate = 0;
        for (JsonObject o : SERVER.store().list("information")) if (cate.equals(Json.str(o, "cate_id"))) inCate++;
        assertTrue(inCate > 1);
        assertEquals(inCate, adapter(news).getItemCount());
        clickRow(news, 0);
        Activity detail = next(news);
        assertTrue(detail instanceof ArticleDetailsActivity);
        // The list passes the news item's information_id as article_id, so the same detail screen
        // serves news items and articles.
        JsonObject item = SERVER.store().find("information", "information_id", detail.getIntent().getStringExtra("article_id"));
        assertEquals(Json.str(item, "title"), text(detail, R.id.article_title_tv));
        // On news items the view-count field shows the author instead of a view count.
        assertEquals(Json.str(item, "author"), text(detail, R.id.article_view_num_tv));
        assertEquals(Json.str(item, "create_time"), text(detail, R.id.article_time_tv));
        // The body is loaded as HTML data with a base URL, and the stored content must appear
        // inside that HTML.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains(Json.str(item, "content")));
    }

    @Test
    public void knowledgeByCategoryOpensTheVideoWithShare() throws Exception {
        login();
        KnowledgeAreaWithTabActivity area = open(KnowledgeAreaWithTabActivity.class, null);
        assertEquals(SERVER.store().list("knowledge").size(), adapter(area).getItemCount());
        // As with news, the leading all-entry shifts positions by one, so bar position 2 is the
        // second stored category, get(1).
        clickRow(root(area), R.id.tab_bar, 2);
        String cate = Json.str(SERVER.store().list("knowledge_cates").get(1), "knowledge_cate_id");
        int inCate = 0;
        for (JsonObject o : SERVER.store().list("knowledge")) if (cate.equals(Json.str(o, "cate_id"))) inCate++;
        assertEquals(inCate, adapter(area).getItemCount());
        clickRow(area, 0);
        Activity video = next(area);
        assertTrue(video instanceof VideoFirstDetailsActivity);
        String id = video.getIntent().getStringExtra("video_id");
        JsonObject k = SERVER.store().find("knowledge", "knowledge_id", id);
        assertEquals(cate, Json.str(k, "cate_id"));
        assertEquals(Json.str(k, "title"), text(video, R.id.video_details_title_tv));
        // The player is given the stored url as it stands, while the company video below goes
        // through Http.serverUrl.
        assertEquals(Json.str(k, "url"), playing(video.findViewById(R.id.content_videoplayer)));
        String page = shadowOf((WebView) video.findViewById(R.id.webView)).getLastLoadedUrl();
        // The intro is not taken from the Intent. The web view loads the knowledge info page by
        // id, and fetching that page confirms it carries the intro.
        assertTrue(page.endsWith("interfaces/Knowledge/info_view?knowledge_id=" + id));
        assertTrue(fetch(page)[1].contains(Json.str(k, "intro")));
        click(root(video), R.id.base_title_right_img2);
        // The title's second right image opens the share dialog, which must be showing.
        Dialog share = dialog();
        assertTrue(share instanceof ShareDialog);
        assertTrue(share.isShowing());
    }

    // --- navigation map and company pages ---------------------------------------------------------------

    /** Expands group row g of the map and taps its child c. */
    private static void child(NavigationActivity nav, int g, int c) {
        RecyclerView rv = nav.findViewById(R.id.base_recyclerView);
        View row = row(rv, g);
        // The expand button is tapped only while the children are hidden, so an open group is not
        // tapped again.
        if (row.findViewById(R.id.item_recyclerView).getVisibility() != View.VISIBLE) {
            row.findViewById(R.id.bottomButton).performClick();
            await();
            // The row is looked up again after the expand tap, so the child list is read from the
            // view the list shows after rebinding.
            row = row(rv, g);
        }
        RecyclerView children = row.findViewById(R.id.item_recyclerView);
        assertEquals(View.VISIBLE, children.getVisibility());
        row(children, c).performClick();
        await();
    }

    @Test
    public void navigationMapOpensTheCompanyPages() throws Exception {
        NavigationActivity nav = open(NavigationActivity.class, null);
        List<JsonObject> groups = SERVER.store().list("nav");
        // The map needs no login and shows one row per stored nav group.
        assertEquals(groups.size(), adapter(nav).getItemCount());
        // group 1: profile, history, qualifications
        child(nav, 0, 1);
        Activity history = next(nav);
        assertTrue(history instanceof CorporateHistoryActivity);
        assertEquals(SERVER.store().list("company_history").size(), adapter(history).getItemCount());
        assertTrue(texts(root(history)).contains(Json.str(SERVER.store().list("company_history").get(0), "intro")));
        child(nav, 0, 2);
        Intent i = started(nav);
        assertEquals(HtmlActivity.class.getName(), cls(i));
        // The qualifications child opens the web screen with the info page of id 25.
        assertTrue(i.getStringExtra(IntentKeys.WEB_URL).endsWith("info_view?info_id=25"));
        // the company site's own page, not the shop's privacy policy of the same id
        assertTrue(fetch(i.getStringExtra(IntentKeys.WEB_URL))[1].contains("企业资质"));
        // group 5: project home and herb products
        child(nav, 4, 0);
        Activity projects = next(nav);
        assertTrue(projects instanceof ProjectHomeActivity);
        // Data size is compared instead of getItemCount, which in BaseQuickAdapter also counts
        // header, footer and empty-view rows.
        assertEquals(SERVER.store().list("experiments").size(), adapter(projects).getData().size());
        child(nav, 4, 1);
        Activity rock = next(nav);
        assertTrue(rock instanceof GoodsRockActivity);
        assertEquals(SERVER.store().list("rock").size(), adapter(rock).getItemCount());
        clickRow(rock, 0);
        i = started(rock);
        assertEquals(HtmlActivity.class.getName(), cls(i));
        // The row's link is appended to a fixed shop base URL to form the page the web screen
        // opens.
        assertEquals("https://shop.example/" + Json.str(SERVER.store().list("rock").get(0), "link"), i.getStringExtra(IntentKeys.WEB_URL));
        // group 7: the rice list; group 2 has no action
        View riceRow = row(nav.findViewById(R.id.base_recyclerView), 6);
        // For this group, bottomButton itself starts a screen, unlike groups with children, where
        // it expands them.
        riceRow.findViewById(R.id.bottomButton).performClick();
        await();
        Activity rice = next(nav);
        assertTrue(rice instanceof DaoHuaXiangListActivity);
        assertEquals(SERVER.store().list("rice").size(), adapter(rice).getItemCount());
        row(nav.findViewById(R.id.base_recyclerView), 1).findViewById(R.id.bottomButton).performClick();
        await();
        assertNull(started(nav));
        // The group's child list stays hidden, so the tap neither started a screen nor expanded
        // anything.
        assertEquals(View.GONE, row(nav.findViewById(R.id.base_recyclerView), 1).findViewById(R.id.item_recyclerView).getVisibility());
    }

    @Test
    public void companyPagesLeadBackToTheMap() throws Exception {
        EnterprisePublicityActivity pub = open(EnterprisePublicityActivity.class, null);
        List<JsonObject> videos = SERVER.store().list("propaganda");
        assertEquals(videos.size(), adapter(pub).getItemCount());
        clickRow(pub, 1);
        Activity player = next(pub);
        assertTrue(player instanceof NewVideoActivity);
        // The stored video path is mapped through Http.serverUrl before playing, so the expected
        // value is mapped the same way.
        assertEquals(Http.serverUrl(Json.str(videos.get(1), "video")), playing(player.findViewById(R.id.content_videoplayer)));
        // The right title image on the publicity screen leads to the navigation map.
        click(root(pub), R.id.base_title_right_img);
        assertEquals(NavigationActivity.class.getName(), cls(started(pub)));
    }

    // --- messages ---------------------------------------------------------------------------------------------

    @Test
    public void messageCentreShowsTheUsersMessages() throws Exception {
        User u = login();
        MessageListActivity list = open(MessageListActivity.class, null);
        // A notice without a mobile goes to everyone; a notice with a mobile goes to that user
        // only.
        int mine = 0, everyone = 0;
        for (JsonObject n : SERVER.store().list("notices")) {
            String to = Json.str(n, "mobile");
            if (to == null) everyone++;
            if (to == null || to.equals(u.mobile)) mine++;
        }
        // A freshly registered mobile has no notices addressed to it, so its list is expected to
        // equal the notices sent to everyone.
        assertEquals(everyone, adapter(list).getItemCount());
        assertTrue(everyone > 1);
        // the demo user also has one sent to them
        User demo = SERVER.store().userByMobile("13800000000");
        MyApplication.basePreferences.saveToken(SERVER.store().login(demo));
        // The screen is reopened after the token switch so that it loads the demo user's list.
        list = open(MessageListActivity.class, null);
        mine = 0;
        for (JsonObject n : SERVER.store().list("notices")) {
            String to = Json.str(n, "mobile");
            if (to == null || to.equals(demo.mobile)) mine++;
        }
        assertTrue(mine > everyone);
        assertEquals(mine, adapter(list).getItemCount());
        clickRow(list, 0);
        Intent i = started(list);
        assertEquals(HtmlActivity.class.getName(), cls(i));
        // The first row is the newest notice, whose id and title the web screen receives.
        JsonObject first = newest("notices").get(0);
        assertTrue(i.getStringExtra(IntentKeys.WEB_URL).endsWith("interfaces/notice/notice_view?id=" + Json.str(first, "notice_id")));
        assertEquals(Json.str(first, "title"), i.getStringExtra(IntentKeys.WEB_TITLE));
        // The notice page named in the Intent must be served with the notice's content in its
        // body.
        assertTrue(fetch(i.getStringExtra(IntentKeys.WEB_URL))[1].contains(Json.str(first, "content")));
    }

    @Test
    public void messageCentreNeedsLogin() {
        MessageListActivity list = open(MessageListActivity.class, null);
        // With no token, the screen shows the login toast, loads no data and falls back to its
        // empty-state text.
        assertEquals("请先登录", toast());
        assertEquals(0, adapter(list).getData().size());
        assertTrue(texts(root(list)).contains("暂无消息"));
    }

    // --- tips and videos ------------------------------------------------------------------------------------

    @Test
    public void occupationalVideosWithSearch() {
        OccupationalVideoListActivity list = open(OccupationalVideoListActivity.class, null);
        int all = SERVER.store().list("courses").size();
        assertTrue(all > 1);
        assertEquals(all, adapter(list).getItemCount());
        EditText box = list.findViewById(R.id.search_et);
        // This word must match exactly one stored course title.
        box.setText("用电");
        click(root(list), R.id.search_tv);
        assertEquals(1, adapter(list).getItemCount());
        box.setText("没有这种视频");
        click(root(list), R.id.search_tv);
        assertEquals(0, adapter(list).getData().size());
        assertTrue(texts(root(list)).contains("暂无工伤预防视频"));
        // The close icon clears the search and restores every course.
        click(root(list), R.id.img_search_close);
        assertEquals(all, adapter(list).getItemCount());
    }

    @Test
    public void recommendedVideos() {
        RecommendVideoListActivity list = open(RecommendVideoListActivity.class, null);
        // Recommended videos list every stored course, with no login needed.
        assertEquals(SERVER.store().list("courses").size(), adapter(list).getItemCount());
    }

    @Test
    public void repairOrderDetailAndItsVideo() throws Exception {
        // normal_params picks the screen's mode. A value of 2 gives the order title with a line
        // for the repair reason and hides time_views; 0 gives the application title and shows
        // them.
        MaintenanceOrderDetailActivity d = open(MaintenanceOrderDetailActivity.class, new Intent().putExtra("normal_params", 2));
        assertEquals("订单详情", text(d, R.id.details_title_tv));
        assertTrue(text(d, R.id.param01_tv).startsWith("维修原因："));
        assertEquals(View.GONE, d.findViewById(R.id.time_views).getVisibility());
        RecyclerView rows = d.findViewById(R.id.recyclerView);
        // Row 1 of the detail's list is the video entry, and tapping its parent opens the
        // full-screen player.
        row(rows, 1).findViewById(R.id.parent).performClick();
        await();
        Activity full = next(d);
        assertTrue(full instanceof FullScreenVideoActivity);
        // The test data's video url is played after mapping through Http.serverUrl.
        assertEquals(Http.serverUrl(TestData.video_url), playing(full.findViewById(R.id.content_videoplayer)));

        MaintenanceOrderDetailActivity d0 = open(MaintenanceOrderDetailActivity.class, new Intent().putExtra("normal_params", 0));
        assertEquals("申请详情", text(d0, R.id.details_title_tv));
        assertEquals(View.VISIBLE, d0.findViewById(R.id.time_views).getVisibility());
    }

    // --- record lists ---------------------------------------------------------------------------------------

    @Test
    public void scoreRecordsWithMonthAndDatePicker() {
        login();
        ScoreRecordActivity s = open(ScoreRecordActivity.class, null);
        assertTrue(adapter(s).getItemCount() > 1);
        Calendar now = Calendar.getInstance();
        // time_tv shows year and month zero-padded. Calendar.MONTH is zero-based, so month index 2
        // prints as 03.
        String month = String.format("%04d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertEquals(month, text(s, R.id.time_tv));
        click(root(s), R.id.left_month);
        Calendar last = Calendar.getInstance();
        // Calendar.add rolls the year, so stepping back from January expects December of the year
        // before.
        last.add(Calendar.MONTH, -1);
        assertEquals(String.format("%04d-%02d", last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1), text(s, R.id.time_tv));
        click(root(s), R.id.time_tv);
        Dialog picker = dialog();
        List<WheelView> w = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        // The picker shows two visible wheels, year and then month.
        assertEquals(2, w.size());
        // Month item 0 is January, and the year part is expected to be the current year.
        w.get(1).setCurrentItem(0);
        click(picker.getWindow().getDecorView(), R.id.dialog_datetime_complete_tv);
        assertFalse(picker.isShowing());
        assertEquals(String.format("%04d-01", now.get(Calendar.YEAR)), text(s, R.id.time_tv));
    }

    @Test
    public void applicationAndLeaveRecords() {
        login();
        ApplyRecordActivity apply = open(ApplyRecordActivity.class, null);
        assertTrue(adapter(apply).getItemCount() > 1);
        LeaveForReviewActivity leave = open(LeaveForReviewActivity.class, null);
        // Both record screens are expected to show the same number of rows for the same user.
        assertEquals(adapter(apply).getItemCount(), adapter(leave).getItemCount());
    }

    @Test
    public void distributionTeamByIdentity() {
        login();
        DistributionTeamActivity team = open(DistributionTeamActivity.class, null);
        int stores = SERVER.store().list("stores").size();
        // The first page holds at most 10 rows, so expected counts are capped with Math.min; for
        // example, 14 stores give 10 and 3 pharmacies give 3.
        assertEquals(Math.min(10, stores), adapter(team).getItemCount());
        // identity 药店 (first of the picker)
        click(root(team), R.id.left_tab_tv);
        Dialog picker = dialog();
        // Completing the picker without moving a wheel keeps its first identity.
        click(picker.getWindow().getDecorView(), R.id.dialog_time_complete_tv);
        assertEquals("药店", text(team, R.id.left_tab_tv));
        int pharmacies = 0;
        // Stores of type "1" are the ones expected under the identity that was just picked.
        for (JsonObject o : SERVER.store().list("stores")) if ("1".equals(Json.str(o, "type"))) pharmacies++;
        assertTrue(pharmacies > 0 && pharmacies < stores);
        assertEquals(Math.min(10, pharmacies), adapter(team).getItemCount());
        // the fixed filter: none here
        click(root(team), R.id.right_tab_tv);
        assertEquals(0, adapter(team).getData().size());
        assertTrue(texts(root(team)).contains(team.getString(R.string.no_data_team)));

        DistributionTeamDetailActivity detail = open(DistributionTeamDetailActivity.class, null);
        // Opened without extras, the detail screen lists the same first page of stores.
        assertEquals(Math.min(10, stores), adapter(detail).getItemCount());
    }

    // --- about us, contact us ----------------------------------------------------------------------------------

    @Test
    public void contactUsShowsAndCallsTheServicePhone() throws Exception {
        // CALL_PHONE is granted first so the tap takes the call path, which starts an Intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ServiceOnlineActivity s = open(ServiceOnlineActivity.class, null);
        // data is the store's raw JSON, and its customer_service object holds the mobile and
        // qrcode fields.
        JsonObject c = SERVER.store().data.getAsJsonObject("customer_service");
        assertEquals(Json.str(c, "mobile"), text(s, R.id.tel_tv));
        // its QR code is served where the screen loads it from
        assertEquals("200", fetch(ImageUtils.getImageUrl(Json.str(c, "qrcode")))[0]);
        click(root(s), R.id.tel);
        Intent call = started(s);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call Intent's data is a tel: URI built from the stored mobile.
        assertEquals("tel:" + Json.str(c, "mobile"), call.getDataString());
    }

    @Test
    public void contactUsWithoutPhoneSaysSo() {
        JsonObject c = SERVER.store().data.getAsJsonObject("customer_service");
        String phone = Json.str(c, "mobile");
        // The store object is changed in place, so the original phone is put back in finally. This
        // happens even if an assertion fails, which keeps later tests that read customer_service
        // unaffected.
        c.add("mobile", new JsonPrimitive(""));
        try {
            ServiceOnlineActivity s = open(ServiceOnlineActivity.class, null);
            click(root(s), R.id.tel);
            assertEquals("暂无客服电话", toast());
            // With no phone set, the tap shows a toast and starts no Intent.
            assertNull(started(s));
        } finally {
            c.add("mobile", new JsonPrimitive(phone));
        }
    }

    @Test
    public void aboutUsShowsNameAndVersion() {
        AboutUsActivity a = open(AboutUsActivity.class, null);
        // The version text is the app name followed by the version string.
        assertEquals(a.getString(R.string.app_name) + " v.1.2.5", text(a, R.id.app_version_tv));
    }

    // --- web pages ----------------------------------------------------------------------------------------------

    @Test
    public void htmlPageLoadsAndTheServerServesIt() throws Exception {
        String url = "http://agreements.example/interfaces/info/info_view?info_id=33";
        HtmlActivity h = open(HtmlActivity.class, new Intent().putExtra(IntentKeys.WEB_TITLE, "用户协议").putExtra(IntentKeys.WEB_URL, url));
        // The web view loads the server's URL followed by the host and path, with the scheme
        // dropped, so any host in the passed URL is served by the test server.
        assertEquals(SERVER.url() + "agreements.example/interfaces/info/info_view?info_id=33",
                shadowOf((WebView) h.findViewById(R.id.webView)).getLastLoadedUrl());
        // The title passed in the Intent appears on the screen.
        assertTrue(texts(root(h)).contains("用户协议"));
        String[] page = fetch(url);
        assertEquals("200", page[0]);
        // The served page must contain the stored content for info id 33.
        assertTrue(page[1].contains(Json.str(SERVER.store().find("info", "info_id", "33"), "content")));
        // Unknown ids on both info and notice pages answer 404, so fetch reads those bodies from
        // the error stream.
        assertEquals("404", fetch("http://agreements.example/interfaces/info/info_view?info_id=999")[0]);
        assertEquals("404", fetch("http://app.example/interfaces/notice/notice_view?id=999")[0]);
    }
}
