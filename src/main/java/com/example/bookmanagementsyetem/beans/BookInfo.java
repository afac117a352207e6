/*
 * Holds one book record as plain strings, with the same field order as the bookInfo table's
 * columns after _id. MySQLiteHelper builds these objects from cursor rows and writes their fields
 * back as bound SQL arguments. It implements Serializable, so an instance can be written with Java
 * serialization.
 */
package com.example.bookmanagementsyetem.beans;

import java.io.Serializable;

public class BookInfo implements Serializable {
    private String ID;  //书籍编号
    private String bookName;//书名
    private String author;//作者
    /**
     * Kept as text, with no numeric check, so a value such as "42" is stored and shown exactly as
     * given.
     */
    private String price;//书籍价格
    private String intro;//书籍简介
    /**
     * The seed rows and DateUtill use the "yyyy.MM.dd HH:mm" form, for example "2020.12.29 15:02".
     */
    private String alterTime;//变更时间

    /**
     * This is stored in the tag column, and queryCollectBooks selects only the rows where it is
     * "1".
     */
    private String TAG_collect;//0是没收藏，1是收藏

    /**
     * The parameters follow the table's column order, so the TAG argument comes last and sets
     * TAG_collect.
     */
    public BookInfo(String id,String bookName, String author, String price, String intro, String alterTime,String TAG) {
        ID = id;
        this.bookName = bookName;
        this.author = author;
        this.price = price;
        this.intro = intro;
        this.alterTime = alterTime;
        TAG_collect = TAG;
    }

    /**
     * MySQLiteHelper uses this empty form and then fills each field through the setters from
     * cursor columns.
     */
    public BookInfo() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAlterTime() {
        return alterTime;
    }

    public void setAlterTime(String alterTime) {
        this.alterTime = alterTime;
    }


    public String getTAG_collect() {
        return TAG_collect;
    }

    public void setTAG_collect(String TAG_collect) {
        this.TAG_collect = TAG_collect;
    }

    @Override
    public String toString() {
        return "BookInfo{" +
                "ID='" + ID + '\'' +
                ", bookName='" + bookName + '\'' +
                ", author='" + author + '\'' +
                ", price='" + price + '\'' +
                ", intro='" + intro + '\'' +
                ", alterTime='" + alterTime + '\'' +
                ", TAG_collect='" + TAG_collect + '\'' +
                '}';
    }
}
