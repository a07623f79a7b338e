// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.scale;

public class ScaleScreenHelperFactory {

    private static final ScaleScreenHelper INSTANCE = new ScaleScreenHelper();

    public static ScaleScreenHelper getInstance() {
        return INSTANCE;
    }
}
