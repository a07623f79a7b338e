/*
 * Holds two integer codes for order payment types, 1 and 2.
 */
package com.lc.solontechnologiesapp.api_config;

public class PayType {
    public static int ORDER_TYPE01 = 1;
    public static int ORDER_TYPE02 = 2;
}
