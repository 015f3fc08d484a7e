/*
 * Mirrors one chat user per call into the Android contacts provider as a raw contact under the
 * given account, keyed by the user id in SOURCE_ID. processContact looks up an existing raw
 * contact for that account and id, then queues a delete, an update of the display name, or an
 * insert of a raw contact plus its name row. The operations go into a batch supplied by the
 * caller, who applies it, or into a local list that is applied at once. When isSyncContext is set,
 * every URI carries the sync-adapter flag.
 */
package com.zalratix.nest.account;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;

import com.zalratix.nest.message.media.VxCard;

import java.util.ArrayList;

/**
 * Writes the chat's p2p contacts into the Android address book, one raw contact per user under the chat
 * account, its source id being the user's id.
 */
public class ContactsManager {

    /**
     * Adds, renames or (when deleted) removes the raw contact of user uid. The operations go into batch when one
     * is given, else they are applied at once.
     */
    public static void processContact(Context context, ContentResolver resolver, Account account, VxCard pub,
                                      String[] tags, String uid, boolean deleted,
                                      ArrayList<ContentProviderOperation> batch, boolean isSyncContext) {
        // A null account or uid makes the call a no-op.
        if (account == null || uid == null) {
            return;
        }
        ArrayList<ContentProviderOperation> ops = batch != null ? batch : new ArrayList<>();
        // lookupRawContact returns 0 when no row matches, so a value above 0 marks an existing
        // contact.
        long rawId = lookupRawContact(resolver, account, uid);
        Uri rawUri = syncUri(RawContacts.CONTENT_URI, isSyncContext);
        if (deleted) {
            // Deleting a user who has no contact queues nothing.
            if (rawId > 0) {
                ops.add(ContentProviderOperation.newDelete(rawUri)
                        .withSelection(RawContacts._ID + "=?", new String[]{String.valueOf(rawId)}).build());
            }
        } else {
            // The name falls back to the uid when there is no card or the card has no fn.
            String name = pub != null && pub.fn != null ? pub.fn : uid;
            Uri dataUri = syncUri(ContactsContract.Data.CONTENT_URI, isSyncContext);
            if (rawId > 0) {
                // Only the StructuredName row of that raw contact is rewritten; other data rows
                // stay as they are.
                ops.add(ContentProviderOperation.newUpdate(dataUri)
                        .withSelection(ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                                new String[]{String.valueOf(rawId), StructuredName.CONTENT_ITEM_TYPE})
                        .withValue(StructuredName.DISPLAY_NAME, name).build());
            } else {
                // back is the index the raw-contact insert will take in ops, even when a shared
                // batch already holds entries. With 4 earlier entries, back is 4, and the name
                // row's RAW_CONTACT_ID resolves to the id of the new raw contact.
                int back = ops.size();
                ContentValues raw = new ContentValues();
                raw.put(RawContacts.ACCOUNT_NAME, account.name);
                raw.put(RawContacts.ACCOUNT_TYPE, account.type);
                raw.put(RawContacts.SOURCE_ID, uid);
                ops.add(ContentProviderOperation.newInsert(rawUri).withValues(raw).build());
                ops.add(ContentProviderOperation.newInsert(dataUri)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, back)
                        .withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(StructuredName.DISPLAY_NAME, name).build());
            }
        }
        // When a batch is passed in, nothing is applied here, and an empty list is skipped.
        if (batch == null && !ops.isEmpty()) {
            try {
                resolver.applyBatch(ContactsContract.AUTHORITY, ops);
            } catch (Exception e) {
                // A failure is only logged, and the caller gets no signal.
                android.util.Log.e("ContactsManager", "failed to write contact " + uid, e);
            }
        }
    }

    private static long lookupRawContact(ContentResolver resolver, Account account, String uid) {
        // try-with-resources closes the cursor, and a null cursor from the query is handled below.
        try (Cursor c = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID},
                RawContacts.ACCOUNT_TYPE + "=? AND " + RawContacts.ACCOUNT_NAME + "=? AND " + RawContacts.SOURCE_ID + "=?",
                new String[]{account.type, account.name, uid}, null)) {
            if (c != null && c.moveToFirst()) {
                // If several raw contacts match, only the first is used.
                return c.getLong(0);
            }
        }
        return 0;
    }

    private static Uri syncUri(Uri uri, boolean isSyncContext) {
        // With CALLER_IS_SYNCADAPTER=true, the provider treats the change as coming from a sync
        // adapter and does not mark the rows dirty for upload.
        return isSyncContext
                ? uri.buildUpon().appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build()
                : uri;
    }
}
