// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.http;

/**
 * Answer of one request, called on the main thread. type is the requestCode given to execute
 * (0 when none), o its tag (null when none). toast is never null; onEnd follows success and failure.
 */
public abstract class AsyCallBack<T> {

    public AsyCallBack() {
    }

    public void onSuccess(String toast, int type, T t) throws Exception {
    }

    /** The only success call the framework makes; by default it hands on to the three-argument one. */
    public void onSuccess(String toast, int type, Object o, T t) throws Exception {
        onSuccess(toast, type, t);
    }

    public void onFail(String toast, int type) throws Exception {
    }

    public void onEnd(String toast, int type) throws Exception {
    }
}
