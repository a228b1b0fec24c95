/*
 * Tests ClipboardTool under Robolectric. Copying puts plain text on the system clipboard and shows
 * a toast with the given message. Reading gives back the copied text, or an empty string when
 * nothing has been copied or the clip is not plain text. Copying stores the clipboard manager in
 * the tool's static field, which the last test then uses directly.
 */
package com.dravorio.clipboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClipboardToolTest {
    private Activity activity;
    private final ClipboardTool tool = new ClipboardTool();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The field is static, so it is reset here so that a manager kept by an earlier test
        // cannot carry into this one.
        ClipboardTool.clipboard = null;
    }

    @Test
    public void copyPutsPlainTextOnTheClipboardAndShowsTheMessage() throws Exception {
        tool.copyTextToClipboard(activity, "Copied", "code-42");

        ClipboardManager system = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", system.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readReturnsTheCopiedTextElseEmpty() throws Exception {
        // Nothing has been copied yet, so the read must give an empty string.
        assertEquals("", tool.getTextFromClipboard());

        tool.copyTextToClipboard(activity, "Copied", "code-42");
        assertEquals("code-42", tool.getTextFromClipboard());

        // An HTML clip still carries the plain text "bold", yet the read must give an empty string
        // for it.
        ClipboardTool.clipboard.setPrimaryClip(ClipData.newHtmlText("html", "bold", "<b>bold</b>"));
        assertEquals("", tool.getTextFromClipboard());
    }
}
