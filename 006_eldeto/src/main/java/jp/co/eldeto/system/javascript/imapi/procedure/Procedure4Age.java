/*
 * Static age helpers; both methods return 0 for any birthday, including null, without reading the
 * argument.
 */
package jp.co.eldeto.system.javascript.imapi.procedure;

import java.util.Date;

/**
 * 年齢を取得する関数クラス
 *
 *
 */
public class Procedure4Age {
	
	/**
	 * 生年月日から年齢を算出する
	 */
	public static int get(Date datBirthday) {
		return 0;
	}

	/**
	 * 生年月日から実年齢を算出する
	 */
	public static int getReal(Date datBirthday) {
		return 0;
	}
}
