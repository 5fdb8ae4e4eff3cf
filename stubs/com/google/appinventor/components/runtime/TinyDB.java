// Stand-in for App Inventor's runtime TinyDB: values kept by tag in the app's SharedPreferences, so
// they last from one opening of a screen to the next.
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.SharedPreferences;

public class TinyDB implements Component {
    private final SharedPreferences store;

    public TinyDB(Form container) {
        store = container.getSharedPreferences("TinyDB1", Context.MODE_PRIVATE);
    }

    public void StoreValue(String tag, Object valueToStore) {
        store.edit().putString(tag, String.valueOf(valueToStore)).apply();
    }

    public Object GetValue(String tag, Object valueIfTagNotThere) {
        return store.contains(tag) ? store.getString(tag, null) : valueIfTagNotThere;
    }
}
