/*
 * Helpers for reading a text asset, XOR-transforming a string, and parsing a delimited string into
 * a map.
 */
package com.jh.analysis.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class FilesMap {


	/**
	 * 解码
	 * @param context
	 * @param file
	 * @return
	 */
	public static String JM(Context context, String file) {
		ArrayList<Byte> data = new ArrayList<Byte>();
		InputStream in = null;
		try {
			in = context.getAssets().open(file);
		} catch (Exception e) {
			Log.e("kk", "");
		}
		try {
			int ch = 0;
			// Reads one byte per call until read returns -1, boxing each byte into the list before
			// copying into an array.
			while ((ch = in.read()) > -1) {
				data.add((byte)ch);
			}
			in.close();
			byte[] bytes = new byte[data.size()];
			int i = 0;
			for (byte b : data) {
				bytes[i] = b;
				i++;
			}
			// The collected bytes are decoded as UTF-8.
			return new String(bytes, "utf8");
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("kk", "");
		}

		return "";
	}

	public static String getEncryption(String code) {
		char[] a=code.toCharArray();
		for (int i=0;i<a.length;i++){
			// Each character is XORed with an integer parsed from the current time formatted with
			// the given pattern; applying the same key twice restores the input.
			a[i]=(char) (a[i]^Integer.parseInt(new SimpleDateFormat("").format(new Date(System.currentTimeMillis()))));
		}
		return String.valueOf(a);
	}

	/**
	 * String转化为Map
	 *
	 * @param str
	 * @param div
	 * @param Symbol
	 * @return
	 */

	public static HashMap<String, String> StringToMap(String str, String div, String Symbol) {
		HashMap<String, String> map = new HashMap<String, String>();
		// div and Symbol are regular expressions, so characters such as '|' or '.' must be
		// escaped.
		String[] lines = str.split(div);
		for (int i = 0; i < lines.length; i++) {
			// Limit 2 keeps any further Symbol inside the value; entries without Symbol are
			// skipped and a repeated key overwrites the earlier one. With "&" and "=",
			// "a=1&b=x=y&c" gives {a=1, b=x=y}.
			String[] s = lines[i].split(Symbol, 2);
			if (s.length == 2) {
				map.put(s[0], s[1]);
			}
		}
		return map;
	}

}
