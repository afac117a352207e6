/*
 * Checks the login and register screens and auto-login, each starting from a first start with
 * consent given. The assertions read the static MainActivity.username, the latest toast and the
 * intents the app started.
 */
package com.example.bookmanagementsyetem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.example.bookmanagementsyetem.activities.MainAddBookActivity;
import com.example.bookmanagementsyetem.activities.RegisterActivity;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void theSeedUserLogsInToTheAddBookScreen() {
        MainActivity login = loginScreen();
        logIn(login, "aaa", "111");
        next(MainAddBookActivity.class);
        // A successful login sets the static name and finishes the login screen.
        assertEquals("aaa", MainActivity.username);
        assertTrue(login.isFinishing());
    }

    @Test
    public void anEmptyOrWrongEntryIsRefused() {
        MainActivity login = loginScreen();
        // The empty password is refused before the wrong one. After both refusals nothing has been
        // started and username is still null.
        logIn(login, "aaa", "");
        assertEquals("用户名密码不能为空！", toast());
        logIn(login, "aaa", "112");
        assertEquals("用户名或密码错误", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(MainActivity.username);
    }

    private void register(RegisterActivity register, String name, String psw1, String psw2) {
        type(register, R.id.et_name, name);
        type(register, R.id.et_psw1, psw1);
        type(register, R.id.et_psw2, psw2);
        click(register, R.id.Zhuce);
    }

    @Test
    public void aRegisteredUserCanLogIn() {
        click(loginScreen(), R.id.btn_register);
        // Registering and confirming the dialog opens a new login screen, where the new user can
        // log in.
        register(next(RegisterActivity.class), "bob", "pw", "pw");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        logIn(next(MainActivity.class), "bob", "pw");
        next(MainAddBookActivity.class);
        assertEquals("bob", MainActivity.username);
    }

    @Test
    public void registerRefusesATakenNameEmptyFieldsAndDifferentPasswords() {
        click(loginScreen(), R.id.btn_register);
        RegisterActivity register = next(RegisterActivity.class);
        // "aaa" is refused because it already exists. Then an empty second password is refused,
        // then two passwords that differ. After all three refusals "bob" is still not stored.
        register(register, "aaa", "1", "1");
        assertEquals("用户名已存在", toast());
        register(register, "bob", "1", "");
        assertEquals("用户名密码不能为空！", toast());
        register(register, "bob", "1", "2");
        assertEquals("两次密码不一致", toast());
        assertFalse(db().queryNameisExist("bob"));
        click(register, R.id.Quxiao);
        next(MainActivity.class);
    }

    @Test
    public void aNewStartSignsInByItselfUntilLogOut() {
        MainAddBookActivity main = signIn();
        // Clearing the static name copies a new process. The next launch restores it from the
        // stored name through splash, login and the add-book screen.
        MainActivity.username = null;

        launch();
        next(MainActivity.class);
        next(MainAddBookActivity.class);
        assertEquals("aaa", MainActivity.username);

        // The single_4 item logs out: the login form is shown, and the next launch stops there
        // too.
        select(main, R.id.single_4);
        assertNotNull(next(MainActivity.class).findViewById(R.id.btn_login));
        launch();
        assertNotNull(next(MainActivity.class).findViewById(R.id.btn_login));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
