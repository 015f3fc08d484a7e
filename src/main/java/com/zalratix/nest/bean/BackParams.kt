/*
 * Pairs a reload flag with a nullable CallBackParams callback description.
 */
package com.zalratix.nest.bean

class BackParams(var reload: Boolean,var callback: CallBackParams?)
