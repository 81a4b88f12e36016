/*
 * Robolectric tests for MainActivity: one presses the button through a start, stop, clear cycle,
 * checking its label and the chronometer after each five simulated seconds; the other clicks a
 * sibling view twice and waits until two shadow media players end.
 */
package com.peldenix.debatingtimer;

import android.view.*;
import android.widget.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a freshly set-up activity.
     */
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    Chronometer chronometer = activity.findViewById(R.id.chronometer);
    Button button = activity.findViewById(R.id.button);

    void checkThenPress(String label, String time) {
        Assert.assertEquals(label + " " + time, button.getText() + " " + chronometer.getText());
        button.performClick();
        // The five seconds advanced here are why the next check expects 00:05.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    @Test
    public void buttonStartsStopsAndClears() {
        chronometer.dispatchWindowVisibilityChanged(View.VISIBLE);
        checkThenPress("start", "00:00");
        checkThenPress("stop", "00:05");
        // Once stopped, the chronometer keeps 00:05 even though five more seconds pass.
        checkThenPress("clear", "00:05");
        checkThenPress("start", "00:00");
    }

    @Test(timeout = 9000)
    public void hammerKnocksOverlap() throws Exception {
        BlockingQueue<ShadowMediaPlayer> players = new LinkedBlockingQueue<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        View hammer = ((ViewGroup) button.getParent()).getChildAt(2);
        hammer.performClick();
        hammer.performClick();
        // Ends once two players reach END; otherwise the 9-second timeout fails the test.
        while (players.stream().filter(shadow -> shadow.getState() == ShadowMediaPlayer.State.END).count() < 2) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(9);
        }
    }
}
