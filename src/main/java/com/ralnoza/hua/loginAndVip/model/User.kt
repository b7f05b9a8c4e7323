package com.ralnoza.hua.loginAndVip.model

/** loginType: "1" account, "2" WeChat, "3" QQ, "4" Huawei, "5" phone number, "6" verification code. */
class User(
    val id: String = "",
    val username: String = "",
    val nickName: String = "",
    val loginType: String = "1",
    val vip: Boolean = false
)
