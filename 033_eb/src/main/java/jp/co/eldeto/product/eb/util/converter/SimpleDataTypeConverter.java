/*
 * Converts values between String, the boxed primitive numbers, BigInteger, BigDecimal, Date,
 * Timestamp, Boolean and byte arrays through static methods that share no state. Each method first
 * returns null for a null input. It then either uses Java's own Number accessors and BigDecimal
 * constructors or hands the work to DataTypeConverterUtil for parsing, formatting, and the
 * big-number and date conversions. The one-argument numeric and Date parsers call their pattern
 * overload with a null pattern. In the String parsers a ParseException (and, for both Timestamp
 * parsers, any exception) becomes UnexpectedInputedConvertException carrying the input text, while
 * other failures inside a try block are rethrown as ProductUnexpectedException.
 */
package jp.co.eldeto.product.eb.util.converter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

import jp.co.eldeto.product.eb.ProductUnexpectedException;

/**
 * Holds only static methods and no fields; since no constructor is declared, Java supplies a
 * public no-argument one.
 */
public class SimpleDataTypeConverter {

    /**
     * Passes a null pattern, so the accepted text format is whatever
     * DataTypeConverterUtil.toNumber applies when no pattern is given.
     */
    public static Byte convertStringToByte(String inputValue) throws UnexpectedInputedConvertException, ProductUnexpectedException {
        return convertStringToByte(inputValue, null);
    }


    /**
     * Parses with toNumber, then narrows with Number.byteValue, which for the JDK number types
     * keeps only the low eight bits of the integer part: a parsed 300 yields 44, not an error. A
     * null result from toNumber is returned as null.
     */
    public static Byte convertStringToByte(String inputValue, String pattern) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
        	Number parsValue = DataTypeConverterUtil.toNumber(inputValue, pattern);
            return (parsValue == null)? null : parsValue.byteValue();
        } catch (ParseException e) {
            throw new UnexpectedInputedConvertException(inputValue, e);
        } catch (Exception e) {
        	// Any other exception, including runtime ones raised inside toNumber, is wrapped
        	// without the input text.
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Short convertStringToShort(String inputValue) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	return convertStringToShort(inputValue, null);
    }


    /**
     * Same flow as the byte parser; shortValue keeps the low 16 bits for integer types, so a
     * parsed 70000 yields 4464 (70000 - 65536).
     */
    public static Short convertStringToShort(String inputValue, String pattern) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
        	Number parsValue = DataTypeConverterUtil.toNumber(inputValue, pattern);
            return (parsValue == null)? null : parsValue.shortValue();
        } catch (ParseException e) {
            throw new UnexpectedInputedConvertException(inputValue, e);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Integer convertStringToInt(String inputValue) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	return convertStringToInt(inputValue, null);
    }


    /**
     * intValue drops any fraction, so a parsed 12.9 yields 12. Out-of-range values wrap for a Long
     * result (4294967297 gives 1) but clamp to 2147483647 for a Double result, so the outcome
     * depends on the type toNumber returns.
     */
    public static Integer convertStringToInt(String inputValue, String pattern) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
        	Number parsValue = DataTypeConverterUtil.toNumber(inputValue, pattern);
        	return (parsValue == null)? null : parsValue.intValue();
        } catch (ParseException e) {
            throw new UnexpectedInputedConvertException(inputValue, e);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Long convertStringToLong(String inputValue) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	return convertStringToLong(inputValue, null);
    }


    /**
     * longValue truncates a fractional result toward zero, so a parsed -7.8 yields -7.
     */
    public static Long convertStringToLong(String inputValue, String pattern) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
        	Number parsValue = DataTypeConverterUtil.toNumber(inputValue, pattern);
        	return (parsValue == null)? null : parsValue.longValue();
        } catch (ParseException e) {
            throw new UnexpectedInputedConvertException(inputValue, e);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Float convertStringToFloat(String inputValue) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	return convertStringToFloat(inputValue, null);
    }


    /**
     * floatValue rounds to float's 24-bit significand: a parsed 16777217 becomes 16777216.0.
     */
    public static Float convertStringToFloat(String inputValue, String pattern) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
        	Number parsValue = DataTypeConverterUtil.toNumber(inputValue, pattern);
        	return (parsValue == null)? null : parsValue.floatValue();
        } catch (ParseException e) {
            throw new UnexpectedInputedConvertException(inputValue, e);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Double convertStringToDouble(String inputValue) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	return convertStringToDouble(inputValue, null);
    }


    /**
     * Whole numbers with magnitude up to 2^53 (9007199254740992) convert exactly; larger ones may
     * round to the nearest double.
     */
    public static Double convertStringToDouble(String inputValue, String pattern) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
        	Number parsValue = DataTypeConverterUtil.toNumber(inputValue, pattern);
        	return (parsValue == null)? null : parsValue.doubleValue();
        } catch (ParseException e) {
            throw new UnexpectedInputedConvertException(inputValue, e);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static BigInteger convertStringToBigInteger(String inputValue) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	return convertStringToBigInteger(inputValue, null);
    }


    public static BigInteger convertStringToBigInteger(String inputValue, String pattern) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
        	Number parsValue = DataTypeConverterUtil.toNumber(inputValue, pattern);
        	// The parsed Number goes to DataTypeConverterUtil.toBigInteger instead of a primitive
        	// accessor, so it is not forced through a long here; how a fraction is treated is
        	// decided by that method.
        	return (parsValue == null)? null : DataTypeConverterUtil.toBigInteger(parsValue);
        } catch (ParseException e) {
            throw new UnexpectedInputedConvertException(inputValue, e);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static BigDecimal convertStringToBigDecimal(String inputValue) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	return convertStringToBigDecimal(inputValue, null);
    }


    public static BigDecimal convertStringToBigDecimal(String inputValue, String pattern) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
        	Number parsValue = DataTypeConverterUtil.toNumber(inputValue, pattern);
        	// Builds the BigDecimal from the Number's text form: for a Double 0.1 that gives
        	// exactly 0.1, whereas new BigDecimal(double) would give
        	// 0.1000000000000000055511151231257827021181583404541015625. The string constructor
        	// also accepts exponent forms such as 1.0E10 that Double.toString can produce.
        	return (parsValue == null)? null : new BigDecimal(parsValue.toString());
        } catch (ParseException e) {
            throw new UnexpectedInputedConvertException(inputValue, e);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Date convertStringToDate(String inputValue) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	return convertStringToDate(inputValue, null);
    }


    /**
     * Unlike the numeric parsers there is no narrowing step; the Date from toDate, null included,
     * is returned unchanged.
     */
    public static Date convertStringToDate(String inputValue, String pattern) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
        	return DataTypeConverterUtil.toDate(inputValue, pattern);
        } catch (ParseException e) {
            throw new UnexpectedInputedConvertException(inputValue, e);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    /**
     * This overload does not call the pattern overload; it gives the raw text to toTimestamp and
     * wraps every exception, not only ParseException, as UnexpectedInputedConvertException with
     * the input.
     */
    public static Timestamp convertStringToTimestamp(String inputValue) throws UnexpectedInputedConvertException {
    	if (inputValue == null) return null;

        try {
        	return DataTypeConverterUtil.toTimestamp(inputValue);
        } catch (Exception e) {
        	throw new UnexpectedInputedConvertException(inputValue, e);
        }
    }


    /**
     * Two steps: toDate parses with the pattern, then toTimestamp converts that Date; a null Date
     * returns null. Both steps share one catch, so a failure in either is reported as
     * UnexpectedInputedConvertException carrying the original text.
     */
    public static Timestamp convertStringToTimestamp(String inputValue, String pattern) throws UnexpectedInputedConvertException, ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
        	Date parsValue = DataTypeConverterUtil.toDate(inputValue, pattern);
        	return (parsValue == null)? null : DataTypeConverterUtil.toTimestamp(parsValue);
        } catch (Exception e) {
        	throw new UnexpectedInputedConvertException(inputValue, e);
        }
    }


    /**
     * There is no try block, so whatever toBoolean throws reaches the caller unwrapped, and which
     * strings count as true is decided entirely by that method.
     */
    public static Boolean convertStringToBoolean(String inputValue) {
    	if (inputValue == null) return null;

		return DataTypeConverterUtil.toBoolean(inputValue);
    }


    /**
     * Decoding rules and error behaviour come entirely from toByteArray; nothing here wraps its
     * exceptions.
     */
    public static byte[] convertStringToHexBinary(String inputValue) {
    	if (inputValue == null) return null;

        return DataTypeConverterUtil.toByteArray(inputValue);
    }




    /**
     * The toString overload is chosen at compile time from the argument's static type, Byte here;
     * the same holds for the other formatting methods below.
     */
    public static String convertByteToString(Byte inputValue) {
    	if (inputValue == null) return null;

        return DataTypeConverterUtil.toString(inputValue);
    }


    public static String convertByteToString(Byte inputValue, String pattern) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue, pattern);
    }


    /**
     * Byte.valueOf unboxes and re-boxes the input; widening byte to short is exact for every value
     * from -128 to 127.
     */
    public static Short convertByteToShort(Byte inputValue) {
    	if (inputValue == null) return null;

    	return Byte.valueOf(inputValue).shortValue();
    }


    public static Integer convertByteToInt(Byte inputValue) {
    	if (inputValue == null) return null;

    	return Byte.valueOf(inputValue).intValue();
    }


    public static Long convertByteToLong(Byte inputValue) {
    	if (inputValue == null) return null;

    	return Byte.valueOf(inputValue).longValue();
    }


    public static Float convertByteToFloat(Byte inputValue) {
    	if (inputValue == null) return null;

    	// Exact, since every byte value fits in float's 24-bit significand.
    	return Byte.valueOf(inputValue).floatValue();
    }


    public static Double convertByteToDouble(Byte inputValue) {
    	if (inputValue == null) return null;

    	return Byte.valueOf(inputValue).doubleValue();
    }


    public static BigInteger convertByteToBigInteger(Byte inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toBigInteger(inputValue);
    }


    public static BigDecimal convertByteToBigDecimal(Byte inputValue) {
    	if (inputValue == null) return null;

    	// BigDecimal has no byte constructor, so the Byte unboxes and widens to int and
    	// BigDecimal(int) is used, giving scale 0: (byte) -5 becomes -5.
    	return new BigDecimal(inputValue);
    }




    public static String convertShortToString(Short inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue);
    }


    public static String convertShortToString(Short inputValue, String pattern) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue, pattern);
    }


    /**
     * Narrowing keeps only the low eight bits: 200 becomes -56 and 256 becomes 0.
     */
    public static Byte convertShortToByte(Short inputValue) {
    	if (inputValue == null) return null;

    	return Short.valueOf(inputValue).byteValue();
    }


    public static Integer convertShortToInt(Short inputValue) {
    	if (inputValue == null) return null;

    	return Short.valueOf(inputValue).intValue();
    }


    public static Long convertShortToLong(Short inputValue) {
    	if (inputValue == null) return null;

    	return Short.valueOf(inputValue).longValue();
    }


    public static Float convertShortToFloat(Short inputValue) {
    	if (inputValue == null) return null;

    	// Exact, as every short fits in a float's significand.
    	return Short.valueOf(inputValue).floatValue();
    }


    public static Double convertShortToDouble(Short inputValue) {
    	if (inputValue == null) return null;

    	return Short.valueOf(inputValue).doubleValue();
    }


    public static BigInteger convertShortToBigInteger(Short inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toBigInteger(inputValue);
    }


    public static BigDecimal convertShortToBigDecimal(Short inputValue) {
    	if (inputValue == null) return null;

    	// Resolves to BigDecimal(int) after unboxing and widening, so the result has scale 0.
    	return new BigDecimal(inputValue);
    }




    public static String convertIntToString(Integer inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue);
    }


    public static String convertIntToString(Integer inputValue, String pattern) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue, pattern);
    }


    /**
     * Narrowing keeps the low eight bits: 300 becomes 44 and -129 becomes 127.
     */
    public static Byte convertIntToByte(Integer inputValue) {
    	if (inputValue == null) return null;

    	return Integer.valueOf(inputValue).byteValue();
    }


    /**
     * Keeps the low 16 bits: 70000 becomes 4464 and 32768 becomes -32768.
     */
    public static Short convertIntToShort(Integer inputValue) {
    	if (inputValue == null) return null;

    	return Integer.valueOf(inputValue).shortValue();
    }


    public static Long convertIntToLong(Integer inputValue) {
    	if (inputValue == null) return null;

    	return Integer.valueOf(inputValue).longValue();
    }


    public static Float convertIntToFloat(Integer inputValue) {
    	if (inputValue == null) return null;

    	// Ints above 2^24 may round: 16777217 becomes 16777216.0.
    	return Integer.valueOf(inputValue).floatValue();
    }


    public static Double convertIntToDouble(Integer inputValue) {
    	if (inputValue == null) return null;

    	return Integer.valueOf(inputValue).doubleValue();
    }


    public static BigInteger convertIntToBigInteger(Integer inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toBigInteger(inputValue);
    }


    public static BigDecimal convertIntToBigDecimal(Integer inputValue) {
    	if (inputValue == null) return null;

    	// Uses BigDecimal(int), so the value is exact with scale 0.
    	return new BigDecimal(inputValue);
    }




    public static String convertLongToString(Long inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue);
    }


    public static String convertLongToString(Long inputValue, String pattern) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue, pattern);
    }


    /**
     * Keeps the low eight bits, as in the int version.
     */
    public static Byte convertLongToByte(Long inputValue) {
    	if (inputValue == null) return null;

    	return Long.valueOf(inputValue).byteValue();
    }


    public static Short convertLongToShort(Long inputValue) {
    	if (inputValue == null) return null;

    	return Long.valueOf(inputValue).shortValue();
    }


    public static Integer convertLongToInt(Long inputValue) {
    	if (inputValue == null) return null;

    	// Keeps the low 32 bits: 4294967297L (2^32 + 1) becomes 1.
    	return Long.valueOf(inputValue).intValue();
    }


    public static Float convertLongToFloat(Long inputValue) {
    	if (inputValue == null) return null;

    	return Long.valueOf(inputValue).floatValue();
    }


    public static Double convertLongToDouble(Long inputValue) {
    	if (inputValue == null) return null;

    	// Exact only up to magnitude 2^53; 9007199254740993L becomes 9007199254740992.0.
    	return Long.valueOf(inputValue).doubleValue();
    }


    public static BigInteger convertLongToBigInteger(Long inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toBigInteger(inputValue);
    }


    public static BigDecimal convertLongToBigDecimal(Long inputValue) {
    	if (inputValue == null) return null;

    	// Unlike the Byte, Short and Integer versions, this goes through
    	// DataTypeConverterUtil.toBigDecimal instead of a BigDecimal constructor.
    	return DataTypeConverterUtil.toBigDecimal(inputValue);
    }


    public static Date convertLongToDate(Long inputValue) {
    	if (inputValue == null) return null;

    	// The value is passed as a primitive long to toDate; convertDateToLong, by contrast,
    	// returns Date.getTime(), milliseconds since 1970-01-01T00:00:00Z.
    	return DataTypeConverterUtil.toDate(inputValue.longValue());
    }


    public static Timestamp convertLongToTimestamp(Long inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toTimestamp(inputValue.longValue());
    }




    public static String convertFloatToString(Float inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue);
    }


    public static String convertFloatToString(Float inputValue, String pattern) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue, pattern);
    }


    public static Byte convertFloatToByte(Float inputValue) {
    	if (inputValue == null) return null;

    	// Float.byteValue narrows to int first and then to byte: 3.9f truncates toward zero to 3,
    	// 300.5f becomes 300 and then 44, and NaN gives 0.
    	return Float.valueOf(inputValue).byteValue();
    }


    public static Short convertFloatToShort(Float inputValue) {
    	if (inputValue == null) return null;

    	return Float.valueOf(inputValue).shortValue();
    }


    public static Integer convertFloatToInt(Float inputValue) {
    	if (inputValue == null) return null;

    	// NaN gives 0 and out-of-range values clamp, so 1e10f yields 2147483647.
    	return Float.valueOf(inputValue).intValue();
    }


    public static Long convertFloatToLong(Float inputValue) {
    	if (inputValue == null) return null;

    	// Clamps like the int version, at 9223372036854775807 for large values.
    	return Float.valueOf(inputValue).longValue();
    }


    public static Double convertFloatToDouble(Float inputValue) {
    	if (inputValue == null) return null;

    	// Widening is exact, but it exposes the float's binary value: 0.1f becomes
    	// 0.10000000149011612.
    	return Float.valueOf(inputValue).doubleValue();
    }


    public static BigInteger convertFloatToBigInteger(Float inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toBigInteger(Float.valueOf(inputValue));
    }


    public static BigDecimal convertFloatToBigDecimal(Float inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toBigDecimal(inputValue);
    }




    public static String convertDoubleToString(Double inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue);
    }


    public static String convertDoubleToString(Double inputValue, String pattern) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue, pattern);
    }


    public static Byte convertDoubleToByte(Double inputValue) {
    	if (inputValue == null) return null;

    	// Double.byteValue truncates to int, then keeps the low eight bits: -1.5 gives -1, and
    	// 1000.0 gives 1000 and then -24.
    	return Double.valueOf(inputValue).byteValue();
    }


    public static Short convertDoubleToShort(Double inputValue) {
    	if (inputValue == null) return null;

    	return Double.valueOf(inputValue).shortValue();
    }


    public static Integer convertDoubleToInt(Double inputValue) {
    	if (inputValue == null) return null;

    	// NaN gives 0 and out-of-range values clamp: 3e9 yields 2147483647.
    	return Double.valueOf(inputValue).intValue();
    }


    public static Long convertDoubleToLong(Double inputValue) {
    	if (inputValue == null) return null;

    	return Double.valueOf(inputValue).longValue();
    }


    public static Float convertDoubleToFloat(Double inputValue) {
    	if (inputValue == null) return null;

    	// Rounds to the nearest float, overflowing to Infinity (1e40) or underflowing to 0.0
    	// (1e-50) without an exception.
    	return Double.valueOf(inputValue).floatValue();
    }


    public static BigInteger convertDoubleToBigInteger(Double inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toBigInteger(inputValue);
    }


    public static BigDecimal convertDoubleToBigDecimal(Double inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toBigDecimal(inputValue);
    }




    /**
     * Unlike the pattern overload there is no try block, so exceptions from toString pass through
     * unwrapped.
     */
    public static String convertBigIntegerToString(BigInteger inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue);
    }


    /**
     * Any failure in pattern formatting, for example from the pattern itself, is rethrown as
     * ProductUnexpectedException.
     */
    public static String convertBigIntegerToString(BigInteger inputValue, String pattern) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		return DataTypeConverterUtil.toString(inputValue, pattern);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Byte convertBigIntegerToByte(BigInteger inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		// BigInteger.byteValue keeps the low eight bits of the two's-complement value: 257
    		// becomes 1.
    		return inputValue.byteValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Short convertBigIntegerToShort(BigInteger inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		return inputValue.shortValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Integer convertBigIntegerToInt(BigInteger inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		// Keeps the low 32 bits: 2^32 + 5 becomes 5.
    		return inputValue.intValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Long convertBigIntegerToLong(BigInteger inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		return inputValue.longValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Float convertBigIntegerToFloat(BigInteger inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		// Values beyond float's range yield Infinity rather than an exception; others may
    		// round.
    		return inputValue.floatValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Double convertBigIntegerToDouble(BigInteger inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		return inputValue.doubleValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static BigDecimal convertBigIntegerToBigDecimal(BigInteger inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		// BigDecimal(BigInteger) keeps every digit with scale 0.
    		return new BigDecimal(inputValue);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }




    public static String convertBigDecimalToString(BigDecimal inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue);
    }


    public static String convertBigDecimalToString(BigDecimal inputValue, String pattern) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		return DataTypeConverterUtil.toString(inputValue, pattern);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Byte convertBigDecimalToByte(BigDecimal inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		// byteValue is Number's default, a cast of intValue: the fraction is dropped, then the
    		// low eight bits kept, so 300.7 becomes 300 and then 44.
    		return inputValue.byteValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Short convertBigDecimalToShort(BigDecimal inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		return inputValue.shortValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Integer convertBigDecimalToInt(BigDecimal inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		// Drops the fraction, then keeps the low 32 bits: 12.9 gives 12 and -12.9 gives -12.
    		return inputValue.intValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Long convertBigDecimalToLong(BigDecimal inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		return inputValue.longValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Float convertBigDecimalToFloat(BigDecimal inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		// May round, and gives Infinity for magnitudes beyond float's range.
    		return inputValue.floatValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Double convertBigDecimalToDouble(BigDecimal inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		return inputValue.doubleValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static BigInteger convertBigDecimalToBigInteger(BigDecimal inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		// How a fractional part is handled is decided by DataTypeConverterUtil.toBigInteger.
    		return DataTypeConverterUtil.toBigInteger(inputValue);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }




    public static String convertDateToString(Date inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	// No try block, so an exception from toString reaches the caller unwrapped, unlike the
    	// pattern overload below.
    	return DataTypeConverterUtil.toString(inputValue);
    }


    public static String convertDateToString(Date inputValue, String pattern) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		return DataTypeConverterUtil.toString(inputValue, pattern);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Timestamp convertDateToTimestamp(Date inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		// Any exception from toTimestamp is wrapped as ProductUnexpectedException.
    		return DataTypeConverterUtil.toTimestamp(inputValue);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Long convertDateToLong(Date inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	// getTime gives milliseconds since 1970-01-01T00:00:00Z, so a Date one second after that
    	// instant yields 1000.
    	return Long.valueOf(inputValue.getTime());
    }




    public static String convertTimestampToString(Timestamp inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue);
    }


    public static String convertTimestampToString(Timestamp inputValue, String pattern) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	try {
    		return DataTypeConverterUtil.toString(inputValue, pattern);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Date convertTimestampToDate(Timestamp inputValue) {
    	if (inputValue == null) return null;

    	// Not wrapped in a try block, so any exception from toDate reaches the caller as is.
    	return DataTypeConverterUtil.toDate(inputValue);
    }


    public static Long convertTimestampToLong(Timestamp inputValue) {
    	if (inputValue == null) return null;

    	// Converts through toDate and then reads getTime, so the result is the millisecond value
    	// of the Date the utility builds.
    	return Long.valueOf(DataTypeConverterUtil.toDate(inputValue).getTime());
    }




    public static String convertBooleanToString(Boolean inputValue) {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue);
    }




    /**
     * For the primitive accessors below, the behaviour comes from the runtime Number subclass: a
     * Double 2.7 gives intValue 2, while a Long 300 gives byteValue 44.
     */
    public static String convertNumberToString(Number inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	return DataTypeConverterUtil.toString(inputValue);
    }


    public static String convertNumberToString(Number inputValue, String pattern) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
    	return DataTypeConverterUtil.toString(inputValue, pattern);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Byte convertNumberToByte(Number inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
    	// Narrowing rules follow the runtime type, as described for the individual boxed types
    	// above.
    	return inputValue.byteValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Short convertNumberToShort(Number inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
    	return inputValue.shortValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Integer convertNumberToInt(Number inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
    	return inputValue.intValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Long convertNumberToLong(Number inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
    	return inputValue.longValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Float convertNumberToFloat(Number inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
    	return inputValue.floatValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Double convertNumberToDouble(Number inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
    	return inputValue.doubleValue();
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static BigInteger convertNumberToBigInteger(Number inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
    	return DataTypeConverterUtil.toBigInteger(inputValue);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static BigDecimal convertNumberToBigDecimal(Number inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
    	// The precision of the result is decided by DataTypeConverterUtil.toBigDecimal for the
    	// given runtime type.
    	return DataTypeConverterUtil.toBigDecimal(inputValue);
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Date convertNumberToDate(Number inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
            // longValue is taken first, so any fraction is dropped before toDate: a Double 1500.9
            // arrives as 1500.
            return DataTypeConverterUtil.toDate(inputValue.longValue());
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }


    public static Timestamp convertNumberToTimestamp(Number inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

        try {
            // Same truncation as the Date version: only the whole part of the number reaches
            // toTimestamp.
            return DataTypeConverterUtil.toTimestamp(inputValue.longValue());
        } catch (Exception e) {
        	throw new ProductUnexpectedException(e);
        }
    }




    public static String convertHexBinaryToString(byte[] inputValue) throws ProductUnexpectedException {
    	if (inputValue == null) return null;

    	// The text form of the bytes is chosen by DataTypeConverterUtil.toString; nothing here
    	// wraps its exceptions.
    	return DataTypeConverterUtil.toString(inputValue);
    }

}
