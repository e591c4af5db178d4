package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.util.ArrayList;

/**
 * A check constraint holding a default value, minimum and maximum values,
 * allowed values and a mandatory flag. A CheckConstraint has no children.
 */
public class CheckConstraint extends Constraint {
  private static final long serialVersionUID = 1L;

  /**
   * This constant identifies an 'allowed value added' or 'allowed value removed'
   * property change. The old value and new value as an AllowedValue is passed
   * to any registered listeners. When an allowed value is added, the old value
   * will be null. When an allowed value is removed, the new value will be null.
	 * @stereotype constant
   */
	public static final String PROP_ALLOWED_VALUE = "allowedValue";
	
  /**
   * This constant identifies a 'default value changed' property change.
	 * @stereotype constant
   */
  public static final String PROP_DEFAULT_VALUE = "defaultValue";
  
  /**
   * This constant identifies a 'mandatory changed' property change.
	 * @stereotype constant
   */
  public static final String PROP_MANDATORY = "mandatory";
  
  /**
   * This constant identifies a 'maximum value changed' property change.
	 * @stereotype constant
   */
  public static final String PROP_MAXIMUM_VALUE = "maximumValue";
  
  /**
   * This constant identifies a 'minimum value changed' property change.
	 * @stereotype constant
   */
  public static final String PROP_MINIMUM_VALUE = "minimumValue";

  /**
   * Allowed value that is a duple. The label is a user defined label.
   */
  public static final class AllowedValue {
  	
  	/**
  	 * The value.
  	 */
  	public final String value;
  	
  	/**
  	 * The label.
  	 */
  	public final String label;
  	
  	/**
  	 * Construct an AllowedValue with a given value and label. Neither value nor
  	 * label may be null.
  	 *
  	 * @param value The allowed value.
  	 * @param label Label associated with the value.
  	 */
  	public AllowedValue(String value, String label) {
  		super();
  		if (value == null) {
  			throw new NullPointerException(
  					"Cannot construct an AllowedValue with a null value");
  		}
      if (label == null) {
        throw new NullPointerException(
            "Cannot construct an AllowedValue with a null label");
      }
      this.value = value;
  		this.label = label;
  	}
  	
  	/**
  	 * Determine if the given object is equal to this AllowedValue. This is true
  	 * if the given object is an AllowedValue with the same value and same label.
  	 *
  	 * @param o The object to compare.
  	 * @return true if the given object is equal to this object; false otherwise.
  	 */
  	@Override
    public boolean equals(Object o) {
  		if (o == this) {
  			return true;
  		}
  		if (!(o instanceof AllowedValue)) {
  			return false;
  		}
  		AllowedValue other = (AllowedValue) o;
  		// Both fields are non-null by construction, so no null checks are needed here.
  		return other.value.equals(value) && other.label.equals(label);
  	}

  	/**
  	 * Generate a hashcode based on the value and label.
  	 *
  	 * @return A hashcode for this object.
  	 */
  	@Override
    public int hashCode() {
  		// Example: with value and label both hashing to 1, the result is 17 + 37 + 37 = 91.
  		// Swapping value and label gives the same hash, which is still consistent with equals.
  		return 17 + 37 * value.hashCode() + 37 * label.hashCode();
  	}
  	
    /**
     * Convert this AllowedValue to a String for debugging purposes.
     *
     * @return A String representation of this AllowedValue.
     */
  	@Override
    public String toString() {
      StringBuffer result = new StringBuffer();
      result.append("AllowedValue[value=").append(value);
      result.append(", label=").append(label).append("]@").append(hashCode());
  		return result.toString();
  	}
  }
  
	/**
   * This field is the default value.
	 * @clientCardinality 0..1
	 * @directed true
	 * @label default value
	 */
	private String mDefaultValue = "";

	/**
	 * This field is the maximum value.
	 * @clientCardinality 0..1
	 * @directed true
	 */
	private String mMaximumValue = "";

	/**
	 * This field is the minimum value.
	 * @clientCardinality 0..1
	 * @directed true
	 */
	private String mMinimumValue = "";

	/**
	 * This field is the allowed values.
	 * @clientCardinality 0..1
	 * @directed true
	 * @link aggregation
	 */
	private ArrayList<AllowedValue> mAllowedValues;

	/**
	 * This field indicates if the value is mandatory.
	 * @clientCardinality 0..1
	 * @directed true
	 */
	private boolean mMandatory;

	/**
	 * Default constructor.
	 */
	public CheckConstraint() {
		super();
  	mMaximumValue = "";
    mAllowedValues = new ArrayList<AllowedValue>();
    mMandatory = false;
	}
	
	/**
	 * Construct a constraint with the given name.
	 *
	 * @param name The constraint name.
	 */
	public CheckConstraint(String name) {
		super(name);
  	mMaximumValue = "";
    mAllowedValues = new ArrayList<AllowedValue>();
    mMandatory = false;
	}
  
  /**
   * Construct a constraint with the given name and alias.
   *
   * @param name The constraint name.
   * @param alias The constraint alias.
   */
  public CheckConstraint(String name, String alias) {
    super(name, alias);
    mMaximumValue = "";
    mAllowedValues = new ArrayList<AllowedValue>();
    mMandatory = false;
  }
  
  /**
   * Construct a constraint with the supplied UID.
   *
   * @param uid The UID for the constraint.
   */
  public CheckConstraint(UID uid) {
    super(uid);
    mMaximumValue = "";
    mAllowedValues = new ArrayList<AllowedValue>();
    mMandatory = false;
  }
  
  /**
   * Construct a constraint with the supplied UID, name and alias.
   *
   * @param uid The UID for the constraint.
   * @param name The constraint name.
   * @param alias The constraint alias.
   */
	public CheckConstraint(UID uid, String name, String alias) {
		super(uid, name, alias);
    mMaximumValue = "";
    mAllowedValues = new ArrayList<AllowedValue>();
    mMandatory = false;
  }

  /**
   * Add the allowed value.
   *
   * @param value The allowed value.
   */
	public void addAllowedValue(AllowedValue value) {
		// Duplicates are allowed; the list keeps insertion order.
		mAllowedValues.add(value);
		// An old value of null marks an addition for listeners; removal reports the removed value
		// as old and null as new.
		firePropertyChange(PROP_ALLOWED_VALUE, null, value);
	}
	
	/**
   * {@inheritDoc}
   */
  public void addChild(int index, INamedObject child) {
    // Not applicable to CheckConstraint
  }
  
	/*
   * {@inheritDoc}
   * CheckConstraint does not have any children.
   */
  public IModelObject findByUID(UID uid) {
    if (uid == null) {
      return null;
    }
    return (getUID().equals(uid)) ? this : null;
  }
	
	/**
	 * Get the allowed values.
	 *
	 * @return The allowed values.
	 */
	public AllowedValue[] getAllowedValues() {
	  // Returns a copy, so changes to the returned array do not affect the constraint.
	  return mAllowedValues.toArray(new AllowedValue[mAllowedValues.size()]);
	}

	/**
   * Obtain the child at the given index.
   * CheckConstraint does not have any children.
   *
   * @return always null.
   */
  public INamedObject getChildAt(int index) {
    return null;
  }

  /**
   * {@inheritDoc}
   * CheckConstraint doesnot have any children.
   */
  public int getChildCount() {
    return 0;
  }

	/**
	 * Get the default value.
	 *
	 * @return The default value.
	 */
	public String getDefaultValue() {
		return mDefaultValue;
	}
	
	/**
	 * Get the maximum value.
	 *
	 * @return The maximum value.
	 */
	public String getMaximumValue() {
		return mMaximumValue;
	}
	
	/**
	 * Get the minimum value.
	 *
	 * @return The minimum value.
	 */
	public String getMinimumValue() {
		return mMinimumValue;
	}
	
  /**
   * {@inheritDoc}
   * CheckConstraint does not have any children.
   */
  public int indexOf(INamedObject child) {
    return -1;
  }
	
	/**
   * This method returns true if this CheckConstraint is associated with the
   * specified table column.
   */
  @Override
  public boolean isApplicableTo(IColumnDescriptor column) {
  	if (column == null) {
  		return false;
  	}
  	INamedObject parent =  getParent();
    // Which columns a check applies to depends on where it is attached: its own column, any column
    // of its table, or any column using its domain.
    if (parent instanceof DBColumn) { // Checks on a per column basis only.
    	return parent.equals(column);
    } else if (parent instanceof Table) {
    	Table t = (Table) parent;
    	// A negative index means the column is not in the table.
    	return t.getColumnIndex(column) >= 0;
    } else if (parent instanceof Domain) {
    	Domain domain = (Domain) parent;
    	if (domain.equals(column.getDomain())) {
    		return true;
    	}
    }
    // Includes the case of no parent at all.
    return false; // All other types of parents aren't applicable
  }

	/**
	 * Determine if the constraint is mandatory.
	 *
	 * @return true if the constraint is mandatory.
	 */
	public boolean isMandatory() {
		return mMandatory;
	}
	
	/**
	 * Remove the allowed value.
	 *
	 * @param value The allowed value to remove.
	 * @return true if the value was removed from the list.
	 */
	public boolean removeAllowedValue(AllowedValue value) {
		// Removal uses AllowedValue.equals, so any instance with the same value and label matches.
		boolean result = mAllowedValues.remove(value);
		if (result) {
			// No event is fired when nothing was removed.
			firePropertyChange(PROP_ALLOWED_VALUE, value, null);
		}
		return result;
	}
	
  /*
   * {@inheritDoc}
   * CheckConstraint does not have any children.
   */
  public boolean removeChild(INamedObject child) {
    return false;
  }

	/**
	 * Set the default value. Any previous value is simply overwritten.
	 * 
	 * @param newDefault The new default value.
	 */
	public void setDefaultValue(String newDefault) {
		String old = mDefaultValue;
		// A null default is stored as an empty string, so the generator can test its length
		// without a null check.
		mDefaultValue = newDefault == null ? "" : newDefault;
		firePropertyChange(PROP_DEFAULT_VALUE, old, mDefaultValue);
	}
	
	/**
	 * Set whether the constraint is mandatory.
	 *
	 * @param b true to indicate that the value is mandatory.
	 */
	public void setMandatory(boolean b) {
		boolean old = mMandatory;
		mMandatory = b;
		firePropertyChange(PROP_MANDATORY, old, mMandatory);
	}
	
	/**
	 * Set the maximum value.
	 *
	 * @param newMaximum The new maximum value.
	 */
	public void setMaximumValue(String newMaximum) {
		String old = mMaximumValue;
		mMaximumValue = newMaximum == null ? "" : newMaximum;
		firePropertyChange(PROP_MAXIMUM_VALUE, old, mMaximumValue);
	}

	/**
	 * Set the minimum value.
	 *
	 * @param newMinimum The new minimum value.
	 */
	public void setMinimumValue(String newMinimum) {
		String old = mMinimumValue;
		mMinimumValue = newMinimum == null ? "" : newMinimum;
		firePropertyChange(PROP_MINIMUM_VALUE, old, mMinimumValue);
	}
}
