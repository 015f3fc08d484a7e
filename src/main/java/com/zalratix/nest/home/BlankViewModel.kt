/*
 * Declares a ViewModel subclass with no state or methods of its own.
 */
package com.zalratix.nest.home

import androidx.lifecycle.ViewModel

class BlankViewModel : ViewModel()
