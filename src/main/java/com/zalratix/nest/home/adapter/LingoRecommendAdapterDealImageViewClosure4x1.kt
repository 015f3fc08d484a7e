/*
 * A no-argument callback object whose invoke does nothing at all.
 */
package com.zalratix.nest.home.adapter

internal object LingoRecommendAdapterDealImageViewClosure4x1 : () -> Unit {
    override fun invoke() {

    }
}
