/*
 * An encyclopedia entry. It is Serializable so it can go in a Bundle, and only dataId is never
 * null.
 */
package com.ralnoza.hua.entity

import java.io.Serializable

class BaikeModel(
    val dataId: String = "",
    val name: String? = null,
    val academicName: String? = null,
    val plantType: String? = null,
    val heat: String? = null,
    val url: String? = null
) : Serializable
