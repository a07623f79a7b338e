package com.lc.solontechnologiesapp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.blankj.utilcode.util.ToastUtils;
import com.zcx.helper.http.Http;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** Runs the app under Robolectric against the shop's server replacement on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final ShopServer SERVER = new ShopServer();

    static {
        try {
            System.setProperty("app.server", SERVER.start());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An installed app is signed: the host's package manager gives its certificate, as a device would. */
    @Before
    public void signedPackage() {
        android.content.pm.PackageInfo pi = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        pi.signingInfo = new SigningInfo(2, java.util.List.of(new Signature("30820122")), null, null);
    }

    /** Runs the main looper until no request is in flight and its answer has been handled. */
    protected static void await() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = Http.getInstance().idle() ? quiet + 1 : 0;
            sleep(20);
        }
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        await();
        return c.get();
    }

    /** The activity that the given one started last, started as the host would. */
    protected static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            return start(cls, i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity (or, for a non-activity context, the application) asked the host to open last. */
    protected static Intent started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String cls(Intent i) {
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The Me tab of the main screen, opened. */
    protected static View meTab(androidx.fragment.app.FragmentActivity main) {
        click(main, R.id.main_radio4);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.lc.solontechnologiesapp.fragment.MyFragment) return f.requireView();
        }
        throw new AssertionError("no Me tab");
    }

    /** Taps the entry of the Me tab showing the label, on the main screen of a launch; the screen it opens. */
    protected static Activity meEntry(String label) {
        androidx.fragment.app.FragmentActivity main = StartTest.main();
        clickText(meTab(main), label);
        return next(main);
    }

    /** Taps a picture's save button with storage granted; the toast of the download thread. */
    protected static String save(Activity a, int id) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, id);
        for (int i = 0; i < 200 && toast() == null; i++) {
            sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return toast();
    }

    /** Picks the row at index in the option picker shown last and confirms. */
    protected static void pick(int index) {
        Dialog d = dialog();
        WheelView w = wheel(d.getWindow().getDecorView());
        assertNotNull(w);
        w.setCurrentItem(index);
        click(d, R.id.dialog_time_complete_tv);
    }

    /**
     * Lets the tap guards (PictureSelector 600 ms, Utils.notFastClick 800 ms) pass: their last tap is
     * forgotten and the main looper's clock moves on.
     */
    protected static void later() {
        forgetTaps();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
    }

    /** Screens of earlier tests stay subscribed to EventBus; only this test's screens should hear events. */
    protected static void quietEarlierScreens() {
        try {
            java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            f.setAccessible(true);
            java.util.Map<?, ?> subscribers = (java.util.Map<?, ?>) f.get(org.greenrobot.eventbus.EventBus.getDefault());
            for (Object s : new java.util.ArrayList<>(subscribers.keySet())) org.greenrobot.eventbus.EventBus.getDefault().unregister(s);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Library state that the runner carries from one test to the next: ToastUtils' last toast, and
     * ButterKnife's click gate, re-opened by a main-looper message that the runner drops between tests.
     */
    @Before
    public void resetLibraries() throws ReflectiveOperationException {
        java.lang.reflect.Field f = ToastUtils.class.getDeclaredField("sWeakToast");
        f.setAccessible(true);
        f.set(null, null);
        java.lang.reflect.Field k = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        k.setAccessible(true);
        k.set(null, true);
        forgetTaps();
    }

    /** Tap gates (Utils.notFastClick, PictureSelector): their last tap may be from an earlier test's clock. */
    private static void forgetTaps() {
        try {
            for (Class<?> c : new Class<?>[]{com.luck.picture.lib.utils.DoubleUtils.class,
                    com.lc.solontechnologiesapp.utils.Utils.class}) {
                java.lang.reflect.Field t = c.getDeclaredField("lastClickTime");
                t.setAccessible(true);
                t.setLong(null, -1000);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void clock() {
        SERVER.store().clock = java.time.Clock.systemDefaultZone();
    }

    /** The text of the last toast; ToastUtils shows it in a view of its own. */
    protected static String toast() {
        try {
            java.lang.reflect.Field f = ToastUtils.class.getDeclaredField("sWeakToast");
            f.setAccessible(true);
            java.lang.ref.WeakReference<?> ref = (java.lang.ref.WeakReference<?>) f.get(null);
            Object t = ref == null ? null : ref.get();
            if (t != null) {
                java.lang.reflect.Field view = Class.forName("com.blankj.utilcode.util.ToastUtils$AbsToast")
                        .getDeclaredField("mToastView");
                view.setAccessible(true);
                String text = texts((View) view.get(t)).trim();
                if (!text.isEmpty()) return text;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // ToastUtils holds its toast weakly: after a collection the host's record of the shown toast is read
        android.widget.Toast shown = ShadowToast.getLatestToast();
        if (shown != null && shown.getView() != null) {
            String text = texts(shown.getView()).trim();
            if (!text.isEmpty()) return text;
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        await();
    }

    /** A finger's tap on the middle of the view, through its window as the host delivers it. */
    protected static void tap(View v) {
        layout(v.getRootView());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        await();
    }

    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    protected static void click(Dialog d, int id) {
        click(d.getWindow().getDecorView(), id);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps the shown view with the given text (buttons without an id); a label that takes no taps passes the tap to its row. */
    protected static void clickText(View root, String label) {
        View v = find(root, label);
        assertNotNull(label, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        await();
    }

    protected static void clickText(Activity a, String label) {
        clickText(a.getWindow().getDecorView(), label);
    }

    protected static void clickText(Dialog d, String label) {
        clickText(d.getWindow().getDecorView(), label);
    }

    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** The laid-out row of a list. */
    protected static View row(RecyclerView rv, int position) {
        layout(rv.getRootView());
        rv.scrollToPosition(position);
        layout(rv.getRootView());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    /** Taps a row of a list as a user would (the laid-out row view). */
    protected static void clickRow(View root, int id, int position) {
        row(root.findViewById(id), position).performClick();
        await();
    }

    protected static void clickChild(RecyclerView rv, int position, int id) {
        row(rv, position).findViewById(id).performClick();
        await();
    }

    protected static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    protected static BaseQuickAdapter<?, ?> adapter(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        assertNotNull(rv);
        return adapter(rv);
    }

    /** Pulls up for the next page when the list allows it; false when load-more is off. */
    protected static boolean loadMore(SmartRefreshLayout l) throws Exception {
        java.lang.reflect.Field on = SmartRefreshLayout.class.getDeclaredField("enableLoadMore");
        on.setAccessible(true);
        if (!on.getBoolean(l)) return false;
        java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("loadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(l)).onLoadMore(l);
        await();
        return true;
    }

    /** The first option wheel in a view tree. */
    protected static WheelView wheel(View v) {
        if (v instanceof WheelView) return (WheelView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WheelView w = wheel(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The visible texts of a view tree, one line each. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
