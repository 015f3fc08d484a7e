// Replacement of the Tinode SDK's Credential, written from this app's calls: a validated credential of the user.
package co.tinode.tinodesdk.model;

public class Credential {
    public String meth;
    public String val;
    public boolean done;
}
