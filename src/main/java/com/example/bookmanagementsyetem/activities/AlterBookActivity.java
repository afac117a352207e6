/*
 * Lets the user edit a book passed in under "AlterItem" and writes the result to the database.
 * onCreate reads that extra before ininView, because ininView fills the five text fields from it,
 * and setActionBar runs last since it needs the toolbar ininView finds. The save button checks the
 * fields in a fixed order, then updates or inserts by the ID typed in; the cancel button starts a
 * fresh AllBooksActivity and closes this screen.
 */
package com.example.bookmanagementsyetem.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.bookmanagementsyetem.R;
import com.example.bookmanagementsyetem.beans.BookInfo;
import com.example.bookmanagementsyetem.utils.DateUtill;
import com.example.bookmanagementsyetem.utils.MySQLiteHelper;
import com.example.bookmanagementsyetem.utils.ToastUtil;

public class AlterBookActivity extends AppCompatActivity {

    /**
     * Each is assigned only once its own check passes, so after a failed save the earlier fields
     * keep the newly entered values.
     */
    private  String ID ,bookName, author, price, intro;

    private Button btn_alter, btn_cancle;

    private EditText et_id, et_bookName, et_author, et_price, et_intro ;

    private TextView tv_bar_title;
    private Toolbar toolbar;

    private BookInfo receiveBook,NewbookInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_book);

        receiveBook = (BookInfo) getIntent().getSerializableExtra("AlterItem");

        ininView();
        setActionBar();
    }
    private void setActionBar() {

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        //显示返回主页箭头
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    //重写方法设置返回键事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void ininView() {

        et_id = findViewById(R.id.et_id);
        et_bookName = findViewById(R.id.et_bookName);
        et_author = findViewById(R.id.et_author);
        et_price = findViewById(R.id.et_price);
        et_intro = findViewById(R.id.et_intro);

        btn_alter = findViewById(R.id.btn_alter);
        btn_cancle = findViewById(R.id.btn_cancel);

        toolbar = findViewById(R.id.toolbar);
        tv_bar_title = findViewById(R.id.tv_bar_title);
        tv_bar_title.setText("——修改图书");

        et_id.setText(receiveBook.getID());
        et_bookName.setText(receiveBook.getBookName());
        et_author.setText(receiveBook.getAuthor());
        et_price.setText(receiveBook.getPrice());
        et_intro.setText(receiveBook.getIntro());


        btn_alter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行修改图书操作
                if (TextUtils.isEmpty(et_bookName.getText().toString())) {
                    ToastUtil.showShort("书名不能为空");
                } else {
                    bookName = et_bookName.getText().toString();

                    if(TextUtils.isEmpty(et_author.getText().toString())){
                        ToastUtil.showShort("作者不能为空");
                    }
                    else
                    {
                        author = et_author.getText().toString();
                        if(TextUtils.isEmpty(et_price.getText()))
                        {
                            ToastUtil.showShort("价格不能为空");

                        }
                        else
                        {
                            price = et_price.getText().toString();

                            if(TextUtils.isEmpty(et_intro.getText()))
                            {
                                ToastUtil.showShort("简介不能为空");
                            }
                            else
                            {
                                intro = et_intro.getText().toString();
                                if(TextUtils.isEmpty(et_id.getText()))
                                {
                                    ToastUtil.showShort("ID不能为空");
                                }
                                else {
                                    ID = et_id.getText().toString();

                                    // The existence check uses the ID typed now, not the one
                                    // received, so changing 1001 to an unstored 1002 inserts a new
                                    // record and leaves book 1001 in place.
                                    if(MySQLiteHelper.getInstance(getBaseContext()).ifBookIDExist(et_id.getText().toString())) {
                                        // Both branches build the record with the current time and
                                        // collect tag "0", whatever the received book held.
                                        NewbookInfo = new BookInfo(ID, bookName, author, price, intro, DateUtill.getCurrentTime(), "0");
                                        MySQLiteHelper.getInstance(getBaseContext()).alterBookInfoFromId(NewbookInfo);
                                        // The screen stays open after saving; only cancel or the
                                        // up arrow leaves it.
                                        ToastUtil.showShort("修改成功");
                                    }
                                    else
                                    {
                                        NewbookInfo = new BookInfo(ID, bookName, author, price, intro, DateUtill.getCurrentTime(), "0");
                                        MySQLiteHelper.getInstance(getBaseContext()).insertBookInfo(NewbookInfo);
                                        ToastUtil.showShort("检测到ID不存在，已新添信息");
                                    }

                                }
                            }
                        }
                    }
                }
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list activity is started because AllBooksActivity finished itself when it
                // opened this screen.
                startActivity(new Intent(AlterBookActivity.this,AllBooksActivity.class));
                finish();
            }
        });
    }


}
