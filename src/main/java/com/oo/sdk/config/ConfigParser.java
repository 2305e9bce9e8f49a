/*
 * Holds the parsed config.json as one JSONObject in an eagerly built singleton. init(Context)
 * swaps that object in from assets, and every getter reads its key on each call with an opt
 * method, so no value is cached.
 */
package com.oo.sdk.config;

import android.content.Context;
import android.util.Log;

import com.oo.sdk.utils.PlacementIdUtil;

import org.json.JSONObject;

/**
 * The ad switches and times (in ms) of assets/config.json; a missing file or key leaves the
 * feature off.
 */
public class ConfigParser {

    private static final ConfigParser INSTANCE = new ConfigParser();
    /**
     * Starts as an empty object, so a getter called before init returns false or 0 instead of
     * throwing.
     */
    private JSONObject config = new JSONObject();

    private ConfigParser() {
    }

    public static ConfigParser getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // readAsset never returns null, so a failed read replaces any earlier config with an empty
        // one.
        config = PlacementIdUtil.readAsset(context, "config.json");
        Log.i("ydgame", "配置：" + config);
    }

    public boolean isOpenBanner() {
        return config.optBoolean("openBanner");
    }

    public boolean isOpenInsert() {
        return config.optBoolean("openInsert");
    }

    public boolean isOpenButtonMistouch() {
        return config.optBoolean("openButtonMistouch");
    }

    public boolean getTimingOpen() {
        return config.optBoolean("timingOpen");
    }

    public long getTimingTime() {
        return config.optLong("timingTime");
    }

    public boolean getTimingInsertOpen() {
        return config.optBoolean("timingInsertOpen");
    }

    public long getTimingInsertTime() {
        return config.optLong("timingInsertTime");
    }

    public long getInsertCoolTime() {
        return config.optLong("insertCoolTime");
    }
}
