/*
 * Pairs a numeric id with a class_name string.
 */
package com.zalratix.nest.bean

class SubscribeCategory(var id:Long,var class_name:String)
