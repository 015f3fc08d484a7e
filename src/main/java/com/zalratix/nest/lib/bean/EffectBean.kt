/*
 * Tree node: each EffectBean has an id, a type string and child nodes.
 */
package com.zalratix.nest.lib.bean

class  EffectBean (val id:Long, val type:String,val children:ArrayList<EffectBean>)
