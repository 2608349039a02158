/*
 * Runs background work on a shared pool of ten threads and hands the result to the main thread.
 * Callers subclass Task, implement onExecute and pass the instance to execute. A pool thread then
 * runs start, which calls onExecute with the constructor parameter and sends any Exception to
 * onError on that same pool thread. Finally it posts onPostResult to the main looper, which
 * happens even after a failure, with a null result.
 */
package com.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步任务帮助类
 */
public class TaskHelper {
    /**
     * 定义一个线程池的大小，线程池可以复用，减少内存的消耗。
     * 此线程池适用于轻型任务。
     */
    private static ExecutorService executorService;
    /**
     * 设定线程池大小为10
     */
    private static final int THREAD_POOL_SIZE = 10;

    static {
        // Created once when the class loads and shared by every execute call; tasks beyond ten
        // running at once wait in the pool's queue.
        executorService = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
    }


    /**
     * 执行任务
     *
     * @param task task
     */
    public static void execute(Task task) {
        executorService.submit(task::start);
    }

    /**
     * 任务基类
     * 已屏蔽异常并将结果直接释放到UI线程中
     */
    public abstract static class Task<D, T> {

        /**
         * Bound to the main looper, so onPostResult runs on the UI thread whichever pool thread
         * finished the task.
         */
        private static final Handler HANDLER_FOR_PUBLISH = new Handler(Looper.getMainLooper());
        private D mParams;

        public Task() {

        }

        public Task(@Nullable D mParams) {
            this.mParams = mParams;
        }

        /**
         * 开始执行该任务
         * 该类方法为内部调用，请不要调用该方法。开始调用，请使用TaskHelper的execute方法。
         */
        private void start() {
            T result = null;
            try {
                result = onExecute(mParams);
            } catch (Exception e) {
                onError(e);
            }
            // Copied into an effectively final local so the lambda can capture it; it stays null
            // when onExecute threw.
            T finalResult = result;
            HANDLER_FOR_PUBLISH.post(() -> onPostResult(finalResult));
        }

        /**
         * 该方法运行在线程池内，不会影响外部线程
         * 不需要添加线程池代码
         *
         * @param params 参数
         * @return result 结果值
         */
        @Nullable
        public abstract T onExecute(@Nullable D params);

        /**
         * 执行异常
         */
        public void onError(Exception e) {

        }

        /**
         * onExecute返回值会带到该方法中
         * 该方法运行在主线程中
         *
         * @param result 返回值
         */
        public void onPostResult(@Nullable T result) {

        }
    }
}
