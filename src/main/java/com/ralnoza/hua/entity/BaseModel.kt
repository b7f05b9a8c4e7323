package com.ralnoza.hua.entity

/** The app server's reply: {code, msg, data}. */
class BaseModel<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
