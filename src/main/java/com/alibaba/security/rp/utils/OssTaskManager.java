/*
 * Keeps a process-wide registry of OSS async tasks by string key, so they can be looked up, listed
 * or dropped later. Every access to the map is guarded by a lock on the map itself.
 */
package com.alibaba.security.rp.utils;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** OssTask管理类 */
public class OssTaskManager {
    private static OssTaskManager instance;

    private HashMap<String, OSSAsyncTask> tasks = new HashMap<String, OSSAsyncTask>();

    private OssTaskManager() {}

    /**
     * 获取oss task管理器实例
     */
    public static OssTaskManager getInstance() {
        if (instance == null) {
            instance = new OssTaskManager();
        }
        return instance;
    }
    /**
     * 添加oss task
     */
    public void putTask(String key, OSSAsyncTask task) {
        synchronized (tasks) {
            // A null key or null task is ignored, and an existing key has its task replaced.
            if (key != null && task != null) {
                tasks.put(key, task);
            }
        }
    }
    /**
     * 通过key来获取对应的oss task
     */
    public OSSAsyncTask getTask(String key) {
        synchronized (tasks) {
            if (tasks.containsKey(key)) {
                return tasks.get(key);
            }
            return null;
        }
    }
    /**
     * 获取所有的task列表
     */
    public Set<Map.Entry<String, OSSAsyncTask>> getAllTasks() {
        synchronized (tasks) {
            // Returns the map's live entry view, not a copy, so the lock covers only obtaining it;
            // later puts, removes or a clear show through it.
            return tasks.entrySet();
        }
    }
    /**
     * 移除对应key的oss task
     */
    public void removeTask(String key) {
        synchronized (tasks) {
            if (tasks.containsKey(key)) {
                tasks.remove(key);
            }
        }
    }
    /**
     * 清空oss task的列表
     */
    public void clear() {
        synchronized (tasks) {
            tasks.clear();
        }
    }
}
