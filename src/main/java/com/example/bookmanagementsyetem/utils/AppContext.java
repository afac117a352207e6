package com.example.bookmanagementsyetem.utils;

import android.app.Application;

/**
 * The app's Application, named in the manifest, so that code without a Context of its own
 * reaches the app's database, preferences and toasts.
 */
public class AppContext extends Application {

    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppContext getInstance() {
        return instance;
    }
}
