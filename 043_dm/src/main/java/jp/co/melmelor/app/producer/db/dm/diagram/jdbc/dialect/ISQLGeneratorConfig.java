package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

/**
 * Configuration used to tweak {@link ISQLGenerator}s generated output.
 */
public interface ISQLGeneratorConfig {

  /**
   * @return parameter string for JDBC/CDBC statements, etc.
   */
  public ISQLParameterStrategy getParameterStrategy();

  /**
   * @return true, if all SQL identifiers shall be delimited
   */
  public boolean isAlwaysQuoteIdentifiers();

  /**
   * @return true, if each generated statement shall contain single column
   * primary key definitions
   */
  public boolean isInlinePrimaryKey();

  /**
   * @return true, if each generated statement shall contain single column
   * foreign key definitions
   */
  public boolean isInlineForeignKey();

  /**
   * @return true, if any generated statement shall contain single column
   * unique key definitions
   */
  public boolean isInlineUniqueKey();

  /**
   * @return true, if domain is created for jdbc model and SQL dialect
   * supports domains
   */
  public boolean isUseDomainsInCreateTableIfSupported();

  /**
   * @return true, if responsible table name shall be omitted except if
   * necessary (unqualified table name)
   */
  public boolean isUseUnqualifiedTableName();

  /**
   * @param alwaysQuoteIdentifiers AlwaysQuoteIdentifiers to set
   */
  public void setAlwaysQuoteIdentifiers(boolean alwaysQuoteIdentifiers);

  /**
   * @param inlineForeignKey InlineForeignKey to set
   */
  public void setInlineForeignKey(boolean inlineForeignKey);

  /**
   * @param inlinePrimaryKey InlinePrimaryKey to set
   */
  public void setInlinePrimaryKey(boolean inlinePrimaryKey);

  /**
   * @param inlineUniqueKey InlineUniqueKey to set
   */
  public void setInlineUniqueKey(boolean inlineUniqueKey);

  /**
   * @param parameterStrategy sets parameter strategy to use for JDBC/CDBC
   * statements, generated from this generator.
   */
  public void setParameterStrategy(ISQLParameterStrategy parameterStrategy);

  /**
   * @param useDomains UseDomainsInCreateTableIfSupported to set
   */
  public void setUseDomainsInCreateTableIfSupported(boolean useDomains);

  /**
   * @param useUnqualifiedTableName UseUnqualifiedTableName to set
   */
  public void setUseUnqualifiedTableName(boolean useUnqualifiedTableName);

}
