/*
 * Hands the album selection to subscribers, keeping the list reference it was given.
 */
package com.brivazo.tt.imservice.event;

import com.brivazo.tt.ui.adapter.album.ImageItem;

import java.util.List;

/**相册选完图片后发出的事件，带上选中的图片/视频*/
public class SelectEvent {
    private List<ImageItem> list;

    public SelectEvent(List<ImageItem> list) {
        this.list = list;
    }

    public List<ImageItem> getList() {
        return list;
    }
}
