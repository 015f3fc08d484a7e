package com.zalratix.nest.lib

private const val ID_PARAM1 = "id_param"
