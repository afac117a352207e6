/*
 * Decides at each start whether the consent dialog is needed. If isAgree is already stored,
 * onCreate goes straight to MainActivity. Otherwise it shows a dialog whose two links open the
 * policy screens. Agreeing stores the flag and moves on to the login screen, while refusing
 * finishes the splash with nothing else started. goMain is the only path out to the login screen.
 */
package com.example.bookmanagementsyetem.yinsi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.bookmanagementsyetem.MainActivity;
import com.example.bookmanagementsyetem.R;

/**
 * Launcher. Asks for the privacy agreement until the user agrees, then opens the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default false makes a first start show the dialog.
        if (PrefUtils.getBoolean("isAgree", false)) {
            goMain();
            // The return keeps the dialog from being built for a splash that has already finished.
            return;
        }
        // The parent is null because setView attaches the inflated view to the dialog.
        View view = getLayoutInflater().inflate(R.layout.dialog_privacy, null);
        view.findViewById(R.id.tv_yinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The splash stays open here, so coming back from the policy screen shows the
                // dialog again. StartTest checks that the splash is not finishing.
                startActivity(new Intent(SplashActivity.this, YinsiActivity.class));
            }
        });
        view.findViewById(R.id.tv_fuwu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, FuWuActivity.class));
            }
        });
        // With setCancelable(false), back and outside touches cannot dismiss the dialog, so only
        // the two buttons close it.
        new AlertDialog.Builder(this)
                .setTitle("隐私政策和服务协议")
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored before leaving, so later starts skip the dialog.
                        PrefUtils.putBoolean("isAgree", true);
                        goMain();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //不同意则退出应用
                        finish();
                    }
                })
                .create().show();
    }

    /**
     * Finishing the splash means back from the login screen does not return to it.
     */
    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
