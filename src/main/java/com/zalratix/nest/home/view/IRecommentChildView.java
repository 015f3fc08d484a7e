/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.zalratix.nest.home.view;

public interface IRecommentChildView {
}
