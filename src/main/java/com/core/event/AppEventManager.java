/*
 * Process-wide publish/subscribe hub: receivers register, and postMessage hands a message to every
 * receiver that is still reachable. Delivery happens either at once on the calling thread or
 * queued on the main looper. The list holds weak references, so registering does not keep a
 * receiver alive. register, unregister and the snapshot copy all share the class lock.
 */
package com.core.event;

import android.os.Handler;
import android.os.Looper;

import com.core.utils.LogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppEventManager {
    /**
     * 全局广播事件
     */

    private final static List<WeakReference<AppEventReceiver>> receiverList = new ArrayList<>();

    /**
     * Bound to the main looper, so queued deliveries run on the UI thread whatever thread posts
     * them.
     */
    private final static Handler uiPostHandler = new Handler(Looper.getMainLooper());

    /**
     * Duplicates are not checked: registering the same receiver twice delivers each message twice,
     * and one unregister removes both entries.
     */
    public static synchronized void register(AppEventReceiver receiver) {
        receiverList.add(new WeakReference<>(receiver));
    }

    public static synchronized void unregister(AppEventReceiver receiver) {
        Iterator<WeakReference<AppEventReceiver>> iterator = receiverList.iterator();
        while (iterator.hasNext()) {
            WeakReference<AppEventReceiver> next = iterator.next();
            AppEventReceiver valid = next.get();
            if (valid == null || valid == receiver) {
                /* 将已失效的对象和本次需要注销的接收器一同移除 */
                iterator.remove();
            }
        }
    }

    /**
     * Delivers synchronously on the caller's thread, so receivers may run off the main thread.
     */
    public static void postMessage(AppEventMessage message) {
        postMessage(message, false);
    }

    /* 确保在UI线程调用消息(会造成一定延迟) */
    public static void postMessageOnUiThread(AppEventMessage message) {
        postMessage(message, true);
    }

    /**
     * Iterates a copy of the shared list taken under the lock, so receivers may register or
     * unregister during a synchronous dispatch.
     */
    private static void postMessage(AppEventMessage message, boolean onUiThread) {
        // Logs every posted message, even when no receiver is registered.
        LogHelper.w("全局消息", message, 1);
        List<WeakReference<AppEventReceiver>> snapshot;
        synchronized (AppEventManager.class) {
            snapshot = new ArrayList<>(receiverList);
        }
        for (WeakReference<AppEventReceiver> receiverWeakReference : snapshot) {
            // A receiver collected since registering reads as null and is skipped; its entry stays
            // until some unregister call prunes it.
            AppEventReceiver receiver = receiverWeakReference.get();
            if (receiver != null) {
                if (onUiThread) {
                    // The lambda holds the receiver strongly, so it stays reachable until the
                    // queued delivery runs.
                    uiPostHandler.post(() -> receiver.onReceiveMessage(message));
                } else {
                    receiver.onReceiveMessage(message);
                }
            }
        }
    }
}
