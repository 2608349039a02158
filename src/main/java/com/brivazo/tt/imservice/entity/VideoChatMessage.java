/*
 * Represents a call message as a message entity with display type 22, which lists always show as
 * the fixed label "[通话]". Instances come from three paths. parseFromNet copies a received entity
 * and marks it status 3. parseFromDB copies a stored entity after checking its display type. The
 * buildForSend variants and buildSessinfoNone set sender, receiver, timestamps, message type and
 * status 1, then build the session key. For sending, getSendContent wraps the display type and the
 * raw content, Base64-encodes and encrypts them, and prefixes "0".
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
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 视频聊天
 */
public class VideoChatMessage extends MessageEntity implements Serializable{
	
	/**
	 * Type, time text and video are reached only through their accessors; no other method in this
	 * class reads them.
	 */
	private String type;
    private String timeStr;
    private String video;
	
	public String getType() {
		return type;
	}




	public void setType(String type) {
		this.type = type;
	}




	public String getTimeStr() {
		return timeStr;
	}




	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}




	public String getVideo() {
		return video;
	}




	public void setVideo(String video) {
		this.video = video;
	}




	/**
	 * Gives a new outgoing message a locally unique id and stores the same value as its local id,
	 * so both start equal.
	 */
	public VideoChatMessage()
	{
		msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
		localMsgId = msgId;
	}

	/**
	 * Sets only the content and draws no id from SequenceNumberMaker, unlike the no-argument
	 * constructor.
	 */
	public VideoChatMessage(String cont)
	{
		this.content = cont;
	}

	/**
	 * Replaces both ids with one fresh sequence value, keeping msgId and localMsgId equal.
	 */
	public void resetMsgId(){
		msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
		localMsgId=msgId;
	}

	/**
	 * Copies each persisted field of the given entity one by one; type, timeStr and video stay
	 * null.
	 */
	private VideoChatMessage(MessageEntity entity)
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
	 * 解析网络数据
	 */
	public static VideoChatMessage parseFromNet(MessageEntity entity)
	{
		VideoChatMessage  textMessage = new VideoChatMessage(entity);
		// Status 3 and display type 22 are forced here whatever the received entity carried.
		textMessage.setStatus(3);

		textMessage.setDisplayType(22);

		return textMessage;
	}

	/**
	 * 从db中解析视频聊天数据
	 */
	public static VideoChatMessage parseFromDB(MessageEntity entity)
	{
		// Only entities stored with display type 22 are rebuilt; any other value throws a
		// RuntimeException instead of returning a mismatched object.
		if(entity.getDisplayType() != 22)
		{
			throw new RuntimeException("#TextMessage# parseFromDB,not SHOW_VIDEO_CHAT");

		}
		return new VideoChatMessage(entity);
	}

	public static VideoChatMessage buildForSend(String content,UserEntity fromUser,PeerEntity peerEntity)
	{
		VideoChatMessage textMessage = new VideoChatMessage();
		// Seconds since the epoch, cast to int, used for both created and updated.
		int nowTime = (int) (System.currentTimeMillis() / 1000);

		// 基本字段
		textMessage.setFromId(fromUser.getPeerId());
		textMessage.setToId(peerEntity.getPeerId());

		textMessage.setUpdated(nowTime);
		textMessage.setCreated(nowTime);

		textMessage.setDisplayType(22);
		textMessage.setGIfEmo(true);
		// Peer type 2 selects message type 17; any other peer type selects 1.
		textMessage.setMsgType(peerEntity.getType() == 2 ? 17 : 1);
		textMessage.setStatus(1);

		textMessage.setContent(content);

		textMessage.buildSessionKey(true);


		return textMessage;
	}
	/**
	 * Same field setup as the static builder, applied to this existing instance; content and ids
	 * are left as they are.
	 */
	public void buildForSend(UserEntity fromUser,PeerEntity peerEntity)
	{
		int nowTime = (int) (System.currentTimeMillis() / 1000);

		// 基本字段
		setFromId(fromUser.getPeerId());
		setToId(peerEntity.getPeerId());

		setUpdated(nowTime);
		setCreated(nowTime);

		setDisplayType(22);
		setGIfEmo(true);
		setMsgType(peerEntity.getType() == 2 ? 17 : 1);
		setStatus(1);


		buildSessionKey(true);
	}
	/**
	 * Builds without user or peer entities: the caller supplies the ids, the peer type and the
	 * timestamp, and type 2 maps to message type 17 as in buildForSend.
	 */
	public static VideoChatMessage buildSessinfoNone(String content, int fromid, int toid, int type, int nowTime)
	{
		VideoChatMessage textMessage = new VideoChatMessage();

		// 基本字段
		textMessage.setFromId(fromid);
		textMessage.setToId(toid);

		textMessage.setUpdated(nowTime);
		textMessage.setCreated(nowTime);

		textMessage.setDisplayType(22);
		textMessage.setGIfEmo(true);
		textMessage.setMsgType(type == 2 ? 17 : 1);
		textMessage.setStatus(1);

		textMessage.setContent(content);

		textMessage.buildSessionKey(true);

		return textMessage;
	}
	@Override
	public String getMessageDisplay() {
		return "[通话]";
	}

	@Override
	public String getContent()
	{
		return this.content;
	}




	/**
	 * 对原始的content进行加密
	 *
	 * @return  "0" + 加密后的字符串
	 */
	@Override
	public byte[] getSendContent()
	{

		byte[] sendContent = null;

		// Hashtable rejects null values, so content must be non-null here or put throws a
		// NullPointerException.
		Hashtable<String,String> data = new Hashtable<String,String>();
		data.put("display_type",""+displayType);
		data.put("content",content);

		String tempSendContent = CTools.getJsonString(data);
		data.clear();

		if (tempSendContent!=null) {
			try {

				// The JSON text is Base64-encoded and encrypted, and the result becomes a String
				// in the platform charset. "0" is then prepended before UTF-8 encoding. The method
				// returns null if the JSON text is null or UTF-8 is unsupported.
				String encodedEncrypted = new String(Security.getInstance().EncryptMsg(H_Util.Base64Encode(tempSendContent)));
				sendContent = ("0" + encodedEncrypted).getBytes("utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return sendContent;
	}

	@Override
	public String getNewContent()
	{
		// Wraps content under the single key "content"; any JSON error leaves an empty string as
		// the result.
		JSONObject extraContent = new JSONObject();
		String result = "";
		try {
			extraContent.put("content", content);
			result = extraContent.toString();
		} catch (Exception e) {
		}
		return result;
	}


	@Override
	public void toParseContent()
	{
		setSc_content(content);
	}




}
