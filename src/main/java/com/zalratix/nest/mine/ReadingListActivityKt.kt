/*
 * Declares the route tag each reading-list page receives as its Const.FROM_ROUTE argument.
 */
package com.zalratix.nest.mine

const val readFromRoute = "fromRoute"
