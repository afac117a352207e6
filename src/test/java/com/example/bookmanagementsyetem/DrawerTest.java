/*
 * Checks the drawer of the add-book screen after the seed user signs in. It covers the items that
 * open screens, revoking consent and cancelling the account. Each check reads the intents the app
 * started and the latest dialog.
 */
package com.example.bookmanagementsyetem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import com.example.bookmanagementsyetem.activities.AllBooksActivity;
import com.example.bookmanagementsyetem.activities.BorrowActivity;
import com.example.bookmanagementsyetem.activities.CollectActivity;
import com.example.bookmanagementsyetem.activities.MainAddBookActivity;
import com.example.bookmanagementsyetem.yinsi.FuWuActivity;
import com.example.bookmanagementsyetem.yinsi.SplashActivity;
import com.example.bookmanagementsyetem.yinsi.YinsiActivity;

import org.junit.Before;
import org.junit.Test;

public class DrawerTest extends AppTestBase {

    private MainAddBookActivity main;

    @Before
    public void openDrawerScreen() {
        main = signIn();
    }

    @Test
    public void eachItemOpensItsScreen() {
        // The two arrays are matched by index: each item is paired with the screen it must open.
        int[] items = {R.id.single_1, R.id.single_2, R.id.single_3, R.id.single_5, R.id.single_6};
        Class<?>[] screens = {AllBooksActivity.class, BorrowActivity.class, CollectActivity.class,
                YinsiActivity.class, FuWuActivity.class};
        for (int i = 0; i < items.length; i++) {
            select(main, items[i]);
            next(screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void revokingTheConsentAsksForItAgainAtTheNextStart() {
        // In the single_7 dialog the positive button starts nothing. The negative button revokes
        // consent and reopens the splash, which shows the consent dialog again.
        select(main, R.id.single_7);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(app()).getNextStartedActivity());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        next(SplashActivity.class);
        assertTrue(dialog().isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancellingTheAccountReturnsToTheLoginAndAsksForTheConsentAgain() {
        // Cancelling the account through the negative button returns to the login form and shows
        // the toast. A later launch asks for consent again, so the stored consent is cleared as
        // well.
        select(main, R.id.single_8);
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(next(MainActivity.class).findViewById(R.id.btn_login));
        assertEquals("我们会在1-3个工作日完成注销,谢谢", toast());
        launch();
        assertTrue(dialog().isShowing());
    }
}
