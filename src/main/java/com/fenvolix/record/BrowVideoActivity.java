/*
 * Loops the video from the videoPath extra, then either accepts it or sends the user back.
 * Accepting reads the pixel width and height from the file's metadata and stores whatever
 * MediaMetadataRetrieverUtils.getUrlFirstBitmap returns under imagePath. These are returned as
 * strings along with the path and the incoming rotation extra. The on-screen back button and the
 * system back key both go through onBackPressed, which returns result code 2 with no data.
 */
package com.fenvolix.record;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.fenvolix.app.activity.R;
import com.fenvolix.videoplayer.MediaMetadataRetrieverUtils;

/**
 * 录像预览：循环播放刚拍好的视频，确定时返回首帧图、视频路径、角度和宽高(RESULT_OK)，
 * 返回键回到录制页继续拍(结果码2)
 */
public class BrowVideoActivity extends Activity implements View.OnClickListener {
    private VideoView videoView;
    private String videoPath;
    private String rotation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brow_video);
        videoPath = getIntent().getStringExtra("videoPath");
        // This value is passed through unchanged to the result and is not read here.
        rotation = getIntent().getStringExtra("rotation");
        videoView = (VideoView) findViewById(R.id.brow_video_view);
        findViewById(R.id.brow_video_back).setOnClickListener(this);
        findViewById(R.id.brow_video_ok).setOnClickListener(this);
        // Looping is set in the prepared callback because the MediaPlayer is only handed over once
        // the video is prepared.
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.setVideoPath(videoPath);
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.brow_video_ok) {
            // "0" is returned for each size when the metadata can't be read or lacks that key.
            String width = "0";
            String height = "0";
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                width = w == null ? width : w;
                height = h == null ? height : h;
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                try {
                    // Released in finally on every path. release is wrapped too, so a failure
                    // there can't stop the result from being returned.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Intent data = new Intent();
            data.putExtra("imagePath", MediaMetadataRetrieverUtils.getUrlFirstBitmap(videoPath));
            data.putExtra("videoUrl", videoPath);
            data.putExtra("rotation", rotation);
            data.putExtra("videoWidth", width);
            data.putExtra("videoHeight", height);
            setResult(RESULT_OK, data);
            finish();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Code 2 lets the caller tell "record again" apart from RESULT_OK and RESULT_CANCELED.
        setResult(2);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the looping playback when the screen is destroyed, which releases its player.
        videoView.stopPlayback();
    }
}
