/*
 * Shows every stored book in a list with a live search box, and turns the adapter's per-row item,
 * alter, delete and collect callbacks into screen changes and database writes. onCreate loads the
 * layout, then initView reads all books through the shared MySQLiteHelper instance, builds the
 * adapter over that list and wires the listeners, and only then does setActionBar install the
 * toolbar. Each database change is made first, and the matching adapter method is called
 * afterwards so the row on screen follows the stored state.
 */
package com.example.bookmanagementsyetem.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bookmanagementsyetem.R;
import com.example.bookmanagementsyetem.adapters.AllBookAdapter;
import com.example.bookmanagementsyetem.beans.BookInfo;
import com.example.bookmanagementsyetem.utils.MySQLiteHelper;
import com.example.bookmanagementsyetem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AllBooksActivity extends AppCompatActivity {

    private TextView tv_bar_title;
    private Toolbar toolbar;

    /**
     * Starts empty, but initData replaces it with the list returned by queryAllBooks, and only
     * that replacement reaches the adapter.
     */
    private List<BookInfo> BooksData = new ArrayList<>();

    private RecyclerView rv_books;
    private AllBookAdapter bookAdapter;

    public static LinearLayout loading;
    private SearchView mySearchView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_books);

        // initView must run first because it assigns toolbar, which setActionBar hands to
        // setSupportActionBar so that getSupportActionBar returns a bar to enable the up arrow on.
        initView();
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
        // The up arrow reports android.R.id.home; finishing returns to the previous screen and
        // true marks the item handled, while other items get the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        tv_bar_title = findViewById(R.id.tv_bar_title);
        loading = findViewById(R.id.all_loading);
        mySearchView = findViewById(R.id.mySearchView);

        rv_books = findViewById(R.id.rv_books);

        tv_bar_title.setText("——所有图书");
        // Must run before the adapter is built, since it reassigns BooksData and an adapter
        // created earlier would keep the initial empty list.
        initData();
        if(BooksData.isEmpty()) loading.setVisibility(View.VISIBLE);
        else loading.setVisibility(View.INVISIBLE);
        bookAdapter = new AllBookAdapter(BooksData);
        rv_books.setItemAnimator(new DefaultItemAnimator());
        rv_books.setLayoutManager(new LinearLayoutManager(this));
        rv_books.setAdapter(bookAdapter);

        setOnClick(bookAdapter);

        mySearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Logs every change of the query text at error level, then passes it to the
                // adapter's searchItem; submitting the query does nothing extra.
                Log.e("动态监听输入内容",s);
                bookAdapter.searchItem(s);
                return false;
            }
        });
    }

    private void initData() {
        BooksData = MySQLiteHelper.getInstance(getApplicationContext()).queryAllBooks();
    }

    private void DoDelete(BookInfo book)
    {
        MySQLiteHelper.getInstance(getApplicationContext()).deleteBook(book.getID());
    }

    private void setOnClick(AllBookAdapter adapter) {
        adapter.setOnItemClickListener(new AllBookAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, BookInfo info) {
                // The key "ClickIteam" is the one BookDetailsActivity reads back with
                // getSerializableExtra.
                startActivity(new Intent(AllBooksActivity.this,BookDetailsActivity.class).putExtra("ClickIteam",info));
            }
        });
        adapter.setOnAlterClickListener(new AllBookAdapter.OnAlterClickListener() {
            @Override

            public void onClick(View view, int position, BookInfo info) {
                // This list is finished here, so AlterBookActivity's cancel button starts a new
                // AllBooksActivity, which queries the database again.
                startActivity(new Intent(AllBooksActivity.this,AlterBookActivity.class).putExtra("AlterItem",info));
                finish();
            }
        });
        adapter.setOnDeleteClickListener(new AllBookAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(View view, int position, BookInfo info) {
                new AlertDialog.Builder(AllBooksActivity.this,R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setTitle("删除操作")
                        .setMessage("是否要删除<<"+info.getBookName()+">>此书？")
                        .setIcon(R.mipmap.xttslogo)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row is deleted by ID before the adapter drops it, using the
                                // position captured when delete was pressed; the negative button
                                // has no listener, so cancelling just closes the dialog.
                                DoDelete(info);
                                bookAdapter.removeItem(position);
                            }
                        })
                        .setNegativeButton("取消",null)
                        .create().show();
            }
        });
        adapter.setOnCollectClickListener(new AllBookAdapter.OnCollectClickListener() {
            @Override
            public void onClick(View view, int position, BookInfo info) {
                // Tag "0" is set to 1 and "1" to 0, each followed by refreshItem on the same
                // position and a toast; any other tag value changes nothing.
                if(info.getTAG_collect().equals("0"))
                {
                    MySQLiteHelper.getInstance(getApplicationContext()).updateCollectTag_1(info.getID());
                    bookAdapter.refreshItem(position);
                    ToastUtil.showShort("收藏成功");

                }
                else if(info.getTAG_collect().equals("1"))
                {
                    MySQLiteHelper.getInstance(getApplicationContext()).updateCollectTag_0(info.getID());
                    bookAdapter.refreshItem(position);
                    ToastUtil.showShort("已取消收藏");
                }
            }
        });
    }


}
