package com.oo.sdk.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the ad placements from assets/placements.json.
 */
public class PlacementIdUtil {

    /**
     * The "other" group of the placements (the "channel" among them); empty when there is none.
     */
    public static Map<String, Object> getOtherPlacements(Context context) {
        // A new map on each call, so changing it never touches the parsed JSON.
        Map<String, Object> other = new HashMap<>();
        // optJSONObject gives null when "other" is missing or is not an object.
        JSONObject group = readAsset(context, "placements.json").optJSONObject("other");
        if (group != null) {
            for (Iterator<String> keys = group.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values keep their org.json types; a nested object stays a JSONObject.
                other.put(key, group.opt(key));
            }
        }
        return other;
    }

    /**
     * A JSON file in assets; an empty object when it is missing or unreadable.
     */
    public static JSONObject readAsset(Context context, String name) {
        // try-with-resources closes the stream even when parsing fails.
        try (InputStream in = context.getAssets().open(name)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.w("ydgame", "no " + name + ": " + e);
            return new JSONObject();
        }
    }
}
