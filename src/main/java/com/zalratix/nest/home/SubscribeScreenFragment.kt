package com.zalratix.nest.home

const val DATA = "data"
const val SELECTEDDATA ="selected"
