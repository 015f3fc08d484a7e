/*
 * Declares HotSearchBean as a class with no properties or methods.
 */
package com.zalratix.nest.home.bean

class HotSearchBean
