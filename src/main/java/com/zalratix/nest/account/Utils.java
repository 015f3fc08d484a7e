package com.zalratix.nest.account;

import android.accounts.Account;
import android.accounts.AccountManager;

/**
 * The Android account under which the chat user's token is kept and the chat contacts are written to the
 * address book: one account of ACCOUNT_TYPE per chat user, named by the user's id.
 */
public class Utils {
    public static final String ACCOUNT_TYPE = "com.zalratix.nest";
    public static final String TOKEN_TYPE = "com.zalratix.nest.token";
    public static final String TOKEN_EXPIRATION_TIME = "token_expires";

    /**
     * The name is the uid and the type is ACCOUNT_TYPE, which are the two fields getSavedAccount
     * matches on.
     */
    public static Account createAccount(String uid) {
        return new Account(uid, ACCOUNT_TYPE);
    }

    /** The saved account of that user, or null. */
    public static Account getSavedAccount(AccountManager accountManager, String uid) {
        if (uid == null) {
            return null;
        }
        for (Account acc : accountManager.getAccountsByType(ACCOUNT_TYPE)) {
            // Only the name is compared, and the first match is returned.
            if (uid.equals(acc.name)) {
                return acc;
            }
        }
        return null;
    }
}
