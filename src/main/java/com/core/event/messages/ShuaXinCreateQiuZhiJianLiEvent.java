/*
 * Event of type MESSAGE_REFRESH_CREATE_QIUZHI_JIANLI_PAGE that carries a String id and passes no
 * description.
 */
package com.core.event.messages;

import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

public class ShuaXinCreateQiuZhiJianLiEvent extends AppEventMessage<String> {
    public ShuaXinCreateQiuZhiJianLiEvent(String id) {
        super(AppEventConstant.MESSAGE_REFRESH_CREATE_QIUZHI_JIANLI_PAGE,id);
    }
}
