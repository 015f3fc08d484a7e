// Replacement of the Tinode SDK's Subscription, written from this app's calls: one user's subscription to one topic, as listed on the me topic.
package co.tinode.tinodesdk.model;

import java.util.Date;

public class Subscription<SP, SR> {
    public String user;
    public String topic;
    public SP pub;
    public SR priv;
    public Date updated;
    public Date deleted;
    public int seq;

    public Subscription() {}

    public Subscription(String user, String topic) {
        this.user = user;
        this.topic = topic;
        this.updated = new Date();
    }

    /** The topic name, or the user id where there is no topic. */
    public String getUnique() {
        return topic != null ? topic : user;
    }
}
