package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IColumnDescriptor;

/**
 * Strategy on how parameters shall be created.
 */
public interface ISQLParameterStrategy {

  /**
   * This strategy creates anonymous prepared statement parameters only.
   */
  public static final ISQLParameterStrategy ANONYMOUS = new ISQLParameterStrategy() {

    public String createParameter(IColumnDescriptor field) {
      // Every column maps to the same positional marker, so the values must be bound in column
      // order.
      return "?"; //$NON-NLS-1$
    }
  };

  /**
   * This strategy creates named parameters using an Java identifier naming
   * scheme.
   */
  public static final ISQLParameterStrategy JAVA_NAME = new ISQLParameterStrategy() {

    public String createParameter(IColumnDescriptor field) {
      // This produces a named parameter, ":" followed by the column's Java-style identifier. Two
      // columns that map to the same Java name would collide.
      return ":" + new Identifier(field).toJavaIdentifierString(); //$NON-NLS-1$
    }
  };

  /**
   * Creates a parameter string according to parameter creation strategy.
   *
   * @param field Field to create parameter string for
   * @return eg. "?" (for JDBC statements)
   */
  public String createParameter(IColumnDescriptor field);

}
