package com.xiaomi.ad.common.network;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the ad library's server call: a subclass builds the request (a()) and reads the
 * answer (a(String)); the listener gets the answer or an error code. One call at a time.
 */
public abstract class g_2 {

    public interface d_2 {
        void a(Object result);

        void a(int code);
    }

    public final String a;
    public Context b_4;
    public d_2 listener;
    public volatile boolean inFlight = false;

    public g_2(String url) {
        this.a = url;
    }

    public abstract c_2 a();

    public abstract String c();

    public abstract Object a(String response);

    public void a(d_2 listener) {
        this.listener = listener;
    }

    public boolean d() {
        return inFlight;
    }

    /**
     * Adds a form parameter to the request.
     */
    public void a(c_2 request, String name, String value) {
        request.b(name, value);
    }

    /**
     * Sends the request in the background, waiting at most timeout ms.
     */
    public void a(Context context, final int timeout) {
        b_4 = context;
        inFlight = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                try {
                    c_2 request = a();
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setRequestMethod(request.method.name());
                    for (Map.Entry<String, String> header : request.headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> param : request.params.entrySet()) {
                        body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    }
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    code = connection.getResponseCode();
                    if (code == 200) {
                        ByteArrayOutputStream text = new ByteArrayOutputStream();
                        try (InputStream in = connection.getInputStream()) {
                            in.transferTo(text);
                        }
                        Object result = a(text.toString("UTF-8"));
                        inFlight = false;
                        listener.a(result);
                        return;
                    }
                } catch (Exception e) {
                    com.xiaomi.ad.common.util.MLog.e(c(), "request failed", e);
                }
                inFlight = false;
                listener.a(code);
            }
        }, c()).start();
    }
}
