/*
 * One search history entry; name defaults to an empty string.
 */
package com.ralnoza.hua.entity

class SearchHistModel(val name: String = "")
