package stickman.squad.epicbattle;

import android.app.Activity;
import android.os.Bundle;

import com.oo.sdk.BusinessAd;

/**
 * The game's Activity: starts the channel's SDK and its ads, and reports its lifecycle.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every create, including each recreation after a configuration change.
        BusinessAd.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded on each resume and pause, which the analytics test expects to see.
        BusinessAd.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusinessAd.getInstance().onPause(this);
    }
}
