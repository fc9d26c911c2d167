/*
 * Percent-encodes a string for a URL query, always as UTF-8.
 */
package com.talrator.net.util;

import java.io.IOException;
import java.net.URLEncoder;

public class UrlUtils {

    public static String encode(String url) throws IOException {
        return URLEncoder.encode(url, "UTF-8");
    }
}
