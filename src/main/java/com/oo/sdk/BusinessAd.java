/*
 * Singleton that picks an ad and account proxy for the configured channel and runs most public
 * requests as tasks on a main-thread Handler. applicationInit must come first: it loads
 * ConfigParser and sets proxy. init then starts the proxy SDK, and only on success are the ad
 * slots taken from the proxy, initialised and loaded. Five seconds later the timed reward video,
 * timed insert and banner start, each as the config allows. Show calls do nothing while a slot is
 * null or not ready. Timed inserts recur through SHOW_INSERT_MSG, which the package's runnables
 * and listeners reschedule.
 */
package com.oo.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.factory.ProxyFactory;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.IBaseProxyAd;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.INativeAd;
import com.oo.sdk.proxy.INativeBannerAd;
import com.oo.sdk.proxy.INativeInsertAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.proxy.listener.INativeBannerProxyListener;
import com.oo.sdk.proxy.listener.INativeInsertProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.utils.PlacementIdUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class BusinessAd {

	/**
	 * Eagerly created single instance, so getInstance never returns null.
	 */
	private static final BusinessAd BUSINESS_AD = new BusinessAd();
	/**
	 * Set only inside applicationInit's posted task and stays null if ProxyFactory finds nothing
	 * for the channel; the calls that guard on it then do nothing.
	 */
	private IBaseProxyAd proxy;

	/**
	 * Slot fields are package-private so the helper runnables can read them; all stay null until
	 * initAd runs after a successful SDK init.
	 */
	IBannerAd bannerProxyAd;
	IInsertAd insertProxyAd;
	INativeAd nativeProxyAd;
	IRewardAd rewardProxyAd;
	IFullVideoAd fullVideoProxyAd;
	/**
	 * 原生Banner
	 */
	INativeBannerAd nativeBannerProxyAd;
	/**
	 * 原生插屏
	 */
	INativeInsertAd nativeInsertProxyAd;

	/**
	 * Message code that mHandler's callback turns into a showTimerInsert call.
	 */
	static final int SHOW_INSERT_MSG = 0x108;

	private BusinessAd() {
	}

	public static BusinessAd getInstance() {
		return BUSINESS_AD;
	}

	/**
	 * The config is loaded before the channel is read, and the channel's proxy is created inside
	 * the same main-thread task.
	 */
	public void applicationInit(Context context, IInitSDKListener listener) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// 先加载配置
				ConfigParser.getInstance().init(context);
				String channel = (String) PlacementIdUtil.getOtherPlacements(context).get("channel");
				proxy = ProxyFactory.getProxy(channel);
				if (proxy != null) {
					proxy.getFormProxy().applicationInit(context, listener);
				}
			}
		});
	}

	public IBaseProxyAd getProxy() {
		return this.proxy;
	}

	/**
	 * Posted tasks run in FIFO order, so init posted after applicationInit finds proxy set; posted
	 * before it, proxy is still null and nothing runs or retries.
	 */
	public void init(Activity activity) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (proxy != null) {
					proxy.getFormProxy().initSDK(activity, new IInitSDKListener() {
						@Override
						public void onInitSuccess() {
							// initAd must precede loadAd, because loadAd only touches slots that
							// initAd has assigned.
							initAd(activity);
							loadAd();
							// The three config switches are read when the 5000 ms delay ends, not
							// when init succeeds.
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if (ConfigParser.getInstance().getTimingOpen())
										startTimerVideo();
									if (ConfigParser.getInstance().getTimingInsertOpen())
										startTimerInsertAd();
									if (ConfigParser.getInstance().isOpenBanner())
										showBanner();
								}
							}, 5000);
						}

						// On failure no slot is assigned, so every later ad call stays a no-op.
						@Override
						public void onInitFailed(int code, String message) {

						}
					});
				}
			}
		});
	}

	/**
	 * Skipped quietly when there is no proxy or it has no account proxy; the callback is then
	 * never called.
	 */
	public void login(final Activity activity, final ILoginProxyListener callback) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (proxy != null && proxy.getAccountProxy() != null) {
					proxy.getAccountProxy().login(activity, callback);
				}
			}
		});
	}

	public void exit(final Activity activity, final IExitProxyListener callback) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (proxy != null && proxy.getAccountProxy() != null) {
					proxy.getAccountProxy().exit(activity, callback);
				}
			}
		});
	}

	public void privacy(final Activity activity) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (proxy != null && proxy.getAccountProxy() != null) {
					proxy.getAccountProxy().privacy(activity);
				}
			}
		});
	}

	/**
	 * True from the timed reward video's onAdShow until its onAdClose; only startTimerVideo's
	 * listener sets it.
	 */
	public static boolean isPlayReward = false;

	/**
	 * Epoch milliseconds of the last recorded insert show, read by isCanPlayInsert.
	 */
	private long lastShowInsertTime = 0;
	/**
	 * Delay of 60000 ms, one minute, used for every scheduled SHOW_INSERT_MSG.
	 */
	static final long refreshInsertTime = 60000;
	/**
	 * Bound to the main looper, so every posted task and message runs on the UI thread; returning
	 * true marks each message as consumed.
	 */
	final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case SHOW_INSERT_MSG:
					showTimerInsert();
					break;
			}
			return true;
		}
	});

	/**
	 * 定时视频
	 */
	private void startTimerVideo() {
		// Arms one timer; a timingTime of 0 or less schedules nothing. The chain re-arms only from
		// onAdClose, so if no ready video is there when the timer fires, no further timed video is
		// scheduled.
		final long timingTime = ConfigParser.getInstance().getTimingTime();
		Log.i("ydgame", "定时广告时长：" + timingTime);
		if (timingTime > 0) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (rewardProxyAd != null && rewardProxyAd.isReady()) {
								rewardProxyAd.showReward(new IRewardProxyListener() {
									@Override
									public void onAdShow() {
										isPlayReward = true;
									}

									@Override
									public void onAdClose() {
										isPlayReward = false;
										loadReward();
										startTimerVideo();
										// Closing a timed video also queues a timed insert one
										// minute later.
										mHandler.sendEmptyMessageDelayed(SHOW_INSERT_MSG, refreshInsertTime);
									}

									@Override
									public void onAdReward() {
									}

									@Override
									public void onAdSkip() {
									}
								});
							}
						}
					});
				}
			}, timingTime);
		}
	}

	/**
	 * 开启插屏定时器
	 */
	private void startTimerInsertAd() {
		// Same one-shot pattern as startTimerVideo, re-armed only from onInsertClose. The insert
		// switch is checked when the timer fires, and the show skips the cool-down without
		// recording its time.
		final long timingInsertTime = ConfigParser.getInstance().getTimingInsertTime();
		Log.i("ydgame", "定时插屏广告时长：" + timingInsertTime);
		if (timingInsertTime > 0) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (!ConfigParser.getInstance().isOpenInsert()) {
								Log.i("ydgame", "插屏暂未开放");
								return;
							}
							if (insertProxyAd != null) {
								insertProxyAd.showInsert(new IInsertProxyListener() {
									@Override
									public void onInsertShow() {
									}

									@Override
									public void onInsertShowFailed(int code, String errorMsg) {
									}

									@Override
									public void onInsertClick() {
									}

									@Override
									public void onInsertClose() {
										startTimerInsertAd();
									}
								});
							}
						}
					});
				}
			}, timingInsertTime);
		}
	}

	/**
	 * 加载广告
	 */
	private void loadAd() {
		// Only the slots that need preloading are loaded; banner and native banner are initialised
		// in initAd but not loaded here.
		if (insertProxyAd != null)
			insertProxyAd.loadInsert();
		if (rewardProxyAd != null)
			rewardProxyAd.loadReward();
		if (fullVideoProxyAd != null)
			fullVideoProxyAd.loadFullVideo();
		if (nativeInsertProxyAd != null)
			nativeInsertProxyAd.loadNativeInsert();
		if (nativeProxyAd != null)
			nativeProxyAd.loadNative();
	}

	/**
	 * 初始化广告
	 */
	private void initAd(Activity activity) {
		// Starting the cool-down clock at init means a cool-down insert is refused until the cool
		// time has passed after init.
		lastShowInsertTime = new Date().getTime();

		// 广告初始化
		bannerProxyAd = proxy.getBannerProxyAd();
		insertProxyAd = proxy.getInsertProxyAd();
		rewardProxyAd = proxy.getRewardProxyAd();
		fullVideoProxyAd = proxy.getFullVideoProxyAd();
		nativeBannerProxyAd = proxy.getNativeBannerProxyAd();
		nativeInsertProxyAd = proxy.getNativeInsertProxyAd();
		nativeProxyAd = proxy.getNativeProxyAd();

		if (bannerProxyAd != null)
			bannerProxyAd.initBanner(activity);
		if (insertProxyAd != null)
			insertProxyAd.initInsert(activity);
		if (rewardProxyAd != null)
			rewardProxyAd.initReward(activity);
		if (fullVideoProxyAd != null)
			fullVideoProxyAd.initFullVideo(activity);
		if (nativeBannerProxyAd != null)
			nativeBannerProxyAd.initNativeBanner(activity);
		if (nativeInsertProxyAd != null)
			nativeInsertProxyAd.initNativeInsert(activity);
		if (nativeProxyAd != null)
			nativeProxyAd.initNative(activity);
	}

	public void showBanner() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (bannerProxyAd != null)
					bannerProxyAd.showBanner();
			}
		});
	}

	/**
	 * Not posted: it runs on the caller's thread, and before initAd has run the slot is null and
	 * the listener is dropped.
	 */
	public void setBannerListener(IBannerProxyListener l) {
		if (bannerProxyAd != null)
			bannerProxyAd.setBannerListener(l);
	}

	public void hideBanner() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (bannerProxyAd != null)
					bannerProxyAd.hideBanner();
			}
		});
	}

	public void showNativeBanner() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (nativeBannerProxyAd != null)
					nativeBannerProxyAd.showNativeBanner();
			}
		});
	}

	public void setNativeBannerListener(INativeBannerProxyListener l) {
		if (nativeBannerProxyAd != null)
			nativeBannerProxyAd.setNativeBannerListener(l);
	}

	public void hideNativeBanner() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (nativeBannerProxyAd != null)
					nativeBannerProxyAd.hideNativeBanner();
			}
		});
	}

	public void showInsert(final IInsertProxyListener outListener) {
		showInsert(outListener, true);
	}

	/**
	 * Skips the cool-down check and does not update lastShowInsertTime, so it does not delay later
	 * cool-down inserts.
	 */
	public void showInsertNoCD(final IInsertProxyListener outListener) {
		showInsert(outListener, false);
	}

	/**
	 * With the cool-down, the insert shows only when isCanPlayInsert, and its show is recorded.
	 */
	private void showInsert(final IInsertProxyListener outListener, final boolean coolDown) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!ConfigParser.getInstance().isOpenInsert()) {
					Log.i("ydgame", "插屏暂未开放");
					return;
				}
				// Both early returns leave outListener uncalled, so the caller gets no failure
				// callback.
				if (insertProxyAd == null || (coolDown && !isCanPlayInsert()))
					return;
				insertProxyAd.showInsert(new IInsertProxyListener() {
					@Override
					public void onInsertShow() {
						// The time is recorded when the insert actually shows, not when it was
						// requested.
						if (coolDown)
							setShowInsert();
						outListener.onInsertShow();
					}

					@Override
					public void onInsertShowFailed(int code, String errorMsg) {
						outListener.onInsertShowFailed(code, errorMsg);
					}

					@Override
					public void onInsertClick() {
						outListener.onInsertClick();
					}

					@Override
					public void onInsertClose() {
						outListener.onInsertClose();
					}
				});
			}
		});
	}

	/**
	 * 加载激励视频
	 */
	public void loadReward() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (rewardProxyAd != null) {
					rewardProxyAd.loadReward();
				}
			}
		});
	}

	/**
	 * If the video is not ready, l is never called; use isReadyReward to check beforehand.
	 */
	public void showReward(final IRewardProxyListener l) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (rewardProxyAd != null && rewardProxyAd.isReady())
					rewardProxyAd.showReward(l);
			}
		});
	}

	/**
	 * 激励视频是否就绪
	 *
	 */
	public boolean isReadyReward() {
		// Runs on the caller's thread, not through mHandler.
		if (rewardProxyAd == null) {
			return false;
		}
		return rewardProxyAd.isReady();
	}

	/**
	 * 预加载全屏视频广告
	 */
	public void loadFullVideo() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (fullVideoProxyAd != null) {
					fullVideoProxyAd.loadFullVideo();
				}
			}
		});
	}

	public void showFullVideo(final IFullVideoProxyListener l) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (fullVideoProxyAd != null && fullVideoProxyAd.isReady())
					fullVideoProxyAd.showFullVideo(l);
			}
		});
	}

	/**
	 * 全屏视频是否就绪
	 */
	public boolean isReadyFullVideo() {
		if (fullVideoProxyAd == null) {
			return false;
		}
		return fullVideoProxyAd.isReady();
	}

	public void showNativeInsert(final INativeInsertProxyListener l) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (nativeInsertProxyAd != null)
					nativeInsertProxyAd.showNativeInsert(l);
			}
		});
	}

	public void showMistakeRewardAd() {
		mHandler.post(new MistakeRewardRunnable(this));
	}

	/**
	 * Called from mHandler's SHOW_INSERT_MSG handling; the runnable then shows the insert and
	 * schedules the next message.
	 */
	public void showTimerInsert() {
		mHandler.post(new TimerInsertRunnable(this));
	}

	public void showInstertOnClose() {
		postInsertOnClose();
	}

	/**
	 * Starts both insert chains at once: a SHOW_INSERT_MSG one minute later and a fresh
	 * startTimerInsertAd timer. Unlike delayMsg, it leaves earlier pending SHOW_INSERT_MSG
	 * messages in place.
	 */
	private void postInsertOnClose() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessageDelayed(SHOW_INSERT_MSG, refreshInsertTime);
				startTimerInsertAd();
			}
		});
	}

	/**
	 * 加载原生广告
	 */
	public void loadNative() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (nativeProxyAd != null) {
					nativeProxyAd.loadNative();
				}
			}
		});
	}

	public void showNative() {
		mHandler.post(new NativeShowRunnable(this));
	}

	/**
	 * 记录插屏广告拉取成功时间
	 */
	public void setShowInsert() {
		// Called from the cool-down path of showInsert when onInsertShow fires.
		lastShowInsertTime = new Date().getTime();
	}

	public boolean isCanPlayInsert() {
		// The comparison is strict: with a cool time of 30000 and a last show at 1000000, now
		// 1030000 gives a difference of 30000, so false; 1030001 gives true.
		return new Date().getTime() - lastShowInsertTime > ConfigParser.getInstance().getInsertCoolTime();
	}

	/**
	 * The MobclickAgent session calls run on the main thread, in the order they were posted.
	 */
	public void onResume(final Activity activity) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				MobclickAgent.onResume(activity);
			}
		});
	}

	public void onPause(final Activity activity) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				MobclickAgent.onPause(activity);
			}
		});
	}

	/**
	 * Removing first leaves at most one message of this code pending from this path. Each call
	 * restarts the countdown, so a call at t followed by another at t+10 s fires once, at t+70 s.
	 */
	final void delayMsg(int msg, long delayed) {
		mHandler.removeMessages(msg);
		mHandler.sendEmptyMessageDelayed(msg, delayed);
	}

}
