// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.fragment.navigation;

import androidx.fragment.app.FragmentActivity;

public class NavigationManagerFactory {

    /** A manager for the androidx fragments of activity inside the container view containerId. */
    public static NavigationManager createV4(FragmentActivity activity, int containerId) {
        return new NavigationManager(activity.getSupportFragmentManager(), containerId);
    }
}
