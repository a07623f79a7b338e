/*
 * Wraps a single integer type code supplied at construction, with no default constructor.
 */
package com.lc.solontechnologiesapp.eventbus;

public class CarCarRefresh {

    public int type;

    public CarCarRefresh(int type) {
        this.type = type;
    }
}
