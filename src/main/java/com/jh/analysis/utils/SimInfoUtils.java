package com.jh.analysis.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.SystemCalls;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimInfoUtils {
	private static String[] mServiceNames = new String[] { "phone", "phone1",
			"phone2", SimInfoUtils.SPREAD_DOUBLE_SIM_SERVICE_NAME };

	private static final String SPREAD_DOUBLE_SIM_SERVICE_NAME = "SpreadDoubleSim";
	private static final int SIM_INFO_TYPE_IMEI = 0;
	private static final int SIM_INFO_TYPE_IMSI = 1;

	private static TelephonyManager getTelephonyManager(Context context) {
		if (context == null) {
			return null;
		}
		Object object = context.getSystemService(Context.TELEPHONY_SERVICE);
		if (object instanceof TelephonyManager) {
			return (TelephonyManager) object;
		}

		return null;
	}

	private static TelephonyManager getTelephonyManager(Context context,
			String serviceName) {
		if (context == null) {
			return null;
		}
		Object object = context.getSystemService(serviceName);
		if (object instanceof TelephonyManager) {
			return (TelephonyManager) object;
		}

		return null;
	}

	private static class TelephonyManagerFactory {
		public static TelephonyManager factory(Context context,
				String serviceName) {
			TelephonyManager manager = null;
			try {
				if (serviceName.equals(SPREAD_DOUBLE_SIM_SERVICE_NAME)) {

					Class<?> phoneFactoryClass = Class
							.forName("com.android.internal.telephony.PhoneFactory");
					Method getServiceName = phoneFactoryClass.getMethod(
							"getServiceName", new Class[] { String.class,
									int.class });
					String serviceNameSpread = (String) getServiceName.invoke(
							phoneFactoryClass, new Object[] {
									Context.TELEPHONY_SERVICE, 1 });

					manager = getTelephonyManager(context, serviceNameSpread);
				} else {
					manager = getTelephonyManager(context, serviceName);
				}
			} catch (Exception e) {
			}
			return manager;
		}
	}

	public static List<String> getImeiList(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		List<String> imeilist = new ArrayList<String>();
		List<String> list = new ArrayList<String>();
		try {
			for (String serviceName : mServiceNames) {
				TelephonyManager manager = TelephonyManagerFactory.factory(
						context, serviceName);
				if (manager != null) {
					String imei = SystemCalls.getDeviceId(manager);
					if (imei != null && validNumber(imei.trim())) {
						list.add(imei);
					}
				}
			}
		} catch (Exception e) {
		}
		// 通过msim
		List<String> msim = getQualcommDoubleSimNumber(context,
				SIM_INFO_TYPE_IMEI);
		if (msim != null && msim.size() > 0) {
			list.addAll(msim);
		}
		// 联发科双卡api
		List<String> mtkDoubleSIMNumber = getMtkDoubleSimNumber(context,
				SIM_INFO_TYPE_IMEI);
		if (mtkDoubleSIMNumber != null && mtkDoubleSIMNumber.size() > 0) {
			list.addAll(mtkDoubleSIMNumber);
		}
		// 联发科双卡第二种方式
		List<String> mtkSecondDoubleSimNumber = getMtkSecondDoubleSimNumber(
				context, SIM_INFO_TYPE_IMEI);
		if (mtkSecondDoubleSimNumber != null
				&& mtkSecondDoubleSimNumber.size() > 0) {
			list.addAll(mtkSecondDoubleSimNumber);
		}
		// 通过Android L接口获取
		List<String> androidLDoubleSimNumber = getAndroidLDoubleSimNumber(
				context, SIM_INFO_TYPE_IMEI);
		if (androidLDoubleSimNumber != null
				&& androidLDoubleSimNumber.size() > 0) {
			list.addAll(androidLDoubleSimNumber);
		}

		for (String imei : list) {
			if (imei != null && validNumber(imei.trim())) {
				map.put(imei, "");
			}
		}

		for (String string : map.keySet()) {
			imeilist.add(string);
		}

		return imeilist;
	}

	public static List<String> getImsiList(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		List<String> imsilist = new ArrayList<String>();
		List<String> list = new ArrayList<String>();
		try {
			for (String serviceName : mServiceNames) {
				TelephonyManager manager = TelephonyManagerFactory.factory(
						context, serviceName);
				if (manager != null) {
					String imsi = manager.getSubscriberId();
					if (imsi != null && validNumber(imsi.trim())) {
						list.add(imsi);
					}
				}
			}
		} catch (Exception e) {
		}
		// 通过msim
		List<String> msim = getQualcommDoubleSimNumber(context,
				SIM_INFO_TYPE_IMSI);
		if (msim != null && msim.size() > 0) {
			list.addAll(msim);
		}
		// 联发科双卡api
		List<String> mtkDoubleSIMNumber = getMtkDoubleSimNumber(context,
				SIM_INFO_TYPE_IMSI);
		if (mtkDoubleSIMNumber != null && mtkDoubleSIMNumber.size() > 0) {
			list.addAll(mtkDoubleSIMNumber);
		}
		// 联发科双卡第二种方式
		List<String> mtkSecondDoubleSimNumber = getMtkSecondDoubleSimNumber(
				context, SIM_INFO_TYPE_IMSI);
		if (mtkSecondDoubleSimNumber != null
				&& mtkSecondDoubleSimNumber.size() > 0) {
			list.addAll(mtkSecondDoubleSimNumber);
		}
		// 通过Android L接口获取
		List<String> androidLDoubleSimNumber = getAndroidLDoubleSimNumber(
				context, SIM_INFO_TYPE_IMSI);
		if (androidLDoubleSimNumber != null
				&& androidLDoubleSimNumber.size() > 0) {
			list.addAll(androidLDoubleSimNumber);
		}

		for (String imsi : list) {
			if (imsi != null && validNumber(imsi.trim())) {
				map.put(imsi, "");
			}
		}

		for (String string : map.keySet()) {
			imsilist.add(string);
		}
		return imsilist;
	}

	/**
	 * 判断数据是否全部相同
	 * 
	 * @param num
	 *            源数据
	 * @return 全部相同返回true
	 */
	private static Boolean validNumberSame(String num) {
		if (num == null) {
			return false;
		}
		char tmp = '0';
		if (num.length() > 0) {
			tmp = num.charAt(0);
		}
		Boolean same = true;
		for (int i = 0; i < num.length(); i++) {
			if (tmp != num.charAt(i)) {
				same = false;
				break;
			}
		}
		return same;
	}

	/**
	 * 判断IMEI，IMSI是否规范
	 * 
	 * @param str
	 *            源数据
	 * @return 规范返回true
	 */
	private static Boolean validNumber(String str) {
		if (str == null) {
			return false;
		}
		Integer len = str.length();
		if (len > 10 && len < 20) {
		} else {
			return false;
		}
		if (validNumberSame(str.trim())) {
			return false;
		}
		return true;
	}

	/**
	 * 通过联发科Gemini方案
	 * 
	 * @param context
	 * @param type
	 *            请求方案Type
	 * @return imei或imsi 数组
	 */
	private static List<String> getMtkDoubleSimNumber(Context context, int type) {
		try {
			TelephonyManager telephonyManager = getTelephonyManager(context);
			if (telephonyManager == null) {
				return null;
			}
			Class<?> phoneClass = Class
					.forName("com.android.internal.telephony.Phone");
			Field gemini_sim_1 = null;
			Field gemini_sim_2 = null;

			int simId_1 = 0;
			int simId_2 = 1;
			try {
				gemini_sim_1 = phoneClass.getField("GEMINI_SIM_1");
				gemini_sim_1.setAccessible(true);
				simId_1 = (Integer) gemini_sim_1.get(null);
				gemini_sim_2 = phoneClass.getField("GEMINI_SIM_2");
				gemini_sim_2.setAccessible(true);
				simId_2 = (Integer) gemini_sim_2.get(null);
			} catch (Exception e) {
				simId_1 = 0;
				simId_2 = 1;
			}
			Method getSimComeNameById = null;
			if (type == SIM_INFO_TYPE_IMEI) {
				getSimComeNameById = TelephonyManager.class.getDeclaredMethod(
						"getDeviceIdGemini", int.class);
			} else if (type == SIM_INFO_TYPE_IMSI) {
				getSimComeNameById = TelephonyManager.class.getDeclaredMethod(
						"getSubscriberIdGemini", int.class);
			}

			String imeiSIM1 = ((String) getSimComeNameById.invoke(
					telephonyManager, simId_1)).trim();
			String imeiSIM2 = ((String) getSimComeNameById.invoke(
					telephonyManager, simId_2)).trim();
			List<String> list = new ArrayList<String>();
			if (validNumber(imeiSIM1)) {
				list.add(imeiSIM1);
			}
			if (validNumber(imeiSIM2)) {
				list.add(imeiSIM2);
			}
			return list;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 通过联发科Gemini方案-method-2
	 * 
	 * @param context
	 * @param type
	 *            请求方案Type
	 * @return imei或imsi 数组
	 */
	private static List<String> getMtkSecondDoubleSimNumber(Context context,
			int type) {
		try {
			TelephonyManager telephonyManager = getTelephonyManager(context);
			if (telephonyManager == null) {
				return null;
			}
			Class<?> phoneClass = Class
					.forName("com.android.internal.telephony.Phone");
			Field gemini_sim_1 = null;
			Field gemini_sim_2 = null;

			int simId_1 = 0;
			int simId_2 = 1;
			try {
				gemini_sim_1 = phoneClass.getField("GEMINI_SIM_1");
				gemini_sim_1.setAccessible(true);
				simId_1 = (Integer) gemini_sim_1.get(null);
				gemini_sim_2 = phoneClass.getField("GEMINI_SIM_2");
				gemini_sim_2.setAccessible(true);
				simId_2 = (Integer) gemini_sim_2.get(null);
			} catch (Exception e) {
				simId_1 = 0;
				simId_2 = 1;
			}

			Method method = TelephonyManager.class.getMethod("getDefault",
					int.class);
			TelephonyManager mTelephonyManager1 = (TelephonyManager) method
					.invoke(telephonyManager, simId_1);
			TelephonyManager mTelephonyManager2 = (TelephonyManager) method
					.invoke(telephonyManager, simId_2);
			String tsn0 = "";
			String tsn1 = "";
			if (type == SIM_INFO_TYPE_IMEI) {
				tsn0 = SystemCalls.getDeviceId(mTelephonyManager1).trim();
				tsn1 = SystemCalls.getDeviceId(mTelephonyManager2).trim();
			} else if (type == SIM_INFO_TYPE_IMSI) {
				tsn0 = mTelephonyManager1.getSubscriberId().trim();
				tsn1 = mTelephonyManager2.getSubscriberId().trim();
			}
			List<String> list = new ArrayList<String>();
			if (validNumber(tsn0)) {
				list.add(tsn0);
			}
			if (validNumber(tsn1)) {
				list.add(tsn1);
			}
			return list;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 针对Android L
	 * 
	 * @param context
	 * @param type
	 *            请求
	 * @return imei或imsi 数组
	 */
	private static List<String> getAndroidLDoubleSimNumber(Context context,
			int type) {
		try {
			TelephonyManager telephonyManager = getTelephonyManager(context);
			if (telephonyManager == null) {
				return null;
			}
			Class<?> phoneConstants = Class
					.forName("com.android.internal.telephony.PhoneConstants");

			Field field = null;
			Field field2 = null;
			int simId_1 = 0;
			int simId_2 = 1;
			try {
				field = phoneConstants.getField("SIM_ID_1");
				field.setAccessible(true);
				simId_1 = (Integer) field.get(null);
				field2 = phoneConstants.getField("SIM_ID_2");
				field2.setAccessible(true);
				simId_2 = (Integer) field2.get(null);
			} catch (Exception e) {
				simId_1 = 0;
				simId_2 = 1;
			}
			String imeiSIM0 = "";
			String imeiSIM1 = "";
			if (type == SIM_INFO_TYPE_IMEI) {
				Method getSimComeNameById = TelephonyManager.class
						.getDeclaredMethod("getDeviceId", int.class);
				imeiSIM0 = ((String) getSimComeNameById.invoke(telephonyManager,
						simId_1)).trim();
				imeiSIM1 = ((String) getSimComeNameById.invoke(telephonyManager,
						simId_2)).trim();

			} else if (type == SIM_INFO_TYPE_IMSI) {
				Method getSimComeNameById = TelephonyManager.class
						.getDeclaredMethod("getSubscriberId", int.class);
				imeiSIM0 = ((String) getSimComeNameById.invoke(telephonyManager,
						simId_1)).trim();
				imeiSIM1 = ((String) getSimComeNameById.invoke(telephonyManager,
						simId_2)).trim();
			}
			List<String> list = new ArrayList<String>();
			if (validNumber(imeiSIM0)) {
				list.add(imeiSIM0);
			}
			if (validNumber(imeiSIM1)) {
				list.add(imeiSIM1);
			}
			return list;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 通过高通msim获取
	 * 
	 * @param context
	 *            参数
	 * @param type
	 *            请求方式
	 * @return imei或imsi 数组
	 */
	public static List<String> getQualcommDoubleSimNumber(Context context,
			int type) {
		try {
			@SuppressWarnings("rawtypes")
			Class mtelMgr = Class
					.forName("android.telephony.MSimTelephonyManager");
			Object obj = context.getSystemService("phone_msim");
			if (obj == null) {
				return null;
			}
			int simId_1 = 0;
			int simId_2 = 1;
			String SIM_TYPE_1 = "";
			String SIM_TYPE_2 = "";
			if (type == SIM_INFO_TYPE_IMEI) {
				@SuppressWarnings("unchecked")
				Method get_imei = mtelMgr.getMethod("getDeviceId",
						new Class[] { int.class });
				SIM_TYPE_1 = ((String) get_imei.invoke(obj,
						new Object[] { simId_1 })).trim();
				SIM_TYPE_2 = ((String) get_imei.invoke(obj,
						new Object[] { simId_2 })).trim();
			} else if (type == SIM_INFO_TYPE_IMSI) {
				@SuppressWarnings("unchecked")
				Method get_imei = mtelMgr.getMethod("getSubscriberId",
						new Class[] { int.class });
				SIM_TYPE_1 = ((String) get_imei.invoke(obj,
						new Object[] { simId_1 })).trim();
				SIM_TYPE_2 = ((String) get_imei.invoke(obj,
						new Object[] { simId_2 })).trim();
			}
			List<String> list = new ArrayList<String>();
			if (validNumber(SIM_TYPE_1)) {
				list.add(SIM_TYPE_1);
			}
			if (validNumber(SIM_TYPE_2)) {
				list.add(SIM_TYPE_2);
			}
			return list;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 获取默认的Sim卡的国家码和运营商编号
	 * 
	 * @param context
	 *            参数
	 * @return 默认的Sim卡的国家码
	 */
	public static String getSimOperater(Context context) {
		TelephonyManager telephonyManager = getTelephonyManager(context);
		if (telephonyManager == null) {
			return "";
		}
		return telephonyManager.getSimOperator();
	}

	/**
	 * 返回当前的运营商名字
	 * 
	 * @param context
	 *            参数
	 * @return 运营商名字
	 */
	public static String getNetworkOperatorName(Context context) {
		TelephonyManager telephonyManager = getTelephonyManager(context);
		if (telephonyManager == null) {
			return "";
		}
		return telephonyManager.getNetworkOperatorName();
	}
}
