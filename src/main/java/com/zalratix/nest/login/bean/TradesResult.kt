/*
 * Wraps the top-level TradesBean list, and each item may carry children.
 */
package com.zalratix.nest.login.bean

import java.util.ArrayList

class TradesResult (
    var list:ArrayList<TradesBean>
)
