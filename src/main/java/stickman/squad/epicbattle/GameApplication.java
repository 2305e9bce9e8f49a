/*
 * Process-wide entry point that hands the Application Context to BusinessAd's applicationInit and
 * logs the outcome of the channel's start under the ydgame tag.
 */
package stickman.squad.epicbattle;

import android.app.Application;
import android.util.Log;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.proxy.listener.IInitSDKListener;

/**
 * The game's Application: loads the ad config and starts the ad channel.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any Activity is created, so this call comes before
        // MainActivity's init; the listener only logs either outcome.
        BusinessAd.getInstance().applicationInit(this, new IInitSDKListener() {
            @Override
            public void onInitSuccess() {
                Log.i("ydgame", "application init success");
            }

            @Override
            public void onInitFailed(int code, String message) {
                Log.w("ydgame", "application init failed: " + code + " " + message);
            }
        });
    }
}
