package com.zalratix.nest.message.media;

import java.io.Serializable;

/**
 * The text of the last message that a {@link VLastMsgCard} carries.
 */
public class Ti implements Serializable {
    /**
     * Left null by the empty constructor.
     */
    public String txt;

    public Ti() {
    }

    public Ti(String txt) {
        this.txt = txt;
    }
}
