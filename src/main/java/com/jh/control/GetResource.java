/*
 * Looks up resource ids by name inside the app's own package for ids, layouts, drawables, strings
 * and styles, using getIdentifier. A name that is not found gives 0, which is logged at info level
 * and returned as is. getResourceString goes one step further and resolves the text.
 */
package com.jh.control;

import android.content.Context;
import android.util.Log;

public class GetResource {
	public static int getResourceID(Context context, String id) {
		int resId = context.getResources().getIdentifier(id, "id",
				context.getPackageName());
		// Callers must check for 0 themselves, because only a log line marks the miss.
		if (resId <= 0)
			Log.i("GetResource", "getResourceID id  = " + id);
		return resId;
	}

	public static int getResourceLayoutID(Context context, String id) {
		int resId = context.getResources().getIdentifier(id, "layout",
				context.getPackageName());
		if (resId <= 0)
			Log.i("GetResource", "getResourceLayoutID id  = " + id);
		return resId;
	}

	public static int getResourceDrawableID(Context context, String id) {
		int resId = context.getResources().getIdentifier(id, "drawable",
				context.getPackageName());
		if (resId <= 0)
			Log.i("GetResource", "getResourceDrawableID id  = " + id);
		return resId;
	}

	public static int getResourceStringID(Context context, String id) {
		int resId = context.getResources().getIdentifier(id, "string",
				context.getPackageName());
		if (resId <= 0)
			Log.i("GetResource", "getResourceStringID id  = " + id);
		return resId;
	}

	public static int getResourceStyleID(Context context, String id) {
		int resId = context.getResources().getIdentifier(id, "style",
				context.getPackageName());
		if (resId <= 0)
			Log.i("GetResource", "getResourceStyleID id  = " + id);
		return resId;
	}

	/**
	 * Returns "" for an unknown name rather than throwing, so a missing string shows as empty
	 * text.
	 */
	public static String getResourceString(Context context, String id) {
		int resId = context.getResources().getIdentifier(id, "string",
				context.getPackageName());
		String resStr = "";
		if (resId > 0)
			resStr = context.getResources().getString(resId);
		else
			Log.i("GetResource", "getResourceString id  = " + id);
		return resStr;
	}
}
