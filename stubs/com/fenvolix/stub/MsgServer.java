/*
 * Stand-in for the IM message server (UrlConstant.ACCESS_MSG_ADDRESS, http://msg.example:8989/msg_server, and the
 * TCP socket it names), which can't be had. The HTTP address answers where the socket is; the socket speaks the
 * IM client's wire format (16-byte header + protobuf body of com.brivazo.tt.protobuf): it logs users in against the
 * accounts the API replacement stores, relays messages between logged-in users (queued for users who are offline),
 * keeps each conversation's history for IMGetMsgListReq, keeps groups and their members, and passes
 * call commands (IMP2PCmdMsg) to the other user when online.
 */
package com.fenvolix.stub;

import com.brivazo.tt.protobuf.IMBaseDefine;
import com.brivazo.tt.protobuf.IMGroup;
import com.brivazo.tt.protobuf.IMMessage;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts an HTTP endpoint whose JSON answer gives the host and port of a TCP socket, and an accept
 * loop that serves each socket connection on its own daemon thread; start must run first, and
 * calling it again returns at once. Each frame is read as a four-byte length that counts the
 * 16-byte header, then six shorts of which only service, command and sequence are used, then the
 * protobuf body, and handle dispatches on the command id, ignoring every command except login and
 * logout until the connection has logged in. Logged-in connections live in the concurrent online
 * map; offline queues, history, groups and both id counters are changed only under the class lock.
 * A second login by the same user closes the earlier connection. clear closes every connection and
 * empties all four maps but leaves the id counters running.
 */
public final class MsgServer {
    public static final int HTTP_PORT = 8989;
    public static final int SOCKET_PORT = 8000;
    private static final String HOST = "msg.example";
    private static final int HEADER = 16;

    private static HttpServer http;
    private static ServerSocket socketServer;
    /** logged-in users and their connection */
    private static final Map<Integer, Conn> online = new ConcurrentHashMap<>();
    /** messages waiting for users who are offline */
    private static final Map<Integer, List<IMMessage.IMMsgData>> offline = new HashMap<>();
    /** history of each conversation, key "1_small_big" or "2_groupId" */
    private static final Map<String, List<IMBaseDefine.MsgInfo>> history = new HashMap<>();
    private static final Map<Integer, Set<Integer>> groups = new HashMap<>();
    private static int nextMsgId = 1;
    private static int nextGroupId = 1;

    private MsgServer() {
    }

    public static synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        http = HttpServer.create(new InetSocketAddress(Servers.host(), HTTP_PORT), 0);
        http.createContext("/msg_server", exchange -> {
            byte[] answer;
            try {
                answer = new JSONObject().put("code", 0).put("priorIP", HOST).put("port", SOCKET_PORT)
                        .toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                answer = new byte[0];
            }
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        http.start();
        socketServer = new ServerSocket(SOCKET_PORT, 50, Servers.host());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket s = socketServer.accept();
                    Thread t = new Thread(() -> serve(new Conn(s)), "MsgServerConn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "MsgServerAccept");
        accept.setDaemon(true);
        accept.start();
    }

    /** forgets every user, message and group (tests) */
    public static synchronized void clear() {
        for (Conn c : online.values()) {
            c.close();
        }
        online.clear();
        offline.clear();
        history.clear();
        groups.clear();
    }

    /** whether a user is logged in to the message server now */
    public static boolean isOnline(int userId) {
        return online.containsKey(userId);
    }

    private static final class Conn {
        final Socket socket;
        final DataOutputStream out;
        int userId;

        Conn(Socket socket) {
            this.socket = socket;
            DataOutputStream o = null;
            try {
                o = new DataOutputStream(socket.getOutputStream());
            } catch (IOException e) {
                close();
            }
            out = o;
        }

        synchronized void send(int sid, int cid, int seq, MessageLite body) {
            byte[] b = body.toByteArray();
            try {
                out.writeInt(HEADER + b.length);
                out.writeShort(1);
                out.writeShort(0);
                out.writeShort(sid);
                out.writeShort(cid);
                out.writeShort(seq);
                out.writeShort(0);
                out.write(b);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static void serve(Conn conn) {
        try {
            DataInputStream in = new DataInputStream(conn.socket.getInputStream());
            while (true) {
                int length = in.readInt();
                in.readShort();
                in.readShort();
                int sid = in.readShort();
                int cid = in.readShort();
                int seq = in.readShort();
                in.readShort();
                byte[] body = new byte[length - HEADER];
                in.readFully(body);
                handle(conn, sid, cid, seq, body);
            }
        } catch (Exception e) {
            // connection closed
        } finally {
            if (conn.userId != 0) {
                online.remove(conn.userId, conn);
            }
            conn.close();
        }
    }

    private static void handle(Conn conn, int sid, int cid, int seq, byte[] body) throws Exception {
        switch (cid) {
            case IMBaseDefine.CommandID.CID_LOGIN_REQ_USERLOGIN_VALUE:
                login(conn, seq, IMMessage.IMLoginReq.parseFrom(body));
                break;
            case IMBaseDefine.CommandID.CID_LOGIN_REQ_LOGINOUT_VALUE:
                online.remove(conn.userId, conn);
                conn.userId = 0;
                break;
            case IMBaseDefine.CommandID.CID_MSG_DATA_VALUE:
                if (conn.userId != 0) {
                    relay(conn, seq, IMMessage.IMMsgData.parseFrom(body));
                }
                break;
            case IMBaseDefine.CommandID.CID_MSG_LIST_REQUEST_VALUE:
                if (conn.userId != 0) {
                    msgList(conn, sid, seq, IMMessage.IMGetMsgListReq.parseFrom(body));
                }
                break;
            case IMBaseDefine.CommandID.CID_GROUP_CREATE_REQUEST_VALUE:
                if (conn.userId != 0) {
                    createGroup(conn, seq, IMGroup.IMGroupCreateReq.parseFrom(body));
                }
                break;
            case IMBaseDefine.CommandID.CID_GROUP_CHANGE_MEMBER_REQUEST_VALUE:
                if (conn.userId != 0) {
                    changeMember(conn, seq, IMGroup.IMGroupChangeMemberReq.parseFrom(body));
                }
                break;
            case IMBaseDefine.CommandID.CID_SWITCH_P2P_CMD_VALUE:
                if (conn.userId != 0) {
                    IMMessage.IMP2PCmdMsg cmd = IMMessage.IMP2PCmdMsg.parseFrom(body);
                    Conn to = online.get(cmd.getToUserId());
                    if (to != null) {
                        to.send(sid, cid, 0, cmd.toBuilder().setFromUserId(conn.userId).build());
                    }
                }
                break;
            default:
                // acks and heartbeats need no answer
                break;
        }
    }

    private static void login(Conn conn, int seq, IMMessage.IMLoginReq req) {
        int userId = checkPassword(req.getUserName(), req.getPassword());
        IMMessage.IMLoginRes.Builder res = IMMessage.IMLoginRes.newBuilder()
                .setServerTime((int) (System.currentTimeMillis() / 1000));
        if (userId <= 0) {
            res.setResultCode(userId == 0 ? IMBaseDefine.ResultType.REFUSE_REASON_NO_USER
                    : IMBaseDefine.ResultType.REFUSE_REASON_WRONG_PASSWORD).setResultString("login refused");
            conn.send(IMBaseDefine.ServiceID.SID_LOGIN_VALUE, IMBaseDefine.CommandID.CID_LOGIN_RES_USERLOGIN_VALUE, seq, res.build());
            return;
        }
        conn.userId = userId;
        Conn old = online.put(userId, conn);
        if (old != null && old != conn) {
            old.close();
        }
        conn.send(IMBaseDefine.ServiceID.SID_LOGIN_VALUE, IMBaseDefine.CommandID.CID_LOGIN_RES_USERLOGIN_VALUE, seq,
                res.setResultCode(IMBaseDefine.ResultType.REFUSE_REASON_NONE).setUserId(userId).build());
        List<IMMessage.IMMsgData> waiting;
        synchronized (MsgServer.class) {
            waiting = offline.remove(userId);
        }
        if (waiting != null) {
            for (IMMessage.IMMsgData m : waiting) {
                conn.send(IMBaseDefine.ServiceID.SID_MSG_VALUE, IMBaseDefine.CommandID.CID_MSG_DATA_VALUE, 0, m);
            }
        }
    }

    /** the account's id, 0 when no account has that phone, -1 when the password is wrong */
    private static int checkPassword(String phone, String password) {
        JSONObject user = ApiServer.store.first("user", "mobile", phone);
        if (user == null) {
            return 0;
        }
        return password.equals(user.optString("password")) ? user.optInt("id") : -1;
    }

    private static boolean isGroup(IMBaseDefine.MsgType type) {
        return type.getNumber() >= IMBaseDefine.MsgType.MSG_TYPE_GROUP_TEXT_VALUE;
    }

    private static String historyKey(boolean group, int a, int b) {
        return group ? "2_" + b : "1_" + Math.min(a, b) + "_" + Math.max(a, b);
    }

    private static void relay(Conn conn, int seq, IMMessage.IMMsgData data) {
        boolean group = isGroup(data.getMsgType());
        List<Integer> receivers = new ArrayList<>();
        IMMessage.IMMsgData stamped;
        synchronized (MsgServer.class) {
            if (group) {
                Set<Integer> members = groups.get(data.getToSessionId());
                if (members == null || !members.contains(conn.userId)) {
                    ack(conn, seq, data, 0);
                    return;
                }
                receivers.addAll(members);
                receivers.remove(Integer.valueOf(conn.userId));
            } else {
                receivers.add(data.getToSessionId());
            }
            stamped = data.toBuilder().setFromUserId(conn.userId).setMsgId(nextMsgId++).build();
            history.computeIfAbsent(historyKey(group, conn.userId, data.getToSessionId()), k -> new ArrayList<>())
                    .add(IMBaseDefine.MsgInfo.newBuilder().setMsgId(stamped.getMsgId())
                            .setFromSessionId(conn.userId).setCreateTime(stamped.getCreateTime())
                            .setMsgType(stamped.getMsgType()).setMsgData(stamped.getMsgData()).build());
        }
        ack(conn, seq, data, stamped.getMsgId());
        for (int to : receivers) {
            Conn c = online.get(to);
            if (c != null) {
                c.send(IMBaseDefine.ServiceID.SID_MSG_VALUE, IMBaseDefine.CommandID.CID_MSG_DATA_VALUE, 0, stamped);
            } else {
                synchronized (MsgServer.class) {
                    offline.computeIfAbsent(to, k -> new ArrayList<>()).add(stamped);
                }
            }
        }
    }

    private static void ack(Conn conn, int seq, IMMessage.IMMsgData data, int msgId) {
        conn.send(IMBaseDefine.ServiceID.SID_MSG_VALUE, IMBaseDefine.CommandID.CID_MSG_DATA_ACK_VALUE, seq,
                IMMessage.IMMsgDataAck.newBuilder().setUserId(conn.userId).setSessionId(data.getToSessionId())
                        .setMsgId(msgId).setSessionType(isGroup(data.getMsgType())
                                ? IMBaseDefine.SessionType.SESSION_TYPE_GROUP : IMBaseDefine.SessionType.SESSION_TYPE_SINGLE)
                        .build());
    }

    /** the newest msg_cnt messages of a conversation whose id is below msg_id_begin (0: from the newest) */
    private static void msgList(Conn conn, int sid, int seq, IMMessage.IMGetMsgListReq req) {
        boolean group = req.getSessionType() == IMBaseDefine.SessionType.SESSION_TYPE_GROUP;
        List<IMBaseDefine.MsgInfo> found = new ArrayList<>();
        synchronized (MsgServer.class) {
            List<IMBaseDefine.MsgInfo> all = history.getOrDefault(historyKey(group, conn.userId, req.getSessionId()),
                    new ArrayList<>());
            for (int i = all.size() - 1; i >= 0 && found.size() < req.getMsgCnt(); i--) {
                if (req.getMsgIdBegin() == 0 || all.get(i).getMsgId() < req.getMsgIdBegin()) {
                    found.add(all.get(i));
                }
            }
        }
        conn.send(sid, IMBaseDefine.CommandID.CID_MSG_LIST_RESPONSE_VALUE, seq, IMMessage.IMGetMsgListRsp.newBuilder()
                .setUserId(conn.userId).setSessionType(req.getSessionType()).setSessionId(req.getSessionId())
                .setMsgIdBegin(req.getMsgIdBegin()).addAllMsgList(found).build());
    }

    private static void createGroup(Conn conn, int seq, IMGroup.IMGroupCreateReq req) {
        Set<Integer> members = new LinkedHashSet<>(req.getMemberIdListList());
        members.add(conn.userId);
        int groupId;
        synchronized (MsgServer.class) {
            groupId = nextGroupId++;
            groups.put(groupId, members);
        }
        conn.send(IMBaseDefine.ServiceID.SID_GROUP_VALUE, IMBaseDefine.CommandID.CID_GROUP_CREATE_RESPONSE_VALUE, seq,
                IMGroup.IMGroupCreateRsp.newBuilder().setUserId(conn.userId).setResultCode(0).setGroupId(groupId)
                        .setGroupName(req.getGroupName()).addAllUserIdList(members).build());
    }

    /** members of a group may add people, one invited to it (inviteJoin2) himself; a member may remove others or leave */
    private static void changeMember(Conn conn, int seq, IMGroup.IMGroupChangeMemberReq req) {
        IMGroup.IMGroupChangeMemberRsp.Builder rsp = IMGroup.IMGroupChangeMemberRsp.newBuilder()
                .setUserId(conn.userId).setChangeType(req.getChangeType()).setGroupId(req.getGroupId());
        synchronized (MsgServer.class) {
            Set<Integer> members = groups.get(req.getGroupId());
            if (members == null || !members.contains(conn.userId) && !acceptsInvitation(conn.userId, req)) {
                rsp.setResultCode(1);
            } else {
                for (int id : req.getMemberIdListList()) {
                    boolean changed = req.getChangeType() == IMBaseDefine.GroupModifyType.GROUP_MODIFY_TYPE_ADD
                            ? members.add(id) : members.remove(id);
                    if (changed) {
                        rsp.addChgUserIdList(id);
                    }
                }
                rsp.setResultCode(0).addAllCurUserIdList(members);
            }
        }
        conn.send(IMBaseDefine.ServiceID.SID_GROUP_VALUE, IMBaseDefine.CommandID.CID_GROUP_CHANGE_MEMBER_RESPONSE_VALUE,
                seq, rsp.build());
    }

    /** whether the user adds only himself to a group whose pending invitation (group_applies, inviteJoin2) the API stores */
    private static boolean acceptsInvitation(int userId, IMGroup.IMGroupChangeMemberReq req) {
        if (req.getChangeType() != IMBaseDefine.GroupModifyType.GROUP_MODIFY_TYPE_ADD
                || !req.getMemberIdListList().equals(List.of(userId))) {
            return false;
        }
        for (JSONObject a : ApiServer.store.where("group_applies", "g_id", String.valueOf(req.getGroupId()))) {
            if (String.valueOf(userId).equals(a.optString("user_id")) && !a.optString("inviter").isEmpty()
                    && "1".equals(a.optString("state"))) {
                return true;
            }
        }
        return false;
    }
}
