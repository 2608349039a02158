package com.brivazo.tt.imservice.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;

import com.core.utils.LogHelper;
import com.google.protobuf.CodedInputStream;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.SessionEntity;
import com.brivazo.tt.imservice.callback.Packetlistener;
import com.brivazo.tt.imservice.entity.AudioMessage;
import com.brivazo.tt.imservice.entity.ImageMessage;
import com.brivazo.tt.imservice.entity.LiaoTianMessage;
import com.brivazo.tt.imservice.entity.MingPianMessage;
import com.brivazo.tt.imservice.entity.PositionMessage;
import com.brivazo.tt.imservice.entity.QiuZhiMessage;
import com.brivazo.tt.imservice.entity.QunXiangCeMessage;
import com.brivazo.tt.imservice.entity.QzZpHeMessage;
import com.brivazo.tt.imservice.entity.ShuoShuoMessage;
import com.brivazo.tt.imservice.entity.ZhaoPinMessage;
import com.brivazo.tt.imservice.event.MessageEvent;
import com.brivazo.tt.imservice.event.SessionEvent;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMMessageManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.protobuf.IMBaseDefine;
import com.brivazo.tt.protobuf.IMMessage;
import com.brivazo.tt.protobuf.helper.EntityChangeEngine;
import com.brivazo.tt.protobuf.helper.Java2ProtoBuf;
import com.brivazo.tt.protobuf.helper.ProtoBuf2JavaBean;
import com.brivazo.tt.utils.CommonUtil;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadMsgService extends IntentService {

	private boolean isLoadingOver = false;


	/**
	 * The no-argument constructor is the one the platform uses to start the service; its name only
	 * labels the worker thread.
	 */
	public LoadMsgService() {
		super("LoadImageService");
	}

	/**
	 * Creates an IntentService. Invoked by your subclass's constructor.
	 * 
	 * @param name
	 *            Used to name the worker thread, important only for debugging.
	 */
	public LoadMsgService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Missing extras fall back to 0 for ids and unread count and to 1 for page and page count;
		// when no session key is given it is built as type, underscore, peer id, for example 1_42.
		int peer_id = intent.getExtras().getInt("peer_id", 0);
		int peer_type = intent.getExtras().getInt("peer_type", 0);
		int msg_id = intent.getExtras().getInt("msg_id", 0);
		int page = intent.getExtras().getInt("page", 1);
		int page_count = intent.getExtras().getInt("page_count", 1);
		int unreadNum = intent.getExtras().getInt("unreadNum", 0);
		String sessionKey = intent.getExtras().getString("session_key", "");
		if (sessionKey.isEmpty()) {
			sessionKey = peer_type + "_" + peer_id;
		}
		isLoadingOver = false;

		LogHelper.e(
				"wfx_loadmsg",
				peer_id + ", " + peer_type + ", " + msg_id + ", " + page + ", "
						+ page_count + ", " + sessionKey + ", " + unreadNum);

		reqHistoryMsgNetByPage(peer_id, peer_type, msg_id, page, page_count,
				sessionKey, unreadNum);
		// 等待请求结束，保持工作线程不退出
		try {
			// The IntentService worker ends when onHandleIntent returns, so this polls every 20 ms
			// until a success, failure or timeout callback sets the flag; the flag is not
			// volatile, and with no response path that sets it the loop never exits.
			while (!isLoadingOver) {
				Thread.sleep(20);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void reqHistoryMsgNetByPage(int peerId, final int peerType,
			int lastMsgId, final int curPage, final int pageCount,
			final String sessionKey, final int unreadNum) {
		final int loginId = IMLoginManager.instance().getLoginId();

		IMMessage.IMGetMsgListReq req = IMMessage.IMGetMsgListReq.newBuilder()
				.setUserId(loginId)
				.setSessionType(Java2ProtoBuf.getProtoSessionType(peerType))
				.setSessionId(peerId).setMsgIdBegin(lastMsgId)
				.setMsgCnt(unreadNum).build();
		// Fixed service and command ids for the history list request on the socket.
		int sid = 3;
		int cid = 777;

		LogHelper.e("未读消息加载信息", "loginId= " + loginId + " sessionType="
				+ Java2ProtoBuf.getProtoSessionType(peerType) + " peerId="
				+ peerId + " lastMsgId=" + lastMsgId + " curPage=" + curPage);

		IMSessionManager
				.instance()
				.imSocketManager
				.sendRequest(
						req,
						sid,
						cid,
						new Packetlistener(IMMessageManager.instance()
								.getTimeoutTolerance()) {
							@Override
							public void onSuccess(Object response) {
								// The flag is set before parsing so that a parse or storage error
								// still releases the waiting worker thread.
								isLoadingOver = true;
								try {
									LogHelper.e("未读消息加载", "===成功");
									IMMessage.IMGetMsgListRsp histroyMessageList = IMMessage.IMGetMsgListRsp
											.parseFrom((CodedInputStream) response);
									onReqHistoryMsg(histroyMessageList, curPage,
											pageCount, sessionKey, unreadNum);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFaild() {
								isLoadingOver = true;
								LogHelper.e("未读消息加载", "失败");
							}

							@Override
							public void onTimeout() {
								isLoadingOver = true;
								LogHelper.e("未读消息加载", "超时");
							}
						});
	}

	public void onReqHistoryMsg(IMMessage.IMGetMsgListRsp rsp, int curPage,
			int pageCount, String sessioKey, int unreadNum) {
		int userId = rsp.getUserId();
		int sessionType = ProtoBuf2JavaBean.getJavaSessionType(rsp
				.getSessionType());
		int peerId = rsp.getSessionId();
		// The session key is rebuilt from the response's peer and type; the sessioKey parameter
		// passed in is not used here.
		String sessionKey = EntityChangeEngine.getSessionKey(peerId,
				sessionType);

		List<IMBaseDefine.MsgInfo> msgList = rsp.getMsgListList();
		ArrayList<MessageEntity> result = new ArrayList<MessageEntity>();
		LogHelper.e("未读消息加载原始数目", msgList.size() + "==");

		for (int i = 0; i < msgList.size(); i++) {
			IMBaseDefine.MsgInfo msgInfo = msgList.get(i);
			MessageEntity messageEntity = ProtoBuf2JavaBean
					.getMessageEntity(msgInfo);
			if (messageEntity == null) {
				LogHelper.e("测试--#IMMessageManager", msgInfo.toString() + "===");
				continue;
			}
			messageEntity.setSessionKey(sessionKey);
			switch (sessionType) {
			// For one-to-one history the toId is set to whichever side is not the sender, so both
			// directions end up keyed the same way; 2 marks a group, where the group id is the
			// target.
			case 1: // 单聊
				// 历史消息，自己发送给别人时：fromId:自己 toId :别人，
				// 历史消息，别人发送给自己时：fromId:别人 toId:自己
				if (messageEntity.getFromId() == userId)
					messageEntity.setToId(peerId);
				else
					messageEntity.setToId(userId);
				break;
			case 2: // 群聊
				messageEntity.setToId(peerId);
				break;
			default:
				break;
			}

			// Only the first unreadNum messages of the response are kept, counted by index in
			// msgList including entries that failed conversion; with unreadNum 0 nothing is
			// stored, downloaded or announced as history.
			if (i < unreadNum) {
				result.add(messageEntity);
			}
		}
		LogHelper.e("未读消息数量", unreadNum + "----" + result.size());
		try {
			// A single-page load (pageCount below 2) or the last page of a multi-page load
			// (curPage at or past pageCount) clears loadStatus on the pending session, but only
			// when it already has a latest message id; earlier pages leave it untouched.
			if (pageCount < 2) {
				SessionEntity newSessionEntity = IMSessionManager.instance()
						.getNewSessionMap().get(sessionKey);
				if (newSessionEntity != null
						&& newSessionEntity.getLatestMsgId() != 0) {
					newSessionEntity.setLoadStatus(0);
					IMSessionManager.instance().dbInterface
							.insertOrUpdateSession(newSessionEntity);
					IMSessionManager.instance().putSessionToSessionMap(
							newSessionEntity);
				}

			} else if (curPage >= pageCount) {
				LogHelper.e("大于2的数据", "已加载完,跟新session本地列表");

				SessionEntity newSessionEntity = IMSessionManager.instance()
						.getNewSessionMap().get(sessionKey);
				if (newSessionEntity != null
						&& newSessionEntity.getLatestMsgId() != 0) {
					newSessionEntity.setLoadStatus(0);
					IMSessionManager.instance().dbInterface
							.insertOrUpdateSession(newSessionEntity);
					IMSessionManager.instance().putSessionToSessionMap(
							newSessionEntity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (result.size() > 0) {
			IMMessageManager.instance().dbInterface
					.batchInsertOrUpdateMessage(result);

			// The history event fires only on the final page and only when at least one message
			// was kept, while the session list update below fires on the final page regardless.
			if (curPage >= pageCount) {
				MessageEvent messageEvent = new MessageEvent();
				messageEvent
						.setEvent(MessageEvent.Event.HISTORY_MSG_OBTAIN);
				IMMessageManager.instance().triggerEvent(messageEvent);
			}

			LogHelper.e("未读消息插入数据库", "成功");
		}

		if (pageCount < 2) {
			IMSessionManager.instance().triggerEvent(
					SessionEvent.RECENT_SESSION_LIST_UPDATE);
		} else if (curPage >= pageCount) {
			IMSessionManager.instance().triggerEvent(
					SessionEvent.RECENT_SESSION_LIST_UPDATE);
		}

		// 未读消息加载完，开始加载图片及语音等
		for (MessageEntity msg : result) {
			if (msg == null) {
				continue;
			}
			// Media and avatars are fetched only after messages are stored; each display type
			// casts to its own message class, so the entity built for that type must match.
			switch (msg.getDisplayType()) {
			case 2: // 有图片
			{
				ImageMessage image = (ImageMessage) msg;
					String url = image.getUrl();
				String thumbLocalPath = CTools.getLoclaPathByUrl(url);
				String thumbdUrl = CTools.getThumbImage_1(url);
				FileLoadUtil.getInstance().downLoadFile(thumbLocalPath,
							thumbdUrl, null);
			}
				break;
			case 3: // 录音
			{
				AudioMessage audio = (AudioMessage) msg;
					String audioUrl = audio.getAudioUrl();
					// An empty or null url skips the download, leaving the stored audio path
					// unchanged.
					if (audioUrl != null && !audioUrl.isEmpty()
							&& !"".equals(audioUrl)) {
						DownLoadAudio down = new DownLoadAudio(audio);
						down.execute(audioUrl);
					}
			}
				break;
			case 6: // 名片
			{
				MingPianMessage mp = (MingPianMessage) msg;
					String url_mp = mp.getUser_avatar();
					String thumbLocalPath_mp = CTools.getLoclaPathByUrl(url_mp);
					FileLoadUtil.getInstance().downLoadFile(thumbLocalPath_mp,
							url_mp, null);
			}
				break;
			case 8: // 求职
			{
				QiuZhiMessage mp = (QiuZhiMessage) msg;
					String url_qz = mp.getQz_avatar();
					String thumbLocalPath_qz = CTools.getLoclaPathByUrl(url_qz);
					FileLoadUtil.getInstance().downLoadFile(thumbLocalPath_qz,
							url_qz, null);
			}
				break;
			case 9: // 招聘
			{
				ZhaoPinMessage mp = (ZhaoPinMessage) msg;
					String url_zp = mp.getZp_avatar();
					String thumbLocalPath_zp = CTools.getLoclaPathByUrl(url_zp);
					FileLoadUtil.getInstance().downLoadFile(thumbLocalPath_zp,
							url_zp, null);
			}
				break;
			case 10: // 求职招聘合并
			{
				QzZpHeMessage mp = (QzZpHeMessage) msg;
					String url_he_0 = mp.getAvatar_0();
					String url_he_1 = mp.getAvatar_1();
					String url_he_2 = mp.getAvatar_2();
					String url_he_3 = mp.getAvatar_3();

					if (url_he_0 != null && !url_he_0.isEmpty()) {
						String thumbLocalPath_he = CTools
								.getLoclaPathByUrl(url_he_0);
						FileLoadUtil.getInstance().downLoadFile(
								thumbLocalPath_he, url_he_0, null);
					}
					if (url_he_1 != null && !url_he_1.isEmpty()) {
						String thumbLocalPath_he = CTools
								.getLoclaPathByUrl(url_he_1);
						FileLoadUtil.getInstance().downLoadFile(
								thumbLocalPath_he, url_he_1, null);
					}
					if (url_he_2 != null && !url_he_2.isEmpty()) {
						String thumbLocalPath_he = CTools
								.getLoclaPathByUrl(url_he_2);
						FileLoadUtil.getInstance().downLoadFile(
								thumbLocalPath_he, url_he_2, null);
					}
					if (url_he_3 != null && !url_he_3.isEmpty()) {
						String thumbLocalPath_he = CTools
								.getLoclaPathByUrl(url_he_3);
						FileLoadUtil.getInstance().downLoadFile(
								thumbLocalPath_he, url_he_3, null);
					}
			}
				break;

			case 11: // 说说
			{
				ShuoShuoMessage mp = (ShuoShuoMessage) msg;
					String url_ss = mp.getUser_avatar();
					if (url_ss != null && !url_ss.isEmpty()) {
						String thumbLocalPath_ss = CTools
								.getLoclaPathByUrl(url_ss);
						FileLoadUtil.getInstance().downLoadFile(
								thumbLocalPath_ss, url_ss, null);
					}
			}
				break;
			case 13: // 群相册
			{
				QunXiangCeMessage mp = (QunXiangCeMessage) msg;
					String url_qxc = mp.getFrom_avatar();
					if (url_qxc != null && !url_qxc.isEmpty()) {
						String thumbLocalPath_qxc = CTools
								.getLoclaPathByUrl(url_qxc);
						FileLoadUtil.getInstance().downLoadFile(
								thumbLocalPath_qxc, url_qxc, null);
					}
					// This break sits inside the braces yet still ends the case, as does the one
					// for type 18.
					break;
			}
			case 15: // 聊天
			{
				LiaoTianMessage mp = (LiaoTianMessage) msg;
					String url_lt = mp.getAvatar();
					if (url_lt != null && !url_lt.isEmpty()) {
						String thumbLocalPath_lt = CTools
								.getLoclaPathByUrl(url_lt);
						FileLoadUtil.getInstance().downLoadFile(
								thumbLocalPath_lt, url_lt, null);
					}
			}
				break;
			case 18: // 位置
			{
				PositionMessage pm = (PositionMessage) msg;
					String url_pos = pm.getPosUrl();
					if (url_pos != null && !url_pos.isEmpty()) {
						String thumbLocalPath_pos = CTools
								.getLoclaPathByUrl(url_pos);
						FileLoadUtil.getInstance().downLoadFile(
								thumbLocalPath_pos, url_pos, null);
					}
					break;
			}

			}

		}

	}

	/**
	 * 异步下载语音
	 * 
	 */
	private class DownLoadAudio extends AsyncTask<String, String, String> {
		private AudioMessage mAudioMsg;

		DownLoadAudio(AudioMessage audioMsg) {
			this.mAudioMsg = audioMsg;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... url) {
			// On any failure the empty string is still returned, and onPostExecute stores it as
			// the audio path.
			String dirName = "";
			try {
				URL _url = new URL(url[0]);
				HttpURLConnection hcon = (HttpURLConnection) _url
						.openConnection();
				InputStream is = hcon.getInputStream();
				// 将文件存起来
				dirName = CommonUtil.getAudioSavePath(mAudioMsg.getFromId());
				byte[] bs = new byte[1024];
				// The file is written to a path chosen by sender id, so a later download from the
				// same sender can land on the same path; streams are not closed if the copy
				// throws.
				OutputStream os = new FileOutputStream(dirName);

				int len;
				while ((len = is.read(bs)) != -1) {
					os.write(bs, 0, len);
				}
				LogHelper.e("download-audio", "download-finish");
				os.close();
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return dirName;
		}

		@Override
		protected void onProgressUpdate(String... fileName) {
		}

		@Override
		protected void onPostExecute(String result) {

			// 修改数据update
			String content = mAudioMsg.getContent();
			mAudioMsg.setAudioPath(result);
			try {
				JSONObject jsonObject = new JSONObject(content);
				String readStatus = jsonObject.optString("readStatus");
				String audioUrl = jsonObject.optString("audioUrl");
				String audiolength = jsonObject.optString("audiolength");

				JSONObject extraContent = new JSONObject();
				extraContent.put("audioUrl", audioUrl);
				extraContent.put("audiolength", audiolength);
				extraContent.put("readStatus", readStatus);
				extraContent.put("audioPath", mAudioMsg.getAudioPath());
				String audioContent = extraContent.toString();
				mAudioMsg.setContent(audioContent);
				IMMessageManager.instance().dbInterface
						.insertOrUpdateMessage(mAudioMsg); // 修改内容
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}
}
