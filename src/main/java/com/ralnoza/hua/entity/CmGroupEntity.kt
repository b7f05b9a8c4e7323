package com.ralnoza.hua.entity

/**
 * A group of ExpandableGroupAdapter; children is null for a group without children.
 */
open class CmGroupEntity(val children: ArrayList<*>? = null)
