package com.example.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ListView list;

    @Before
    public void showFirstPage() throws Exception {
        // Also resets youtube.api, which failedRequestClosesTheDialogAndKeepsTheList changes; the
        // app's URL rewriter reads that property on every request.
        AppStart.host();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.frg_youtube_video_list);
        assertTrue(AppStart.pump(10000, () -> list.getChildCount() > 0));
    }

    /** The text of the given view in the row at the given position, bound by the list's adapter. */
    private String text(int position, int id) {
        // Builds a fresh row through the adapter instead of reading a child view, so positions
        // that are off screen can be checked too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private void search(String words) {
        ((EditText) main.findViewById(R.id.frg_youtube_video_edt_search)).setText(words);
        main.findViewById(R.id.frg_youtube_video_img_search).performClick();
    }

    @Test
    public void showsFirstPageAndClosesTheDialog() {
        assertEquals(11, list.getCount());
        assertEquals("Guitar lesson for beginners", text(0, R.id.list_search_tv_search_category));
        assertEquals("Stars over the desert.", text(9, R.id.list_search_tv_search_address));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchListsOnlyTheMatchingVideos() throws Exception {
        search("guitar LESSON");
        assertTrue(AppStart.pump(10000, () -> list.getCount() == 3));
        assertEquals("Guitar lesson for beginners", text(0, R.id.list_search_tv_search_category));
        assertEquals("Advanced guitar solos", text(1, R.id.list_search_tv_search_category));
    }

    @Test
    public void loadMoreAddsTheNextPageThenToastsOnTheLast() throws Exception {
        // Position 10, the last of the first page's 11 rows, is the load-more row; the same view
        // is clicked again after the next page is in.
        View loadMore = list.getAdapter().getView(10, null, list);
        loadMore.performClick();
        assertTrue(AppStart.pump(10000, () -> list.getCount() == 14));
        assertEquals("Guitar lesson for beginners", text(0, R.id.list_search_tv_search_category));
        assertEquals("River fishing tips", text(12, R.id.list_search_tv_search_category));
        Dialog dialog = ShadowDialog.getLatestDialog();
        loadMore.performClick();
        assertEquals("No Next Available", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the same one, which shows the click on the last page opened
        // no new progress dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tapOnARowPlaysItsVideo() {
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("vid00000002", intent.getStringExtra("video_id"));
        ActivityPlay play = Robolectric.buildActivity(ActivityPlay.class, intent).setup().get();
        WebView player = (WebView) play.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/vid00000002", shadowOf(player).getLastLoadedUrl());
    }

    @Test
    public void failedRequestClosesTheDialogAndKeepsTheList() throws Exception {
        System.setProperty("youtube.api", AppStart.api + "/missing");
        search("guitar");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.pump(10000, () -> !dialog.isShowing()));
        assertEquals(11, list.getCount());
    }

    @Test
    public void destroyCancelsThePendingSearchClosesItsDialogAndClearsTheCache() throws Exception {
        File cache = new File(main.getCacheDir(), "volley");
        // The first page's answer left one entry in Volley's disk cache.
        assertEquals(1, cache.list().length);
        search("guitar");
        Dialog dialog = ShadowDialog.getLatestDialog();
        controller.destroy();
        assertFalse(dialog.isShowing());
        assertEquals(0, cache.list().length);
        // pump has to time out here: the count never leaves 11 within a second, so the cancelled
        // search delivered nothing.
        assertFalse(AppStart.pump(1000, () -> list.getAdapter().getCount() != 11));
    }
}
