/*
 * Callback contract for a chat connection: link status, network changes, and incoming messages and
 * replies, each delivered either as raw JSON text or as a parsed Message or ReplyBody object.
 */
package com.fenvolix.chat.listener;

import android.net.NetworkInfo;

import com.fenvolix.chat.model.Message;
import com.fenvolix.chat.model.ReplyBody;

public interface CIMEventListener {
	void onConnectionStatus(boolean isConnected);
	void onNetworkChanged(NetworkInfo networkInfo);
	void onMessageReceived(String json);
	void onReplyReceived(String json);
	void onMessageReceived(Message message);
	void onReplyReceived(ReplyBody replyBody);
	void onCIMConnectionClosed();
	void onCIMConnectionSucceed();
}
