/*
 * Keeps app settings and cached objects in a private SharedPreferences file named after the app
 * package, writing objects as Gson JSON strings and booleans and strings natively. Writes go
 * through apply(), which updates the in-memory values at once and saves to disk in the background,
 * so a get right after a put sees the new value.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;

public class LocalStorage {
    public SharedPreferences sharedPreferences;
    public Gson gson;

    public LocalStorage(Context context, Gson gson) {
        this.gson = gson;
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void putObject(String key, Object object) {
        String jsonObject = gson.toJson(object);
        sharedPreferences.edit().putString(key, jsonObject).apply();
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    // falls back to the default when nothing is stored or the stored JSON cannot be read
    public <T> T getObject(String key, Class<T> classOfT, T defaultValue) {
        String jsonObject = sharedPreferences.getString(key, null);
        if (jsonObject == null) return defaultValue;
        T obj;
        try {
            Object object = gson.fromJson(jsonObject, (Type) classOfT);
            // Primitives.wrap lets primitive classes work: for int.class the stored "5" comes back
            // as Integer 5, which int.class.cast would reject but Integer.class.cast accepts.
            obj = Primitives.wrap(classOfT).cast(object);
        } catch (Exception e) {
            obj = defaultValue;
        }
        // Stored JSON "null", which putObject writes for a null object, parses to null and also
        // yields the default.
        if (obj == null) return defaultValue;
        else return obj;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }
}
