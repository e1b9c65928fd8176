/*
 * Sends POST requests to the SDK server and hands the parsed JSON, or an error string, to a
 * JsonCallback. request, post and postJson resolve the path through url, build a body and pass it
 * to send. request and post send a signed urlencoded form built by form; postJson sends JSON
 * object text. send queues the network work on one shared single-thread executor, so requests run
 * one at a time in submission order. baseUrl is filled lazily from the settings on the first
 * relative path.
 */
package cymezo.core;

import android.os.Handler;
import android.os.Looper;

import common.keys.KeyHelper;

import cymezo.listener.JsonCallback;
import cymezo.util.AppContext;
import cymezo.util.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's requests to its server, whose base URL is the CYMEZO_SERVER_URL setting. Each request
 * runs on a background thread; its answer reaches the callback on the main thread.
 */
public final class HttpClient {

    /**
     * While the setting is empty this stays empty, so the setting is looked up again on every
     * relative path until it has a value.
     */
    public static String baseUrl = "";
    /**
     * A single worker serves every request, so one slow call delays all later ones, each limited
     * by the 5-second connect and read timeouts below.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Absolute http or https URLs pass through unchanged; any other path is appended to baseUrl
     * with no separator added, so baseUrl must end with whatever the paths expect, as paths like
     * cymezo/api/checkOrder have no leading slash.
     */
    public static String url(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (baseUrl.isEmpty()) {
            baseUrl = AppContext.getConfig("CYMEZO_SERVER_URL", "");
        }
        return baseUrl + path;
    }

    /**
     * A form request, signed with the key: its parameters, the app id and the time, with sign the
     * MD5 of those in key order followed by the key.
     */
    public static void request(String path, Map<String, String> params, JsonCallback callback, String signKey) {
        send(url(path), form(params, signKey), "application/x-www-form-urlencoded", callback);
    }

    /**
     * Each value goes through String.valueOf, so 5 becomes "5" and a null value becomes the text
     * "null" before signing.
     */
    public static void post(String path, Map<String, Object> params, JsonCallback callback, String signKey) {
        TreeMap<String, String> text = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            text.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(url(path), form(text, signKey), "application/x-www-form-urlencoded", callback);
    }

    /**
     * The map goes out as JSON with no appid, time or sign added.
     */
    public static void postJson(String path, Map<String, Object> params, JsonCallback callback) {
        send(url(path), new JSONObject(params).toString(), "application/json", callback);
    }

    public static String form(Map<String, String> params, String signKey) {
        // TreeMap sorts by key, which fixes the order that the signature depends on; a caller's
        // own appid or time entry is overwritten by the next two puts.
        TreeMap<String, String> all = new TreeMap<>(params);
        all.put("appid", AppContext.getConfig("KENG_APPID", ""));
        all.put("time", String.valueOf(System.currentTimeMillis()));
        StringBuilder plain = new StringBuilder();
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : all.entrySet()) {
                // The signed text uses raw values and keeps the trailing &, while the body uses
                // URL-encoded values; e.g. {b=2, a=1} with appid X and time T signs
                // "a=1&appid=X&b=2&time=T&" plus the key and sends "a=1&appid=X&b=2&time=T&sign="
                // plus the hash.
                plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
            }
            // A null signKey falls back to KeyHelper.appKey.
            String key = signKey == null ? KeyHelper.appKey : signKey;
            byte[] digest = MessageDigest.getInstance("MD5").digest((plain + key).getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest non-negative, and %032x zero-pads it so the hex is always
            // 32 characters even when the digest starts with zero bytes.
            body.append("sign=").append(String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            // On any failure the body built so far is returned without sign, and the caller still
            // sends it.
            Logger.error("签名失败：" + e);
        }
        return body.toString();
    }

    public static void send(final String url, final String body, final String type, final JsonCallback callback) {
        // The handler is bound to the main looper regardless of the calling thread, so send may be
        // called from any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                String error;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", type);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    // getResponseCode performs the exchange; statuses below 400 are read from the
                    // input stream, others from the error stream, which may be null and then reads
                    // as "".
                    int status = connection.getResponseCode();
                    String text = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
                    // Only exactly 200 is parsed; a 204 or 302, for example, becomes an "HTTP
                    // status body" error, and a 200 body that is not a JSON object throws, so its
                    // exception text becomes the error.
                    if (status == 200) {
                        json = new JSONObject(text);
                        error = null;
                    } else {
                        error = "HTTP " + status + " " + text;
                    }
                } catch (Exception e) {
                    error = String.valueOf(e);
                }
                // Copied into finals so the main-thread runnable can capture them.
                final JSONObject answer = json;
                final String failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.log("[网络请求]" + url + " -> " + (answer != null ? answer : failure));
                        // The result is logged even with no callback, so a null callback just
                        // drops the answer.
                        if (callback == null) {
                            return;
                        }
                        // Each request ends in exactly one of onSuccess or onError.
                        if (answer != null) {
                            callback.onSuccess(answer);
                        } else {
                            callback.onError(failure);
                        }
                    }
                });
            }
        });
    }

    /**
     * Closes the stream it is given and returns "" for null.
     */
    public static String read(InputStream in) throws Exception {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Bytes are collected before decoding, so UTF-8 characters split across 4096-byte
            // reads decode intact.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
