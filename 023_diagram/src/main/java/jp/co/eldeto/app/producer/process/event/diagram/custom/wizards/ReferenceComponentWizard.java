/*
 * Lets the user attach a reference to a CTR component to the diagram item held in the
 * constructor's selection, which is either a shape edit part or a connection edit part. Depending
 * on isCreate() from the superclass, the reference comes either from the superclass's choice of an
 * existing component or from a new CTR component built through an extra page fetched under the key
 * "ctr". addPages must run before getRefComponent or performFinish is used in creation mode,
 * because addPages is what fills componentNewWizardPage. On finish in creation mode, a separate
 * CTR creation wizard first writes the new component file, and that file is then read back into a
 * RefComponent. The reference is stored on a shape's semantic element or handed to a connection's
 * edit part as a request.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.wizards;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentSettingWizard;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.ctr.diagram.custom.wizards.App_producer_ctr_CreationWizard;
import jp.co.eldeto.app.producer.process.event.diagram.part.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.events.SelectionEvent;

public class ReferenceComponentWizard extends ComponentSettingWizard {

  /**
   * Reference chosen or created by the last finish call, then applied to the selected item.
   */
  private RefComponent refComponent;

  private IStructuredSelection selection;

  /**
   * Page for the new CTR component; null until addPages runs.
   */
  private IComponentNewWizardPage componentNewWizardPage;

  public ReferenceComponentWizard(IStructuredSelection select) {
    this.selection = select;
  }

  public ViewerFilter[] getViewFilters() {
    // Each path of select returns true, so no element, whether a file or not, is hidden from the
    // viewer.
    return new ViewerFilter[] { new ViewerFilter() {
      public boolean select(Viewer viewer, Object parentElement, Object selectObject) {
        if (selectObject instanceof IFile) {
          String fileType = "." + ((IFile)selectObject).toString();
          fileType = fileType.substring(fileType.lastIndexOf(".") + 1);
        }
        return true;
      }
    } };
  }

  public String getComponentFullName() {
    return Messages.CtrElement4CreationTool_title;
  }

  public String getComponentShortName() {
    return "CTR";
  }

  @Override
  public void addPages() {
    super.addPages();
    // Added after the superclass pages, so its position in getPages() follows theirs; canFinish
    // relies on fixed page indexes.
    this.componentNewWizardPage = getCreateNewCTRPage(selection);
    this.addPage(componentNewWizardPage);
  }

  private IComponentNewWizardPage getCreateNewCTRPage(IStructuredSelection selection) {
    EditPart source = null;
    StructuredSelection selectionObject = null;
    if(selection instanceof StructuredSelection) {
      selectionObject = (StructuredSelection)selection;
    }

    Object firstElement = selectionObject.getFirstElement();
    // A shape is used as it is; any other first element is cast to a connection and its source end
    // is used, so the new-component page is seeded with the shape the edge starts from.
    if(firstElement instanceof ShapeNodeEditPart) {
      source = (EditPart)firstElement;
    } else {
      // 編集対象が接続線なら始点側
      ConnectionEditPart edge = (ConnectionEditPart)firstElement;
      source = edge.getSource();
    }
    // 新規CTR作成ウィザード
    List<IWizardPage> wizardPages = ComponentNewWizardManager.getComponentNewWizardPages(new StructuredSelection(source), "ctr");
    // Only the first page of the list returned for "ctr" is used, so that list must hold at least
    // one page and that page must implement IComponentNewWizardPage.
    return (IComponentNewWizardPage) wizardPages.get(0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void radioButtonSelect(SelectionEvent e) {
    super.radioButtonSelect(e);
  }

  @Override
  public IWizardPage getNextPage(IWizardPage page) {
    // In selection mode no next page is offered, so the wizard cannot move on from the current
    // page; creation mode keeps the normal page order.
    if (isCreate()) {
      return super.getNextPage(page);
    } else {
      return null;
    }
  }

  public boolean canFinish() {
    if (isCreate()) {
      // In creation mode only the page at index 1 decides; otherwise every page except index 1
      // must be complete, e.g. with three pages only pages 0 and 2 are checked.
      return getPages()[1].isPageComplete();
    } else {
      for (int i = 0; i < getPages().length; i++) {
        if (i != 1) {
          if (!getPages()[i].isPageComplete()) {
            return false;
          }
        }
      }
    }
    return true;
  }

  public boolean isOnlySelectedSingleComponent() {
    return true;
  }

  public String getCanbeSelectedResourceType() {
    return "CTR";
  }

  @Override
  public RefComponent getRefComponent() {
    if(isCreate()) {
      // Built from the page's in-memory component before any file exists; the finish paths instead
      // reload the reference from the written file.
      return componentNewWizardPage.getNewComponent().toRefComponent();
    } else {
      return super.getRefComponent();
    }
  }

  public boolean performFinish() {
    Object firstElement = this.selection.getFirstElement();
    boolean success = true;
    // Dispatches on the first selected element; any other type falls through and true is returned
    // with nothing changed.
    if(firstElement instanceof ShapeNodeEditPart) {
      success = doFinishSelectCtrElement((ShapeNodeEditPart)firstElement);
    } else if(firstElement instanceof ConnectionEditPart) {
      success = doFinishSelectConnection((ConnectionEditPart)firstElement);
    }
    return success;
  }

  private boolean doFinishSelectConnection(ConnectionEditPart selectObject) {
    boolean success = true;
    if(isCreate()) {
      // Creation comes first so the file exists before it is read back; on failure nothing is
      // attached and false is returned.
      success = createCTRComponent(componentNewWizardPage, null, null);
      if (!success) {
        return false;
      }
      refComponent = createRefComponent(componentNewWizardPage.getNewComponentFile());
    } else {
      refComponent = getRefComponent();
    }

    // 選択された Connection に参照コンポーネントを設定
    Request request = new Request("request_add_refComponent_to_ctr_element");
    // The connection's edit part is asked for a command for this request type, with the reference
    // carried under the st_refComponent key, and that command is run at once.
    request.getExtendedData().put("st_refComponent", refComponent);
    Command command = selectObject.getCommand(request);
    command.execute();
    return success;
  }

  private boolean doFinishSelectCtrElement(ShapeNodeEditPart selectObject) {
    boolean success = true;
    // The reference goes on the semantic element behind the shape's notation view, not on the view
    // itself.
    View model = (View)selectObject.getModel();
    if (isCreate()) {
      success = createCTRComponent(componentNewWizardPage, null, null);
      if (!success) {
        return false;
      }
      refComponent = createRefComponent(componentNewWizardPage.getNewComponentFile());
    } else {
      refComponent = getRefComponent();
    }

    // 選択された要素に参照コンポーネントを設定
    setRefComponentIntoElement((Element)model.getElement(), refComponent);
    return success;
  }

  public static RefComponent createRefComponent(final IFile componentResource) {
    Component component = getComponent(componentResource);
    // Null when the file is not a component file or cannot be loaded.
    return component == null ? null : component.toRefComponent();
  }

  public static Component getComponent(final IFile componentResource) {
    if(ComponentManager.isComponentFile(componentResource)) {
      try {
        // Any exception while loading is swallowed and becomes a null result.
        return ComponentManager.getComponent(componentResource);
      } catch(Exception ignore) {}
    }
    return null;
  }

  public void pageChanged(final PageChangedEvent event) {
  }

  private boolean createCTRComponent(IComponentNewWizardPage componentNewWizardPage,
      Interface sourceSubmitInterface, Interface defaultTargetViewInterface) {
    App_producer_ctr_CreationWizard utilWizard = new App_producer_ctr_CreationWizard();
    // The helper wizard shares this wizard's container and is told not to open an editor on the
    // new diagram; both callers pass null for the two interfaces.
    utilWizard.setContainer(getContainer());
    utilWizard.setOpenNewlyCreatedDiagramEditor(false);
    // コンポーネント作成
    return utilWizard.doFinish(componentNewWizardPage, sourceSubmitInterface, defaultTargetViewInterface);
  }
}
