// Stand-in for the 7moor chat SDK's com.m7.imkfsdk.KfStartHelper (SDK not served): keeps the image
// loader and the user a chat is started for; opens no chat.
package com.m7.imkfsdk;

import com.m7.imkfsdk.utils.imageloader.IMoorImageLoader;

public class KfStartHelper {
    private static final KfStartHelper INSTANCE = new KfStartHelper();

    private IMoorImageLoader imageLoader;
    private String accessId;
    private String userName;
    private String userId;

    public static KfStartHelper getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IMoorImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        this.accessId = accessId;
        this.userName = userName;
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }
}
