/*
 * Lists the books marked as collected. Tapping an item opens its detail screen, and tapping the
 * collect button removes its collection mark. onCreate builds the views and data in initView and
 * then installs the toolbar. setOnClick registers both adapter listeners once the adapter exists.
 * Cancelling a collection updates the database by book ID first and then removes the row from the
 * adapter at the tapped position.
 */
package com.example.bookmanagementsyetem.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bookmanagementsyetem.R;
import com.example.bookmanagementsyetem.adapters.CollectBookAdapter;
import com.example.bookmanagementsyetem.beans.BookInfo;
import com.example.bookmanagementsyetem.utils.MySQLiteHelper;
import com.example.bookmanagementsyetem.utils.ToastUtil;

import java.util.List;

public class CollectActivity extends AppCompatActivity{
    private Toolbar toolbar;
    private RecyclerView rv_collect;
    private TextView tv_bar_title;
    private List<BookInfo> bookInfos;
    private CollectBookAdapter collectBookAdapter;
    /**
     * Static and reassigned by each initView, so it refers to the placeholder view of the latest
     * CollectActivity.
     */
    public static LinearLayout loading;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        initView();
        setActionBar();
    }

    /**
     * Called after initView has assigned toolbar. The up arrow it enables is handled in
     * onOptionsItemSelected.
     */
    private void setActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        rv_collect = findViewById(R.id.rv_collect);
        loading = findViewById(R.id.collect_loading);
        tv_bar_title = findViewById(R.id.tv_bar_title);
        tv_bar_title.setText("——我的收藏");

        // bookInfos stays null until initData runs, so this call must come before the isEmpty
        // check and the adapter constructor.
        initData();

        // The collect_loading view is shown only for an empty list. Otherwise it is hidden but
        // keeps its space in the layout.
        if (bookInfos.isEmpty()){
            loading.setVisibility(View.VISIBLE);
        }else {
            loading.setVisibility(View.INVISIBLE);
        }

        collectBookAdapter = new CollectBookAdapter(bookInfos);
        rv_collect.setItemAnimator(new DefaultItemAnimator());
        rv_collect.setLayoutManager(new LinearLayoutManager(this));
        rv_collect.setAdapter(collectBookAdapter);
        // Listeners are attached after setAdapter. Both callbacks receive the row position and
        // that row's BookInfo.
        setOnClick(collectBookAdapter);


    }

    /**
     * Loads the collected books through the helper's shared instance, using the application
     * context.
     */
    private void initData() {
        bookInfos = MySQLiteHelper.getInstance(getApplicationContext()).queryCollectBooks();
    }

    private void setOnClick(final CollectBookAdapter adapter) {
        // The whole BookInfo travels under the extra key "ClickIteam", and BookDetailsActivity has
        // to read it with exactly that spelling. Putting an object into an Intent extra this way
        // requires BookInfo to be Serializable or Parcelable.
        adapter.setOnItemClickListener(new CollectBookAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position, BookInfo bookInfo) {
                //跳转细节
                startActivity(new Intent(CollectActivity.this,BookDetailsActivity.class).putExtra("ClickIteam",bookInfo));
            }
        });

        adapter.setOnCollectClickListener(new CollectBookAdapter.OnCollectClickListener() {
            @Override
            public void onClick(View v, int position, BookInfo bookInfo) {
                // The database is updated using the book's ID, while removeCollect uses the list
                // position. Both come from the same tapped row.
                MySQLiteHelper.getInstance(getApplicationContext()).updateCollectTag_0(bookInfo.getID());
                //更换recycleview数据源
                collectBookAdapter.removeCollect(position);
                ToastUtil.showShort("已取消收藏");

            }
        });

    }
}
