/*
 * Writes a debug message with its tag to Android's log.
 */
package ai.advance.common.utils;

import android.util.Log;

public class LogUtil {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
