/*
 * Backs the favourites list by showing each BookInfo with a favourite icon, and reports row taps
 * and icon taps to listeners the screen registers. Rows come from the list given to the
 * constructor. removeCollect drops one row from it, then shows or hides the view CollectActivity
 * holds statically depending on whether any rows remain. initData can replace the list with the
 * favourites query from the shared MySQLiteHelper.
 */
package com.example.bookmanagementsyetem.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bookmanagementsyetem.R;
import com.example.bookmanagementsyetem.activities.CollectActivity;
import com.example.bookmanagementsyetem.beans.BookInfo;
import com.example.bookmanagementsyetem.utils.AppContext;
import com.example.bookmanagementsyetem.utils.MySQLiteHelper;

import java.util.List;

public class CollectBookAdapter extends RecyclerView.Adapter<CollectBookAdapter.ViewHolder> {

    /**
     * The caller's list object, changed in place by removeCollect until initData assigns a new
     * one.
     */
    private List<BookInfo> bookInfos;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private OnCollectClickListener onCollectClickListener;

    public interface OnItemClickListener{
        void onClick(View view, int position, BookInfo bookInfo);
    }

    public interface OnCollectClickListener {
        void onClick(View view, int position,BookInfo bookInfo);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCollectClickListener(OnCollectClickListener onCollectClickListener) {
        this.onCollectClickListener = onCollectClickListener;
    }

    public CollectBookAdapter(List<BookInfo> bookInfos) {
        this.bookInfos = bookInfos;
    }

    //创建新view
    @Override
    public CollectBookAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent because RecyclerView adds the row itself.
        inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.collect_item, parent,false));
    }

    //将数据与界面进行绑定
    @Override
    public void onBindViewHolder(@NonNull CollectBookAdapter.ViewHolder holder, int position) {
        holder.tv_ID.setText(bookInfos.get(position).getID());
        holder.tv_bookName.setText(bookInfos.get(position).getBookName());
        holder.tv_author.setText(bookInfos.get(position).getAuthor());
        holder.tv_alterTime.setText(bookInfos.get(position).getAlterTime());
        holder.tv_price.setText(bookInfos.get(position).getPrice());

        // Exactly "0" shows the unselected icon; any other TAG_collect value shows the selected
        // one.
        if (bookInfos.get(position).getTAG_collect().equals("0")){
            holder.tv_collect.setBackgroundResource(R.mipmap.collect128); //没收藏
        }else {
            holder.tv_collect.setBackgroundResource(R.mipmap.collect_select); //已收藏
        }
    }

    //移除一本收藏
    public void removeCollect(int position) { //传入位置
        // Only memory and the display change here; no database call is made, so this method leaves
        // the stored favourite flag as it is.
        bookInfos.remove(position); //将数据从内存中移除
        notifyItemRemoved(position); //通知系统移除这条数据
        notifyItemRangeChanged(position, getItemCount()); //刷新数据
        // Shows the activity's static view once the last favourite is removed and hides it
        // otherwise.
        if (bookInfos.isEmpty()){
            CollectActivity.loading.setVisibility(View.VISIBLE);
        }else {
            CollectActivity.loading.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the current index, so it follows the position rather than the book.
        return position;
    }

    //返回数据集合的长度
    @Override
    public int getItemCount() {
        return bookInfos.size();
    }

    //获取收藏数据并存放在集合里
    private void initData() {
        // Assigns a new list from the database without notifying observers, so the rows on screen
        // change only after a later notify call.
        bookInfos = MySQLiteHelper.getInstance(AppContext.getInstance()).queryCollectBooks();
    }


    /**
     * An inner class, so click handlers read the listener fields and bookInfos at tap time; a
     * listener left null makes the tap do nothing.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_ID,tv_bookName,tv_author,tv_alterTime,tv_collect,tv_price;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_ID = itemView.findViewById(R.id.tv_ID);
            tv_bookName = itemView.findViewById(R.id.tv_bookName);
            tv_author = itemView.findViewById(R.id.tv_author);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_alterTime = itemView.findViewById(R.id.tv_alterTime);
            tv_collect = itemView.findViewById(R.id.tv_collect);

            //设置监听
            //(item itemView 的监听)
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        // Reports the row's layout position and the book at that index in the list
                        // as it stands at tap time.
                        onItemClickListener.onClick(v,getLayoutPosition(),
                                bookInfos.get(getLayoutPosition()));
                    }
                }
            });

            tv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onCollectClickListener != null){
                        onCollectClickListener.onClick(v,getLayoutPosition(),
                                bookInfos.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
