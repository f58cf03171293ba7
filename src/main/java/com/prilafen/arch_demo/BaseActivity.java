package com.prilafen.arch_demo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's plain screens whose layout holds a toolbar with the id toolbar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Uses the layout's toolbar as the action bar without its own title (the layout shows the
     * title); the navigation button closes the screen. Call after the content view is set.
     */
    public void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
