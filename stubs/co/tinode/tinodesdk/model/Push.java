// Replacement of the Tinode SDK's Push, written from this app's calls: this app's fork-only push notice, posted on EventBus; `sub_type` says what it is about.
package co.tinode.tinodesdk.model;

public class Push {
    public String sub_type;
}
