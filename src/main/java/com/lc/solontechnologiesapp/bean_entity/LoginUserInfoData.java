/*
 * Holds the token and the dealer level returned at login.
 */
package com.lc.solontechnologiesapp.bean_entity;

public class LoginUserInfoData {
    /*
    * "level_id": "经销商类型，1经销商，2供应商"
    * */

    public String token;
    public String level_id;


    /**
     * Returns the label for level "1" or "2" and an empty string otherwise; a null level throws
     * NullPointerException.
     */
    public static String getStringByLevelId(String level_id) {
        String value = "";
        switch (level_id) {
            case "1":
                value = "经销商";
                break;
            case "2":
                value = "供应商";
                break;
        }
        return value;
    }

}
