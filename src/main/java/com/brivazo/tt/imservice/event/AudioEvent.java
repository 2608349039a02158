package com.brivazo.tt.imservice.event;

/**语音Event*/
public enum AudioEvent {
    AUDIO_STOP_PLAY,//语音停止播放
    /**
     * Separate from AUDIO_STOP_PLAY so listeners can tell a user click apart.
     */
    AUDIO_STOP_PLAY_CLICK, //语音停止播放,自己点击
}
