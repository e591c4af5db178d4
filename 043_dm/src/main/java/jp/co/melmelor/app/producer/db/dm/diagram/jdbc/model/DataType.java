package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.lang.reflect.Field;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A data type of an SQL dialect: its type name, the SQL pattern it is written in (with the
 * placeholders of its precision and scale, for example <code>DECIMAL(%p,%s)</code>), its JDBC type
 * and literal quotes, and the variants the same type may be written in.
 */
public class DataType implements Cloneable {

	/** A numeric placeholder of a pattern with the range of values it accepts. */
	public static class Parameter implements Cloneable {
		private final String mPlaceholder;
		private final long mMin;
		private final long mMax;

		public Parameter(String placeholder, long min, long max) {
			mPlaceholder = placeholder;
			mMin = min;
			mMax = max;
		}

		public String getPlaceholder() {
			return mPlaceholder;
		}

		public long getMin() {
			return mMin;
		}

		public long getMax() {
			return mMax;
		}

		public boolean accepts(long value) {
			return value >= mMin && value <= mMax;
		}
	}

	/** The precision (length) placeholder of a pattern. */
	public static class Precision extends Parameter {
		public Precision(String placeholder, long min, long max) {
			super(placeholder, min, max);
		}
	}

	/** The scale (decimal digits) placeholder of a pattern. */
	public static class Scale extends Parameter {
		public Scale(String placeholder, long min, long max) {
			super(placeholder, min, max);
		}
	}

	/**
	 * %n and %p are filled from the precision and %s from the scale.
	 */
	private static final Pattern PLACEHOLDER = Pattern.compile("%[nps]");

	private String mTypeName;
	private String mPattern;
	private int mJdbcType;
	private String mLiteralPrefix;
	private String mLiteralSuffix;
	private Precision mPrecision;
	private Scale mScale;
	private List<DataType> mVariants = new ArrayList<DataType>();

	public DataType(String typeName, String pattern, int jdbcType, String literalPrefix, String literalSuffix) {
		this(typeName, pattern, jdbcType, literalPrefix, literalSuffix, null, null);
	}

	public DataType(String typeName, String pattern, int jdbcType, String literalPrefix, String literalSuffix,
			Precision precision) {
		this(typeName, pattern, jdbcType, literalPrefix, literalSuffix, precision, null);
	}

	public DataType(String typeName, String pattern, int jdbcType, String literalPrefix, String literalSuffix,
			Precision precision, Scale scale) {
		mTypeName = typeName;
		mPattern = pattern;
		mJdbcType = jdbcType;
		mLiteralPrefix = literalPrefix;
		mLiteralSuffix = literalSuffix;
		mPrecision = precision;
		mScale = scale;
	}

	/** Adds a variant; returns this type. */
	public DataType addVariant(DataType variant) {
		mVariants.add(variant);
		return this;
	}

	/** Adds a variant written as <code>pattern</code>; returns this type. */
	public DataType addVariant(String pattern, Precision precision) {
		return addVariant(pattern, precision, null);
	}

	/** Adds a variant written as <code>pattern</code>; returns this type. */
	public DataType addVariant(String pattern, Precision precision, Scale scale) {
		mVariants.add(new DataType(mTypeName, pattern, mJdbcType, mLiteralPrefix, mLiteralSuffix, precision, scale));
		return this;
	}

	/**
	 * Writes this type as SQL, its placeholders replaced by the given size and decimal digits.
	 */
	public String asSQL(int columnSize, int decimalDigits) {
		Matcher m = PLACEHOLDER.matcher(mPattern);
		StringBuffer result = new StringBuffer();
		while (m.find()) {
			// Only %s takes decimalDigits; %n and %p take columnSize. For example, "FIXED(%p,%s)"
			// with 10 and 2 gives "FIXED(10,2)".
			String value = "%s".equals(m.group()) ? String.valueOf(decimalDigits) : String.valueOf(columnSize);
			m.appendReplacement(result, value);
		}
		m.appendTail(result);
		return result.toString();
	}

	/**
	 * Returns this type or the variant whose pattern the SQL text matches (numbers within their
	 * ranges; case and blanks around punctuation are ignored), or null.
	 */
	public DataType findMatchingVariant(String sql) {
		// A null text matches nothing.
		if (sql == null) {
			return null;
		}
		// The type itself is tried before its variants, and the variants are tried in the order
		// they were added. The first match wins.
		if (matches(sql)) {
			return this;
		}
		for (DataType variant : mVariants) {
			if (variant.matches(sql)) {
				return variant;
			}
		}
		return null;
	}

	/** Whether the SQL text is written in this type's pattern. */
	protected boolean matches(String sql) {
		// Each literal part of the pattern is escaped, and each placeholder becomes a signed
		// integer group.
		String text = sql.trim();
		StringBuilder regex = new StringBuilder();
		List<Parameter> params = new ArrayList<Parameter>();
		Matcher m = PLACEHOLDER.matcher(mPattern);
		int last = 0;
		while (m.find()) {
			regex.append(literal(mPattern.substring(last, m.start())));
			regex.append("(-?\\d+)");
			// A placeholder whose Precision or Scale is null takes any number.
			params.add("%s".equals(m.group()) ? (Parameter) mScale : (Parameter) mPrecision);
			last = m.end();
		}
		regex.append(literal(mPattern.substring(last)));
		Matcher t = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE).matcher(text);
		if (!t.matches()) {
			return false;
		}
		for (int i = 0; i < params.size(); i++) {
			Parameter p = params.get(i);
			// The numbers must also fall in their ranges. "fixed( 10 , 2 )" matches FIXED(%p,%s),
			// but "FIXED(40,2)" fails because 40 is over 38. Digits beyond the long range make
			// parseLong throw.
			if (p != null && !p.accepts(Long.parseLong(t.group(i + 1)))) {
				return false;
			}
		}
		return true;
	}

	private static String literal(String part) {
		StringBuilder result = new StringBuilder();
		for (char c : part.toCharArray()) {
			// A blank in the pattern may be missing or repeated in the text, so "CHAR(%n) BYTE"
			// also matches "CHAR(5)BYTE".
			if (Character.isWhitespace(c)) {
				result.append("\\s*");
			} else if ("(),".indexOf(c) >= 0) {
				// Blanks are allowed around parentheses and commas.
				result.append("\\s*").append(Pattern.quote(String.valueOf(c))).append("\\s*");
			} else {
				result.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return result.toString();
	}

	@Override
	public Object clone() {
		try {
			DataType result = (DataType) super.clone();
			// The clone gets its own variant list, so adding a variant to it leaves the original
			// unchanged. The variants and the Precision and Scale objects are shared.
			result.mVariants = new ArrayList<DataType>(mVariants);
			return result;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Returns the name of the constant of {@link Types} with this value, or null. */
	public static String getJdbcTypeName(int jdbcType) {
		// Reflection finds the int constant by value. The first field with that value wins, and
		// null means none.
		for (Field f : Types.class.getFields()) {
			try {
				if (f.getType() == int.class && f.getInt(null) == jdbcType) {
					return f.getName();
				}
			} catch (IllegalAccessException e) {
				// public constant
			}
		}
		return null;
	}

	public String getName() {
		return mTypeName;
	}

	/**
	 * Returns the same value as getName.
	 */
	public String getTypeName() {
		return mTypeName;
	}

	public String getPattern() {
		return mPattern;
	}

	public int getJdbcType() {
		return mJdbcType;
	}

	public String getLiteralPrefix() {
		return mLiteralPrefix;
	}

	public String getLiteralSuffix() {
		return mLiteralSuffix;
	}

	public Precision getPrecision() {
		return mPrecision;
	}

	public Scale getScale() {
		return mScale;
	}

	public DataType[] getVariants() {
		return mVariants.toArray(new DataType[mVariants.size()]);
	}

	public boolean isNumeric() {
		switch (mJdbcType) {
			case Types.BIGINT: case Types.DECIMAL: case Types.DOUBLE: case Types.FLOAT: case Types.INTEGER:
			case Types.NUMERIC: case Types.REAL: case Types.SMALLINT: case Types.TINYINT:
				return true;
			default:
				return false;
		}
	}

	public boolean isString() {
		switch (mJdbcType) {
			case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.CLOB:
			case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR: case Types.NCLOB:
				return true;
			default:
				return false;
		}
	}

	public boolean isDateTime() {
		return mJdbcType == Types.DATE || mJdbcType == Types.TIME || mJdbcType == Types.TIMESTAMP;
	}

	public boolean isBinary() {
		switch (mJdbcType) {
			case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
				return true;
			default:
				return false;
		}
	}

	@Override
	public String toString() {
		return mPattern;
	}
}
