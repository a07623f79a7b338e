/*
 * Stores the app's settings and login data as key-value pairs in one private SharedPreferences
 * file, with a typed getter and setter per key. Every read falls back to a fixed default when the
 * key was never written: an empty string for text, false for the flags and 0 for the verification
 * status. Every write goes through apply(), so the next read sees the new value at once while the
 * disk write finishes in the background.
 */
package com.lc.solontechnologiesapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings and login data, held in MyApplication.basePreferences.
 */
public class BasePreferences {
    /**
     * Name of the backing preferences file; any code that opens the same name sees the same
     * values.
     */
    private static final String NAME = "base_preferences";

    /**
     * Keys of the stored entries; renaming one leaves values saved under the old key unreachable
     * through these methods.
     */
    private static final String IS_AGREEMENT = "is_agreement";
    private static final String TOKEN = "token";
    private static final String ACCOUNT_TYPE_ID = "account_type_id";
    private static final String IS_VERIFY = "is_verify";
    private static final String PHONE = "phone";
    private static final String AVATAR = "avatar";
    private static final String NICKNAME = "nickname";
    private static final String COUNTRY_CODE = "country_code";
    private static final String IS_LOCATION = "is_location";
    private static final String IS_REFUSE_LOCATION = "is_refuse_location";
    private static final String LAT = "lat";
    private static final String LNG = "lng";

    /**
     * Created once in the constructor and shared by every getter and setter.
     */
    private final SharedPreferences sp;

    public BasePreferences(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        // Returns the empty default rather than null when the key is absent, so callers can test
        // for emptiness without a null check.
        return sp.getString(key, "");
    }

    private void putString(String key, String value) {
        // A null value removes the key through the SharedPreferences editor, so the next read
        // returns the empty default again.
        sp.edit().putString(key, value).apply();
    }

    // privacy agreement accepted
    public boolean readIsAgreement() {
        return sp.getBoolean(IS_AGREEMENT, false);
    }

    public void saveIsAgreement(boolean isAgreement) {
        sp.edit().putBoolean(IS_AGREEMENT, isAgreement).apply();
    }

    public String getToken() {
        return getString(TOKEN);
    }

    public void saveToken(String token) {
        putString(TOKEN, token);
    }

    // account type (level_id)
    public String getAccountTypeId() {
        return getString(ACCOUNT_TYPE_ID);
    }

    public void setAccountTypeId(String accountTypeId) {
        putString(ACCOUNT_TYPE_ID, accountTypeId);
    }

    // verification status
    public int getIs_verify() {
        // Reads 0 when the status was never saved.
        return sp.getInt(IS_VERIFY, 0);
    }

    public void setIs_verify(int isVerify) {
        sp.edit().putInt(IS_VERIFY, isVerify).apply();
    }

    public String getPhone() {
        return getString(PHONE);
    }

    public void savePhone(String phone) {
        putString(PHONE, phone);
    }

    public String readAvatar() {
        return getString(AVATAR);
    }

    public void saveAvatar(String avatar) {
        putString(AVATAR, avatar);
    }

    public String readNickname() {
        return getString(NICKNAME);
    }

    // area code
    public String readCountryCode() {
        return getString(COUNTRY_CODE);
    }

    // location prompt of the address pages accepted
    public boolean readIsLocation() {
        return sp.getBoolean(IS_LOCATION, false);
    }

    public void saveIsLocation(boolean isLocation) {
        sp.edit().putBoolean(IS_LOCATION, isLocation).apply();
    }

    // location permission refused
    public boolean readIsRefuseLocation() {
        return sp.getBoolean(IS_REFUSE_LOCATION, false);
    }

    public void saveIsRefuseLocation(boolean isRefuse) {
        sp.edit().putBoolean(IS_REFUSE_LOCATION, isRefuse).apply();
    }

    public String readLat() {
        // Coordinates are kept as text, so a caller that needs numbers must parse them and handle
        // the empty default.
        return getString(LAT);
    }

    public void saveLat(String lat) {
        putString(LAT, lat);
    }

    public String readLng() {
        return getString(LNG);
    }

    public void saveLng(String lng) {
        putString(LNG, lng);
    }
}
