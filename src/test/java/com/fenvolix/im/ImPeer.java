/*
 * A test client that opens a socket to the message server, starts a daemon thread that reads
 * length-prefixed frames, and logs in with the given mobile and password. Incoming frames are
 * sorted by command id into three queues for message data, peer commands parsed as JSON, and login
 * responses, which tests poll. Outgoing frames go through one synchronized writer. The reader
 * stops silently on any exception, including when close() shuts the socket.
 */
package com.fenvolix.im;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.protobuf.IMBaseDefine;
import com.brivazo.tt.protobuf.IMMessage;
import com.fenvolix.stub.MsgServer;
import com.google.protobuf.ByteString;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The other user's side in the IM tests: a socket client of the message server speaking the IM wire format. */
public final class ImPeer {
    /**
     * Queues are unbounded and filled only by the reader thread, so tests can block or poll on
     * them from their own thread.
     */
    final Socket socket;
    final DataOutputStream out;
    final BlockingQueue<IMMessage.IMMsgData> received = new LinkedBlockingQueue<>();
    final BlockingQueue<IMMessage.IMLoginRes> loginRes = new LinkedBlockingQueue<>();
    final BlockingQueue<JSONObject> commands = new LinkedBlockingQueue<>();

    public ImPeer(String mobile, String password) throws Exception {
        socket = new Socket("msg.example", MsgServer.SOCKET_PORT);
        out = new DataOutputStream(socket.getOutputStream());
        Thread reader = new Thread(this::read);
        reader.setDaemon(true);
        reader.start();
        send(IMBaseDefine.CommandID.CID_LOGIN_REQ_USERLOGIN_VALUE,
                IMMessage.IMLoginReq.newBuilder().setUserName(mobile).setPassword(password).build().toByteArray());
    }

    /**
     * Each frame is a 4-byte total length that counts its own 16-byte header, followed by six
     * shorts and the body. For example, a 10-byte body is sent with a length of 26. The method is
     * synchronized so that frames from several threads are not interleaved.
     */
    synchronized void send(int cid, byte[] body) throws Exception {
        out.writeInt(16 + body.length);
        out.writeShort(1);
        out.writeShort(0);
        out.writeShort(cid >> 8);
        out.writeShort(cid);
        out.writeShort(9);
        out.writeShort(0);
        out.write(body);
        out.flush();
    }

    private void read() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int length = in.readInt();
                in.readShort();
                in.readShort();
                in.readShort();
                // The command id is the fourth short of the header, where send writes the low 16
                // bits of cid.
                int cid = in.readShort();
                in.readShort();
                in.readShort();
                // The body is always consumed, even for command ids that are ignored, so the next
                // read starts on a frame boundary.
                byte[] body = new byte[length - 16];
                in.readFully(body);
                if (cid == IMBaseDefine.CommandID.CID_MSG_DATA_VALUE) {
                    received.add(IMMessage.IMMsgData.parseFrom(body));
                } else if (cid == IMBaseDefine.CommandID.CID_SWITCH_P2P_CMD_VALUE) {
                    commands.add(new JSONObject(IMMessage.IMP2PCmdMsg.parseFrom(body).getCmdMsgData()));
                } else if (cid == IMBaseDefine.CommandID.CID_LOGIN_RES_USERLOGIN_VALUE) {
                    loginRes.add(IMMessage.IMLoginRes.parseFrom(body));
                }
            }
        } catch (Exception e) {
            // closed
        }
    }

    /** a message from one user to another or to a group, encoded the way the app's client encodes it */
    public void sendMessage(String from, String to, MessageEntity msg) throws Exception {
        // from and to must be decimal integers, otherwise parseInt throws. Session type 2 selects
        // group text, and any other type selects single text.
        send(IMBaseDefine.CommandID.CID_MSG_DATA_VALUE, IMMessage.IMMsgData.newBuilder()
                .setFromUserId(Integer.parseInt(from)).setToSessionId(Integer.parseInt(to)).setMsgId(0)
                .setCreateTime(msg.getCreated()).setMsgType(msg.getCurSessionType() == 2
                        ? IMBaseDefine.MsgType.MSG_TYPE_GROUP_TEXT : IMBaseDefine.MsgType.MSG_TYPE_SINGLE_TEXT)
                .setMsgData(ByteString.copyFrom(msg.getSendContent())).build().toByteArray());
    }

    public void close() throws Exception {
        socket.close();
    }
}
