/*
 * Drives BusinessAd through a MainActivity that Robolectric builds, whose lifecycle calls reach
 * BusinessAd, with the ProxyAd in com.oo.sdk.channel.stub answering underneath. Checks come from
 * two sources: the Calls list records listener callbacks in order, and logged() scans the lines
 * that the channel and the analytics agent write. Posted and delayed work runs only when a test
 * drains the main looper with idle() or idleFor().
 */
package com.oo.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.oo.sdk.factory.ProxyFactory;
import com.oo.sdk.proxy.listener.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stickman.squad.epicbattle.MainActivity;

/**
 * The game's calls on BusinessAd, through the Application and Activity of the manifest and the
 * stand-in channel.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessAdTest {
    private final BusinessAd ad = BusinessAd.getInstance();
    /**
     * One recorder serves as every listener kind, so a single list shows the order of callbacks
     * across banners, inserts, videos, login and exit.
     */
    private final Calls calls = new Calls();
    private ActivityController<MainActivity> controller;

    @Before
    public void startApp() {
        // setup() runs create, start, resume and visible, so MainActivity has already called
        // BusinessAd's init and onResume before any test body; idle() then runs what those calls
        // posted to the main looper.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    @Test
    public void startInitsChannelAndAdsThenTimedAds() {
        // The start is judged from the channel's log, since initSDK writes SDK init success; both
        // videos are expected to be loaded without the test calling any load.
        assertTrue(logged("StubChannel", "SDK init success"));
        assertTrue(ad.isReadyReward());
        assertTrue(ad.isReadyFullVideo());
        ad.setBannerListener(calls);
        // Moves the main-looper clock 5 s ahead; exactly one onBannerShow is expected, so the
        // banner's show must still be pending when the listener is set and must run within these 5
        // s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("onBannerShow"), calls);
        // A further 61 s, 66 s in all, is expected to fire both timed ads; the channel writes show
        // reward and show insert only for a loaded ad, otherwise not loaded.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(logged("StubChannel", "show reward"));
        assertTrue(logged("StubChannel", "show insert"));
    }

    @Test
    public void lifecycleReachesAnalytics() {
        // Pausing calls MainActivity.onPause; the resume line was already written during setup().
        controller.pause();
        idle();
        assertTrue(logged("MobclickAgent", "onResume MainActivity"));
        // logged() uses String.matches, which must fit the whole message, so \\d+ stands for the
        // elapsed time, as in onPause MainActivity after 0 ms.
        assertTrue(logged("MobclickAgent", "onPause MainActivity after \\d+ ms"));
    }

    @Test
    public void loginAndExitAnswerThroughChannel() {
        ad.login(controller.get(), calls);
        ad.exit(controller.get(), calls);
        idle();
        assertEquals(List.of("onLoginSuccess", "onExit"), calls);
    }

    @Test
    public void unknownChannelGivesNoProxy() {
        // No class com.oo.sdk.channel.missing.ProxyAd exists, so Class.forName throws
        // ClassNotFoundException, which getProxy turns into a logged warning and null.
        assertNull(ProxyFactory.getProxy("missing"));
    }

    @Test
    public void bannersShowAndHide() {
        ad.setBannerListener(calls);
        ad.setNativeBannerListener(calls);
        ad.showBanner();
        ad.hideBanner();
        ad.showNativeBanner();
        ad.hideNativeBanner();
        idle();
        // Banner and native banner keep separate listeners, so each listener gets only its own
        // show and close pair.
        assertEquals(List.of("onBannerShow", "onBannerClose", "onNativeBannerShow", "onNativeBannerClose"), calls);
    }

    @Test
    public void insertCoolDownBlocksOnlyShowInsert() {
        // Right after start the insert is expected to be in cool-down; an empty list means the
        // call never reached the channel, because an unloaded insert there still reports
        // onInsertShowFailed.
        ad.showInsert(calls);
        idle();
        assertEquals(List.of(), calls);
        // showInsertNoCD is expected to skip the cool-down, and the insert loaded at start gives
        // show then close.
        ad.showInsertNoCD(calls);
        idle();
        assertEquals(List.of("onInsertShow", "onInsertClose"), calls);
    }

    @Test
    public void rewardComesOnlyFromLoadedVideo() {
        ad.showReward(calls);
        idle();
        // A show clears the channel's ready flag and no reload is expected yet, so the second
        // showReward adds nothing: an unloaded reward calls no listener, and the size stays 3.
        assertEquals(List.of("onAdShow", "onAdReward", "onAdClose"), calls);
        assertFalse(ad.isReadyReward());
        ad.showReward(calls);
        idle();
        assertEquals(3, calls.size());
    }

    @Test
    public void fullVideoNativeInsertAndNativeShow() {
        ad.showFullVideo(calls);
        ad.showNativeInsert(calls);
        // showNative takes no listener, so its effect is checked through the show native log line.
        ad.showNative();
        idle();
        assertEquals(List.of("onAdShow", "onAdClose", "onNativeInsertShow", "onNativeInsertClose"), calls);
        assertFalse(ad.isReadyFullVideo());
        assertTrue(logged("StubChannel", "show native"));
    }

    @Test
    public void mistouchPlaysReadyReward() {
        // The mistouch path is expected to play the loaded reward, seen only through the ready
        // flag dropping to false.
        ad.showMistakeRewardAd();
        idle();
        assertFalse(ad.isReadyReward());
    }

    @Test
    public void timerInsertShowsAndQueuesNext() {
        ad.showTimerInsert();
        idle();
        assertTrue(logged("StubChannel", "show insert"));
        // mHandler and SHOW_INSERT_MSG are reachable because this test shares BusinessAd's
        // package; the check confirms that the next timed insert is queued.
        assertTrue(ad.mHandler.hasMessages(BusinessAd.SHOW_INSERT_MSG));
    }

    private static void idle() {
        // Runs each main-looper task due at the current fake time without moving the clock, so
        // delayed tasks stay queued.
        shadowOf(getMainLooper()).idle();
    }

    private static boolean logged(String tag, String message) {
        // Scans every line captured for the tag; a line counts only when the whole message fits
        // the pattern.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.matches(message));
    }

    /** Records the name of each callback it gets. */
    static class Calls extends ArrayList<String> implements IBannerProxyListener, INativeBannerProxyListener,
            IInsertProxyListener, IRewardProxyListener, IFullVideoProxyListener, INativeInsertProxyListener,
            ILoginProxyListener, IExitProxyListener {
        /**
         * Calls is an ArrayList, and List.equals compares elements in order, so List.of with the
         * same names equals it.
         */
        public void onBannerShow() { add("onBannerShow"); }
        public void onBannerClose() { add("onBannerClose"); }
        public void onNativeBannerShow() { add("onNativeBannerShow"); }
        public void onNativeBannerClose() { add("onNativeBannerClose"); }
        public void onInsertShow() { add("onInsertShow"); }
        public void onInsertShowFailed(int code, String errorMsg) { add("onInsertShowFailed"); }
        public void onInsertClick() { add("onInsertClick"); }
        public void onInsertClose() { add("onInsertClose"); }
        /**
         * One method answers both IRewardProxyListener and IFullVideoProxyListener, so rewards and
         * full videos record the same onAdShow and onAdClose names.
         */
        public void onAdShow() { add("onAdShow"); }
        public void onAdReward() { add("onAdReward"); }
        public void onAdSkip() { add("onAdSkip"); }
        public void onAdClose() { add("onAdClose"); }
        public void onNativeInsertShow() { add("onNativeInsertShow"); }
        public void onNativeInsertShowFailed(int code, String errorMsg) { add("onNativeInsertShowFailed"); }
        public void onNativeInsertClose() { add("onNativeInsertClose"); }
        public void onLoginSuccess() { add("onLoginSuccess"); }
        public void onLoginFailed(int code, String errorMsg) { add("onLoginFailed"); }
        public void onExit() { add("onExit"); }
        public void onCancel() { add("onCancel"); }
    }
}
