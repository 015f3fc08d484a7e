/*
 * Read-only holder of one record's text fields plus a Long id; it has no methods, and as a plain
 * class rather than a data class it compares by identity.
 */
package com.zalratix.nest.lib.bean

/**
 * Only document_department and document_year are nullable; every other String is declared
 * non-null, so Kotlin code constructing this must supply each one.
 */
class TechnologBean(
    val apply_scope: String,
    val apply_status_and_prospect: String,
    val case: String,
    val document_department: String?,
    val document_name_original: String,
    val document_year: String?,
    val first_classification_original: String,
    val future_co_2_reduction: String,
    val future_energy_conservation: String,
    val future_popularize_ratio: String,
    val future_project_investment: String,
    val future_water_conservation: String,
    val id: Long,
    val industry_original: String,
    val original_link: String,
    val popularize_ratio: String,
    val process: String,
    val project_condition: String,
    val project_emission_reduction: String,
    val project_energy_conservation: String,
    val project_investment: String,
    val project_scale: String,
    val second_classification_original: String,
    val tech_characteristics: String,
    val tech_detail: String,
    val tech_indicator: String,
    val tech_name: String,
    val tech_organization: String
) {
}
