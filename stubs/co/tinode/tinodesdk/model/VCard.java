// Replacement of the Tinode SDK's VCard, written from this app's calls: a user's or topic's public card: full name and photo.
package co.tinode.tinodesdk.model;

import java.io.Serializable;

public class VCard implements Serializable, Mergeable {
    public String fn;
    public Photo photo;

    public VCard() {}

    public VCard(String fn, byte[] avatar, String mime) {
        this.fn = fn;
        if (avatar != null) {
            photo = new Photo(avatar, mime);
        }
    }

    /** Copies src's fields into dst and returns dst. */
    public static <T extends VCard> T copy(T dst, VCard src) {
        dst.fn = src.fn;
        dst.photo = src.photo != null ? src.photo.copy() : null;
        return dst;
    }

    public VCard copy() {
        return copy(new VCard(), this);
    }

    @Override
    public int merge(Mergeable another) {
        if (!(another instanceof VCard)) {
            return 0;
        }
        VCard vc = (VCard) another;
        int changed = 0;
        if (vc.fn != null) {
            fn = vc.fn;
            changed++;
        }
        if (vc.photo != null) {
            photo = vc.photo.copy();
            changed++;
        }
        return changed;
    }

    public static class Photo implements Serializable {
        public byte[] data;
        public String type;

        public Photo(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }

        public Photo copy() {
            return new Photo(data, type);
        }
    }
}
