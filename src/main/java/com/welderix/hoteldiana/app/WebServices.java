/*
 * Sends each backend call as a Volley string request tagged with a short name, such as
 * "promociones" or "reservar", that comes back with the answer. The four public calls only pick
 * the HTTP method, name, URL and optional JSON body, then pass them to enviar, which builds and
 * queues the request. A listener has to be set with setWsInterface before a call, since enviar
 * reads it then; success arrives as (name, response, null) and failure as (name, null, error).
 */
package com.welderix.hoteldiana.app;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welderix.hoteldiana.utils.AppConstants;

import java.nio.charset.StandardCharsets;

/**
 * The backend calls over one Volley queue; each answer goes to the WSInterface that was registered
 * when the call was made.
 */
public class WebServices {

    private static final WebServices ourInstance = new WebServices();
    private static WSInterface wsInterface;
    private RequestQueue requestQueue;

    public static WebServices getInstance() {
        return ourInstance;
    }

    public static void setWsInterface(WSInterface wsInterface) {
        WebServices.wsInterface = wsInterface;
    }

    public interface WSInterface {
        void wsOnResponse(String name, String response, VolleyError volleyError);
    }

    /**
     * The token is appended to URL_TOKEN exactly as given, with no encoding, and sent as a GET
     * with no body.
     */
    public void addToken(Context context, String token) {
        enviar(context, Request.Method.GET, "addToken", AppConstants.URL_TOKEN + token, null);
    }

    public void promociones(Context context) {
        enviar(context, Request.Method.GET, "promociones", AppConstants.URL_PROMOCIONES, null);
    }

    public void consultarDisponibilidad(Context context, String json) {
        enviar(context, Request.Method.POST, "consultarDisponibilidad", AppConstants.URL_RESERVACIONES, json);
    }

    public void reservar(Context context, String json) {
        enviar(context, Request.Method.POST, "reservar", AppConstants.URL_RESERVACIONES, json);
    }

    private void enviar(Context context, int method, final String name, String url, final String json) {
        // Read into a final local once, so a later setWsInterface does not change where this
        // request's answer goes.
        final WSInterface listener = wsInterface;
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.wsOnResponse(name, response, null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.wsOnResponse(name, null, error);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // GET calls pass a null json, so no body is sent; POST bodies are encoded as UTF-8
                // to match the content type above.
                return json == null ? null : json.getBytes(StandardCharsets.UTF_8);
            }
        };
        // Zero retries: a timed-out request is reported once through the error listener and is
        // never sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (requestQueue == null) {
            // Made on the first call only, from the application context, so one queue is shared by
            // every later call whichever screen makes it.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(request);
    }
}
