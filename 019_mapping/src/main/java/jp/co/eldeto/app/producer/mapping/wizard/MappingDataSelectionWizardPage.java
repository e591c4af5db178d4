/*
 * Base wizard page that lets the user pick one item from interfaceList in an
 * OutputInterfaceViewer, with the items in selectedList shown as already used. Subclasses fill
 * both lists through the two hooks the constructor calls, in that order, and may clear
 * canComplete. The page counts as complete only when a listed, unused item is selected.
 */
package jp.co.eldeto.app.producer.mapping.wizard;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.mapping.gef.I18N.Messages;
import jp.co.eldeto.app.producer.mapping.treeview.OutputInterfaceViewer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * 
 * 右側コンポネントの選択画面のスーパークラス
 * 
 */

public class MappingDataSelectionWizardPage extends WizardPage implements
    ISelectionChangedListener {

  private OutputInterfaceViewer viewer;

  private String fileExtension;

  // 表示
  protected List interfaceList;

  // disable selection
  protected List<Object> selectedList;

  /**
   * Cleared by subclasses when no data can be offered; isPageComplete then shows the error message
   * and refuses completion.
   */
  protected boolean canComplete = true;

  public MappingDataSelectionWizardPage(Element source, EObject edgeElement,
      String fileExtension) {
    super(Messages.MappingDataSelectionWizardPage_Title);
    this.fileExtension = fileExtension;
    getDataFromElement(source);
    getSelectedObject(edgeElement);
  }

  protected void getDataFromElement(Element source) {

  }

  protected void getSelectedObject(EObject edgeElement) {

  }

  public boolean isPageComplete() {
    // An empty or missing list returns before selectedList is read, so a subclass may leave
    // selectedList null in that case. A selection already present in selectedList is rejected.
    if (interfaceList == null || interfaceList.isEmpty() || !canComplete) {
      setErrorMessage(Messages.MappingDataSelectionWizardPage_ErrorMessage);
      return false;
    }
    if (getSelectData() == null) {
      return false;
    }
    if (selectedList.contains(getSelectData())) {
      return false;
    }
    return true;
  }

  public void createControl(Composite parent) {
    this.viewer = new OutputInterfaceViewer(parent, SWT.BORDER,
        Messages.MappingDataSelectionWizardPage_ViewerTitle,
        Messages.MappingDataSelectionWizardPage_ViewerText);
    viewer.setInput(interfaceList, selectedList);
    viewer.addSelectionChangedListener(this);
    setMessage(Messages.MappingDataSelectionWizardPage_tip);
    setControl(viewer.getControl());
  }

  public Object getSelectData() {
    // The viewer exists only after createControl, so this must not be called earlier.
    return viewer.getSelected();
  }

  public String getSelectName() {
    return "";
  }

  public void selectionChanged(SelectionChangedEvent event) {
    ISelection selection = event.getSelection();
    // The stored flag is not read by the overridden isPageComplete; calling setPageComplete
    // matters because it makes the container refresh its buttons when this page is current.
    if (selection.equals(StructuredSelection.EMPTY)) {
      setPageComplete(false);
    }
    else {
      setPageComplete(true);
    }
  }

  public String getFileExtension() {
    return fileExtension;
  }
}
