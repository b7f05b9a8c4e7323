package com.ralnoza.hua.loginAndVip.model

/**
 * One VIP privilege card: ids is the card's drawable resource id, text its description.
 */
class PrivilegeModel(val ids: Int, val text: String)
