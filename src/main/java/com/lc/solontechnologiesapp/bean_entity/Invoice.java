/*
 * Holds the invoice details a user fills in. A new instance starts with invoice type TYPE01 and
 * title kind RISE_TYPE01 from InvoiceType.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.lc.solontechnologiesapp.configs.InvoiceType;

import java.io.Serializable;

public class Invoice implements Serializable {
    public String invoice_type = InvoiceType.TYPE01;
    public String rise;
    public String rise_name;
    public String reg_address;
    public String address_province;
    public String address_city;
    public String address_area;
    public String taxer_number;
    public String reg_account;
    public String reg_bank;
    public String reg_phone;
    public String receive_mobile;
    public String receive_name;
    public String receive_address_detail;

    /**
     * UI selection state, false until a caller sets it.
     */
    public boolean isChoose;

    public Invoice() {
        rise = InvoiceType.RISE_TYPE01;
    }
    public String receive_address;
    /**
     * Returns an empty string whatever the field values, so logging an Invoice shows none of its
     * data.
     */
    public String toString() {
        return "";
    }
}
