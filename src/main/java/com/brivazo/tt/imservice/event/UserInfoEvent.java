/*
 * Signals that user profile data was fetched or has changed.
 */
package com.brivazo.tt.imservice.event;

public enum UserInfoEvent {
    USER_INFO_OK, //用户资料信息拉取成功
    USER_INFO_UPDATE, // 用户信息更新
    
    
}
