/*
 * Holds one wallet history entry with user, type, time, description and amount, all as strings.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class WalletDetailsItem implements Serializable {
    public String user_id;
    public String type;
    public String create_time;

    public String info;
    public String amount;
}
