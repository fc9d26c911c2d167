package com.bradalio.teacher.util;

public class UnicodeUtils {

    /**
     * unicode 转字符串
     */
    public static String decodeUnicode(String unicode) {
        StringBuffer string = new StringBuffer();
        try {
            String[] hex = unicode.split("\\\\u");
            if (hex.length == 1 && unicode.length() > 0) {
                return unicode;
            }
            // Leading text is kept only when the first character is ASCII 1 to 126.
            if (unicode.charAt(0) < 127 && unicode.charAt(0) > 0) {
                int length = hex[0].length();
                string.append(hex[0].substring(0, length));
            }
            for (int i = 1; i < hex.length; i++) {
                String temp = hex[i];
                if (temp.length() == 4) {
                    string.append((char) Integer.parseInt(temp, 16));
                } else if (temp.length() > 4) {
                    String first = temp.substring(0, 4);
                    String last = temp.substring(4, temp.length());
                    string.append((char) Integer.parseInt(first, 16));
                    string.append(last);
                } else {
                    string.append(temp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string.toString();
    }

    /**
     * 字符串转 unicode
     */
    public static String encodeUnicode(String str) {
        StringBuffer string = new StringBuffer();
        try {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if ((int) c < 127 && (int) c > 0) {
                    string.append(c);
                } else {
                    string.append(String.format("\\u%04x", (int) c));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string.toString();
    }
}
