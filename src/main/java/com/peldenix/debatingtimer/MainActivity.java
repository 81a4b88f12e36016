/*
 * Runs a one-button stopwatch that cycles start, stop and clear, and plays a hammer sound on
 * demand. onCreate must run before either click handler, because it binds the chronometer, button
 * and context they use. The state field decides what each press does and which label the button
 * shows next.
 */
package com.peldenix.debatingtimer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;

public class MainActivity extends AppCompatActivity {

    private Chronometer chronometer;
    private Button button;
    // state: 0 -> ready state, 1 -> timing state, 2 -> stopped state
    private int state;
    private Context context;

    public MainActivity() {
        super();
        state = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        chronometer = findViewById(R.id.chronometer);
        button = findViewById(R.id.button);
        context = this;
    }

    public void buttonPressed(View v) {
        switch (state) {
            case 0:
                // Setting the base to the current time makes the display count up from zero.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                button.setText("stop");
                state = 1;
                break;
            case 1:
                chronometer.stop();
                button.setText("clear");
                state = 2;
                break;

            case 2:
                // Resetting the base without starting leaves the display at zero until the next
                // start.
                chronometer.setBase(SystemClock.elapsedRealtime());
                button.setText("start");
                state = 0;
                break;
        }
    }

    public void hammerPressed(View v) {
        // MediaPlayer setup runs off the UI thread, so the tap returns at once.
        Thread playSound = new Thread() {
            public void run() {
                MediaPlayer mp = MediaPlayer.create(context,R.raw.hammer);
                // Each press makes its own player, so sounds can overlap, and each releases itself
                // when done.
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        };
        playSound.start();
    }
}
