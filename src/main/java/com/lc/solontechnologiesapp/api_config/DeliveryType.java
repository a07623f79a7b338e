/*
 * Holds two integer codes for delivery methods, 0 and 1.
 */
package com.lc.solontechnologiesapp.api_config;

//配送方式类型
public class DeliveryType {
    public static int DELIVERYTYPE01 = 0;
    public static int DELIVERYTYPE02 = 1;
}
