/*
 * Represents a recruitment-card chat message whose payload is a JSON object of seven string
 * fields, stored in the inherited content string. Incoming messages come in through parseFromNet
 * or parseFromDB, outgoing ones through either buildForSend, and getSendContent wraps the JSON
 * with the display type, encrypts it and returns bytes. Fields and content must be synced in the
 * right direction: parseRecevieContent and toParseContent read content into the fields, while
 * setContent and getNewContent write the fields into content. A static map keyed by id collects
 * messages across the process, and getZPMessageList returns them newest first.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.Security;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.other.CTools;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

public class ZhaoPinMessage extends MessageEntity implements Serializable {
    /**
     * Shared by every instance and only touched inside the synchronized static methods; a message
     * added again with the same id replaces the earlier one.
     */
    private static HashMap<Long, ZhaoPinMessage> zpMessageMap = new HashMap<Long, ZhaoPinMessage>();
    /**
     * Replaced by a fresh list on each getZPMessageList call, so callers holding an earlier list
     * do not see later additions.
     */
    private static ArrayList<ZhaoPinMessage> zhaopinList = null;
    /**
     * 下面是Content内容*
     */
    private String zp_id = "";// 招聘ID
    private String cp_name = "";// 公司名称
    private String zp_position = "";// 招聘职位名称
    private String zp_avatar = "";// 招聘封面图
    /**
     * Serialized under the JSON key "belong", not "belongID".
     */
    private String belongID = "";// 传播信息
    /**
     * Title and info are optional: when empty, display falls back to the position and
     * toParseContent falls back to the company name.
     */
    private String title = "";
    private String info = "";

    public ZhaoPinMessage() {
        // Each new outgoing message gets a locally unique id, and the local id starts out equal to
        // it.
        this.msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        this.localMsgId = this.msgId;
    }

    /**
     * Copies only the base entity fields; the recruitment fields keep their "" defaults until
     * content is parsed.
     */
    public ZhaoPinMessage(MessageEntity entity) {
        this.id = entity.getId();
        this.msgId = entity.getMsgId();
        this.fromId = entity.getFromId();
        this.toId = entity.getToId();
        this.sessionKey = entity.getSessionKey();
        this.content = entity.getContent();
        this.msgType = entity.getMsgType();
        this.displayType = entity.getDisplayType();
        this.status = entity.getStatus();
        this.created = entity.getCreated();
        this.updated = entity.getUpdated();
        this.localMsgId = entity.getLocalMsgId();
    }


    public ZhaoPinMessage(String cont) {
        this.content = cont;
    }

    // 按ID记录招聘消息
    public synchronized static void addToZPMessageList(ZhaoPinMessage msg) {
        try {
            // Messages with a null id are dropped silently, and any exception from the map is
            // swallowed.
            if (msg != null && msg.getId() != null)
                zpMessageMap.put(msg.getId(), msg);
        } catch (Exception e) {
        }
    }

    // 取得所有记录的招聘消息，按更新时间排序
    public synchronized static ArrayList<ZhaoPinMessage> getZPMessageList() {
        // The list is built from the map's values and then sorted, so the map's own order does not
        // matter.
        zhaopinList = new ArrayList<ZhaoPinMessage>();
        Iterator<Long> iterator = zpMessageMap.keySet().iterator();
        while (iterator.hasNext()) {
            zhaopinList.add(zpMessageMap.get(iterator.next()));
        }
        Collections.sort(zhaopinList, new Comparator<ZhaoPinMessage>() {
            @Override
            public int compare(ZhaoPinMessage zhaopin1, ZhaoPinMessage zhaopin2) {
                // 降序排列
                Integer a = zhaopin1.getUpdated();
                Integer b = zhaopin2.getUpdated();
                // Newest updated time comes first, and equal times fall back to higher id first;
                // for example updated 200 sorts before 100, and at equal times id 7 sorts before
                // id 5.
                return a.equals(b) ? zhaopin2.getId().compareTo(
                        zhaopin1.getId()) : b.compareTo(a);
            }
        });
        return zhaopinList;
    }

    // 清理招聘消息数据
    public synchronized static void clearZPMessageList() {
        zpMessageMap.clear();
        zpMessageMap.clear();
    }

    public void resetMsgId() {
        this.msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        this.localMsgId = this.msgId;
    }

    // 接收到网络消息的时候
    public static ZhaoPinMessage parseFromNet(MessageEntity entity) {
        ZhaoPinMessage zpMessage = new ZhaoPinMessage(entity);
        // Only the status and display type are set here; the recruitment fields stay empty until
        // parseRecevieContent or toParseContent reads the copied content.
        zpMessage.setStatus(3);
        // inner fields
        zpMessage.setDisplayType(9);
        return zpMessage;
    }

    // 接受DB还原的消息
    public static ZhaoPinMessage parseFromDB(MessageEntity entity) {
        // Only display type 9 is accepted; any other type throws instead of returning a partly
        // built message.
        if (entity.getDisplayType() == 9) {
            ZhaoPinMessage zpMessage = new ZhaoPinMessage(entity);
            String originContent = entity.getContent();
            try {
                // Each getString throws when its key is missing, so fields read before the failure
                // keep their values and later ones keep "". For example, content without "belong"
                // fills id, position, avatar and company but leaves belong, title and info empty.
                JSONObject extraContent = new JSONObject(originContent);
                zpMessage.setZp_id(extraContent.getString("zp_id"));
                zpMessage.setZp_position(extraContent
                        .getString("zp_position"));
                zpMessage.setZp_avatar(extraContent.getString("zp_avatar"));
                zpMessage.setCp_name(extraContent.getString("cp_name"));
                // 传播新信息
                zpMessage.setBelongID(extraContent.getString("belong"));
                zpMessage.setTitle(extraContent.getString("title"));
                zpMessage.setInfo(extraContent.getString("info"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return zpMessage;
        } else {
            throw new RuntimeException(
                    "#ImageMessage# parseFromDB,not SHOW_IMAGE_TYPE");
        }
    }

    // 发送的时候
    public static ZhaoPinMessage buildForSend(String belongID, String zp_id,
                                              String cp_name, String position, String avatar,
                                              UserEntity fromUser, PeerEntity peerEntity, long createTime) {
        ZhaoPinMessage zpMessage = new ZhaoPinMessage();
        // Seconds since the epoch, cast to int, used for both created and updated.
        int nowTime = (int) (System.currentTimeMillis() / 1000);

        // base field
        zpMessage.setFromId(fromUser.getPeerId());
        zpMessage.setToId(peerEntity.getPeerId());
        zpMessage.setUpdated(nowTime);
        zpMessage.setCreated(nowTime);
        zpMessage.setDisplayType(9);
        // content
        zpMessage.setZp_id(zp_id);
        zpMessage.setCp_name(cp_name);
        zpMessage.setZp_avatar(avatar);
        zpMessage.setZp_position(position);
        // 传播信息
        zpMessage.setBelongID(belongID);
        zpMessage.setTitle("");
        zpMessage.setInfo("");


        // Peer type 2 picks message type 17 and any other peer type picks 1.
        zpMessage
                .setMsgType(peerEntity.getType() == 2 ? 17
                        : 1);
        zpMessage.setStatus(1);
        // setContent builds the JSON from the fields set above, so it has to run after them; the
        // id passed in becomes the zp_id entry of that JSON rather than the whole content.
        zpMessage.setContent(zp_id);
        // Runs last, after the sender, receiver and message type are in place.
        zpMessage.buildSessionKey(true);
        return zpMessage;
    }

    // 发送的时候
    public void buildForSend(UserEntity fromUser, PeerEntity peerEntity) {
        // Fills the same base fields as the static builder but leaves content and the recruitment
        // fields as they are.
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        this.setFromId(fromUser.getPeerId());
        this.setToId(peerEntity.getPeerId());
        this.setUpdated(nowTime);
        this.setCreated(nowTime);
        this.setDisplayType(9);
        this.setMsgType(peerEntity.getType() == 2 ?
                17
                : 1);
        this.setStatus(1);
        this.buildSessionKey(true);
    }


    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        // Content is always rebuilt from the current field values; if building fails, content
        // becomes "{}".
        JSONObject extraContent = new JSONObject();
        try {
            extraContent.put("zp_id", zp_id);
            extraContent.put("zp_position", zp_position);
            extraContent.put("zp_avatar", zp_avatar);
            extraContent.put("cp_name", cp_name);
            // 传播新加信息
            extraContent.put("belong", belongID);
            extraContent.put("title", title);
            extraContent.put("info", info);
            String mpContent = extraContent.toString();
            this.content = mpContent;
        } catch (Exception e) {
            e.printStackTrace();
            this.content = "{}";
        }
    }

    @Override
    public String getNewContent() {
        // Writes the same JSON as setContent and also stores it in content; on failure it returns
        // "" and leaves content unchanged.
        JSONObject extraContent = new JSONObject();
        String s;
        try {
            extraContent.put("zp_id", zp_id);
            extraContent.put("zp_position", zp_position);
            extraContent.put("zp_avatar", zp_avatar);
            extraContent.put("cp_name", cp_name);
            // 传播新加信息
            extraContent.put("belong", belongID);
            extraContent.put("title", title);
            extraContent.put("info", info);
            s = extraContent.toString();
            content = s;
        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    @Override
    public boolean parseRecevieContent() {// 先设置Conent才能调用
        try {
            // Content must hold the JSON first; on failure this returns false and keeps any fields
            // already set, as in parseFromDB.
            JSONObject extraContent = new JSONObject(content);
            setZp_id(extraContent.getString("zp_id"));
            setZp_position(extraContent.getString("zp_position"));
            setZp_avatar(extraContent.getString("zp_avatar"));
            setCp_name(extraContent.getString("cp_name"));
            // 传播新加信息
            setBelongID(extraContent.getString("belong"));
            setTitle(extraContent.getString("title"));
            setInfo(extraContent.getString("info"));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getUserIDInContent() {// 先设置Conent才能调用
        return content;
    }

    @Override
    public byte[] getSendContent() {
        byte[] bs = null;
        // getNewContent also refreshes content, so the bytes sent and the stored content match.
        Hashtable<String, String> data = new Hashtable<String, String>();
        data.put("display_type", "" + displayType);
        data.put("content", getNewContent());
        String tempSendContent = CTools.getJsonString(data);
        data.clear();
        if (tempSendContent != null) {
            try {
                // The JSON is Base64-encoded, then encrypted, then given a "0" prefix and encoded
                // as UTF-8; the result is null if the JSON is null or the encoding is unsupported.
                String sendContent = new String(Security.getInstance()
                        .EncryptMsg(
                                H_Util.Base64Encode(tempSendContent)));
                bs = ("0" + sendContent).getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return bs;
    }

    @Override
    public String getMessageDisplay(boolean isSend) {
        // Both overloads give the same text whatever isSend is; for example an empty title and
        // position "Engineer" give "[招聘：Engineer]".
        if (title != null && !title.isEmpty())
            return "[" + title + "]";
        return "[招聘：" + zp_position + "]";
    }

    @Override
    public String getMessageDisplay() {
        if (title != null && !title.isEmpty())
            return "[" + title + "]";
        return "[招聘：" + zp_position + "]";
    }

    @Override
    public void toParseContent() {
        // The parse result is ignored, so if parsing fails the summary is built from whatever
        // field values are already held.
        parseRecevieContent();
        if (title == null || title.trim().isEmpty()) {
            setSc_content("招聘：" + getZp_position());
        } else {
            setSc_content(title);
            // The untrimmed title is checked; for example "Java dev" becomes "招聘：Java dev", while
            // "招聘会" is kept as it is.
            if (!title.startsWith("招聘"))
                setSc_content("招聘：" + title);
        }
        if (info == null || info.trim().isEmpty()) {
            setSc_info(getCp_name());
        } else {
            setSc_info(info);
        }
        setSc_urls(getZp_avatar());

    }


    public String getZp_id() {
        return zp_id;
    }


    public void setZp_id(String zp_id) {
        this.zp_id = zp_id;
    }


    public String getCp_name() {
        return cp_name;
    }


    public void setCp_name(String cp_name) {
        this.cp_name = cp_name;
    }


    public String getZp_position() {
        return zp_position;
    }


    public void setZp_position(String zp_position) {
        this.zp_position = zp_position;
    }


    public String getZp_avatar() {
        return zp_avatar;
    }


    public void setZp_avatar(String zp_avatar) {
        this.zp_avatar = zp_avatar;
    }


    public String getBelongID() {
        return belongID;
    }


    public void setBelongID(String belongID) {
        this.belongID = belongID;
    }


    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getInfo() {
        return info;
    }


    public void setInfo(String info) {
        this.info = info;
    }
}
