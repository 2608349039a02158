package com.brivazo.tt.imservice.manager;

import com.brivazo.tt.DB.sp.SystemConfigSp;
import com.brivazo.tt.config.UrlConstant;
import com.brivazo.tt.imservice.callback.Packetlistener;
import com.brivazo.tt.imservice.event.SocketEvent;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;
import com.core.utils.LogHelper;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.MessageLite;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 与消息服务器的长连接。
 * 先 GET 登录服务器地址(SystemConfigSp.LOGINSERVER)取得 {"code":0,"priorIP":..,"port":..}，再连 TCP。
 * 包格式：包头16字节 [长度int(含包头)][version short][flag short][serviceId short][commandId short][seqNo short][reserved short] + protobuf 包体
 */
public class IMSocketManager {
    public static final int HEADER_LENGTH = 16;
    private static IMSocketManager inst = new IMSocketManager();

    private volatile Socket socket;
    private DataOutputStream out;
    private volatile SocketEvent socketStatus = SocketEvent.NONE;
    /** 等待应答的请求，key 是包序号 */
    private final ConcurrentHashMap<Short, PendingRequest> listenerQueue = new ConcurrentHashMap<Short, PendingRequest>();
    private Thread timeoutThread;

    public static IMSocketManager instance() {
        return inst;
    }

    private IMSocketManager() {
    }

    private static class PendingRequest {
        final int sid;
        final int cid;
        final Packetlistener listener;

        PendingRequest(int sid, int cid, Packetlistener listener) {
            this.sid = sid;
            this.cid = cid;
            this.listener = listener;
        }
    }

    public boolean isSocketConnect() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    private void triggerEvent(SocketEvent event) {
        socketStatus = event;
        EventBus.getDefault().post(event);
    }

    /** 取消息服务器地址并连接，在后台线程里做 */
    public void reqMsgServerAddrs() {
        triggerEvent(SocketEvent.REQING_MSG_SERVER_ADDRS);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ip;
                int port;
                try {
                    String address = SystemConfigSp.instance().getStrConfig(SystemConfigSp.SysCfgDimension.LOGINSERVER);
                    if (address == null || address.isEmpty()) {
                        address = UrlConstant.ACCESS_MSG_ADDRESS;
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    try {
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            bos.write(buf, 0, len);
                        }
                    } finally {
                        in.close();
                        conn.disconnect();
                    }
                    JSONObject json = new JSONObject(bos.toString("utf-8"));
                    if (json.getInt("code") != 0) {
                        throw new IllegalStateException("msg server code " + json.getInt("code"));
                    }
                    ip = json.getString("priorIP");
                    port = json.getInt("port");
                } catch (Exception e) {
                    LogHelper.e("socket#req msg server addrs failed " + e);
                    triggerEvent(SocketEvent.REQ_MSG_SERVER_ADDRS_FAILED);
                    return;
                }
                triggerEvent(SocketEvent.REQ_MSG_SERVER_ADDRS_SUCCESS);
                connectMsgServer(ip, port);
            }
        }, "IMSocketConnect").start();
    }

    private void connectMsgServer(String ip, int port) {
        triggerEvent(SocketEvent.CONNECTING_MSG_SERVER);
        disconnectMsgServer();
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(ip, port), 5000);
            synchronized (this) {
                socket = s;
                out = new DataOutputStream(s.getOutputStream());
            }
        } catch (Exception e) {
            LogHelper.e("socket#connect msg server failed " + e);
            triggerEvent(SocketEvent.CONNECT_MSG_SERVER_FAILED);
            return;
        }
        final Socket connected = socket;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop(connected);
            }
        }, "IMSocketReader");
        reader.setDaemon(true);
        reader.start();
        startTimeoutCheck();
        triggerEvent(SocketEvent.CONNECT_MSG_SERVER_SUCCESS);
        IMLoginManager.instance().onMsgServerConnected();
    }

    public void disconnectMsgServer() {
        Socket s;
        synchronized (this) {
            s = socket;
            socket = null;
            out = null;
        }
        if (s != null) {
            try {
                s.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 连接断了（退出、重连或对方关闭），还在等应答的请求都等不到了
        for (Map.Entry<Short, PendingRequest> entry : listenerQueue.entrySet()) {
            if (listenerQueue.remove(entry.getKey(), entry.getValue())) {
                entry.getValue().listener.onFaild();
            }
        }
        listenerQueue.clear();
    }

    private void readLoop(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int length = in.readInt();
                in.readShort(); // version
                in.readShort(); // flag
                int sid = in.readShort();
                int cid = in.readShort();
                short seq = in.readShort();
                in.readShort(); // reserved
                byte[] body = new byte[length - HEADER_LENGTH];
                in.readFully(body);
                packetDispatch(sid, cid, seq, body);
            }
        } catch (Exception e) {
            LogHelper.d("socket#read end " + e);
        }
        // 只有当前连接断开才通知
        if (s == socket) {
            disconnectMsgServer();
            triggerEvent(SocketEvent.MSG_SERVER_DISCONNECTED);
            IMLoginManager.instance().onSocketDisconnected();
        }
    }

    private void packetDispatch(int sid, int cid, short seq, byte[] body) {
        if (cid == 769) { // CID_MSG_DATA 别人发来的消息
            IMMessageManager.instance().onRecvMessage(body);
            return;
        } else if (cid == 1537) { // CID_SWITCH_P2P_CMD 对方发来的指令
            IMMessageManager.instance().onRecvP2PCmd(body);
            return;
        }
        PendingRequest pending = listenerQueue.remove(seq);
        if (pending != null) {
            pending.listener.onSuccess(CodedInputStream.newInstance(body));
        }
    }

    /** 发请求，应答按包序号交给 listener；listener 为 null 时不等应答 */
    public void sendRequest(MessageLite requset, int sid, int cid, Packetlistener packetlistener) {
        short seq = SequenceNumberMaker.getInstance().make();
        if (packetlistener != null) {
            listenerQueue.put(seq, new PendingRequest(sid, cid, packetlistener));
        }
        byte[] body = requset.toByteArray();
        boolean sent = false;
        synchronized (this) {
            if (out != null) {
                try {
                    out.writeInt(HEADER_LENGTH + body.length);
                    out.writeShort(1);
                    out.writeShort(0);
                    out.writeShort(sid);
                    out.writeShort(cid);
                    out.writeShort(seq);
                    out.writeShort(0);
                    out.write(body);
                    out.flush();
                    sent = true;
                } catch (Exception e) {
                    LogHelper.e("socket#send failed " + e);
                }
            }
        }
        if (!sent && packetlistener != null) {
            if (listenerQueue.remove(seq) != null) {
                packetlistener.onFaild();
            }
        }
    }

    public void sendRequest(MessageLite requset, int sid, int cid) {
        sendRequest(requset, sid, cid, null);
    }

    /** 每秒检查一次超时的请求 */
    private synchronized void startTimeoutCheck() {
        if (timeoutThread != null) {
            return;
        }
        timeoutThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    long now = System.currentTimeMillis();
                    Iterator<Map.Entry<Short, PendingRequest>> it = listenerQueue.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<Short, PendingRequest> entry = it.next();
                        Packetlistener l = entry.getValue().listener;
                        if (now - l.getCreateTime() >= l.getTimeOut()
                                && listenerQueue.remove(entry.getKey(), entry.getValue())) {
                            l.onTimeout();
                        }
                    }
                }
            }
        }, "IMSocketTimeout");
        timeoutThread.setDaemon(true);
        timeoutThread.start();
    }
}
