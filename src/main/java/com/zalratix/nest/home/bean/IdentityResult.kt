/*
 * Wraps the list of IdentityBean entries as one result object.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

data class IdentityResult(var list: ArrayList<IdentityBean>)
