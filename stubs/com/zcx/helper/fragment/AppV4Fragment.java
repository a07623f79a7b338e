// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zcx.helper.app.AppApplication;

import butterknife.ButterKnife;

/** Fragment whose view is inflated from layoutId(), its ButterKnife fields bound to that view. */
public abstract class AppV4Fragment extends Fragment {

    protected abstract int layoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutId() == 0) return null;
        View view = inflater.inflate(layoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void startVerifyActivity(Class<?> cls) {
        startVerifyActivity(cls, new Intent());
    }

    /** Opens cls with the intent's extras when a user is logged in, the login screen otherwise. */
    public void startVerifyActivity(Class<?> cls, Intent intent) {
        if (AppApplication.INSTANCE != null && !AppApplication.INSTANCE.verifyLogin(requireActivity())) return;
        intent.setClass(requireActivity(), cls);
        startActivity(intent);
    }
}
