package com.ralnoza.hua;

import android.app.Application;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * True when this build runs under the app's own package name.
     */
    public boolean isMainPackage() {
        return "com.ralnoza.hua".equals(getPackageName());
    }
}
