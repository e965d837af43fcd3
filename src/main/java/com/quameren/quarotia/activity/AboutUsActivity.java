/*
 * Shows the about-us page inside the drawer frame; its back button calls onBackPressed, so leaving
 * works as the system back key does.
 */
package com.quameren.quarotia.activity;

import android.os.Bundle;
import android.view.View;

import com.quameren.quarotia.R;

/**
 * About us (drawer entry): a text page with a back button.
 */
public class AboutUsActivity extends DrawerBaseActivitiy {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_quarotia);
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
