/*
 * Holds one borrowing record: the borrowed book, the borrower's name, and the borrow and return
 * times as plain strings. The class only carries values and checks none of them. Its no-argument
 * constructor leaves every field null until the setters fill it.
 */
package com.example.bookmanagementsyetem.beans;

public class BorrowInfo {
    private BookInfo bookInfo;//借阅的书籍
    private String borrowTime;//借阅时间
    private String returnTime;//归还时间
    private String userName;//借阅人

    /**
     * The arguments go in the same order as the fields. The times are stored exactly as given,
     * with no format imposed.
     */
    public BorrowInfo(BookInfo bookInfo, String borrowTime, String returnTime, String userName) {
        this.bookInfo = bookInfo;
        this.borrowTime = borrowTime;
        this.returnTime = returnTime;
        this.userName = userName;
    }

    public BorrowInfo() {
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    public String getBorrowTime() {
        return borrowTime;
    }

    public void setBorrowTime(String borrowTime) {
        this.borrowTime = borrowTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
