package com.dalretia.kanjia.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one value in the SharedPreferences file the caller names. The value's type
 * (String, Integer, Boolean, Float, Long) picks the preference type; on reading, the default's
 * type does.
 */
public class SpUtil {

	/**
	 * A value of another type (or null) is not stored.
	 */
	public static void setParam(Context context, String key, Object object, String fileName) {
		// Private file, named by the caller; it is created on first write.
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		}
		// commit writes synchronously on the caller's thread. With an unsupported type, nothing is
		// changed.
		editor.commit();
	}

	/**
	 * The stored value, or defaultObject when none is stored. A default of another type (or
	 * null) gives null.
	 */
	public static Object getParam(Context context, String key, Object defaultObject, String fileName) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		// The default's type picks the getter. A key stored with another type makes that getter
		// throw ClassCastException.
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return null;
	}
}
