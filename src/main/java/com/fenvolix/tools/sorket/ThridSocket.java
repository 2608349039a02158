/*
 * Keeps one TCP connection to a fixed gateway host and port on a background thread, passes each
 * block of text it reads to a callback, and writes caret-separated command strings for heartbeats,
 * login, push notices and chat messages. initSocket must run before start(); otherwise run finds
 * no socket or stream and the thread ends at once. The read loop ends on end of stream, on a read
 * error, or after release clears the flags, and then closes the stream and socket and sets both
 * fields to null. When the shared socket is not open, login, sendIOSPush and sendMessage each open
 * a short-lived socket for a single write and close it. The socket field and the flags are read by
 * both the reader thread and the sending threads.
 */
package com.fenvolix.tools.sorket;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.core.utils.LogHelper;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.sp.ConfigurationSp;
import com.brivazo.tt.imservice.entity.NoteMessage;
import com.brivazo.tt.imservice.entity.VCMessage;
import com.brivazo.tt.imservice.entity.VideoChatMessage;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Extends Thread so that the blocking read loop runs on its own thread while the send methods are
 * called from other threads.
 */
public class ThridSocket extends Thread {
    /**
     * The same host and port serve the long-lived connection and every one-off connection opened
     * by the send methods.
     */
    private final String socktUrl = "im-gateway.example";// 地址
    private final int socketPort = 9091;// 端口
    /**
     * Volatile so that release, called on another thread, sees the socket the reader uses; the
     * reader sets it to null after closing it, which sends later writes down the one-off socket
     * path.
     */
    private volatile Socket mSocket;

    /**
     * Set by initSocket, and read, closed and set to null by the reader when its loop ends.
     */
    private InputStream inputStream;
    /**
     * Controls the read loop; release or the reader itself clears it, and each successful
     * initSocket sets it back to true.
     */
    private volatile boolean isRunning = true;
    /**
     * Cleared only by release and never set back to true in this class, so once released, any
     * later read loop on this instance exits at its first check.
     */
    private volatile boolean isStart = true;
    /**
     * Receives each decoded block of text; when it is null, incoming data is read and dropped.
     */
    private SocktCallBack callBack;
    /**
     * Gets the delayed empty message 10086 from sendMessage.
     */
    private Handler handler;
    /**
     * User setting read in initSocket before the connection is made; sendHeatMsg sends 0 when it
     * is true and 1 when it is false.
     */
    private boolean ison;


    /**
     * Only stores its arguments; no connection is made until initSocket.
     */
    public ThridSocket(SocktCallBack callBack, Handler handler) {
        this.callBack = callBack;
        this.handler = handler;

    }

    /**
     * Does nothing when the user is not logged in, leaving every field as it was. The Socket
     * constructor blocks until the connection is made and throws IOException if it fails, so call
     * this off the UI thread and before start().
     */
    public void initSocket() throws IOException {
        if (H_Util.isLogin()) {
            final int loginId = IMLoginManager.instance().getLoginId();
            ConfigurationSp configurationSp = ConfigurationSp.instance(MyApplication.getContext(), loginId);
            // Read before connecting so that heartbeats sent later already have the flag.
            ison = configurationSp.getCfg("Global", ConfigurationSp.CfgDimension.TISHINEIRONG);
            // 连接到服务器
            mSocket = new Socket(socktUrl, socketPort);
            // 获取服务器发送信息流
            inputStream = mSocket.getInputStream();
            // Re-arms the loop, since an earlier loop may have cleared the flag when it ended.
            isRunning = true;
        }
    }


    /**
     * Clears both flags before closing, so the reader stops at its next check. Closing the socket
     * makes a read that is blocked on it throw, which ends the loop and runs its cleanup.
     */
    public void release() {
        isStart = false;
        isRunning = false;
        // A local copy is used because the reader thread may set mSocket to null between the null
        // check and the close.
        Socket socket = mSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    @SuppressLint("NewApi")
    public void run() {
        // Thread.run does nothing here, since no Runnable was passed to the constructor.
        super.run();
        // 开始接收数据
        onReciveMessage();
    }

    /**
     * Returns at once unless initSocket connected, so the thread ends without reading anything.
     */
    private void onReciveMessage() {
        if (isRunning && mSocket != null && !mSocket.isClosed() && inputStream != null) {
            // Each read hands up to 1024 bytes to the callback as one string. TCP keeps no message
            // boundaries, so one long server message may arrive in several callbacks, and two
            // short ones may arrive in a single callback.
            byte[] buf = new byte[1024];
            while (isRunning) {
                try {
                    // Checked before every blocking read so that a release made between reads is
                    // seen.
                    if (mSocket.isClosed() || mSocket.isInputShutdown() || !isStart || inputStream == null) {
                        isRunning = false;
                        break;
                    }
                    // Blocks until data arrives, the peer closes the connection, or the socket is
                    // closed locally.
                    int length = inputStream.read(buf);
                    // A return of -1 means the server closed its side of the connection.
                    if (length == -1) {
                        isRunning = false;
                        break;
                    }
                    // Checked again after the read, because release may have run while the thread
                    // was blocked.
                    if (isRunning && !mSocket.isClosed() && !mSocket.isInputShutdown()) {
                        if (length > 0) {
                            byte[] cf = new byte[length];
                            // Only the first byte is copied into cf, and only that byte is tested
                            // below.
                            System.arraycopy(buf, 0, cf, 0, 1);
                            // A block whose first byte is -103 is dropped without reaching the
                            // callback.
                            if (cf.length > 0 && cf[0] != -103) {
                                byte mTag = cf[0];
                                // Copies exactly the bytes read, so leftover data from an earlier,
                                // longer read in buf is not decoded.
                                byte[] bf = Arrays.copyOf(buf, length);
                                // Decodes the block as UTF-8 and trims surrounding whitespace, so
                                // a 4-byte read of "ok\r\n" gives "ok". A multi-byte character
                                // split at the 1024-byte edge decodes to replacement characters in
                                // both halves.
                                String text = new String(bf, "UTF-8").trim();
                                if (callBack != null) {
                                    // The callback runs on this reader thread, not on the
                                    // handler's thread.
                                    callBack.callBack(text);

                                }
                            }
                        }
                    } else {
                        isRunning = false;
                        break;
                    }
                } catch (IOException e) {
                    // Any IOException, including the one caused by release closing the socket,
                    // ends the loop the same way as end of stream.
                    isRunning = false;
                    break;
                }
            }
            // Cleanup uses separate try blocks, so a failed shutdownInput, for example on a socket
            // that is already closed, still lets the stream and socket be closed below.
            if (!isRunning) {
                if (mSocket != null) {
                    try {
                        mSocket.shutdownInput();
                        if (!mSocket.isClosed()) {
                            mSocket.close();
                        }
                    } catch(IOException e){
                        e.printStackTrace();
                    }
                }
                // The stream is set to null only after a successful close; if close throws, the
                // field keeps the old stream.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                        inputStream = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Once mSocket is null, the send methods see no shared socket and take their
                // one-off socket paths.
                if (mSocket != null) {
                    try {
                        mSocket.close();
                        mSocket = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }









    /**
     * Sleeps 2 seconds on the calling thread before writing, so each call blocks its caller for at
     * least that long. Any exception, including a null socket, is swallowed and 0 is returned.
     */
    public long sendHeatMsg() {

        long lastSendHeartbeatTime = 0;
        try {
            OutputStream os = mSocket.getOutputStream();
            // PrintStream does not throw on a failed write, so a nonzero return means the write
            // was attempted, not that it reached the server.
            PrintStream ps = new PrintStream(os);
            Thread.sleep(2000);
            // For example, user id 42 with the flag true gives "1^42^0". No line ending is added.
            String msg = "1^" + H_Util.getUserId() + "^" + (ison ? 0 : 1);
            ps.print(msg);
            ps.flush();
            lastSendHeartbeatTime = System.currentTimeMillis();
        } catch (Exception e) {
        }
        // Milliseconds since the epoch when the heartbeat was written, or 0 if the method failed.
        return lastSendHeartbeatTime;
    }


    /*****
     * 登陆
     */
    public void login() {
        // Writes "4^", the user id and the fixed fields "^123^0", so user id 42 gives
        // "4^42^123^0". It uses the shared socket when it is open; otherwise it opens a socket
        // only for this write.
        try {
            if (mSocket != null && !mSocket.isClosed() && !mSocket.isOutputShutdown()) {
                OutputStream os = mSocket.getOutputStream();
                PrintStream ps = new PrintStream(os);
                // Only the PrintStream is flushed and never closed, so the shared socket stays
                // open for the reader.
                String msg = "4^" + H_Util.getUserId() + "^123" + "^0";
                ps.print(msg);
                ps.flush();
                os.flush();
            } else {
                // The one-off connection is closed right after the write, and no reply is read on
                // it.
                Socket socket = new Socket(socktUrl, socketPort);
                OutputStream os = socket.getOutputStream();
                PrintStream ps = new PrintStream(os);
                String msg = "4^" + H_Util.getUserId() + "^123" + "^0";
                ps.print(msg);
                ps.flush();
                os.flush();
                socket.close();
            }
        } catch (Exception e) {

            // Failures, including a failed connect, are only printed, and nothing is retried.
            e.printStackTrace();
        }
    }


    /********
     *
     * @param commd
     * @param myId
     * @param mNickName(发送方)
     * @param toId
     * @param type
     * @param groupName
     */
    public void sendIOSPush(boolean isGroup, String commd, String myId, String mNickName, String toId, String type, String groupName, String id) {
        // Appends the "[~*&]" marker when the sender's nickname equals the logged-in user's.
        // mNickName must not be null, because equals is called on it on the caller's thread.
        if (mNickName.equals(H_Util.getNickName())) {

            mNickName = mNickName + "[~*&]";
        }

        // Nothing is sent when toId is null or is the current user's own id.
        if (toId != null && !toId.equals(H_Util.getUserId())) {
            // The lambda can only capture effectively final locals, and mNickName may be
            // reassigned above.
            String finalMNickName = mNickName;
            // The write runs later, inside the ThreadPool task, so this method returns before
            // anything is sent and reports no failure.
            ThreadPool.getInstance().handOther(() -> {
                try {
                    if (mSocket != null && !mSocket.isClosed() && !mSocket.isOutputShutdown()) {
                        OutputStream os = mSocket.getOutputStream();
                        PrintStream ps = new PrintStream(os);
                        String msg = "";
                        // Outside a group, "94" adds the id field before type, and every other
                        // command uses the same five fields. For example, "90", "7", "Ann", "9",
                        // "1" gives "90^7^Ann^9^1".
                        if (!isGroup) {
                            if (commd.equals("94")) {
                                msg = commd + "^" + myId + "^" + finalMNickName + "^" + toId + "^" + id + "^" + type;
                            } else if (commd.equals("90")) {
                                msg = commd + "^" + myId + "^" + finalMNickName + "^" + toId + "^" + type;
                            } else {
                                msg = commd + "^" + myId + "^" + finalMNickName + "^" + toId + "^" + type;
                            }
                        } else {
                            // In a group, "95" adds the group name before type. For any command
                            // other than "95" or "96", msg stays empty and the empty string is
                            // still written.
                            switch (commd) {
                                case "95": {
                                    msg = commd + "^" + myId + "^" + finalMNickName + "^" + toId + "^" + groupName + "^" + type;
                                    break;
                                }
                                case "96": {
                                    // "96" carries no nickname and no type, only the group name
                                    // and the target id.
                                    msg = commd + "^" + myId + "^" + groupName + "^" + toId;
                                    break;
                                }
                            }
                        }
                        LogHelper.e("sendIOSPush: ", msg);
                        ps.print(msg);
                        ps.flush();
                        os.flush();
                    } else {

                        // Builds the same string as the shared-socket branch, but writes it on a
                        // connection opened for this one message and then closes it.
                        Socket socket = new Socket(socktUrl, socketPort);
                        OutputStream os = socket.getOutputStream();
                        PrintStream ps = new PrintStream(os);
                        String msg = "";
                        if (!isGroup) {
                            if (commd.equals("94")) {
                                msg = commd + "^" + myId + "^" + finalMNickName + "^" + toId + "^" + id + "^" + type;
                            } else if (commd.equals("90")) {
                                msg = commd + "^" + myId + "^" + finalMNickName + "^" + toId + "^" + type;
                            } else {
                                msg = commd + "^" + myId + "^" + finalMNickName + "^" + toId + "^" + type;
                            }
                        } else {
                            switch (commd) {
                                case "95": {
                                    msg = commd + "^" + myId + "^" + finalMNickName + "^" + toId + "^" + groupName + "^" + type;
                                    break;
                                }
                                case "96": {
                                    msg = commd + "^" + myId + "^" + groupName + "^" + toId;
                                    break;
                                }
                            }
                        }
                        LogHelper.e("sendIOSPush: ", msg);
                        ps.print(msg);
                        ps.flush();
                        os.flush();
                        socket.close();
                    }
                } catch (IOException e) {

                    // Only IOException is caught here, so other exceptions thrown inside the task
                    // are not handled in this method.
                    e.printStackTrace();
                }
            });
        }
    }


    /********
     * @param toId      他的id
     * @param info      文字+ems
     * @param groupInfo //群名称
     * @param isGroup   是否是群聊
     * @param need      是否需要发送消息框里面的文字
     */
    public void sendMessage(final int toId, final String info, final String groupInfo, final int isGroup, final boolean need, final MessageEntity msgEntity) {
        // All work runs in a ThreadPool task. There are four branches: shared or one-off socket,
        // each with or without need. With need set, the text is prefixed by "[~*&]", a name,
        // "[~*&]" and a full-width colon; without it, info is sent as is.
        ThreadPool.getInstance().
                handOther(new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        try {
                            // The shared socket is used only when it exists and is open for
                            // output; otherwise each call opens its own connection.
                            if (mSocket != null && !mSocket.isClosed() && !mSocket.isOutputShutdown()){
                                if(need){
                                    OutputStream os = mSocket.getOutputStream();
                                    PrintStream ps = new PrintStream(os);
                                    String msg;
                                    // isGroup == 2 marks a group chat; VCMessage entities are not
                                    // sent in a group.
                                    if (isGroup == 2) {
                                        if(msgEntity instanceof VCMessage){
                                            return;
                                        }
                                        // The cast assumes that display type 12 is always a
                                        // NoteMessage; any other class throws ClassCastException,
                                        // which the outer catch handles by posting 10086.
                                        if(msgEntity.getDisplayType()==12) {
                                            // Note type "12" puts getForUserID in the last field,
                                            // and everything else puts 0 there. For example, user
                                            // 42, toId 9, group "G", info "hi" gives
                                            // "13^42^9^[~*&]G[~*&]：hi^2^0".
                                            if("12".equals(((NoteMessage) msgEntity).getNoteType())){
                                                msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[~*&]" + groupInfo + "[~*&]：" + info + "^" + isGroup+ "^" +((NoteMessage) msgEntity).getForUserID();
                                            }else {
                                                msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[~*&]" + groupInfo + "[~*&]：" + info + "^" + isGroup+ "^0";
                                            }
                                        }else {
                                            msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[~*&]" + groupInfo + "[~*&]：" + info + "^" + isGroup+ "^0";
                                        }
                                        //多人视频
                                    } else if (msgEntity instanceof VCMessage) {
                                        // Builds "15^" followed by the room id, toId, group id,
                                        // tips and type of the VCMessage.
                                        VCMessage vcMessage=(VCMessage)msgEntity;
                                        msg = "15^" + vcMessage.getvRoomId() + "^" + toId + "^" + vcMessage.getvGroupId()+"^"+vcMessage.getvTips()+"^"+ vcMessage.getvType();
                                    }else if (msgEntity instanceof VideoChatMessage) {
                                        VideoChatMessage videoChatMessage=(VideoChatMessage)msgEntity;
                                        try {
                                            // optString returns an empty string for a missing key,
                                            // never null, so only a type of "3" takes the first
                                            // branch; any other value, including a missing key,
                                            // sends the fixed "[未接通话]" text.
                                            JSONObject jsonObject=new JSONObject(videoChatMessage.getContent());
                                            String type=jsonObject.optString("type");
                                            //接通电话
                                            if (type==null||type.equals("3")) {
                                                msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[~*&]" + H_Util.getNickName() + "[~*&]：" + info + "^" + isGroup;
                                            }else {
                                                msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[未接通话]^" + isGroup;
                                            }
                                        } catch (Exception e) {
                                            // Content that is not valid JSON falls back to the
                                            // ordinary text message.
                                            msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[~*&]" + H_Util.getNickName() + "[~*&]：" + info + "^" + isGroup;
                                        }
                                    } else {
                                        msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[~*&]" + H_Util.getNickName() + "[~*&]：" + info + "^" + isGroup;
                                    }
                                    LogHelper.e("sendIOSPush: ", msg);
                                    ps.print(msg);
                                    ps.flush();
                                    os.flush();
                                }else {
                                    // Same layout as the branch above, but info is sent without
                                    // the name prefix.
                                    OutputStream os = mSocket.getOutputStream();
                                    PrintStream ps = new PrintStream(os);
                                    String msg;
                                    if (isGroup == 2 ) {
                                        if(msgEntity instanceof VCMessage){
                                            return;
                                        }
                                        if(msgEntity.getDisplayType()==12) {
                                            if("12".equals(((NoteMessage) msgEntity).getNoteType())){
                                                msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + info + "^" + isGroup+ "^" +((NoteMessage) msgEntity).getForUserID();
                                            }else {
                                                msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + info + "^" + isGroup+ "^0";
                                            }
                                        }else {
                                            msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + info + "^" + isGroup+ "^0";
                                        }
                                        //多人视频
                                    } else if (msgEntity instanceof VCMessage) {
                                        VCMessage vcMessage=(VCMessage)msgEntity;
                                        msg = "15^" + vcMessage.getvRoomId() + "^" + toId + "^" + vcMessage.getvGroupId()+"^"+vcMessage.getvTips()+"^"+ vcMessage.getvType();
                                    } else if (msgEntity instanceof VideoChatMessage) {
                                        VideoChatMessage videoChatMessage=(VideoChatMessage)msgEntity;
                                        try {
                                            JSONObject jsonObject=new JSONObject(videoChatMessage.getContent());
                                            String type=jsonObject.optString("type");
                                            //接通电话
                                            if (type==null||type.equals("3")) {
                                                msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + info + "^" + isGroup;
                                            }else {
                                                msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[未接通话]^" + isGroup;
                                            }
                                        } catch (Exception e) {
                                            msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + info + "^" + isGroup;
                                        }
                                    } else {
                                        msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + info + "^" + isGroup;
                                    }
                                    LogHelper.e("sendIOSPush: ", msg);
                                    ps.print(msg);
                                    ps.flush();
                                    os.flush();
                                }
                            } else {
                                // Unlike the shared-socket branch, a group or private note of type
                                // "12" is not sent here: the socket is closed and the method
                                // returns before the handler is notified.
                                if (need) {//需要传文字和ems
                                    Socket socket = new Socket(socktUrl, socketPort);
                                    OutputStream os = socket.getOutputStream();
                                    PrintStream ps = new PrintStream(os);
                                    String msg;
                                    // Early returns in this block close the socket first, so no
                                    // connection is left open.
                                    if (isGroup == 2) {
                                        if(msgEntity instanceof VCMessage){
                                            socket.close();
                                            return;
                                        }
                                        if(msgEntity.getDisplayType()==12) {
                                            if("12".equals(((NoteMessage) msgEntity).getNoteType())){
                                                socket.close();
                                                return;
                                            }else {
                                                msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[~*&]" + groupInfo + "[~*&]：" + info + "^" + isGroup+ "^0";
                                            }
                                        }else {
                                            msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[~*&]" + groupInfo + "[~*&]：" + info + "^" + isGroup+ "^0";
                                        }
                                        //多人视频
                                    } else if (msgEntity instanceof VCMessage) {
                                        VCMessage vcMessage=(VCMessage)msgEntity;
                                        msg = "15^" + vcMessage.getvRoomId() + "^" + toId + "^" + vcMessage.getvGroupId()+"^"+vcMessage.getvTips()+"^"+ vcMessage.getvType();
                                    }else {
                                        // Outside a group, a note of type "12" is also skipped,
                                        // with the same close and return.
                                        if(msgEntity.getDisplayType()==12) {
                                            if("12".equals(((NoteMessage) msgEntity).getNoteType())){
                                                socket.close();
                                                return;
                                            }
                                        }
                                        if (msgEntity instanceof VideoChatMessage) {
                                            VideoChatMessage videoChatMessage=(VideoChatMessage)msgEntity;
                                            try {
                                                JSONObject jsonObject=new JSONObject(videoChatMessage.getContent());
                                                String type=jsonObject.optString("type");
                                                //接通电话
                                                if (type==null||type.equals("3")) {
                                                    msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[~*&]" + H_Util.getNickName() + "[~*&]：" + info + "^" + isGroup;
                                                }else {
                                                    msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[未接通话]^" + isGroup;
                                                }
                                            } catch (Exception e) {
                                                msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[~*&]" + H_Util.getNickName() + "[~*&]：" + info + "^" + isGroup;
                                            }
                                        } else {
                                            msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[~*&]" + H_Util.getNickName() + "[~*&]：" + info + "^" + isGroup;
                                        }
                                    }
                                    LogHelper.e("sendIOSPush: ", msg);
                                    ps.print(msg);
                                    ps.flush();
                                    os.flush();
                                    socket.close();
                                } else {
                                    // Without need, a group note of type "12" is still sent here,
                                    // with getForUserID as its last field.
                                    Socket socket = new Socket(socktUrl, socketPort);
                                    OutputStream os = socket.getOutputStream();
                                    PrintStream ps = new PrintStream(os);
                                    String msg;
                                    if (isGroup == 2) {
                                        if(msgEntity instanceof VCMessage){
                                            socket.close();
                                            return;
                                        }
                                        if(msgEntity.getDisplayType()==12) {
                                            if("12".equals(((NoteMessage) msgEntity).getNoteType())){
                                                msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + info + "^" + isGroup+ "^" +((NoteMessage) msgEntity).getForUserID();
                                            }else {
                                                msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + info + "^" + isGroup+ "^0";
                                            }
                                        }else {
                                            msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + info + "^" + isGroup+ "^0";
                                        }
                                        //多人视频
                                    } else if (msgEntity instanceof VCMessage) {
                                        VCMessage vcMessage=(VCMessage)msgEntity;
                                        msg = "15^" + vcMessage.getvRoomId() + "^" + toId + "^" + vcMessage.getvGroupId()+"^"+vcMessage.getvTips()+"^"+ vcMessage.getvType();
                                    }else if (msgEntity instanceof VideoChatMessage) {
                                        VideoChatMessage videoChatMessage=(VideoChatMessage)msgEntity;
                                        try {
                                            JSONObject jsonObject=new JSONObject(videoChatMessage.getContent());
                                            String type=jsonObject.optString("type");
                                            // In this branch the caller's nickname is joined to
                                            // info by a full-width colon, without the "[~*&]"
                                            // markers used when need is set.
                                            if (type==null||type.equals("3")) {
                                                //接通电话
                                                msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + H_Util.getNickName() + "：" + info + "^" + isGroup;
                                            }else {
                                                msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + "[未接通话]^" + isGroup;
                                            }
                                        } catch (Exception e) {
                                            msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + H_Util.getNickName() + "：" + info + "^" + isGroup;
                                        }
                                    } else {
                                        msg = "13^" + H_Util.getUserId() + "^" + toId + "^" + info + "^" + isGroup;
                                    }
                                    LogHelper.e("sendIOSPush: ", msg);
                                    ps.print(msg);
                                    ps.flush();
                                    os.flush();
                                    socket.close();
                                }
                                // Posted 300 ms later, only after a one-off send that completes;
                                // the shared-socket branches and the early returns post nothing.
                                handler.sendEmptyMessageDelayed(10086, 300);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Every failure, including a failed connect and a failed cast, posts
                            // the same delayed message as a completed one-off send.
                            handler.sendEmptyMessageDelayed(10086, 300);
                        }
                    }
                });
    }

}
