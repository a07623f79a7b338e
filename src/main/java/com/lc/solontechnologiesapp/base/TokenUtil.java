/*
 * Gives request headers their token. getHeaderToken and getToken both return the token stored in
 * MyApplication.basePreferences, and getTestHeaderToken returns HttpCodes.TOKEN_TITLE followed by
 * TestData.test_token.
 */
package com.lc.solontechnologiesapp.base;

import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.configs.TestData;

public class TokenUtil {

    public static String getHeaderToken() {
        return MyApplication.basePreferences.getToken();
    }

    /**
     * Only this method adds the TOKEN_TITLE prefix. The other two return the stored value as it
     * is.
     */
    public static String getTestHeaderToken() {
        return HttpCodes.TOKEN_TITLE + TestData.test_token;
    }

    public static String getToken() {
        return MyApplication.basePreferences.getToken();
    }

}
