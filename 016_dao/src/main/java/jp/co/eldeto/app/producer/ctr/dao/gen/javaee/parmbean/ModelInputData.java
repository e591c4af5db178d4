package jp.co.eldeto.app.producer.ctr.dao.gen.javaee.parmbean;

import jp.co.eldeto.app.producer.core.model.dao.RuntimeInputOption;

/**
 * Input parameter of a DAO method
 * 
 */
public class ModelInputData {

  /**
   * Variable name.
   */
  private String valiableName = "";

  /**
   * Type name of Data.
   */
  private String dataTypeName = "";

  /**
   * Flag to show whether this is enable or not
   */
  private boolean enableValue = false;

  /**
   * permitNull
   */
  private boolean permitNull = false;

  /**
   * Gets valiableName.
   * 
   * @return Variable name.
   */
  public String getValiableName() {
    return valiableName;
  }

  /**
   * Sets valiableName.
   * 
   * @param valiableName
   *          Variable name.
   */
  public void setValiableName(final String valiableName) {
    this.valiableName = valiableName;
  }

  /**
   * Gets dataTypeName.
   * 
   * @return Type name of Data.
   */
  public String getDataTypeName() {
    return dataTypeName;
  }

  /**
   * Sets dataTypeName.
   * 
   * @param dataTypeName
   *          Type name of Data.
   */
  public void setDataTypeName(final String dataTypeName) {
    this.dataTypeName = dataTypeName;
  }

  /**
   * Sets enableValue.
   * 
   * @param enableValue
   *          Flag to show whether this is enable or not
   */
  public void setEnableValue(final boolean enableValue) {
    this.enableValue = enableValue;
  }

  /**
   * Gets enableValue.
   * 
   * @return Flag to show whether this is enable or not
   */
  public boolean isEnableValue() {
    return enableValue;
  }

  /**
   * Sets permitNull.
   * 
   * @param permitNull
   *          permitNull
   */
  public void setPermitNull(final boolean permitNull) {
    this.permitNull = permitNull;
  }

  /**
   * Gets permitNull.
   * 
   * @return permitNull
   */
  public boolean isPermitNull() {
    return permitNull;
  }

  /** Field of option */
  private RuntimeInputOption option = null;

  /**
   * Sets option.
   * 
   * @param option
   *          option
   */
  public void setOption(final RuntimeInputOption option) {
    this.option = option;
  }

  /**
   * Gets option.
   * 
   * @return option
   */
  public RuntimeInputOption getOption() {
    return option;
  }
}
