/*
 * Writes error and debug log lines with the calling method and that method's caller appended, when
 * DEBUG is set or Android's log level for the tag allows that level.
 */
package com.fennelin.theme.graphic.util.debug;

import android.util.Log;

import java.util.Locale;

public final class LogUtils
{
    public static boolean  DEBUG = false;

    public static void e(final String tag, Object msg)
    {
    		// With DEBUG on, the per-tag level check is skipped, so every message is written.
    		if (LogUtils.DEBUG || Log.isLoggable(tag, Log.ERROR)) {
    		    Log.e(tag, msg.toString() + " " + getStackInfo(new Throwable().getStackTrace()));
        }
    }

    public static void d(final String tag, Object msg)
    {
    		if (LogUtils.DEBUG || Log.isLoggable(tag, Log.DEBUG)) {
    		    Log.d(tag, msg.toString() + " " + getStackInfo(new Throwable().getStackTrace()));
        }
    }

    private static String getStackInfo(StackTraceElement[] traces)
    {
        String stack = "";
        try {

            // With fewer than two frames there is no caller to name, so the suffix is empty.
            if (traces.length < 2) {
                return stack;
            }

            // The Throwable is created inside e/d, so traces[1] is their caller and traces[2] is
            // that caller's caller. The file name "Foo.java" is shown as "Foo", or the class name
            // where the frame has no file name.
            String currentClass = traces[1].getFileName() != null ? traces[1].getFileName().split("\\.")[0] : traces[1].getClassName();
            String currentFunction = traces[1].getMethodName();
            int currentLine = traces[1].getLineNumber();

            String callClass = null;
            String callFunction = null;
            int callLine = -1;
            if (traces[2] != null  ) {
                callClass = traces[2].getFileName() != null ? traces[2].getFileName().split("\\.")[0] : traces[2].getClassName();
                callFunction = traces[2].getMethodName();
                callLine = traces[2].getLineNumber();
            }
            // The caller comes first, giving for example "[MainActivity.onClick-42 =>
            // Loader.load-17]".
            stack = String.format(Locale.getDefault(), "[%s.%s-%d => %s.%s-%d]", callClass, callFunction, callLine, currentClass, currentFunction, currentLine);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stack;
    }
}
