/*
 * Wraps one writable SQLite database, opened once through MySQLhelper, and exposes user, book,
 * favourite and borrow operations over it. Callers get the shared instance from getInstance, and
 * every method then runs SQL on the same db field. Query methods map each cursor row to Userinfo,
 * BookInfo or BorrowInfo by column index, so they depend on the column order in
 * MySQLhelper.onCreate. Every method that opens a cursor closes it before returning.
 */
package com.example.bookmanagementsyetem.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.bookmanagementsyetem.beans.BookInfo;
import com.example.bookmanagementsyetem.beans.BorrowInfo;
import com.example.bookmanagementsyetem.beans.Userinfo;

import java.util.ArrayList;
import java.util.List;

public class MySQLiteHelper {

    /**
     * This is created lazily on the first getInstance call and reused for the life of the process.
     */
    private static MySQLiteHelper mySQLiteHelper;

    private SQLiteDatabase db;

    private MySQLiteHelper(Context context)
    {
        MySQLhelper dbHelper =new MySQLhelper(context,MySQLhelper.DB_NAME,null,MySQLhelper.VERSION);
        // Opening the database here makes MySQLhelper.onCreate run on first launch, so the tables
        // and seed rows exist before any method below runs.
        db = dbHelper.getWritableDatabase();
    }

    /**
     * This is synchronized so concurrent first calls cannot build two instances, and the context
     * given on any later call is ignored.
     */
    public synchronized static MySQLiteHelper getInstance(Context context)
    {
        if(mySQLiteHelper == null)
        {
            mySQLiteHelper = new MySQLiteHelper(context);
        }
        return mySQLiteHelper;
    }

    public void insertUserinfo(Userinfo userinfo)
    {
        db.execSQL("insert into userInfo(username,password) values(?,?)", new String[]{userinfo.getUsername(),userinfo.getPassword()});
    }

    /**
     * The result is true only when some row matches both the username and the password exactly,
     * and moveToFirst returns false on an empty result.
     */
    public boolean  queryUseristrue(String username,String passwerd)
    {

        Cursor cursor = db.rawQuery("select * from userInfo where username = ? and password = ?", new String[]{username,passwerd});
        boolean isCheck = false;
        if(cursor.moveToFirst())
        {
            isCheck = true;
        }
        cursor.close();

        return isCheck;

    }

    public boolean queryNameisExist(String username)
    {
        Cursor cursor = db.rawQuery("select * from userInfo where username = ? ", new String[]{username});
        boolean isCheck = false;
        if(cursor.moveToFirst())
        {
            isCheck = true;
        }
        cursor.close();

        return isCheck;

    }

    /**
     * Reads by position 0 to 2, which follows the userInfo column order _id, username, password.
     */
    public List<Userinfo> queryAlluserInfo()
    {
        List<Userinfo> list = new ArrayList<Userinfo>();
        Cursor cursor = db.rawQuery("select * from userInfo ", null);

        if(cursor != null && cursor.getCount()>0)
        {

            while (cursor.moveToNext())
            {
                Userinfo userinfo = new Userinfo();
                userinfo.setId(cursor.getInt(0));
                userinfo.setUsername(cursor.getString(1));
                userinfo.setPassword(cursor.getString(2));

                list.add(userinfo);

            }

        }
        cursor.close();

        return list;
    }
    /**
     * This removes every account, including the seeded one, and the AUTOINCREMENT counter keeps
     * counting from where it stopped.
     */
    public void deleateAllUserInfo()
    {
        db.execSQL("DELETE  from  userInfo");
    }


    /**
     * Index 0 is the internal _id, so mapping starts at column 1, and the fields are filled in
     * table order up to tag at 7.
     */
    public List<BookInfo> queryAllBooks()
    {
        List<BookInfo> list = new ArrayList<BookInfo>();
        Cursor cursor = db.rawQuery("select * from bookInfo ", null);

        if(cursor != null && cursor.getCount()>0)
        {

            while (cursor.moveToNext())
            {
                BookInfo bookInfo = new BookInfo();
                bookInfo.setID(cursor.getString(1));
                bookInfo.setBookName(cursor.getString(2));
                bookInfo.setAuthor(cursor.getString(3));
                bookInfo.setPrice(cursor.getString(4));
                bookInfo.setIntro(cursor.getString(5));
                bookInfo.setAlterTime(cursor.getString(6));
                bookInfo.setTAG_collect(cursor.getString(7));
                list.add(bookInfo);

            }

        }
        cursor.close();

        return list;
    }
    /**
     * The schema puts no unique constraint on ID, so this lookup is the check callers can use
     * before inserting.
     */
    public boolean ifBookIDExist(String ID)
    {
        Cursor cursor = db.rawQuery("SELECT * FROM bookInfo WHERE ID = ?",new String[]{ID});
        boolean isCheck = false;
        if(cursor.moveToFirst())
        {
            isCheck = true;
        }
        cursor.close();

        return isCheck;
    }

    public void insertBookInfo(BookInfo bookInfo)
    {
        // NULL in the first slot lets AUTOINCREMENT assign _id, and the seven placeholders must
        // follow the CREATE TABLE column order.
        db.execSQL("INSERT INTO bookInfo VALUES(NULL,?,?,?,?,?,?,?)",new String[]{bookInfo.getID(),bookInfo.getBookName(),bookInfo.getAuthor(),bookInfo.getPrice(),bookInfo.getIntro(),bookInfo.getAlterTime(),bookInfo.getTAG_collect()});
    }
    public void alterBookInfoFromId(BookInfo bookInfo)
    {
        // Matches rows by ID, so the ID itself cannot be changed here, and every row that shares
        // that ID gets the new values.
        db.execSQL("update  bookInfo set bookName=?,author=? ,price=?,intro=?,alterTime=?,tag=? where ID = ? ",new String[]{bookInfo.getBookName(),bookInfo.getAuthor(),bookInfo.getPrice(),bookInfo.getIntro(),bookInfo.getAlterTime(),bookInfo.getTAG_collect(),bookInfo.getID()});
    }

    public List<BookInfo> queryBooksFromIDorName(String temp)
    {
        List<BookInfo> list = new ArrayList<BookInfo>();
        // The caller's text is used as the LIKE pattern for both columns, so "003" matches only
        // that ID, while "%三国%" matches 三国演义, and ASCII letters compare case-insensitively.
        Cursor cursor = db.rawQuery("SELECT * FROM bookInfo WHERE ID LIKE ? OR bookName LIKE ?", new String[]{temp,temp});

        if(cursor != null && cursor.getCount()>0)
        {

            while (cursor.moveToNext())
            {
                BookInfo bookInfo = new BookInfo();
                bookInfo.setID(cursor.getString(1));
                bookInfo.setBookName(cursor.getString(2));
                bookInfo.setAuthor(cursor.getString(3));
                bookInfo.setPrice(cursor.getString(4));
                bookInfo.setIntro(cursor.getString(5));
                bookInfo.setAlterTime(cursor.getString(6));
                bookInfo.setTAG_collect(cursor.getString(7));
                list.add(bookInfo);

            }

        }
        cursor.close();

        return list;
    }


    public void deleteBook(String ID)
    {
        // Only bookInfo is touched, so any borrowInfo rows with this ID remain and queryIfBorrow
        // still reports the book as borrowed.
        db.execSQL("DELETE  from  bookInfo WHERE ID = ? ",new String[]{ID});
    }

    /**
     * When no row matches, this returns a BookInfo with every field null rather than null, and
     * when several rows share the ID the loop leaves the last one.
     */
    public BookInfo getBook(String ID)
    {
        BookInfo bookInfo = new BookInfo();
        Cursor cursor = db.rawQuery("SELECT *  from  bookInfo WHERE ID = ? ",new String[]{ID});
        if(cursor != null && cursor.getCount()>0)
        {

            while (cursor.moveToNext())
            {
                bookInfo.setID(cursor.getString(1));
                bookInfo.setBookName(cursor.getString(2));
                bookInfo.setAuthor(cursor.getString(3));
                bookInfo.setPrice(cursor.getString(4));
                bookInfo.setIntro(cursor.getString(5));
                bookInfo.setAlterTime(cursor.getString(6));
                bookInfo.setTAG_collect(cursor.getString(7));

            }

        }
        cursor.close();

        return bookInfo;
    }
    public void updateCollectTag_1(String ID)
    {
        // queryCollectBooks matches the literal string '1', so only this exact value marks a book
        // as collected.
        db.execSQL("update bookInfo set tag = ? where ID = ?",new String[]{"1",ID});
    }
    public void updateCollectTag_0(String ID)
    {
        db.execSQL("update bookInfo set tag = ? where ID = ?",new String[]{"0",ID});
    }

    public List<BookInfo> queryCollectBooks()
    {
        List<BookInfo> list = new ArrayList<BookInfo>();
        Cursor cursor = db.rawQuery("select * from bookInfo where tag = '1'", null);

        if(cursor != null && cursor.getCount()>0)
        {

            while (cursor.moveToNext())
            {
                BookInfo bookInfo = new BookInfo();
                bookInfo.setID(cursor.getString(1));
                bookInfo.setBookName(cursor.getString(2));
                bookInfo.setAuthor(cursor.getString(3));
                bookInfo.setPrice(cursor.getString(4));
                bookInfo.setIntro(cursor.getString(5));
                bookInfo.setAlterTime(cursor.getString(6));
                bookInfo.setTAG_collect(cursor.getString(7));
                list.add(bookInfo);

            }

        }
        cursor.close();

        return list;
    }

    /**
     * A book counts as borrowed while any borrowInfo row carries its ID, whoever borrowed it.
     */
    public boolean queryIfBorrow(String ID)
    {
        Cursor cursor = db.rawQuery("SELECT * FROM borrowInfo WHERE ID = ?", new String[]{ID});
        boolean isCheck = false;
        if(cursor.moveToFirst())
        {
            isCheck = true;
        }
        cursor.close();

        return isCheck;
    }

    public void borrowBook(BorrowInfo borrowInfo)
    {
        // The book's fields are copied at borrow time, so later edits through alterBookInfoFromId
        // do not reach this row, and tag is not stored.
        db.execSQL("INSERT INTO borrowInfo VALUES(NULL,?,?,?,?,?,?,?,?,?)",new String[]{borrowInfo.getBookInfo().getID(),borrowInfo.getBookInfo().getBookName(),borrowInfo.getBookInfo().getAuthor(),borrowInfo.getBookInfo().getPrice(),borrowInfo.getBookInfo().getIntro(),borrowInfo.getBookInfo().getAlterTime(),borrowInfo.getBorrowTime(),borrowInfo.getReturnTime(),borrowInfo.getUserName()});
    }

    public List<BorrowInfo> queryAllBorrowBooks()
    {
        List<BorrowInfo> list = new ArrayList<BorrowInfo>();
        Cursor cursor = db.rawQuery("select * from borrowInfo ", null);

        if(cursor != null && cursor.getCount()>0)
        {

            while (cursor.moveToNext())
            {
                BorrowInfo borrowInfo = new BorrowInfo();
                BookInfo bookInfo = new BookInfo();
                bookInfo.setID(cursor.getString(1));
                bookInfo.setBookName(cursor.getString(2));
                bookInfo.setAuthor(cursor.getString(3));
                bookInfo.setPrice(cursor.getString(4));
                bookInfo.setIntro(cursor.getString(5));
                bookInfo.setAlterTime(cursor.getString(6));
                // Columns 7 to 9 hold the borrow data, and the rebuilt BookInfo is left with
                // TAG_collect null because borrowInfo has no tag column.
                borrowInfo.setBorrowTime(cursor.getString(7));
                borrowInfo.setReturnTime(cursor.getString(8));
                borrowInfo.setUserName(cursor.getString(9));
                borrowInfo.setBookInfo(bookInfo);
                list.add(borrowInfo);

            }

        }
        cursor.close();

        return list;
    }
    public void returnBook(String ID)
    {
        // This deletes every borrow row for the ID, whatever the userName is.
        db.execSQL("DELETE  from  borrowInfo WHERE ID = ? ",new String[]{ID});
    }

}
