package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.beans.PropertyChangeEvent;
import java.sql.Types;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.UnsupportedDataTypeException;

/**
 * A column of a table in the database model.
 *
 **/
public class DBColumn extends AbstractModelObject implements
		IColumnDescriptor {

	private static final long serialVersionUID = 1L;

	/**
	 * The default DataType for Column objects.
	 */
	public static final DataType DEFAULT_DATATYPE = new DataType("CHAR", "CHAR(%n)", Types.CHAR, "'", "'", new DataType.Precision("%n", 1L, 254L));

	/**
	 * The default length for this column. Default is '10'.
	 */
	public static final int DEFAULT_LENGTH = 10;

	/**
	 * The JavaBeans bound property 'autoIncrement', which is fired whenever this column 
	 * is set to be an auto incrementing column or no longer is set as such.
	 */
	public static final String PROP_AUTO_INCREMENT = "autoIncrement";

	/**
	 * The JavaBeans bound property 'columnSize', which is fired whenever this column
	 * has been assigned a new size
	 */
	public static final String PROP_COLUMN_SIZE = "columnSize";

	/**
	 * The JavaBeans bound property 'decimalDigits', which is fired whenever this column
	 * has been assigned a new decimal digit setting (i.e., the 'scale' for number fields)
	 */
	public static final String PROP_DECIMAL_DIGITS = "decimalDigits";

	/**
	 * The JavaBeans bound property 'defaultValue', which is fired whenever the default value
	 * for this column is changed.
	 */
	public static final String PROP_DEFAULT_VALUE = "defaultValue";

	/**
	 * The JavaBeans bound property 'domain', whenever the domain for this column is changed.
	 * This applies to both the addition and removal of the Domain reference.
	 */
	public static final String PROP_DOMAIN = "domain";

	/**
	 * The JavaBeans bound property 'domainBased', which is fired whenever this column
	 * becomes a column based off a domain or is no longer based off a domain.
	 */
	public static final String PROP_DOMAIN_BASED = "domainBased";

	/**
	 * The JavaBeans bound property 'mandatory', which is fired whenever this column is set to be 
	 * mandatory, or no longer be mandatory.
	 */
	public static final String PROP_MANDATORY = "mandatory";

	/**
	 * The JavaBeans bound property 'type', which is fired whenever the data type of this column is changed.
	 * The old and new DataType objects are fired as the property values.
	 */
	public static final String PROP_TYPE = "type";
	
	/**
	 * The data type for this column. 	 */
	private DataType mDataType;

	/**
	 * The original data type name of this column.
	 */
	private String mDataTypeOriginal;

	/**
	 * Boolean to indicate whether this column is mandatory.	 */
	private boolean mMandatory;

	/**
	 * The default value for this column.	 */
	private String mDefaultValue;

	/**
	 * The column size for this column.	 */
	private int mColumnSize;

	/**
	 * The number of decimal digits (scale) for this column.	 */
	private int mDecimalDigits;

	/**
	 * Flag to indicate whether this column is auto incrementing.	 */
	private boolean mAutoIncrement;

	/**
	 * The domain used by this column, or <code>null</code> if this column is not
	 * domain based.	 */
	private Domain mDomain;

	/**
	 * Flag that indicates whether this column is domain based.	 */
	private boolean mDomainBased;

	/**
	 * The Table containing this column.	 */
	private Table mTable = null;

	/**
	 * Creates a new Column object.
	 */
	public DBColumn() {
		super();
		// Every constructor starts from the shared DEFAULT_DATATYPE instance, with a size of 0
		// rather than DEFAULT_LENGTH. clone() gives each copy its own data type object.
		mDataType = DEFAULT_DATATYPE;
		mDataTypeOriginal = "";
		mMandatory = false;
		mDefaultValue = "";
		mColumnSize = 0;
		mDecimalDigits = 0;
		mAutoIncrement = false;
		mDomain = null;
		mDomainBased = false;
	}

	/**
	 * Creates a new Column object and initializes its name to the specified
	 * value.
	 * 
	 * @param name
	 *            The name for this column
	 */
	public DBColumn(String name) {
		super(name);
		mDataType = DEFAULT_DATATYPE;
		mDataTypeOriginal = "";
		mMandatory = false;
		mDefaultValue = "";
		mColumnSize = 0;
		mDecimalDigits = 0;
		mAutoIncrement = false;
		mDomain = null;
		mDomainBased = false;
	}

	/**
	 * Creates a new Column specification.
	 * 
	 * @param name
	 *            The name for this column
	 * @param label
	 *            The label assigned to this column
	 */
	public DBColumn(String name, String label) {
		super(name, label);
		mDataType = DEFAULT_DATATYPE;
		mDataTypeOriginal = "";
		mMandatory = false;
		mDefaultValue = "";
		mColumnSize = 0;
		mDecimalDigits = 0;
		mAutoIncrement = false;
		mDomain = null;
		mDomainBased = false;
	}

	/**
	 * Creates a new Column object.
	 * 
	 * @param uid
	 *            The UID for this column
	 */
	public DBColumn(UID uid) {
		super(uid);
		mDataType = DEFAULT_DATATYPE;
		mDataTypeOriginal = "";
		mMandatory = false;
		mDefaultValue = "";
		mColumnSize = 0;
		mDecimalDigits = 0;
		mAutoIncrement = false;
		mDomain = null;
		mDomainBased = false;
	}

	/**
	 * Creates a new Column object.
	 * 
	 * @param uid
	 *            The UID of this column
	 * @param name
	 *            The name for this column
	 * @param label
	 *            The label for this colunm
	 */
	public DBColumn(UID uid, String name, String label) {
		super(uid, name, label);
		mDataType = DEFAULT_DATATYPE;
		mDataTypeOriginal = "";
		mMandatory = false;
		mDefaultValue = "";
		mColumnSize = 0;
		mDecimalDigits = 0;
		mAutoIncrement = false;
		mDomain = null;
		mDomainBased = false;
	}

	/**
	 * {@inheritDoc}
	 */
	public void addChild(int index, INamedObject child) {
		// A column is always a leaf. getChildCount() returns 0, getChildAt() returns null,
		// indexOf() returns -1 and removeChild() returns false.
		throw new UnsupportedOperationException("Cannot add a child to a Column");
	}

	/**
	 * Creates a copy of this Column object with its own copy of the data type.
	 */
	@Override
	public Object clone() {
		DBColumn result = (DBColumn) super.clone();
		// Only the data type is copied here. All other fields stay as super.clone() leaves them.
		result.mDataType = (DataType) mDataType.clone();
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public IModelObject findByUID(UID uid) {
		// A null uid returns early, so getUID() is never compared with null. A column has no
		// children, so only the column itself can match.
		if (uid == null) {
			return null;
		} else if (getUID().equals(uid)) {
			return this;
		} else {
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public INamedObject getChildAt(int index) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getChildCount() {
		return 0;
	}

	/**
	 * Returns the length (i.e., if a VARCHAR, TEXT, etc.) or precision (i.e.,
	 * if a NUMERIC or DECIMAL) of this column. This might be 0 if the column
	 * size is not relevant for the type of this column, such as INTEGER
	 * columns.
	 * 
	 * @return The length or precision of this column
	 */
	public int getColumnSize() {
		// While domain based, the domain's value wins over mColumnSize. initFromDomain keeps the
		// two equal, so dropping the domain link leaves the last copied size in place.
		if (isDomainBased()) {
			return getDomain().getColumnSize();
		} else {
			return mColumnSize;
		}
	}

	/**
	 * Returns the DataType of this column as a simple strongly-typed value.
	 * 
	 * @return The DataType value of this column
	 */
	public DataType getDataType() {
		if (isDomainBased()) {
			return getDomain().getDataType();
		} else {
			return mDataType;
		}
	}

	public String getDataTypeOriginal() {
		return mDataTypeOriginal;
	}

	/**
	 * Returns the DataType of this column as it should be written in a SQL
	 * clause. That is, it also includes the column size/precision and
	 * number-of-decimal-digits (if applicable).
	 * 
	 * @return The data type as it should be written in a SQL clause
	 */
	public String getDataTypeAsSQL() {
		// While domain based, the domain renders its own SQL type string instead of this column
		// combining the values.
		if (isDomainBased()) {
			return getDomain().getDataTypeAsSQL();
		} else {
			return getDataType().asSQL(getColumnSize(), getDecimalDigits());
		}
	}

	/**
	 * Returns the number of decimal digits ('scale') for this column. This
	 * might be 0 if the column size is not relevant for the type of this
	 * column, such as INTEGER columns.
	 * 
	 * @return The number of decimal digits
	 */
	public int getDecimalDigits() {
		if (isDomainBased()) {
			return getDomain().getDecimalDigits();
		} else {
			return mDecimalDigits;
		}
	}

	/**
	 * Returns the default value for this column, taken from the domain if
	 * this column is domain based.
	 * 
	 * @return The default value for this column
	 */
	public String getDefaultValue() {
		if (isDomainBased()) {
			return getDomain().getDefaultValue();
		} else {
			return mDefaultValue;
		}
	}

	/**
	 * Returns the Domain object from which this column gets its aspects,
	 * including its data type and default value.
	 * 
	 * @return The Domain, or <code>null</code> if this column is not domain
	 *         based.
	 */
	public Domain getDomain() {
		return mDomain;
	}

	/**
	 * Returns the Table in which this column is used, or <code>null</code>
	 * if this column is not part of a Table.
	 * 
	 * @return The table in which this column is used
	 */
	public INamedObject getParent() {
		return getTable();
	}

	/**
	 * Returns the table in which this column is used.
	 * 
	 * @return The table in which this column is used
	 */
	public Table getTable() {
		return mTable;
	}

	/** {@inheritDoc} */
	public ITableDescriptor getTableDescriptor() {
		return getTable();
	}

	/**
	 * Returns the index of the given child, or -1 if it is not an immediate
	 * child.
	 * 
	 * @param child
	 *            The child object to look for
	 * @return The index of the child, or -1 if not a child
	 */
	public int indexOf(INamedObject child) {
		return -1;
	}

	/**
	 * Copies all data type values from the domain to this column.
	 */
	private void initFromDomain() {
		// The size is copied first. Because it equals the domain's size, setColumnSize does not
		// disconnect the domain. Each setter fires its own property change event.
		setColumnSize(getDomain().getColumnSize());
		setDataType(getDomain().getDataType());
		setDecimalDigits(getDomain().getDecimalDigits());
		setDefaultValue(getDomain().getDefaultValue());
	}

	/**
	 * Returns whether this column is flagged as an auto-incrementing column.
	 * 
	 * @return <code>true</code> if this is an auto-incrementing column,
	 *         <code>false</code> otherwise
	 */
	public boolean isAutoIncrement() {
		return mAutoIncrement;
	}

	/**
	 * Returns whether this column is based off a domain
	 * 
	 * @return <code>true</code> if this column is based off a domain,
	 *         <code>false</code> otherwise
	 */
	public boolean isDomainBased() {
		// Both the flag and a domain are required. A true flag with a null domain counts as not
		// domain based, which keeps the getDomain() calls in the getters from dereferencing null.
		return mDomainBased && getDomain() != null;
	}

	/**
	 * Returns whether this column is mandatory.
	 * 
	 * @return <code>true</code> if this column is mandatory,
	 *         <code>false</code> otherwise
	 */
	public boolean isMandatory() {
		// Mandatory is the OR of the column and its domain. setMandatory(false) cannot clear the
		// flag while a mandatory domain is attached.
		boolean isDomainMandatory = isDomainBased() && getDomain().isMandatory();
		return mMandatory || isDomainMandatory;
	}

	/**
	 * Tests if this column is part of the primary key of the table.
	 * 
	 * @return <code>true</code> if this column is part of the primary key,
	 *         <code>false</code> otherwise
	 * @exception DisconnectedChildException
	 *                Thrown if this column is not yet part of a table
	 */
	public boolean isPrimaryKey() {
		if (getTable() == null) {
			// Unchecked exception. setPrimaryKey relies on this check to guarantee that getTable()
			// is non-null.
			throw new DisconnectedChildException("Table not set; cannot determine if this column is a primary key column.");
		}
		return getTable().getPrimaryKey().isApplicableTo(this);
	}

	/**
	 * Returns <code>true</code> if this column is part of any single-column unique key
	 * that is defined for the table to which this column belongs.	 */
	public boolean isUnique() {
		if (getTable() == null) {
			throw new DisconnectedChildException("Table not set; cannot determine if this column is part of a UNIQUE constraint.");
		}
		UniqueKey[] keys = getTable().getUniqueKeys();
		for (int i = 0; i < keys.length; i++) {
			UniqueKey key = keys[i];
			// Only single-column unique keys count. A column that appears only in a composite
			// unique key returns false.
			if (key.isApplicableTo(this) && key.getColumnList().size() == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns whether this column is a column with a non-empty default value.
	 * 
	 * @return <code>true</code> if this is a column with a default value
	 */
	public boolean isWithDefault() {
		// The setter turns null into "", but a domain may still return null, so both cases are
		// checked.
		return (getDefaultValue() != null && getDefaultValue().length() > 0);
	}

	/**
	 * Overridden in order to intercept information about domain properties
	 * changing. All relevant domain property changes are propagated to the
	 * column.
	 * 
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		// Any event from the current domain re-copies all of its values into this column before
		// the event is passed on. Events from other sources go straight to super.
		if (isDomainBased()) {
			if (e.getSource() == getDomain()) {
				initFromDomain();
			}
		}
		super.propertyChange(e);
	}

	/**
	 * Columns have no children, so nothing is removed.
	 * 
	 * @return <code>false</code> because removal is not supported
	 */
	public boolean removeChild(INamedObject child) {
		return false;
	}

	/**
	 * Sets whether this column is auto-incrementing.
	 * 
	 * @param autoIncrement
	 *            <code>true</code> to flag this column as auto-incrementing,
	 *            <code>false</code> otherwise
	 */
	public void setAutoIncrement(boolean autoIncrement) {
		boolean old = mAutoIncrement;
		mAutoIncrement = autoIncrement;
		firePropertyChange(PROP_AUTO_INCREMENT, old, autoIncrement);
	}

	/**
	 * Sets the length (i.e., when a varchar) or precision (when a decimal) of
	 * this column.
	 * <p>
	 * The mDomain on which this column is based, if set, is disconnected from
	 * this column if the column new size (<code>newColumnSize</code>)
	 * does not match the domain size.
	 * 
	 * @param newColumnSize
	 *            The new length/precision value
	 */
	public void setColumnSize(int newColumnSize) {
		// The size event fires before the domain check. With a domain size of 20, setting 30 fires
		// columnSize (20 to 30) and then domainBased (true to false), and the column keeps 30.
		// Data type and decimal digit setters never disconnect the domain.
		int old = mColumnSize;
		mColumnSize = newColumnSize;
		firePropertyChange(PROP_COLUMN_SIZE, old, newColumnSize);
		// A size differing from the domain's disconnects the column from the domain.
		if (isDomainBased() && getDomain().getColumnSize() != newColumnSize) {
			setDomainBased(false);
		}
	}

	/**
	 * Sets the data type of this column
	 * 
	 * @param newType
	 *            The new data type for this column, if null then sets it to
	 *            the default char type
	 */
	public void setDataType(DataType newType) {
		// Null falls back to the shared default CHAR type, so mDataType is never null.
		if (newType == null) {
			newType = DEFAULT_DATATYPE;
		}
		DataType old = mDataType;
		mDataType = newType;
		firePropertyChange(PROP_TYPE, old, mDataType);
	}

	/**
	 * Sets the original data type name of this column.
	 */
	public void setDataTypeOriginal(String newOriginalType) {
		// Unlike the other setters, this one fires no property change event.
		mDataTypeOriginal = newOriginalType;
	}

	/**
	 * Sets the data type of this column. This version of the method supports a
	 * string value, which is matched against the variants of each available
	 * data type of the associated ISQLDialect.
	 * 
	 * @param newType
	 *            A string specifying the name of the new data type for this
	 *            column
	 * @exception UnsupportedDataTypeException
	 *                Thrown if there is no data type with the specified name
	 * @exception DisconnectedChildException
	 *                Thrown if a SQL dialect has not yet been set for this
	 *                model or generator target
	 */
	public void setDataType(String newType) throws UnsupportedDataTypeException {
		// Null needs no dialect and resets the column to the default type.
		if (newType == null) {
			setDataType((DataType) null);
			return;
		}
		ISQLDialect dialect = getSQLDialect();
		if (dialect == null) {
			throw new DisconnectedChildException("Cannot obtain SQL dialect.");
		}
		// Dialect types are searched in array order, and the first type with a matching variant
		// wins.
		DataType[] all = dialect.getAvailableDataTypes();
		for (int i = 0; i < all.length; i++) {
			DataType type = all[i];
			DataType found = type.findMatchingVariant(newType);
			if (found != null) {
				setDataType(found);
				return;
			}
		}
		throw new UnsupportedDataTypeException("Type '" + newType + "' not available in SQL dialect " + dialect.getName());
	}

	/**
	 * Sets the number of decimal digits (i.e., when a decimal) of this column.
	 * 
	 * @param newDecimalDigits
	 *            The new number of decimal digits
	 */
	public void setDecimalDigits(int newDecimalDigits) {
		int old = mDecimalDigits;
		mDecimalDigits = newDecimalDigits;
		firePropertyChange(PROP_DECIMAL_DIGITS, old, newDecimalDigits);
	}

	/**
	 * Sets the default value for this column.
	 * 
	 * @param newDefaultValue
	 *            The new default value, or <code>null</code> meaning that
	 *            there is no default value
	 */
	public void setDefaultValue(String newDefaultValue) {
		// Null is stored as "", so mDefaultValue is never null.
		newDefaultValue = (newDefaultValue != null) ? newDefaultValue : "";
		String old = mDefaultValue;
		mDefaultValue = newDefaultValue;
		firePropertyChange(PROP_DEFAULT_VALUE, old, newDefaultValue);
	}

	/**
	 * Sets the domain on which this column is based.
	 * 
	 * @param domain
	 *            The domain for this column, or <code>null</code> if no
	 *            domain based is used.
	 */
	public void setDomain(Domain domain) {
		// The listener moves from the old domain to the new one, so propertyChange only reacts to
		// the domain that is currently attached.
		Domain old = mDomain;
		if (old != null) {
			old.removePropertyChangeListener(this);
		}
		mDomain = domain;
		if (domain != null) {
			domain.addPropertyChangeListener(this);
		}
		firePropertyChange(PROP_DOMAIN, old, domain);
		// PROP_DOMAIN fires before the domain values are copied in. Passing null clears the domain
		// based flag.
		setDomainBased(domain != null);
	}

	/**
	 * Sets this column as being based off a domain.
	 * 
	 * @param b
	 *            <code>true</code> to set this column as being domain based,
	 *            <code>false</code> otherwise
	 */
	public void setDomainBased(boolean b) {
		boolean old = mDomainBased;
		mDomainBased = b;
		firePropertyChange(PROP_DOMAIN_BASED, old, b);
		// Setting true with no domain attached only sets the flag. Setting false leaves the
		// previously copied values in the column's own fields.
		if (isDomainBased()) {
			initFromDomain();
		}
	}

	/**
	 * Sets whether this column is mandatory.
	 * 
	 * @param newMandatory
	 *            <code>true</code> to flag this column as mandatory,
	 *            <code>false</code> otherwise
	 */
	public void setMandatory(boolean newMandatory) {
		boolean old = mMandatory;
		mMandatory = newMandatory;
		firePropertyChange(PROP_MANDATORY, old, newMandatory);
	}

	/**
	 * Flags this column as belonging to the primary key.
	 * 
	 * @param isPrimaryKey
	 *            <code>true</code> to add this column to the primary key,
	 *            <code>false</code> to remove it
	 * @exception DisconnectedChildException
	 *                Thrown if this column is not yet part of a table
	 */
	public void setPrimaryKey(boolean isPrimaryKey) {
		// This returns early when nothing changes. isPrimaryKey() throws if there is no table, so
		// getTable() below is non-null.
		if (isPrimaryKey == isPrimaryKey()) {
			return;
		}
		if (isPrimaryKey) {
			getTable().getPrimaryKey().addColumn(this);
		} else {
			getTable().getPrimaryKey().removeColumn(this);
		}
	}

	/**
	 * Sets the table in which this column is used
	 * 
	 * @param newTableSpec
	 *            The table this column belongs to, or <code>null</code> to
	 *            disconnect from any existing table
	 */
	void setTable(Table newTableSpec) {
		// Package-private and fires no event. The owning Table is expected to keep this in step.
		mTable = newTableSpec;
	}

	/**
	 * Returns the name of the column, and its table for a unique description
	 * 
	 * @return The description of the column
	 */
	@Override
	public String toString() {
		// The hex hash codes tell apart same-named columns and tables in output.
		StringBuffer result = new StringBuffer();
		result.append("Column[name=").append(getName());
		result.append(", table=");
		if (getTable() == null) {
			result.append("null");
		} else {
			result.append(getTable().getName());
			result.append("(").append(Integer.toHexString(getTable().hashCode())).append(')');
		}
		result.append("]@").append(Integer.toHexString(hashCode()));
		return result.toString();
	}
}
