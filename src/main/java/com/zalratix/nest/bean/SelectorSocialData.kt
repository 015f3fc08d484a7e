/*
 * Pairs a name string with a url string, compared by value.
 */
package com.zalratix.nest.bean

data class SelectorSocialData(var name:String,var url:String)
