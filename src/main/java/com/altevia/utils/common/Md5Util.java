/*
 * Computes MD5 digests as lowercase hex strings, for a String in full or as a shortened middle
 * slice, and for a File read in chunks. Each public method gets its own MessageDigest and passes
 * the 16-byte digest to toHex, which writes two hex characters per byte.
 */
package com.altevia.utils.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要工具类
 */
public class Md5Util {
    private final static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 将String转为MD5，返回完整的32位MD5串
     *
     * @param str 原字符串
     * @return MD5串，算法不可用时返回原字符串
     */
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Bytes come from the platform default charset; a null str throws NullPointerException
            // here, since only NoSuchAlgorithmException is caught.
            digest.update(str.getBytes());
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 将String转为MD5短串，截取中间16位
     *
     * @param str 原字符串
     * @return MD5短串，算法不可用时返回原字符串
     */
    public static String md5Short(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            String midStr = toHex(digest.digest());
            // The 32-character hex string is cut to characters 8 through 23, which are digest
            // bytes 4 to 11, giving 16 characters.
            return midStr.substring(8, 24);//采用取中间的Md5方式
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return str;
    }

    private static String toHex(byte data[]) {
        int l = data.length;
        final StringBuilder out = new StringBuilder(l << 1);
        // two characters form the hex value
        for (int i = 0; i < l; i++) {
            // Masking with 0xF0 and shifting right by 4 gives the high nibble; e.g. byte 0xA7
            // (-89) gives 0xA0 >>> 4 = 10, so 'a', then 7 from the low nibble.
            out.append(HEX_DIGITS[(0xF0 & data[i]) >>> 4]);// fill the head byte of hex
            out.append(HEX_DIGITS[0x0F & data[i]]);// fill the tail byte of hex
        }
        return out.toString().toLowerCase();
    }

    /**
     * 计算文件 MD5
     *
     * @param file 文件
     * @return 文件的MD5串，出错时返回null
     */
    public static String fileMd5(File file) {
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[2048];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // read returns -1 at end of file; only the first len bytes are fed, because the last
            // read may fill the buffer partly.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // The finally block still closes the stream before this value is returned.
            return toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached on any exception, such as a missing or null file.
        return null;
    }
}
