/*
 * Holds a single header text for a list section.
 */
package com.lc.solontechnologiesapp.bean_entity;

public class PinkHeaderItem {
    public String header;
}
