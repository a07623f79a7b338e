/*
 * Serializable name and value pair for one chosen goods attribute.
 */
package com.lc.solontechnologiesapp.postJson;

import java.io.Serializable;

public class AttrValuesSelectedItem implements Serializable {
    public String name;
    public String value;
}
