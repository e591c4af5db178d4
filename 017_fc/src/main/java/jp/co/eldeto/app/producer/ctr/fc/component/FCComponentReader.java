/*
 * Supplies the shared component reader base with the settings for function components: the folder
 * id, the EMF package, the file extension, the ordered-interface flag and the editor class to open
 * them with. Every method returns a constant.
 */
package jp.co.eldeto.app.producer.ctr.fc.component;

import jp.co.eldeto.app.producer.core.component.AbstractComponentReader;
import jp.co.eldeto.app.producer.core.model.fc.FcPackage;
import jp.co.eldeto.app.producer.ctr.fc.editors.FunctionComponentEditor;

import org.eclipse.emf.ecore.EPackage;

/**
 * {@link FcPackage} で定義される FunctionComponent の読込み情報を提供する。
 * 
 */
public class FCComponentReader extends AbstractComponentReader {

  public String getComponentFolderId() {
    return "function";
  }

  public EPackage getEPackage() {
    return FcPackage.eINSTANCE;
  }

  public String getComponentFileExtension() {
    return "fc";
  }

  public boolean isOrderedInterface() {
    return true;
  }

  public String getEditorClassName() {
    return FunctionComponentEditor.class.getName();
  }
}
