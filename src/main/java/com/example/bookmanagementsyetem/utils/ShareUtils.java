/*
 * Each call opens the private "userInfo" preferences through AppContext.getInstance(), so it works
 * only after the Application's onCreate has run. Writes use apply(), which updates the in-memory
 * values at once and saves them to disk later.
 */
package com.example.bookmanagementsyetem.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user and the auto-login flag ("1" signs in by itself, "0" does not).
 */
public class ShareUtils {

    private static final String NAME = "userInfo";

    private static SharedPreferences getSp() {
        return AppContext.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putAuto_Login(String flag) {
        getSp().edit().putString("auto_login", flag).apply();
    }

    public static String getAuto_Login() {
        // The default "0" means a first start, with nothing stored, shows the login form.
        return getSp().getString("auto_login", "0");
    }

    public static void putUsername(String username) {
        getSp().edit().putString("username", username).apply();
    }

    public static String getUsername() {
        // An empty string is returned when no user has been stored.
        return getSp().getString("username", "");
    }
}
