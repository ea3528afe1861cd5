/*
 * Inflates activity_main and gives its button a listener that starts MainActivity1 through an
 * explicit intent; the screen holds no state of its own.
 */
package com.elrilia.eenglish1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Main screen, opened after the splash and on the way back from the audio screen. Its button opens
 * the audio screen.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, which otherwise finds no button and returns
        // null, so setOnClickListener would throw.
        setContentView(R.layout.activity_main);
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MainActivity1.class));
            }
        });
    }
}
