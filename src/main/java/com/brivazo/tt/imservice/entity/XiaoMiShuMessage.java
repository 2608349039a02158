/*
 * Represents an assistant notice message with display type 19. Its content is a JSON object of six
 * string fields: from_name, from_id, to_id, from_type, from_avatar and to_name. Fields and content
 * are kept in step both ways: parseFromDB and parseRecevieContent read the fields out of the JSON,
 * while setContent and getNewContent rebuild the JSON from the fields. getSendContent calls
 * getNewContent, so the fields held at send time decide what is encrypted and sent with the prefix
 * "1". getMessageDisplay compares to_id with the logged-in user's id and picks a fixed greeting by
 * from_type.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.Security;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.other.CTools;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 小秘书消息
 */
public class XiaoMiShuMessage extends MessageEntity implements Serializable
{
    /**
     * The defaults are empty strings and from_type "0". So a message whose JSON was never parsed
     * still builds complete content and takes the non-"99" branch of getInfo.
     */
    private String from_name = "";// 发布者名字
    private String from_id = "";// 发布者id
    private String to_id = "";// 接收者id
    private String to_name = "";// 接收者名字
    private String from_type = "0";// 消息类型
    private String from_avatar = "";// 头像地址

    /**
     * Draws one sequence value for both msgId and localMsgId.
     */
    public XiaoMiShuMessage()
    {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    /**
     * Copies the persisted fields only; the six JSON fields keep their defaults until something
     * parses content.
     */
    private XiaoMiShuMessage(MessageEntity entity)
    {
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

    /**
     * Sets content directly, without the JSON rebuild done by setContent and without drawing an
     * id.
     */
    public XiaoMiShuMessage(String cont)
    {
        this.content = cont;
    }

    public void resetMsgId()
    {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }


	/**
     * 解析网络数据
     */
    public static XiaoMiShuMessage parseFromNet(MessageEntity entity)
    {
        XiaoMiShuMessage textMessage = new XiaoMiShuMessage(entity);
        // Received entities are forced to status 3 and display type 19. The JSON fields stay at
        // their defaults until parseRecevieContent is called.
        textMessage.setStatus(3);
        textMessage.setDisplayType(19);
        return textMessage;
    }

    /**
     * 从db中解析文本数据
     */
    public static XiaoMiShuMessage parseFromDB(MessageEntity entity)
    {
        // Any display type other than 19 throws a RuntimeException.
        if (entity.getDisplayType() != 19) {
            throw new RuntimeException("#TextMessage# parseFromDB,not SHOW_ORIGIN_TEXT_TYPE");
        }
        XiaoMiShuMessage textMessage = new XiaoMiShuMessage(entity);
        // 解析原始文本
        String originContent = entity.getContent();
        // Fields are set in order, and getString throws at the first missing key. For JSON holding
        // only from_name and from_id, those two are set and the other four keep their defaults.
        // The exception is caught and the message is still returned.
        try {
            JSONObject extraContent = new JSONObject(originContent);
            textMessage.setFrom_name(extraContent.getString("from_name"));
            textMessage.setFrom_id(extraContent.getString("from_id"));// 秘书从id
			textMessage.setTo_id(extraContent.getString("to_id"));// 秘书到id
            textMessage.setFrom_type(extraContent.getString("from_type"));// 秘书from_type
            textMessage.setFrom_avatar(extraContent
					.getString("from_avatar"));
            textMessage.setTo_name(extraContent.getString("to_name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return textMessage;
    }

    /**
     * 构建发送数据
     * */
    public void buildForSend(UserEntity fromUser, PeerEntity peerEntity)
	{
        int nowTime = (int) (System.currentTimeMillis() / 1000);

        // 基本字段
        setFromId(fromUser.getPeerId());
        setToId(peerEntity.getPeerId());

        setUpdated(nowTime);
        setCreated(nowTime);

        setDisplayType(19);
        setGIfEmo(true);
        // Peer type 2 selects message type 17, any other peer type selects 1.
        setMsgType(peerEntity.getType() == 2 ? 17 : 1);
        setStatus(1);

        buildSessionKey(true);
    }
	/**
	 * 按用户id构建发送数据
	 * */
	public void buildForSend(int f_id , int t_id)
	{
		int nowTime = (int) (System.currentTimeMillis() / 1000);

		// 基本字段
		setFromId(f_id);
		setToId(t_id);

		setUpdated(nowTime);
		setCreated(nowTime);

		setDisplayType(19);
		setGIfEmo(true);
		// Always message type 1, since no peer type is given here.
		setMsgType( 1
				);
		setStatus(1);

		buildSessionKey(true);
	}

    @Override
    public String  getContent()
    {
        return this.content;
    }

    @Override
    public void setContent(String content)
    {
        // Content is built from the six fields rather than from the argument, so set the fields
        // first; on a JSON error content becomes "{}".
        JSONObject extraContent = new JSONObject();
        try {
            extraContent.put("from_name", from_name);
            extraContent.put("from_id", from_id);
            extraContent.put("to_id", to_id);
            extraContent.put("from_type", from_type);
            extraContent.put("from_avatar", from_avatar);
            extraContent.put("to_name", to_name);
            String mpContent = extraContent.toString();
            this.content = mpContent;
        } catch (Exception e) {
            e.printStackTrace();
            this.content = "{}";
        }
    }

    @Override
    public String getNewContent()
    {
        String result = "";
        JSONObject extraContent = new JSONObject();
        try {
            extraContent.put("from_name", from_name);
            extraContent.put("from_id", from_id);
            extraContent.put("to_id", to_id);
            extraContent.put("from_type", from_type);
            extraContent.put("from_avatar", from_avatar);
            extraContent.put("to_name", to_name);
            result = extraContent.toString();
            // Also overwrites content with the fresh JSON, so a later getContent returns what was
            // last built.
            content = result;

        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    @Override
    public boolean parseRecevieContent()
    {
        // Returns false if content is not JSON or lacks any of the six keys; fields before the
        // failing key have already been updated.
        boolean isOk = true;
        try {
            JSONObject extraContent = new JSONObject(content);

            setFrom_name(extraContent.getString("from_name"));
            setFrom_id(extraContent.getString("from_id"));// 秘书从id
			setTo_id(extraContent.getString("to_id"));// 秘书到id
            setFrom_type(extraContent.getString("from_type"));
            setFrom_avatar(extraContent.getString("from_avatar"));
            setTo_name(extraContent.getString("to_name"));
        } catch (Exception e) {
            isOk = false;
            e.printStackTrace();
        }

        return isOk;
    }

    /**
     * 对原始的content进行加密
     *
     * @return "1" + 加密后的字符串
     */
    @Override
    public byte[] getSendContent()
    {
        byte[] sendContent = null;

        Hashtable<String, String> data = new Hashtable<String, String>();
        data.put("display_type", "" + displayType);
        // getNewContent runs here and refreshes content as a side effect.
        data.put("content", getNewContent());

        String tempSendContent = CTools.getJsonString(data);
        data.clear();
        if (tempSendContent != null) {
            try {
                String encodedEncrypted = new String(Security.getInstance()
                        .EncryptMsg(H_Util.Base64Encode(tempSendContent)));
                // The prefix "1" is used here, against "0" in VideoChatMessage. Null is returned
                // if the JSON text is null or UTF-8 is unsupported.
                sendContent = ("1" + encodedEncrypted).getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return sendContent;
    }

    @Override
    public String getMessageDisplay(boolean isLeft)
    {
        // The caller's side flag is not used; getMessageDisplay() works it out again from to_id.
        return getMessageDisplay();

    }

    @Override
    public String getMessageDisplay()
    {
        boolean isLeft = true;

        // With login id 5, to_id "7" gives isLeft true and "5" gives false; a null or empty to_id
        // gives false. A non-numeric to_id makes parseInt throw a NumberFormatException out of
        // this method.
        if (to_id != null && !to_id.isEmpty()) {

            int lid = IMLoginManager.instance().getLoginId();

            int mess_id = Integer.parseInt(to_id);
			isLeft = (lid != mess_id);
        } else {
            isLeft = false;
        }

        return getInfo(isLeft);
    }

    public String getInfo(boolean isLeft)
    {
		String result;
        // from_type "99" selects the short welcome text; every other value, including the default
        // "0", selects the longer help text.
        if ("99".equals(from_type)) {
			result = isLeft ? "你好，欢迎加入快捷招聘。":"你好，欢迎加入快捷招聘。";
        } else {
			result = isLeft ? "你好，欢迎使用快捷招聘！使用过程中，如果遇到使用中的任何问题，可以随时联系我，我会按照顺序回复你，谢谢你的使用！"
					: "你好，欢迎使用快捷招聘！使用过程中，如果遇到使用中的任何问题，可以随时联系我，我会按照顺序回复你，谢谢你的使用！";
        }
        return result;
    }

    @Override
    public void toParseContent()
    {
        // Passes the raw JSON content to setSc_content unchanged.
        setSc_content(content);
    }



	public String getFrom_name() {
		return from_name;
	}

	public void setFrom_name(String from_name) {
		this.from_name = from_name;
	}

	public String getFrom_id() {
		return from_id;
	}

	public void setFrom_id(String from_id) {
		this.from_id = from_id;
	}

	public String getTo_id() {
		return to_id;
	}

	public void setTo_id(String to_id) {
		this.to_id = to_id;
	}

	public String getFrom_type() {
		return from_type;
	}

	public void setFrom_type(String from_type) {
		this.from_type = from_type;
	}

	public String getFrom_avatar() {
		return from_avatar;
	}

	public void setFrom_avatar(String from_avatar) {
		this.from_avatar = from_avatar;
	}

	public String getTo_name() {
		return to_name;
	}

	public void setTo_name(String to_name) {
		this.to_name = to_name;
	}

}
