/*
 * Holds one company entry. The one-argument constructor sets id and university to empty strings.
 */
package com.zalratix.nest.login.bean

data class CompanyBean(
    var id: String,
    var company: String,
    var university: String
) {
    constructor(company: String) : this("", company, "")
}
