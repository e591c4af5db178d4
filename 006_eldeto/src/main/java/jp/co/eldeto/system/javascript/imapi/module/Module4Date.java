/*
 * Static date methods taking every value, counts and years included, as strings and returning
 * Date, Number, Boolean or String results; each returns null without parsing its arguments, so
 * malformed text such as an empty count raises no exception.
 */
package jp.co.eldeto.system.javascript.imapi.module;

import java.util.Date;

public class Module4Date {
	public static Date addDay(String date, String count) {
		return null;
	}
	

	public static Date addHour(String date, String count) {
		return null;
	}
	

	public static Date addMinute(String date, String count) {
		return null;
	}
	

	public static Date addMonth(String date, String count) {
		return null;
	}
	

	public static Date addSecond(String date, String count) {
		return null;
	}
	

	public static Date addYear(String date, String count) {
		return null;
	}
	

	public static String dayName(String date) {
		return null;
	}
	

	public static Date get(String year, String month, String day, String hour, String minute, String second) {
		return null;
	}
	

	public static Date getFuture(String date, String count) {
		return null;
	}
	

	public static Date getFuture(String date) {
		return null;
	}
	

	public static Date getPast(String date, String count) {
		return null;
	}
	

	public static Date getPast(String date) {
		return null;
	}
	

	/**
	 * getYear and the interval methods return a null Number; unboxing it to int or long throws
	 * NullPointerException, so callers comparing intervals must check for null first.
	 */
	public static Number getYear(String date) {
		return null;
	}
	

	public static Number interval(String from, String to) {
		return null;
	}
	

	public static Number intervalDay(String from, String to) {
		return null;
	}
	

	public static Number intervalHour(String from, String to) {
		return null;
	}
	

	public static Number intervalMinute(String from, String to) {
		return null;
	}
	

	public static Number intervalMonth(String from, String to) {
		return null;
	}
	

	public static Number intervalSecond(String from, String to) {
		return null;
	}
	

	public static Number intervalYear(String from, String to) {
		return null;
	}
	

	/**
	 * The Boolean methods here, such as isBetween, isLeapYear and isValid, return null rather than
	 * false, so a year like 2024 gets no true result and an if test on the value throws on
	 * unboxing.
	 */
	public static Boolean isBetween(String date, String start, String end, String from, String to) {
		return null;
	}
	

	public static Boolean isBetween(String date, String start) {
		return null;
	}
	

	public static Boolean isFuture(String date) {
		return null;
	}
	

	public static Boolean isLeapYear(String year) {
		return null;
	}
	

	public static Boolean isPast(String date) {
		return null;
	}
	

	public static Boolean isValid(String year, String month, String day) {
		return null;
	}
	

	public static String monthName(String january, String february, String march, String april, String may, String june, String july, String august, String september, String october, String november, String december) {
		return null;
	}
	

	/**
	 * today returns null instead of a current Date, so nothing here depends on the system clock.
	 */
	public static Date today() {
		return null;
	}
	
}
