/*
 * Holds the chat server's base URL, socket host and port, plus string codes for message types and
 * message statuses.
 */
package com.fenvolix.chat.constant;

public interface Constant {

	 String SERVER_URL =  "http://192.168.1.216:8081/cim-server";
	 String CIM_SERVER_HOST = "192.168.1.216";
	 int CIM_SERVER_PORT = 9999;

	interface MessageType {
		String TYPE_0 = "0";
		String TYPE_999 = "999";
	}

	interface MessageStatus {
		String STATUS_0 = "0";
		String STATUS_1 = "1";
	}
}
