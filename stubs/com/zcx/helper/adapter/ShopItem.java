// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.adapter;

import java.io.Serializable;

/** A shop (group) row of a shop/goods list; the app uses it only as a type. */
public class ShopItem implements Serializable {
}
