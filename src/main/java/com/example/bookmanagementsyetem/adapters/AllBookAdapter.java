/*
 * Backs the full book list by showing each BookInfo as a row with a favourite icon, and passes
 * row, alter, delete and favourite taps to listeners the screen registers. The list starts as the
 * one passed in. It is later replaced by reloads from the shared MySQLiteHelper, either whole in
 * refreshItem or narrowed by a keyword in searchItem. onBindViewHolder, removeItem and every click
 * handler all index the same bookInfos field, so after a search the positions and books they
 * report belong to the filtered list.
 */
package com.example.bookmanagementsyetem.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bookmanagementsyetem.R;
import com.example.bookmanagementsyetem.activities.AllBooksActivity;
import com.example.bookmanagementsyetem.beans.BookInfo;
import com.example.bookmanagementsyetem.utils.AppContext;
import com.example.bookmanagementsyetem.utils.MySQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class AllBookAdapter extends RecyclerView.Adapter<AllBookAdapter.ViewHolder> {

    /**
     * The current rows. This starts as the caller's own list object, so removeItem also removes
     * from that list until initData assigns a freshly queried one.
     */
    private List<BookInfo> bookInfos;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private OnCollectClickListener onCollectClickListener;
    private OnAlterClickListener onAlterClickListener;

    /**
     * All four callback types share one shape: the tapped view, the row's layout position, and the
     * book at that position in the current list.
     */
    public interface OnItemClickListener{
        void onClick(View view, int position,BookInfo bookInfo);
    }

    public interface OnDeleteClickListener {
        void onClick(View view, int position,BookInfo bookInfo);
    }

    public interface OnCollectClickListener {
        void onClick(View view, int position,BookInfo bookInfo);
    }

    public interface OnAlterClickListener {
        void onClick(View view, int position,BookInfo bookInfo);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnCollectClickListener(OnCollectClickListener onCollectClickListener) {
        this.onCollectClickListener = onCollectClickListener;
    }

    public void setOnAlterClickListener(OnAlterClickListener onAlterClickListener) {
        this.onAlterClickListener = onAlterClickListener;
    }

    public AllBookAdapter(List<BookInfo> bookInfos) {
        this.bookInfos = bookInfos;
    }

    //创建新view
    @Override
    public AllBookAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view itself; the
        // inflater is fetched again from the parent's context on every call.
        inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.book_all_item,parent,false));
    }

    //将数据与界面进行绑定
    @Override
    public void onBindViewHolder(@NonNull AllBookAdapter.ViewHolder holder, int position) {
        holder.tv_ID.setText(bookInfos.get(position).getID());
        holder.tv_bookName.setText(bookInfos.get(position).getBookName());
        holder.tv_author.setText(bookInfos.get(position).getAuthor());
        holder.tv_alterTime.setText(bookInfos.get(position).getAlterTime());
        holder.tv_price.setText(bookInfos.get(position).getPrice());

        // A TAG_collect of exactly "0" shows the plain icon; any other value shows the selected
        // one.
        if (bookInfos.get(position).getTAG_collect().equals("0")){
            holder.tv_collect.setBackgroundResource(R.mipmap.collect128); //没收藏
        }else {
            holder.tv_collect.setBackgroundResource(R.mipmap.collect_select); //已收藏
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's current index, so it follows the position rather than the book.
        return position;
    }

    //重新加载数据并刷新
    public void refreshItem(int position){
        // Reloads all books, dropping any search filter, so the row count may change: every row is
        // rebound.
        initData();
        notifyDataSetChanged();
    }

    //删除书籍
    public void removeItem(int position) { //传入位置
        bookInfos.remove(position); //将数据从内存中移除
        notifyItemRemoved(position); //通知系统移除这条数据
        notifyItemRangeChanged(position, getItemCount()); //刷新数据
        // Toggles the view the activity holds statically: it is shown once the last row is removed
        // and hidden otherwise.
        if (bookInfos.isEmpty()){
            AllBooksActivity.loading.setVisibility(View.VISIBLE);
        }else {
            AllBooksActivity.loading.setVisibility(View.INVISIBLE);
        }
    }

    //查找书籍
    public void searchItem(String ch){
        // Replaces the rows with the filtered result, so later removals and taps work on the
        // filtered list until refreshItem reloads everything.
        bookInfos = checkBook(ch);
        notifyDataSetChanged();
    }

    //对关键字查询
    private List<BookInfo> checkBook(String ch){
        // Reloads every book first, so each search starts from the whole table rather than
        // narrowing the previous result.
        initData();
        List<BookInfo> bookInfoList = new ArrayList<>();
        for (BookInfo book : bookInfos){
            // This is a case-sensitive substring match on ID or name. For example, "12" matches ID
            // "A120" or name "Book 12", and an empty keyword matches every book.
            if (book.getID().contains(ch) || book.getBookName().contains(ch)){
                bookInfoList.add(book);
            }
        }
        return bookInfoList;
    }


    //获取所有数据并存放在集合里
    private void initData() {
        // Replaces the reference rather than refilling the list, so the list the constructor
        // received is no longer touched.
        bookInfos = MySQLiteHelper.getInstance(AppContext.getInstance()).queryAllBooks();
    }


    //返回数据集合的长度
    @Override
    public int getItemCount() {
        return bookInfos.size();
    }


    /**
     * An inner class, so its click handlers read the adapter's listener fields and bookInfos at
     * tap time. A listener set after holders exist still fires, and an unset one makes the tap do
     * nothing.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_ID,tv_bookName,tv_author,tv_alterTime,tv_collect,tv_delete,tv_price,tv_alter;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_ID = itemView.findViewById(R.id.tv_ID);
            tv_bookName = itemView.findViewById(R.id.tv_bookName);
            tv_author = itemView.findViewById(R.id.tv_author);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_alterTime = itemView.findViewById(R.id.tv_alterTime);
            tv_alter = itemView.findViewById(R.id.tv_alter);
            tv_collect = itemView.findViewById(R.id.tv_collect);
            tv_delete = itemView.findViewById(R.id.tv_delete);

            //设置监听
            //(item itemView 的监听)
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        // getLayoutPosition picks the row as currently drawn, and the book is read
                        // from the list at that moment, so it matches what the user saw after
                        // removals or a search.
                        onItemClickListener.onClick(v,getLayoutPosition(),bookInfos.get(getLayoutPosition()));
                    }
                }
            });

            tv_alter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onAlterClickListener != null){
                        onAlterClickListener.onClick(v,getLayoutPosition(),bookInfos.get(getLayoutPosition()));
                    }
                }
            });

            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onDeleteClickListener != null){
                        onDeleteClickListener.onClick(v,getLayoutPosition(),bookInfos.get(getLayoutPosition()));
                    }
                }
            });

            tv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onCollectClickListener != null){
                        onCollectClickListener.onClick(v,getLayoutPosition(),bookInfos.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
