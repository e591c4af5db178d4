/*
 * Walks a database model schema by schema and records naming, sizing and type problems as errors
 * or warnings in a ValidationResult. The validate method is the single driver: it checks schema
 * names, then each schema's domains, then each table through validateTableContents, and finally
 * the key and index names pooled across the whole schema. The dialect set through setSQLDialect
 * supplies reserved words, data types, a display name and an IRestrictions object of limits. When
 * no dialect is set, the reserved-word, data-type and limit checks fall through without reporting,
 * and only the emptiness, uniqueness, zero-column and key-mapping checks still run.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DataType;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Database;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Domain;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.INamedObject;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Index;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.PrimaryKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Schema;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.UniqueKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.validation.IDatabaseModelValidator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.validation.ValidationResult;

/**
 * Perform comprehensive validation of a database model.
 */
public class DefaultDatabaseModelValidator
        implements IDatabaseModelValidator {

    // --------------------------------------- Constants

    public static final String RESOURCE_BUNDLE_BASE = "ValidationMessages";

    // --------------------------------------- Member Variables

    private DataType[] mDataTypes;
    /**
     * Limits taken from the dialect in setSQLDialect; when null, every count and name-length check
     * returns without reporting.
     */
    private IRestrictions mRestrictions;
    /**
     * Source of reserved words and supported data types; null until setSQLDialect runs, which
     * turns off the checks that depend on it.
     */
    private ISQLDialect mSQLDialect;
    /**
     * Inserted as {0} in "does not support type" messages; it keeps this default label until a
     * dialect supplies its own name.
     */
    private String mSQLDialectName = "Selected SQL Dialect";

    // --------------------------------------- Constructors

    public DefaultDatabaseModelValidator() {
    }

    /**
     * Delegates to setSQLDialect, so a null dialect fails here because its restrictions are read
     * at once.
     */
    public DefaultDatabaseModelValidator( ISQLDialect dialect ) {
        setSQLDialect( dialect );
    }

    // --------------------------------------- Methods

    /**
     * Override to support a differently-named Resource Bundle.
     */
    protected ResourceBundle createResourceBundle( Locale pLocale ) {
        // Whatever this returns is handed straight to the ValidationResult that validate creates;
        // the default hands it null.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public DataType[] getDataTypes() {
        return mDataTypes;
    }

    /**
     * {@inheritDoc}
     */
    public IRestrictions getRestrictions() {
        return mRestrictions;
    }

    public ISQLDialect getSQLDialect() {
        return mSQLDialect;
    }

    public String getSQLDialectName() {
        return mSQLDialectName;
    }

    /**
     * Exact, case-sensitive lookup. validateNameValid upper-cases the name first, so only
     * upper-case entries in the dialect's list can ever match. A missing dialect or a null word
     * list means no word is reserved.
     */
    private boolean isReservedWord( String word ) {
        if ( getSQLDialect() == null ) {
            return false;
        }
        String[] reservedWords = getSQLDialect().getReservedWords();
        if ( reservedWords == null ) {
            return false;
        }
        for ( int i = 0; i < reservedWords.length; i++ ) {
            if ( word.equals( reservedWords[i] ) ) {
                return true;
            }
        }
        return false;
    }

    protected boolean isValidName( String pName ) {
        return Identifier.isRegular( pName );
    }

    /**
     * Caches the dialect's restrictions, data types and name in one step, so the dialect must be
     * non-null. Calling it again replaces all four fields together.
     */
    public void setSQLDialect( ISQLDialect dialect ) {
        mSQLDialect = dialect;
        mRestrictions = dialect.getRestrictions();
        mDataTypes = dialect.getAvailableDataTypes();
        mSQLDialectName = dialect.getName();
    }

    /**
     * {@inheritDoc}
     */
    public ValidationResult validate( Database pDatabaseModel, Locale pLocale ) {
        // Both arguments are checked before any result object is built, so a null model or locale
        // yields no partial result.
        if ( pDatabaseModel == null ) {
            throw new NullPointerException( "Cannot validate a null database model" );
        }
        if ( pLocale == null ) {
            throw new NullPointerException( "Cannot validate a database model with a null Locale" );
        }
        // The bundle is created per call from the given locale, so one validator instance can
        // validate for several locales.
        ResourceBundle resBundle = createResourceBundle( pLocale );
        ValidationResult result = new ValidationResult( resBundle );

        validateDatabaseModelName( pDatabaseModel, result );

        Schema[] schemas = pDatabaseModel.getSchemas();

        // Schema names are compared across the whole model before each schema is examined on its
        // own.
        validateSchemaNamesUnique( schemas, pDatabaseModel, result );

        for ( int i = 0; i < schemas.length; i++ ) {

            validateSchemaName( schemas[i], result );

            Domain[] domains = schemas[i].getDomains();

            validateDomainNamesUnique( domains, schemas[i], result );
            validateDomainNamesNotEmpty( domains, schemas[i], result );

            // Domains are checked for both reserved-word names and dialect support of their
            // declared SQL type.
            for ( int j = 0; j < domains.length; j++ ) {
                validateDomainName( domains[j], result );
                validateDomainType( domains[j], result );
            }

            // These lists gather the unique keys, foreign keys and indexes of every table in the
            // current schema, because their names must be unique across the schema and not just
            // within one table.
            ArrayList uks = new ArrayList();
            ArrayList fks = new ArrayList();
            ArrayList ixs = new ArrayList();

            Table[] tables = schemas[i].getTables();

            validateTableNamesUnique( tables, schemas[i], result );
            validateTableNamesNotEmpty( tables, schemas[i], result );

            // validateTableContents runs the per-table checks (counts, names, types) before this
            // table's keys and indexes are added to the schema-wide lists.
            for ( int j = 0; j < tables.length; j++ ) {
                validateTableName( tables[j], result );
                validateTableContents( tables[j], result );

                uks.addAll( Arrays.asList( tables[j].getUniqueKeys() ) );
                fks.addAll( Arrays.asList( tables[j].getForeignKeys() ) );
                ixs.addAll( Arrays.asList( tables[j].getIndexes() ) );
            }

            // Note: these names all have to be unique per schema

            UniqueKey[] uniqueKeys = ( UniqueKey[] )uks.toArray( new UniqueKey[uks.size()] );

            // Two unique keys with the same name on different tables of one schema are reported
            // here as duplicates.
            validateUniqueKeyNamesUnique( uniqueKeys, schemas[i], result );

            ForeignKey[] foreignKeys = ( ForeignKey[] )fks.toArray( new ForeignKey[fks.size()] );

            validateForeignKeyNamesUnique( foreignKeys, schemas[i], result );

            // The data-type and column-count checks of foreign keys run per schema, after every
            // table has been visited.
            for ( int j = 0; j < foreignKeys.length; j++ ) {
                validateForeignKeyDatatypes( foreignKeys[j], schemas[i], result );
                validateForeignKeyToUniqueKeyMapping( foreignKeys[j], schemas[i], result );
            }

            Index[] indexes = ( Index[] )ixs.toArray( new Index[ixs.size()] );

            // An index named like an index on another table in the same schema is reported as a
            // duplicate.
            validateIndexNamesUnique( indexes, schemas[i], result );

        }

        return result;
    }

    /**
     * Validate the number of columns in a foreign key.
     */
    protected void validateColumnCount( ForeignKey pFK, ValidationResult pResult ) {
        // Zero columns is reported and ends the check, so the limit comparison below never runs
        // for an empty key.
        int columnCount = pFK.getForeignKeyColumns().length;
        if ( columnCount == 0 ) {
            pResult.addError( "No columns in foreign key {0}",
                    new String[]{pFK.getName()},
                    "Table {0}",
                    new String[]{pFK.getTable().getName()},
                    pFK );
            return;
        }
        // Without restrictions there is no maximum to compare against, so only the empty case is
        // reported.
        if ( getRestrictions() == null ) {
            return;
        }
        int maxColumnsInKey = getRestrictions().getMaxColumnsInForeignKey();
        // Strictly greater than the limit: with a maximum of 16, a key of 16 columns passes and
        // one of 17 fails.
        if ( columnCount > maxColumnsInKey ) {
            pResult.addError( "Too many columns ({0}) in foreign key {1} (max = {2})",
                    new Object[]{new Integer( columnCount ), pFK.getName(), new Integer( maxColumnsInKey )},
                    "Table {0}",
                    new String[]{pFK.getTable().getName()},
                    pFK );
        }
    }

    /**
     * Validate number of columns in an index.
     */
    protected void validateColumnCount( Index pIndex, ValidationResult pResult ) {
        int columnCount = pIndex.getIndexColumns().length;
        if ( columnCount == 0 ) {
            pResult.addError( "No columns in index {0}",
                    new String[]{pIndex.getName()},
                    "Table {0}",
                    new String[]{pIndex.getTable().getName()},
                    pIndex );
            return;
        }
        if ( getRestrictions() == null ) {
            return;
        }
        int maxColumnsInIndex = getRestrictions().getMaxColumnsInIndex();
        if ( columnCount > maxColumnsInIndex ) {
            pResult.addError( "Too many columns ({0}) in index {1} (max = {2})",
                    new Object[]{new Integer( columnCount ), pIndex.getName(), new Integer( maxColumnsInIndex )},
                    "Table {0}",
                    new String[]{pIndex.getTable().getName()},
                    pIndex );
        }
    }

    /**
     * Validate number of columns in a primary key.
     */
    protected void validateColumnCount( PrimaryKey pPK, ValidationResult pResult ) {
        // A primary key with no columns is only a warning, unlike empty unique keys, foreign keys
        // and indexes, which are errors.
        int columnCount = pPK.getColumns().length;
        if ( columnCount == 0 ) {
            pResult.addWarning( "Table {0} has no primary key columns",
                    new String[]{pPK.getTable().getName()},
                    "Table {0}",
                    new String[]{pPK.getTable().getName()},
                    pPK );
            return;
        }
        if ( getRestrictions() == null ) {
            return;
        }
        // The primary key's column count is measured against the unique-key column limit.
        int maxColumnsInKey = getRestrictions().getMaxColumnsInUniqueKey();
        if ( columnCount > maxColumnsInKey ) {
            pResult.addError( "Too many columns ({0}) in primary key of table {1} (max = {2})",
                    new Object[]{new Integer( columnCount ), pPK.getTable().getName(), new Integer( maxColumnsInKey )},
                    "Table {0}",
                    new String[]{pPK.getTable().getName()},
                    pPK );
        }
    }

    /**
     * Validate number of columns in a table.
     */
    protected void validateColumnCount( Table pTable, ValidationResult pResult ) {
        // getColumnCount is assumed to match getColumns, because the error below takes its source
        // from the columns array.
        if ( pTable.getColumnCount() == 0 ) {
            pResult.addError( "No columns in table {0}",
                    new String[]{pTable.getName()},
                    "Table {0}",
                    new String[]{pTable.getName()},
                    pTable );
            return;
        }
        if ( getRestrictions() == null ) {
            return;
        }
        if ( pTable.getColumnCount() > getRestrictions().getMaxColumnsInTable() ) {
            int maxColumns = getRestrictions().getMaxColumnsInTable();
            // The last column is given as the error source. With a limit of 3 and 5 columns, that
            // is the column at index 4, one of those past the limit.
            pResult.addError( "Too many columns ({0}) in table {1} (max = {2})",
                    new Object[]{new Integer( pTable.getColumnCount() ), pTable.getName(), new Integer( maxColumns )},
                    "Table {0}",
                    new String[]{pTable.getName()},
                    pTable.getColumns()[pTable.getColumnCount() - 1] );
        }
    }

    /**
     * Validate number of columns in a unique key.
     */
    protected void validateColumnCount( UniqueKey pUK, ValidationResult pResult ) {
        int columnCount = pUK.getColumns().length;
        if ( columnCount == 0 ) {
            pResult.addError( "No columns in unique key {0}",
                    new String[]{pUK.getName()},
                    "Table {0}",
                    new String[]{pUK.getTable().getName()},
                    pUK );
            return;
        }
        if ( getRestrictions() == null ) {
            return;
        }
        int maxColumnsInKey = getRestrictions().getMaxColumnsInUniqueKey();
        if ( columnCount > maxColumnsInKey ) {
            pResult.addError( "Too many columns ({0}) in unique key {1} (max = {2})",
                    new Object[]{new Integer( columnCount ), pUK.getName(), new Integer( maxColumnsInKey )},
                    "Table {0}",
                    new String[]{pUK.getTable().getName()},
                    pUK );
        }
    }

    /**
     * Validate the name of a column.
     */
    protected void validateColumnName( DBColumn pColumn, ValidationResult pResult ) {
        // A reserved-word name yields a warning and stops here, so that column's name length is
        // not also checked.
        if ( !validateNameValid( pColumn,
                "Invalid column name: {0} (reserved word)",
                "Table {0}", new String[]{pColumn.getTable().getName()},
                pResult ) ) {
            return;
        }

        if ( getRestrictions() != null ) {

            int maxNameLength = getRestrictions().getMaxColumnNameLength();
            validateNameLength( pColumn, maxNameLength,
                    "Column name {0} too long (max = {1} characters)",
                    "Table {0}", pColumn.getTable(), pResult );
        }
    }

    /**
     * Validates that all of the columns in the table do not have
     * empty names.
     */
    protected void validateColumnNamesNotEmpty( DBColumn[] pColumn, Table pTable, ValidationResult pResult ) {
        // Parameter {0} is the count of unnamed columns and {1} the table name, matching the
        // argument order used by validateNamesNotEmpty.
        validateNamesNotEmpty(
                pColumn,
                "Table {1} has {0} unnamed columns",
                "Table {0}", pTable,
                pResult );
    }

    /**
     * Validates that all of the columns in the table that have
     * a name, have a unique name.
     */
    protected void validateColumnNamesUnique( DBColumn[] pColumn, Table pTable, ValidationResult pResult ) {
        // The doubled quotes are MessageFormat escapes for a literal quote around the duplicated
        // name.
        validateNamesUnique(
                pColumn,
                "Duplicate column name ''{1}'' ({0} occurrences)",
                "Table {0}", pTable,
                pResult );
    }

    /**
     * Validate the data type of a column.
     */
    protected void validateColumnType( DBColumn pColumn, ValidationResult pResult ) {

        // Type support is checked only when a dialect is present; otherwise every column type is
        // accepted.
        if ( getSQLDialect() == null ) {
            return;
        }

        String dataType = pColumn.getDataTypeAsSQL();
        // The type list is read from the dialect on each call rather than from the cached
        // mDataTypes field.
        DataType[] dataTypes = getSQLDialect().getAvailableDataTypes();

        // Stops at the first dialect type with a variant matching the column's SQL text; only when
        // none matches is an error recorded.
        for ( int i = 0; i < dataTypes.length; i++ ) {
            DataType dt = dataTypes[i];
            if ( dt.findMatchingVariant( dataType ) != null ) {
                return;
            }
        }

        pResult.addError( "{0} does not support type {1} (column {2})",
                new Object[]{getSQLDialectName(), dataType, pColumn.getName()},
                "Table {0}",
                new String[]{pColumn.getTable().getName()},
                pColumn );
    }

    /**
     * Validate the name of the database model.
     */
    protected void validateDatabaseModelName( Database pDatabaseModel, ValidationResult pResult ) {
    }

    /**
     * Validate the name of a domain.
     */
    protected void validateDomainName( Domain pDomain, ValidationResult pResult ) {

        // Reserved-word domain names produce a warning and skip the length check, the same pattern
        // used for tables and columns.
        if ( !validateNameValid( pDomain,
                "Invalid domain name: {0} (reserved word)",
                "Schema {0}", new String[]{pDomain.getSchema().getName()},
                pResult ) ) {
            return;
        }

        if ( getRestrictions() != null ) {
            // Domain names are bounded by the restrictions' table-name length limit.
            int maxDomainNameLength = getRestrictions().getMaxTableNameLength();
            validateNameLength( pDomain, maxDomainNameLength,
                    "Domain name {0} too long (max = {1} characters)",
                    "Schema {0}", pDomain.getSchema(), pResult );
        }

    }

    /**
     * Validate that all domains have a non-empty name.
     */
    protected void validateDomainNamesNotEmpty( Domain[] pDomains, Schema pSchema, ValidationResult pResult ) {
        // {0} receives the count of unnamed domains and {1} the schema's name.
        validateNamesNotEmpty( pDomains, "Database model {1} has {0} unnamed domains",
                "Database Model {0}", pSchema, pResult );
    }

    /**
     * Validate that all domains have a unique name.
     */
    protected void validateDomainNamesUnique( Domain[] pDomains, Schema pSchema, ValidationResult pResult ) {
        validateNamesUnique( pDomains,
                "Duplicate domain name ''{1}'' ({0} occurrences)",
                "Database Model {0}", pSchema,
                pResult );
    }

    /**
     * Validate the domain type of a domain.
     */
    protected void validateDomainType( Domain pDomain, ValidationResult pResult ) {

        // Same matching rule as validateColumnType, applied to a domain's declared SQL type.
        if ( getSQLDialect() == null ) {
            return;
        }

        String domainType = pDomain.getDataTypeAsSQL();
        DataType[] dataTypes = getSQLDialect().getAvailableDataTypes();

        for ( int i = 0; i < dataTypes.length; i++ ) {
            DataType dt = dataTypes[i];
            if ( dt.findMatchingVariant( domainType ) != null ) {
                return;
            }
        }

        pResult.addError( "{0} does not support type {1} (domain {2})",
                new Object[]{getSQLDialectName(), domainType, pDomain.getName()},
                "Schema {0}",
                new String[]{pDomain.getSchema().getName()},
                pDomain );
    }

    /**
     * Validate the number of foreign keys in a table.
     */
    protected void validateForeignKeyCount( Table pTable, ValidationResult pResult ) {

        // A table is never checked against a limit when restrictions are absent.
        if ( getRestrictions() == null ) {
            return;
        }

        ForeignKey[] foreignKeys = pTable.getForeignKeys();
        int foreignKeyCount = foreignKeys.length;
        int maxForeignKeys = getRestrictions().getMaxForeignKeysInTable();

        // The error points at the last foreign key in the table's array, which is non-empty
        // whenever the count exceeds a non-negative maximum.
        if ( foreignKeyCount > maxForeignKeys ) {
            pResult.addError( "Too many foreign keys ({0}) in table {1} (max = {2})",
                    new Object[]{new Integer( foreignKeyCount ), pTable.getName(), new Integer( maxForeignKeys )},
                    "Table {0}",
                    new String[]{pTable.getName()},
                    foreignKeys[foreignKeys.length - 1] );
        }
    }

    /**
     * Check that the foreign key datatypes match their corresponding referenced
     * unique key datatypes.
     */
    private void validateForeignKeyDatatypes( ForeignKey pForeignKey, Schema pSchema, ValidationResult pResult ) {

        // This check consults the foreign key's own dialect, not the one held by this validator.
        if ( pForeignKey.getSQLDialect() == null ) {
            return;
        }

        ForeignKeyColumn[] columns = pForeignKey.getForeignKeyColumns();

        for ( int i = 0; i < columns.length; i++ ) {

            ForeignKeyColumn currCol = columns[i];

            // Identical SQL type text on both sides settles the column at once; only differing
            // text leads to the DataType comparison below.
            if ( currCol.getColumn().getDataTypeAsSQL().equals( currCol.getReferencedColumn().getDataTypeAsSQL() ) ) {
                // ok = no point in looking further
                continue;
            }
            DataType fkeyColDt = currCol.getColumn().getDataType();
            DataType pkeyColDt = currCol.getReferencedColumn().getDataType();
            // The referenced column's type as the dialect would migrate it for a foreign key
            // column, which may differ from the original type.
            DataType pKeyMigrateType = pForeignKey.getSQLDialect().migrateForeignKeyDataType( pkeyColDt );

                /* wrong if its (1) not the same datatype and (2) not the same datatype after the datatype is migrated for this platform
                */
            if ( !fkeyColDt.equals( pkeyColDt )
                    && !fkeyColDt.equals( pKeyMigrateType ) ) {
                // A mismatch is reported per column as a warning, and the error source is the
                // foreign key column itself. For example, INTEGER referencing a BIGINT column
                // warns unless the dialect migrates BIGINT to INTEGER.
                pResult.addWarning( "Foreign Key column {0} {1} and Unique Key column {2} {3} have different data types",
                        new Object[]{currCol.getColumn().getTable().getName() + "." + currCol.getColumn().getName(),
                                currCol.getColumn().getDataTypeAsSQL(),
                                currCol.getReferencedColumn().getTable().getName() + "." + currCol.getReferencedColumn().getName(),
                                currCol.getReferencedColumn().getDataTypeAsSQL()},
                        "Foreign Key {0}",
                        new String[]{pForeignKey.getName()},
                        currCol.getColumn() );
            }
        }
    }

    /**
     * Validate the name of a foreign key.
     */
    protected void validateForeignKeyName( ForeignKey pForeignKey, ValidationResult pResult ) {
        // As with the other key names, a reserved-word name is warned about and its length is then
        // not checked.
        if ( !validateNameValid( pForeignKey,
                "Invalid foreign key name: {0} (reserved word)",
                "Table {0}", new String[]{pForeignKey.getTable().getName()},
                pResult ) ) {
            return;
        }

        if ( getRestrictions() != null ) {
            int maxLength = getRestrictions().getMaxForeignKeyNameLength();
            validateNameLength( pForeignKey, maxLength,
                    "Foreign key name {0} too long (max = {1} characters)",
                    "Table {0}", pForeignKey.getTable(), pResult );
        }
    }

    /**
     * Validate that all the foreign keys in a table have a name.
     */
    protected void validateForeignKeyNamesNotEmpty( ForeignKey[] pFKs, Table pTable, ValidationResult pResult ) {
        // {0} counts the unnamed foreign keys and {1} is the owning table's name.
        validateNamesNotEmpty(
                pFKs,
                "Table {1} has {0} unnamed foreign keys",
                "Table {0}", pTable,
                pResult );
    }

    /**
     * Validate that all the foreign keys had unique name in the schema.
     */
    protected void validateForeignKeyNamesUnique( ForeignKey[] pFKs, Schema pSchema, ValidationResult pResult ) {
        // Receives the foreign keys of every table in the schema, so the duplicate count spans
        // tables.
        validateNamesUnique(
                pFKs,
                "Duplicate foreign keys name ''{1}'' in schema ({0} occurrences)",
                "Schema {0}", pSchema,
                pResult );
    }

    /**
     * Compares only column counts: a foreign key with 2 columns referencing a 3-column unique key
     * gets an error, while matching counts pass whichever columns are paired.
     */
    private void validateForeignKeyToUniqueKeyMapping( ForeignKey pForeignKey, Schema pSchema, ValidationResult pResult ) {
        ForeignKeyColumn[] columns = pForeignKey.getForeignKeyColumns();

        if ( columns.length != pForeignKey.getReferencedKey().getChildCount() ) {
            pResult.addError( "Foreign Key {0} does not reference all columns of Unique Key {1}",
                    new Object[]{pForeignKey.getName(), pForeignKey.getReferencedKey().getName()},
                    "Foreign Key {0}",
                    new String[]{pForeignKey.getName()},
                    pForeignKey );
        }
    }

    /**
     * Validate that the number of indexes in the table do not exceed
     * the maximum limit of the table.
     */
    protected void validateIndexCount( Table pTable, ValidationResult pResult ) {

        // Same pattern as the foreign-key and unique-key count checks: no restrictions, no report.
        if ( getRestrictions() == null ) {
            return;
        }

        Index[] indexes = pTable.getIndexes();
        int indexCount = indexes.length;
        int maxIndexes = getRestrictions().getMaxIndexesInTable();

        // The last index in the table's array is used as the error source.
        if ( indexCount > maxIndexes ) {
            pResult.addError( "Too many indexes ({0}) in table {1} (max = {2})",
                    new Object[]{new Integer( indexCount ), pTable.getName(), new Integer( maxIndexes )},
                    "Table {0}",
                    new String[]{pTable.getName()},
                    indexes[indexes.length - 1] );
        }
    }

    /**
     * Validate that the index has a valid name.
     */
    protected void validateIndexName( Index pIndex, ValidationResult pResult ) {
        // A reserved-word index name is warned about and its length is not checked.
        if ( !validateNameValid( pIndex,
                "Invalid index name: {0} (reserved word)",
                "Table {0}", new String[]{pIndex.getTable().getName()},
                pResult ) ) {
            return;
        }

        if ( getRestrictions() != null ) {

            int maxIndexNameLength = getRestrictions().getMaxIndexNameLength();
            validateNameLength( pIndex, maxIndexNameLength,
                    "Index name {0} too long (max = {1} characters)",
                    "Table {0}", pIndex.getTable(), pResult );
        }
    }

    /**
     * Validate that the indexes do not have empty names.
     */
    protected void validateIndexNamesNotEmpty( Index[] pIndexes, Table pTable, ValidationResult pResult ) {
        // {0} counts the unnamed indexes and {1} is the table's name.
        validateNamesNotEmpty(
                pIndexes,
                "Table {1} has {0} unnamed indexes",
                "Table {0}", pTable,
                pResult );
    }

    /**
     * Validate that all of the indexes in the table have a unique name in the
     * schema.
     */
    protected void validateIndexNamesUnique( Index[] pIndexes, Schema pSchema, ValidationResult pResult ) {
        // Receives the indexes of all tables in the schema, so the duplicate count spans tables.
        validateNamesUnique(
                pIndexes,
                "Duplicate index name ''{1}'' in schema ({0} occurrences)",
                "Schema {0}", pSchema,
                pResult );
    }

    /**
     * Reports a name longer than pMaxLength and returns false. The callers in this class ignore
     * the returned flag.
     */
    private boolean validateNameLength( INamedObject pNamedObject,
                                        int pMaxLength,
                                        String pKey,
                                        String pParentMessage,
                                        INamedObject pParent,
                                        ValidationResult pResult ) {
        // Measured in Java chars: a 31-character name fails against a limit of 30, while exactly
        // 30 passes.
        if ( pNamedObject.getName().length() > pMaxLength ) {
            // A null parent drops the context message and its parameters, leaving only the main
            // message.
            if ( pParent == null ) {
                pResult.addError(
                        pKey,
                        new Object[]{pNamedObject.getName(), new Integer( pMaxLength )},
                        null, null,
                        pNamedObject );
            }
            else {
                pResult.addError( pKey,
                        new Object[]{pNamedObject.getName(), new Integer( pMaxLength )},
                        pParentMessage,
                        new String[]{pParent.getName()},
                        pNamedObject );
            }
            return false;
        }
        return true;
    }

    /**
     * Collects every empty name into one error carrying the count, rather than one error per
     * object. pParent is dereferenced when reporting, so it must not be null once an empty name is
     * found.
     */
    private void validateNamesNotEmpty( INamedObject[] pNamedObjects,
                                        String pKey,
                                        String pParentMessage,
                                        INamedObject pParent,
                                        ValidationResult pResult ) {
        int errorCount = 0;
        Object currentSource = null;

        for ( int i = 0; i < pNamedObjects.length; i++ ) {
            // A null name would throw here; only the empty string counts as unnamed.
            if ( pNamedObjects[i].getName().length() == 0 ) {
                currentSource = pNamedObjects[i];
                errorCount++;
            }
        }

        if ( errorCount == 0 ) {
            // no errors
            return;
        }

        // The source is the last unnamed object seen. For names "A", "", "B", "" the error has
        // count 2 and points at the object at index 3.
        pResult.addError( pKey,
                new Object[]{new Integer( errorCount ), pParent.getName()},
                pParentMessage,
                new Object[]{pParent.getName()},
                currentSource );
    }

    /**
     * Tallies each name in a map, then records one error per name seen more than once. The error
     * carries the tally and points at that name's first occurrence.
     */
    private void validateNamesUnique( INamedObject[] pNamedObjects,
                                      String pKey,
                                      String pParentMessage,
                                      INamedObject pParent,
                                      ValidationResult pResult ) {
        // Keys are names and values are occurrence counts. Names "T", "U", "T" give {T=2, U=1}, so
        // one error is recorded with {0}=2 and {1}="T".
        Map occurrences = new HashMap();

        for ( int i = 0; i < pNamedObjects.length; i++ ) {
            Integer number = ( Integer )occurrences.get( pNamedObjects[i].getName() );
            if ( number == null ) {
                number = new Integer( 1 );
            }
            else {
                number = new Integer( number.intValue() + 1 );
            }
            // Empty names are counted like any other, so two unnamed objects also produce a
            // duplicate error for the empty name.
            occurrences.put( pNamedObjects[i].getName(), number );
        }

        // Errors come out in the map's iteration order, which need not follow the order of the
        // objects in the input array.
        Iterator namesIter = occurrences.keySet().iterator();

        while ( namesIter.hasNext() ) {
            String name = ( String )namesIter.next();
            Integer number = ( Integer )occurrences.get( name );
            // Names seen only once are skipped; every name in the map has a count of at least 1.
            if ( number == null || number.intValue() <= 1 ) {
                continue;
            }

            // Linear scan back through the array to find the first object carrying the duplicated
            // name, which becomes the error source.
            Object currentSource = null;
            for ( int i = 0; i < pNamedObjects.length; i++ ) {
                if ( name.equals( pNamedObjects[i].getName() ) ) {
                    currentSource = pNamedObjects[i];
                    break;
                }
            }

            pResult.addError( pKey,
                    new Object[]{number, name},
                    pParentMessage,
                    new Object[]{pParent.getName()},
                    currentSource );
        }
    }

    /**
     * Returns false and adds a warning, not an error, when the upper-cased name is a reserved
     * word. Callers use false to skip their length check.
     */
    private boolean validateNameValid( INamedObject pNamedObject, String pResKey, String pParentResKey, Object[] pParentParams, ValidationResult pResult ) {
        String name = pNamedObject.getName();
        // A null name would throw here, so named objects must return at least an empty string.
        if ( isReservedWord( name.toUpperCase() ) ) {
            pResult.addWarning( pResKey,
                    new String[]{name},
                    pParentResKey,
                    pParentParams,
                    pNamedObject );
            return false;
        }
        return true;
    }

    /**
     * Validate the name of the schema
     */
    protected void validateSchemaName( Schema pSchema, ValidationResult pResult ) {
        // With null restrictions the schema name is still checked; only an explicit "schemas
        // unsupported" skips it.
        if ( getRestrictions() != null && !getRestrictions().isSupportsSchemas() ) {
            // don't validate this, since its not supported
            return;
        }

        if ( !validateNameValid( pSchema,
                "Invalid schema name: {0} (reserved word)",
                "Database Model {0}", new String[]{pSchema.getDatabase().getName()},
                pResult ) ) {
            return;
        }

        // Reached only for non-reserved names, so one schema never receives both warnings.
        if ( getRestrictions() != null ) {

            int maxNameLength = getRestrictions().getMaxSchemaNameLength();
            validateNameLength( pSchema, maxNameLength,
                    "Schema name {0} too long (max = {1} characters)",
                    "Database model {0}", pSchema.getDatabase(), pResult );
        }
    }

    /**
     * Validate that all the schemas have a name.
     */
    protected void validateSchemaNamesNotEmpty( Schema[] pSchemas, Database pDatabase, ValidationResult pResult ) {
        // {0} counts the unnamed schemas and {1} is the database model's name.
        validateNamesNotEmpty( pSchemas, "Database model {1} has {0} unnamed schemas", "Database Model {0}", pDatabase,
                pResult );
    }

    /**
     * Validate that all the schemas have unique names in the database model.
     */
    protected void validateSchemaNamesUnique( Schema[] pSchemas, Database pDatabase, ValidationResult pResult ) {
        // Called from validate before the per-schema loop, with the model itself as the parent
        // named in the message.
        validateNamesUnique( pSchemas, "Duplicate schema name ''{1}'' ({0} occurrences)", "Database Model {0}", pDatabase, pResult );
    }

    /**
     * Runs the checks for one table in a fixed sequence: columns first, then unique keys, foreign
     * keys and indexes. Each group is checked for its count against the limit, for empty names,
     * and then one by one for name and column count.
     */
    private void validateTableContents( Table pTable, ValidationResult pResult ) {
        validateColumnCount( pTable, pResult );
        // The primary key is passed in directly, so getPrimaryKey must return a non-null object.
        validateColumnCount( pTable.getPrimaryKey(), pResult );

        // Column names are checked for uniqueness only within this table, unlike key and index
        // names, which are pooled per schema in validate.
        DBColumn[] columns = pTable.getColumns();
        validateColumnNamesUnique( columns, pTable, pResult );
        validateColumnNamesNotEmpty( columns, pTable, pResult );
        for ( int i = 0; i < columns.length; i++ ) {
            validateColumnName( columns[i], pResult );
            validateColumnType( columns[i], pResult );
        }

        // Unique-key names are checked for emptiness here per table, while their uniqueness is
        // checked per schema in validate.
        validateUniqueKeyCount( pTable, pResult );
        UniqueKey[] uks = pTable.getUniqueKeys();
        validateUniqueKeyNamesNotEmpty( uks, pTable, pResult );
        for ( int i = 0; i < uks.length; i++ ) {
            validateUniqueKeyName( uks[i], pResult );
            validateColumnCount( uks[i], pResult );
        }

        // Same per-table pattern for foreign keys; data types and column mapping are checked later
        // in validate.
        validateForeignKeyCount( pTable, pResult );
        ForeignKey[] fks = pTable.getForeignKeys();
        validateForeignKeyNamesNotEmpty( fks, pTable, pResult );
        for ( int i = 0; i < fks.length; i++ ) {
            validateForeignKeyName( fks[i], pResult );
            validateColumnCount( fks[i], pResult );
        }

        // Indexes follow the same pattern: the count against the limit, empty names, then each
        // index's name and column count.
        validateIndexCount( pTable, pResult );
        Index[] indexes = pTable.getIndexes();
        validateIndexNamesNotEmpty( indexes, pTable, pResult );
        for ( int i = 0; i < indexes.length; i++ ) {
            validateIndexName( indexes[i], pResult );
            validateColumnCount( indexes[i], pResult );
        }
    }

    /**
     * Validate the name of a table.
     */
    protected void validateTableName( Table pTable, ValidationResult pResult ) {
        // The context for a table's messages is its schema's name.
        if ( !validateNameValid( pTable,
                "Invalid table name: {0} (reserved word)",
                "Schema {0}", new String[]{pTable.getSchema().getName()},
                pResult ) ) {
            return;
        }

        // Runs only for names that passed the reserved-word check.
        if ( getRestrictions() != null ) {
            int maxTableNameLength = getRestrictions().getMaxTableNameLength();
            validateNameLength( pTable, maxTableNameLength,
                    "Table name {0} too long (max = {1} characters)",
                    "Schema {0}", pTable.getSchema(), pResult );
        }

    }

    /**
     * Validate that all tables have a name.
     */
    protected void validateTableNamesNotEmpty( Table[] pTables, Schema pSchema, ValidationResult pResult ) {
        // {0} counts the unnamed tables and {1} is the schema's name.
        validateNamesNotEmpty( pTables, "Schema {1} has {0} unnamed tables", "Schema {0}", pSchema, pResult );
    }

    /**
     * Validate that all the tables in the schema have a unique name in the
     * schema.
     */
    protected void validateTableNamesUnique( Table[] pTables, Schema pSchema, ValidationResult pResult ) {
        // Table names are compared within a single schema, so equal names in different schemas
        // pass.
        validateNamesUnique( pTables, "Duplicate table name ''{1}'' ({0} occurrences)", "Schema {0}", pSchema, pResult );
    }

    /**
     * Validate the number of unique keys in a table.
     */
    protected void validateUniqueKeyCount( Table pTable, ValidationResult pResult ) {
        // No restrictions means no limit to compare against, so nothing is reported.
        if ( getRestrictions() == null ) {
            return;
        }

        UniqueKey[] uniqueKeys = pTable.getUniqueKeys();
        int uniqueKeyCount = uniqueKeys.length;
        int maxUniqueKeys = getRestrictions().getMaxUniqueKeysInTable();

        // Points the error at the last unique key in the table's array.
        if ( uniqueKeyCount > maxUniqueKeys ) {
            pResult.addError( "Too many unique keys ({0}) in table {1} (max = {2})",
                    new Object[]{new Integer( uniqueKeyCount ), pTable.getName(), new Integer( maxUniqueKeys )},
                    "Table {0}",
                    new String[]{pTable.getName()},
                    uniqueKeys[uniqueKeys.length - 1] );
        }
    }

    /**
     * Validate the name of a unique key.
     */
    protected void validateUniqueKeyName( UniqueKey pUniqueKey, ValidationResult pResult ) {
        // A reserved-word name is warned about and its length is then not checked.
        if ( !validateNameValid( pUniqueKey,
                "Invalid unique key name: {0} (reserved word)",
                "Table {0}", new String[]{pUniqueKey.getTable().getName()},
                pResult ) ) {
            return;
        }

        if ( getRestrictions() != null ) {
            int maxNameLength = getRestrictions().getMaxUniqueKeyNameLength();
            validateNameLength( pUniqueKey, maxNameLength,
                    "Unique key name {0} too long (max = {1} characters)",
                    "Table {0}", pUniqueKey.getTable(), pResult );
        }
    }

    /**
     * Validate that all the unique keys in a table have a name.
     */
    protected void validateUniqueKeyNamesNotEmpty( UniqueKey[] pUKs, Table pTable, ValidationResult pResult ) {
        // {0} counts the unnamed unique keys and {1} is the table's name.
        validateNamesNotEmpty(
                pUKs,
                "Table {1} has {0} unnamed unique keys",
                "Table {0}", pTable,
                pResult );
    }

    /**
     * Validate that all the unique keys had unique name in the schema.
     */
    protected void validateUniqueKeyNamesUnique( UniqueKey[] pUKs, Schema pSchema, ValidationResult pResult ) {
        // Receives the unique keys of all tables in the schema, collected in validate.
        validateNamesUnique(
                pUKs,
                "Duplicate unique key name ''{1}'' in schema ({0} occurrences)",
                "Schema {0}", pSchema,
                pResult );
    }
}
