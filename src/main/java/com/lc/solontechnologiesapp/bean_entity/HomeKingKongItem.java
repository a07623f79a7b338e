/*
 * Serializable entry with an integer resource, a name and an icon string.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class HomeKingKongItem implements Serializable {

    public int resource;

    public String name;

    public String icon;
}
