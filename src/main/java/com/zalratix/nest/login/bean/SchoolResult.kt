/*
 * Wraps a mutable list of CompanyBean entries as one result object.
 */
package com.zalratix.nest.login.bean

import java.util.ArrayList

class SchoolResult (
    var list:ArrayList<CompanyBean>
)
