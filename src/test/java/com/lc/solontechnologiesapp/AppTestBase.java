package com.lc.solontechnologiesapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zcx.helper.http.Http;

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
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        await();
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
