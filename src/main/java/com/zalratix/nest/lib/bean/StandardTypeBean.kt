/*
 * Tree node with a nullable children list; equality is by identity, not fields.
 */
package com.zalratix.nest.lib.bean

import java.util.ArrayList

class StandardTypeBean(
    val id: Long,
    val name: String,
    val children: ArrayList<StandardTypeBean>?
) {
}
