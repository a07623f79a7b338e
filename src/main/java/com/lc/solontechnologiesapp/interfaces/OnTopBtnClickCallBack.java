/*
 * Four no-argument callbacks, onButton1 to onButton4, one per button.
 */
package com.lc.solontechnologiesapp.interfaces;

public interface OnTopBtnClickCallBack {

    void onButton1();

    void onButton2();

    void onButton3();

    void onButton4();
}
