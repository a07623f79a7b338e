/*
 * Wraps one integer type code passed to the constructor, with no no-argument constructor.
 */
package com.lc.solontechnologiesapp.eventbus;

public class CarRefresh {

    public int type;// 1 刷新 2编辑

    public CarRefresh(int type) {
        this.type = type;
    }
}
