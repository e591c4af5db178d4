package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

import java.util.List;

/**
 * Extension point interface to add {@link ISQLDialect}s.
 */
public interface IDialectList {

  /**
   * Returns the ID of the default dialect of this list.
   *
   * @return ID of the default dialect (or <code>null</code>)
   */
  public String getDefaultId();

  /**
   * Returns a list of dialects (instances of {@link ISQLDialect} provided by
   * this extension.
   *
   * @return list of dialects
   */
  public List getDialects();

}
