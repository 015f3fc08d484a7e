/*
 * Declares an empty CompanyConditionAdapter class with no members or behaviour.
 */
package com.zalratix.nest.home.adapter

class CompanyConditionAdapter
