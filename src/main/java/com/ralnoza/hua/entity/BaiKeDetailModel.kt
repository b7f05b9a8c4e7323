/*
 * Detail of an encyclopedia entry; every field may be null.
 */
package com.ralnoza.hua.entity

class BaiKeDetailModel(
    val title: String? = null,
    val content: String? = null,
    val url: String? = null,
    val type: String? = null
)
