/*
 * Holds one transfer entry with its title, picture address, creation time and address.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class TransferItem implements Serializable {
    //"title":"我是标题","picurl":"我是图片","create_time":"2022-07-21 20:10:10","address":"我是地址"
    public String title;
    public String picurl;
    public String create_time;
    public String address;
}
