/*
 * Model interface for an Entity placed under a sub-parent entity, with a key column and a
 * total-classification flag.
 */
package jp.co.melmelor.app.producer.db.dm;

import java.util.List;

public interface SubEntity extends Entity {
	public Column getSubKeyColumn();

	public void setSubKeyColumn(Column value);

	public Entity getSubParent();

	public void setSubParent(Entity value);

	public boolean isIsTotalClassified();

	public void setIsTotalClassified(boolean value);

	/**
	 * Child sub-entities are held as id strings, not as Entity references.
	 */
	public List<String> getSubChildIdList();

	public void setSubChildIdList(List<String> value);

}
