/*
 * Shows the borrow records read from the SQLite helper in a RecyclerView and lets each one be
 * returned. onCreate inflates the layout. initView then finds the views, loads the list through
 * initData, and wires the adapter and its return listener. Only after that does setActionBar
 * install the toolbar, so the toolbar has to be found first. A confirmed return changes the
 * adapter's list first and then the database record, keyed by the book ID.
 */
package com.example.bookmanagementsyetem.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bookmanagementsyetem.R;
import com.example.bookmanagementsyetem.adapters.BorrowBookAdapter;
import com.example.bookmanagementsyetem.beans.BorrowInfo;
import com.example.bookmanagementsyetem.utils.MySQLiteHelper;
import com.example.bookmanagementsyetem.utils.ToastUtil;

import java.util.List;

public class BorrowActivity extends AppCompatActivity{
    private Toolbar toolbar;
    private RecyclerView rv_borrow;
    private TextView tv_bar_title;
    /**
     * Assigned by initData and passed to the adapter constructor; it stays null until initData has
     * run.
     */
    private List<BorrowInfo> borrowInfos;
    private BorrowBookAdapter borrowBookAdapter;
    /**
     * Public static, so it can be reached without an instance. It is reassigned on every initView,
     * so it refers to the view of the most recently created BorrowActivity.
     */
    public static LinearLayout loading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow);

        initView();
        setActionBar();
    }

    /**
     * Must run after initView, because toolbar is null until findViewById has assigned it. The up
     * arrow enabled here reports android.R.id.home, which onOptionsItemSelected handles.
     */
    private void setActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns true to mark the event consumed; every other
        // item goes to the default handling.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        rv_borrow = findViewById(R.id.rv_borrow);
        loading = findViewById(R.id.borrow_loading);
        tv_bar_title = findViewById(R.id.tv_bar_title);
        tv_bar_title.setText("——我的借阅");

        // initData has to come before the emptiness check and the adapter constructor, since both
        // read borrowInfos.
        initData();

        // The borrow_loading view is shown only when there are no records. INVISIBLE, unlike GONE,
        // keeps its space in the layout.
        if (borrowInfos.isEmpty()){
            loading.setVisibility(View.VISIBLE);
        }else {
            loading.setVisibility(View.INVISIBLE);
        }

        borrowBookAdapter = new BorrowBookAdapter(borrowInfos);
        rv_borrow.setItemAnimator(new DefaultItemAnimator());
        rv_borrow.setLayoutManager(new LinearLayoutManager(this));
        rv_borrow.setAdapter(borrowBookAdapter);

        // position and borrowInfo are final so the dialog's button listener can capture them after
        // this callback has returned.
        borrowBookAdapter.setOnReturnClickListener(new BorrowBookAdapter.OnReturnClickListener() {
            @Override
            public void onClick(View v, final int position, final BorrowInfo borrowInfo) {
                // Only the positive button acts. The negative button has a null listener and just
                // closes the dialog.
                new AlertDialog.Builder(BorrowActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setTitle("还书操作")
                        .setMessage("是否要归还<<"+borrowInfo.getBookInfo().getBookName()+">>此书？")
                        .setIcon(R.mipmap.xttslogo)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //更换recycleview数据源
                                borrowBookAdapter.returnBook(position);
                                //更新数据库中的借阅记录
                                MySQLiteHelper.getInstance(getApplicationContext()).returnBook(borrowInfo.getBookInfo().getID());
                                ToastUtil.showShort("归还成功");
                            }
                        })
                        .setNegativeButton("取消",null)
                        .create().show();

            }
        });







    }


    /**
     * Reads every borrow record through the helper's shared instance, passing the application
     * context rather than the activity.
     */
    private void initData() {
        borrowInfos = MySQLiteHelper.getInstance(getApplicationContext()).queryAllBorrowBooks();

    }
}
