/*
 * Public static, non-final strings, each holding one Unicode symbol, for other code to insert into
 * chat text; only sad carries a trailing space.
 */
package me.SOLVATRO;

public class Emojis {
    public static String sun = "\u263C";
    public static String sad = "\u2639 ";
    public static String happy = "\u263A";
    public static String heart = "\u2764";
    public static String music = "\u266B";
    public static String warn = "\u26A0";
    public static String plane = "\u2708";
    public static String ok = "\u2714";
    public static String no = "\u2716";
}
