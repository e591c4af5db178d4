package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IModelObject;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ITableDescriptor;

/**
 * QualifiedIdentifier instances are responsible for valid qualified model
 * object identifier creation.
 */
public class QualifiedIdentifier extends Identifier {

  private String mParentName = null;

  public QualifiedIdentifier(IModelObject modelObject) {
    // Uses the parent's name as the qualifier. The model object must have a parent.
    this(modelObject, modelObject.getParent().getName());
  }

  /**
   * @param object
   * @param parentName name of parent object (parent name is aka schema)
   */
  public QualifiedIdentifier(IModelObject object, String parentName) {
    super(object);
    mParentName = parentName;
  }

  /**
   * @return associated parent name (aka schema)
   */
  protected String getParentName() {
    return mParentName;
  }

  /**
   * Checks, whether the dialect of the model object supports schemas.
   *
   * @return true, if parent name can be included into the identifier string
   */
  protected boolean isDialectSupportsSchemas() {
    return getModelObject().getSQLDialect().getRestrictions().isSupportsSchemas();
  }

  /**
   * Checks, whether this identifier is regular or not.
   *
   * @return true, if both identifier and it's parent identifier are regular
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Identifier#isRegular()
   */
  @Override
  public boolean isRegular() {
    // Both parts must be regular, so an irregular schema name alone makes the whole identifier
    // irregular.
    return super.isRegular() && isRegular(getParentName());
  }

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Identifier#toSQLIdentifierString()
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Identifier#toString()
   */
  @Override
  public String toSQLIdentifierString() {
    // Tables of dialects without schema support drop the qualifier. All other objects are always
    // qualified, even in such dialects.
    if (getModelObject() instanceof ITableDescriptor && !isDialectSupportsSchemas()) {
      return super.toSQLIdentifierString();
    }
    else {
      StringBuffer result = new StringBuffer();

      // Each part is delimited on its own, so a regular schema and an irregular name give
      // schema."name".
      if (isRegular(getParentName())) {
        result.append(getParentName());
      }
      else {
        result.append(delimit(getParentName()));
      }
      result.append('.');
      if (isRegular(getRawIdentifier())) {
        result.append(getRawIdentifier());
      }
      else {
        result.append(delimit(getRawIdentifier()));
      }
      return result.toString();
    }
  }

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Identifier#toString()
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Identifier#toSQLIdentifierString()
   */
  @Override
  public String toString() {
    if (getModelObject() instanceof ITableDescriptor && !isDialectSupportsSchemas()) {
      return super.toString();
    }
    else {
      // In always-delimit mode both parts are quoted, whether or not they are regular.
      if (isAlwaysDelimit()) {
        StringBuffer result = new StringBuffer();
        result.append(delimit(getParentName()));
        result.append('.');
        result.append(delimit(getRawIdentifier()));
        return result.toString();
      }
      else {
        return toSQLIdentifierString();
      }
    }
  }
}
