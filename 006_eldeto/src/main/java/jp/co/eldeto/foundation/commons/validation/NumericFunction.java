/*
 * Static helpers for Number values: absolute value, remainder, sign, and three kinds of decimal
 * rounding. The public methods pick a branch by the exact boxed class (Integer, Byte, Short, Long,
 * Float, Double) and answer null, or 0 for the sign, for any other class. Rounding works on
 * decimal strings rather than binary values. round, roundDown and roundUp format the number with
 * DecimalFormat and check the digit position against the type's width or, for Float and Double,
 * against the leading digit from getMostSignificantDigitByString. They then pass the string and a
 * flag to roundStringFloat or roundStringInteger and parse the answer back into the same class.
 */
package jp.co.eldeto.foundation.commons.validation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 
 * 数値計算関数ライブラリ。<br />
 * 
 */
class NumericFunction
{
	// フラグ。
	protected static int NUMERIC_ROUND_FLAG		  = 0;
	/**
	 * Selects rounding away from zero whenever any dropped digit is non-zero; the string rounders
	 * reject any flag value other than these three with null.
	 */
	protected static int NUMERIC_ROUND_UP_FLAG	  = 1;
	/**
	 * Selects plain truncation toward zero: the dropped digits are zeroed and nothing carries into
	 * the kept part.
	 */
	protected static int NUMERIC_ROUND_DOWN_FLAG  = 2;

	/**
	 * 
	 * 指定した数値を丸める。
	 * 
	 * @param	numeric			丸める数値。
	 * @param	digit			丸める桁位置。
	 * @param	roundStatus		丸めステータス。
	 * 
	 * @return	丸めた結果。<code>null</code>の場合は引数が不正。
	 * 
	 */
	private static String roundStringInteger(String numeric,int digit,int roundStatus)
	{
		// Works on a plain decimal integer string, optionally led by '-', and replaces its lowest
		// digit characters with zeros, carrying into the higher part when the flag calls for it.
		// The sign is kept apart, so rounding is symmetric: "-1250" with digit 2 and ROUND gives
		// "-1300". Here digit is how many low digits to zero, not a fraction position.
		String result;
		String plusMinus;
		String head;
		String tail;
		int    justAfterStatus;
		int    temp;
		char   tempChar;
		int    loop;
		char   five = '5';
		char   nine = '9';

		// 引数チェック。
		if (numeric == null)
		{
			return(null);
		}
		// Zero or negative digit counts are rejected here; the public callers return the value
		// unchanged for 0 before reaching this method.
		if (digit <= 0)
		{
			return(null);
		}
		if (roundStatus != NUMERIC_ROUND_FLAG &&
			roundStatus != NUMERIC_ROUND_UP_FLAG &&
			roundStatus != NUMERIC_ROUND_DOWN_FLAG)
		{
			return(null);
		}

		// 符号文字を一時保存する。
		plusMinus = "";
		justAfterStatus =0;
		// An empty string makes charAt(0) throw StringIndexOutOfBoundsException. justAfterStatus
		// is borrowed here as the index where the digits start (1 after a minus sign) and is reset
		// to serve as the carry flag below.
		if (numeric.charAt(0) == '-')
		{
			plusMinus = "-";
			justAfterStatus = 1;
		}
		
		// 整数部分を取得する。
		head = "";
		// head is the kept high part, e.g. "1234" with digit 2 gives "12"; it stays empty when
		// digit covers every digit.
		if (justAfterStatus < (numeric.length() - digit))
		{
			head = numeric.substring(justAfterStatus,numeric.length() - digit);
		}
		
		// 切り捨てされる部分を取得する。
		tail = "";
		// When digit exceeds the digit count, tail is all the digits, shorter than digit: "56"
		// with digit 3 gives tail "56".
		if ((numeric.length() - justAfterStatus - digit) >= 0)
		{
			tail = numeric.substring(numeric.length() - digit);
		}
		else
		{
			tail = numeric.substring(justAfterStatus);
		}
		result = tail;


		// 切り捨て箇所を調べる。
		justAfterStatus = 0;
		// ROUND carries only when tail holds exactly digit characters and the first is '5' or
		// more, so "56" with digit 2 carries but with digit 3 does not. UP carries when tail has
		// any non-zero digit; DOWN never carries.
		if (roundStatus == NUMERIC_ROUND_FLAG)
		{
			if (result.length() == digit &&
				result.charAt(0) >= five)
			{
				justAfterStatus = 1;
			}
		}
		else if (roundStatus == NUMERIC_ROUND_UP_FLAG &&
			result.replace('0',' ').trim().length() > 0)
		{
			justAfterStatus = 1;
		}
		
		// 切り捨て。
		if (justAfterStatus == 0 &&
			head.length() == 0)
		{
			// With nothing kept and no carry the answer is a bare "0" and the sign is dropped, so
			// "-34" with digit 2 and ROUND gives "0", not "-0".
			result = "0";
			plusMinus = "";
		}
		else
		{
			// Otherwise the dropped part becomes exactly digit zeros, which the carry below may
			// lead with a new "1".
			result = "";
			for (loop=0;loop<digit;loop++)
			{
				result = result + "0";
			}
		}

		// 繰り上げ処理。
		if (justAfterStatus == 1)
		{
			// A carry with no kept digits produces a leading "1": "56" with digit 2 and ROUND
			// gives "100", and with digit 3 and UP gives "1000".
			if (head.length() == 0)
			{
				head = "1";
			}
			else
			{
				// Adds one to head from its last digit leftward: a non-nine digit is incremented
				// and ends the carry; a nine becomes '0' and the carry moves left. "199" becomes
				// "200", and "99" becomes "00" and then gets "1" in front, giving "100".
				temp = head.length() - 1;
				while (justAfterStatus == 1)
				{
					tempChar = head.charAt(temp);
					if (tempChar != nine)
					{
						tempChar++;
						head = head.substring(0,temp) + tempChar + head.substring(temp + 1,head.length());
						justAfterStatus = 0;
					}
					else
					{
						tempChar = '0';
						head = head.substring(0,temp) + tempChar + head.substring(temp + 1,head.length());
						if (temp == 0)
						{
							head = "1" + head;
							justAfterStatus = 0;
						}
					}
					temp--;
				}
			}
		}
		result = plusMinus + head + result;


		return(result);
	}

	/**
	 * 
	 * 指定した小数を含む数値を丸める。<br />
	 * 桁位置が正の場合は整数部分、0以下の場合は小数点以下を丸める。
	 * 
	 * @param	numeric			丸める数値。
	 * @param	digit			丸める桁位置。
	 * @param	roundStatus		丸めステータス。
	 * 
	 * @return	丸めた結果。<code>null</code>の場合は引数が不正。
	 * 
	 */
	protected static String roundStringFloat(String numeric,int digit,int roundStatus)
	{
		// Rounds a decimal string that may hold a fraction. A positive digit zeroes that many low
		// integer digits through roundStringInteger. Zero or a negative digit keeps -digit
		// fraction digits and carries into the integer part if needed. Trailing fraction zeros are
		// trimmed from the answer.
		String result;
		String plusMinus;
		String head;
		String tail;
		int    justAfterStatus;
		int    temp;
		boolean isAnswer;
		char   tempChar;
		char   five = '5';
		char   nine = '9';

		// 引数チェック。
		if (numeric == null)
		{
			return(null);
		}
		if (roundStatus != NUMERIC_ROUND_FLAG &&
			roundStatus != NUMERIC_ROUND_UP_FLAG &&
			roundStatus != NUMERIC_ROUND_DOWN_FLAG)
		{
			return(null);
		}

		// 符号文字を一時保存する。
		plusMinus = "";
		justAfterStatus =0;
		// As in roundStringInteger, an empty string throws here, and justAfterStatus first holds
		// the index after the sign.
		if (numeric.charAt(0) == '-')
		{
			plusMinus = "-";
			justAfterStatus = 1;
		}
		
		// 整数部と小数点以下に分ける。
		head = "";
		tail = "";
		// Without a decimal point there is no fraction to cut, so a digit of 0 or less returns the
		// input untouched.
		if (numeric.indexOf(".") == -1)
		{
			// 小数点がなければ、整数部分のみ丸め処理を行えばいい。
			if (digit <= 0)
			{
				return(numeric);
			}
			return(roundStringInteger(numeric,digit,roundStatus));
		}
		else if (numeric.indexOf(".") == justAfterStatus)
		{
			// A fraction with no integer digits, such as ".25" or "-.25", gets head "0" so later
			// carries and the result have a digit to work on.
			head = "0";
			tail = numeric.substring(numeric.indexOf(".") + 1);
		}
		else
		{
			head = numeric.substring(justAfterStatus,numeric.indexOf("."));
			tail = numeric.substring(numeric.indexOf(".") + 1);
		}
		result = tail;


		// 整数部分から丸める。
		if (digit > 0)
		{
			// A positive digit rounds only the integer part; the fraction only decides whether
			// rounding up carries. For example, "12.5" with digit 1 rounds "12" and gives "10".
			if (roundStatus == NUMERIC_ROUND_UP_FLAG &&
				result.replace('0',' ').trim().length() > 0)
			{
				// Appending "1" as an extra lowest digit makes the tail non-zero, so UP still
				// carries when the cut integer digits are zeros. digit + 1 covers that extra
				// digit, and the last character, always a zero after the carry, is then removed.
				// For example, "1200.5" with digit 2 becomes "12001" with digit 3, giving "13000"
				// and then "1300".
				String up = roundStringInteger(plusMinus + head + "1",digit + 1,roundStatus);
				return(up.substring(0,up.length() - 1));
			}
			return(roundStringInteger(plusMinus + head,digit,roundStatus));
		}


		// 小数点以下を丸める。
		isAnswer = false;
		// When the fraction already has -digit digits or fewer, nothing is rounded and only
		// trailing zeros are trimmed below, so "1.20" with digit -3 gives "1.2".
		if (result.length() > -digit)
		{
			// 切り捨て箇所を調べる。
			if (roundStatus == NUMERIC_ROUND_FLAG &&
				result.charAt(-digit) >= five)
			{
				isAnswer = true;
			}
			// UP carries whenever the fraction is longer than the kept part, without looking at
			// the dropped digits. The public callers pass DecimalFormat output, whose '#' fraction
			// digits print no trailing zeros.
			if (roundStatus == NUMERIC_ROUND_UP_FLAG)
			{
				isAnswer = true;
			}
			// 切り捨て。
			result = result.substring(0,-digit);
			// 繰り上げ処理。
			if (isAnswer == true)
			{
				// Adds one to the kept fraction from its last digit leftward. With digit 0 the
				// kept fraction is empty, so the loop does not run and the carry goes straight to
				// head: "1234.5" with ROUND gives "1235".
				for (temp=result.length()-1;isAnswer == true && temp >= 0;temp--)
				{
					tempChar = result.charAt(temp);
					if (tempChar != nine)
					{
						tempChar++;
						result = result.substring(0,temp) + tempChar + result.substring(temp + 1,result.length());
						isAnswer = false;
					}
					else
					{
						tempChar = '0';
						result = result.substring(0,temp) + tempChar + result.substring(temp + 1,result.length());
					}
				}
				if (isAnswer == true)
				{
					// 繰り上げ。
					temp = head.length() - 1;
					// A carry that runs off the fraction moves into the integer digits the same
					// way, so "0.999" with digit -2 and ROUND makes the fraction "00" and head
					// "1", giving "1".
					while (isAnswer == true)
					{
						tempChar = head.charAt(temp);
						if (tempChar != nine)
						{
							tempChar++;
							head = head.substring(0,temp) + tempChar + head.substring(temp + 1,head.length());
							isAnswer = false;
						}
						else
						{
							tempChar = '0';
							head = head.substring(0,temp) + tempChar + head.substring(temp + 1,head.length());
							if (temp == 0)
							{
								head = "1" + head;
								isAnswer = false;
							}
						}
						temp--;
					}
				}
			}
		}

		
		// 値の結果を作る。
		while (result.length() > 0)
		{
			// Removes trailing zeros, so a fraction that became all zeros ends empty and only the
			// integer part is returned.
			if (result.charAt(result.length()-1) == '0')
			{
				result = result.substring(0,result.length()-1);
			}
			else
			{
				break;
			}
		}
		// With digit 0 no fraction is kept. A head of "0" is returned without its sign, so "-0.4"
		// with ROUND gives "0".
		if (digit == 0)
		{
			if (head.compareTo("0") == 0)
			{
				return("0");
			}
			else
			{
				return(plusMinus + head);
			}
		}
		if (result.length() == 0)
		{
			return(plusMinus + head);
		}
		return(plusMinus + head + "." + result);
	}

	/**
	 * 
	 * 指定した数値の桁位置を取得する。<br />
	 * <code>0</code>から始まるので<code>0.01</code>は<code>-2</code>となり、<code>1234</code>は<code>3</code>となる。
	 * 
	 * @param	numeric			数値。
	 * 
	 * @return	数値の桁位置。
	 * 
	 */
	protected static Integer getMostSignificantDigitByString(String numeric)
	{
		// Returns the power of ten of the leading non-zero digit, read from the character
		// positions: "1234" gives 3, "12.3" gives 1, and ".05" or "0.05" gives -2. A string with a
		// point and only zero digits after it gives 0.
		int loop;

		// 引数チェック。
		if (numeric == null)
		{
			return(null);
		}

		// 符号を外す。
		if (numeric.charAt(0) == '-')
		{
			// The sign is removed first so it does not count as a digit; an empty string throws at
			// charAt(0).
			numeric = numeric.substring(1);
		}

		// 小数点がない文字列を調べる。
		if (numeric.indexOf(".") == -1)
		{
			// Without a point the position is simply the length minus one, so "0" gives 0 and
			// "-999" gives 2.
			return(new Integer(numeric.length() - 1));
		}

		// 小数点がある文字列を調べる。
		if (numeric.charAt(0) == '.')
		{
			// 小数点から始まる文字列。
			for (loop=1;loop<numeric.length();loop++)
			{
				// For ".05" the first non-zero character is at index 2, which is also the digit's
				// negative power.
				if (numeric.charAt(loop) != '0')
				{
					return(new Integer(-loop));
				}
			}
			// すべてのゼロの場合。
			return(new Integer(0));
		}
		else if (numeric.charAt(0) != '0')
		{
			// 最初が"0"以外の文字列。
			return(new Integer(numeric.indexOf(".") - 1));
		}
		else
		{
			// "0.     "の文字列。
			for (loop=2;loop<numeric.length();loop++)
			{
				// For "0.05" the scan starts past "0." and finds '5' at index 3; subtracting one
				// for the leading zero gives -2.
				if (numeric.charAt(loop) != '0')
				{
					return(new Integer(-(loop - 1)));
				}
			}
			// すべてのゼロの場合。
			return(new Integer(0));
		}
	}


	/**
	 * 
	 * 絶対値を取得する。<br />
	 * 指定された値が null の場合は null を返す。<br />
	 * 対応していないクラスの場合は null を返す。<br />
	 * 
	 * @param	value		数値。
	 * 
	 * @return	絶対値。
	 * 
	 */
	public static Number getAbsolute(Number value)
	{
		// Answers a new object of the same boxed class holding the magnitude, or null for null or
		// for any other Number class.
		String className;

		// 引数チェック。
		if (value == null)
		{
			return(null);
		}
		// Comparing class names matches only these exact six classes; BigDecimal, AtomicInteger
		// and every other Number subclass fall through to null.
		className = value.getClass().getName();
		
		// クラスにより処理を分ける。
		if (className.equals((new Integer(0)).getClass().getName()))
		{
			// Math.abs(Integer.MIN_VALUE) overflows and returns Integer.MIN_VALUE itself, so that
			// input stays negative; Long.MIN_VALUE behaves the same way.
			return(new Integer(Math.abs(value.intValue())));
		}
		if (className.equals((new Byte((byte)0)).getClass().getName()))
		{
			// The byte is widened to int, so Math.abs(-128) is 128, which casts back to byte as
			// -128; Short.MIN_VALUE likewise stays negative.
			return(new Byte((byte)Math.abs(value.byteValue())));
		}
		if (className.equals((new Short((short)0)).getClass().getName()))
		{
			return(new Short((short)Math.abs(value.shortValue())));
		}
		if (className.equals((new Long(0)).getClass().getName()))
		{
			return(new Long(Math.abs(value.longValue())));
		}
		if (className.equals((new Float(0)).getClass().getName()))
		{
			return(new Float(Math.abs(value.floatValue())));
		}
		if (className.equals((new Double(0)).getClass().getName()))
		{
			return(new Double(Math.abs(value.doubleValue())));
		}

		return(null);
	}

	/**
	 * 
	 * 剰余を取得する。<br />
	 * 指定された値が null の場合は null を返す。<br />
	 * 対応していないクラスの場合は null を返す。<br />
	 * 
	 * @param	value1		数値１。
	 * @param	value2		数値２。
	 * 
	 * @return	剰余。
	 * 
	 */
	public static Number getMod(Number value1,Number value2)
	{
		// Returns the Java % remainder boxed in the argument class, or null for a null argument,
		// mismatched classes, an unsupported class, a zero integral divisor, or a NaN floating
		// operand.
		String className;

		// 引数チェック。
		if (value1 == null ||
			value2 == null)
		{
			return(null);
		}

		// クラスのチェック。
		if (value1.getClass() != value2.getClass())
		{
			// Both values must share one class, so an Integer with a Long gives null rather than
			// being widened.
			return(null);
		}
		className = value1.getClass().getName();
		
		// クラスにより処理を分ける。
		if (className.equals((new Integer(0)).getClass().getName()))
		{
			// 値のチェック。
			if (value2.intValue() == 0)
			{
				return(null);
			}
			// The % operator takes the dividend's sign: -7 % 3 gives -1 and 7 % -3 gives 1.
			return(new Integer(value1.intValue() % value2.intValue()));
		}
		if (className.equals((new Byte((byte)0)).getClass().getName()))
		{
			// 値のチェック。
			if (value2.byteValue() == 0)
			{
				return(null);
			}
			return(new Byte((byte)(value1.byteValue() % value2.byteValue())));
		}
		if (className.equals((new Short((short)0)).getClass().getName()))
		{
			// 値のチェック。
			if (value2.shortValue() == 0)
			{
				return(null);
			}
			return(new Short((short)(value1.shortValue() % value2.shortValue())));
		}
		if (className.equals((new Long(0)).getClass().getName()))
		{
			// 値のチェック。
			if (value2.longValue() == 0)
			{
				return(null);
			}
			return(new Long(value1.longValue() % value2.longValue()));
		}
		if (className.equals((new Float(0)).getClass().getName()))
		{
			// NaN→isNaNでチェック。
			if (Float.isNaN(value1.floatValue()) == true ||
				Float.isNaN(value2.floatValue()) == true)
			{
				return(null);
			}
			// A zero floating divisor passes the NaN check; Java's % then yields NaN instead of
			// null. The Double branch below acts the same way.
			return(new Float(value1.floatValue() % value2.floatValue()));
		}
		if (className.equals((new Double(0)).getClass().getName()))
		{
			// NaN→isNaNでチェック。
			if (Double.isNaN(value1.doubleValue()) == true ||
				Double.isNaN(value2.doubleValue()) == true)
			{
				return(null);
			}
			return(new Double(value1.doubleValue() % value2.doubleValue()));
		}

		return(null);
	}




	/**
	 * 
	 * 四捨五入する。<br />
	 * 指定された値が null の場合は null を返す。<br />
	 * 対応していないクラスの場合は null を返す。<br />
	 * 
	 * @param	value		数値。
	 * @param	digit		桁位置。
	 * 
	 * @return	四捨五入を行った値。
	 * 
	 */
	public static Number round(Number value,int digit)
	{
		// Rounds half away from zero at the given position. A positive digit zeroes that many low
		// digits; for Float and Double, zero or a negative digit keeps -digit fraction digits. The
		// answer has the argument's class, or null for a bad position or an unsupported class.
		String className;

		// Any exception, such as NumberFormatException when a rounded string no longer fits the
		// target type, is swallowed and ends in the final null.
		try
		{
			// 引数チェック。
			if (value == null)
			{
				return(null);
			}
			className = value.getClass().getName();

			// クラスにより処理を分ける。
			if (className.equals((new Integer(0)).getClass().getName()))
			{
				// 桁位置のチェック。
				if (digit < 0 ||
					digit >= 10)
				{
					return(null);
				}
				if (digit == 0)
				{
					return(value);
				}
				// digit must be below 10, the most digits an int can have. A result too large for
				// int fails to parse and yields null: 2147483647 with digit 1 becomes
				// "2147483650".
				return(new Integer(roundStringInteger((new DecimalFormat("##########")).format(value.intValue()),digit,NUMERIC_ROUND_FLAG)));
			}
			if (className.equals((new Byte((byte)0)).getClass().getName()))
			{
				// 桁位置のチェック。
				if (digit < 0 ||
					digit >= 3)
				{
					return(null);
				}
				if (digit == 0)
				{
					return(value);
				}
				// Byte allows digit 1 or 2; 127 with digit 1 rounds to "130", which new Byte
				// rejects, so the call returns null.
				return(new Byte(roundStringInteger((new DecimalFormat("###")).format(value.byteValue()),digit,NUMERIC_ROUND_FLAG)));
			}
			if (className.equals((new Short((short)0)).getClass().getName()))
			{
				// 桁位置のチェック。
				if (digit < 0 ||
					digit >= 5)
				{
					return(null);
				}
				if (digit == 0)
				{
					return(value);
				}
				return(new Short(roundStringInteger((new DecimalFormat("#####")).format(value.shortValue()),digit,NUMERIC_ROUND_FLAG)));
			}
			if (className.equals((new Long(0)).getClass().getName()))
			{
				// 桁位置のチェック。
				if (digit < 0 ||
					digit >= 19)
				{
					return(null);
				}
				if (digit == 0)
				{
					return(value);
				}
				return(new Long(roundStringInteger((new DecimalFormat("###################")).format(value.longValue()),digit,NUMERIC_ROUND_FLAG)));
			}
			if (className.equals((new Float(0)).getClass().getName()))
			{
				// NaN→isNaNでチェック。
				// Infinity→isInfiniteでチェック。
				// -Infinity→isInfiniteでチェック。
				if (Float.isNaN(value.floatValue()) == true ||
					Float.isInfinite(value.floatValue()) == true)
				{
					return(null);
				}
				// 桁位置のチェック。
				String str = (new DecimalFormat("#######.#######",new DecimalFormatSymbols(Locale.US))).format(value.floatValue());
				// Locale.US fixes '.' as the decimal separator that the string helpers look for.
				// The float is widened to double and DecimalFormat already rounds it to at most 7
				// fraction digits before this code applies its own rounding.
				Integer msd = getMostSignificantDigitByString(str);
				if (msd == null)
				{
					return(null);
				}
				// The position must lie above the seventh digit below the leading one. For 1234.5f
				// the leading digit is at 3, so any digit of -4 or lower returns null, and -3
				// upward is accepted.
				if ((msd.intValue() - 7) >= digit)
				{
					return(null);
				}
				return(new Float(roundStringFloat(str,digit,NUMERIC_ROUND_FLAG)));
			}
			if (className.equals((new Double(0)).getClass().getName()))
			{
				// NaN→isNaNでチェック。
				// Infinity→isInfiniteでチェック。
				// -Infinity→isInfiniteでチェック。
				if (Double.isNaN(value.doubleValue()) == true ||
					Double.isInfinite(value.doubleValue()) == true)
				{
					return(null);
				}
				// 桁位置のチェック。
				String str = (new DecimalFormat("################.################",new DecimalFormatSymbols(Locale.US))).format(value.doubleValue());
				Integer msd = getMostSignificantDigitByString(str);
				if (msd == null)
				{
					return(null);
				}
				// The same check for Double allows 16 digits below the leading one, matching the
				// 16 fraction digits in the pattern above.
				if ((msd.intValue() - 16) >= digit)
				{
					return(null);
				}
				return(new Double(roundStringFloat(str,digit,NUMERIC_ROUND_FLAG)));
			}
		}
		catch(Exception e)
		{
		}

		return(null);
	}

	/**
	 * 
	 * 切り捨てる。<br />
	 * 指定された値が null の場合は null を返す。<br />
	 * 対応していないクラスの場合は null を返す。<br />
	 * 
	 * @param	value		数値。
	 * @param	digit		桁位置。
	 * 
	 * @return	切り捨てを行った値。
	 * 
	 */
	public static Number roundDown(Number value,int digit)
	{
		// Follows the same checks and paths as round but passes the DOWN flag, truncating toward
		// zero: -1259 with digit 2 gives -1200, and 1.239 with digit -2 gives 1.23.
		String className;

		try
		{
			// 引数チェック。
			if (value == null)
			{
				return(null);
			}
			className = value.getClass().getName();

			// クラスにより処理を分ける。
			if (className.equals((new Integer(0)).getClass().getName()))
			{
				// 桁位置のチェック。
				if (digit < 0 ||
					digit >= 10)
				{
					return(null);
				}
				if (digit == 0)
				{
					return(value);
				}
				return(new Integer(roundStringInteger((new DecimalFormat("##########")).format(value.intValue()),digit,NUMERIC_ROUND_DOWN_FLAG)));
			}
			if (className.equals((new Byte((byte)0)).getClass().getName()))
			{
				// 桁位置のチェック。
				if (digit < 0 ||
					digit >= 3)
				{
					return(null);
				}
				if (digit == 0)
				{
					return(value);
				}
				return(new Byte(roundStringInteger((new DecimalFormat("###")).format(value.byteValue()),digit,NUMERIC_ROUND_DOWN_FLAG)));
			}
			if (className.equals((new Short((short)0)).getClass().getName()))
			{
				// 桁位置のチェック。
				if (digit < 0 ||
					digit >= 5)
				{
					return(null);
				}
				if (digit == 0)
				{
					return(value);
				}
				return(new Short(roundStringInteger((new DecimalFormat("#####")).format(value.shortValue()),digit,NUMERIC_ROUND_DOWN_FLAG)));
			}
			if (className.equals((new Long(0)).getClass().getName()))
			{
				// 桁位置のチェック。
				if (digit < 0 ||
					digit >= 19)
				{
					return(null);
				}
				if (digit == 0)
				{
					return(value);
				}
				return(new Long(roundStringInteger((new DecimalFormat("###################")).format(value.longValue()),digit,NUMERIC_ROUND_DOWN_FLAG)));
			}
			if (className.equals((new Float(0)).getClass().getName()))
			{
				// NaN→isNaNでチェック。
				// Infinity→isInfiniteでチェック。
				// -Infinity→isInfiniteでチェック。
				if (Float.isNaN(value.floatValue()) == true ||
					Float.isInfinite(value.floatValue()) == true)
				{
					return(null);
				}
				// 桁位置のチェック。
				String str = (new DecimalFormat("#######.#######",new DecimalFormatSymbols(Locale.US))).format(value.floatValue());
				Integer msd = getMostSignificantDigitByString(str);
				if (msd == null)
				{
					return(null);
				}
				if ((msd.intValue() - 7) >= digit)
				{
					return(null);
				}
				// Limits on the position match round: null when the digit reaches seven places
				// below the leading digit.
				return(new Float(roundStringFloat(str,digit,NUMERIC_ROUND_DOWN_FLAG)));
			}
			if (className.equals((new Double(0)).getClass().getName()))
			{
				// NaN→isNaNでチェック。
				// Infinity→isInfiniteでチェック。
				// -Infinity→isInfiniteでチェック。
				if (Double.isNaN(value.doubleValue()) == true ||
					Double.isInfinite(value.doubleValue()) == true)
				{
					return(null);
				}
				// 桁位置のチェック。
				String str = (new DecimalFormat("################.################",new DecimalFormatSymbols(Locale.US))).format(value.doubleValue());
				Integer msd = getMostSignificantDigitByString(str);
				if (msd == null)
				{
					return(null);
				}
				if ((msd.intValue() - 16) >= digit)
				{
					return(null);
				}
				return(new Double(roundStringFloat(str,digit,NUMERIC_ROUND_DOWN_FLAG)));
			}
		}
		catch(Exception e)
		{
		}

		return(null);
	}

	/**
	 * 
	 * 繰り上げる。<br />
	 * 指定された値が null の場合は null を返す。<br />
	 * 対応していないクラスの場合は null を返す。<br />
	 * 
	 * @param	value		数値。
	 * @param	digit		桁位置。
	 * 
	 * @return	繰り上げを行った値。
	 * 
	 */
	public static Number roundUp(Number value,int digit)
	{
		// Follows the same checks and paths as round but passes the UP flag, moving away from zero
		// whenever any dropped digit is non-zero: 1201 with digit 2 gives 1300 and -1201 gives
		// -1300.
		String className;

		try
		{
			// 引数チェック。
			if (value == null)
			{
				return(null);
			}
			className = value.getClass().getName();

			// クラスにより処理を分ける。
			if (className.equals((new Integer(0)).getClass().getName()))
			{
				// 桁位置のチェック。
				if (digit < 0 ||
					digit >= 10)
				{
					return(null);
				}
				if (digit == 0)
				{
					return(value);
				}
				return(new Integer(roundStringInteger((new DecimalFormat("##########")).format(value.intValue()),digit,NUMERIC_ROUND_UP_FLAG)));
			}
			if (className.equals((new Byte((byte)0)).getClass().getName()))
			{
				// 桁位置のチェック。
				if (digit < 0 ||
					digit >= 3)
				{
					return(null);
				}
				if (digit == 0)
				{
					return(value);
				}
				return(new Byte(roundStringInteger((new DecimalFormat("###")).format(value.byteValue()),digit,NUMERIC_ROUND_UP_FLAG)));
			}
			if (className.equals((new Short((short)0)).getClass().getName()))
			{
				// 桁位置のチェック。
				if (digit < 0 ||
					digit >= 5)
				{
					return(null);
				}
				if (digit == 0)
				{
					return(value);
				}
				return(new Short(roundStringInteger((new DecimalFormat("#####")).format(value.shortValue()),digit,NUMERIC_ROUND_UP_FLAG)));
			}
			if (className.equals((new Long(0)).getClass().getName()))
			{
				// 桁位置のチェック。
				if (digit < 0 ||
					digit >= 19)
				{
					return(null);
				}
				if (digit == 0)
				{
					return(value);
				}
				return(new Long(roundStringInteger((new DecimalFormat("###################")).format(value.longValue()),digit,NUMERIC_ROUND_UP_FLAG)));
			}
			if (className.equals((new Float(0)).getClass().getName()))
			{
				// NaN→isNaNでチェック。
				// Infinity→isInfiniteでチェック。
				// -Infinity→isInfiniteでチェック。
				if (Float.isNaN(value.floatValue()) == true ||
					Float.isInfinite(value.floatValue()) == true)
				{
					return(null);
				}
				// 桁位置のチェック。
				String str = (new DecimalFormat("#######.#######",new DecimalFormatSymbols(Locale.US))).format(value.floatValue());
				Integer msd = getMostSignificantDigitByString(str);
				if (msd == null)
				{
					return(null);
				}
				if ((msd.intValue() - 7) >= digit)
				{
					return(null);
				}
				// For a positive digit with a non-zero fraction, roundStringFloat adds a low "1"
				// so that 1200.5f with digit 2 still becomes 1300.0.
				return(new Float(roundStringFloat(str,digit,NUMERIC_ROUND_UP_FLAG)));
			}
			if (className.equals((new Double(0)).getClass().getName()))
			{
				// NaN→isNaNでチェック。
				// Infinity→isInfiniteでチェック。
				// -Infinity→isInfiniteでチェック。
				if (Double.isNaN(value.doubleValue()) == true ||
					Double.isInfinite(value.doubleValue()) == true)
				{
					return(null);
				}
				// 桁位置のチェック。
				String str = (new DecimalFormat("################.################",new DecimalFormatSymbols(Locale.US))).format(value.doubleValue());
				Integer msd = getMostSignificantDigitByString(str);
				if (msd == null)
				{
					return(null);
				}
				if ((msd.intValue() - 16) >= digit)
				{
					return(null);
				}
				return(new Double(roundStringFloat(str,digit,NUMERIC_ROUND_UP_FLAG)));
			}
		}
		catch(Exception e)
		{
		}

		return(null);
	}




	/**
	 * 
	 * 符号の判定を行う。(プラスが1、ゼロが0、マイナスが-1)<br />
	 * 指定された値が null の場合は 0 を返す。<br />
	 * 対応していないクラスの場合は 0 を返す。<br />
	 * 
	 * @param	value		数値。
	 * 
	 * @return	値の符号。
	 * 
	 */
	public static int getSign(Number value)
	{
		// Returns 1, 0 or -1 from comparisons with zero. A null value and any class outside the
		// six boxed types both give 0.
		String className;

		// 引数チェック。
		if (value == null)
		{
			return(0);
		}
		className = value.getClass().getName();
		
		// クラスにより処理を分ける。
		if (className.equals((new Integer(0)).getClass().getName()))
		{
			if (value.intValue() > 0)
			{
				return(1);
			}
			else if (value.intValue() < 0)
			{
				return(-1);
			}
			else
			{
				return(0);
			}
		}
		if (className.equals((new Byte((byte)0)).getClass().getName()))
		{
			if (value.byteValue() > 0)
			{
				return(1);
			}
			else if (value.byteValue() < 0)
			{
				return(-1);
			}
			else
			{
				return(0);
			}
		}
		if (className.equals((new Short((short)0)).getClass().getName()))
		{
			if (value.shortValue() > 0)
			{
				return(1);
			}
			else if (value.shortValue() < 0)
			{
				return(-1);
			}
			else
			{
				return(0);
			}
		}
		if (className.equals((new Long(0)).getClass().getName()))
		{
			if (value.longValue() > 0)
			{
				return(1);
			}
			else if (value.longValue() < 0)
			{
				return(-1);
			}
			else
			{
				return(0);
			}
		}
		if (className.equals((new Float(0)).getClass().getName()))
		{
			// NaN fails both comparisons and so reports 0, as do 0.0 and -0.0; the Double branch
			// behaves the same way.
			if (value.floatValue() > 0)
			{
				return(1);
			}
			else if (value.floatValue() < 0)
			{
				return(-1);
			}
			else
			{
				return(0);
			}
		}
		if (className.equals((new Double(0)).getClass().getName()))
		{
			if (value.doubleValue() > 0)
			{
				return(1);
			}
			else if (value.doubleValue() < 0)
			{
				return(-1);
			}
			else
			{
				return(0);
			}
		}

		// Reached only for a Number class none of the branches above matched.
		return(0);
	}
}
