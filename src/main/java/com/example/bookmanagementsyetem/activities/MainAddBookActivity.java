/*
 * Combines a form that validates and stores a new book with a navigation drawer. The drawer opens
 * the other screens, logs out, withdraws privacy consent or requests account cancellation.
 * onCreate binds the views in ininView, then hides the drawer scrollbar, installs the toolbar,
 * attaches the drawer toggle to that toolbar and finally registers the drawer listener. Book input
 * passes from five text fields through chained empty checks and an ID lookup into a BookInfo that
 * MySQLiteHelper inserts. Every leaving path in the drawer except the plain screen openers stores
 * "0" through ShareUtils.putAuto_Login before finishing.
 */
package com.example.bookmanagementsyetem.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.bookmanagementsyetem.MainActivity;
import com.example.bookmanagementsyetem.R;
import com.example.bookmanagementsyetem.beans.BookInfo;
import com.example.bookmanagementsyetem.utils.DateUtill;
import com.example.bookmanagementsyetem.utils.MySQLiteHelper;
import com.example.bookmanagementsyetem.utils.ShareUtils;
import com.example.bookmanagementsyetem.utils.ToastUtil;
import com.example.bookmanagementsyetem.yinsi.FuWuActivity;
import com.example.bookmanagementsyetem.yinsi.PrefUtils;
import com.example.bookmanagementsyetem.yinsi.SplashActivity;
import com.example.bookmanagementsyetem.yinsi.YinsiActivity;
import com.google.android.material.navigation.NavigationView;

public class MainAddBookActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private TextView tv_bar_title;
    private ActionBarDrawerToggle toggle;

    private EditText et_id,et_bookName,et_author,et_price,et_intro;
    private Button btn_addBook,btn_clean,btn_allBooks;
    /**
     * Hold the last accepted input values. Each is assigned only after its own field passes the
     * empty check. On a failed save, earlier fields may already hold new values while later ones
     * keep their old ones.
     */
    private String ID,bookName,author,price,intro;
    /**
     * Replaced on each successful save, so it keeps a reference to the most recently saved book.
     */
    private BookInfo bookInfo;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_drawer);
        //iniview
        ininView();

        hideScrollBar();
        setActionBar();
        setDrawerToggle();
        setListener();
    }



    /**
     * Every later setup step uses the views found here, so this must run first in onCreate. All
     * three buttons share this activity's onClick.
     */
    private void ininView() {
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        toolbar = findViewById(R.id.toolbar);
        tv_bar_title = findViewById(R.id.tv_bar_title);
        et_id = findViewById(R.id.et_id);
        et_bookName = findViewById(R.id.et_bookName);
        et_author = findViewById(R.id.et_author);
        et_price = findViewById(R.id.et_price);
        et_intro = findViewById(R.id.et_intro);
        btn_addBook = findViewById(R.id.btn_addBook);
        btn_clean = findViewById(R.id.btn_clean);
        btn_allBooks = findViewById(R.id.btn_allBooks);

        tv_bar_title.setText("——添加图书");
        btn_addBook.setOnClickListener(this);
        btn_clean.setOnClickListener(this);
        btn_allBooks.setOnClickListener(this);

    }



    //设置侧边栏的滚动条隐藏
    private void hideScrollBar() {
        // 获得它的子布局
        View view = navigationView.getChildAt(0);
        // getChildAt returns null if the NavigationView has no child, so this line relies on at
        // least one child being present.
        view.setVerticalScrollBarEnabled(false);

    }

    //设置actionbar
    private void setActionBar() {
        //将toolbar设为ActionBar
        setSupportActionBar(toolbar);
        //设置左上角的返回按钮有效
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    //设置侧边栏
    private void setDrawerToggle() {
        // The two zeros fill the open and close content-description string resource slots. Passing
        // the toolbar makes the toggle put its drawer icon there and open or close the drawer when
        // the icon is tapped.
        toggle = new ActionBarDrawerToggle(this, drawerLayout,toolbar, 0, 0);
        // As a drawer listener the toggle animates its icon while the drawer slides. syncState
        // then matches the icon to the drawer's current open or closed state.
        drawerLayout.addDrawerListener(toggle);
        //这个要加
        toggle.syncState();
    }
    private void setListener() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Returns true after every case, including unknown items, so any selection counts
                // as handled.
                switch (menuItem.getItemId()){

                    case R.id.single_1:
                        startActivity(new Intent(MainAddBookActivity.this,AllBooksActivity.class));
                        break;

                    case R.id.single_2:
                        startActivity(new Intent(MainAddBookActivity.this,BorrowActivity.class));
                        break;

                    case R.id.single_3:
                        startActivity(new Intent(MainAddBookActivity.this,CollectActivity.class));
                        break;

                    // Opens MainActivity, stores "0" as the auto-login value and closes this
                    // screen, so pressing back will not return here.
                    case R.id.single_4:
                        startActivity(new Intent(MainAddBookActivity.this,MainActivity.class));
                        ShareUtils.putAuto_Login("0");
                        finish();
                        break;

                    case R.id.single_5:
                        startActivity(new Intent(MainAddBookActivity.this, YinsiActivity.class));
                        break;

                    case R.id.single_6:
                        startActivity(new Intent(MainAddBookActivity.this, FuWuActivity.class));
                        break;

                    // The confirming listener sits on the negative button labelled "确定". The
                    // positive button "取消" has a null listener and only closes the dialog.
                    // Confirming sets the "isAgree" preference to false, opens SplashActivity,
                    // stores "0" for auto-login and finishes.
                    case R.id.single_7:
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainAddBookActivity.this);
                        builder.setTitle("撤销隐私政策授权")
                                .setMessage("您确定要撤销隐私政策授权么？")
                                .setPositiveButton("取消", null)
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PrefUtils.putBoolean("isAgree", false);
                                        startActivity(new Intent(MainAddBookActivity.this, SplashActivity.class));
                                        ShareUtils.putAuto_Login("0");
                                        finish();
                                    }
                                });
                        builder.create().show();
                        break;

                    // Uses the same button layout as single_7. Confirming resets "isAgree" and
                    // auto-login the same way, but opens MainActivity and shows its toast after
                    // finish().
                    case R.id.single_8:
                        AlertDialog.Builder builder8 = new AlertDialog.Builder(MainAddBookActivity.this);
                        builder8.setTitle("注销账号")
                                .setMessage("您确定要注销账号么？")
                                .setPositiveButton("取消", null)
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PrefUtils.putBoolean("isAgree", false);
                                        startActivity(new Intent(MainAddBookActivity.this, MainActivity.class));
                                        ShareUtils.putAuto_Login("0");
                                        finish();
                                        Toast.makeText(MainAddBookActivity.this,"我们会在1-3个工作日完成注销,谢谢",Toast.LENGTH_SHORT).show();
                                    }
                                });
                        builder8.create().show();
                        break;

                    default:break;
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three buttons registered in ininView by view ID.
        switch (v.getId()){
            case R.id.btn_addBook:
                //保存图书
                if (TextUtils.isEmpty(et_id.getText().toString())){
                    ToastUtil.showShort("ID不能为空");
                }else if (MySQLiteHelper.getInstance(getBaseContext()).ifBookIDExist(et_id.getText().toString())){
                    ToastUtil.showShort("ID已存在，请修改");
                }else {
                    ID = et_id.getText().toString();
                    if (TextUtils.isEmpty(et_bookName.getText().toString())){
                        ToastUtil.showShort("书名不能为空");
                    }else{
                        bookName = et_bookName.getText().toString();
                        if (TextUtils.isEmpty(et_author.getText().toString())){
                            ToastUtil.showShort("作者不能为空");
                        }else {
                            author = et_author.getText().toString();
                            if (TextUtils.isEmpty(et_price.getText().toString())){
                                ToastUtil.showShort("价格不能为空");
                            }else {
                                price = et_price.getText().toString();
                                if (TextUtils.isEmpty(et_intro.getText().toString())){
                                    ToastUtil.showShort("简介不能为空");
                                }else {
                                    intro = et_intro.getText().toString();
                                    // Price is stored as the entered string, with no number
                                    // parsing here. The record takes the current time from
                                    // DateUtill and the literal "0" as its last argument.
                                    bookInfo = new BookInfo(ID,bookName,author,price,intro,
                                            DateUtill.getCurrentTime(),"0");
                                    // The form is not cleared after a save, so pressing save again
                                    // unchanged fails the ID-exists check instead of inserting
                                    // twice.
                                    MySQLiteHelper.getInstance(getBaseContext()).insertBookInfo(bookInfo);
                                    ToastUtil.showShort("保存成功");
                                    DateUtill.getAfterSevenDayTime();
                                }
                            }
                        }
                    }

                }

                break;

            // Empties only the text fields; the ID, bookName, author, price and intro fields keep
            // their last values.
            case R.id.btn_clean:
                //清除文本框

                et_id.setText("");
                et_bookName.setText("");
                et_author.setText("");
                et_price.setText("");
                et_intro.setText("");
                break;

            // Opens the same screen as the drawer item single_1.
            case R.id.btn_allBooks:
                //跳转书库
                startActivity(new Intent(MainAddBookActivity.this,AllBooksActivity.class));
                break;
            default:break;
        }
    }



}
