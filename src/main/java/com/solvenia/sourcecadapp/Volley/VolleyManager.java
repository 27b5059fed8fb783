/*
 * Wraps one app-wide Volley RequestQueue in a lazily built singleton. Each caller passes itself to
 * getInstance as the listener, replacing the one before. volleyJsonObjectRequest then sends GETs
 * whose JSON bodies reach that listener as strings.
 */
package com.solvenia.sourcecadapp.Volley;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.solvenia.sourcecadapp.Volley.Interfaces.IVolleyResponseManager;

import org.json.JSONObject;

/**
 * One request queue for the app; each answer goes to the listener last given to getInstance.
 */
public class VolleyManager {
    private static VolleyManager instance;
    private final RequestQueue requestQueue;
    /**
     * Reassigned on each getInstance and read only when a response arrives, so an answer goes to
     * whichever screen called getInstance last.
     */
    private IVolleyResponseManager listener;

    private VolleyManager(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * synchronized so that two first calls on different threads cannot build two queues.
     */
    public static synchronized VolleyManager getInstance(Context context, IVolleyResponseManager listener) {
        if (instance == null) {
            // Only the first call's context builds the queue.
            instance = new VolleyManager(context);
        }
        instance.listener = listener;
        return instance;
    }

    /**
     * Sends a GET whose JSON answer reaches onResponseSuccess; the caller hides the dialog.
     */
    public void volleyJsonObjectRequest(String url, ProgressDialog progressDialog) {
        requestQueue.add(new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Passed on as text so each screen parses it with Gson into its own model.
                        listener.onResponseSuccess(response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onResponseError();
                    }
                }));
    }
}
