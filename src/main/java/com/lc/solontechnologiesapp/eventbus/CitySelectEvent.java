/*
 * Carries a country code string; ClassifyFragment reloads its categories when one is received.
 */
package com.lc.solontechnologiesapp.eventbus;

public class CitySelectEvent {
    public String country_code;

    public CitySelectEvent(String country_code) {
        this.country_code = country_code;
    }
}
