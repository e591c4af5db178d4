package jp.co.eldeto.product.eb.util.converter;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.eldeto.product.eb.ProductUnexpectedException;

/**
 * 非公開用 データ型変換ユーティリティクラス<br>
 *<br>
 */
public class DataTypeConverterUtil {
	/**
	 * ISO-8859-1
	 */
	private static final String NOT_CONVERT_CHARSET = "ISO-8859-1";
	
	/**
	 * 空文字
	 */
	private static final String EMPTY_STRING = "";
	
	/**
	 * 空BYTE配列
	 */
	private static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
	
	/**
	 * Number TO String
	 * @param source 変換元
	 * @return 変換後
	 */
	public static String toString(Number source) {
		return source.toString();
	}
	
	/**
	 * Number TO String
	 * @param source 変換元
	 * @param pattern 項目パターン
	 * @return 変換後
	 */
	public static String toString(Number source, String pattern) {
		
		// A null pattern falls back to the plain toString output instead of a locale-dependent
		// number format.
		if ( pattern == null ) return source.toString();
		
		NumberFormat formatter = FormatterCache.getDecimalFormat(pattern);
		
		// Format objects are not thread safe and a cached instance is shared between callers, so
		// each use is synchronized on the instance.
		synchronized (formatter) {
			
			return formatter.format(source);
		}
	}
	
	/**
	 * BigInteger TO String
	 * @param source 変換元
	 * @return 変換後
	 */
	public static String toString(BigInteger source) {
		// This passes a null pattern, so the result is the plain toString text with no grouping.
		return toString(source, null);
	}
	
	/**
	 * BigDecimal TO String
	 * @param source 変換元
	 * @return 変換後
	 */
	public static String toString(BigDecimal source) {
		return toString(source, null);
	}
	
	/**
	 * Date TO String
	 * @param source 変換元
	 * @return 変換後
	 */
	public static String toString(Date source) {
		// A null pattern selects the default locale's date format, which carries no time of day.
		return toString(source, null);
	}
	
	/**
	 * Date TO String 
	 * @param source 変換元
	 * @param pattern 出力パターン
	 * @return 変換後
	 */
	public static String toString(Date source, String pattern) {
		DateFormat formatter = FormatterCache.getSimpleDateFormat(pattern);
		
		synchronized (formatter) {
		
			return formatter.format(source);
		}
	}
	
	/**
	 * Timestamp TO String
	 * @param source 変換元
	 * @return 変換後
	 */
	public static String toString(Timestamp source) {
		return source.toString();
	}
	
	/**
	 * Timestamp TO String
	 * @param source 変換元
	 * @param pattern 変換パターン
	 * @return 変換後
	 */
	public static String toString(Timestamp source, String pattern) {
		return toString((Date)source, pattern);
	}
	
	/**
	 * Boolean TO String
	 * @param source 変換元
	 * @return 変換後
	 */
	public static String toString(Boolean source) {
		return Boolean.toString(source);
	}
	
	/**
	 * byte[] TO String
	 * @param source 変換元
	 * @return 変換後
	 */
	public static String toString(byte[] source) {
		try {
			// ISO-8859-1 maps each byte to one char and back without loss, so this pairs with
			// toByteArray to carry raw bytes in a String.
			return new String(source, NOT_CONVERT_CHARSET);
		} catch (UnsupportedEncodingException ignore) {
			return EMPTY_STRING;
		}
	}
	
	/**
	 * String to Number
	 * @param source 変換元
	 * @return 変換後
	 * @throws ParseException パースエラー発生時の例外
	 */
	public static Number toNumber(String source) throws ParseException {
		return toNumber(source, null);
	}
	
	/**
	 * String to Number
	 * @param source 変換元
	 * @param pattern  変換パターン
	 * @return 変換後
	 * @throws ParseException パースエラー発生時の例外
	 */
	public static Number toNumber(String source, String pattern) throws ParseException {
		// Blank input yields null rather than a parse error; a null source throws
		// NullPointerException.
		if (source.trim().length() == 0) {
			return null;
		}
		
		NumberFormat formatter = FormatterCache.getDecimalFormat(pattern);
		
		synchronized(formatter) {
		
			// Parsing stops at the first character it cannot read, so trailing text is ignored
			// instead of rejected.
			return  formatter.parse(source);
		}
	}
	
	/**
	 * String to BigInteger
	 * @param source 変換元
	 * @return 変換後
	 * @throws NumberFormatException 変換したものが数字ではない場合に発生する例外
	 */
	public static BigInteger toBigInteger(String source) throws NumberFormatException {
		// Only blank input is checked; whitespace around digits is not trimmed before parsing, so
		// " 12" fails.
		return source.trim().length() == 0 ? null : new BigInteger(source);
	}
	
	/**
	 * Number to BigInteger
	 * @param source 変換元
	 * @return 変換後
	 */
	public static BigInteger toBigInteger(Number source) {
		// Fractions are truncated by longValue; for example 3.9 becomes 3.
		return BigInteger.valueOf(source.longValue());
	}
	
	/**
	 * BigDecimal to BigInteger
	 * @param source 変換元
	 * @return 変換後
	 */
	public static BigInteger toBigInteger(BigDecimal source) {
		return source.toBigInteger();
	}
	
	/**
	 * Number to BigDecimal
	 * @param source 変換元
	 * @return 変換後
	 */
	public static BigDecimal toBigDecimal(Number source) {
		// Using the string form keeps the decimal digits as printed; for example 0.1 gives exactly
		// 0.1.
		return new BigDecimal(source.toString());
	}
	
	/**
	 * String to BigDecimal
	 * @param source 変換元
	 * @return 変換後
	 * @throws NumberFormatException フォーマットが数字ではない例外
	 */
	public static BigDecimal toBigDecimal(String source) {
		return source.trim().length() == 0 ? null : new BigDecimal(source);
	}
	
	/**
	 * String to Date
	 * @param source 変換元
	 * @return 変換後
	 * @throws ParseException パースエラー発生時の例外
	 */
	public static Date toDate(String source) throws ParseException {
		return toDate(source, null);
	}
	
	/**
	 * String to Date
	 * @param source 変換元
	 * @param pattern 変換パターン
	 * @return 変換後
	 * @throws ParseException パースエラー発生時の例外
	 */
	public static Date toDate(String source, String pattern) throws ParseException {
		if (source.trim().length() == 0) {
			return null;
		}

		DateFormat formatter = FormatterCache.getSimpleDateFormat(pattern);
		
		synchronized (formatter) {
		
			return formatter.parse(source);
		}
	}
	
	/**
	 * Long to Date
	 * @param source 変換元
	 * @return 変換後
	 */
	public static Date toDate(long source) {
		return new Date(source);
	}
	
	/**
	 * Timestamp to Date
	 * @param source 変換元
	 * @return 変換後
	 */
	public static Date toDate(Timestamp source) {
		return new Date(source.getTime());
	}
	
	/**
	 * String to Timestamp
	 * @param source 変換元
	 * @return 変換後
	 */
	public static Timestamp toTimestamp(String source) {
		// Timestamp.valueOf requires the yyyy-mm-dd hh:mm:ss form and throws
		// IllegalArgumentException on anything else.
		return source.trim().length() == 0 ? null : Timestamp.valueOf(source);
	}
	
	/**
	 * Long to Timestamp
	 * @param source 変換元
	 * @return 変換後
	 */
	public static Timestamp toTimestamp(long source) {
		return new Timestamp(source);
	}
	
	/**
	 * Date to Timestamp
	 * @param source 変換元
	 * @return 変換後
	 */
	public static Timestamp toTimestamp(Date source) {
		return new Timestamp(source.getTime());
	}
	
	/**
	 * String to Boolean
	 * @param source 変換元
	 * @return 変換後
	 */
	public static Boolean toBoolean(String source) {
		// Any value other than "true" in any case, including null, gives false.
		return Boolean.parseBoolean(source);
	}
	
	/**
	 * String to byte[]
	 * @param source 変換元
	 * @return 変換後
	 */
	public static byte[] toByteArray(String source) {
		try {
			return source.getBytes(NOT_CONVERT_CHARSET);
		} catch (UnsupportedEncodingException ignore) {
			return EMPTY_BYTE_ARRAY;
		} catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
			throw new ProductUnexpectedException(arrayIndexOutOfBoundsException);
		}
	}
	
	/**
	 * DecimalFormat/SimpleDateFormatをキャッシュ<br>
	 */
	private static class FormatterCache {
		private static Map<String, DecimalFormat> decimalFormatCache = new ConcurrentHashMap<String, DecimalFormat>();
		private static Map<String, SimpleDateFormat> simpleDateFormatCache = new ConcurrentHashMap<String, SimpleDateFormat>();
		
		/**
		 * DecimalFormatをキャッシュより取り出す。<br>
		 * （キャッシュに存在しない場合はキャッシュを生成し、登録して返す）
		 * @param pattern パターン
		 * @return キャッシュから取得したDecimalFormat
		 */
		public static NumberFormat getDecimalFormat(String pattern) {
			// With no pattern a new locale-default instance is returned each time and is never
			// cached.
			if (pattern == null) {
				return NumberFormat.getInstance();
			}
			
			// This first read is outside the lock; the concurrent map allows it while another
			// thread may be writing to it.
			DecimalFormat decimalFormat = decimalFormatCache.get(pattern);
			
			if (decimalFormat == null) {
				synchronized(decimalFormatCache) {
					// Checking again under the lock keeps two threads from each creating and
					// storing a formatter for the same pattern.
					decimalFormat = decimalFormatCache.get(pattern); // もう一度調べ直す。
					if (decimalFormat == null) {
						decimalFormat = new DecimalFormat(pattern);
						decimalFormatCache.put(pattern,  decimalFormat);
					}
				}
			}
			return decimalFormat;
		}
		
		/**
		 * SimpleDateFormatをキャッシュより取り出す。<br>
		 * （キャッシュに存在しない場合はキャッシュを生成し、登録して返す）
		 * @param pattern パターン
		 * @return キャッシュから取得したSimpleDateFormat
		 */
		public static DateFormat getSimpleDateFormat(String pattern) {
			if (pattern == null) {
				return DateFormat.getDateInstance();
			}
			SimpleDateFormat simpleDateFormat = simpleDateFormatCache.get(pattern);
			
			if (simpleDateFormat == null) {
				synchronized(simpleDateFormatCache) {
					simpleDateFormat = simpleDateFormatCache.get(pattern);
					if (simpleDateFormat == null) {
						simpleDateFormat = new SimpleDateFormat(pattern);
						simpleDateFormatCache.put(pattern, simpleDateFormat);
					}
				}
			}
			return simpleDateFormat;
		}
		
	}
}
