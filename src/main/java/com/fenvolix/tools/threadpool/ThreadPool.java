/*
 * Runs caller-supplied callbacks off the calling thread, sending each kind of work to its own
 * executor. One lazily created instance holds seven executors: four single-thread queues, a cached
 * pool, a three-thread pool and an eight-thread pool. init() creates any executor that is still
 * missing, but each submit method also creates its own executor on first use, so calling init()
 * first is optional. Every submit method wraps the callback in a Runnable and passes it to
 * execute(), so callers get no Future and must deliver results from inside the callback.
 */
package com.fenvolix.tools.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    /**
     * Created by the first getInstance() call and then reused for the life of the class.
     */
    private static ThreadPool instance = null;
    private ExecutorService cachedThreadPool;
    private ExecutorService singleThreadExecutor;
    ExecutorService fixedThreadPool;
    ExecutorService singleThreadExecutorOther;
    ExecutorService singleThreadExecutorImage;
    ExecutorService singleThreadExecutorXiaoxi;
    ExecutorService fixedThreadPool_downImage;

    private ThreadPool() {

    }

    /**
     * Returns the shared instance, creating it only while the field is still null; later calls
     * return that same object.
     */
    public static ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool();
        }
        return instance;
    }

    /**
     * Each executor is created only when its field is null, so repeated calls keep the existing
     * executors and anything already queued on them.
     */
    public void init(){
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        if (cachedThreadPool == null) {
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        if (fixedThreadPool == null) {
            // With three threads, a fourth task submitted while three are running waits in the
            // queue until one finishes.
            fixedThreadPool = Executors.newFixedThreadPool(3);
        }
        if (fixedThreadPool_downImage == null) {
            fixedThreadPool_downImage = Executors.newFixedThreadPool(8);
        }
        if (singleThreadExecutorOther == null) {
            singleThreadExecutorOther = Executors.newSingleThreadExecutor();
        }
        if (singleThreadExecutorImage == null) {
            singleThreadExecutorImage = Executors.newSingleThreadExecutor();
        }
        if (singleThreadExecutorXiaoxi == null) {
            singleThreadExecutorXiaoxi = Executors.newSingleThreadExecutor();
        }
    }

    public void clear(){
    }

    /**
     * Callbacks submitted here run one at a time, in submission order, on the single thread of
     * singleThreadExecutor.
     */
    public void loadImageByMsg(final ThreadCallBack callBack) {
        Runnable command = new Runnable() {
            @Override
            public void run() {
                callBack.callBack();
            }
        };
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        singleThreadExecutor.execute(command);
    }

    public void handData(final ThreadCallBack callBack) {
        // Delegates with an empty action string, which the other overload does not read.
        handData("", callBack);
    }

    /**
     * The cached pool reuses an idle thread or starts a new one when all are busy, so tasks here
     * never wait behind each other.
     */
    public void handData(String action,
         final ThreadCallBack callBack) {
        Runnable command = new Runnable() {
            @Override
            public void run() {
                callBack.callBack();
            }
        };

        if (cachedThreadPool == null) {
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        cachedThreadPool.execute(command);
    }

    public void uploadImage(final ThreadCallBack callBack) {
        Runnable command = new Runnable() {
            @Override
            public void run() {
                callBack.callBack();
            }
        };
        if (fixedThreadPool == null) {
            fixedThreadPool = Executors.newFixedThreadPool(3);
        }
        fixedThreadPool.execute(command);
    }

    /**
     * handOther, handImage and handMessage each have their own single-thread executor: tasks
     * within one are run in order, but a slow task on one does not delay the other two.
     */
    public void handOther(final ThreadCallBack callBack) {
        Runnable command = new Runnable() {
            @Override
            public void run() {
                callBack.callBack();
            }
        };
        if (singleThreadExecutorOther == null) {
            singleThreadExecutorOther = Executors.newSingleThreadExecutor();
        }
        singleThreadExecutorOther.execute(command);
    }

    public void handImage(final ThreadCallBack callBack) {
        Runnable command = new Runnable() {
            @Override
            public void run() {
                callBack.callBack();
            }
        };
        if (singleThreadExecutorImage == null) {
            singleThreadExecutorImage = Executors.newSingleThreadExecutor();
        }
        singleThreadExecutorImage.execute(command);
    }

    public void handMessage(final ThreadCallBack callBack) {
        Runnable command = new Runnable() {
            @Override
            public void run() {
                callBack.callBack();
            }
        };
        if (singleThreadExecutorXiaoxi == null) {
            singleThreadExecutorXiaoxi = Executors.newSingleThreadExecutor();
        }
        singleThreadExecutorXiaoxi.execute(command);
    }

    /**
     * Runs on the eight-thread pool, so up to eight download callbacks run together and a ninth
     * waits.
     */
    public void downLoadImage(final ThreadCallBack callBack) {
        Runnable command = new Runnable() {
            @Override
            public void run() {
                callBack.callBack();
            }
        };
        if (fixedThreadPool_downImage == null) {
            fixedThreadPool_downImage = Executors.newFixedThreadPool(8);
        }
        fixedThreadPool_downImage.execute(command);
    }

    /**
     * The unit of work for every submit method; callBack() runs on a pool thread, never on the
     * caller's thread.
     */
    public interface ThreadCallBack {
        void callBack();
    }
}
