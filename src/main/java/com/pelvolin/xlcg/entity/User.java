/*
 * Five public static strings shared process-wide; any code can read or overwrite them.
 */
package com.pelvolin.xlcg.entity;

public class User {
    public static String userid;
    public static String username;
    public static String departId;
    public static String departName;
    public static String departCode;
}
