/*
 * Serializable earnings row holding order number, time, nickname, avatar and profit, all as
 * strings.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class EarningsRecordItem implements Serializable {

    public String order_sn;

    public String create_time;

    public String nickname;

    public String avatar;

    public String profit;
}
