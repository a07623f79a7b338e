/*
 * Single no-argument callback, onBottom, that implementers override to react.
 */
package com.lc.solontechnologiesapp.interfaces;

public interface OnBottomListener {

    void onBottom();
}
