/*
 * A no-argument callback whose invoke does nothing.
 */
package com.zalratix.nest.home.adapter

internal object SearchLingoAdapterDealImageViewClosure4x1 : () -> Unit {
    override fun invoke() {

    }

}
