/*
 * Pairs a title with a major and, as a data class, compares by both.
 */
package com.zalratix.nest.login.bean

data class ProfessionBean(var title: String, var major: String)
