/*
 * Static mobile-related helpers: isDoCoMo returns false, sendMail returns null and checkAbsence
 * returns 0, and none of them reads its arguments.
 */
package jp.co.eldeto.system.javascript.imapi.procedure;

/**
 * imodeに関する関数クラス
 *
 *
 */
public class Procedure4Imode {
	
	/**
	 * imodeかどうかチェックする
	 */
	public static boolean isDoCoMo() {
		boolean blnAnswer = false;
		
		return blnAnswer;
		
	}
	
	/**
	 * メールを送信する
	 */
	public static Object sendMail(
		Object userObj,
		Object cc,
		String subject,
		String body,
		Object header) {

		Object objResult = null;
		
		return objResult;
		
	}
	
	/**
	 * 休暇中かどうかチェックする（PIMサーバーのみ）
	 */
	public static int checkAbsence(String user_cd) {
		int nResult = 0;
		
		return nResult;
		
	}
	
}
