package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect;

/**
 * The root of the database model, containing its schemas.
 *
 **/
public class Database extends AbstractModelObject implements
		IChildrenSortable {

	private static final long serialVersionUID = 1L;

	/**
	 * The JavaBeans bound property 'author', which is fired whenever the user name
	 * of the author is changed.
	 */
	public static final String PROP_AUTHOR = "author";

	/**
	 * The JavaBeans bound property 'beginScript', which is fired whenever the begin script
	 * property of this database is changed
	 */
	public static final String PROP_BEGIN_SCRIPT = "beginScript";

	/**
	 * The JavaBeans bound property 'endScript', which is fired whenever the end script
	 * property of this database is changed
	 */
	public static final String PROP_END_SCRIPT = "endScript";

	/**
	 * The JavaBeans bound property 'schema', which is fired whenever a schema is added
	 * to this database, or removed from it.
	 */
	public static final String PROP_SCHEMA = "schema";

	/**
	 * The JavaBeans bound property 'serializerVersion', which is fired whenever the version of the 
	 * serializer is changed
	 */
	public static final String PROP_SERIALIZER_VERSION = "serializerVersion";

	/**
	 * The JavaBeans bound property 'sqlDialect', which is fired whenever the user changes
	 * the desired SQL dialect used for this model.
	 */
	public static final String PROP_SQL_DIALECT = "sqlDialect";

	/**
	 * The JavaBeans bound property 'version', which is fired whenever the version number for
	 * this database is changed.
	 */
	public static final String PROP_VERSION = "version";

	/**
	 * The name of the author of this data model.
	 */
	private String mAuthor;

	/**
	 * The chunk of SQL to execute before the generated create table
	 * scripts.
	 */
	private String mBeginScript;

	/**
	 * The chunk of SQL to execute after the generated create table
	 * scripts.
	 */
	private String mEndScript;

	/**
	 * The list of database schemas contained in this database definition.
	 */
	private ArrayList<Schema> mSchemaList = new ArrayList<Schema>();

	/**
	 * The version of the visual editor serializer. This version
	 * is stored so that, when upgrading serialized projects, the
	 * serialized data knows the version used to save the project.
	 */
	private String mSerializerVersion;

	/**
	 * The SQL dialect of this model.
	 */
	private ISQLDialect mSQLDialect;

	/**
	 * The version of this data model
	 */
	private String mVersion;

	/**
	 * Creates a new Database object with an empty name and label.
	 */
	public Database() {
		// Every constructor leaves all string properties as "" and the SQL dialect as null until
		// setSQLDialect is called.
		this("", "");
	}

	/**
	 * Creates a new Database object and initializes its name to the specified
	 * value.
	 * 
	 * @param name
	 *            The name for this database
	 */
	public Database(String name) {
		this(name, "");
	}

	/**
	 * Creates a new database object.
	 * 
	 * @param name
	 *            The name for this database
	 * @param label
	 *            The label assigned to this database
	 */
	public Database(String name, String label) {
		super(name, label);
		mAuthor = "";
		mVersion = "";
		// setSQLDialect rejects null, so after the dialect is set once it cannot return to null.
		mSQLDialect = null;
		mSerializerVersion = "";
		mBeginScript = "";
		mEndScript = "";
	}

	/**
	 * Creates a new Database object.
	 * 
	 * @param uid
	 *            The UID for this database
	 */
	public Database(UID uid) {
		super(uid);
		mAuthor = "";
		mVersion = "";
		mSQLDialect = null;
		mSerializerVersion = "";
		mBeginScript = "";
		mEndScript = "";
	}

	/**
	 * Creates a new Database object.
	 * 
	 * @param uid
	 *            The UID of this database
	 * @param name
	 *            The name for this database
	 * @param label
	 *            The label assigned to this database
	 */
	public Database(UID uid, String name, String label) {
		super(uid, name, label);
		mAuthor = "";
		mVersion = "";
		mSQLDialect = null;
		mSerializerVersion = "";
		mBeginScript = "";
		mEndScript = "";
	}

	/**
	 * {@inheritDoc}
	 */
	public void addChild(int index, INamedObject child) {
		// Only Schema children are accepted. Any other type raises IllegalArgumentException before
		// the list is touched.
		if (!(child instanceof Schema)) {
			throw new IllegalArgumentException("Can only add Schema objects, but " + child.getName() + " is a " + child.getClass().getName());
		}
		addSchema(index, (Schema) child);
	}

	/**
	 * Adds a new schema to this Database at the specified location in the
	 * internal list
	 * 
	 * @param index
	 *            The index at which to place this schema
	 * @param schema
	 *            The new database schema to add to this definition
	 */
	private void addSchema(int index, Schema schema) {
		// The index may equal the list size, which appends. With 3 schemas, indices 0 to 3 are
		// valid.
		if (index < 0 || index > mSchemaList.size()) {
			throw new IndexOutOfBoundsException("Cannot add a Schema at index " + index + ". " + "(Min=0, Max=" + mSchemaList.size() + ")");
		}
		// The order matters. initName runs before the insert, so the new schema is neither counted
		// in the size nor found by getSchema. The event fires only after the list holds the
		// schema.
		schema.setDatabase(this);
		initName(schema);
		schema.addPropertyChangeListener(this);
		mSchemaList.add(index, schema);
		firePropertyChange(PROP_SCHEMA, null, schema);
	}

	/**
	 * Adds a new schema to this Database. If the schema already has a
	 * reference to a database (which would indicate an implementation error),
	 * that previous database is not notified about the schema switch.
	 * 
	 * @param schema
	 *            The new database schema to add to this definition
	 */
	public void addSchema(Schema schema) {
		addSchema(mSchemaList.size(), schema);
	}

	/**
	 * Returns a copy of this object with its own copy of the schema list.
	 * The schemas themselves are shared, not cloned.
	 */
	@Override
	protected Object clone() {
		Database result = (Database) super.clone();
		// The copy gets its own list, but the schemas are shared. They still point to, and notify,
		// the original database.
		result.mSchemaList = (ArrayList) mSchemaList.clone();
		return result;
	}

	/**
	 * {@inheritDoc} This includes the tables and columns in all of its
	 * schemas.
	 */
	public IModelObject findByUID(UID uid) {
		if (uid == null) {
			return null;
		} else if (getUID().equals(uid)) {
			return this;
		} else {
			// The search is depth-first in list order, and the first match wins.
			Iterator<Schema> iter = mSchemaList.iterator();
			while (iter.hasNext()) {
				Schema schema = iter.next();
				IModelObject result = schema.findByUID(uid);
				if (result != null) {
					return result;
				}
			}
			return null;
		}
	}

	/**
	 * Returns the name of the author of this data model.
	 * 
	 * @return The model author
	 */
	public String getAuthor() {
		return mAuthor;
	}

	/**
	 * Returns the chunk of SQL statements to execute before the create table
	 * statements.
	 * 
	 * @return the begin script
	 */
	public String getBeginScript() {
		return mBeginScript;
	}

	/**
	 * {@inheritDoc}
	 */
	public INamedObject getChildAt(int index) {
		// An out-of-range index throws IndexOutOfBoundsException from the list.
		return mSchemaList.get(index);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getChildCount() {
		return mSchemaList.size();
	}

	/**
	 * Returns the chunk of SQL statements to execute after the create table
	 * statements.
	 * 
	 * @return the end script
	 */
	public String getEndScript() {
		return mEndScript;
	}

	/**
	 * Returns <code>null</code>, as a database has no parent in the chain.
	 * 
	 * @return <code>null</code>
	 */
	public INamedObject getParent() {
		return null;
	}

	/**
	 * Returns a schema in this definition, based on name.
	 * 
	 * @param name
	 *            The name of the schema to look for
	 * @return The matching schema, or <code>null</code> if no such schema
	 *         exists
	 */
	public Schema getSchema(String name) {
		for (int i = 0; i < mSchemaList.size(); i++) {
			Schema schema = mSchemaList.get(i);
			// This is an exact, case-sensitive match. If names are duplicated, the first schema in
			// list order is returned.
			if (schema.getName().equals(name)) {
				return schema;
			}
		}
		return null;
	}

	/**
	 * Returns an array containing all schemas defined in this model. This is a
	 * shortcut for finding all schemas, rather then using the
	 * <code>getChildAt()</code> method.
	 * 
	 * @return The schemas defined for this model
	 */
	public Schema[] getSchemas() {
		return mSchemaList.toArray(new Schema[mSchemaList.size()]);
	}

	/**
	 * Returns the version of the serializer. This value is stored so that,
	 * when upgrading serialized projects, the serialized data knows the
	 * version used to save the project.
	 * 
	 * @return The version of the serializer
	 */
	public String getSerializerVersion() {
		return mSerializerVersion;
	}

	/**
	 * Returns the associated SQL dialect. The SQL dialect can be used to
	 * obtain information about the available data types, whether constraints
	 * can be named, and more.
	 * 
	 * @return The ISQLDialect used for this model
	 */
	@Override
	public ISQLDialect getSQLDialect() {
		return mSQLDialect;
	}

	/**
	 * Returns the version number of this data model.
	 * 
	 * @return The model version
	 */
	public String getVersion() {
		return mVersion;
	}

	/**
	 * {@inheritDoc}
	 */
	public int indexOf(INamedObject child) {
		return mSchemaList.indexOf(child);
	}

	/**
	 * Assigns an unique name, within this database, to the specified schema.
	 * 
	 * @param schema
	 *            The schema for which to set an unique name
	 */
	private void initName(Schema schema) {
		// Only empty names are replaced, and a given name is kept even if another schema already
		// uses it. Example: with schemas SCHEMA_3 and X, numbering starts at 3, SCHEMA_3 is taken,
		// so the result is SCHEMA_4.
		if (schema.getName().length() != 0) {
			return;
		}
		int index = mSchemaList.size() + 1;
		while (getSchema("SCHEMA_" + index) != null) {
			++index;
		}
		schema.setName("SCHEMA_" + index);
	}

	/**
	 * Interprets the specified <code>child</code> as a Schema and removes it.
	 * 
	 * @param child
	 *            The Schema to remove
	 * @return <code>true</code> if the child was a Schema and was removed,
	 *         <code>false</code> otherwise.
	 */
	public boolean removeChild(INamedObject child) {
		if (child instanceof Schema) {
			return removeSchema((Schema) child);
		} else {
			return false;
		}
	}

	/**
	 * Removes a schema from this database. The specified schema no longer
	 * points to this database afterward. If the schema was not present, no
	 * change will be made.
	 * 
	 * @param schema
	 *            The schema to remove
	 * @return <code>true</code> if the schema was present (and removed),
	 *         <code>false</code> otherwise
	 */
	public boolean removeSchema(Schema schema) {
		// Removal uses equals() and drops only the first occurrence. The listener and the
		// back-reference are cleared only when a schema was actually removed.
		boolean existed = mSchemaList.remove(schema);
		if (existed) {
			schema.removePropertyChangeListener(this);
			schema.setDatabase(null);
			firePropertyChange(PROP_SCHEMA, schema, null);
		}
		return existed;
	}

	/**
	 * Reorders this container's children in the order given by the specified
	 * array.
	 */
	public INamedObject[] reorderChildren(INamedObject[] sortedChildren) {
		if (sortedChildren == null) {
			throw new NullPointerException("Specified array is null");
		}
		// The runtime array type must be Schema[]. An INamedObject[] that holds only Schemas is
		// still rejected.
		if (sortedChildren instanceof Schema[]) {
			return reorderSchemas((Schema[]) sortedChildren);
		} else {
			throw new IllegalArgumentException("Cannot reorder children of type " + sortedChildren.getClass().getName());
		}
	}

	/**
	 * Reorders this Database's children Schemas in the order given by the
	 * specified array. The array must have the same length as the number of
	 * schemas in this database model and contain all of them.
	 * 
	 * @param schemas
	 *            The Schemas in the new order
	 * @return The old list, in the old order
	 */
	private Schema[] reorderSchemas(Schema[] schemas) {
		// The array must have the same length and hold every current schema. Example: for [A, B,
		// C], the input [A, A, B] leaves C in the copy and is rejected.
		if (schemas.length != mSchemaList.size()) {
			throw new IllegalArgumentException("Length of specified array (" + schemas.length + ") is not same as the number of Schemas " + "in this DatabaseModel (" + mSchemaList.size() + ")");
		}
		ArrayList<Schema> copy = (ArrayList) mSchemaList.clone();
		for (int i = 0; i < schemas.length; i++) {
			copy.remove(schemas[i]);
		}
		if (!copy.isEmpty()) {
			throw new IllegalArgumentException("Specified array does not contain all Schemas in this " + "DatabaseModel (" + copy + ")");
		}
		// After validation the copy is empty, so reusing it gives the new list in exactly the
		// given order.
		copy.addAll(Arrays.asList(schemas));
		Schema[] result = mSchemaList.toArray(new Schema[mSchemaList.size()]);
		mSchemaList = copy;
		// By JavaBeans convention, a null property name reports a general change rather than a
		// single named property.
		firePropertyChange(null, null, null);
		return result;
	}

	/**
	 * Sets the name of the author of this data model.
	 * 
	 * @param author
	 *            The name of the model author
	 */
	public void setAuthor(String author) {
		String old = mAuthor;
		// Null is stored as "", and an unchanged value fires no event. setVersion follows the same
		// rule.
		author = (author != null) ? author : "";
		if (author.equals(mAuthor)) {
			return;
		}
		mAuthor = author;
		firePropertyChange(PROP_AUTHOR, old, author);
	}

	/**
	 * Sets the chunk of SQL statements for before all create table statements.
	 * <code>null</code> is treated as an empty script.
	 * 
	 * @param beginScript
	 *            The beginScript to set (can be <code>null</code>)
	 */
	public void setBeginScript(String beginScript) {
		if (beginScript == null) {
			beginScript = "";
		}
		String old = mBeginScript;
		if (old != null && old.equals(beginScript)) {
			// Equality is good enough
			return;
		}
		mBeginScript = beginScript;
		firePropertyChange(PROP_BEGIN_SCRIPT, old, beginScript);
	}

	/**
	 * Sets the chunk of SQL statements for after all create table statements.
	 * <code>null</code> is treated as an empty script.
	 * 
	 * @param endScript
	 *            The endScript to set (can be <code>null</code>)
	 */
	public void setEndScript(String endScript) {
		if (endScript == null) {
			endScript = "";
		}
		String old = mEndScript;
		if (old != null && old.equals(endScript)) {
			// Equality is good enough
			return;
		}
		mEndScript = endScript;
		firePropertyChange(PROP_END_SCRIPT, old, endScript);
	}

	/**
	 * Sets the version for the serializer. This attribute is not normally
	 * used by the user.
	 * 
	 * @param serializerVersion
	 *            The version of the serializer
	 */
	public void setSerializerVersion(String serializerVersion) {
		// Unlike author and version, null is rejected here instead of being turned into "".
		if (serializerVersion == null) {
			throw new NullPointerException("Cannot set serializer version to null");
		}
		String old = mSerializerVersion;
		if (old != null && old.equals(serializerVersion)) {
			// Equality should be good enough
			return;
		}
		mSerializerVersion = serializerVersion;
		firePropertyChange(PROP_SERIALIZER_VERSION, old, serializerVersion);
	}

	/**
	 * Sets the desired SQL dialect for this model.
	 * 
	 * @param sqlDialect
	 *            The SQL dialect used for this model
	 */
	public void setSQLDialect(ISQLDialect sqlDialect) {
		if (sqlDialect == null) {
			throw new NullPointerException("Cannot set SQL Dialect to null");
		}
		ISQLDialect old = mSQLDialect;
		// An equal dialect is a no-op and fires no event.
		if (old != null && old.equals(sqlDialect)) {
			return;
		}
		mSQLDialect = sqlDialect;
		firePropertyChange(PROP_SQL_DIALECT, old, sqlDialect);
	}

	/**
	 * Sets the version of this data model.
	 * 
	 * @param newVersion
	 *            The next model version
	 */
	public void setVersion(String newVersion) {
		String old = mVersion;
		newVersion = (newVersion != null) ? newVersion : "";
		if (newVersion.equals(mVersion)) {
			return;
		}
		mVersion = newVersion;
		firePropertyChange(PROP_VERSION, old, newVersion);
	}
}
