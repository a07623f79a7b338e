/*
 * Serializable home advert holding one banner file string that starts empty.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class HomeAdvItem implements Serializable {

    public String banner_file = "";

}
