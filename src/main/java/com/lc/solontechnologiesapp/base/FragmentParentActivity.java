/*
 * Hosts one fragment in the frame_layout container of activity_fragment_parent and is started only
 * through launchActivity, which passes an int "type" and a string "id" as intent extras. onCreate
 * reads both extras, puts a non-empty id into an arguments Bundle for the fragment, and commits a
 * single add transaction. The transaction is begun before the fragment is chosen and committed at
 * the end of onCreate, so the fragment must be settled in between.
 */
package com.lc.solontechnologiesapp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.utils.Utils;
import com.zcx.helper.fragment.AppV4Fragment;

public class FragmentParentActivity extends BaseActivity {

    /**
     * Filled from the "type" extra in onCreate, falling back to 0 when the extra is absent.
     */
    private int type = 0;

    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_parent);

        supportFragmentManager = getSupportFragmentManager();
        // A FragmentTransaction can be committed only once, so this one is begun here and
        // committed at the end of onCreate.
        fragmentTransaction = supportFragmentManager.beginTransaction();

        type = getIntent().getIntExtra("type", 0);

        AppV4Fragment fragment = null;
        String id = getIntent().getStringExtra("id");
        // TextUtils.isEmpty treats null and "" alike, so a launch without an id or with an empty
        // one skips the arguments Bundle.
        if (!TextUtils.isEmpty(id)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            fragment.setArguments(bundle);
        }

        // commit() schedules the add on the main thread rather than running it at once, so the
        // fragment's view is not there yet when onCreate returns.
        fragmentTransaction.add(R.id.frame_layout, fragment)
                .commit();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
    }

    /**
     * Starts the activity only when Utils.notFastClick() returns true, so a call it rejects is
     * dropped without any feedback. Both extras are always put, even when patientFormId is null.
     */
    public static void launchActivity(Context context, int type, String patientFormId) {
        if (Utils.notFastClick()) {
            context.startActivity(new Intent(context, FragmentParentActivity.class)
                    .putExtra("type", type)
                    .putExtra("id", patientFormId));
        }
    }

}
