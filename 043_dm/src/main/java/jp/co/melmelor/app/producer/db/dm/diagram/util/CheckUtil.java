/*
 * Holds size limits and checks a length string against a DataType's length and scale limits.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.InputLimitType;

/**
 * データタイプのチェック部分のユーティリティクラス.
 */
public class CheckUtil {
	/**
	 * 名前の最大値
	 */
	public final static int MAX_ITEM_NAME_SIZE = 30;

	/**
	 *長さの最大サイズ
	 */
	public final static int MAX_DATA_LENGTH_SIZE = 9;

	/**
	 * データタイプ名の最大サイズ
	 */
	public final static int MAX_DATATYPE_SIZE = 25;

	/**
	 * 関連制約の大きさ
	 */
	public final static int MAX_REL_CONSTRAINT_SIZE = 3;


	 /** 長さのチェック.
	 * <li>「必須」<br>長さなしFLOAT？ → ×<br>
	 * 長さあるFLOAT？ → ○</li>
	 * @param type データタイプ
	 * @param length 長さ
	 * @return 長さが、type の制約にあっているかどうか
	 */
	public static boolean doLengthCheck(DataType type, String length){
		// No length check when no length is needed.
		int value = (type.getLengthLimit().getValue());
		// A type with NO_NEED_VALUE accepts any length string.
		if(value != InputLimitType.NO_NEED_VALUE){
			if(length.length() == 0 && value == InputLimitType.MUST_VALUE){
				return false;
			}
			// An empty length is accepted when the length is optional.
			if(length.length() == 0 && value == InputLimitType.FREE_VALUE){
				//長さなしでも長さ必須でなければどっちの処理をやってもよい
			}else{
				//10桁以上 ×
				if(length.indexOf(",")>0){
					if(type.getScaleLimit() == InputLimitType.FREE || type.getScaleLimit() == InputLimitType.MUST ){
						// Precision and scale are digits joined by one comma: "12,3" passes,
						// "12345678901,1" fails with 11 digits before the comma.
						Pattern p = Pattern.compile("[0-9]{1,10}\\,[0-9]{1,9}");
						Matcher m = p.matcher(length);
						if(!m.matches()){
							return false;
						}
					} else {
						// A comma is refused when the type allows no scale.
						return false;
					}
				} else if(length.indexOf(",") == 0){
						// A leading comma such as ",3" is refused.
						return false;
				} else if(length.length() > 10){
					// Without a comma, more than 10 characters fails, for example "12345678901".
					return false;
				}
			}
		}
		return true;
	}
}
