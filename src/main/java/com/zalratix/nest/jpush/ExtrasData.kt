package com.zalratix.nest.jpush

/**
 * id is nullable, so a type can arrive without a matching id.
 */
data class ExtrasData(val type: String, val id: String?)

/**
 *type 类型
 * id 类型对应的id
 * */
