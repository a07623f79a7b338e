// Stand-in for XPopup (com.lxj.xpopup.util.XPermission): asks for permissions (groups expanded) and reports
// granted or denied. The system dialog is asked through a headless fragment of the calling FragmentActivity.
package com.lxj.xpopup.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class XPermission {
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private SimpleCallback callback;

    private XPermission(Context context, String... permissions) {
        this.context = context;
        for (String p : permissions) {
            if (Manifest.permission_group.STORAGE.equals(p)) {
                this.permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                this.permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                this.permissions.add(p);
            }
        }
    }

    public static XPermission create(Context context, String... permissions) {
        return new XPermission(context, permissions);
    }

    public XPermission callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.onGranted();
        } else if (context instanceof FragmentActivity) {
            RequestFragment f = new RequestFragment();
            f.owner = this;
            f.asked = missing.toArray(new String[0]);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(f, "XPermission").commitNow();
        } else if (callback != null) {
            // A context that is not a FragmentActivity is reported as denied without any asking,
            // whereas XPopup asks through its own permission activity started from the given
            // context.
            callback.onDenied();
        }
    }

    /** Asks for the permissions once added and reports the answer to its XPermission. */
    public static class RequestFragment extends Fragment {
        XPermission owner;
        String[] asked;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) getParentFragmentManager().beginTransaction().remove(this).commit();
            else requestPermissions(asked, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            getParentFragmentManager().beginTransaction().remove(this).commit();
            if (owner.callback != null) {
                if (granted) owner.callback.onGranted();
                else owner.callback.onDenied();
            }
        }
    }
}
