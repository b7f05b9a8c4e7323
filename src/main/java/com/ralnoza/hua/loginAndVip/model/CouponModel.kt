package com.ralnoza.hua.loginAndVip.model

/**
 * A coupon shown by CouponAdapter as the image at retUrl.
 */
class CouponModel(val retUrl: String? = null)
