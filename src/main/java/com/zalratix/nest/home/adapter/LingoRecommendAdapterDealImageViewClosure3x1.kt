/*
 * A no-argument callback object that does nothing when invoked.
 */
package com.zalratix.nest.home.adapter

internal object LingoRecommendAdapterDealImageViewClosure3x1 : () -> Unit {
    override fun invoke() {

    }
}
