/*
 * Wizard page that hosts an IFMOperationForm for editing a mapping. The wizard loads the model
 * with setIFMData and drives the form through getUtil, while the page follows the form's Close
 * property to decide when it is complete.
 */
package jp.co.eldeto.app.producer.mapping.wizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.mapping.dialog.IFMOperationForm;
import jp.co.eldeto.app.producer.mapping.gef.I18N.Messages;
import jp.co.eldeto.app.producer.mapping.util.IFMFileManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * mapping画面の親クラス
 * 
 */

public class MappingEditWizardPage extends WizardPage implements
    PropertyChangeListener {

  private String message;

  private String fileExtension;

  private IFMOperationForm operation;

  /*
   * mapping画面が開くデフォルトメッセージ。ユーザーにSAVEが必要なことを通知する。
   */
  public void setNeedSaveStatus() {
    // Replaces the message set in createControl; the file extension is shown in upper case between
    // the two message parts.
    setMessage(Messages.MappingEditWizardPage_NeedSaveMessageBefore
        + fileExtension.toUpperCase()
        + Messages.MappingEditWizardPage_NeedSaveMessageAfter);
  }

  public MappingEditWizardPage(IProject project, String message,
      String fileExtension) {
    super(Messages.MappingEditWizardPage_Title);
    this.message = message;
    this.fileExtension = fileExtension;
    operation = new IFMOperationForm(false);
    operation.setProject(project);

  }

  public void createControl(Composite parent) {
    Composite composite = operation.createControl(parent, 400);
    this.setMessage(message);
    this.setControl(composite);
    // Listening to the form lets propertyChange switch the page's completion on and off as editing
    // proceeds.
    operation.addPropertyChangeListener(this);

  }

  public void setIFMData(IFMFileManager manager) {
    operation.setIFMModel(manager.getIfmComponent());
  }

  public IFMOperationForm getUtil() {
    return operation;
  }

  /**
   * 
   * mappingの画面の独自にPropertyChangeが設定されて、IFMUtilを変化を通じて、mappingの作成作業が完成したのか判断する
   * 
   * 作業完成ならば、finish()ができる
   * 
   */
  public void propertyChange(PropertyChangeEvent evt) {
    // Only the Close property matters: the page is complete exactly when the form reports
    // canClose, and the wizard uses page completion to allow Finish.
    if (evt.getPropertyName().equals("Close")) {
      if (operation.canClose()) {
        this.setPageComplete(true);
      }
      else {
        this.setPageComplete(false);
      }
    }
  }

  public void resetLocation() {
    Shell shell = getShell();
    Point location = IFMUtil.getCenterPosition(shell);
    shell.setLocation(location);
  }

}
