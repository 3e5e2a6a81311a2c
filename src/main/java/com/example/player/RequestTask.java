/*
 * Wraps one GET request for a search page. The constructor shows a modal progress dialog and
 * queues a Gson-parsed URIResponse request on the application's shared Volley queue. The success
 * listener closes the dialog and hands a non-null response to the RequestSend callback, while the
 * error listener closes it and shows a toast. onDestroy cancels by tag and clears the queue's
 * cache.
 */
package com.example.player;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.player.models.URIResponse;

public class RequestTask {

    /**
     * This tag is passed both to addToRequestQueue and to cancelAll. It is the class's simple
     * name, identical for every instance, so cancelling matches by that shared name.
     */
    private String TAG = RequestTask.class.getSimpleName();
    private Context context;
    private String url;
    private ProgressDialog dialog;
    private RequestSend request;
    private RequestQueue mRequestQueue;


    public RequestTask(RequestSend request, Context context, String url) {
        this.context = context;
        this.url = url;
        this.request = request;
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please Wait");
        // The dialog cannot be cancelled by the user, so it stays up until a listener or onDestroy
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        mRequestQueue = MyApplication.getInstance().getRequestQueue();
        // Runs last, after the dialog and queue are set up, because the listeners it creates
        // dismiss that dialog.
        startRequest();
    }

    private void startRequest() {
        GsonRequest<URIResponse> myReq = new GsonRequest<URIResponse>(
                Request.Method.GET,
                url,
                URIResponse.class,
                null,
                createSuccessListener(),
                createErrorListener()
        );
        MyApplication.getInstance().addToRequestQueue(myReq, TAG);
    }

    private Response.Listener<URIResponse> createSuccessListener() {
        return new Response.Listener<URIResponse>() {
            @Override
            public void onResponse(URIResponse response) {
                // Volley delivers responses on the main thread by default, which lets this
                // listener touch the dialog and the activity callback directly.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response != null) {
                    request.requestSend(response);
                }
            }
        };
    }

    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the caller is not called back; the dialog is closed and a toast tells
                // the user.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(context, "Request failed", Toast.LENGTH_LONG).show();
            }
        };
    }

    public void onDestroy() {
        mRequestQueue.cancelAll(TAG);
        // A cancelled request calls no listener, so its dialog is closed here.
        dialog.dismiss();
        // Clearing the cache means a later request for an identical URL goes to the network again.
        mRequestQueue.getCache().clear();
    }

    public interface RequestSend {
        void requestSend(URIResponse response);
    }
}
