/*
 * Subclass screens call startDownLoad with an apk URL. It shows a horizontal progress dialog, runs
 * a blocking OkHttp call on a new thread and streams the body into a fixed cache file. Progress,
 * completion and failure are posted back through a main-looper Handler, so the dialog is only
 * touched on the UI thread. On success the dialog is dismissed and install hands the file to the
 * package installer; on an IOException a short failure toast is shown. The call and the dialog are
 * kept in fields so onDestroy can cancel the download and close the dialog.
 */
package com.lc.solontechnologiesapp.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an update apk into the cache folder with a progress dialog, then opens the installer.
 */
public class DownLoadApkActivity extends BaseActivity {
    /**
     * The worker thread must not touch views, so every dialog update is posted here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;
    /**
     * Each startDownLoad replaces this, so onDestroy only cancels the latest download.
     */
    private Call downloadCall;

    public void startDownLoad(String url) {
        // A new dialog is made on each call. Its max of 100 matches the percent computed below,
        // and it cannot be cancelled while the download runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The name is the same every time, so a new download overwrites the previous apk.
        final File apk = new File(getCacheDir(), "update.apk");
        downloadCall = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // execute() blocks, hence the separate thread. The try-with-resources closes the
                // response even when the check below throws.
                try (Response response = downloadCall.execute()) {
                    ResponseBody body = response.body();
                    // A non-success status or a missing body is turned into an IOException, so it
                    // takes the same failure path as a network error.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // When the length is unknown (not above 0), the bar is never advanced and
                    // simply jumps to dismiss at the end.
                    long total = body.contentLength();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // The multiplication is done in long before dividing; 3,000,000 of
                                // 12,000,000 bytes gives 25. A post is made after every buffer
                                // read.
                                final int percent = (int) (done * 100 / total);
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.setProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                    // Runs only after both streams are closed, so the file is complete when the
                    // installer opens it.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            install(apk);
                        }
                    });
                } catch (final IOException e) {
                    // Any partly written file is left in the cache and is overwritten by the next
                    // download.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            ToastUtils.showShort("下载失败");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The apk is shared through the app's FileProvider (bugly.BuglyFileProvider).
     */
    private void install(File apk) {
        // The authority is the package name plus ".fileProvider" and has to match a provider that
        // exposes the cache folder, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes the blocked call on the worker thread fail, which sends it to the
        // failure branch.
        if (downloadCall != null) downloadCall.cancel();
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }
}
