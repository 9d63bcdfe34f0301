/*
 * Builds its only view in code, so the VideoView is the content frame's sole child, and starts
 * playback in onCreate; without a "url" extra, Uri.parse throws before anything plays.
 */
package com.renlelio.crichub.Activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the live stream whose address comes in the "url" extra.
 */
public class LiveCricketVideo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
