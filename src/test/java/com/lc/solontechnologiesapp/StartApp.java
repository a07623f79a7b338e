package com.lc.solontechnologiesapp;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the host would: the server replacement runs on this machine, the app is pointed at it,
 * the manifest's launcher activity starts through MyApplication, the agreement is accepted, and what each
 * screen shows is printed, then the four main tabs. Not run by a plain `mvn test`; run it with
 *   mvn -q test -Dtest=StartApp [-Dscreen=<activity class> [-Dextras=key=value,...]]
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        assertNotNull("no launcher activity", launch);
        Activity welcome = start(activity(launch.getComponent().getClassName()), launch);
        show(welcome);
        Dialog agreement = dialog();
        System.out.println("== dialog\n" + texts(agreement.getWindow().getDecorView()));
        click(agreement.getWindow().getDecorView(), R.id.agreement_affirm_tv);
        sleep(3500);
        await();
        MainNavigationActivity main = (MainNavigationActivity) next(welcome);
        show(main);
        int[] tabs = {R.id.main_radio2, R.id.main_radio3, R.id.main_radio4};
        for (int tab : tabs) {
            click(main.getWindow().getDecorView(), tab);
            show(main);
        }
        String screen = System.getProperty("screen");
        if (screen != null && !screen.isEmpty()) {
            Intent i = new Intent();
            String extras = System.getProperty("extras", "");
            for (String kv : extras.split(",")) {
                if (kv.contains("=")) i.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            }
            show(start(activity(screen), i));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static void show(Activity a) {
        View root = a.getWindow().getDecorView();
        System.out.println("== " + a.getClass().getSimpleName() + "\n" + texts(root));
    }
}
