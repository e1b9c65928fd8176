package cymezo.listener;

import org.json.JSONObject;

/**
 * The answer of a server request: its JSON, or why there is none.
 */
public interface JsonCallback {
    void onSuccess(JSONObject json);

    /**
     * HttpClient passes the exception text, or "HTTP <status> <body>" for an answer other than
     * 200.
     */
    void onError(String err);
}
