package com.jh.control;

import android.text.TextUtils;

import com.sun.mail.util.BASE64EncoderStream;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signing and digest helpers; the HMAC and MD5 variants differ in key handling, charset and output
 * encoding, so they are not interchangeable.
 */
public class SignUtils {
	
	private static final String HMAC_SHA1 = "HmacSHA1";  
    private static final String UTF8 = "UTF-8"; 
    
    /**
     * The key always gets "&" appended before use, so key "k" signs with "k&". Returns null if any
     * step throws.
     */
    private static byte[] getHmacSHA1(String message, String key){  
        byte[] bytes = null;  
        try {  
            byte[] data = message.getBytes(UTF8);  
            byte[] secData = (key+"&").getBytes(UTF8);  
            SecretKeySpec secretKey = new SecretKeySpec(secData, HMAC_SHA1);  
            Mac mac = Mac.getInstance(HMAC_SHA1);  
            mac.init(secretKey);  
            bytes = mac.doFinal(data);  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
          
        return bytes;  
          
    }  
    
    /**
     * Base64 of the raw 20-byte HMAC-SHA1 output, giving a 28-character string.
     */
    private static String getSign(byte[] bytes){  
        return new String(BASE64EncoderStream.encode((bytes))); 
    }  
    /**
     * HMAC-SHA1 签名（密钥后追加"&"），结果以 Base64 编码
     * @param message 消息
     * @param key 密钥
     * @return 签名
     */
    public static String getSign(String message , String key )
    {  
    	byte[] result = getHmacSHA1(message, key);
        return getSign(result);
    }
    
    public static String getSign(String part1 , String part2,String part3,String key)
    {  
    	// Parts are joined with "&" before signing, e.g. "a","b","c" signs "a&b&c" with key "k&".
    	byte[] result = getHmacSHA1(part1+"&"+part2+"&"+part3, key);
        return getSign(result);
    }
    
    /**
     * Unlike getSign, the key is used as given with no "&" appended, and the result is lowercase
     * hex (40 characters) instead of Base64. Returns "" if anything throws.
     */
    public static String getSign16(String data, String key) {

        String result = "";
        try {
            // 生成一个指定 Mac 算法 的 Mac 对象
            Mac mac = Mac.getInstance("HmacSHA1");
            // 用给定密钥初始化 Mac 对象
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("UTF-8"),
                    "HmacSHA1");
            mac.init(secretKey);

            byte[] dataContent = data.getBytes("UTF-8");

            byte[] outByte = mac.doFinal(dataContent);

            result = bytesToHexString(outByte).toLowerCase();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");

        // Null or empty input yields null, not "".
        if (bytes == null || bytes.length <= 0) {

            return null;

        }

        for (int i = 0; i < bytes.length; i++) {

            int v = bytes[i] & 0xFF;

            String hv = Integer.toHexString(v);

            // Pads single-digit bytes, e.g. 0x0a gives "0a" rather than "a".
            if (hv.length() < 2) {

                sb.append(0);

            }

            sb.append(hv);

        }

        return sb.toString();

    }
    


	/**
	 * Builds "k1=v1&k2=v2" and appends encoding as literal text at the end; encoding is never used
	 * as a charset. Example: {b=2, a=null}, sorted, encoding "X" gives "a=&b=2X".
	 */
	public static <T> String mapToContent(Map<String, T> params, boolean isSort, String encoding) {
		StringBuilder content = new StringBuilder();
		
		// isSort 时按照key做升序排列
		List<String> keys = new ArrayList<String>(params.keySet());
		// Without sorting, order follows the map's own iteration order, so the same entries can
		// give different strings.
		if (isSort) {
			Collections.sort(keys);
		}

		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			T rawValue = params.get(key);
			String value = rawValue == null ? null : rawValue.toString();
			// A null value still emits its key with an empty value, so the key still takes part in
			// the content.
			if (value != null) {
				content.append((i == 0 ? "" : "&") + key + "=" + value);

			} else {
				content.append((i == 0 ? "" : "&") + key + "=");
			}
		}

		return content.toString() + encoding;
	}
	
	/**
	 * Null or empty input returns "" rather than a digest. Bytes use the platform default charset,
	 * unlike getMD5Str which uses UTF-8.
	 */
	public static String md5(String string) {  
		if (TextUtils.isEmpty(string)) {  
			return "";  
		}  
		MessageDigest md5 = null;  
		try {  
			md5 = MessageDigest.getInstance("MD5");  
			byte[] bytes = md5.digest(string.getBytes());  
			String result = "";  
			for (byte b : bytes) {  
				String temp = Integer.toHexString(b & 0xff);  
				if (temp.length() == 1) {  
					temp = "0" + temp;  
				}  
				result += temp;  
			}  
			return result;  
		} catch (NoSuchAlgorithmException e) {  
			e.printStackTrace();  
		}  
		return "";  
	}  


	/**
	 * @Description 获取字符串的MD5值（32位小写）
	 * @param str
	 *            要MD5的字符串
	 * @return MD5串
	 */
	public static String getMD5Str(String str) {
		MessageDigest messageDigest = null;

		try {
			messageDigest = MessageDigest.getInstance("MD5");

			messageDigest.reset();

			messageDigest.update(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			// A missing MD5 provider ends the whole process rather than returning a value.
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] byteArray = messageDigest.digest();

		StringBuffer md5StrBuff = new StringBuffer();

		for (int i = 0; i < byteArray.length; i++) {
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
				md5StrBuff.append("0").append(
						Integer.toHexString(0xFF & byteArray[i]));
			else
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
		}
		// 16 digest bytes give 32 hex characters.
		return md5StrBuff.toString().toLowerCase();
	}


	/**
	 * @Description 获取字符串的16位MD5值（32位结果的第8到24位）
	 * @param str 要MD5的字符串
	 * @return MD5串
	 */
	public static String getMD516(String str) {
		MessageDigest messageDigest = null;

		try {
			messageDigest = MessageDigest.getInstance("MD5");

			messageDigest.reset();

			messageDigest.update(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] byteArray = messageDigest.digest();

		StringBuffer md5StrBuff = new StringBuffer();

		for (int i = 0; i < byteArray.length; i++) {
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
				md5StrBuff.append("0").append(
						Integer.toHexString(0xFF & byteArray[i]));
			else
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
		}
		// Keeps hex characters 8 through 23 of the 32-character digest, i.e. 16 characters from
		// the middle.
		return md5StrBuff.substring(8,24);
	}

	
	
}
