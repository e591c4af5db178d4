/*
 * Model interface for a named view, holding a where string, its columns and references, and SQL
 * run before and after it.
 */
package jp.co.melmelor.app.producer.db.dm;

import org.eclipse.emf.common.util.EList;

public interface View extends NamedItem {
	public String getWhere();

	public void setWhere(String value);

	public EList<ViewColumn> getViewColumnList();

	public EList<ViewReference> getViewReferenceList();

	public String getPreSql();

	public void setPreSql(String value);

	public String getPostSql();

	public void setPostSql(String value);

}
