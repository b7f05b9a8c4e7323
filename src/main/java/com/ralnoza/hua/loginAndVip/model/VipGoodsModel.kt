package com.ralnoza.hua.loginAndVip.model

/**
 * A VIP product as the VIP goods adapters show it.
 */
class VipGoodsModel(
    val productName: String? = null,
    val productPrice: String? = null,
    val productOriginalPrice: String? = null,
    val remark: String? = null,
    val paperWork: String? = null,
    val accName: String? = null,
)
