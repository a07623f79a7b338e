/*
 * Pairs an attribute key with its new value; the static strings hold the keys nickname, avatar and
 * content, but are not final.
 */
package com.lc.solontechnologiesapp.eventbus;

public class EditInfoEvent {

    public static String nickname = "nickname";
    public static String avatar = "avatar";
    public static String content = "content";

    public String attr;
    public String data;

    public EditInfoEvent(String attr, String data) {
        this.attr = attr;
        this.data = data;
    }
}
