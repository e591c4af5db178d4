/*
 * Static validators for form-style input: presence, byte or digit length, equality and ordering,
 * numeric ranges and digit counts, calendar dates, half-width katakana, substring presence and
 * e-mail shape. They hold no state and report failure through their return value, a boolean or an
 * int code. Most checks treat null, and for strings usually the empty string, as a failure, while
 * the two isEmpty methods return true in that case. Integer-wrapper overloads reject a null limit
 * and then delegate to the int version. Date checks lean on DateFunction, and checkDigitOfNumber
 * on NumericFunction.
 */
package jp.co.eldeto.foundation.commons.validation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class InputCheck {
	/**
	 * 入力チェック（未入力チェック）
	 * @param column
	 * @return true：入力済，false：未入力
	 */
	public static boolean isInput(String column) {
		// Only null and the zero-length string count as missing; a string of spaces passes.
		if (column == null) {
			return false;
		}
		if (column.length() == 0) {
			return false;
		}
		return true;
	}
	/**
	 * 入力チェック（未入力チェック）
	 * @param column
	 * @return true：入力済，false：未入力
	 */
	public static boolean isInput(Number column) {
		if (column == null) {
			return false;
		}
		return true;
	}
	
	/**
	 * 文字長チェック（固定長チェック）
	 * @param column 入力値
	 * @param byteLength 文字長（バイト数）
	 * @return true：正常，false：異常
	 */
	public static boolean isLenEqual(String column, int byteLength) {
		if (column == null) {
			return false;
		}
		if (column.length() == 0) {
			return false;
		}
		if (byteLength == 0) {
			return false;
		}
		// Length is counted in bytes of the platform default charset, so a non-ASCII character may
		// count as more than one. For example, "abc" with byteLength 3 is true, and empty input or
		// a zero limit is false.
		byte columnByte[] = column.getBytes();
		if (columnByte.length == byteLength) {
			return true;
		}
		return false;
	}
	/**
	 * 文字長チェック（固定長チェック）
	 * @param column 入力値
	 * @param byteLength 文字長（バイト数）
	 * @return true：正常，false：異常
	 */
	public static boolean isLenEqual(String column, Integer byteLength) {
		if (byteLength == null) {
			return false;
		}
		return isLenEqual(column, byteLength.intValue());
	}
	/**
	 * 文字長チェック（固定長チェック）
	 * @param column 入力値
	 * @param length 文字長（桁数）
	 * @return true：正常，false：異常
	 */
	public static boolean isLenEqual(Number column, int length) {
		if (column == null) {
			return false;
		}
		if (length == 0) {
			return false;
		}
		// Digits are counted on toString, so a sign and a decimal point count too: Integer -12 has
		// length 3, and Double 1.0 ("1.0") also has length 3.
		String columnString = column.toString();
		if (columnString.length() == length) {
			return true;
		}
		return false;
	}
	/**
	 * 文字長チェック（固定長チェック）
	 * @param column 入力値
	 * @param length 文字長（桁数）
	 * @return true：正常，false：異常
	 */
	public static boolean isLenEqual(Number column, Integer length) {
		if (length == null) {
			return false;
		}
		return isLenEqual(column, length.intValue());
	}
	
	/**
	 * 文字長チェック（文字長が指定文字長より短いかどうかのチェック）
	 * @param column 入力値
	 * @param byteLength 文字長（バイト数）
	 * @return true：正常，false：異常
	 */
	public static boolean isLenLessThan(String column, int byteLength) {
		if (column == null) {
			return false;
		}
		if (column.length() == 0) {
			return false;
		}
		if (byteLength <= 0) {
			return false;
		}
		byte columnByte[] = column.getBytes();
		// The bound is inclusive: "abcd" with byteLength 4 is true, and with 3 it is false.
		if (columnByte.length <= byteLength) {
			return true;
		}
		return false;
	}
	/**
	 * 文字長チェック（文字長が指定文字長より短いかどうかのチェック）
	 * @param column 入力値
	 * @param byteLength 文字長（バイト数）
	 * @return true：正常，false：異常
	 */
	public static boolean isLenLessThan(String column, Integer byteLength) {
		if (byteLength == null) {
			return false;
		}
		return isLenLessThan(column, byteLength.intValue());
	}
	/**
	 * 文字長チェック（文字長が指定文字長より短いかどうかのチェック）
	 * @param column 入力値
	 * @param length 文字長（桁数）
	 * @return true：正常，false：異常
	 */
	public static boolean isLenLessThan(Number column, int length) {
		if (column == null) {
			return false;
		}
		if (length <= 0) {
			return false;
		}
		String columnString = column.toString();
		// Inclusive, counting toString characters: Long 12345 with length 5 is true.
		if (columnString.length() <= length) {
			return true;
		}
		return false;
	}
	/**
	 * 文字長チェック（文字長が指定文字長より短いかどうかのチェック）
	 * @param column 入力値
	 * @param length 文字長（桁数）
	 * @return true：正常，false：異常
	 */
	public static boolean isLenLessThan(Number column, Integer length) {
		if (length == null) {
			return false;
		}
		return isLenLessThan(column, length.intValue());
	}
	
	/**
	 * 文字長チェック（文字長が指定文字長より長いかどうかのチェック）
	 * @param column 入力値
	 * @param byteLength 文字長（バイト数）
	 * @return true：正常，false：異常
	 */
	public static boolean isLenMoreThan(String column, int byteLength) {
		if (column == null) {
			return false;
		}
		if (column.length() == 0) {
			return false;
		}
		if (byteLength <= 0) {
			return false;
		}
		byte columnByte[] = column.getBytes();
		// Strictly greater: "abcd" with byteLength 3 is true, and with 4 it is false.
		if (columnByte.length > byteLength) {
			return true;
		}
		return false;
	}
	/**
	 * 文字長チェック（文字長が指定文字長より長いかどうかのチェック）
	 * @param column 入力値
	 * @param byteLength 文字長（バイト数）
	 * @return true：正常，false：異常
	 */
	public static boolean isLenMoreThan(String column, Integer byteLength) {
		if (byteLength == null) {
			return false;
		}
		return isLenMoreThan(column, byteLength.intValue());
	}
	/**
	 * 文字長チェック（文字長が指定文字長より長いかどうかのチェック）
	 * @param column 入力値
	 * @param length 文字長（桁数）
	 * @return true：正常，false：異常
	 */
	public static boolean isLenMoreThan(Number column, int length) {
		if (column == null) {
			return false;
		}
		if (length <= 0) {
			return false;
		}
		String columnString = column.toString();
		// Strictly greater on toString length, so Integer -5 ("-5") exceeds length 1.
		if (columnString.length() > length) {
			return true;
		}
		return false;
	}
	/**
	 * 文字長チェック（文字長が指定文字長より長いかどうかのチェック）
	 * @param column 入力値
	 * @param length 文字長（桁数）
	 * @return true：正常，false：異常
	 */
	public static boolean isLenMoreThan(Number column, Integer length) {
		if (length == null) {
			return false;
		}
		return isLenMoreThan(column, length.intValue());
	}
	
	/**
	 * 文字比較チェック（同値チェック）
	 * @param column1 入力値１
	 * @param column2 入力値２
	 * @return true：正常，false：異常
	 */
	public static boolean isValueEqual(String column1, String column2) {
		// Null and the empty string are treated as the same blank value, so null against "" is
		// true, while "a" against null is false.
		if (column1 == null || column1.length() == 0) {
			if (column2 == null || column2.length() == 0) {
				return true;
			}
			return false;
		}
		
		if (column2 == null) {
			return false;
		}
		// compareTo is zero exactly when both strings hold the same characters, so this is a
		// case-sensitive match.
		if (column1.compareTo(column2) == 0) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 文字比較チェック（同値チェック）
	 * @param column1 入力値１
	 * @param column2 入力値２
	 * @return true：正常，false：異常
	 */
	public static boolean isValueEqual(Number column1, Number column2) {
		if (column1 == null) {
			if (column2 == null) {
				return true;
			} else {
				return false;
			}
		}
		if (column2 == null) {
			return false;
		}
		// Values of different wrapper classes never match, so Integer 1 against Long 1 is false
		// even though the numbers agree.
		if (column1.getClass() != column2.getClass()) {
			return false;
		}

		return column1.equals(column2);
	}
	
	/**
	 * 文字比較チェック（前後関係チェック）
	 * column1がcolumn2より小さいかどうかをチェック
	 * @param column1 入力値１
	 * @param column2 入力値２
	 * @return true：正常，false：異常
	 */
	public static boolean isValueLessThan(String column1, String column2) {
		if (column1 == null || column2 == null) {
			return false;
		}
		// Empty strings fail. Otherwise compareTo orders by UTF-16 code units, not by numeric
		// value, so "10" is less than "9".
		if (column1.length() == 0 || column2.length() == 0) {
			return false;
		}
		
		if (column1.compareTo(column2) < 0) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 文字比較チェック（前後関係チェック）
	 * column1がcolumn2より小さいかどうかをチェック
	 * @param column1 入力値１
	 * @param column2 入力値２
	 * @return true：正常，false：異常
	 */
	public static boolean isValueLessThan(Number column1, Number column2) {
		if (column1 == null || column2 == null) {
			return false;
		}
		// Both operands must share one wrapper class. The class name then picks the matching
		// primitive comparison, and any other Number type, such as BigDecimal, returns false.
		if (column1.getClass() != column2.getClass()) {
			return false;
		}
		String className = column1.getClass().getName();

		if (className.equals(Integer.class.getName())) {
			if (column1.intValue() < column2.intValue()) {
				return true;
			} else {
				return false;
			}
		} else if (className.equals(Byte.class.getName())) {
			if (column1.byteValue() < column2.byteValue()) {
				return true;
			} else {
				return false;
			}
		} else if (className.equals(Short.class.getName())) {
			if (column1.shortValue() < column2.shortValue()) {
				return true;
			} else {
				return false;
			}
		} else if (className.equals(Long.class.getName())) {
			if (column1.longValue() < column2.longValue()) {
				return true;
			} else {
				return false;
			}
		} else if (className.equals(Float.class.getName())) {
			// For Float and Double, a NaN on either side makes the comparison false.
			if (column1.floatValue() < column2.floatValue()) {
				return true;
			} else {
				return false;
			}
		} else if (className.equals(Double.class.getName())) {
			if (column1.doubleValue() < column2.doubleValue()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * 文字比較チェック（前後関係チェック）
	 * column1がcolumn2より大きいかどうかをチェック
	 * @param column1 入力値１
	 * @param column2 入力値２
	 * @return true：正常，false：異常
	 */
	public static boolean isValueMoreThan(String column1, String column2) {
		if (column1 == null || column2 == null) {
			return false;
		}
		if (column1.length() == 0 || column2.length() == 0) {
			return false;
		}
		
		// Strictly greater in compareTo order; equal strings give false.
		if (column1.compareTo(column2) > 0) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 文字比較チェック（前後関係チェック）
	 * column1がcolumn2より大きいかどうかをチェック
	 * @param column1 入力値１
	 * @param column2 入力値２
	 * @return true：正常，false：異常
	 */
	public static boolean isValueMoreThan(Number column1, Number column2) {
		if (column1 == null || column2 == null) {
			return false;
		}
		// Same class rule and dispatch as isValueLessThan, with the comparison reversed.
		if (column1.getClass() != column2.getClass()) {
			return false;
		}
		String className = column1.getClass().getName();

		if (className.equals(Integer.class.getName())) {
			if (column1.intValue() > column2.intValue()) {
				return true;
			} else {
				return false;
			}
		} else if (className.equals(Byte.class.getName())) {
			if (column1.byteValue() > column2.byteValue()) {
				return true;
			} else {
				return false;
			}
		} else if (className.equals(Short.class.getName())) {
			if (column1.shortValue() > column2.shortValue()) {
				return true;
			} else {
				return false;
			}
		} else if (className.equals(Long.class.getName())) {
			if (column1.longValue() > column2.longValue()) {
				return true;
			} else {
				return false;
			}
		} else if (className.equals(Float.class.getName())) {
			if (column1.floatValue() > column2.floatValue()) {
				return true;
			} else {
				return false;
			}
		} else if (className.equals(Double.class.getName())) {
			if (column1.doubleValue() > column2.doubleValue()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * 日付チェック
	 * @param year 入力値（西暦年）
	 * @param month 入力値（月）
	 * @param day 入力値（日）
	 * @return true：正常，false：異常
	 */
	public static boolean isValidDate(String year, String month, String day) {
		if (year == null || month == null || day == null) {
			return false;
		}

		// A null from DateFunction.concatenateDateData fails the check. Otherwise characters 0 to
		// 3, 5 to 6 and 8 to 9 are kept, dropping whatever sits at positions 4 and 7, which leaves
		// eight characters ordered year, month, day.
		String date = DateFunction.concatenateDateData(year, month, day);
		if (date == null) {
			return false;
		} else {
			date = date.substring(0, 4) + date.substring(5, 7)
					+ date.substring(8, 10);
		}

		String startDate = DateFunction.getMinDate();
		String endDate = DateFunction.getMaxDate();
		// The date must not fall before DateFunction's minimum or after its maximum. A
		// non-positive day count rejects it unless the date equals that bound exactly, so both
		// bounds are inclusive.
		int diff = DateFunction.getDaysAfter(startDate, date);
		if (diff <= 0 && date.equals(startDate) == false) {
			return false;
		}
		diff = DateFunction.getDaysAfter(date, endDate);
		if (diff <= 0 && date.equals(endDate) == false) {
			return false;
		}

		return true;
	}
	
	/**
	 * 曜日チェック
	 * @param dateColumn 日付
	 * @param dateFlag 0：営業日OKチェック，1：営業日NGチェック
	 * @return true：正常，false：異常
	 */
	public static boolean isWeekDate(String dateColumn, int dateFlag) {
		if (dateColumn == null) {
			return false;
		}
		// Any flag other than 0 or 1 fails. Flag 0 passes dates that DateFunction.isWeekday
		// accepts, and flag 1 passes the rest.
		if (dateFlag != 0 && dateFlag != 1) {
			return false;
		}
		if (dateFlag == 1) {
			return !DateFunction.isWeekday(dateColumn);
		} else if (dateFlag == 0) {
			return (DateFunction.isWeekday(dateColumn));
		} else {
			return false;
		}
	}
	/**
	 * 曜日チェック
	 * @param dateColumn 日付
	 * @param dateFlag 0：営業日OKチェック，1：営業日NGチェック
	 * @return true：正常，false：異常
	 */
	public static boolean isWeekDate(String dateColumn, Integer dateFlag) {
		if (dateFlag == null) {
			return false;
		}
		return isWeekDate(dateColumn, dateFlag.intValue());
	}
	
	/**
	 * 数値範囲チェック
	 * @param column 入力値
	 * @param min 最小値
	 * @param max 最大値
	 * @return true：正常，false：異常
	 */
	public static boolean isNumeralRange(String column, Number min, Number max) {
		// Both bounds must be given and share one wrapper class, and that class decides how column
		// is parsed. For example, "5" with Integer 1 and 10 is true and "11" is false. "5.0"
		// against Integer bounds throws NumberFormatException inside the parse and so returns
		// false.
		if (column == null) {
			return false;
		}
		if (min != null && max != null) {
			if (column.length() == 0) {
				return false;
			}
			if (min.getClass() != max.getClass()) {
				return false;
			}
			Number columnValue = null;
			String className = min.getClass().getName();
			try {
				// Only one of these branches can match, because className is fixed. Each branch
				// also fails when min is greater than max.
				if (className.equals(new Integer(0).getClass().getName())) {
					columnValue = Integer.valueOf(column);
					if (min.intValue() > max.intValue()) {
						return false;
					}
				}
				if (className.equals(new Byte((byte) 0).getClass().getName())) {
					columnValue = Byte.valueOf(column);
					if (min.byteValue() > max.byteValue()) {
						return false;
					}
				}
				if (className.equals(new Short((short) 0).getClass().getName())) {
					columnValue = Short.valueOf(column);
					if (min.shortValue() > max.shortValue()) {
						return false;
					}
				}
				if (className.equals(new Long((long) 0).getClass().getName())) {
					columnValue = Long.valueOf(column);
					if (min.longValue() > max.longValue()) {
						return false;
					}
				}
				if (className.equals(new Float(0).getClass().getName())) {
					columnValue = Float.valueOf(column);
					if (min.floatValue() > max.floatValue()) {
						return false;
					}
				}
				if (className.equals(new Double(0).getClass().getName())) {
					columnValue = Double.valueOf(column);
					if (min.doubleValue() > max.doubleValue()) {
						return false;
					}
				}
			} catch (NumberFormatException nfe) {
				return false;
			}
			// columnValue stays null when the bounds are of a type outside the six handled
			// wrappers.
			if (columnValue == null) {
				return false;
			}

			// The parsed value has the bounds' class, so the same-class rule in isValueLessThan
			// and isValueMoreThan holds, and both bounds are inclusive.
			if (InputCheck.isValueLessThan(columnValue, min)) {
				return false;
			}
			if (InputCheck.isValueMoreThan(columnValue, max)) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 数値の桁数チェック
	 * @param value 入力値
	 * @param integerDigit 整数部の桁数
	 * @param floatDigit 小数部の桁数
	 * @return -4：入力値の型が対象外で文字列化できない，-3：入力桁数指定がfloat or doubleの桁数を超えている，-2：アプリ側が桁数指定値を不正な値で渡している，-1：アプリ側が指定引数をnull指定している，0：桁数OK，1：整数部の桁数が不正，2：小数部の桁数が不正，3：両方の桁数が不正
	 */
	public static int checkDigitOfNumber(Number value, int integerDigit, int floatDigit) {
		if (value == null) return (-1);
		if (integerDigit < 0 || floatDigit < 0) return (-2);
		String valueString = null;
		String className = value.getClass().getName();
	    //数値が実数の場合
		if (className.equals(new Double(0).getClass().getName())) {
			// More than 16 requested digits in total returns -3 before formatting. The pattern has
			// no grouping or exponent, and the US symbols make the separator a period, so the
			// string check below sees plain digits.
			if ((integerDigit + floatDigit) > 16) return (-3);
			DecimalFormat df = new DecimalFormat("################." + "################", new DecimalFormatSymbols(Locale.US));
			valueString = df.format(value);
		}
		if (className.equals(new Float(0).getClass().getName())) {
			// More than 7 requested digits returns -3. The formatted float is then passed to
			// NumericFunction.roundStringFloat with a position taken from its most significant
			// digit minus 6.
			if ((integerDigit + floatDigit) > 7) return (-3);
			DecimalFormat df = new DecimalFormat("#######." + "#######", new DecimalFormatSymbols(Locale.US));
			valueString = df.format(value);
			Integer upperDigit = NumericFunction.getMostSignificantDigitByString(valueString);
			if (upperDigit != null) {
				valueString = NumericFunction.roundStringFloat(valueString, (upperDigit.intValue() - 6), NumericFunction.NUMERIC_ROUND_FLAG);
			}
		}
	    //数値が整数値の場合
		if (className.equals(new Integer(0).getClass().getName()) ||
				className.equals(new Byte((byte) 0).getClass().getName()) || 
				className.equals(new Short((short) 0).getClass().getName()) || 
				className.equals(new Long((long) 0).getClass().getName())) {
			// Integral types are formatted without a fraction part or grouping.
			DecimalFormat df = new DecimalFormat("####################");
			valueString = df.format(value);
		}
		// valueString stays null only for a Number class outside the six handled wrappers.
		if (valueString == null) return (-4);
		return (checkDigitOfNumberString(valueString, integerDigit, floatDigit));
	}
	/**
	 * 数値の桁数チェック
	 * @param value 入力値
	 * @param integerDigit 整数部の桁数
	 * @param floatDigit 小数部の桁数
	 * @return -4：入力値の型が対象外で文字列化できない，-3：入力桁数指定がfloat or doubleの桁数を超えている，-2：アプリ側が桁数指定値を不正な値で渡している，-1：アプリ側が指定引数をnull指定している，0：桁数OK，1：整数部の桁数が不正，2：小数部の桁数が不正，3：両方の桁数が不正
	 */
	public static int checkDigitOfNumber(Number value, Integer integerDigit, Integer floatDigit) {
		if (integerDigit == null || floatDigit == null) return (-1);
		return (checkDigitOfNumber(value, integerDigit.intValue(), floatDigit.intValue()));
	}
	/**
	 * 数値の桁数チェック
	 * @param value 入力値
	 * @param integerDigit 整数部の桁数
	 * @param floatDigit 小数部の桁数
	 * @return -2：アプリ側が桁数指定値を不正な値で渡している，-1：アプリ側が指定引数をnull指定している，0：桁数OK，1：整数部の桁数が不正，2：小数部の桁数が不正，3：両方の桁数が不正
	 */
	public static int checkDigitOfNumberString(String value, int integerDigit, int floatDigit) {
		if (value == null) return (-1);
		// isNumberString admits anything Double.valueOf accepts, such as "1e5" or surrounding
		// spaces. The loop below then allows only digits, one period and a minus sign in the first
		// position, and returns -1 otherwise.
		if (InputCheck.isNumberString(value) == false) return (-1);
		int checkIndex;
		char checkChar;
		boolean periodFlag = false;
		for (checkIndex = 0; checkIndex < value.length(); checkIndex++) {
			checkChar = value.charAt(checkIndex);
			if (checkChar >= '0' && checkChar <= '9') {

			} else {
				if (checkIndex == 0) {
					//マイナス文字チェック
					if (checkChar == '-') continue;
				}
				//小数点文字チェック
				if (checkChar == '.') {
					if (periodFlag == true) return (-1);
					periodFlag = true;
				} else {
					return (-1);
				}
			}
		}
		// Negative limits are checked only after the characters, so a malformed string reports -1
		// before a bad limit can report -2.
		if (integerDigit < 0 || floatDigit < 0) return (-2);
		// The period's index is the count of characters before it, so a leading minus sign counts
		// toward the integer part, as it does toward the whole length in the integer case.
		int periodPosition = value.indexOf(".");
		if (periodPosition == -1) {
			//整数値の場合

			if (value.length() > integerDigit) return (1);
			return (0);
		} else {
			//整数部の桁数チェック
			boolean integerCheck = true;
			if (periodPosition > integerDigit) integerCheck = false;
			//小数部の桁数チェック
			boolean floatCheck = true;
			// Fraction digits are the characters after the period. For "-12.345" with limits 2 and
			// 2: periodPosition 3 exceeds 2, and 7 - 3 - 1 = 3 exceeds 2, so the result is 3.
			if (((value.length() - periodPosition - 1) > floatDigit)) floatCheck = false;

			if (integerCheck == false && floatCheck == false) return (3);
			if (integerCheck == true && floatCheck == false) return (2);
			if (integerCheck == false && floatCheck == true) return (1);
			return 0;
		}
	}
	/**
	 * 数値の桁数チェック
	 * @param value 入力値
	 * @param integerDigit 整数部の桁数
	 * @param floatDigit 小数部の桁数
	 * @return -2：アプリ側が桁数指定値を不正な値で渡している，-1：アプリ側が指定引数をnull指定している，0：桁数OK，1：整数部の桁数が不正，2：小数部の桁数が不正，3：両方の桁数が不正
	 */
	public static int checkDigitOfNumberString(String value, Integer integerDigit, Integer floatDigit) {
		if (integerDigit == null || floatDigit == null) return (-1);
		return (checkDigitOfNumberString(value, integerDigit.intValue(), floatDigit.intValue()));
	}
	/**
	 * NULL未入力文字チェック
	 * @param str
	 * @return true：異常，false：正常
	 */
	public static boolean isEmpty(String str) {
		// Returns true for missing input, the opposite sense of isInput.
		if (str == null || str.length() == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 実際はNumber型のクラスのオブジェクトだが、その値がnullであるかどうかチェックする．
	 * @param value
	 * @return true：異常，false：正常
	 */
	public static boolean isEmpty(Number value) {
		if (value == null) {
			return true;
		}
		return false;
	}
	
	/**
	 * 数値文字列チェック
	 * @param value 入力値
	 * @return true：数値，false：数値以外
	 */
	public static boolean isNumberString(String value) {
		if (value == null) {
			return false;
		}
		try {
			// Only whether parsing succeeds matters; the value is discarded, so "NaN" and
			// "Infinity" also count as numbers.
			Double.valueOf(value);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	/**
	 * DateFormat(yyyyMMdd)チェック
	 * @param dateString
	 * @return true：書式に適合している，false：書式に適合していない
	 */
	public static boolean isDateString(String dateString) {
		if (dateString == null) {
			return false;
		}
		// A new formatter per call, because SimpleDateFormat is not thread-safe. It is lenient by
		// default, so this parse only screens the shape. For example, "20230230" parses here and
		// is rejected further down.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		int year, month, date;
		try {
			//書式チェック
			sdf.parse(dateString);
			year = 0;
			month = 0;
			date = 0;
		} catch (Exception e) {
			return false;
		}
		try {
			// Strings shorter than eight characters make substring throw, which is caught and
			// returns false.
			year = Integer.parseInt(dateString.substring(0, 4));
			month = Integer.parseInt(dateString.substring(4, 6));
			date = Integer.parseInt(dateString.substring(6, 8));
		} catch (Exception e) {
			return false;
		}
		
		if (year >= 1000 && year <= 9999) {

		} else {
			return false;
		}
		if (month >= 1 && month <= 12) {

		} else {
			return false;
		}
		if (date >= 1 && date <= 31) {

		} else {
			return false;
		}
		//日付存在チェック
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, (month - 1));
		cal.set(Calendar.DAY_OF_MONTH, 1);
		if (date > cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return false;
		}

		return true;
	}
	/**
	 * DateFormat(yyyyMMdd)チェック
	 * @param shimebiString yyyy:西暦年,MM:月,dd:日
	 * @return true：適合，false：非適合
	 */
	public static boolean isShimebiString(String shimebiString) {
		return (isDateString(shimebiString));
	}
	/**
	 * 決済日チェック
	 * @param kessaiDateString yyyy:西暦年,MM:月,dd:日
	 * @return true：適合，false：非適合
	 */
	public static boolean isKessaiDateString(String kessaiDateString) {
		// Equivalent to isWeekDate with flag 0, so null input fails.
		return (isWeekDate(kessaiDateString, 0));
	}
	/**
	 * DateFormat(yyyyMM)チェック
	 * @param nengetsuString
	 * @return true：書式に適合している，false：書式に適合していない
	 */
	public static boolean isNengetsuString(String nengetsuString) {
		if (nengetsuString == null) {
			return false;
		}
		// Same lenient-parse-then-range approach as isDateString, but with no day to check;
		// "202313" fails on the month range.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		int year, month;
		try {
			//書式チェック
			sdf.parse(nengetsuString);
			year = 0;
			month = 0;
		} catch (Exception e) {
			return false;
		}
		try {
			year = Integer.parseInt(nengetsuString.substring(0, 4));
			month = Integer.parseInt(nengetsuString.substring(4, 6));
		} catch (Exception e) {
			return false;
		}
		
		if (year >= 1000 && year <= 9999) {

		} else {
			return false;
		}
		if (month >= 1 && month <= 12) {

		} else {
			return false;
		}

		return true;
	}
	/**
	 * DateTimeFormat(yyyy-MM-dd HH:mm:ss)チェック
	 * @param dateTimeString yyyy:西暦年,MM:月,dd:日,HH:時間,mm:分,ss:秒
	 * @return true：適合，false：非適合
	 */
	public static boolean isDateTimeString(String dateTimeString) {
		// A new formatter per call, for the same thread-safety reason as in isDateString.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return (isDateTimeString(dateTimeString, sdf));
	}
	/**
	 * DateTimeFormatチェック
	 * @param dateTimeString yyyy:西暦年,MM:月,dd:日,HH:時間,mm:分,ss:秒
	 * @return true：適合，false：非適合
	 */
	public static boolean isDateTimeString(String dateTimeString, SimpleDateFormat df) {
		if (dateTimeString == null) return false;
		if (df == null) return false;
		Date result = null;
		try {
			// Only whether df.parse throws decides the result. The caller's formatter and its
			// leniency setting therefore govern what passes, and parse may stop before the end of
			// the text.
			result = df.parse(dateTimeString);
		} catch (Exception e) {
			return false;
		}
		if (result == null) {
			return false;
		}
		return true;
	}
	
	/**
	 * 半角カナチェック
	 * 認識パターン：半角カナ＋半角スペース
	 * @param str
	 * @return true：正常，false：異常
	 */
	public static boolean isKatakanaString(String str) {
		if (str == null) {
			return false;
		}
		if (str.length() == 0) {
			return false;
		}
		// The allowed characters are exactly the listed escapes plus the trailing ASCII space.
		// Empty input has already failed before the scan.
		String hankakuStr = "\uff71\uff72\uff73\uff74\uff75\uff76\uff77\uff78\uff79\uff7a\uff7b\uff7c\uff7d\uff7e\uff7f\uff80\uff81\uff82\uff83\uff84\uff85\uff86\uff87\uff88\uff89\uff8a\uff8b\uff8c\uff8d\uff8e\uff8f\uff90\uff91\uff92\uff93\uff94\uff95\uff96\uff97\uff98\uff99\uff9a\uff9b\uff9c\uff66\uff9d\uff67\uff68\uff69\uff6a\uff6b\uff6f\uff6c\uff6d\uff6e\uff70\uff9e\uff9f ";
		char charAt;
		for (int i = 0; i < str.length(); i++) {
			charAt = str.charAt(i);
			//半角カナ文字＋半角スペースのみ許可
			if (hankakuStr.indexOf(charAt) == -1) {

			} else {
				continue;
			}
			// Reached only for a character missing from the allowed list, which ends the scan with
			// false.
			return false;
		}
		return true;
	}
	
	/**
	 * 文字列存在チェック（部分一致）
	 * @param strAry 文字列の配列
	 * @param str 存在チェック文字列
	 * @return true：存在，false：非存在
	 */
	public static boolean isExistString(String[] strAry, String str) {
		// Matches by substring, not equality: {"abcdef"} with "cd" is true. Null elements are
		// skipped, and an empty search string fails.
		if (strAry == null || str == null) {
			return false;
		}
		if (str.length() == 0) {
			return false;
		}
		
		for (int i = 0; i < strAry.length; i++) {
			if (strAry[i] == null) {
				
			} else {
				if (strAry[i].indexOf(str) != -1) {
					return true;
				} else {
					continue;
				}
			}
		}
		return false;
	}
	
	/**
	 * Eメールアドレスチェック
	 * 認識パターン：
	 * [ユーザー名に使用可能な文字列（英数字,0x2E,0x5F,0x2D）]＋
	 * [@]＋
	 * [ドメイン名に使用可能な文字列（英数字,0x2E,0x2D）]＋
	 * [ドメイン名]
	 * [ユーザー名]＋[@]＋[ドメイン名]の順
	 * @param str
	 * @return true：正常，false：異常
	 */
	public static boolean isEMailAddress(String str) {
		if (str == null) {
			return false;
		}
		
		// indexOf finds the first @; any later @ lands in the domain, where the character scan
		// rejects it.
		int atmarkIndex = str.indexOf("@");
		if (atmarkIndex == -1) {
			//@文字が存在しないため異常
			return false;
		}

		//ユーザー名
		String userName = str.substring(0, atmarkIndex);
		//ドメイン名
		String domainName = str.substring(atmarkIndex + 1);

		int userNameLength = userName.length();
		int domainNameLength = 0;
		if (userNameLength < 3) {
			return false;
		} else {
			//.で始まる、もしくは.で終わるユーザー名は異常
			if (userName.charAt(0) == '.' || userName.charAt(userNameLength - 1) == '.') {
				return false;
			}
		}

		//ユーザー名のチェック（.は1つまで）
		char userCheckChar;
		// The local part allows ASCII letters, digits, '-', '_' and at most one period anywhere.
		boolean periodFlag = false;
		for (int i = 0; i < userNameLength; i++) {
			userCheckChar = userName.charAt(i);
			//英数字チェック
			if ((userCheckChar >= 'a' && userCheckChar <= 'z') || (userCheckChar >= 'A' && userCheckChar <= 'Z') || (userCheckChar >= '0' && userCheckChar <= '9')) {

			} else if (userCheckChar == '.') {
				if (periodFlag == false) {
					periodFlag = true;
				} else {
					return false;
				}
			} else if (userCheckChar == '-' || userCheckChar == '_') {

			} else {
				return false;
			}
		}
	    
		domainNameLength = domainName.length();
		// The domain needs at least four characters, must contain a period, and may not start or
		// end with one.
		if (domainNameLength < 4) {
			return false;
		} else {
			if (domainName.charAt(0) == '.' || domainName.charAt(domainNameLength - 1) == '.') {
				return false;
			}
		}
		
		if (domainName.indexOf(".") == -1) {
			return false;
		}
	    
		//ドメイン名のチェック
		char domainCheckChar;
		// Here the flag resets on each letter, digit or hyphen, so several periods are allowed but
		// never two in a row: "ex..jp" fails and "mail.ex.co.jp" passes.
		periodFlag = false;
		for (int i = 0; i < domainNameLength; i++) {
			domainCheckChar = domainName.charAt(i);
			//英数字チェック
			if ((domainCheckChar >= 'a' && domainCheckChar <= 'z') || (domainCheckChar >= 'A' && domainCheckChar <= 'Z') || (domainCheckChar >= '0' && domainCheckChar <= '9')) {
				periodFlag = false;
			} else if (domainCheckChar == '.') {
				if (periodFlag == false) {
					periodFlag = true;
				} else {
					return false;
				}
			} else if (domainCheckChar == '-') {
				periodFlag = false;
			} else {
				return false;
			}
		}
		
		//ドメイン名の最後の２文字が英字であればOK
		char lastOneChar = domainName.charAt(domainNameLength - 1);
		char lastTwoChar = domainName.charAt(domainNameLength - 2);
		if ((lastOneChar >= 'a' && lastOneChar <= 'z') || (lastOneChar >= 'A' && lastOneChar <= 'Z')) {

		} else {
			return false;
		}
		if ((lastTwoChar >= 'a' && lastTwoChar <= 'z') || (lastTwoChar >= 'A' && lastTwoChar <= 'Z')) {

		} else {
			return false;
		}

		return true;
	}

	/**
	 * NULLチェック
	 * @param obj
	 * @return true：NULL以外（nullでないのでtrueは正常とは判断しない）
	 */
	public static boolean isNotNull(Object obj) {
		// True for any non-null object, including an empty string.
		if (obj != null) {
			return true;
		} else {
			return false;
		}
	}
}
