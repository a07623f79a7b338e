/*
 * Serializable attribute with an id, a title and its list of values, where each value carries a
 * selection flag.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttributeData implements Serializable {

    public String attr_id;

    public String title;

    public List<AttrValues> attrs;

    public AttributeData(){
        attrs = new ArrayList<>();
    }


    /**
     * This is an instance method because AttrValues is an inner class that needs an enclosing
     * AttributeData; it wraps each string, in order, as a value with only attr_value set.
     */
    public List<AttrValues> getDataByString(List<String> list){
        List<AttrValues> reList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++){
            AttrValues item = new AttrValues();
            item.attr_value = list.get(i);
            reList.add(item);
        }
        return reList;
    }

    /**
     * Non-static inner class, so every instance keeps a reference to its enclosing AttributeData.
     */
    public class AttrValues implements Serializable{

        public String goods_attr_id;

        public String attr_id;

        public String attr_value;

        public boolean isSelected;

        @Override
        public String toString() {
            return "AttrValues{" +
                    "attr_value='" + attr_value + '\'' +
                    ", isSelected=" + isSelected +
                    '}';
        }
    }
}
