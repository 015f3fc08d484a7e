// Replacement of the Tinode SDK's ComTopic, written from this app's calls: a p2p or group conversation topic
// (all its behaviour is Topic's).
package co.tinode.tinodesdk;

import co.tinode.tinodesdk.model.PrivateType;

public class ComTopic<DP> extends Topic<DP, PrivateType, DP, PrivateType> {
    public ComTopic(Tinode tinode, String name, Listener<DP, PrivateType, DP, PrivateType> listener) {
        super(tinode, name, listener);
    }
}
