/*
 * Sends short text frames to the message server over one reused socket. Every send, and release,
 * runs on a single background thread. Frames therefore go out in call order, and only that thread
 * touches the socket field. A failed send closes the socket, and the next send opens a new one.
 */
package com.fenvolix.tools.sorket;

import com.core.utils.LogHelper;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 新消息提醒的短连接：评论、点赞、分享等之后告诉服务器给对方推一条提醒(对方的推送长连接收到后刷新角标)。
 * 协议同推送长连接，文本 "命令^字段..."：2^我的id^对方id 提醒对方，3^我的id 退出登录。
 */
public class MessageSorketManager {
    private static final int PORT = 9091;
    private static MessageSorketManager instance;
    /**
     * A single thread keeps frames in order and keeps socket access on one thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Socket socket;

    public static synchronized MessageSorketManager getInstance() {
        if (instance == null) {
            instance = new MessageSorketManager();
        }
        return instance;
    }

    private MessageSorketManager() {
    }

    /** 提醒 userId 有新消息；给自己的不发 */
    public void sendNewM(String userId) {
        // Empty ids and the current user's own id are skipped.
        if (userId == null || userId.isEmpty() || userId.equals(H_Util.getUserId())) {
            return;
        }
        send("2^" + H_Util.getUserId() + "^" + userId);
    }

    /** 提醒多个人，id 用逗号隔开 */
    public void sendToShareMore(String userIds) {
        if (userIds == null) {
            return;
        }
        // An input such as "a, b,,me" sends to a and b only; sendNewM drops the blank entry and
        // the user's own id.
        for (String id : userIds.split(",")) {
            sendNewM(id.trim());
        }
    }

    /** 退出登录，服务器不再给这个帐号推送 */
    public void sendExit(String userId) {
        // userId is not checked, so a null produces the frame 3^null.
        send("3^" + userId);
    }

    public void release() {
        // Closing goes through the executor, so it runs after the frames already queued.
        executor.execute(this::close);
    }

    private void send(final String frame) {
        executor.execute(() -> {
            try {
                // The socket opens lazily, and reconnects here after a failure or a release.
                if (socket == null || socket.isClosed()) {
                    socket = new Socket(Contentbean.URL_MESSSAGE_SORKET, PORT);
                }
                OutputStream os = socket.getOutputStream();
                os.write(frame.getBytes(StandardCharsets.UTF_8));
                os.flush();
                // 两条之间留一点间隔，服务器按一次读到的内容算一条
                Thread.sleep(50);
            } catch (Exception e) {
                LogHelper.e("MessageSorket", "send failed " + e);
                // Discards the broken socket; the frame that failed is not retried.
                close();
            }
        });
    }

    private void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }
}
