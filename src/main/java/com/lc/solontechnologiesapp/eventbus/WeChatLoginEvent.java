/*
 * Carries a login code string; the empty default is replaced by the constructor.
 */
package com.lc.solontechnologiesapp.eventbus;

public class WeChatLoginEvent {

    public String code = "";

    public WeChatLoginEvent(String code) {
        this.code = code;
    }
}
