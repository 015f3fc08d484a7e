/*
 * Declares one callback for an implementing view: setFeedbackSuccess.
 */
package com.zalratix.nest.home.view;

public interface IAddFeedbackView {
    void setFeedbackSuccess();
}
