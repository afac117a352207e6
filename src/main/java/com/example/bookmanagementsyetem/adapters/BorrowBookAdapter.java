/*
 * Shows borrowing records as rows. Each row combines a BorrowInfo's nested book fields with its
 * borrow time, return time and user name. Taps on a row's return button go to one registered
 * listener. The list is the one given to the constructor; returnBook removes a row from it and
 * shows the view BorrowActivity holds statically when no rows remain, hiding it otherwise.
 */
package com.example.bookmanagementsyetem.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bookmanagementsyetem.R;
import com.example.bookmanagementsyetem.activities.BorrowActivity;
import com.example.bookmanagementsyetem.beans.BorrowInfo;

import java.util.List;

public class BorrowBookAdapter extends RecyclerView.Adapter<BorrowBookAdapter.ViewHolder> {

    /**
     * The same list object the caller passed in; returnBook removes entries from it directly.
     */
    private List<BorrowInfo> borrowInfos;
    private LayoutInflater inflater;
    private OnReturnClickListener onReturnClickListener;

    public interface OnReturnClickListener {
        void onClick(View view,int position,BorrowInfo borrowInfo);
    }

    public BorrowBookAdapter(List<BorrowInfo> borrowInfos) {
        this.borrowInfos = borrowInfos;
    }

    public void setOnReturnClickListener(OnReturnClickListener onReturnClickListener) {
        this.onReturnClickListener = onReturnClickListener;
    }

    @Override
    public BorrowBookAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        // Inflates borrow_item without attaching it, since RecyclerView attaches row views itself.
        return new ViewHolder(inflater.inflate(R.layout.borrow_item, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BorrowBookAdapter.ViewHolder holder, int position) {

        // Book details come from the record's nested BookInfo; the times and user name come from
        // the record itself.
        holder.tv_ID.setText(borrowInfos.get(position).getBookInfo().getID());
        holder.tv_bookName.setText(borrowInfos.get(position).getBookInfo().getBookName());
        holder.tv_author.setText(borrowInfos.get(position).getBookInfo().getAuthor());
        holder.tv_alterTime.setText(borrowInfos.get(position).getBookInfo().getAlterTime());
        holder.tv_price.setText(borrowInfos.get(position).getBookInfo().getPrice());
        holder.tv_borrowTime.setText(borrowInfos.get(position).getBorrowTime());
        holder.tv_returnTime.setText(borrowInfos.get(position).getReturnTime());
        holder.tv_userName.setText(borrowInfos.get(position).getUserName());
    }

    @Override
    public int getItemCount() {
        return borrowInfos.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the row's current index, so it follows the position rather than the
        // record.
        return position;
    }

    //删除借阅记录
    public void returnBook(int position){ //传入位置
        // Only the in-memory list and the display change here; no database call is made in this
        // method.
        borrowInfos.remove(position); //将数据从内存中移除
        notifyItemRemoved(position); //通知系统移除这条数据
        notifyItemRangeChanged(position, getItemCount()); //刷新数据
        // Shows the activity's static view once the last record is gone and hides it otherwise.
        if (borrowInfos.isEmpty()){
            BorrowActivity.loading.setVisibility(View.VISIBLE);
        }else {
            BorrowActivity.loading.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * An inner class, so the button handler reads onReturnClickListener and borrowInfos at tap
     * time; without a listener the tap does nothing.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_ID,tv_bookName,tv_author,tv_price,tv_alterTime,tv_borrowTime,tv_returnTime,tv_userName;
        private Button btn_returnBook;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_ID = itemView.findViewById(R.id.tv_ID);
            tv_bookName = itemView.findViewById(R.id.tv_bookName);
            tv_author = itemView.findViewById(R.id.tv_author);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_alterTime = itemView.findViewById(R.id.tv_alterTime);
            tv_borrowTime = itemView.findViewById(R.id.tv_borrowTime);
            tv_returnTime = itemView.findViewById(R.id.tv_returnTime);
            btn_returnBook = itemView.findViewById(R.id.btn_returnBook);
            tv_userName = itemView.findViewById(R.id.tv_userName);

            btn_returnBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onReturnClickListener != null){
                        // Passes the layout position and the record at that index in the current
                        // list, matching the row as drawn after earlier removals.
                        onReturnClickListener.onClick(v,getLayoutPosition(),
                                borrowInfos.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
