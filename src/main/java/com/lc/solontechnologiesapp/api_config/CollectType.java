/*
 * Holds two integer codes for collection types, 1 and 2.
 */
package com.lc.solontechnologiesapp.api_config;

public class CollectType {

    public static final int TYPE01 = 1;
      public static final int TYPE02 = 2;

}
