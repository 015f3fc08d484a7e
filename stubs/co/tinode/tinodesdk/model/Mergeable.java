// Replacement of the Tinode SDK's Mergeable, written from this app's calls: something that takes over the set fields of another, answering how many changed.
package co.tinode.tinodesdk.model;

public interface Mergeable {
    int merge(Mergeable another);
}
