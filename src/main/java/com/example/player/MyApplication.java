package com.example.player;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue of the app. When the system property "youtube.api" names another
 * address, requests for the YouTube Data API go there instead.
 */
public class MyApplication extends Application {

    private static final String API = "https://www.googleapis.com";
    /**
     * This is set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static MyApplication instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    // The property is read on every request, so changing it redirects later
                    // requests without rebuilding the queue. Every occurrence of API in the URL is
                    // replaced.
                    return url.replace(API, System.getProperty("youtube.api", API));
                }
            }));
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The tag lets callers cancel all their requests together through the queue's cancelAll.
        request.setTag(tag);
        getRequestQueue().add(request);
    }
}
