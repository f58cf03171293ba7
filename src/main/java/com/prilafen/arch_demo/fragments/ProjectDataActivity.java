/*
 * Displays the activity_project_data layout, with no state, data loading or input handling.
 */
package com.prilafen.arch_demo.fragments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prilafen.arch_demo.R;

public class ProjectDataActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_data);
    }
}
