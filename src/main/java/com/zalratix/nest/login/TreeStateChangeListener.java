/*
 * Callbacks to expand or collapse the tree row at an adapter position.
 */
package com.zalratix.nest.login;

import com.zalratix.nest.login.bean.TradesBean;

public interface TreeStateChangeListener {

    void onOpen(TradesBean item, int pos);

    void onClose(TradesBean item, int pos);
}
