/*
 * Keeps one TCP connection to a fixed host and port and writes '^'-separated text commands over
 * it. Building the singleton starts the thread, whose run opens the socket and schedules
 * heartBeatRunnable on mHandler every 3 seconds. Each tick hands a '1^userid' heartbeat to the
 * thread pool and calls reconnect when sendMsg reports no usable socket. reconnect removes the
 * pending tick, closes and clears mSocket, then connects again and reschedules. sendMessage and
 * login write commands 13 and 4 on the shared socket when it is open, otherwise over a one-off
 * socket. mSocket, writer and sendTime are shared by this thread, pool threads and the handler's
 * thread.
 */
package com.fenvolix.tools.sorket;

import android.os.Handler;

import com.core.utils.LogHelper;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * 用途：socket
 */
public class MySorket extends Thread {
    private final String url = "job.example";
    private final int port = 9091;
    private static MySorket instance;
    private Socket mSocket;
    private PrintWriter writer;

    private static final long HEART_BEAT_RATE = 3 * 1000;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the first getInstance call
     * must come from a thread that has a Looper, such as the main thread, and the heartbeat ticks
     * run there.
     */
    private Handler mHandler = new Handler();
    /**
     * The tick always reposts itself at its end, so the loop keeps going until reconnect removes
     * it; the send itself runs on the pool so the handler's thread never blocks on the network.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            //判断当前时间与最后发送数据的时间 >=3s 那么就需要手动发送一次数据
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                //单线程进行超时发送心跳包
                ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        boolean isSuccess = sendMsg("1" + "^" + H_Util.getUserId());//心跳包的信息 "1^userid"
                        if (!isSuccess) {
                            //如果发送心跳包失败了，那么就需要进行重连
                            reconnect();
                        }
                    }
                });
            }
            //3s后再次检查
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };
    private long sendTime = 0L;    //发送心跳包的时间


    public static MySorket getInstance() {
        if (instance == null) {
            instance = new MySorket();
        }
        return instance;
    }

    public MySorket() {
        // Connecting begins as soon as the instance exists; run connects only once and the thread
        // then ends, while later reconnects run on pool threads.
        start();
    }

    @Override
    public void run() {
        initSocket();
    }


    private void initSocket() {
        LogHelper.e("初始化socket", "初始化socket");
        try {
            mSocket = new Socket(url, port);
            //开始心跳包
            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        } catch (IOException e) {
            e.printStackTrace();
            // The tick is scheduled even after a failed connect: with mSocket still null, the next
            // sendMsg returns false and reconnect tries again, giving a retry roughly every 3
            // seconds.
            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        }
    }

    //发送消息
    private boolean sendMsg(String msg) {
        // False only when there is no open socket to write to; the heartbeat takes false as the
        // signal to reconnect.
        if (mSocket == null || mSocket.isClosed() || mSocket.isOutputShutdown()) {
            return false;
        } else {
            try {
                OutputStream os = mSocket.getOutputStream();
                os.write((msg + "\n").getBytes());
                LogHelper.e("发送心跳包","发送心跳包");
                os.flush();
            } catch (IOException e) {
                e.printStackTrace();

                // A write error schedules a reconnect on the pool instead of reconnecting on the
                // current thread.
                ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        reconnect();
                    }
                });

                sendTime = System.currentTimeMillis();
            }
            return true;
        }
    }

    //释放socket
    private void releaseLastSocket(Socket socket) {
        if (null != socket) {
            try {

                if (!socket.isClosed()) {
                    socket.close();
                }
                // Reached only when close did not throw; after this, sendMsg and the senders see
                // no socket until initSocket assigns a new one.
                mSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Message format is 13^userId^preeid^info^group, with the nickname and a full-width colon put
     * before info when need is true; for example preeid 8, info hi, group 2 and need false give
     * 13^<userId>^8^hi^2.
     */
    public void sendMessage(final int preeid, final String info, final int group, final boolean need) {
        if (mSocket == null || mSocket.isClosed() || mSocket.isOutputShutdown()) {
            ThreadPool.getInstance().handOther(new ThreadPool.ThreadCallBack() {
                @Override
                public void callBack() {
                    try {
                        // Fallback path: a fresh connection carries just this one message and is
                        // closed right after the flush.
                        Socket client = new Socket(url, port);
                        //客户端向服务器端发送写入的字符串
                        writer = new PrintWriter(client.getOutputStream());
                        if (need) {
                            writer.print("13"
                                    + "^" + H_Util.getUserId() + "^" + preeid + "^" + H_Util.getNickName() + "：" + info + "^" + group);
                            LogHelper.e("send...", "send_suceess======close");
                        } else {
                            writer.print("13"
                                    + "^" + H_Util.getUserId() + "^" + preeid + "^" + info + "^" + group);
                        }
                        writer.flush();
                        client.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ThreadPool.getInstance().handOther(new ThreadPool.ThreadCallBack() {
                @Override
                public void callBack() {
                    try {
                        //客户端向服务器端发送写入的字符串
                        writer = new PrintWriter(mSocket.getOutputStream());
                        if (need) {
                            writer.print("13"
                                    + "^" + H_Util.getUserId() + "^" + preeid + "^" + H_Util.getNickName() + "：" + info + "^" + group);
                            LogHelper.e("send...", "send_suceess======");
                        } else {
                            writer.print("13"
                                    + "^" + H_Util.getUserId() + "^" + preeid + "^" + info + "^" + group);
                        }
                        writer.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    //登录socket
    public void login() {
        // Sends 4^userId^123^0, choosing between the shared socket and a one-off connection the
        // same way sendMessage does.
        if (mSocket == null || mSocket.isClosed() || mSocket.isOutputShutdown()) {
            ThreadPool.getInstance().handOther(new ThreadPool.ThreadCallBack() {
                @Override
                public void callBack() {
                    try {
                        Socket client = new Socket(url, port);
                        //客户端向服务器端发送写入的字符串
                        writer = new PrintWriter(client.getOutputStream());
                        writer.print("4"
                                + "^" + H_Util.getUserId() + "^123^0");
                        writer.flush();
                        client.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ThreadPool.getInstance().handOther(new ThreadPool.ThreadCallBack() {
                @Override
                public void callBack() {
                    try {
                        //客户端向服务器端发送写入的字符串
                        writer = new PrintWriter(mSocket.getOutputStream());
                        writer.print("4"
                                + "^" + H_Util.getUserId() + "^123^0");
                        writer.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //重新连接socket
    private void reconnect() {
        //1：暂停发心跳包
        mHandler.removeCallbacks(heartBeatRunnable);
        //2：销毁之前的socket
        releaseLastSocket(mSocket);
        //3： 重连
        initSocket();
    }
}
