/*
 * Carries the index of a main tab, with TAB01 to TAB04 as the final constants 0 to 3.
 */
package com.lc.solontechnologiesapp.eventbus;

/**
 * des 主页TAB切换的事件
 */


public class MainTabChangeEvent {

   public static final int  TAB01=0;
   public static final int  TAB02=1;
   public static final int  TAB03=2;
   public static final int  TAB04=3;


    public int  tab_pos;

    public MainTabChangeEvent(int tab_pos) {
        this.tab_pos = tab_pos;
    }
}
