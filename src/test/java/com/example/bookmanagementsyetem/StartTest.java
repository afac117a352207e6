/*
 * Checks the first steps of a start: the consent dialog, agreeing, refusing and the two policy
 * links. Each check reads the latest dialog and the intents the app started.
 */
package com.example.bookmanagementsyetem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bookmanagementsyetem.yinsi.FuWuActivity;
import com.example.bookmanagementsyetem.yinsi.YinsiActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartAsksForTheAgreementAndAgreeingOpensTheLogin() {
        Activity splash = launch();
        assertTrue(dialog().isShowing());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        next(MainActivity.class);
        // Agreeing finishes the splash after the login screen has been started.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartsGoStraightToTheLogin() {
        loginScreen();
        launch();
        // dialog() still returns the dialog from the first launch, now dismissed, so false here
        // means the second start showed no new dialog.
        assertFalse(dialog().isShowing());
        next(MainActivity.class);
    }

    @Test
    public void refusingClosesTheApp() {
        Activity splash = launch();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        // Refusing finishes the splash and starts nothing.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theAgreementLinksOpenThePolicyAndTheServiceAgreement() {
        Activity splash = launch();
        dialog().findViewById(R.id.tv_yinsi).performClick();
        assertShows(next(YinsiActivity.class), R.string.yinsi);
        dialog().findViewById(R.id.tv_fuwu).performClick();
        assertShows(next(FuWuActivity.class), R.string.fuwu);
        // The policy screens open on top of the splash and leave it running, so the dialog stays
        // available.
        assertFalse(splash.isFinishing());
    }

    private void assertShows(Activity screen, int text) {
        // The content root's first child is expected to be a scroll view whose first child is the
        // TextView that shows the string.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(text), ((TextView) scroll.getChildAt(0)).getText().toString());
    }
}
