// Replacement of the Tinode SDK's Description, written from this app's calls: a topic's description.
package co.tinode.tinodesdk.model;

public class Description<DP, DR> {
    public DP pub;
    public DR priv;
}
