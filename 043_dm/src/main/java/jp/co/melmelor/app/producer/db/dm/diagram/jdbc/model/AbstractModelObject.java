package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect;

/**
 * Abstract implementation of a model object, a base on which to build extensions
 * or other model object classes. This abstract implementation provides behaviour
 * for accessing and updating the 'name', 'alias', 'remarks' and 'description'
 * properties of a model object. Additionally, the class provides a unique
 * identifier that is generated upon initialisation.
 */
public abstract class AbstractModelObject 
  extends AbstractBean implements IModelObject, IRemarkable {

  /**
   * Convenience method. Create an array of names Strings from an
   * array of named objects.
   *
   * @param namedObjects The array of {@link INamedObject}s from which to obtain
   * names. This may contain nulls - a null element will be represented as a
   * null in the output array.
   * @return A array of String names of the supplied
   * {@link INamedObject}s.
   */
  public static String[] toNameArray(final INamedObject[] namedObjects) {
    String[] result = new String[namedObjects.length];
    for (int i = 0; i < result.length; i++) {
      result[i] = (namedObjects[i] != null) ? namedObjects[i].getName() : null;
    }
    return result;
  }

  /**
   * Blank String for defaulting names, aliases and remark.
   */
  protected static final String EMPTY_STRING = "";

  /**
   * Property constant to identify a changed alias.
   *
   * @stereotype constant
   */
  public static final String PROP_ALIAS = "alias";

  /**
   * Property constant to identify a changed description.
   *
   * @stereotype constant
   */
  public static final String PROP_DESCRIPTION = "description";

  /**
   * Property constant to identify a changed name.
   *
   * @stereotype constant
   */
  public static final String PROP_NAME = "name";

  /**
   * Property constant to identify changed remarks.
   *
   * @stereotype constant
   */
  public static final String PROP_REMARKS = "remarks";

  /**
   * Model object's alias.
   * @clientCardianlity 0..1
   */
  private String mAlias = EMPTY_STRING;

  /** Remarks. */
  private String mRemarks = EMPTY_STRING;

  /** Description. */
  private String mDescription = EMPTY_STRING;

  /**
   * The name of the model object.
   *
   * @clientCardinality 0..1
   */
  private String mName = EMPTY_STRING;

  /**
   * Unique identifier of this object.
   */
  private UID mUID;

  /**
   * Construct an empty AbstractModelObject with no name and alias.
   * A new UID is generated upon construction.
   */
  public AbstractModelObject() {
    // Name and alias become empty strings rather than null, so getters never return null.
    this(null, null);
  }

  /**
   * Construct a model object with the given name and no alias.
   * A new UID is generated upon construction.
   */
  public AbstractModelObject(String name) {
    this(name, null);
  }

  /**
   * Construct a model object with the given name and alaias.
   * A new UID is generated upon construction.
   */
  public AbstractModelObject(String name, String alias) {
    // Every construction path that takes no UID gets a fresh one here.
    this(new UID(), name, alias);
  }

  /**
   * Construct a model object with the given UID.
   * Both name and alias will be blank.
   */
  public AbstractModelObject(UID uid) {
    this(uid, null, null);
  }

  /**
   * Construct a model object with the given UID, name and alias.
   *
   * @param uid A UID for the model object.
   */
  public AbstractModelObject(UID uid, String name, String alias) {
    super();
    if (uid == null) {
      // The UID is required; every other field may default to blank.
      throw new NullPointerException("UID is null");
    }
    mUID = uid;
    // Nulls are stored as empty strings, and the setters below keep this rule.
    mName = (name != null) ? name : EMPTY_STRING;
    mAlias = (alias != null) ? alias : EMPTY_STRING;
  }
  
  /**
   * Generate a clone of this AbstractModelObject. UID is reassigned
   * a new value and all other fields are cloned in accordance with
   * the parent class(es)' policy.
   *
   * @return A clone of this AbstractModelObject.
   */
  @Override
  protected Object clone() {
    AbstractModelObject result = (AbstractModelObject) super.clone();
    // A clone must not share its identity with the original, so it always gets a new UID.
    result.mUID = new UID();
    return result;
  }

  /**
   * Obtain the alias of this model object. Blank if not set.
   *
   * @return the alias of this model object.
   * @see INamedObject
   */
  public String getAlias() {
    return mAlias;
  }

  /**
   * Obtain the description of this model object. Blank if not set.
   * 
   * @return A descriptionString.
   */
  public String getDescription() {
    return mDescription;
  }

  /**
   * Obtain the name of this model object.
   *
   * @return the name of this model object.
   * @see INamedObject
   */
  public String getName() {
    return mName;
  }

  /**
   * Obtain the remarks string of this model object. Blank if not set.
   * 
   * @return the remarks of the model object.
   * @see IRemarkable
   */
  public String getRemarks() {
    return mRemarks;
  }

  /**
   * Obtain the UID of this model object.
   *
   * @return the model object UID.
   * @see IModelObject
   */
  public UID getUID() {
    return mUID;
  }

  /**
   * Set the alias of this model object.
   *
   * @param alias The new alias.
   * @see INamedObject
   */
  public void setAlias(String alias) {
    String old = mAlias;
    mAlias = (alias != null) ? alias : EMPTY_STRING;
    firePropertyChange(PROP_ALIAS, old, mAlias);
  }
  
  /**
   * Set the description of this model object.
   *
   * @param description The new description.
   */
  public void setDescription(String description) {
    String old = mDescription;
    mDescription = (description != null) ? description : EMPTY_STRING;
    firePropertyChange(PROP_DESCRIPTION, old, mDescription);
  }

  /**
   * Set the name of this model object.
   *
   * @param name The new name.
   * @see INamedObject
   */
  public void setName(String name) {
    String old = mName;
    mName = (name != null) ? name : EMPTY_STRING;
    firePropertyChange(PROP_NAME, old, mName);
  }

  /**
   * Set the remarks of this model object. A null remark is stored as an empty string.
   */
  public void setRemarks(String remark) {
    String old = mRemarks;
  	mRemarks = (remark != null) ? remark : EMPTY_STRING;
    firePropertyChange(PROP_REMARKS, old, mRemarks);
  }
  
  /**
   * {@inheritDoc }
   */
  public ISQLDialect getSQLDialect() {
    // A model object only knows its dialect through its ancestors; an object not yet attached to a
    // parent cannot answer.
    if (getParent() == null) {
      throw new DisconnectedChildException(
              "Null parent: cannot obtain SQL dialect of " + this);
    }
    if (getParent() instanceof IModelObject) {
      return ((IModelObject) getParent()).getSQLDialect();
    }
    throw new IllegalStateException("Parent not a Model Object. " +
        "Cannot obtain SQL dialect of " + this);
  }
  
  /**
   * Return a String representation of this model object including its
   * name and alias.
   *
   * @return A String representation of this model object.
   */
  @Override
  public String toString() {
    String name = getClass().getName();
    name = name.substring(name.lastIndexOf('.') + 1);
    // Example: Outer$Inner is shown as Outer.Inner.
    name = name.replace('$', '.'); // For inner classes, replace $ with .
    StringBuffer result = new StringBuffer();
    result.append(name);
    result.append("[name=").append(getName());
    result.append(", alias=").append(getAlias());
    result.append(", remarks=").append(getRemarks());
    result.append(", description=").append(getDescription());
    result.append("]@");
    // The hash code identifies the instance, since different objects can share name and alias.
    result.append(Integer.toHexString(hashCode()));
    return result.toString();
  }
}
