/*
 * A single callback that passes a QABean and its adapter position when a collect action is
 * handled.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.lib.bean.QABean

interface IDealCollect {

    fun dealCollect(item: QABean, adapterPosition: Int)
}
