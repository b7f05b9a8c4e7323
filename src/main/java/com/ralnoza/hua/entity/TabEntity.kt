package com.ralnoza.hua.entity

import com.flyco.tablayout.listener.CustomTabEntity

/** A text-only tab of a flyco CommonTabLayout. */
class TabEntity(val title: String) : CustomTabEntity {
    override fun getTabTitle() = title

    override fun getTabSelectedIcon() = 0

    override fun getTabUnselectedIcon() = 0
}
