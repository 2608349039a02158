/*
 * Handler base that holds its owner only weakly, so queued messages do not keep the owner alive.
 */
package com.fenvolix.tools;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class UIHandler<T> extends Handler {
    private WeakReference<T> weakReference;
     public UIHandler(T cls){
         weakReference = new WeakReference<>(cls);
     }

    public T getWeakReference() {
        // Returns null after the owner has been garbage collected.
        return weakReference != null ? weakReference.get() : null;
    }
}
