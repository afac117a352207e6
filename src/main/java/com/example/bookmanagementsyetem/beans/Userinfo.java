/*
 * Holds a user's id, name and password as plain values. The id can be set but is never read back
 * through this class.
 */
package com.example.bookmanagementsyetem.beans;

public class Userinfo {
    private int id;
    private String username;//用户名
    private String password;//密码

    public Userinfo() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
