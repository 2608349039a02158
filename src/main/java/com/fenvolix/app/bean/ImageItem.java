package com.fenvolix.app.bean;

/**
 * 相册图片项，与聊天相册的ImageItem相同
 */
public class ImageItem extends com.brivazo.tt.ui.adapter.album.ImageItem {
}
