package com.lc.solontechnologiesapp.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lc.solontechnologiesapp.utils.LoginUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Java parent of BaseActivity: the members Kotlin subclasses override with either nullability
 * (title-bar clicks), the Java-visible context, starting screens and EventBus registration.
 */
public class AppBaseActivity extends AppCompatActivity {
    /**
     * The activity itself.
     */
    public AppCompatActivity context;

    private boolean eventBusRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Subclasses declare @Subscribe methods but never register; EventBus refuses classes
        // without any, so only those are registered.
        if (hasSubscriberMethods()) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        super.onDestroy();
    }

    private boolean hasSubscriberMethods() {
        for (Class<?> c = getClass(); c != null && c != AppBaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Title bar back button.
     */
    public void onBack(View view) {
        finish();
    }

    /**
     * Title bar right text or image.
     */
    public void onRightClick(View view) {
    }

    /**
     * Title bar second right image.
     */
    public void onRightClick2(View view) {
    }

    public void startVerifyActivity(Class<?> cls) {
        startVerifyActivity(cls, new Intent());
    }

    /**
     * Starts cls with the extras of the given intent when a user is logged in, the login screen
     * otherwise.
     */
    public void startVerifyActivity(Class<?> cls, Intent intent) {
        if (!LoginUtil.checkLoginAndLogin(this)) return;
        intent.setClass(this, cls);
        startActivity(intent);
    }
}
