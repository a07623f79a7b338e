package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

/**
 * One withdrawal record; status is a WithDrawStatus code.
 */
public class WalletRecordItem implements Serializable {
    public String create_time;// request time
    public String cash;// amount
    public int status;// WithDrawStatus code
}
