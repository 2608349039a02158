package com.fenvolix.app.view;

import android.media.MediaPlayer;

/**
 * 录像页试播视频用的播放器
 */
public class MoviePlayer extends MediaPlayer {
}
