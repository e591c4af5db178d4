package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

/**
 * Holds one dialect's limits and capability flags, all primitives, so a clone from clone() shares
 * no mutable state with the source and each copy can be changed on its own.
 */
public class Restrictions implements IRestrictions, Cloneable {
	/**
	 * &#9632;全ての型で共通
	 */
	private boolean mCaseSensitive = false;

	/**
	 * Int limits not given a value start at 0 by Java default, so a dialect that never calls a
	 * setter reports 0 for that limit. Callers must decide whether 0 means no limit or not
	 * allowed.
	 */
	private int mMaxColumnAliasNameLength;
	private int mMaxColumnNameLength;
	/**
	 * The explicit 0 here matches the default the other limits get implicitly.
	 */
	private int mMaxColumnsInGroupBy = 0;
	private int mMaxColumnsInOrderBy;
	private int mMaxColumnsInSelect;
	private int mMaxTablesInSelect;

	/**
	 * &#9632;テーブル用のRestrictions
	 */
	// Column
	private int mMaxColumnsInTable;
	// Index
	private int mMaxIndexesInTable;
	private int mMaxColumnsInIndex;
	private int mMaxIndexNameLength;
	// Primary Key
	private int mMaxColumnsInPrimaryKey;
	private int mMaxPrimaryKeyNameLength;
	// Unique Key
	private int mMaxUniqueKeysInTable;
	private int mMaxColumnsInUniqueKey;
	private int mMaxUniqueKeyNameLength;
	// Foreign Key
	private int mMaxForeignKeysInTable;
	private int mMaxColumnsInForeignKey;
	private int mMaxForeignKeyNameLength;
	// Check Constraint
	private int mMaxCheckConstraintNameLength;
	// Table
	private int mMaxTableNameLength;

	/**
	 * &#9632;Schema用のRestrictions
	 */
	private int mMaxSchemaNameLength;

	/**
	 * &#9632;View用のRestrictions
	 */
	private int mMaxViewNameLength;

	/**
	 * &#9632;Domain用のRestrictions
	 */
	private boolean mSupportsDomains = false;

	/**
	 * &#9632;Synonym用のRestrictions
	 */
	private boolean mSupportsSynonyms = false;
	/**
	 * Defaults to 0 like the other limits, even when synonyms are supported.
	 */
	private int mMaxSynonymNameLength;

	/************************************************************************************************************/

	// ------------------------------------------------------------------------
	// constructors
	// ------------------------------------------------------------------------
	/**
	 * create new instance of <code>Restrictions</code>.
	 */
	public Restrictions() {
	}

	// ------------------------------------------------------------------------
	// cloning
	// ------------------------------------------------------------------------
	@Override
	public Object clone() {
		try {
			// Object.clone copies every field shallowly. That is a full copy here because every
			// field is a primitive.
			return (Restrictions) super.clone();
		} catch (CloneNotSupportedException ex) {
			// Impossible
			throw new InternalError(ex.toString());
		}
	}

	// ------------------------------------------------------------------------
	// IRestrictions
	// ------------------------------------------------------------------------
	/**
	 * @return Returns the maxCheckConstraintNameLength.
	 */
	@Override
	public int getMaxCheckConstraintNameLength() {
		return mMaxCheckConstraintNameLength;
	}

	/**
	 * @return Returns the maxColumnAliasNameLength.
	 */
	@Override
	public int getMaxColumnAliasNameLength() {
		// This getter and the ones below return the stored value unchanged, with no range check,
		// so negative or zero values set by a dialect pass straight through.
		return mMaxColumnAliasNameLength;
	}

	/**
	 * @return Returns the maxColumnNameLength.
	 */
	@Override
	public int getMaxColumnNameLength() {
		return mMaxColumnNameLength;
	}

	/**
	 * @return Returns the maxColumnsInForeignKey.
	 */
	@Override
	public int getMaxColumnsInForeignKey() {
		return mMaxColumnsInForeignKey;
	}

	/**
	 * @return Returns the maxColumnsInGroupBy.
	 */
	@Override
	public int getMaxColumnsInGroupBy() {
		return mMaxColumnsInGroupBy;
	}

	/**
	 * @return Returns the maxColumnsInIndex.
	 */
	@Override
	public int getMaxColumnsInIndex() {
		return mMaxColumnsInIndex;
	}

	/**
	 * @return Returns the maxColumnsInOrderBy.
	 */
	@Override
	public int getMaxColumnsInOrderBy() {
		return mMaxColumnsInOrderBy;
	}

	/**
	 * @return Returns the maxColumnsInPrimaryKey.
	 */
	@Override
	public int getMaxColumnsInPrimaryKey() {
		return mMaxColumnsInPrimaryKey;
	}

	/**
	 * @return Returns the maxColumnsInSelect.
	 */
	@Override
	public int getMaxColumnsInSelect() {
		return mMaxColumnsInSelect;
	}

	/**
	 * @return Returns the maxColumnsInTable.
	 */
	@Override
	public int getMaxColumnsInTable() {
		return mMaxColumnsInTable;
	}

	/**
	 * @return Returns the maxColumnsInUniqueKey.
	 */
	@Override
	public int getMaxColumnsInUniqueKey() {
		return mMaxColumnsInUniqueKey;
	}

	/**
	 * @return Returns the maxForeignKeyNameLength.
	 */
	@Override
	public int getMaxForeignKeyNameLength() {
		return mMaxForeignKeyNameLength;
	}

	/**
	 * @return Returns the maxForeignKeysInTable.
	 */
	@Override
	public int getMaxForeignKeysInTable() {
		return mMaxForeignKeysInTable;
	}

	/**
	 * @return Returns the maxIndexesInTable.
	 */
	@Override
	public int getMaxIndexesInTable() {
		return mMaxIndexesInTable;
	}

	/**
	 * @return Returns the maxIndexNameLength.
	 */
	@Override
	public int getMaxIndexNameLength() {
		return mMaxIndexNameLength;
	}

	/**
	 * @return Returns the maxPrimaryKeyNameLength.
	 */
	@Override
	public int getMaxPrimaryKeyNameLength() {
		return mMaxPrimaryKeyNameLength;
	}

	/**
	 * @return Returns the maxSchemaNameLength.
	 */
	@Override
	public int getMaxSchemaNameLength() {
		return mMaxSchemaNameLength;
	}

	/**
	 * @return Returns the maxTableNameLength.
	 */
	@Override
	public int getMaxTableNameLength() {
		return mMaxTableNameLength;
	}

	/**
	 * @return Returns the maxTablesInSelect.
	 */
	@Override
	public int getMaxTablesInSelect() {
		return mMaxTablesInSelect;
	}

	/**
	 * @return Returns the maxUniqueKeyNameLength.
	 */
	@Override
	public int getMaxUniqueKeyNameLength() {
		return mMaxUniqueKeyNameLength;
	}

	/**
	 * @return Returns the maxUniqueKeysInTable.
	 */
	@Override
	public int getMaxUniqueKeysInTable() {
		return mMaxUniqueKeysInTable;
	}

	/**
	 * @return Returns the maxViewNameLength.
	 */
	@Override
	public int getMaxViewNameLength() {
		return mMaxViewNameLength;
	}

	/**
	 * @return Returns the caseSensitive.
	 */
	@Override
	public boolean isCaseSensitive() {
		return mCaseSensitive;
	}

	// ------------------------------------------------------------------------
	// setters
	// ------------------------------------------------------------------------
	/**
	 * @param caseSensitive The caseSensitive to set.
	 */
	public void setCaseSensitive(boolean caseSensitive) {
		// Setters accept any value, including negative, with no check against the other limits.
		mCaseSensitive = caseSensitive;
	}

	/**
	 * @param maxCheckConstraintNameLength The maxCheckConstraintNameLength to set.
	 */
	public void setMaxCheckConstraintNameLength(int maxCheckConstraintNameLength) {
		mMaxCheckConstraintNameLength = maxCheckConstraintNameLength;
	}

	/**
	 * @param maxColumnAliasNameLength The maxColumnAliasNameLength to set.
	 */
	public void setMaxColumnAliasNameLength(int maxColumnAliasNameLength) {
		mMaxColumnAliasNameLength = maxColumnAliasNameLength;
	}

	/**
	 * @param length The maxColumnNameLength to set.
	 */
	public void setMaxColumnNameLength(int length) {
		// Unlike the other setters, the parameter name here differs from the property name. The
		// stored field is still mMaxColumnNameLength.
		mMaxColumnNameLength  = length;
	}

	/**
	 * @param maxColumnsInForeignKey The maxColumnsInForeignKey to set.
	 */
	public void setMaxColumnsInForeignKey(int maxColumnsInForeignKey) {
		mMaxColumnsInForeignKey = maxColumnsInForeignKey;
	}

	/**
	 * @param maxColumnsInGroupBy The maxColumnsInGroupBy to set.
	 */
	public void setMaxColumnsInGroupBy(int maxColumnsInGroupBy) {
		mMaxColumnsInGroupBy = maxColumnsInGroupBy;
	}

	/**
	 * @param maxColumnsInIndex The maxColumnsInIndex to set.
	 */
	public void setMaxColumnsInIndex(int maxColumnsInIndex) {
		mMaxColumnsInIndex = maxColumnsInIndex;
	}

	/**
	 * @param maxColumnsInOrderBy The maxColumnsInOrderBy to set.
	 */
	public void setMaxColumnsInOrderBy(int maxColumnsInOrderBy) {
		mMaxColumnsInOrderBy = maxColumnsInOrderBy;
	}

	/**
	 * @param maxColumnsInPrimaryKey The maxColumnsInPrimaryKey to set.
	 */
	public void setMaxColumnsInPrimaryKey(int maxColumnsInPrimaryKey) {
		mMaxColumnsInPrimaryKey = maxColumnsInPrimaryKey;
	}

	/**
	 * @param maxColumnsInSelect The maxColumnsInSelect to set.
	 */
	public void setMaxColumnsInSelect(int maxColumnsInSelect) {
		mMaxColumnsInSelect = maxColumnsInSelect;
	}

	/**
	 * @param maxColumnsInTable The maxColumnsInTable to set.
	 */
	public void setMaxColumnsInTable(int maxColumnsInTable) {
		mMaxColumnsInTable = maxColumnsInTable;
	}

	/**
	 * @param maxColumnsInUniqueKey The maxColumnsInUniqueKey to set.
	 */
	public void setMaxColumnsInUniqueKey(int maxColumnsInUniqueKey) {
		mMaxColumnsInUniqueKey = maxColumnsInUniqueKey;
	}

	/**
	 * @param maxForeignKeyNameLength The maxForeignKeyNameLength to set.
	 */
	public void setMaxForeignKeyNameLength(int maxForeignKeyNameLength) {
		mMaxForeignKeyNameLength = maxForeignKeyNameLength;
	}

	/**
	 * @param maxForeignKeysInTable The maxForeignKeysInTable to set.
	 */
	public void setMaxForeignKeysInTable(int maxForeignKeysInTable) {
		mMaxForeignKeysInTable = maxForeignKeysInTable;
	}

	/**
	 * @param maxIndexesInTable The maxIndexesInTable to set.
	 */
	public void setMaxIndexesInTable(int maxIndexesInTable) {
		mMaxIndexesInTable = maxIndexesInTable;
	}

	/**
	 * @param maxIndexNameLength The maxIndexNameLength to set.
	 */
	public void setMaxIndexNameLength(int maxIndexNameLength) {
		mMaxIndexNameLength = maxIndexNameLength;
	}

	/**
	 * @param maxPrimaryKeyNameLength The maxPrimaryKeyNameLength to set.
	 */
	public void setMaxPrimaryKeyNameLength(int maxPrimaryKeyNameLength) {
		mMaxPrimaryKeyNameLength = maxPrimaryKeyNameLength;
	}

	/**
	 * @param maxSchemaNameLength The maxSchemaNameLength to set.
	 */
	public void setMaxSchemaNameLength(int maxSchemaNameLength) {
		mMaxSchemaNameLength = maxSchemaNameLength;
	}

	/**
	 * @param maxTableNameLength The maxTableNameLength to set.
	 */
	public void setMaxTableNameLength(int maxTableNameLength) {
		mMaxTableNameLength = maxTableNameLength;
	}

	/**
	 * @param maxTablesInSelect The maxTablesInSelect to set.
	 */
	public void setMaxTablesInSelect(int maxTablesInSelect) {
		mMaxTablesInSelect = maxTablesInSelect;
	}

	/**
	 * @param maxUniqueKeyNameLength The maxUniqueKeyNameLength to set.
	 */
	public void setMaxUniqueKeyNameLength(int maxUniqueKeyNameLength) {
		mMaxUniqueKeyNameLength = maxUniqueKeyNameLength;
	}

	/**
	 * @param maxUniqueKeysInTable The maxUniqueKeysInTable to set.
	 */
	public void setMaxUniqueKeysInTable(int maxUniqueKeysInTable) {
		mMaxUniqueKeysInTable = maxUniqueKeysInTable;
	}

	/**
	 * @param maxViewNameLength The maxViewNameLength to set.
	 */
	public void setMaxViewNameLength(int maxViewNameLength) {
		mMaxViewNameLength = maxViewNameLength;
	}

	// ------------------------------------------------------------------------
	// support
	// ------------------------------------------------------------------------
	/**
	 * CREATE文で自動採番を指定できるかどうか。
	 */
	private boolean mSupportsAutoIncrementInCreate = false;

	/**
	 * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.IRestrictions#isSupportsAutoIncrementInCreate()
	 */
	@Override
	public boolean isSupportsAutoIncrementInCreate() {
		// Defaults to false, so CREATE statements get no auto-increment unless the dialect enables
		// it.
		return mSupportsAutoIncrementInCreate;
	}

	/**
	 * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.IRestrictions#isSupportsDomains()
	 */
	@Override
	public boolean isSupportsDomains() {
		return mSupportsDomains;
	}

	/**
	 * スキーマをサポートするかどうか。
	 */
	private boolean mSupportsSchemas = true;

	/**
	 * @return Returns the supportsSchemas.
	 */
	@Override
	public boolean isSupportsSchemas() {
		// This flag alone defaults to true. A dialect without schemas must turn it off explicitly.
		return mSupportsSchemas;
	}

	/**
	 * Starts false. A dialect must call setSupportsSynonyms to turn it on.
	 */
	@Override
	public boolean isSupportsSynonyms() {
		return mSupportsSynonyms;
	}

	/**
	 * Read on its own, with no check against isSupportsSynonyms. The caller decides whether the
	 * length matters when synonyms are off.
	 */
	@Override
	public int getMaxSynonymNameLength() {
		return mMaxSynonymNameLength;
	}

	/**
	 * @param supportsAutoIncrementInCreate The supportsAutoIncrementInCreate to set.
	 */
	public void setSupportsAutoIncrementInCreate(boolean supportsAutoIncrementInCreate) {
		mSupportsAutoIncrementInCreate = supportsAutoIncrementInCreate;
	}

	/**
	 * @param supportsDomains set true if supports Domains
	 */
	public void setSupportsDomains(boolean supportsDomains) {
		mSupportsDomains = supportsDomains;
	}

	/**
	 * @param supportsSchemas The supportsSchemas to set.
	 */
	public void setSupportsSchemas(boolean supportsSchemas) {
		mSupportsSchemas = supportsSchemas;
	}

	/**
	 * The parameter is named supportsDomains, but it sets the synonym flag, not mSupportsDomains.
	 */
	public void setSupportsSynonyms(boolean supportsDomains) {
		mSupportsSynonyms = supportsDomains;
	}

	/**
	 * No length setter exists for domains, which have only a support flag.
	 */
	public void setMaxSynonymNameLength(int length) {
		mMaxSynonymNameLength = length;
	}
}
