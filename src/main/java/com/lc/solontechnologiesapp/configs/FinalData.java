/*
 * Shared string defaults: empty text, "0" and "1".
 */
package com.lc.solontechnologiesapp.configs;

public class FinalData {
    public static final String EMPTY_VALUE = "";
    public static final String EMPTY_INT_VALUE = "0";
    public static final String EMPTY_VALUE_ONE = "1";
}
