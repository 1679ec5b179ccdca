package com.lansabex.zoom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The exit screen that Back from the menu opens: leave the app, or go back to the menu.
 */
public class BackActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity also finishes the activities below this one in the task, so Exit
                // leaves the app instead of just closing this screen.
                finishAffinity();
            }
        });
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu finished itself when it opened this screen, so a new one is started.
                // Finishing here keeps the exit screen from staying under it.
                startActivity(new Intent(BackActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
