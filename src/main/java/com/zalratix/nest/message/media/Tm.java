package com.zalratix.nest.message.media;

import java.io.Serializable;
import java.util.Date;

/**
 * The time of the last message that a {@link VLastMsgCard} carries.
 */
public class Tm implements Serializable {
    /**
     * Left null by the empty constructor.
     */
    public Date ts;

    public Tm() {
    }

    public Tm(Date ts) {
        this.ts = ts;
    }
}
