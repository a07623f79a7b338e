package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

/**
 * isSelected holds selection state; the other fields hold card details.
 */
public class CardPackageItem implements Serializable {

    public String bank_name;
    public String bank;
    public String num;
    public String name;
    public boolean isSelected;
}
