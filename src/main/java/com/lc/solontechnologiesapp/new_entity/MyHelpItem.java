/*
 * Pairs a title with an icon resource id for one help entry on the personal page.
 */
package com.lc.solontechnologiesapp.new_entity;

/**
 * <p>个人页面的其他帮助Item</p>
 **/
public class MyHelpItem {
    public String title;
    public int iconId;

    public MyHelpItem(String title, int iconId) {
        this.title = title;
        this.iconId = iconId;
    }
}
