package com.ralnoza.hua.entity

/**
 * One recognition type of the camera's type strip; the placeholders at its ends have an empty name and type -1.
 */
class CameraItem(val name: String?, val type: Int?, var select: Boolean = false)
