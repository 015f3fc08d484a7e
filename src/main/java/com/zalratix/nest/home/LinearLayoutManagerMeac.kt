/*
 * A LinearLayoutManager subclass that adds no behaviour of its own.
 */
package com.zalratix.nest.home

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class LinearLayoutManagerMeac(context: Context) : LinearLayoutManager(context)
