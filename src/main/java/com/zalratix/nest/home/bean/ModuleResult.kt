/*
 * Groups ModuleBean records into two lists, configured and un_configured, neither of which is
 * nullable.
 */
package com.zalratix.nest.home.bean

data class ModuleResult(
    val configured: List<ModuleBean>,
    val un_configured: List<ModuleBean>,
)
