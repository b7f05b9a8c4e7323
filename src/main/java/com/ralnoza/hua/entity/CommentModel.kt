package com.ralnoza.hua.entity

/**
 * A user comment shown by CommentBannerAdapter; imageRes is the avatar's drawable resource id.
 */
class CommentModel(val commentContent: String = "", val imageRes: Int = 0)
