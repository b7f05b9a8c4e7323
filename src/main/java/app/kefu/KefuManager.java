/*
 * Wraps a customer-service chat SDK as a single app-wide instance. Construction sets up the SDK
 * helper and its image loader. startChat uploads user and device details first and then opens a
 * chat, while getUnreadCount asks the service for unread messages. Both chat calls identify the
 * user the same way: by username for login type "1", by nickname otherwise, plus the user id.
 */
package app.kefu;

import android.os.Build;

import com.ralnoza.hua.App;
import com.ralnoza.hua.R;
import com.ralnoza.hua.loginAndVip.model.User;
import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.requesturl.RequestUrl;

import org.json.JSONException;
import org.json.JSONObject;

import app.vip.common.UserManager;

public class KefuManager {


    public KfStartHelper kfStartHelper;


    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which happens on the
     * first getInstance call, and class initialization runs only once.
     */
    public static class InstanceHolder {
        public static KefuManager getInstance() {
            return INSTANCE;
        }

        public static final KefuManager INSTANCE = new KefuManager();
    }

    public static KefuManager getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * Builds a JSON object of app, device, membership and account fields keyed by Chinese labels
     * and passes it to the SDK. A JSONException is only printed, so nothing is sent in that case.
     */
    public final void sendUserParams(User user) {
        try {
            JSONObject property = new JSONObject();
            //第一个参数：参数的描述
            //第二个参数：参数的值,这里可以传入对象
            property.put("包名", "com.example.app");
            property.put("App版本", "v4.0.2");
            property.put("App名称", App.getInstance().getString(R.string.app_name));
            property.put("公司", App.getInstance().getString(R.string.company));
            property.put("渠道", App.getInstance().getString(R.string.channel));
            property.put("手机型号", Build.MODEL);
            property.put("手机类型", Build.BRAND);
            property.put("手机系统版本", Build.VERSION.RELEASE);
            property.put("AndroidSDK", Build.VERSION.SDK_INT); //系统API，如25
            property.put("用户ID", user.getId());
            property.put("用户名", user.getUsername());

            property.put("用户昵称", user.getNickName());
            property.put("会员用户", UserManager.getInstance().isVip() ? "是" : "不是");

//        "1"-账号注册；"2"-微信注册；"3"-QQ登录；"4"-华为用户；"5"-手机号码登录；"6"-验证码登录
            property.put("用户登录方式", getLoginTypeName(user.getLoginType()));
            IMChatManager.getInstance().setUserOtherParams("", property, false, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a label for codes "1" to "6" and the unknown label for any other string. A null type
     * throws NullPointerException from the string switch.
     */
    public final String getLoginTypeName(String type) {
//        "1"-账号注册；"2"-微信注册；"3"-QQ登录；"4"-华为用户；"5"-手机号码登录；"6"-验证码登录
        switch (type) {
            case "1":
                return "账号登录";
            case "2":
                return "微信登录";
            case "3":
                return "QQ登录";
            case "4":
                return "华为账号登录";
            case "5":
                return "手机号登录";
            case "6":
                return "验证码登录";

        }
        return "未知";
    }

    public final void initKefu() {
        kfStartHelper = KfStartHelper.getInstance();
        RequestUrl.setRequestBasic(2);

        //设置图片加载器
        kfStartHelper.setImageLoader(new KefuImageLoader());

    }

    public KefuManager() {
        // The SDK is configured once, when the singleton is created.
        initKefu();
    }

    public void startChat() {
        User user = UserManager.getInstance().getUser();
        // Expects a logged-in user, because the user's fields are read without the isLogin check
        // that getUnreadCount makes. The details are uploaded before the chat opens.
        sendUserParams(user);

        String userName;
        if ("1".equals(user.getLoginType())) {
            userName = user.getUsername();
        } else {
            userName = user.getNickName();
        }

             /**
             * 参数1 企业标识
             * 参数2 用户名
             * 参数3 用户唯一标识
             */
        String enterpriseId = "YOUR_7MOOR_ACCESS_ID";
        kfStartHelper.initSdkChat(enterpriseId, userName, user.getId());

    }


    /**
     * 查询客服未读信息的说明：
     * 接口：getMsgUnReadCountFromService()
     */
    public void getUnreadCount(IMChatManager.HttpUnReadListen listener) {
        // When the user is logged out, the method returns without calling listener, so callers get
        // no callback.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        User user = UserManager.getInstance().getUser();
        String userName;
        // This picks the same name as startChat, so the unread query matches the chat identity.
        if ("1".equals(user.getLoginType())) {
            userName = user.getUsername();
        } else {
            userName = user.getNickName();
        }

        String enterpriseId = "YOUR_7MOOR_ACCESS_ID";
        IMChatManager.getInstance().getMsgUnReadCountFromService(enterpriseId, userName, user.getId(), listener);

    }
}
