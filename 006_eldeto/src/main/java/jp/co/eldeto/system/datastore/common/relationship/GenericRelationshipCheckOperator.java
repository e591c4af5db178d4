/*
 * Base for check operators that hold a mapper controller and an update operator, and that answer
 * the deleted, updated and changed-model queries by delegating to that update operator.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.system.datastore.common.model.MapperController;

public abstract class GenericRelationshipCheckOperator implements RelationshipCheckOperator{

  private MapperController controller = null;
  private UpdateOperator operator = null;

  public GenericRelationshipCheckOperator(){}

  public void setMapperController( MapperController controller ){
    this.controller = controller;
  }

  @Override
  public MapperController getMapperController(){
    return controller;
  }

  protected void setUpdateOperator( UpdateOperator operator ){
    this.operator = operator;
  }

  protected UpdateOperator getUpdateOperator(){
    return this.operator;
  }

  /**
   * setUpdateOperator must be called before these queries, because they read the operator
   * directly.
   */
  @Override
  public boolean isDeleted(){
    return operator.isDelete();
  }

  @Override
  public boolean isUpdated(){
    return operator.isUpdate();
  }

  @Override
  public BaseModel getChangedModel(){
    return operator.getBaseModel();
  }


}
