/*
 * Holds one product variant's name, price, id, stock and cover, plus OTC and purchase flags.
 */
package com.lc.solontechnologiesapp.bean_entity;

public class SelectEvolutionAttrBean {
   public String goods_name;
   public String price;//":"121.00",
   public String id;//":"7",
   public String stock;
   public String cover_url;
   public boolean isOTC;//":"否"
   public boolean isBuy;
}
