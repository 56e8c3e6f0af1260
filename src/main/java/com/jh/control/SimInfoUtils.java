package com.jh.control;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.SystemCalls;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects device IMEI/IMSI values by probing several telephony services and reflective per-slot
 * APIs. Every probe swallows its own failures.
 */
@SuppressWarnings("rawtypes")
public class SimInfoUtils 
{
	private final static int SIM_INFO_TYPE_IMEI = 0;
	private final static int SIM_INFO_TYPE_IMSI = 1;
	
	private final static String SPREAD_DOUBLE_SIM_SERVICE_NAME = "SpreadDoubleSim";
	
	/**
	 * Probed in this order. The last entry is not a real service name; the factory resolves it
	 * through PhoneFactory.
	 */
	private static String[] mServiceNames = new String[] {
		              Context.TELEPHONY_SERVICE,
		              Context.TELEPHONY_SERVICE+"1",
		              Context.TELEPHONY_SERVICE + "2",    
		              SPREAD_DOUBLE_SIM_SERVICE_NAME
	               };
	/**
	 * 返回所有的 imei（去重）
	 */
    public static List<String> getImeiList(Context cxt)
    {
		Map<String,String> mm = new HashMap<String,String>();		
		List<String> rlist = new ArrayList<String>();
    	List<String> tlist = new ArrayList<String>();
        // One try covers all service names, so an exception at one name skips the rest of the
        // names.
        try 
        {
            for (String serviceName : mServiceNames)
            {
            	TelephonyManager tm = TelephonyManagerFactory.factory(cxt, serviceName);
            	if (tm != null)
            	{
            		String imei = SystemCalls.getDeviceId(tm);
                    if(imei!=null)
                    {
    					if(validNumber(imei.trim()))
    					{
    						tlist.add(imei);
    					}
                    }        
            	}
            }    
        }
        catch(Exception e)
        {           
        }
        
        // Each helper returns null on failure or an empty list when both slots are invalid; both
        // cases are skipped.
        List<String> tmlist = getQualcommDoubleSimNumber(cxt,SIM_INFO_TYPE_IMEI);
		if(tmlist!=null && tmlist.size()>0)
		{
			tlist.addAll(tmlist);
		}
		
		tmlist = getMtkDoubleSimNumber(cxt,SIM_INFO_TYPE_IMEI);
		if(tmlist!=null && tmlist.size()>0)
		{
			tlist.addAll(tmlist);
		}        
        
		tmlist = getMtkSecondDoubleSimNumber(cxt,SIM_INFO_TYPE_IMEI);
		if(tmlist!=null && tmlist.size()>0)
		{
			tlist.addAll(tmlist);
		}      
		
		tmlist = getAndroidLDoubleSimNumber(cxt,SIM_INFO_TYPE_IMEI); 
		if(tmlist!=null && tmlist.size()>0)
		{
			tlist.addAll(tmlist);
		}        
  
		//去重过滤
        for(String s : tlist)
        {
        	if(s!=null)
        	{
				if(SimInfoUtils.validNumber(s.trim()))
				{
					// Map keys drop duplicates, but the key is the untrimmed string, so values
					// differing only by surrounding spaces stay distinct.
					mm.put(s, "");
				}
        	}
        }
        
        // Result order is hash order, not discovery order.
        for(String akey : mm.keySet())
        {
    		rlist.add(akey);
        }
        return rlist;
    }
    
    
	/**
	 * 返回所有的 imsi（去重）
	 */
    public static List<String> getImsiList(Context cxt)
    {
		Map<String,String> mm = new HashMap<String,String>();		
		List<String> rlist = new ArrayList<String>();
    	List<String> tlist = new ArrayList<String>();
        try 
        {
            for (String serviceName : mServiceNames)
            {
            	TelephonyManager tm = TelephonyManagerFactory.factory(cxt, serviceName);
            	if (tm != null)
            	{
            		String imsi = tm.getSubscriberId();
                    if(imsi!=null)
                    {
    					if(validNumber(imsi.trim()))
    					{
    						tlist.add(imsi);
    					}
                    }        
            	}
            }    
        }
        catch(Exception e)
        {           
        }
        
        List<String> tmlist = getQualcommDoubleSimNumber(cxt,SIM_INFO_TYPE_IMSI);
		if(tmlist!=null && tmlist.size()>0)
		{
			tlist.addAll(tmlist);
		}
		
		tmlist = getMtkDoubleSimNumber(cxt,SIM_INFO_TYPE_IMSI);
		if(tmlist!=null && tmlist.size()>0)
		{
			tlist.addAll(tmlist);
		}        
        
		tmlist = getMtkSecondDoubleSimNumber(cxt,SIM_INFO_TYPE_IMSI);
		if(tmlist!=null && tmlist.size()>0)
		{
			tlist.addAll(tmlist);
		}      
		
		tmlist = getAndroidLDoubleSimNumber(cxt,SIM_INFO_TYPE_IMSI); 
		if(tmlist!=null && tmlist.size()>0)
		{
			tlist.addAll(tmlist);
		}        
  
		//去重过滤
        for(String s : tlist)
        {
        	if(s!=null)
        	{
				if(SimInfoUtils.validNumber(s.trim()))
				{
					mm.put(s, "");
				}
        	}
        }
        
        for(String akey : mm.keySet())
        {
    		rlist.add(akey);
        }
        return rlist;
    }
	
    
	private static Boolean validNumberSame(String number)
	{
		if(number==null) return false;
		
		char first = '0';
		int end = number.length();
		// An empty string leaves the loop unrun and counts as "all same".
		if(end>0)
		{
			first = number.charAt(0);
		}
		
		Boolean same = true;
		// True when every character equals the first, e.g. "000000000000000".
		for(int i=0; i<end; i++)
		{
			char cx = number.charAt(i);
			if(first!=cx)
			{
				same = false;
				break;			
			}
		}
	
		return same;
	}

	private static Boolean validNumber(String number)
	{
		if(number==null) return false;
		
		Integer len = number.length();
		// Accepts lengths 11 to 19 that are not one repeated character; a 15-digit IMEI passes.
		// Length is taken before trimming.
		return (len>10 && len<20 && !validNumberSame(number.trim())) ? true : false;
	}
	
	private static List<String> getMtkDoubleSimNumber(Context cxt, int NumberType)
	{
		try
		{			
			TelephonyManager tm = getTelephonyManager(cxt);
			if(tm==null) return null;
			
			Integer simId_1;
			Integer simId_2;
			
			Class<?> c1 = Class.forName("com.android.internal.telephony.Phone");
			try {
				// Slot ids are read from platform constants when present, else 0 and 1 are
				// assumed.
				Field f1 = c1.getField("GEMINI_SIM_1");
				f1.setAccessible(true);
				simId_1 = (Integer)f1.get(null);

				Field f2 = c1.getField("GEMINI_SIM_2");
				f2.setAccessible(true);
				simId_2 = (Integer)f2.get(null);
			} catch(Exception e) {
				simId_1 = 0;
				simId_2 = 1;
			}

			String methodName = "";
			
			if(NumberType==SIM_INFO_TYPE_IMEI)
			{
				methodName = "getDeviceIdGemini";
			}
			else if(NumberType==SIM_INFO_TYPE_IMSI)
			{
				methodName = "getSubscriberIdGemini";
			}
			
			Method mtkDeviceID = TelephonyManager.class.getDeclaredMethod(methodName, new Class[] {int.class});
			// A null result from either slot throws at trim, so the whole method returns null and
			// the other slot's value is lost too.
			String mtkDeviceID1 = ((String)mtkDeviceID.invoke(tm, new Object[] { simId_1 })).trim();
			String mtkDeviceID2 = ((String)mtkDeviceID.invoke(tm, new Object[] { simId_2 })).trim();
			
			List<String> _list = new ArrayList<String>();
			if(validNumber(mtkDeviceID1)) {_list.add(mtkDeviceID1);};
			if(validNumber(mtkDeviceID2)) {_list.add(mtkDeviceID2);};	
			return _list;
		}
		catch(Exception e)
		{
			
		}
		return null;
		
	}
	

	
	private static TelephonyManager getTelephonyManager(Context cxt)
	{
		if(cxt==null) return null;
		TelephonyManager tm = null;
		Object osrv = cxt.getSystemService(Context.TELEPHONY_SERVICE);
		// instanceof also rejects a null service.
		if(osrv instanceof TelephonyManager)
		{
			tm = (TelephonyManager)osrv;
		}
		return tm;			   
	}
	
	private static TelephonyManager getTelephonyManager(Context cxt,String serviceName)
	{
		if(cxt==null) return null;
		TelephonyManager tm = null;
		Object osrv = cxt.getSystemService(serviceName);
		if(osrv instanceof TelephonyManager)
		{
			tm = (TelephonyManager)osrv;
		}
		return tm;			   
	}
	
	
	
	private static List<String> getMtkSecondDoubleSimNumber(Context cxt, int NumberType)
	{
		try
		{						
			TelephonyManager tm = getTelephonyManager(cxt);
			if(tm==null) return null;
			
			Integer simId_1;
			Integer simId_2;
			
			Class<?> c1 = Class.forName("com.android.internal.telephony.Phone");
			try {
				Field f1 = c1.getField("GEMINI_SIM_1");
				f1.setAccessible(true);
				simId_1 = (Integer)f1.get(null);

				Field f2 = c1.getField("GEMINI_SIM_2");
				f2.setAccessible(true);
				simId_2 = (Integer)f2.get(null);
			} catch(Exception e) {
				simId_1 = 0;
				simId_2 = 1;
			}

		
			Method mtkDeviceID = TelephonyManager.class.getMethod("getDefault", int.class);
			// getDefault(int) yields a separate manager per slot; both are queried the same way.
			TelephonyManager tm1 = (TelephonyManager)mtkDeviceID.invoke(tm, new Object[] { simId_1 });
			TelephonyManager tm2 = (TelephonyManager)mtkDeviceID.invoke(tm, new Object[] { simId_2 });
			
			String v1 = "";
			String v2 = "";
			
			if(NumberType==SIM_INFO_TYPE_IMEI)
			{
				v1 = SystemCalls.getDeviceId(tm1).trim();
				v2 = SystemCalls.getDeviceId(tm2).trim();		
			}
			else if(NumberType==SIM_INFO_TYPE_IMSI)
			{
				v1 = tm1.getSubscriberId().trim();
				v2 = tm2.getSubscriberId().trim();		

			}
		
			List<String> _list = new ArrayList<String>();
			if(validNumber(v1)) {_list.add(v1);};
			if(validNumber(v2)) {_list.add(v2);};	
			return _list;
		}
		catch(Exception e)
		{
			
		}
		return null;
		
	}
	
	private static List<String> getAndroidLDoubleSimNumber(Context cxt, int NumberType)
	{
		try
		{						
			TelephonyManager tm = getTelephonyManager(cxt);
			if(tm==null) return null;
			
			Integer simId_1;
			Integer simId_2;
			
			Class<?> c1 = Class.forName("com.android.internal.telephony.PhoneConstants");
			try {
				Field f1 = c1.getField("SIM_ID_1");
				f1.setAccessible(true);
				simId_1 = (Integer)f1.get(null);

				Field f2 = c1.getField("SIM_ID_2");
				f2.setAccessible(true);
				simId_2 = (Integer)f2.get(null);
			} catch(Exception e) {
				simId_1 = 0;
				simId_2 = 1;
			}	
			
			
			String v1 = "";
			String v2 = "";		
					
			if(NumberType==SIM_INFO_TYPE_IMEI)
			{
				// getDeclaredMethod is needed to reach the int-slot overloads.
				Method tmethod = TelephonyManager.class.getDeclaredMethod("getDeviceId", int.class);				
				v1 = ((String)tmethod.invoke(tm, new Object[] { simId_1 })).trim();
				v2 = ((String)tmethod.invoke(tm, new Object[] { simId_2 })).trim();
			}
			else if(NumberType==SIM_INFO_TYPE_IMSI)
			{
				Method tmethod = TelephonyManager.class.getDeclaredMethod("getSubscriberId", int.class);
				v1 = ((String)tmethod.invoke(tm, new Object[] { simId_1 })).trim();
				v2 = ((String)tmethod.invoke(tm, new Object[] { simId_2 })).trim();			
			}	
		
			List<String> _list = new ArrayList<String>();
			if(validNumber(v1)) {_list.add(v1);};
			if(validNumber(v2)) {_list.add(v2);};	
			return _list;
		}
		catch(Exception e)
		{
			
		}
		return null;
		
	}

	
	public static List<String> getQualcommDoubleSimNumber(Context cxt, int NumberType)
	{
		try
		{			
			// Class lookup comes first, so a device without this class returns null before
			// touching the service.
			Class<?> c1 =  Class.forName("android.telephony.MSimTelephonyManager");
			Object mtmg = cxt.getSystemService("phone_msim");
			if(mtmg==null)
			{
				return null;
			}
	
			// Slots are fixed at 0 and 1 here; no constants are read.
			Integer simId_1 = 0;
			Integer simId_2 = 1;	
			
			
			String v1 = "";
			String v2 = "";
			
			if(NumberType==SIM_INFO_TYPE_IMEI)
			{
				Method getDeviceId = c1.getMethod("getDeviceId", new Class[] {int.class});
				v1 = ((String)getDeviceId.invoke(mtmg, new Object[] { simId_1 })).trim();
				v2 = ((String)getDeviceId.invoke(mtmg, new Object[] { simId_2 })).trim();
										
			}
			else if(NumberType==SIM_INFO_TYPE_IMSI)
			{
	            Method getDeviceId = c1.getMethod("getSubscriberId", int.class);							
				v1 = ((String)getDeviceId.invoke(mtmg, new Object[] { simId_1 })).trim();
				v2 = ((String)getDeviceId.invoke(mtmg, new Object[] { simId_2 })).trim();
			}	
			
			
			List<String> _list = new ArrayList<String>();
			if(validNumber(v1)) {_list.add(v1);};
			if(validNumber(v2)) {_list.add(v2);};		
			return _list;
		}
		catch(Exception e)
		{
			
		}
		return null;		
	}
    
    public static String getSimOperater(Context cxt)
    {
    	TelephonyManager tm = getTelephonyManager(cxt);
		// Returns "" only when no manager is available; otherwise the manager's value is returned
		// unchanged.
		if(tm==null) return "";
    	return tm.getSimOperator();
    }

    public static String getNetworkOperatorName(Context cxt)
    {
    	TelephonyManager tm = getTelephonyManager(cxt);
		if(tm==null) return "";
    	return tm.getNetworkOperatorName();
    }

	private static class TelephonyManagerFactory 
	{
		
		public static TelephonyManager factory(Context context, String serviceName) 
		{
			TelephonyManager tm = null;
			try
			{
				// The sentinel name is replaced by the service name PhoneFactory gives for "phone"
				// index 1. Any failure yields null, which callers skip.
				if (serviceName.equals(SPREAD_DOUBLE_SIM_SERVICE_NAME))
				{
					Class<?> phoneFactory = Class.forName("com.android.internal.telephony.PhoneFactory");
					Method getServiceName = phoneFactory.getMethod("getServiceName",new Class[]{String.class, int.class});
					String serviceName1 = (String)getServiceName.invoke(phoneFactory, "phone", 1);
					tm = getTelephonyManager(context,serviceName1);
				} 
				else 
				{
					tm = getTelephonyManager(context,serviceName);   
				}
				
			}
			catch(Exception e)
			{
				
			}

			return tm;
		}
	}

}
