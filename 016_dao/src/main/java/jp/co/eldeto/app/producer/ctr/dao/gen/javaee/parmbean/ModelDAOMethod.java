package jp.co.eldeto.app.producer.ctr.dao.gen.javaee.parmbean;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.dao.CrudType;

/**
 * Describes one DAO interface method: name, CRUD type, output model, inputs and SQL.
 */
public class ModelDAOMethod {

  /**
   * DAO interface method name
   */
  private String methodName = "";

  /**
   * Gets methodName.
   * 
   * @return methodName
   */
  public String getMethodName() {
    return methodName;
  }

  /**
   * Sets methodName.
   * 
   * @param methodName
   *          methodName
   */
  public void setMethodName(final String methodName) {
    this.methodName = methodName;
  }

  /**
   * Base SQL
   */
  private String baseSQL = "";

  /** Field of crudType */
  private CrudType crudType = null;

  /** Field of outputModelName */
  private String outputModelName = "";

  /**
   * Whether the method returns a list
   */
  private boolean isList;

  /**
   * Sets crudType.
   * 
   * @param crudType
   *          crudType
   */
  public void setCrudType(final CrudType crudType) {
    this.crudType = crudType;
  }

  /**
   * Gets crudType.
   * 
   * @return crudType
   */
  public CrudType getCrudType() {
    return crudType;
  }

  /**
   * Sets outputModelName.
   * 
   * @param outputModelName
   *          outputModelName
   */
  public void setOutputModelName(final String outputModelName) {
    this.outputModelName = outputModelName;
  }

  /**
   * Gets outputModelName.
   * 
   * @return outputModelName
   */
  public String getOutputModelName() {
    return outputModelName;
  }

  /**
   * @return the inputList
   */
  public List<ModelInputData> getInputList() {
    return inputList;
  }

  /**
   * @param inputList
   *          the inputList to set
   */
  public void setInputList(final List<ModelInputData> inputList) {
    // The list is stored as given, so changes the caller makes later are seen here.
    this.inputList = inputList;
  }

  /**
   * Method inputs
   */
  private List<ModelInputData> inputList = new ArrayList<ModelInputData>();

  /**
   * @return the baseSQL
   */
  public String getBaseSQL() {
    return baseSQL;
  }

  /**
   * @param baseSQL
   *          the baseSQL to set
   */
  public void setBaseSQL(final String baseSQL) {
    // The base SQL defaults to "" rather than null.
    this.baseSQL = baseSQL;
  }

  /**
   * Default order clause
   */
  private String defaultOrderClause = "";

  /**
   * @return the defaultOrderClause
   */
  public String getDefaultOrderClause() {
    return defaultOrderClause;
  }

  /**
   * @param defaultOrderClause
   *          the defaultOrderClause to set
   */
  public void setDefaultOrderClause(final String defaultOrderClause) {
    this.defaultOrderClause = defaultOrderClause;
  }

  /**
   * @return the isList
   */
  public boolean isList() {
    return isList;
  }

  /**
   * @param isList
   *          the isList to set
   */
  public void setList(final boolean isList) {
    this.isList = isList;
  }

  /**
   * @return the executeSQLList
   */
  public List<String> getExecuteSQLList() {
    return executeSQLList;
  }

  /**
   * @param executeSQLList
   *          the executeSQLList to set
   */
  public void setExecuteSQLList(List<String> executeSQLList) {
    // The reference is kept as given; a null argument replaces the empty default list.
    this.executeSQLList = executeSQLList;
  }
  /**
   * SQL statements to execute
   */
  private List<String> executeSQLList = new ArrayList<String>();


}
