/*
 * Creates the SQLite schema for users, books and borrow records the first time the database is
 * opened, and seeds it with sample rows. MySQLiteHelper constructs it with DB_NAME and VERSION and
 * then runs all queries through the database it opens.
 */
package com.example.bookmanagementsyetem.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLhelper  extends SQLiteOpenHelper {


    /**
     * This is the database file name passed to SQLiteOpenHelper, and MySQLiteHelper uses it when
     * it builds this helper.
     */
    public static final String DB_NAME = "BMSInfo";

    /**
     * onUpgrade is empty, so raising this number leaves any existing tables and rows as they are.
     */
    public static final int VERSION = 1;

    public MySQLhelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file does not yet exist, so later
        // edits to these statements do not reach an installed database.
        db.execSQL("CREATE TABLE userInfo("+
                "_id INTEGER PRIMARY KEY AUTOINCREMENT ,username VERVHAR(20),"+
                "password VERVHAR(20))"
        );

        // The column order _id, ID, bookName, author, price, intro, alterTime, tag is what
        // MySQLiteHelper depends on when it reads columns 1 to 7 by position and inserts with
        // positional VALUES.
        db.execSQL("CREATE TABLE bookInfo(" +
                "_id INTEGER PRIMARY KEY autoincrement ,ID TEXT(20),"+
                "bookName VERVHAR(20),author VERVHAR(20),price VERVHAR(20),"+
                "intro VERVHAR(20) ,alterTime VERVHAR(20) , tag VERVHAR(20))");
        // This repeats the book columns without tag, then adds borrowTime, returnTime and userName
        // at positions 7, 8 and 9.
        db.execSQL("CREATE TABLE borrowInfo(" +
                "_id INTEGER PRIMARY KEY autoincrement ,ID TEXT(20),"+
                "bookName VERVHAR(20),author VERVHAR(20),price VERVHAR(20),"+
                "intro VERVHAR(20) ,alterTime VERVHAR(20),borrowTime VERVHAR(20) , returnTime VERVHAR(20), userName VERVHAR(20))");

        // Seeds a single login account.
        db.execSQL("INSERT INTO userInfo(username,password) VALUES ('aaa','111')");
        // Seeds ten books with IDs 001 to 010, each with tag '0', so the collected list starts
        // empty.
        db.execSQL("INSERT INTO bookInfo(ID,bookName,author,price,intro,alterTime,tag) VALUES ('001','Java程序设计','黑马程序员','42','这是一本可以教你Java基础并且带你入门的书籍!','2020.12.29 15:02','0'),('002','海底两万里','凡尔纳','32','带你领略海底两万里的深海世界','2019.01.19 09:10','0'),('003','三国演义','罗贯中','75','中国文学史上第一部章回小说，是历史演义小说的开山之作，也是第一部文人长篇小说，被列为中国古典四大名著和六大名著之一。明清时期甚至有“第一才子书”之称。','2020.09.29 19:50','0'),('004','西游记','吴承恩','62','全书主要描写了唐僧师徒五人经历九九八十一难去西天取得真经的故事。该小说以“唐僧取经”这一历史事件为蓝本，通过作者的艺术加工，深刻地描绘了明代社会现实。','2021.01.01 12:02','0'),('005','果壳里的宇宙','霍金','60','霍金教授以他独特的热情，邀请我们一道作非凡的时空遨游。','2020.07.29 10:02','0'),('006','时间简史','霍金','75','全书共十二章，讲述了关于宇宙本性的最前沿知识，包括：我们的宇宙图像、空间和时间、膨胀的宇宙、不确定性原理、黑洞、宇宙的起源和命运等内容，深入浅出地介绍了遥远星系、黑洞、粒子、反物质等知识，并对宇宙的起源、空间和时间以及相对论等古老命题进行了阐述。','2020.12.29 15:40','0'),('007','有层次的高数','哎上课','42','学习高数的独门秘籍！','2020.12.28 19:35','0'),('008','英语四级','俞敏洪','20','学好英语，走遍世界，提升层次，丰富自己','2020.07.27 05:29','0'),('009','红楼梦','曹雪芹','90','《红楼梦》是一部具有世界影响力的人情小说，举世公认的中国古典小说巅峰之作，中国封建社会的百科全书，传统文化的集大成者。','2020.02.25 01:38','0'),('010','茶花女','小仲马','30','《茶花女》是法国作家亚历山大·小仲马创作的长篇小说，也是其代表作。故事讲述了一个青年人与巴黎上流社会一位交际花曲折凄婉的爱情故事。','2020.10.21 11:59','0')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
