/*
 * Extends the base VCard with an in-memory AvatarPhoto kept next to the serialized photo, plus the
 * ti and tm fields. Every setter that takes a bitmap or AvatarPhoto also rebuilds photo from the
 * avatar's data and type, so the serialized form follows it. In the other direction,
 * constructBitmap and getBitmap rebuild avatar from photo when it is missing. merge only accepts
 * another VLastMsgCard.
 */
package com.zalratix.nest.message.media;

import android.graphics.Bitmap;

import co.tinode.tinodesdk.model.Mergeable;
import co.tinode.tinodesdk.model.VCard;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class VLastMsgCard extends VCard{
    /**
     * Jackson skips this field, so after deserialization avatar is null until constructBitmap or
     * getBitmap rebuilds it from photo.
     */
    @JsonIgnore
    public AvatarPhoto avatar;
    public Ti ti;
    public Tm tm;

    public VLastMsgCard() {
        super();
    }

    /**
     * 该构造函数，要求传入，bitmap被解码后的data && 原始data的
     * mimeType。
     *
     * @param fn   user's name
     * @param data avatar bitmap data.
     * @param mime MIME type of the data.
     */
    public VLastMsgCard(String fn, byte[] data, String mime) {
        super(fn, data, mime);
        // Fills avatar from the photo just set by super; if photo ends up null, avatar stays null.
        constructBitmap();
    }

    /**
     * 由名字和bitmap构建，bitmap为空时不设置头像。
     */
    public VLastMsgCard(String fn, Bitmap bitmap) {
        this.fn = fn;
        // With a null bitmap, neither avatar nor photo is set, so the card has a name only.
        if (bitmap != null) {
            avatar = new AvatarPhoto(bitmap);
            photo = new Photo(avatar.data, avatar.type);
        }
    }

    @Override
    public VLastMsgCard copy() {
        // The base copy fills the new card's fields, but avatar is assigned separately and the
        // same AvatarPhoto instance is shared by both cards.
        VLastMsgCard vc = VLastMsgCard.copy(new VLastMsgCard(), this);
        vc.avatar = avatar;
        return vc;
    }

    /**
     * 如果本地维护了一个bitmap对象，则优先取这个对象的。
     */
    @JsonIgnore
    public Bitmap getBitmap() {
        if (avatar == null) {
            constructBitmap();
        }
        return avatar != null ? avatar.getBitmap() : null;
    }

    /**
     * 存储app传递进来的bitmap类型的对象。
     */
    @JsonIgnore
    public void setBitmap(Bitmap bitmap) {
        avatar = new AvatarPhoto(bitmap);
        photo = new Photo(avatar.data, avatar.type);
    }

    @JsonIgnore
    public void setAvatar(AvatarPhoto ap) {
        avatar = ap;
        // ap must be non-null, since ap.data is read before anything else.
        photo = new Photo(ap.data, avatar.type);
    }

    /**
     * 由photo中的数据重建AvatarPhoto。
     */
    public void constructBitmap() {
        if (photo != null) {
            avatar = new AvatarPhoto(photo.data);
        }
    }

    @JsonIgnore
    @Override
    public int merge(Mergeable vc) {
        // Any other Mergeable returns 0 without merging even the base fields.
        if (!(vc instanceof VLastMsgCard)) {
            return 0;
        }

        int updated = super.merge(vc);

        VLastMsgCard vicard = (VLastMsgCard) vc;

        // A non-null incoming avatar replaces the local one and adds one to the base count; a null
        // one keeps the current avatar.
        if (vicard.avatar != null) {
            avatar = vicard.avatar;
            updated ++;
        }

        return updated;
    }
}
