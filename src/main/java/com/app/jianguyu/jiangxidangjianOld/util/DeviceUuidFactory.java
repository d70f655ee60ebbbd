/*
 * Reads a saved UUID string from private preferences. On first use it derives a UUID from
 * ANDROID_ID, or picks a random one, and saves it, so later instances return the same value.
 */
package com.app.jianguyu.jiangxidangjianOld.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A stable id of this device: made once from ANDROID_ID (or at random when there is none) and kept.
 */
public class DeviceUuidFactory {

    private static final String PREFS = "device_id.xml";
    private static final String KEY = "device_id";
    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id != null) {
            uuid = UUID.fromString(id);
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID yields the same UUID even
            // after the saved value is cleared; only the random fallback changes.
            uuid = androidId != null ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)) : UUID.randomUUID();
            prefs.edit().putString(KEY, uuid.toString()).apply();
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
