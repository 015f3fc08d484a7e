/*
 * Subclasses the androidx FileProvider, adding no behaviour of its own.
 */
package com.zalratix.nest;

import androidx.core.content.FileProvider;

public class GreenFileProvider extends FileProvider {
}
