/*
 * Holds URL strings: an empty, constant avatar prefix and two mutable message-server addresses
 * that start out equal.
 */
package com.brivazo.tt.config;

/**
 * @Description 记录程序中用到的常用url
 *
 */
public class UrlConstant {
    public final static String AVATAR_URL_PREFIX = "";
    //msf获取地址
    public static String ACCESS_MSG_ADDRESS = "http://msg.example:8989/msg_server";

   public static String ACCESS_MSG_ADDRESS_TEMP = "http://msg.example:8989/msg_server";
}
