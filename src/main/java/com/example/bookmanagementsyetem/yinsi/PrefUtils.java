/*
 * Reads and writes booleans in the private "config" preferences file. This file is separate from
 * the "userInfo" file that ShareUtils uses.
 */
package com.example.bookmanagementsyetem.yinsi;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.bookmanagementsyetem.utils.AppContext;

/**
 * Keeps the privacy-agreement flag isAgree.
 */
public class PrefUtils {

    private static SharedPreferences getSp() {
        return AppContext.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    /**
     * defValue is returned when the key was never stored, for example false for isAgree on a first
     * start.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }
}
