package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for appcompat-v7's AppCompatActivity: a plain Activity with nothing added.
 */
public class AppCompatActivity extends Activity {
}
