/*
 * Runs the login step between the splash screen and the add-book screen. onCreate either signs in
 * at once from the stored name or builds the form. onClick checks the typed name and password
 * against MySQLiteHelper, stores the name and the flag through ShareUtils, and then calls login.
 * login puts the name in the static username field, starts MainAddBookActivity and finishes this
 * screen. The register button leaves this screen for RegisterActivity.
 */
package com.example.bookmanagementsyetem;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.example.bookmanagementsyetem.activities.MainAddBookActivity;
import com.example.bookmanagementsyetem.activities.RegisterActivity;
import com.example.bookmanagementsyetem.utils.MySQLiteHelper;
import com.example.bookmanagementsyetem.utils.ShareUtils;
import com.example.bookmanagementsyetem.utils.ToastUtil;

/**
 * Login screen. Signs the remembered user in by itself while the auto-login flag is "1".
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    //当前登录的用户名
    public static String username;

    /**
     * Bound only when the form is built; on the auto-login path these stay null.
     */
    private EditText et_username, et_password;
    private Button btn_login, btn_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自动登录
        if ("1".equals(ShareUtils.getAuto_Login())) {
            // The stored name is used without asking for the password again.
            login(ShareUtils.getUsername());
            // Returning here skips setContentView, so no form is shown and no click listener is
            // ever set on this instance.
            return;
        }
        setContentView(R.layout.activity_main);
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        btn_login = findViewById(R.id.btn_login);
        btn_register = findViewById(R.id.btn_register);
        btn_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                String name = et_username.getText().toString();
                String psw = et_password.getText().toString();
                // The empty check runs first, so the database is queried only when both fields
                // have text.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(psw)) {
                    ToastUtil.showShort("用户名密码不能为空！");
                } else if (!MySQLiteHelper.getInstance(this).queryUseristrue(name, psw)) {
                    ToastUtil.showShort("用户名或密码错误");
                } else {
                    // Stored before login so that the next start skips the form. LoginTest's
                    // aNewStartSignsInByItselfUntilLogOut relies on this.
                    ShareUtils.putUsername(name);
                    ShareUtils.putAuto_Login("1");
                    login(name);
                }
                break;
            case R.id.btn_register:
                //注册页面完成后会重新打开登录页面
                startActivity(new Intent(this, RegisterActivity.class));
                // Finishing keeps the login screen off the back stack while registering.
                finish();
                break;
            default:break;
        }
    }

    /**
     * The static username is the only in-memory record of the current user. A new process starts
     * with it null, which is why the auto-login path sets it again.
     */
    private void login(String name) {
        username = name;
        startActivity(new Intent(this, MainAddBookActivity.class));
        // Finishing means back from the add-book screen does not return to the login form.
        finish();
    }
}
