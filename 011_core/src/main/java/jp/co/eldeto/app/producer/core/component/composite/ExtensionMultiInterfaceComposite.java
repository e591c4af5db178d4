/*
 * Shows interface definitions as an editable tree with four columns: property name, data type,
 * nullable and list type. The icons follow the domain definitions of the selected project.
 * createTreeViewer builds the columns and a label provider. In edit mode it also adds cell
 * editors, a selection listener and an ExtensionInterfaceTreeModifier. The label provider looks up
 * a domain through DomainDefComponentManager, using the row's variable name as the physical name.
 * The modifier uses the same lookup when a row is renamed, to copy the domain's data type into the
 * row's model id. Name, nullable and list edits report through listenerSupport.changedInterface().
 */
package jp.co.eldeto.app.producer.core.component.composite;

import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.editors.ExtensionTextCellEditor;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.DefaultValueType;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.MockupDataUtil;
import jp.co.eldeto.app.producer.core.util.ValidationException;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class ExtensionMultiInterfaceComposite extends MultiInterfaceComposite {

  /**
   * These two must equal the third and fourth column property strings set in createTreeViewer.
   * canModify, getValue and modify compare the incoming property against them.
   */
  private static final String NILLABLE = "nillable";
  private static final String LIST_TYPE = "listType";
  /**
   * Serves as the editor for the name column. The selection listener switches its content assist
   * on or off for each selected row.
   */
  private ExtensionTextCellEditor extensionTextCellEditor;

  public ExtensionMultiInterfaceComposite(Composite parent) {
    super(parent);
  }


  public ExtensionMultiInterfaceComposite(Composite parent, boolean isEditMode,
      IProject currentProject) {
    super(parent, isEditMode, null, currentProject, false, InterfaceType.values());
  }
  
  @Override
  protected void createTreeViewer(Composite parent) {
    treeViewer = new TreeViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL
        | SWT.FULL_SELECTION | SWT.BORDER);
    
    extensionTextCellEditor = new ExtensionTextCellEditor(selectedProject, treeViewer.getTree(), treeViewer, this);
    
    TreeColumn colVar = new TreeColumn(treeViewer.getTree(), SWT.LEFT);
    colVar.setText("プロパティ名");
    colVar.setWidth(150);
    TreeColumn colType = new TreeColumn(treeViewer.getTree(), SWT.LEFT);
    colType.setText("データ型");
    colType.setWidth(150);
    TreeColumn nillalbe = new TreeColumn(treeViewer.getTree(), SWT.LEFT);
    nillalbe.setText("NULL許容");
    nillalbe.setWidth(80);
    TreeColumn listType = new TreeColumn(treeViewer.getTree(), SWT.LEFT);
    listType.setText("リスト型");
    listType.setWidth(80);

    treeViewer.getTree().setHeaderVisible(true);
    treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
    treeViewer.setContentProvider(new InterfaceTreeContentProvider());
    treeViewer.setLabelProvider(new ExtensionMultiInterfaceTreeLabelProvider());
    // JFace pairs property i with column i and with editors[i], so the column order, this array
    // and the editors array must stay in step.
    treeViewer.setColumnProperties(new String[] { "name", "type", "nillable", "listType" });

    // Outside edit mode no editors, listener or modifier are installed, so the tree can only be
    // viewed.
    if (editMode) {
      CellEditor[] editors = new CellEditor[] { 
          extensionTextCellEditor, 
          new DataTypeDialogCellEditor(treeViewer.getTree(), this),
          new CheckboxCellEditor(treeViewer.getTree(), SWT.NONE),
          new CheckboxCellEditor(treeViewer.getTree(), SWT.NONE)};
      treeViewer.setCellEditors(editors);
      
      treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
        @Override
        public void selectionChanged(SelectionChangedEvent event) {
          StructuredSelection selection = (StructuredSelection) event.getSelection();
          Object selectItem = selection.getFirstElement();
          // This runs for every selection, including an empty one (getFirstElement gives null) and
          // child XSD elements; only Interface rows go on to the checks below.
          setButtonStatus(selectItem);
          if (selectItem instanceof Interface) {
            // XSD-typed rows get no content assist and no domain viewer sync. Any other row syncs
            // the domain viewer using its variable name.
            boolean isXsdType = (((Interface) selectItem).getType() == InterfaceType.TYPE_XSD);
            extensionTextCellEditor.setEnableContentAssistant(!isXsdType);
            if (!isXsdType) {
              String producerId = ApplicationProducerProjectManager.getProducerId(selectedProject);
              MockupDataUtil.synchronizedDomainViewer(producerId, ((Interface) selectItem).getVariableName());
            }
          }
        }
      });

      modifier = new ExtensionInterfaceTreeModifier(this, listenerSupport);
      treeViewer.setCellModifier(modifier);
    }
    // The inherited models list is the input; modify reads it back through getInput to check names
    // for uniqueness.
    treeViewer.setInput(models);
  }


  @Override
  public Set<InterfaceType> getShowSettingTypes() {
    // Removes from the inherited set itself, so TYPE_PLATFORM stays out for every later reader of
    // settingTypes. Repeated calls change nothing further.
    settingTypes.remove(InterfaceType.TYPE_PLATFORM);
    return settingTypes;
  }
  
  
  private IProject getCurrentProject() {
    return selectedProject;
  }

  
  /**
   * Picks the icons of all four columns and leaves the text to the parent provider. Rows can be
   * Interface models or XSDElementDeclaration children.
   */
  class ExtensionMultiInterfaceTreeLabelProvider extends MultiInterfaceTreeLabelProvider {

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
      // Column 0 marks whether a domain exists for the row's name. XSD-typed Interface rows skip
      // the lookup and show the XSD icon.
      if (columnIndex == 0) {
        String producerId = ApplicationProducerProjectManager.getProducerId(ExtensionMultiInterfaceComposite.this.getCurrentProject());
        if (element instanceof Interface) {
          Interface inf = (Interface) element;
          if (InterfaceType.TYPE_XSD != inf.getType()) {
            String variableName = inf.getVariableName();
            return getColumnImage(producerId, variableName);
          }
          return Activator.getImage("icons/xsd.gif");
        } else if (element instanceof XSDElementDeclaration) {
          XSDElementDeclaration xsdElement = (XSDElementDeclaration) element;
          // A simple-typed element is looked up by its alias name; an element with a complex type
          // shows the XSD icon instead.
          if (xsdElement.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
            String variableName = xsdElement.getAliasName();
            return getColumnImage(producerId, variableName);
          }
          return Activator.getImage("icons/xsd.gif");
        }
      } else if (columnIndex == 1) {
        if (element instanceof Interface) {
          Interface model = (Interface) element;
          InterfaceType type = model.getType();
          if (InterfaceType.TYPE_VOID.equals(type)) {
           return Activator.getImage("icons/void.gif");
          } else if (InterfaceType.TYPE_PRIMITIVE.equals(type)) {
            // A nillable primitive, or one whose name is a wrapper's simple name, is drawn as a
            // wrapper class. For example, setting nillable on an int row switches it to
            // wrapper_class.gif.
            if (model.isNillable() || XSDUtil.isSimpleNameForWrapperType(model)) {
              return Activator.getImage("icons/wrapper_class.gif");
            }
            return Activator.getImage("icons/primitive.gif");
          } else if (InterfaceType.TYPE_PLATFORM.equals(type)) {
            if (InterfaceModelManager.exist(model.getModel())) {
              return Activator.getImage("icons/platform.gif");
            }
            return Activator.getImage("icons/platform_error.gif");
          } else if (InterfaceType.TYPE_XSD.equals(type)) {
            // An XSD model counts as present if the model manager knows it or if its id has the
            // common XSD file prefix. Otherwise the error icon is shown.
            if (InterfaceModelManager.exist(model.getModel()) || 
                XSDUtil.hasCommonXsdFilePrefix(model.getModel().getId())) {
              return Activator.getImage("icons/xsd.gif");
            }
            return Activator.getImage("icons/xsd_error.gif");
          }
        } else if (element instanceof XSDElementDeclaration) {
          XSDElementDeclaration xsdElement = (XSDElementDeclaration) element;
          if (xsdElement.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
            if (XSDUtil.existType(xsdElement.getTypeDefinition())) {
              boolean isList = XSDUtil.isMultiElement(xsdElement);
              boolean isNillable = xsdElement.isNillable();
              String typeName = xsdElement.getType().getName();
              // A simple-typed element gets the wrapper block icon when it repeats, is nillable or
              // names a wrapper type; otherwise it gets the primitive block icon.
              if (isList || isNillable || XSDUtil.isWrapperType(typeName, false)) {
                return Activator.getImage("icons/wrapper_class_block.gif");
              }
              return Activator.getImage("icons/primitive_block.gif");
            }
            return Activator.getImage("icons/xsd_error.gif");
          }
          return Activator.getImage("icons/xsd_block.gif");
        }
      } else {
        // Column 2 shows checked for list rows and for wrapper-typed ids, whatever the nillable
        // flag holds. canModify locks the cell in those same cases. XSD rows get no image here.
        if (columnIndex == 2 && element instanceof Interface) {
          Interface inf = (Interface) element;
          if (InterfaceType.TYPE_XSD != inf.getType()) {
            if (inf.isIsList() || XSDUtil.isWrapperType(inf.getModel().getId(), false)) {
              return Activator.getImage("icons/checked.gif");
            }
            return inf.isNillable()
                ? Activator.getImage("icons/checked.gif")
                : Activator.getImage("icons/unchecked.gif");
          }
          return null;
        }
        if (columnIndex == 3 && element instanceof Interface) {
          return ((Interface) element).isIsList()
              ? Activator.getImage("icons/checked.gif")
              : Activator.getImage("icons/unchecked.gif");
        }
      }
      // Other element classes, and columns not matched above, get no image.
      return null;
    }


    @Override
    public String getColumnText(Object element, int columnIndex) {
      return super.getColumnText(element, columnIndex);
    }


    /**
     * Shows the domain icon when the producer has a domain whose physical name equals
     * variableName, and the no-domain icon otherwise.
     */
    private Image getColumnImage(String producerId, String variableName) {
      IDomain domain = DomainDefComponentManager.getElementByPhysicalName(
          producerId, variableName);
      if (domain != null) {
        return Activator.getImage("icons/domain.gif");
      } else {
        return Activator.getImage("icons/no_domain.gif");
      }
    }

  }

  public void setEnabledEditButton(boolean enabled) {
    btnEdit.setEnabled(enabled);
  }


  /**
   * Adds the nullable and list checkbox columns to the base cell modifier. It edits Interface rows
   * directly and refreshes their icons.
   */
  class ExtensionInterfaceTreeModifier extends InterfaceTreeModifier {


    public ExtensionInterfaceTreeModifier(
        InterfaceCompositeSetting owner, 
        InterfaceChangeListenerSupport listenerSupport) {
      super(owner, listenerSupport);
    }

    public boolean usedDomainDataType() {
      return true;
    }

    
    @Override
    public boolean canModify(Object element, String property) {
      if (element instanceof Interface) {
        Interface interfaceModel = (Interface) element;
        // The nullable cell is locked for list rows and for rows whose default value type is
        // TYPE_CUSTOMIZE_NULL_VALUE. Non-XSD rows are editable unless their id is a wrapper type;
        // XSD rows are left to super.
        if (NILLABLE.equals(property)) {
          if (interfaceModel.isIsList() || 
                  interfaceModel.getDefaultValueType() == DefaultValueType.TYPE_CUSTOMIZE_NULL_VALUE) {
            return false;
          }
          if (interfaceModel.getType() != InterfaceType.TYPE_XSD) {
            return !XSDUtil.isWrapperType(interfaceModel.getModel().getId(), false);
          }
        } else if (LIST_TYPE.equals(property)) {
          // The list cell is always editable for Interface rows.
          return true;
        }
      }
      return super.canModify(element, property);
    }
    
    @Override
    public Object getValue(Object element, String property) {
      // Both checkbox properties return the row's Boolean flag, which the CheckboxCellEditor shows
      // as its state.
      if (NILLABLE.equals(property)) {
        Interface model = (Interface) element;
        return model.isNillable();
      } else if (LIST_TYPE.equals(property)) {
        Interface model = (Interface) element;
        return model.isIsList();
      }
      return super.getValue(element, property);
    }


    public void modify(Object element, String property, Object value) {

      // A null value means the editor produced no value, so nothing changes.
      if (value == null) {
        return;
      }
      Item node = null;
      // JFace hands the tree Item here. The row model is unwrapped, and the Item is kept for the
      // image updates below and for super.modify.
      if (element instanceof Item) {
        node = (Item) element;
        element = node.getData();
      }
      if ("name".equals(property)) {

        List<Interface> models = (List<Interface>) ExtensionMultiInterfaceComposite.this.getTreeViewer().getInput();
        Interface oldModel = (Interface) element;
        // The value is trimmed before comparing, so an entry of "sample " on a row already named
        // "sample" changes nothing.
        String newValue = ((String) value).trim();

        if (oldModel.getVariableName().equals(newValue))
          return;

        try {
          ValidationUtil.validateVariableName(newValue, "プロパティ名");
          // A name already used by another row is not rejected; InterfaceCompositeUtil gives a
          // unique variant instead.
          if (InterfaceCompositeUtil.containsVariableName(models, newValue)) {
            newValue = InterfaceCompositeUtil.getUniqueVariableName(newValue, models);
          }
          // This calls the inherited updateVriableName on this modifier directly.
          updateVriableName(oldModel, newValue);
          if (oldModel.getType() != InterfaceType.TYPE_XSD) {
            String producerId = ApplicationProducerProjectManager.getProducerId(ExtensionMultiInterfaceComposite.this.getCurrentProject());
            IDomain domain = DomainDefComponentManager.getElementByPhysicalName(producerId, newValue);
            if (domain != null) {
              String xsdDataType = domain.getModelDataType().toString();
              // The domain type keeps only the text after the first colon. For example,
              // "xs:string" gives indexOf 2, plus 1 is 3, so the result is "string". Without a
              // colon, -1 + 1 = 0 and the whole string is kept.
              int beginIndex = xsdDataType.indexOf(":") + 1;
              xsdDataType = xsdDataType.substring(beginIndex);
              oldModel.getModel().setId(xsdDataType);
            }
          }
          ExtensionMultiInterfaceComposite.this.treeViewer.refresh(oldModel);
          ExtensionMultiInterfaceComposite.this.listenerSupport.changedInterface();
        } catch (ValidationException e) {
          // The dialog appears only if the name fails this pattern: a lowercase letter or
          // underscore, then letters, digits or underscores. A name that matches the pattern but
          // still fails validation gets no message, and the old name stays.
          String pt = "^[a-z_][a-zA-Z_0-9]*$";
          if (newValue != null && !Pattern.matches(pt, newValue)) {
            MessageDialog.openInformation(
                ExtensionMultiInterfaceComposite.this.getShell(), 
                "プロパティ設定", 
                "指定されたプロパティ名は設定できません。"
                    + "正しく入力してください。\n\n" + 
                    "入力値：" + newValue + "\n" + 
                    "例）sample \n");
          }
        }
        // Name edits return here and never reach super.modify or the final refresh.
        return;
      } else if ("nillable".equals(property)) {
        if (element instanceof Interface) {
          Interface newInterface = (Interface) element;
          if (InterfaceType.TYPE_XSD != newInterface.getType()) {
            TreeItem item = (TreeItem) node;
            // The flag is toggled, not read from value. Unchecking leaves the wrapper icon in
            // column 1 when the id is a wrapper type, matching the label provider.
            if (!newInterface.isNillable()) {
              newInterface.setNillable(true);
              item.setImage(2, Activator.getImage("icons/checked.gif"));
              item.setImage(1, Activator.getImage("icons/wrapper_class.gif"));
            } else {
              newInterface.setNillable(false);
              item.setImage(2, Activator.getImage("icons/unchecked.gif"));
              if (!XSDUtil.isWrapperType(newInterface.getModel().getId(), false)) {
                item.setImage(1, Activator.getImage("icons/primitive.gif"));
              }
            }
            ExtensionMultiInterfaceComposite.this.listenerSupport.changedInterface();
          }
        }
        // Nullable edits also stop here. Their icons were set directly on the item.
        return;
      } else if (LIST_TYPE.equals(property)) {
        if (element instanceof Interface) {
          Interface newInterface = (Interface) element;
          InterfaceType interfaceType = newInterface.getType();
          TreeItem item = (TreeItem) node;
          // Turning the list flag on forces nullable on for non-XSD rows, which matches the
          // locked, checked column 2. Turning it off leaves nillable as it is.
          if (newInterface.isIsList()) {
            newInterface.setIsList(false);
            item.setImage(3, Activator.getImage("icons/unchecked.gif"));
          } else {
            newInterface.setIsList(true);
            item.setImage(3, Activator.getImage("icons/checked.gif"));
            if (interfaceType != InterfaceType.TYPE_XSD) {
              newInterface.setNillable(true);
              item.setImage(2, Activator.getImage("icons/checked.gif"));
              item.setImage(1, Activator.getImage("icons/wrapper_class.gif"));
            }
          }
          ExtensionMultiInterfaceComposite.this.listenerSupport.changedInterface();
        }
      }
      // List edits and all other properties reach this point. super gets the original Item, not
      // the unwrapped model, and the whole tree is refreshed afterwards.
      super.modify(node, property, value);
      ExtensionMultiInterfaceComposite.this.treeViewer.refresh();
    }
  }

}
