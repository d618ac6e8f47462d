/*
 * Builds hex digests: SHA1 sorts a parameter map's keys, joins them as key=value pairs with "&",
 * and returns the uppercase SHA-1 hex of that string, while md5Encoder returns the lowercase MD5
 * hex of UTF-8 text through bytesToHexString. The SHA1 path runs getParamsName, lexicographicOrder
 * and splitParams in that order, and no state is shared between calls.
 */
package com.zallelin.jclife.utils;

import java.nio.charset.Charset;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SHA1 {

    public static String SHA1(Map<String, Object> paramsdata) throws DigestException {
        String value = getOrderByLexicographic(paramsdata);
        try {
            MessageDigest crypt = MessageDigest.getInstance("SHA-1");
            // String.getBytes() with no argument encodes with the platform's default charset,
            // whereas md5Encoder encodes as UTF-8.
            crypt.update(value.getBytes());
            byte[] byteArray = crypt.digest();
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                // Bytes below 0x10 give a single hex digit, so a leading zero keeps each byte at
                // two characters, e.g. 0x0A becomes "0a", for 40 characters in all.
                if (Integer.toHexString(0xFF & byteArray[i]).length() < 2) {
                    hex.append(0).append(Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    hex.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
            String result = hex.toString().toUpperCase();
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when no SHA-1 provider is available.
        throw new DigestException("签名错误！");
    }

    private static String getOrderByLexicographic(Map<String, Object> paramsdata) {
        return splitParams(lexicographicOrder(getParamsName(paramsdata)), paramsdata);

    }

    private static List<String> getParamsName(Map<String, Object> paramsdata) {
        // add params name
        List<String> paramNames = new ArrayList<String>();
        for (Map.Entry<String, Object> entry : paramsdata.entrySet()) {
            paramNames.add(entry.getKey());
        }
        return paramNames;
    }

    private static List<String> lexicographicOrder(List<String> paramNames) {
        // Sorts the list in place by String natural order, so "Z" sorts before "a".
        Collections.sort(paramNames);
        return paramNames;
    }

    private static String splitParams(List<String> paramNames, Map<String, Object> paramsdata) {
        StringBuilder str = new StringBuilder();

        for (String paramName : paramNames) {
            str.append(paramName + "=");
            for (Map.Entry<String, Object> entry : paramsdata.entrySet()) {
                if (paramName.equals(entry.getKey())) {
                    // String.valueOf turns a null value into the text "null".
                    str.append(String.valueOf(entry.getValue()));
                    str.append("&");
                }
            }
        }
        String stra = str.toString();
        // For {b=2, a=1} the builder holds "a=1&b=2&", which becomes "a=1&b=2"; an empty map gives
        // no "&", so substring(0, -1) throws StringIndexOutOfBoundsException.
        stra = stra.substring(0, stra.lastIndexOf("&"));

        return stra;
    }

    public static String md5Encoder(String text) {
        if (text != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                Charset cs = Charset.forName("UTF-8");
                digest.update(text.getBytes(cs));
                byte[] result = digest.digest();
                String hex_string = bytesToHexString(result, "");
                return hex_string;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        // A null text comes back as null; text is also returned unchanged when MD5 is unavailable.
        return text;
    }

    //字节转换为2位16进制字符串，每个字节后追加分隔符；
    public static String bytesToHexString(byte[] fromByte, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (byte temp : fromByte) {
            // Masking with 0xFF keeps negative bytes at two digits, e.g. -1 gives "ff" rather than
            // "ffffffff".
            String tIntegerToHexString = Integer.toHexString(temp & 0xFF);
            if (tIntegerToHexString.length() == 1) {
                sb.append('0');
            }
            sb.append(tIntegerToHexString).append(delimiter);
        }
        return sb.toString();
    }
}
