// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.fragment.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/** Tabs of fragments in one container: each is added once, show() shows one and hides the others. */
public class NavigationManager {

    private final FragmentManager manager;
    private final int containerId;
    private final Map<Class<? extends Fragment>, Fragment> fragments = new LinkedHashMap<>();

    NavigationManager(FragmentManager manager, int containerId) {
        this.manager = manager;
        this.containerId = containerId;
    }

    /** Creates each class by its no-argument constructor and adds it, hidden. */
    @SafeVarargs
    public final void addFragment(Class<? extends Fragment>... classes) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (Class<? extends Fragment> cls : classes) {
            if (fragments.containsKey(cls)) continue;
            try {
                Fragment fragment = cls.getDeclaredConstructor().newInstance();
                fragments.put(cls, fragment);
                transaction.add(containerId, fragment, cls.getName()).hide(fragment);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + cls.getName(), e);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void show(Class<? extends Fragment> cls) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (Map.Entry<Class<? extends Fragment>, Fragment> e : fragments.entrySet()) {
            if (e.getKey() == cls) transaction.show(e.getValue());
            else transaction.hide(e.getValue());
        }
        transaction.commitAllowingStateLoss();
    }
}
