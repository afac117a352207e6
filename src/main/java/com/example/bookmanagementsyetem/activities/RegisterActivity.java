/*
 * A registration form that reads a username and two password entries. It rejects a name already
 * present, any empty field, or mismatched passwords, and each check returns early with its own
 * toast, so at most one message appears per tap. Once the checks pass, a confirmation dialog leads
 * to saveUser, which writes the user through MySQLiteHelper and opens MainActivity. The cancel
 * button also returns to MainActivity.
 */
package com.example.bookmanagementsyetem.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.bookmanagementsyetem.MainActivity;
import com.example.bookmanagementsyetem.R;
import com.example.bookmanagementsyetem.beans.Userinfo;
import com.example.bookmanagementsyetem.utils.MySQLiteHelper;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener{

    //声明控件和变量
    private EditText et_username,et_psw1,et_psw2;
    private Button zhuce,quxiao;
    /**
     * Overwritten on every register tap, before any check runs.
     */
    private String username,psw1,psw2;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        et_username = findViewById(R.id.et_name);
        et_psw1 = findViewById(R.id.et_psw1);
        et_psw2 = findViewById(R.id.et_psw2);
        zhuce = findViewById(R.id.Zhuce);
        quxiao = findViewById(R.id.Quxiao);
        zhuce.setOnClickListener(this);
        quxiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Zhuce){
            //获取输入的账号密码
            username = et_username.getText().toString();
            psw1 = et_psw1.getText().toString();
            psw2 = et_psw2.getText().toString();



            //查看用户名是否已存在，并给出提示
            if (MySQLiteHelper.getInstance(this).queryNameisExist(username)){
                Toast.makeText(this, "用户名已存在", Toast.LENGTH_SHORT).show();
                return;
            }
            //查看用户名和密码是否为空，并给出提示
            if(TextUtils.isEmpty(username)||TextUtils.isEmpty(psw1)||TextUtils.isEmpty(psw2)) {
                Toast.makeText(this, "用户名密码不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            // An exact, case-sensitive comparison: "abc" and "abc " differ and are rejected.
            if (!psw1.equals(psw2)){
                Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                return;
            }

            //创建新的用户实体
            final Userinfo user = new Userinfo();
            user.setUsername(username);
            user.setPassword(psw1);

            //弹出注册确认对话框
            dialog = new AlertDialog.Builder(this)
                    .setTitle("是否确认注册？")
                    .setMessage("用户名："+username+"\n密 码："+psw1)
                    .setIcon(R.mipmap.xttslogo)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //保存用户名和密码
                            saveUser(user);
                        }
                    })
                    .setNegativeButton("取消",null)
                    .create();
            // Choosing the negative button only closes the dialog, and no user is saved.
            dialog.show();
        }else if (v.getId() == R.id.Quxiao){
            //返回
            Intent it = new Intent(this,MainActivity.class);
            // finish() placed before startActivity still lets the launch go ahead, since finish
            // only schedules this activity's destruction.
            finish();
            startActivity(it);
        }

    }


    //把账号密码保存到数据库，并跳转到MainActivity
    public void saveUser(Userinfo user){
        //保存用户
        MySQLiteHelper.getInstance(this).insertUserinfo(user);
        //提示注册成功
        Toast.makeText(this, "注册成功", Toast.LENGTH_LONG).show();
        //跳转页面
        Intent it = new Intent(this,MainActivity.class);
        // The insert and the toast happen before navigation. finish() then removes this screen so
        // back does not return to the form.
        startActivity(it);
        finish();
    }




}
