/*
 * Lists the sounds in Constants.soundResIds and Constants.soundNames, lets the user preview them
 * and returns the chosen name as the activity result. One MediaPlayer plays at a time, with the
 * play icon of the active row swapped to pause while it plays. Tapping the same play icon again
 * stops playback. Tapping a row returns its name under "RingTone". onPause stops and releases any
 * playing sound.
 */
package com.brivonor.alarm.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivonor.alarm.R;
import com.brivonor.alarm.models.SoundData;

import app.alarm.OnItemClickListener;
import app.alarm.adapters.sound.SoundAdapter;
import app.data.Constants;
import app.ui2.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectSoundActivity extends BaseActivity implements OnItemClickListener {
    public SoundAdapter adapter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sound);
        setupToolbar(true, "Select sound");
        findViewById(R.id.txtDone).setOnClickListener((v) -> {
            finish();
        });
        RecyclerView rvSounds = findViewById(R.id.rvSounds);
        rvSounds.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        List<SoundData> soundList = new ArrayList<>();
        RingtoneManager manager = new RingtoneManager(getActivityContext());
        manager.setType(RingtoneManager.TYPE_ALARM);
        Cursor cursor = manager.getCursor();
        // Queries the system alarm ringtones; each entry's URI is its URI column joined to its ID
        // with "/".
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    String title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                    String uri = cursor.getString(RingtoneManager.URI_COLUMN_INDEX) + "/" + cursor.getString(RingtoneManager.ID_COLUMN_INDEX);
                    soundList.add(new SoundData(title, uri));

                } while (cursor.moveToNext());
            }

        }
        // The adapter gets the same two arrays that onItemClick indexes by position, so positions
        // line up with both.
        adapter = new SoundAdapter(getActivityContext(), Constants.soundResIds, Constants.soundNames);
        adapter.setOnItemClickListener(this);

        rvSounds.setAdapter(adapter);

    }

    public MediaPlayer mediaPlayer;
    public ImageView playingImage;

    @Override public void onItemClick(View view, int position) {

        if (view.getId() == R.id.imgPlay) {
            // Any running preview is released first, so at most one plays at a time.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
                if (playingImage != null)
                    playingImage.setImageResource(R.drawable.ic_play);

                // A second tap on the icon already playing only stops it and does not restart it.
                if (playingImage == view) return;
            }

            mediaPlayer = MediaPlayer.create(getActivityContext(), Constants.soundResIds[position]);
            mediaPlayer.start();
            // On natural completion the player is released and the icon goes back to play,
            // matching a manual stop.
            mediaPlayer.setOnCompletionListener(player->{
                player.release();
                mediaPlayer=null;
                if (playingImage != null)
                    playingImage.setImageResource(R.drawable.ic_play);


            });
            playingImage=(ImageView)view;
            playingImage.setImageResource(R.drawable.ic_pause);

        } else if (view.getId() == R.id.llMain) {
            Intent intent = new Intent();
            intent.putExtra("RingTone", Constants.soundNames[position]);
            getActivityContext().setResult(Activity.RESULT_OK, intent);
            getActivityContext().finish();
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground, so previews don't keep sounding.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
