/*
 * Wraps the top-level EffectBean nodes; each node holds its own children.
 */
package com.zalratix.nest.lib.bean

data class  EffectResult (val list:ArrayList<EffectBean>)
