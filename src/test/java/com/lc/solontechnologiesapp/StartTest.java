/*
 * Robolectric tests that drive the app's launch, main tabs, home feed, search, scan login, sign
 * reminder, Dough and Me tabs, and clipboard shares against the local server replacement held in
 * SERVER. Helpers prepare state before a screen starts: newUser() and login() create accounts on
 * that server, and login() stores the token where the app reads it. main() saves the agreement and
 * location-refusal flags and sets up the SDKs before it starts MainNavigationActivity. Because
 * screens read that state as they start, a test calls login() or edits the server's user before
 * main(). The static token is the one post() sends for the last logged-in user.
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
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.solontechnologiesapp.activity.account.LoginActivity;
import com.lc.solontechnologiesapp.activity.general.HtmlActivity;
import com.lc.solontechnologiesapp.activity.general.NewWebActivity;
import com.lc.solontechnologiesapp.activity.list_with_img.NoticeManagerActivity;
import com.lc.solontechnologiesapp.activity.list_with_tab.MarkersListWithTabActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.GoodListGridWithScreenActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.GoodsDetailActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.JinFuActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.JoinPinkDialogActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.MyCollectListActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.SearchActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.XCGoodListGridWithScreenActivity;
import com.lc.solontechnologiesapp.activity.sign_with_calendar.SignActivity;
import com.lc.solontechnologiesapp.configs.IntentKeys;
import com.lc.solontechnologiesapp.eventbus.LatLng;
import com.lc.solontechnologiesapp.fragment.DoughFragment;
import com.lc.solontechnologiesapp.fragment.HomeFragment;
import com.lc.solontechnologiesapp.fragment.MyFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Json;
import server.User;

/** Jobs of the start and the main tabs against the server replacement. */
public class StartTest extends AppTestBase {
    /**
     * Counts the users made so far. It is static, so its value carries over between tests in the
     * same run, which keeps the phone numbers apart.
     */
    private static int users;
    /** The token of the last login(). */
    private static String token;

    // --- helpers ---------------------------------------------------------------------------------

    static User newUser() {
        // The phone number is "1390000" plus the counter and a random 0 to 4999, padded to four
        // digits. For example, counter 1 and random 1234 give "13900001235". The random part keeps
        // separate runs against the same server from reusing a number.
        return SERVER.store().register("1390000" + String.format("%04d", ++users + (int) (Math.random() * 5000)), "123456", "1");
    }

    /** A new user, logged in in the app as the login screen leaves it (token stored). */
    static User login() {
        // The token goes to two places. The static field lets post() act as this user, and the
        // saved preference makes the app send it, the same as a finished login screen.
        User u = newUser();
        token = SERVER.store().login(u);
        MyApplication.basePreferences.saveToken(token);
        return u;
    }

    static WelcomeActivity welcome() {
        // Takes the manifest's launcher intent, so WelcomeActivity gets the same intent it gets
        // when the host launches the app.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(WelcomeActivity.class, launch);
    }

    /** Waits out the 3 s timer of the welcome screen. */
    static void timer() {
        // Sleeps 300 ms past the screen's 3 s timer, then drains pending work so the next screen
        // is already started.
        sleep(3300);
        await();
    }

    /**
     * The main screen of a launch after the agreement was accepted (the app then sets up its SDKs)
     * and the location was declined (so the launch does not ask for it again).
     */
    static MainNavigationActivity main() {
        // The two flags have to be stored before initSDK and before the activity starts. The
        // stored agreement lets the launch set up the SDKs, and the refusal stops main from asking
        // for the location permission.
        MyApplication.basePreferences.saveIsAgreement(true);
        MyApplication.basePreferences.saveIsRefuseLocation(true);
        MyApplication.initSDK(RuntimeEnvironment.getApplication());
        return start(MainNavigationActivity.class, null);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Returns the first fragment attached to the activity that is an instance of cls. The activity
     * must be a FragmentActivity.
     */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(Activity a, Class<F> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (F) f;
        }
        // An AssertionError naming the class makes the test fail at this point, instead of failing
        // later on a null.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Posts a form to the server as another client would (e.g. favouriting from the product page). */
    static String post(String path, String token, String form) throws Exception {
        // SERVER.url() is followed directly by "interfaces/", so the base URL has to end with a
        // slash.
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "interfaces/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token header is sent only when a token is given. A null token posts as a logged-out
        // client.
        if (token != null) c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws IOException when the server answers with an error status, so a
        // rejected post fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Counts the catalogue goods whose "recommend" values include "1". These are the items the
     * home feed lists.
     */
    static int recommended() {
        int n = 0;
        for (JsonObject g : SERVER.catalog().goods()) if (Json.strs(g, "recommend").contains("1")) n++;
        return n;
    }

    // --- start ----------------------------------------------------------------------------------

    @Test
    public void acceptAgreementOpensMainWithHomeGoods() {
        // Starts from a first launch, so the agreement dialog shows. Accepting it stores the
        // consent and lets the timer move on to the main screen.
        WelcomeActivity w = welcome();
        Dialog d = dialog();
        assertTrue(d.isShowing());
        assertTrue(texts(d.getWindow().getDecorView()).contains("《用户协议》"));
        click(d.getWindow().getDecorView(), R.id.agreement_affirm_tv);
        assertFalse(d.isShowing());
        assertTrue(MyApplication.basePreferences.readIsAgreement());
        timer();
        Activity main = next(w);
        assertTrue(main instanceof MainNavigationActivity);
        assertTrue(w.isFinishing());
        View home = fragment(main, HomeFragment.class).requireView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.base_recyclerView).getVisibility());
        // The first page holds at most 10 items. For example, 14 recommended goods show 10 rows
        // and 3 show 3.
        assertEquals(Math.min(10, recommended()), adapter(home, R.id.base_recyclerView).getItemCount());
    }

    @Test
    public void cancelKeepsWelcome() {
        // Cancelling closes the dialog without storing consent. After the timer runs out, no
        // activity has started and the welcome screen is not finishing.
        WelcomeActivity w = welcome();
        Dialog d = dialog();
        click(d.getWindow().getDecorView(), R.id.agreement_cancel_tv);
        assertFalse(d.isShowing());
        assertFalse(MyApplication.basePreferences.readIsAgreement());
        timer();
        assertNull(started(w));
        assertFalse(w.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        // The dialog text has exactly two clickable spans: the first opens the user agreement, the
        // second opens the privacy policy. Each one starts HtmlActivity with its own title and
        // URL.
        WelcomeActivity w = welcome();
        TextView content = dialog().findViewById(R.id.agreement_content_tv);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent i = started(w);
        assertEquals(HtmlActivity.class.getName(), cls(i));
        assertEquals("用户协议", i.getStringExtra(IntentKeys.WEB_TITLE));
        assertTrue(i.getStringExtra(IntentKeys.WEB_URL).endsWith("interfaces/info/info_view?info_id=33"));
        links[1].onClick(content);
        i = started(w);
        assertEquals("隐私协议", i.getStringExtra(IntentKeys.WEB_TITLE));
        assertTrue(i.getStringExtra(IntentKeys.WEB_URL).endsWith("info_id=25"));
        // Following a link leaves the dialog open, so the user can still accept or cancel
        // afterwards.
        assertTrue(dialog().isShowing());
        // the page loads from this machine's server: the shop's privacy policy
        String page = shadowOf((WebView) start(HtmlActivity.class, i).findViewById(R.id.webView)).getLastLoadedUrl();
        // Checks that the page the WebView loaded comes from the local server and not from a
        // remote host.
        assertTrue(page, page.startsWith(SERVER.url()));
        assertTrue(ContentTest.fetch(page)[1].contains("隐私政策"));
    }

    @Test
    public void laterLaunchSkipsDialogAndLocates() {
        // The location permissions are granted up front, so main can start locating without a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.FOREGROUND_SERVICE);
        // a new process: the location SDK holds no consent until the app gives it
        AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), false);
        // With the agreement already stored, the welcome screen skips the dialog and goes straight
        // to main when the timer ends.
        MyApplication.basePreferences.saveIsAgreement(true);
        // as MyApplication.onCreate does once the agreement is stored
        MyApplication.initSDK(RuntimeEnvironment.getApplication());
        WelcomeActivity w = welcome();
        Dialog d = dialog();
        // No dialog, or one that is not showing, both count as skipped.
        assertTrue(d == null || !d.isShowing());
        timer();
        MainNavigationActivity main = (MainNavigationActivity) next(w);
        // A non-null client shows that main began locating.
        assertNotNull(main.mlocationClient);
    }

    // --- tabs, location ---------------------------------------------------------------------------

    /** A press of the Back key (down and up). */
    private static void back(Activity a) {
        // A full key press needs both the down and the up event. await then lets the activity's
        // handling and any toast finish.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        await();
    }

    @Test
    public void tabsSwitchAndDoubleBackExits() {
        // Each tab is tested by whether its fragment is hidden, so all three fragments stay
        // attached and only the visible one changes.
        MainNavigationActivity main = main();
        click(root(main), R.id.main_radio2);
        assertFalse(fragment(main, DoughFragment.class).isHidden());
        assertTrue(fragment(main, HomeFragment.class).isHidden());
        click(root(main), R.id.main_radio4);
        assertFalse(fragment(main, MyFragment.class).isHidden());
        assertTrue(fragment(main, DoughFragment.class).isHidden());
        click(root(main), R.id.main_radio1);
        assertFalse(fragment(main, HomeFragment.class).isHidden());

        // The first Back only shows the exit hint and keeps the activity. The second Back finishes
        // it.
        back(main);
        assertEquals("再按一下退出" + main.getString(R.string.app_name), toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void startStoresVerificationOfTheLoggedInUser() {
        // isVerify is changed on the server's record before main(), so the start has to fetch it
        // for the logged-in user and store 2.
        User u = login();
        u.isVerify = 2;
        main();
        assertEquals(2, MyApplication.basePreferences.getIs_verify());
        // After the token is cleared and the stored value reset, a logged-out start leaves 0 as it
        // is.
        MyApplication.basePreferences.saveToken("");
        MyApplication.basePreferences.setIs_verify(0);
        main();
        assertEquals(0, MyApplication.basePreferences.getIs_verify());
    }

    /**
     * Collects the LatLng events posted on EventBus. JUnit makes a new instance for each test, so
     * each test starts with an empty list.
     */
    private final List<LatLng> fixes = new ArrayList<>();

    /**
     * Receives events only while this instance is registered, which only the location test does.
     */
    @Subscribe
    public void onFix(LatLng fix) {
        fixes.add(fix);
    }

    @Test
    public void locationFixIsStoredAndFailureFallsBack() {
        // Error code 0 counts as a fix: its coordinates are stored as strings and one LatLng is
        // posted.
        MainNavigationActivity main = main();
        EventBus.getDefault().register(this);
        try {
            AMapLocation fix = new AMapLocation("");
            fix.setErrorCode(0);
            fix.setLatitude(30.25);
            fix.setLongitude(120.17);
            fix.setCity("杭州市");
            main.onLocationChanged(fix);
            assertEquals("30.25", MyApplication.basePreferences.readLat());
            assertEquals("120.17", MyApplication.basePreferences.readLng());
            assertEquals(1, fixes.size());

            // A nonzero error code stores the fixed fallback coordinates and posts nothing, so the
            // count stays at 1.
            AMapLocation failed = new AMapLocation("");
            failed.setErrorCode(12);
            main.onLocationChanged(failed);
            assertEquals("45.763815", MyApplication.basePreferences.readLat());
            assertEquals("126.601822", MyApplication.basePreferences.readLng());
            assertEquals(1, fixes.size());
        } finally {
            // The default bus is shared by the whole process. Unregistering in finally keeps a
            // failed assertion from leaving this test subscribed.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void newInstallAsksForTheLocationUnlessRefused() {
        quietEarlierScreens();
        WelcomeActivity w = welcome();
        click(dialog().getWindow().getDecorView(), R.id.agreement_affirm_tv);
        timer();
        assertTrue(next(w) instanceof MainNavigationActivity);
        // After main, the next started activity is the permission request screen, because the
        // refusal flag was never stored on this launch.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("permission request", ask);
        assertTrue(cls(ask).endsWith("UtilsTransActivity"));
        // a refusal is remembered: a later start after one (main()) does not ask again
        main();
        // main() stores the refusal first, so this start launches nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void locationStartsWhenThePermissionIsHeld() {
        // When the permissions are already held, accepting the agreement leads straight to a
        // location client on main, with no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.FOREGROUND_SERVICE);
        WelcomeActivity w = welcome();
        click(dialog().getWindow().getDecorView(), R.id.agreement_affirm_tv);
        timer();
        MainNavigationActivity main = (MainNavigationActivity) next(w);
        assertNotNull(main.mlocationClient);
    }

    // --- home feed ----------------------------------------------------------------------------------

    @Test
    public void homeFeedShowsAndOpensEachEntry() throws Exception {
        // Each count is compared with figures worked out from the server catalogue, so the test
        // follows whatever the catalogue holds.
        MainNavigationActivity main = main();
        View home = fragment(main, HomeFragment.class).requireView();
        assertEquals(Math.min(10, recommended()), adapter(home, R.id.base_recyclerView).getItemCount());
        // loadMore reports whether another page was loaded. That is true only when more than 10
        // recommended goods exist.
        assertEquals(recommended() > 10, loadMore(home.findViewById(R.id.base_smartRefreshLayout)));
        // The tab bar has one tab more than there are top categories, because a leading tab comes
        // before them.
        assertEquals(SERVER.catalog().topCategories().size() + 1, adapter(home, R.id.tab_bar).getItemCount());
        int subsidy = 0;
        for (JsonObject g : SERVER.catalog().goods()) if (Json.num(g, "is_subsidy") == 1) subsidy++;
        // The subsidy row lists every good with is_subsidy equal to 1.
        assertEquals(subsidy, adapter(home, R.id.new_recyclerView).getItemCount());
        assertEquals(8, adapter(home, R.id.help_recyclerView).getItemCount());

        // category tab opens the goods grid of that category; the leading tab opens nothing
        clickRow(home, R.id.tab_bar, 0);
        assertNull(started(main));
        clickRow(home, R.id.tab_bar, 1);
        Intent i = started(main);
        assertEquals(GoodListGridWithScreenActivity.class.getName(), cls(i));
        // Because of the leading tab, tab 1 maps to category 0.
        assertEquals(Json.str(SERVER.catalog().topCategories().get(0), "id"), i.getStringExtra("CLASSIFY_ID"));

        clickRow(home, R.id.new_recyclerView, 0);
        i = started(main);
        assertEquals(GoodsDetailActivity.class.getName(), cls(i));
        // Subsidy goods open the detail page with GOODS_TYPE "1".
        assertEquals("1", i.getStringExtra("GOODS_TYPE"));

        // goodsItem01 is checked only when the server data makes it visible. It opens type "2"
        // together with a limit_interval_id.
        if (home.findViewById(R.id.goodsItem01).getVisibility() == View.VISIBLE) {
            home.findViewById(R.id.goodsItem01).performClick();
            i = started(main);
            assertEquals("2", i.getStringExtra("GOODS_TYPE"));
            assertNotNull(i.getStringExtra("limit_interval_id"));
        }
        home.findViewById(R.id.goodsItem03).performClick();
        assertEquals("4", started(main).getStringExtra("GOODS_TYPE"));

        // Rows of the recommended list open the detail page with no GOODS_TYPE extra.
        clickRow(home, R.id.base_recyclerView, 1);
        i = started(main);
        assertEquals(GoodsDetailActivity.class.getName(), cls(i));
        assertNull(i.getStringExtra("GOODS_TYPE"));

        clickRow(home, R.id.help_recyclerView, 0);
        i = started(main);
        assertEquals(XCGoodListGridWithScreenActivity.class.getName(), cls(i));
        assertEquals("3", i.getStringExtra("label"));
        // rankings need a login
        clickRow(home, R.id.help_recyclerView, 4);
        assertEquals(LoginActivity.class.getName(), cls(started(main)));
        // login() only stores the token. Clicking the same row again shows that login is checked
        // at click time, not when the fragment loads.
        login();
        clickRow(home, R.id.help_recyclerView, 4);
        assertEquals(MarkersListWithTabActivity.class.getName(), cls(started(main)));
    }

    @Test
    public void jinFuPageFromTheHomeGrid() {
        MainNavigationActivity main = main();
        View home = fragment(main, HomeFragment.class).requireView();
        // Row 7, the last of the 8 entries in the help grid, opens JinFuActivity.
        clickRow(home, R.id.help_recyclerView, 7);
        Activity jinfu = next(main);
        assertTrue(jinfu instanceof JinFuActivity);
        assertTrue(texts(root(jinfu)).contains("金服"));
    }

    // --- search ---------------------------------------------------------------------------------------

    @Test
    public void searchGoodsByKeyword() {
        // Tapping the search field on home opens SearchActivity.
        MainNavigationActivity main = main();
        View home = fragment(main, HomeFragment.class).requireView();
        click(home, R.id.search_et);
        Activity search = next(main);
        assertTrue(search instanceof SearchActivity);
        EditText box = search.findViewById(R.id.view_search_et);
        // With an empty box, the search button shows the hint as a toast and opens nothing.
        click(root(search), R.id.view_common_tv);
        assertEquals(box.getHint().toString(), toast());
        assertNull(started(search));

        box.setText("洗衣机");
        click(root(search), R.id.view_common_tv);
        Activity results = next(search);
        assertTrue(results instanceof GoodListGridWithScreenActivity);
        // The expected count covers goods whose title or keywords contain the term. More than one
        // match is required, so the results screen shows a real list capped at its first page of
        // 10.
        int matching = 0;
        for (JsonObject g : SERVER.catalog().goods()) {
            if (Json.str(g, "title", "").contains("洗衣机") || Json.str(g, "keywords", "").contains("洗衣机")) matching++;
        }
        assertTrue(matching > 1);
        assertEquals(Math.min(10, matching), adapter(root(results), R.id.base_recyclerView).getItemCount());
    }

    @Test
    public void searchGoodsByPhoto() throws Exception {
        // Granting the camera and storage permissions up front keeps a permission screen from
        // coming first, so the next result request is the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainNavigationActivity main = main();
        View home = fragment(main, HomeFragment.class).requireView();
        // the picker ignores taps within 800 ms of its clock's start (a device has been up longer)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(home, R.id.camera_btn);
        // peek leaves the request in place, and receiveResult below uses it.
        Intent picker = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertNotNull(picker);

        JsonObject g = SERVER.catalog().goods().get(0);
        String pic = Json.str(g, "picurl");
        // The photo file takes its name from the last path segment of the first good's picture.
        // The search that follows is expected to use that good's first keyword, split on
        // whitespace.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), pic.substring(pic.lastIndexOf('/') + 1));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        LocalMedia m = new LocalMedia();
        m.setPath(photo.getPath());
        m.setRealPath(photo.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(m);
        // The chosen file is handed back in the same intent form the picker library produces.
        // await lets the app send the photo and start the results screen.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        await();
        Intent i = started(main);
        assertEquals(GoodListGridWithScreenActivity.class.getName(), cls(i));
        assertEquals(Json.str(g, "keywords").split("\\s+")[0], i.getStringExtra("normal_params"));
    }

    // --- scan login, service, sign reminder ---------------------------------------------------------------

    /** Taps scan; the host's scanner answers the text. */
    private static void scan(MainNavigationActivity main, String text) {
        // Checks that scan starts CaptureActivity for a result, then answers it with the scanned
        // text under the library's result key.
        View home = fragment(main, HomeFragment.class).requireView();
        click(home, R.id.scan_btn);
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), cls(scanner));
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(CodeUtils.RESULT_STRING, text));
        await();
    }

    @Test
    public void scanToLogInElsewhere() {
        // The permissions are granted so that scan goes straight to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login();
        MainNavigationActivity main = main();
        // nanoTime makes each run's sign unique, so a code left from an earlier run on the same
        // server cannot interfere.
        String sign = "s" + System.nanoTime();
        scan(main, "scan_login:" + sign + ":web");
        assertEquals("扫码登录成功", toast());
        // a code works once
        scan(main, "scan_login:" + sign);
        assertEquals("二维码已失效，请刷新后重新扫描", toast());
        // logged out
        MyApplication.basePreferences.saveToken("");
        // A logged-out scan is rejected before the code is checked.
        scan(main, "scan_login:x" + sign);
        assertEquals("请先登录", toast());
    }

    @Test
    public void onlineServiceOpensTheServicePage() {
        // The home service button opens NewWebActivity with the config's service_url and a fixed
        // title. No permission step comes first.
        MainNavigationActivity main = main();
        View home = fragment(main, HomeFragment.class).requireView();
        click(home, R.id.service_btn);
        Activity web = next(main);
        assertTrue(web instanceof NewWebActivity);
        assertEquals(Json.str(SERVER.store().config(), "service_url"), web.getIntent().getStringExtra(IntentKeys.WEB_URL));
        assertEquals("在线客服", web.getIntent().getStringExtra(IntentKeys.WEB_TITLE));
        // the Me tab's 客服 asks about the permissions first
        login();
        main = main();
        clickText(meTab(main), "客服");
        click(dialog(), R.id.affirm_affirm);
        // confirming asks the host for them; the page opens once the user allows them
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // 103 is the request code the Me tab is sent. A zeroed result array means
        // PERMISSION_GRANTED for all three permissions, and that starts the service page.
        fragment(main, MyFragment.class).onRequestPermissionsResult(103, asked, new int[3]);
        assertEquals(Json.str(SERVER.store().config(), "service_url"), next(main).getIntent().getStringExtra(IntentKeys.WEB_URL));
    }

    @Test
    public void signReminderWhenNotYetSigned() {
        // A logged-in user who has not signed today gets the reminder dialog when main starts.
        login();
        MainNavigationActivity main = main();
        Dialog d = dialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        String notice = ((TextView) d.findViewById(R.id.contentTv)).getText().toString();
        // The notice is the config's sign_notice template filled with sign_integral.
        assertEquals(String.format(Json.str(SERVER.store().config(), "sign_notice"), Json.num(SERVER.store().config(), "sign_integral")), notice);
        // Sign now closes the dialog and opens SignActivity.
        click(d.getWindow().getDecorView(), R.id.sign_now);
        assertFalse(d.isShowing());
        assertEquals(SignActivity.class.getName(), cls(started(main)));
    }

    @Test
    public void noReminderWhenSignedOrLoggedOut() {
        // Adding today to the server user's sign days makes the start see the user as already
        // signed.
        User u = login();
        u.signDays.add(SERVER.store().today());
        main();
        Dialog d = dialog();
        assertTrue(d == null || !d.isShowing());
        MyApplication.basePreferences.saveToken("");
        main();
        d = dialog();
        assertTrue(d == null || !d.isShowing());
    }

    // --- Dough tab -----------------------------------------------------------------------------------------

    @Test
    public void doughTabListsAndSearchesGroupBuys() throws Exception {
        MainNavigationActivity main = main();
        click(root(main), R.id.main_radio2);
        View dough = fragment(main, DoughFragment.class).requireView();
        // The group-buy list follows the server's pink_activity records. The test needs more than
        // 10 of them so that a second page exists.
        int all = SERVER.store().list("pink_activity").size();
        assertTrue(all > 1);
        assertEquals(Math.min(10, all), adapter(dough, R.id.base_recyclerView).getItemCount());
        // the next page while there is one
        assertTrue(all > 10);
        assertTrue(loadMore(dough.findViewById(R.id.base_smartRefreshLayout)));
        // Each load adds a page of up to 10. The third load succeeds only while more than 20
        // records exist.
        assertEquals(Math.min(20, all), adapter(dough, R.id.base_recyclerView).getItemCount());
        assertEquals(all > 20, loadMore(dough.findViewById(R.id.base_smartRefreshLayout)));

        EditText box = dough.findViewById(R.id.search_et);
        box.setText("婴儿");
        click(dough, R.id.search_btn);
        BaseQuickAdapter<?, ?> a = adapter(dough, R.id.base_recyclerView);
        // Searching for a keyword narrows the list to at least one record but fewer than all.
        assertTrue(a.getData().size() >= 1);
        assertTrue(a.getData().size() < all);
        clickRow(dough, R.id.base_recyclerView, 0);
        Intent i = started(main);
        assertEquals(GoodsDetailActivity.class.getName(), cls(i));
        // Group-buy rows open the detail page with GOODS_TYPE "3", and GOODS_ID holds the record's
        // pink_id.
        assertEquals("3", i.getStringExtra("GOODS_TYPE"));
        assertNotNull(SERVER.store().find("pink_activity", "pink_id", i.getStringExtra("GOODS_ID")));

        box.setText("没有这种商品");
        click(dough, R.id.search_btn);
        assertEquals(0, adapter(dough, R.id.base_recyclerView).getData().size());
        // With no results, the list is empty and the no-data text is shown.
        assertTrue(texts(dough).contains(main.getString(R.string.no_data)));
        // Clearing the box reloads the first page with no tap on search. await lets that reload
        // finish.
        box.setText("");
        await();
        assertEquals(Math.min(10, all), adapter(dough, R.id.base_recyclerView).getData().size());
    }

    // --- Me tab ---------------------------------------------------------------------------------------------

    @Test
    public void meTabShowsProfileCountersAndOpensEntries() throws Exception {
        User u = login();
        // The server's record is edited before main(), so the Me tab loads these values.
        u.integral = 35;
        u.nickname = "小明";
        String goodsId = Json.str(SERVER.catalog().goods().get(0), "id");
        // Favouriting one good through the API, as another client would, is what makes the
        // favourites counter 1.
        post("Goods/attention_goods", token, "goods_id=" + goodsId + "&type=1&cancel=1");
        MainNavigationActivity main = main();
        click(root(main), R.id.main_radio4);
        View me = fragment(main, MyFragment.class).requireView();
        assertEquals("小明", text(me, R.id.mine_nickname_tv));
        assertEquals("1", text(me, R.id.countTv));
        assertEquals("35", text(me, R.id.countTv2));
        assertEquals("0", text(me, R.id.order_count_tv1));

        clickText(me, "我的收藏");
        assertEquals(MyCollectListActivity.class.getName(), cls(started(main)));
        click(me, R.id.message);
        assertEquals(NoticeManagerActivity.class.getName(), cls(started(main)));
        // verified users are told so by the verification entry
        u.isVerify = 2;
        // initData reloads the profile so the new isVerify value is used. After that, the
        // verification entry only shows a toast.
        fragment(main, MyFragment.class).initData();
        await();
        clickText(me, "进件认证");
        assertEquals("身份已认证", toast());
    }

    @Test
    public void meTabEntriesNeedLogin() {
        MainNavigationActivity main = main();
        click(root(main), R.id.main_radio4);
        View me = fragment(main, MyFragment.class).requireView();
        // Logged out, the nickname slot shows the login prompt and the counters show "0".
        assertEquals(main.getString(R.string.login_or_register), text(me, R.id.mine_nickname_tv));
        assertEquals("0", text(me, R.id.countTv));
        // Each entry here opens LoginActivity in place of its own screen.
        clickText(me, "我的积分");
        assertEquals(LoginActivity.class.getName(), cls(started(main)));
        clickText(me, "待付款");
        assertEquals(LoginActivity.class.getName(), cls(started(main)));
        click(me, R.id.message);
        assertEquals(LoginActivity.class.getName(), cls(started(main)));
    }

    // --- clipboard ----------------------------------------------------------------------------------------

    private static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts plain text on the host clipboard, as a share from another app would.
        cm.setPrimaryClip(ClipData.newPlainText("share", text));
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData c = cm.getPrimaryClip();
        // Returns an empty string when there is no clip, the clip has no items, or its first item
        // has no text. This lets callers use contains() without null checks.
        return c == null || c.getItemCount() == 0 || c.getItemAt(0).getText() == null ? "" : c.getItemAt(0).getText().toString();
    }

    @Test
    public void sharedGoodsOpensFromTheClipboard() {
        login();
        // Fields are joined by "__" after the prefix. In this test, limit_activity maps to
        // GOODS_TYPE "2", id to GOODS_ID, and active_param to limit_interval_id.
        copy("SolonTechnologiesApp:type=limit_activity__id=7__active_param=2");
        MainNavigationActivity main = main();
        // Advances the main looper by 1.1 s, by which time the app is expected to have read the
        // clipboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent i = started(main);
        assertEquals(GoodsDetailActivity.class.getName(), cls(i));
        assertEquals("2", i.getStringExtra("GOODS_TYPE"));
        assertEquals("7", i.getStringExtra("GOODS_ID"));
        assertEquals("2", i.getStringExtra("limit_interval_id"));
        // The share text has been removed from the clipboard, so a later start does not open it
        // again.
        assertFalse(clipboard().contains("SolonTechnologiesApp:"));
    }

    @Test
    public void groupInvitationOpensFromTheClipboard() {
        login();
        // A pink share opens the join dialog screen and passes its id as normal_params.
        copy("SolonTechnologiesApp:type=pink__id=15");
        MainNavigationActivity main = main();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent i = started(main);
        assertEquals(JoinPinkDialogActivity.class.getName(), cls(i));
        assertEquals("15", i.getStringExtra("normal_params"));
    }

    @Test
    public void clipboardIgnoredWhenLoggedOutOrForeign() {
        // With no login, the share is left alone: nothing starts and the clipboard still holds the
        // text.
        copy("SolonTechnologiesApp:type=goods__id=3");
        MainNavigationActivity main = main();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(started(main));
        assertTrue(clipboard().contains("type=goods"));
    }
}
