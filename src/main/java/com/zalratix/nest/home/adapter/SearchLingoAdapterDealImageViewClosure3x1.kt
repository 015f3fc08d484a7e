/*
 * A no-argument callback whose invoke does nothing.
 */
package com.zalratix.nest.home.adapter

internal object SearchLingoAdapterDealImageViewClosure3x1 : () -> Unit {
    override fun invoke() {

    }

}
