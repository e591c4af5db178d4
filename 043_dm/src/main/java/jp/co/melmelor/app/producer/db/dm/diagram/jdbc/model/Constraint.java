package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

/**
 * This class is an abstract base class for all constraints. This provides
 * a parent reference to enable constraints to be children of other objects
 * (e.g. DBColumns).
 */
public abstract class Constraint extends AbstractModelObject {

  /**
   * The parent object.
   * @directed true
   * @clientRole parent
   */
  private INamedObject mParent;
  
  /**
   * Construct an empty Constraint with no name and alias. A new UID is
   * generated upon construction.
   */
  public Constraint() {
    super();
  }

  /**
   * Construct an empty Constraint with the given name. A new UID is
   * generated upon construction.
   */
  public Constraint(String name) {
    super(name);
  }

  /**
   * Construct an empty Constraint with the given name and alias. A new UID is
   * generated upon construction.
   */
  public Constraint(String name, String alias) {
    super(name, alias);
  }
  
  /**
   * Construct an empty Constraint with the given UID.
   */
  public Constraint(UID uid) {
    super(uid);
  }
  
  /**
   * Construct an empty Constraints with the given UID, name and alias.
   *
   * @param uid The uid of the constraint.
   */
  public Constraint(UID uid, String name, String alias) {
    super(uid, name, alias);
  }

  /*
   * {@inheritDoc}
   */
  public INamedObject getParent() {
    // Null until setParent is called; getSQLDialect fails while it is null.
    return mParent;
  }
  
	/**
   * Determine whether this constraint applies to the given column. How this is
   * determined depends upon both the parent and the column.
   *
   * @param column The column to check for applicability.
   */
	public abstract boolean isApplicableTo(IColumnDescriptor column);
  
  /*
   * {@inheritDoc}
   */
  public void setParent(INamedObject parent) {
    // Only the reference is stored; the parent's own child list is not updated here.
    mParent = parent;
  }
}
