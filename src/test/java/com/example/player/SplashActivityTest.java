/*
 * Checks that SplashActivity, once set up, starts MainActivity no sooner than 2.5 s later and then
 * finishes.
 */
package com.example.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void opensMainActivityAfterItsWaitAndFinishes() throws Exception {
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppStart.pump(5000, () -> shadowOf(splash).peekNextStartedActivity() != null));
        // pump sleeps 50 ms for every 50 ms it advances the main looper, so a delay posted on the
        // looper also passes in wall time here.
        assertTrue(System.currentTimeMillis() - start >= 2500);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
