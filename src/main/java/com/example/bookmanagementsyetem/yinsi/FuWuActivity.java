/*
 * Only inflates activity_fuwu. It is opened from the splash dialog's link and from the drawer, and
 * closing it returns to the screen that opened it.
 */
package com.example.bookmanagementsyetem.yinsi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.bookmanagementsyetem.R;

/**
 * Shows the service agreement.
 */
public class FuWuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuwu);
    }
}
