package com.altevia.utils.common;

public class UrlUtil {

    public static String normalizeUrl(String url) {
        if (url != null) {
            if (!url.contains("//")) {
                url = "http://" + url;
            } else if (!url.contains("http:") && !url.contains("https:")) {
                url = "http:" + url;
            }
        }
        return url;
    }
}
