/*
 * Thin wrapper around one SharedPreferences file and a single editor created in the constructor.
 * Every write method commits at once. Key constants and a static user map sit beside the wrapper;
 * that map is shared by every instance.
 */
package com.jh.analysis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SharedPreferencesUtil {
	public final static String A = "";
	public final static String AUTOMATIC_LOGIN = "automatic_login";
	public static String is_automatic_login;
	public final static String B = "";
	public final static String C = "";
	public final static String D = "";
	public final static String E = "";
	public final static String F = "";
	public static String is_login_phone;
	public final static String IS_LOGIN = "is_login";
	public final static String LOGIN_FAIL1 = "LoginFail1";
	public final static String LOGIN_FAIL2 = "LoginFail2";
	/**
	 * Static, so every caller in the process sees the same map.
	 */
	public static HashMap<String,BuffUserInfo> user = new HashMap<>();
	public final static String USER1 = "user1";
	public final static String USER2 = "user2";
	public final static String USER3 = "user3";
	public final static String USER4 = "user4";
	public final static String NAME1 = "name1";
	public final static String NAME2 = "name2";
	public final static String NAME3 = "name3";
	public final static String NAME4 = "name4";
	private final SharedPreferences sp;
	private final SharedPreferences.Editor editor;
	private final String name = "";
	private final int mode = Context.MODE_PRIVATE;


	/**
	 * Holds phone, token, id and an int; the string setters return this so calls can be chained,
	 * while setI returns nothing.
	 */
	public  static class BuffUserInfo  {
		private String  phone;
        private String  token;
		private int  i;
		public String getPhone() {
			return phone;
		}

		public BuffUserInfo setPhone(final String phone) {
			this.phone = phone;
			return this;
		}

		public String getToken() {
			return token;
		}

		public BuffUserInfo setToken(final String token) {
			this.token = token;
			return this;
		}

		public String getId() {
			return id;
		}

		public BuffUserInfo setId(final String id) {
			this.id = id;
			return this;
		}

		private String id;



		public int getI() {
			return i;
		}

		public void setI(final int i) {
			this.i = i;
		}


	}

	/**
	 * The one editor made here is reused by every write method for the life of the instance.
	 */
	public SharedPreferencesUtil(Context context, String name, int mode) {
		sp = context.getSharedPreferences(name, mode);
		editor = sp.edit();
	}

	/**
	 * Opens the file named by the instance's fixed name field in private mode.
	 */
	public SharedPreferencesUtil(Context context) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * Dispatches on each value's runtime type; a null value is stored as "", and types other than
	 * String, Integer, Boolean and Long are skipped without notice.
	 */
	public void add(Map<String, Object> Value) {

		Set<String> key = Value.keySet();
		for (Iterator it = key.iterator(); it.hasNext(); ) {
			String s = (String) it.next();
			Object val = Value.get(s) != null ? Value.get(s) : "";
			if (val instanceof String) {
				editor.putString(s, (String) val);
			} else if (val instanceof Integer) {
				try {
					int num = Integer.parseInt(val.toString());
					editor.putInt(s, num);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (val instanceof Boolean) {
				boolean num = Boolean.valueOf(val.toString());
				editor.putBoolean(s, num);
			} else if (val instanceof Long) {
				Long num = Long.valueOf(val.toString());
				editor.putLong(s, num);
			}
		}
		// A single commit writes the whole batch.
		editor.commit();
	}

	/**
	 * Removes every key in this preferences file.
	 */
	public void deleteAll() throws Exception {
		editor.clear();
		editor.commit();
	}

	public void delete(String key) {
		editor.remove(key);
		editor.commit();
	}

	/**
	 * Missing keys return "", never null.
	 */
	public String get(String key) {

		String value ="";
		if (sp != null) {
			value = sp.getString(key, "");

		}
		return value;
	}

	public boolean getBoolean(String key, boolean defValue) {
		boolean value =defValue;
		if (sp != null) {
			value = sp.getBoolean(key, defValue);
		}
		return value;
	}

	public int getInt(String key, int defValue) {
		int value =defValue;
		if (sp != null) {
			value = sp.getInt(key, defValue);
		}
		return value;
	}

	public long getLong(String key, long defValue) {

		long value = defValue;
		if (sp != null) {
			value = sp.getLong(key, defValue);
		}
		return value;
	}

	/**
	 * Edits made through the returned editor are saved only by a commit or apply, and the next add
	 * or delete commit also writes them.
	 */
	public SharedPreferences.Editor getEditor() {
		return editor;
	}

}
