/*
 * Splash screen that decides between showing a privacy agreement dialog and moving straight on. On
 * create it reads a stored agreement flag. If the flag is unset, it shows a dialog that can't be
 * dismissed and waits for the user. If the flag is set, or once the user affirms, a three-second
 * timer starts; when it completes, the screen chosen by IntentByLoginType for "1" opens and this
 * one finishes. It also logs the app package's MD5, SHA1 and SHA256 signatures, and keeps the
 * timer's Disposable so onDestroy can cancel a pending jump.
 */
package com.lc.solontechnologiesapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.AppUtils;
import com.lc.solontechnologiesapp.activity.general.HtmlActivity;
import com.lc.solontechnologiesapp.base.BaseActivity;
import com.lc.solontechnologiesapp.configs.IntentByLoginType;
import com.lc.solontechnologiesapp.dialog.AgreementDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity {
    private AgreementDialog agreementDialog;
    private Disposable timerDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setContentView(R.layout.activity_welcome);
        getAgreement();
        getMd5();

    }

    /**
     * Each digest is read for this app's own package and written to the info log under the tag
     * "i".
     */
    private void getMd5() {
        String md5=AppUtils.getAppSignaturesMD5("com.lc.solontechnologiesapp").toString();
        String sh1=AppUtils.getAppSignaturesSHA1("com.lc.solontechnologiesapp").toString();
        String sha256=AppUtils.getAppSignaturesSHA256("com.lc.solontechnologiesapp").toString();
        Log.i("i","AppSignaturemd5\t"+md5);
        Log.i("i","AppSignaturesha1\t"+sh1);
        Log.i("i","AppSignaturesha256\t"+sha256);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void toApp() {
        // Observable.timer emits a single 0L after the delay and then completes, so the navigation
        // lives in onComplete and onNext has nothing to do.
        Observable.timer(3, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose it; if the activity is destroyed within the three
                // seconds, onComplete never runs and no screen is started from a dead activity.
                timerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                startActivity(new Intent(context, IntentByLoginType.intent("1")));
                finish();
            }
        });

    }

    public void getAgreement() {
        // The flag is saved only in onAffirm below, so every launch shows the dialog again until
        // the user accepts.
        if (!MyApplication.basePreferences.readIsAgreement()) {
            showAgreementDailog();
        } else {
            toApp();
        }
    }

    private void showAgreementDailog() {
        // Both SDKs are told the privacy notice is being shown before any agreement is recorded in
        // onAffirm.
        MapsInitializer.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyShow(context, true, true);
        agreementDialog = new AgreementDialog(context) {
            @Override
            public void onAffirm() {
                // Agreement is recorded with both SDKs and in preferences, then the SDK is
                // initialised, and only then does toApp start the timer.
                MapsInitializer.updatePrivacyAgree(context, true);
                ServiceSettings.updatePrivacyAgree(context, true);
                MyApplication.basePreferences.saveIsAgreement(true);
                MyApplication.initSDK(context);
                dismiss();
                toApp();
            }

            @Override
            public void onCancle() {
                // Cancel only closes the dialog and starts no timer, so the user stays on the
                // splash screen.
                dismiss();
            }

            @Override
            public void onUserAgreement() {
                HtmlActivity.launchActivity(context, "用户协议", "http://agreements.example/interfaces/info/info_view?info_id=33");
            }

            @Override
            public void onPrivacy() {
                HtmlActivity.launchActivity(context, "隐私协议", "http://agreements.example/interfaces/info/info_view?info_id=25");
            }
        };
        // Back presses and outside taps can't close it, so the user has to pick one of the
        // dialog's actions.
        agreementDialog.setCancelable(false);
        agreementDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The disposable is null when the dialog path was taken and never affirmed, because no
        // timer was ever subscribed.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }
}
