/*
 * Carries one status code, which is 0 when none is given.
 */
package com.zalratix.nest.trad.bean

class SwitchDealResult(
    var status:Int=0
)
