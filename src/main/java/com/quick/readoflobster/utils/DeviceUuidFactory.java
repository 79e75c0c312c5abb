/*
 * Loads a random UUID kept in the private device_id preferences, or creates and saves one when
 * none is stored. Every instance in one installation therefore gives the same value, and clearing
 * the app data makes a new one.
 */
package com.quick.readoflobster.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made once per installation and kept in the "device_id" preferences file; toString
 * gives it.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";

    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        // Locking on the class stops two constructors from each finding no id and saving different
        // ones.
        synchronized (DeviceUuidFactory.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String id = prefs.getString(PREFS_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                // apply writes to disk later, but the in-memory preferences hold the id at once,
                // so the next instance reads the same value.
                prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
            }
            // fromString throws IllegalArgumentException if the stored string is not a UUID.
            uuid = UUID.fromString(id);
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return uuid.toString();
    }
}
