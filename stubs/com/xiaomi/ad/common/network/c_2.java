package com.xiaomi.ad.common.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the ad library's HTTP request: its url, method, headers and form parameters.
 */
public class c_2 {

    public enum a_2 {
        GET, POST
    }

    public final String url;
    public a_2 method = a_2.GET;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> params = new LinkedHashMap<>();

    public c_2(String url) {
        this.url = url;
    }

    /**
     * A request to that url, or null when there is none.
     */
    public static c_2 a(String url) {
        return url == null || url.isEmpty() ? null : new c_2(url);
    }

    public void a(a_2 method) {
        this.method = method;
    }

    public void a(String name, String value) {
        headers.put(name, value);
    }

    public void b(String name, String value) {
        params.put(name, value == null ? "" : value);
    }
}
