package com.fenvolix.faxian.activity;

import com.fenvolix.record.BrowVideoActivity;

/**
 * 发说说时预览选中的视频，与录像预览BrowVideoActivity相同("videoPath")
 */
public class ShuoShuoBrowVideoActivity extends BrowVideoActivity {
}
