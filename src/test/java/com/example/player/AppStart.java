package com.example.player;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import youtube.SearchServer;

/**
 * Starts the app as a phone does, from SplashActivity, with the search stand-in of stubs/ running;
 * prints the rows that MainActivity shows and writes target/main.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
public class AppStart {

    /**
     * This is static so that the server starts once per JVM and every test class shares it.
     * MainActivityTest builds other addresses from it.
     */
    static String api;

    /** Runs the search stand-in once, points the app at it and creates Picasso's provider as the host does. */
    static void host() throws IOException {
        if (api == null) {
            api = "http://127.0.0.1:" + SearchServer.start().getAddress().getPort();
        }
        // This is set on every call because a test may point it elsewhere, and the setting would
        // otherwise carry into later tests.
        System.setProperty("youtube.api", api);
        // Robolectric does not start Picasso's ContentProvider by itself. The authority is the
        // app's package followed by ".com.squareup.picasso".
        Robolectric.setupContentProvider(PicassoProvider.class, "com.example.player.com.squareup.picasso");
    }

    /** Runs the main looper for up to the given time, until done holds; tells whether it does. */
    static boolean pump(long millis, BooleanSupplier done) throws InterruptedException {
        // Network answers arrive on other threads in real time, while the main looper's clock
        // stands still under Robolectric. Each round therefore gives 50 ms of both.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // This checks once more, so a condition met at the deadline still counts.
        return done.getAsBoolean();
    }

    @Test
    public void start() throws Exception {
        host();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Peeking leaves the started intent in place for getNextStartedActivity below.
        pump(5000, () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ListView list = main.findViewById(R.id.frg_youtube_video_list);
        // The last row is the load-more row, so the second-to-last child is the last video row.
        // Its bitmap means thumbnails have arrived.
        pump(10000, () -> list.getChildCount() > 1 && ((ImageView) list.getChildAt(list.getChildCount() - 2)
                .findViewById(R.id.list_search_iv_search_category_icon)).getDrawable() instanceof BitmapDrawable);
        // This lets remaining images and layout settle for half a second.
        pump(500, () -> false);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.list_search_tv_search_category);
            // The load-more row has no title view, so it is skipped.
            if (title != null) {
                TextView description = list.getChildAt(i).findViewById(R.id.list_search_tv_search_address);
                System.out.println(title.getText() + " | " + description.getText());
            }
        }
        View screen = main.getWindow().getDecorView();
        // The window's size follows the h1400dp qualifier, so the shot holds that many rows.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
