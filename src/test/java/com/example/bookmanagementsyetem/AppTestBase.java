/*
 * Drives the real app screens under Robolectric. Screens are opened only through the intents the
 * app itself started. launch begins at the manifest's launcher entry. next pops the next started
 * intent, checks its class and builds that Activity. Helpers such as type, click and clickDialog
 * run the UI and then idle the main looper so that posted work finishes before a test asserts.
 * loginScreen and signIn chain these steps into the usual first-start path.
 */
package com.example.bookmanagementsyetem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.bookmanagementsyetem.activities.MainAddBookActivity;
import com.example.bookmanagementsyetem.utils.MySQLiteHelper;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Starts the app as the launcher does and follows the screens it opens, on a fresh database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void newProcess() throws Exception {
        // Each test is a new app process: the singleton must not keep the last test's database.
        Field helper = MySQLiteHelper.class.getDeclaredField("mySQLiteHelper");
        // The field is private, so reflection makes it writable; setting it to null forces
        // getInstance to build a new helper.
        helper.setAccessible(true);
        helper.set(null, null);
        // username is static too, so without this a login from the previous test would still be
        // visible.
        MainActivity.username = null;
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected MySQLiteHelper db() {
        return MySQLiteHelper.getInstance(app());
    }

    protected Activity launch() {
        // Using the launcher intent makes every test start at the splash screen, as a real start
        // would.
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    protected Activity start(Intent intent) {
        try {
            // The target class comes from the intent's component. setup() takes the Activity
            // through create, start and resume. A missing class fails the test instead of throwing
            // a checked exception.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the next screen the app started, checking that it is the expected one. */
    protected <T extends Activity> T next(Class<T> expected) {
        // Robolectric records started intents instead of running them. This call removes the
        // oldest one and returns null when none is left.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return expected.cast(start(intent));
    }

    protected Dialog dialog() {
        // This returns the most recently created dialog even after it has been dismissed, so tests
        // check isShowing.
        return ShadowDialog.getLatestDialog();
    }

    protected void clickDialog(int which) {
        Dialog dialog = dialog();
        // The androidx and framework AlertDialog classes are unrelated types, so the cast follows
        // the dialog's actual class.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }

    protected void idle() {
        // Runs the work that click handlers posted to the main looper, such as toasts and started
        // screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String toast() {
        // Returns null when no toast has been shown yet.
        return ShadowToast.getTextOfLatestToast();
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        // performClick calls the listener directly; the idle then finishes whatever the listener
        // posted.
        activity.findViewById(id).performClick();
        idle();
    }

    /** Agrees to the privacy agreement at the first start and returns the login screen. */
    protected MainActivity loginScreen() {
        // This needs a start without stored consent, so that the latest dialog is the consent
        // dialog.
        launch();
        clickDialog(Dialog.BUTTON_POSITIVE);
        return next(MainActivity.class);
    }

    protected void logIn(MainActivity login, String name, String password) {
        type(login, R.id.et_username, name);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
    }

    /** Logs the seed user in from the first start and returns the add-book screen. */
    protected MainAddBookActivity signIn() {
        // "aaa" and "111" are the seed user's name and password expected in the new database.
        // After this login the auto-login flag is "1".
        logIn(loginScreen(), "aaa", "111");
        return next(MainAddBookActivity.class);
    }

    protected void select(MainAddBookActivity main, int drawerItem) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(drawerItem, 0);
        idle();
    }
}
