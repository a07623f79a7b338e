/*
 * Carries one id string; with no constructor it starts as null.
 */
package com.lc.solontechnologiesapp.eventbus;

public class CollectEvent {
    public String id;
}
