package com.zalratix.nest.message.media;

import android.graphics.Bitmap;

import co.tinode.tinodesdk.model.Mergeable;
import co.tinode.tinodesdk.model.VCard;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * The public card of a user or topic in the chat: name and photo, with the avatar bitmap rebuilt from the photo.
 */
public class VxCard extends VCard {
    /**
     * Not written to JSON; constructBitmap rebuilds it from the photo.
     */
    @JsonIgnore
    public AvatarPhoto avatar;

    public VxCard() {
        super();
    }

    public VxCard(String fn, byte[] data, String mime) {
        super(fn, data, mime);
        // Built at once, so avatar is ready right after construction when a photo is given.
        constructBitmap();
    }

    @Override
    public VxCard copy() {
        VxCard vc = VxCard.copy(new VxCard(), this);
        // The copy shares the same AvatarPhoto, not a new one.
        vc.avatar = avatar;
        return vc;
    }

    @JsonIgnore
    public Bitmap getBitmap() {
        // Built on first use; with no photo it stays null and each call tries again.
        if (avatar == null) {
            constructBitmap();
        }
        return avatar != null ? avatar.getBitmap() : null;
    }

    /**
     * Rebuilds the avatar from the data of the photo.
     */
    public void constructBitmap() {
        if (photo != null) {
            avatar = new AvatarPhoto(photo.data);
        }
    }

    @JsonIgnore
    @Override
    public int merge(Mergeable vc) {
        // Any other card type merges nothing and reports zero changes.
        if (!(vc instanceof VxCard)) {
            return 0;
        }
        int updated = super.merge(vc);
        VxCard other = (VxCard) vc;
        // A null avatar in the other card keeps ours; a non-null one replaces it and counts as one
        // more change.
        if (other.avatar != null) {
            avatar = other.avatar;
            updated++;
        }
        return updated;
    }
}
