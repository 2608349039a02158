/*
 * Handler that holds an activity only through a WeakReference, so queued messages do not keep it
 * reachable; callers must expect get() to return null.
 */
package com.fenvolix.faxian.fragment;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class GHandler extends Handler {
    WeakReference<Activity> mActivityReference;

    public WeakReference<Activity> getmActivityReference() {
        return mActivityReference;
    }

    public GHandler(Activity activity) {
        mActivityReference = new WeakReference<Activity>(activity);
    }
}
