/*
 * Shows a zooming image for five seconds on a background thread, then opens the main screen and
 * finishes itself so Back does not return to the splash. Destroying the activity interrupts the
 * waiting thread.
 */
package com.elrilia.eenglish1;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Splash1  extends AppCompatActivity {
    ImageView image;
    Animation anim;
    Thread td;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash1);
        image=findViewById(R.id.imageView) ;
        anim  = AnimationUtils.loadAnimation(this, R.anim.zoom);
        image.setAnimation(anim);
        // Shows the splash for five seconds, then opens the main screen, unless the splash is
        // destroyed first (Back), which interrupts the wait
        td = new Thread(){
            @Override
            public void run() {
                try {
                    sleep(5000);
                    Intent in = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(in);
                    // Finishing the splash removes it from the back stack behind the main screen.
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        td.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting during the sleep throws InterruptedException, which skips startActivity. If
        // the thread has already finished, the interrupt has no effect.
        td.interrupt();
    }
}
