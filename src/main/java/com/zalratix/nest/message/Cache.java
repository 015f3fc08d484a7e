package com.zalratix.nest.message;

import co.tinode.tinodesdk.Tinode;

/**
 * Holds the app's one Tinode object: every chat screen and login talks to the chat server through it.
 * invalidate() drops it on logout, so the next user starts with a fresh one.
 */
public class Cache {
    private static Tinode sTinode;

    /**
     * Synchronized so concurrent first calls create one instance. After invalidate the next call
     * builds a new one.
     */
    public static synchronized Tinode getTinode() {
        if (sTinode == null) {
            sTinode = new Tinode();
        }
        return sTinode;
    }

    public static synchronized void invalidate() {
        sTinode = null;
    }
}
