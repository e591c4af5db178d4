package jp.co.eldeto.app.producer.ctr.dao.gen.javaee.parmbean;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists are non-null after construction; the setters may replace them with null.
 */
public class ParmBeanDAOInterface {
  /**
   * @param listImportPath
   *          to set
   */
  public void setListImportPath(final List<String> listImportPath) {
    // The caller's list is stored without copying.
    this.listImportPath = listImportPath;
  }

  private List<String> listImportPath = null;// DAO import paths
  private List<ModelDAOMethod> listMethod = null;// method list
  

  /**
   * @return import paths
   */
  public List<String> getListImportPath() {
    return listImportPath;
  }

  /**
   * Constructor
   */
  public ParmBeanDAOInterface() {
    listImportPath = new ArrayList<String>();
    listMethod = new ArrayList<ModelDAOMethod>();
  }

  /**
   * @return method list
   */
  public List<ModelDAOMethod> getListMethod() {
    return listMethod;
  }

  /**
   * @param listMethod
   *          to set
   */
  public void setListMethod(final List<ModelDAOMethod> listMethod) {
    this.listMethod = listMethod;
  }


}
