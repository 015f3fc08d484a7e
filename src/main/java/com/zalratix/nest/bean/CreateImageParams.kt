/*
 * Pairs an image string with optional CreateImageBean generation parameters.
 */
package com.zalratix.nest.bean

data class CreateImageParams(var image: String, var params: CreateImageBean?)
