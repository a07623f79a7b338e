package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

/**
 * isSelected holds selection state; member_team_id is the card's id; the other fields hold card
 * details.
 */
public class CardPackageItem implements Serializable {

    public String member_team_id;
    public String bank_name;
    public String bank;
    public String num;
    public String name;
    public boolean isSelected;
}
