/*
 * Shows one book passed in under "ClickIteam" and lets the current user borrow it. The borrow
 * button first asks the database whether the book is already borrowed; only if not does it show a
 * confirmation dialog with the due date, and confirming calls doBorrow to write the borrow record.
 * The return button only closes the screen, and the up arrow does the same.
 */
package com.example.bookmanagementsyetem.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.bookmanagementsyetem.MainActivity;
import com.example.bookmanagementsyetem.R;
import com.example.bookmanagementsyetem.beans.BookInfo;
import com.example.bookmanagementsyetem.beans.BorrowInfo;
import com.example.bookmanagementsyetem.utils.DateUtill;
import com.example.bookmanagementsyetem.utils.MySQLiteHelper;
import com.example.bookmanagementsyetem.utils.ToastUtil;

public class BookDetailsActivity extends AppCompatActivity {

    private TextView tv_bookName, tv_id, tv_author, tv_price, tv_intro;
    private TextView tv_bar_title;

    private Button btn_return, btn_borrow;

    private Toolbar toolbar;

    private BookInfo receiveBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details);

        // Read before initView, which fills the text views from it.
        receiveBook = (BookInfo) getIntent().getSerializableExtra("ClickIteam");
        initView();
        setActionBar();
    }

    private void setActionBar() {

        // toolbar is assigned in initView, so this method must run after it.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        //显示返回主页箭头
        actionBar.setDisplayHomeAsUpEnabled(true);
    }


    private void initView() {
        toolbar = findViewById(R.id.toolbar);

        tv_bar_title = findViewById(R.id.tv_bar_title);
        tv_bar_title.setText("——图书详情");

        tv_id = findViewById(R.id.tv_id);
        tv_bookName = findViewById(R.id.tv_bookName);
        tv_author = findViewById(R.id.tv_author);
        tv_price = findViewById(R.id.tv_price);
        tv_intro = findViewById(R.id.tv_intro);

        btn_return = findViewById(R.id.btn_return);
        btn_borrow = findViewById(R.id.btn_borrow);

        tv_id.setText(receiveBook.getID());
        tv_bookName.setText(receiveBook.getBookName());
        tv_author.setText(receiveBook.getAuthor());
        tv_price.setText(receiveBook.getPrice());
        tv_intro.setText(receiveBook.getIntro());

        btn_borrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result for this book ID ends the click with a toast and no dialog.
                if(MySQLiteHelper.getInstance(getBaseContext()).queryIfBorrow(receiveBook.getID()))
                { ToastUtil.showShort("该书已借阅"); }
                else {
                    new AlertDialog.Builder(BookDetailsActivity.this,R.style.Theme_AppCompat_Light_Dialog_Alert)
                            .setTitle("借阅书籍")
                            .setMessage("是借阅<<"+receiveBook.getBookName()+">>此书？\n最晚请于七日后归还\n归还时间 :"+ DateUtill.getAfterSevenDayTime())
                            .setIcon(R.mipmap.xttslogo)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    doBorrow();
                                }
                            })
                            .setNegativeButton("取消",null)
                            .create().show();
                }
            }
        });
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen only; no borrow record is changed.
                finish();
            }
        });
    }

    /**
     * Holds the most recent record written by doBorrow.
     */
    private BorrowInfo borrowInfo;

    private void doBorrow()
    {
        // Combines the whole book, the current time as borrow time, the time seven days on as due
        // time, and the static MainActivity.username as borrower.
        borrowInfo = new BorrowInfo(receiveBook,DateUtill.getCurrentTime(),DateUtill.getAfterSevenDayTime(),MainActivity.username);
        MySQLiteHelper.getInstance(getBaseContext()).borrowBook(borrowInfo);
        ToastUtil.showShort("借阅成功");
    }
    //重写方法设置返回键事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home and is consumed here; other items fall through to
        // the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
