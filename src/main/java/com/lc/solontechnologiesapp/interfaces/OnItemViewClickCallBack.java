package com.lc.solontechnologiesapp.interfaces;

/**
 * One callback serves several buttons in an item; tag tells which was pressed.
 */
public interface OnItemViewClickCallBack {
    /**
     * item中按钮点击回调
     *
     * @param position
     * @param tag      自定义tag
     */
    void onItemViewClickCallBack(int position, String tag, Object data);
}
