/*
 * Plays the video bundled as the raw resource named video in a VideoView with standard media
 * controls, and stops playback when the user goes back or the activity is destroyed. The video is
 * addressed with an android.resource URI built from the package name and the resource id.
 * onPrepared turns looping off so the clip plays once, and onCompletion does nothing when it ends.
 */
package com.welderix.hoteldiana.main;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.utils.TypeFaceChanger;
import com.welderix.hoteldiana.utils.UtilsHotelDiana;

public class Multimedia extends AppCompatActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener {

    private VideoView vvReproductor;
    private ImageView ivVolver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multimedia);

        TypeFaceChanger.create().setActivity(this).change();

        UtilsHotelDiana.getInstance().setSupportElevation(this, findViewById(R.id.llBara), 4);

        ivVolver = (ImageView) findViewById(R.id.ivVolver);
        ivVolver.setOnClickListener(this);

        vvReproductor = (VideoView) findViewById(R.id.vvReproductor);
        vvReproductor.setOnCompletionListener(this);
        vvReproductor.setOnPreparedListener(this);


        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video);
        vvReproductor.setVideoURI(uri);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(vvReproductor);
        vvReproductor.setMediaController(mediaController);
        // start is called before the video is prepared; VideoView holds the request and starts
        // playing once preparation finishes.
        vvReproductor.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        vvReproductor.stopPlayback();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the player after the default back handling has begun finishing the activity;
        // onDestroy stops it again.
        vvReproductor.stopPlayback();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivVolver:
                // The back image takes the same path as the hardware back key, so playback is
                // stopped here too.
                onBackPressed();
                break;
        }
    }
}
