/*
 * Carries a phone and a name string, both null until assigned directly.
 */
package com.lc.solontechnologiesapp.eventbus;

public class EditSelfPickupManEvent {
    public String phone;
    public String name;
}
