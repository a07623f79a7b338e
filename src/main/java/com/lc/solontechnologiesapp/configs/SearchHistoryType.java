package com.lc.solontechnologiesapp.configs;

/**
 * Kinds of search (and search history).
 */
public class SearchHistoryType {
    public static final int GOODS = 1;// goods
    public static final int SHOP = 2;// shops
}
