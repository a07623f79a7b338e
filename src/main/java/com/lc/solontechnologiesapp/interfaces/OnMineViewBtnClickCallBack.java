package com.lc.solontechnologiesapp.interfaces;

/**
 * 描述: 按钮 item子项 点击回调
 */
public interface OnMineViewBtnClickCallBack {

    /**
     * Button positions start at 1. -1 is kept for the right arrow, and no constant uses 0.
     */
    int POSITION_01 = 1;
    int POSITION_02 = 2;
    int POSITION_03 = 3;
    int POSITION_04 = 4;
    int POSITION_05 = 5;
    int POSITION_06 = 6;
    int POSITION_07 = 7;
    int POSITION_RIGHT = -1; //右侧大箭头


    /**
     * 按钮点击回调
     *
     * @param position POSITION_01 - POSITION_07
     */
    void onButtonClick(int position);
}
