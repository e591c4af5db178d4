package jp.co.melmelor.app.producer.db.dm.diagram.jdbc;

/**
 * One row of {@link java.sql.DatabaseMetaData#getTypeInfo()}: a data type as the database
 * describes it.
 */
public class TypeInfo {

	/**
	 * Case and form are kept exactly as passed in; nothing is trimmed or checked.
	 */
	private final String mName;
	private final String mTypeName;
	private final int mJdbcType;
	/**
	 * Held as a long, so a precision larger than an int's range still fits.
	 */
	private final long mPrecision;
	private final String mLiteralPrefix;
	private final String mLiteralSuffix;
	private final String mCreateParams;
	/**
	 * Boxed, unlike the other flags, so it can hold null; callers of getNullable must allow for
	 * that.
	 */
	private final Boolean mNullable;
	private final boolean mCaseSensitive;
	/**
	 * Kept as the raw short code given; this class does not interpret it.
	 */
	private final short mSearchable;
	private final boolean mUnsigned;
	private final boolean mFixedPrecisionScale;
	private final boolean mAutoIncrement;
	private final short mMinimumScale;
	private final short mMaximumScale;

	/**
	 * Stores every argument as given, with no checks. Null passes through for the String and
	 * Boolean fields.
	 */
	public TypeInfo(String name, String typeName, int jdbcType, long precision, String literalPrefix,
			String literalSuffix, String createParams, Boolean nullable, boolean caseSensitive, short searchable,
			boolean unsigned, boolean fixedPrecisionScale, boolean autoIncrement, short minimumScale,
			short maximumScale) {
		mName = name;
		mTypeName = typeName;
		mJdbcType = jdbcType;
		mPrecision = precision;
		mLiteralPrefix = literalPrefix;
		mLiteralSuffix = literalSuffix;
		mCreateParams = createParams;
		mNullable = nullable;
		mCaseSensitive = caseSensitive;
		mSearchable = searchable;
		mUnsigned = unsigned;
		mFixedPrecisionScale = fixedPrecisionScale;
		mAutoIncrement = autoIncrement;
		mMinimumScale = minimumScale;
		mMaximumScale = maximumScale;
	}

	public String getName() { return mName; }
	public String getTypeName() { return mTypeName; }
	public int getJdbcType() { return mJdbcType; }
	public long getPrecision() { return mPrecision; }
	public String getLiteralPrefix() { return mLiteralPrefix; }
	public String getLiteralSuffix() { return mLiteralSuffix; }
	public String getCreateParams() { return mCreateParams; }
	public Boolean getNullable() { return mNullable; }
	public boolean isCaseSensitive() { return mCaseSensitive; }
	public short getSearchable() { return mSearchable; }
	public boolean isUnsigned() { return mUnsigned; }
	public boolean isFixedPrecisionScale() { return mFixedPrecisionScale; }
	public boolean isAutoIncrement() { return mAutoIncrement; }
	public short getMinimumScale() { return mMinimumScale; }
	public short getMaximumScale() { return mMaximumScale; }
}
