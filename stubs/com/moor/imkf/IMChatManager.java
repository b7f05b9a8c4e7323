// Stand-in for the 7moor chat SDK's com.moor.imkf.IMChatManager (SDK not served): keeps the user
// parameters it is handed and answers the unread count it holds (none at first).
package com.moor.imkf;

import org.json.JSONObject;

public class IMChatManager {
    public interface HttpUnReadListen {
        void getUnRead(int count);
    }

    /**
     * The SDK's listener for setUserOtherParams; the app passes none.
     */
    public interface SetUserOtherParamsListen {
    }

    private static final IMChatManager INSTANCE = new IMChatManager();

    private JSONObject userOtherParams;
    private int unreadCount;

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public void setUserOtherParams(String customField, JSONObject params, boolean update,
                                   SetUserOtherParamsListen listener) {
        userOtherParams = params;
    }

    public void getMsgUnReadCountFromService(String accessId, String userName, String userId,
                                             HttpUnReadListen listener) {
        listener.getUnRead(unreadCount);
    }

    public JSONObject getUserOtherParams() {
        return userOtherParams;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
