package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's agent, which no registry here serves: it logs each page that
 * resumes and pauses, and the time spent on it, instead of reporting them.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static long resumedAt;

    public static void onResume(Context context) {
        resumedAt = SystemClock.elapsedRealtime();
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName() + " after "
                + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
    }
}
