/*
 * Runs a YouTube Data API video search from the text box and shows the results in a list with a
 * load-more footer and an ad banner. Both onCreate and the search icon start a RequestTask with a
 * first-page URL. RequestTask calls requestSend back with the parsed page, which either replaces
 * or extends itemList, and VideoAdapter reads that same list. The footer click uses the
 * nextPageToken saved from the last response to fetch the following page.
 */
package com.example.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.example.player.models.Item;
import com.example.player.models.URIResponse;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MainActivity extends AppCompatActivity implements RequestTask.RequestSend, View.OnClickListener {

    private String key = "YOUR_API_KEY";
    /**
     * Built once when the activity object is created, so it keeps the key as it was at that
     * moment. The trailing pageToken= is left empty, which asks for the first page; the load-more
     * branch builds its own URL instead of reusing this one.
     */
    private String URL = "https://www.googleapis.com/youtube/v3/search?type=video&part=snippet&key=" + key + "&maxResults=10&pageToken=";
    private List<Item> itemList;
    private EditText edtSearch;
    private ImageView imgSearch;
    private ListView listVideoDetails;
    private View headerView, footerView;
    private LinearLayout llHeaderAddMore, llFooterAddMore;
    /**
     * Counts load-more requests since the last search. Only whether it is zero matters, and
     * requestSend reads it to choose between replacing and appending.
     */
    private int flagLoad = 0;
    private VideoAdapter adapter;
    /**
     * The last page received, whose nextPageToken drives load-more; it stays null until the first
     * successful response.
     */
    private URIResponse requestModel;
    private AdView mAdView;
    private RequestTask requestTask;

    @Override
    @SuppressLint("InflateParams")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        itemList = new ArrayList<>();
        edtSearch = findViewById(R.id.frg_youtube_video_edt_search);
        imgSearch = findViewById(R.id.frg_youtube_video_img_search);
        imgSearch.setOnClickListener(this);

        // Admob Banner Implementation
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("73C682B2508DA2EDB2F3D364CBD3F1F7")
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setVisibility(View.VISIBLE);

        listVideoDetails = findViewById(R.id.frg_youtube_video_list);

        // footer Menu
        LayoutInflater footerInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = footerInflater.inflate(R.layout.layout_list_footer, null, false);
        listVideoDetails.addFooterView(footerView);
        llFooterAddMore = footerView.findViewById(R.id.layout_list_footer_ll_load_more);
        llFooterAddMore.setOnClickListener(this);
        footerView.setVisibility(View.VISIBLE);

        // The query is percent-encoded, reserved characters included.
        String search = URL.concat("&q=" + Uri.encode(edtSearch.getText().toString()));
        // The constructor starts the request at once; the task is kept so onDestroy can cancel it.
        requestTask = new RequestTask(this, this, search);

        footerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void requestSend(URIResponse response) {
        if (response != null) {
            requestModel = response;
            // A search (flagLoad 0) replaces the earlier results; load more appends its page
            // after them.
            if (flagLoad == 0) {
                this.itemList.clear();
            }
            // The adapter holds this same list object, so whatever is added here is what the next
            // notifyDataSetChanged draws.
            this.itemList.addAll(response.getItems());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                listVideoDetails.invalidateViews();
            } else {
                // This branch runs for the first response only. The adapter keeps a reference to
                // itemList rather than a copy, so later pages need only a notify.
                adapter = new VideoAdapter(this, itemList);
                listVideoDetails.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.layout_list_footer_ll_load_more:
                // Blocks load-more both before any response has arrived and when the last response
                // carried no nextPageToken. For example, once the first search returns a token, a
                // click here requests page two with it.
                if (requestModel == null || requestModel.getNextPageToken() == null) {
                    Toast.makeText(MainActivity.this, "No Next Available", Toast.LENGTH_LONG).show();
                } else {
                    // Any non-zero value makes requestSend append. After two clicks flagLoad is 2,
                    // and both extra pages follow the first.
                    flagLoad++;
                    // The query is read again from the text box at click time, not taken from the
                    // last search.
                    String search = Uri.encode(edtSearch.getText().toString());
                    String nextURL = "https://www.googleapis.com/youtube/v3/search?type=video&part=snippet&key=" + key + "&maxResults=10&pageToken=" + requestModel.getNextPageToken() + "&q=" + search;
                    Log.d("TAG", " URL => " + nextURL);
                    requestTask = new RequestTask(this, this, nextURL);
                }
                break;
            case R.id.frg_youtube_video_img_search:
                hideSoftKeyboard();
                // Resetting to zero makes the coming response replace the current list instead of
                // appending to it.
                flagLoad = 0;
                // Builds the same first-page URL as onCreate, with an empty page token.
                String search = URL.concat("&q=" + Uri.encode(edtSearch.getText().toString()));
                requestTask = new RequestTask(this, this, search);

                footerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void hideSoftKeyboard() {
        if (edtSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Hides the keyboard attached to the search box's window; the flag 0 asks for no extra
            // hide behaviour.
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes, so ad work
        // follows the screen's visibility.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Only the most recently started task is held, so it is the one whose dialog is dismissed
        // here.
        if (requestTask != null) {
            requestTask.onDestroy();
        }
        super.onDestroy();
    }

}
