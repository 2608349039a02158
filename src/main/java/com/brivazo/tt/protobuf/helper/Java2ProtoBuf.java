/*
 * Converts the app's integer session type to the protocol SessionType enum; it is the reverse of
 * ProtoBuf2JavaBean.getJavaSessionType.
 */
package com.brivazo.tt.protobuf.helper;

import com.brivazo.tt.protobuf.IMBaseDefine;

/**
 * java 数值到协议枚举
 */
public class Java2ProtoBuf {

    /** 2 是群，其余按单聊 */
    public static IMBaseDefine.SessionType getProtoSessionType(int sessionType) {
        return sessionType == 2 ? IMBaseDefine.SessionType.SESSION_TYPE_GROUP
                : IMBaseDefine.SessionType.SESSION_TYPE_SINGLE;
    }
}
