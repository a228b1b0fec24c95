/*
 * Puts text on the system clipboard and shows a short toast, then reads plain text back from it;
 * the read depends on the clipboard manager that a copy call stores in a static field.
 */
package com.dravorio.clipboard;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class ClipboardTool {
    /**
     * Static, so one copy call on any instance enables reads on every instance.
     */
    public static ClipboardManager clipboard;

    public void copyTextToClipboard(Context context, String message, String text) throws Exception {
        Log.d("ClipboardTool", "copyTextToClipboard");
        // The toast below needs a Looper on the calling thread.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public String getTextFromClipboard() {
        String text = "";
        // Returns an empty string when nothing was copied yet or the clip is not plain text.
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                // Only the first item of a multi-item clip is read.
                text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            }
        }
        return text;
    }
}
