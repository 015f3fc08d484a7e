/*
 * Declares an empty class with no properties or methods.
 */
package com.zalratix.nest.home.bean

class PolicyDailyResult
