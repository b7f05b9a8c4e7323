/*
 * Stores the signed-in user as JSON in private preferences. Every query reads and parses it again,
 * so no cached copy can go stale. login writes the user, logout removes it, and the other methods
 * derive their answers from getUser.
 */
package app.vip.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralnoza.hua.App;
import com.ralnoza.hua.loginAndVip.model.User;

/**
 * The signed-in user, kept as JSON in SharedPreferences so that it survives restarts.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private static final String KEY_USER = "user";

    private final Gson gson = new Gson();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("http_user", Context.MODE_PRIVATE);
    }

    public User getUser() {
        String json = prefs().getString(KEY_USER, null);
        // With no stored user this returns null, which isLogin, getUserId and isVip all treat as
        // signed out.
        return json == null ? null : gson.fromJson(json, User.class);
    }

    public boolean isLogin() {
        return getUser() != null;
    }

    public String getUserId() {
        User user = getUser();
        return user == null ? null : user.getId();
    }

    public boolean isVip() {
        User user = getUser();
        return user != null && user.getVip();
    }

    public void login(User user) {
        // apply updates the in-memory preferences at once, so a getUser that follows sees this
        // user.
        prefs().edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    public void logout() {
        prefs().edit().remove(KEY_USER).apply();
    }
}
