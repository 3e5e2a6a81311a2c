/*
 * Shows a splash layout, then opens MainActivity after about 2.5 seconds. A background thread
 * counts five 500 ms sleeps and posts one message to splashHandler. The handler starts the next
 * activity on the main thread and finishes this one, so back does not return here.
 */
package com.example.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class SplashActivity extends Activity {

    private int progress = 0;
    private boolean isRunning = true;

    @SuppressLint("HandlerLeak")
    Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash_screen);
        new Thread(new SplashRunnable()).start();
    }

    class SplashRunnable implements Runnable {
        @Override
        public void run() {
            try {
                while (isRunning) {
                    Thread.sleep(500);
                    progress++;
                    // Fires once. At progress 5 (5 × 500 ms = 2500 ms) the loop flag is cleared,
                    // so the message is sent a single time and the thread ends.
                    if (progress == 5) {
                        isRunning = false;
                        splashHandler.sendEmptyMessage(progress);
                    }
                }

            } catch (InterruptedException e) {

                e.printStackTrace();

            }

        }

    }

}
