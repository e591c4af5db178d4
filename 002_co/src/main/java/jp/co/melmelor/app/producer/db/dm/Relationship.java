/*
 * Model interface extending the parent-child link with labels for each end, a name, a relationship
 * type and multiplicity, and whether the parent must exist.
 */
package jp.co.melmelor.app.producer.db.dm;

public interface Relationship extends BaseRelationship {
	public String getLabelForParent();

	public void setLabelForParent(String value);

	public String getLabelForChild();

	public void setLabelForChild(String value);

	public RelationshipType getRelationshipType();

	public void setRelationshipType(RelationshipType value);

	public MultiplicityType getMultiplicity();

	public void setMultiplicity(MultiplicityType value);

	/**
	 * A numeric multiplicity is kept beside the MultiplicityType value.
	 */
	public int getMultiplicityNum();

	public void setMultiplicityNum(int value);

	public boolean isParentNeedExist();

	public void setParentNeedExist(boolean value);

	/**
	 * Six ActionType fields follow, one for each of insert, update and delete on the parent side
	 * and on the child side.
	 */
	public ActionType getParentInsertAction();

	public void setParentInsertAction(ActionType value);

	public ActionType getParentUpdateAction();

	public void setParentUpdateAction(ActionType value);

	public ActionType getParentDeleteAction();

	public void setParentDeleteAction(ActionType value);

	public ActionType getChildInsertAction();

	public void setChildInsertAction(ActionType value);

	public ActionType getChildUpdateAction();

	public void setChildUpdateAction(ActionType value);

	public ActionType getChildDeleteAction();

	public void setChildDeleteAction(ActionType value);

	public String getRelationshipName();

	public void setRelationshipName(String value);

}
