package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

/**
 * Mutable settings object. Every field has a usable default after construction, so getters never
 * return null unless a subclass changes that.
 */
public class SQLGeneratorConfig implements ISQLGeneratorConfig {
	/**
	 * 名前のQouteを行うかどうかの設定。
	 */
	private boolean mAlwaysQuoteIdentifiers = false;

	/**
	 * 外部キーをテーブルにインライン化するかどうか
	 */
	private boolean mInlineForeignKey;

	/**
	 * 主キーをテーブルにインライン化するかどうか
	 */
	private boolean mInlinePrimaryKey;

	/**
	 * 一意キーをテーブルにインライン化するかどうか
	 */
	private boolean mInlineUniqueKey;

	/**
	 * Prepared Statementのパラメータの命名方法
	 */
	private ISQLParameterStrategy mParameterStrategy;

	/**
	 * ドメインをCreate文に含めるかどうか
	 */
	private boolean mUseDomainsInCreateTableIfSupported = false;

	/**
	 * テーブル名からCatalog,Schemaを除くかどうか。
	 */
	private boolean mUseUnqualifiedTableName = false;

	// ------------------------------------------------------------------------
	// constructors
	// ------------------------------------------------------------------------
	/**
	 * create new instance of <code>SQLGeneratorConfig</code>.
	 */
	public SQLGeneratorConfig() {
		// initialize default values
		mUseDomainsInCreateTableIfSupported = false;
		// JAVA_NAME is the default so that getParameterStrategy is non-null from the start.
		// setParameterStrategy keeps it non-null afterwards.
		mParameterStrategy = ISQLParameterStrategy.JAVA_NAME;

		// by default, foreign key, primary and unique key are inline
		mInlinePrimaryKey = true; 
		// All three key kinds default to inline in the table definition. Turning one off is done
		// through its setter.
		mInlineUniqueKey = true; 
		mInlineForeignKey = true; // by default, foreign keys are placed on table
	}

	// ------------------------------------------------------------------------
	// ISQLGeneratorConfig
	// ------------------------------------------------------------------------
	/**
	 * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLGeneratorConfig#getParameterStrategy()
	 */
	@Override
	public ISQLParameterStrategy getParameterStrategy() {
		return mParameterStrategy;
	}

	/**
	 * @return Returns the alwaysQuoteIdentifiers.
	 */
	@Override
	public boolean isAlwaysQuoteIdentifiers() {
		return mAlwaysQuoteIdentifiers;
	}

	/**
	 * This inline flag and the two below are plain booleans with no cross-checks, so any
	 * combination of inline and separate keys can be configured.
	 */
	@Override
	public boolean isInlineForeignKey() {
		return mInlineForeignKey;
	}

	@Override
	public boolean isInlinePrimaryKey() {
		return mInlinePrimaryKey;
	}

	@Override
	public boolean isInlineUniqueKey() {
		return mInlineUniqueKey;
	}

	/**
	 * The value is a request only. As the name says, it applies if the dialect supports domains,
	 * which this class does not check.
	 */
	@Override
	public boolean isUseDomainsInCreateTableIfSupported() {
		return mUseDomainsInCreateTableIfSupported;
	}

	/**
	 * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLGeneratorConfig#isUseUnqualifiedTableName()
	 */
	@Override
	public boolean isUseUnqualifiedTableName() {
		return mUseUnqualifiedTableName;
	}

	/**
	 * @param alwaysQuoteIdentifiers
	 *            The alwaysQuoteIdentifiers to set.
	 */
	public void setAlwaysQuoteIdentifiers(boolean alwaysQuoteIdentifiers) {
		mAlwaysQuoteIdentifiers = alwaysQuoteIdentifiers;
	}

	/**
	 * Setters for the inline flags accept any value and do not affect each other.
	 */
	public void setInlineForeignKey(boolean inlineForeignKey) {
		mInlineForeignKey = inlineForeignKey;
	}

	public void setInlinePrimaryKey(boolean inlinePrimaryKey) {
		mInlinePrimaryKey = inlinePrimaryKey;
	}

	public void setInlineUniqueKey(boolean inlineUniqueKey) {
		mInlineUniqueKey = inlineUniqueKey;
	}

	/**
	 * @param parameterStrategy
	 *            parameterStrategy to set.
	 */
	public void setParameterStrategy(ISQLParameterStrategy parameterStrategy) {
		// Null is rejected at once so that getParameterStrategy can never return null and callers
		// can use it without checking.
		if (parameterStrategy == null) {
			throw new NullPointerException("Cannot set parameter strategy to null.");
		}
		mParameterStrategy = parameterStrategy;
	}

	/**
	 * @param useDomainsInCreateTable use domain in create table, if database supports it
	 */
	public void setUseDomainsInCreateTableIfSupported(boolean useDomainsInCreateTable) {
		mUseDomainsInCreateTableIfSupported = useDomainsInCreateTable;
	}

	/**
	 * @param useUnqualifiedTableName The useUnqualifiedTablename to set.
	 */
	public void setUseUnqualifiedTableName(boolean useUnqualifiedTableName) {
		mUseUnqualifiedTableName = useUnqualifiedTableName;
	}
}
