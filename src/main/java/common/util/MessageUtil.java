/*
 * Static helpers with no state: Log calls under one tag, short toasts, resource identifier look-up
 * by name, and an MD5 hex digest.
 */
package common.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Logging, toasts, resource look-ups and the translation signature used across the app.
 */
public class MessageUtil {

    public static final String TAG = "blessings";

    public static void log(String text) {
        Log.d(TAG, text);
    }

    public static void logError(String text) {
        Log.e(TAG, text);
    }

    /** The blessing as stored: trimmed, and "" for null. */
    public static String process(String text) {
        return text == null ? "" : text.trim();
    }

    /** The id of a resource in the app's package, by type and name; 0 when there is none. */
    public static int getResourceId(Context context, String type, String name) {
        // Looks the resource up by name at run time. For example, type "drawable" with a name that
        // has no such resource gives 0, so callers must check the result before using it.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showToast, since an Activity is a Context.
     */
    public static void show(Activity activity, String text) {
        showToast(activity, text);
    }

    /** MD5 of the UTF-8 text in lower-case hex, the translation service's signature. */
    public static String sign(String text) {
        try {
            // MD5 always gives 16 bytes, so the hex string is always 32 characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The %x conversion treats a byte as unsigned, so -1 becomes "ff" and 10 becomes
                // "0a". The 02 pads each byte to two digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
