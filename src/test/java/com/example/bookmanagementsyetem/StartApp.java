package com.example.bookmanagementsyetem;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command (not part of the test run): starts the app as the launcher does,
 * with Robolectric standing in for the device, and prints what the screen and its dialog show.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        Activity activity = launch();
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        print(activity.getWindow().getDecorView(), "  ", out);
        Dialog dialog = dialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n");
            print(dialog.getWindow().getDecorView(), "  ", out);
        }
        System.out.println(out);
    }

    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
