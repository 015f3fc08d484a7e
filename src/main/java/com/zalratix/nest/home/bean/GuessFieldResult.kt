/*
 * Wraps a list of GuessFieldBean entries together with a total count.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

data class GuessFieldResult(var list: ArrayList<GuessFieldBean>,
                            var total: Int)
