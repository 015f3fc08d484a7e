/*
 * Types digits into an EditText one at a time at the cursor, with PhoneTextWatcher attached, and
 * checks the text, cursor and validity after each group, then after a deletion in the middle.
 */
package com.zalratix.nest.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The login phone field shows the number as 3-4-4 digits while it is typed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneTextWatcherTest {

    @Test
    public void formatsPhoneNumberAsTyped() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        PhoneTextWatcher watcher = new PhoneTextWatcher(editText);
        editText.addTextChangedListener(watcher);
        boolean[] valid = new boolean[1];
        // The callback stores the latest validity in a one-element array, because the lambda
        // cannot assign a local variable.
        watcher.setTextChangedCallback((s, isValid) -> valid[0] = isValid);

        for (char c : "1381234".toCharArray()) {
            // Each digit is inserted at the cursor, as typing would, so the watcher runs once per
            // character.
            editText.getText().insert(editText.getSelectionEnd(), String.valueOf(c));
        }
        // Seven digits give groups of 3 and 4, with a space after the third.
        assertEquals("138 1234", editText.getText().toString());
        assertFalse(valid[0]);

        for (char c : "56789".toCharArray()) {
            editText.getText().insert(editText.getSelectionEnd(), String.valueOf(c));
        }
        assertEquals("138 1234 5678", editText.getText().toString());
        // Eleven digits and two spaces give 13 characters, and the cursor stays at the end.
        assertEquals(13, editText.getSelectionEnd());
        assertTrue(valid[0]);

        // backspace on the digit before the second space: the rest moves up, the cursor stays there
        editText.setSelection(8);
        editText.getText().delete(7, 8);
        // Deleting the 4 at index 7 leaves the digits 1381235678, which regroup as 138, 1235 and
        // 678.
        assertEquals("138 1235 678", editText.getText().toString());
        assertEquals(7, editText.getSelectionEnd());
    }
}
