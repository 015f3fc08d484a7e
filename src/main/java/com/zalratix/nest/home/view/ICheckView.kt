/*
 * Declares one callback that receives a non-null CheckUpdateBean and returns nothing.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.bean.CheckUpdateBean

interface ICheckView {
    fun showUpgradeDialog(checkUpdateBean: CheckUpdateBean)
}
