/*
 * Model interface for a named index, with its type, the id strings of its columns and a delay
 * flag.
 */
package jp.co.melmelor.app.producer.db.dm;

import java.util.List;

public interface Index extends NamedItem {
	public IndexType getIndexType();

	public void setIndexType(IndexType value);

	public List<String> getIndexColumnIdList();

	public void setIndexColumnIdList(List<String> value);

	public boolean isDelay();

	public void setDelay(boolean value);

}
