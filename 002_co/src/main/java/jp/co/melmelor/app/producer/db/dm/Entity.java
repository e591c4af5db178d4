/*
 * Model interface for a named table-like entity, holding its columns, constraints and indexes,
 * dependent and sub-entity flags, and SQL strings run before and after it.
 */
package jp.co.melmelor.app.producer.db.dm;

import org.eclipse.emf.common.util.EList;

public interface Entity extends NamedItem {
	public boolean isIsDependent();

	public void setIsDependent(boolean value);

	public EList<Column> getColumnList();

	public boolean isIsSubEntity();

	public void setIsSubEntity(boolean value);

	public EList<Constraint> getConstraintList();

	public EList<Index> getIndexList();

	public String getPreSql();

	public void setPreSql(String value);

	public String getPostSql();

	public void setPostSql(String value);

	/**
	 * The primary-key index is a single separate Index, not taken from the index list.
	 */
	public Index getPkIndex();

	public void setPkIndex(Index value);

}
