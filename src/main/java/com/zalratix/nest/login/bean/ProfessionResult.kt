/*
 * Wraps a mutable list of ProfessionBean entries. It is a plain class, so it has no generated
 * equality or copy.
 */
package com.zalratix.nest.login.bean

class ProfessionResult(var list: ArrayList<ProfessionBean>)
