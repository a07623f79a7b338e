/*
 * String codes for invoice type and for the kind of title holder.
 */
package com.lc.solontechnologiesapp.configs;

public class InvoiceType {
    /*发票类型 1普通发票 2增值税发票*/
    public static String TYPE01 = "1";
    public static String TYPE02 = "2";

    public static String RISE_TYPE01 = "1";//个人或事业单位
    public static String RISE_TYPE02 = "2";//企业

}
