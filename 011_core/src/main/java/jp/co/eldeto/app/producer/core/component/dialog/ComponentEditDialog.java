/*
 * Shows a dialog that edits a component definition's version, name, provider, descriptions and
 * interfaces. The constructor picks one of two modes. If an editor already holds the model, the
 * dialog edits a deep copy, and okPressed pushes each feature back through updateComponent.
 * Otherwise it loads the file into its own ResourceSet, edits that model in place and saves it
 * through ComponentManager. Listeners built in createDialogArea write into editComponent and set
 * dirty. okPressed reads dirty, so nothing is written or saved unless some listener fired.
 */
package jp.co.eldeto.app.producer.core.component.dialog;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ComponentNotFoundException;
import jp.co.eldeto.app.producer.core.component.composite.DescriptionChangeListener;
import jp.co.eldeto.app.producer.core.component.composite.DescriptionSettingComposite;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceChangeListener;
import jp.co.eldeto.app.producer.core.component.composite.MultiInterfaceComposite;
import jp.co.eldeto.app.producer.core.component.composite.SingleInterfaceComposite;
import jp.co.eldeto.app.producer.core.component.ui.parts.InputItem;
import jp.co.eldeto.app.producer.core.component.ui.parts.SimpleInputItemListener;
import jp.co.eldeto.app.producer.core.component.ui.util.InputItemUtil;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.RefComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * コンポーネントの基本情報を編集するダイアログです。
 *
 */
public class ComponentEditDialog extends TitleAreaDialog {

    /** 変更元部品定義モデル */
    private Component sourceComponent;

    /** 編集用部品定義モデル */
    private Component editComponent;

    /** 変更フラグ */
    private boolean dirty = false;

    /** エディタオープンフラグ */
    private boolean isOpenEditor;
    
    /**
     * コンストラクタです。
     * 
     * @param parentShell 親となる Shell
     * @param refComponent 部品定義モデル参照情報
     * @throws ComponentNotFoundException 部品定義ファイル未検出の場合に発生
     */
    public ComponentEditDialog(Shell parentShell, RefComponent refComponent) 
            throws ComponentNotFoundException {
        
        super(parentShell);

        // A null result is treated as no editor holding this file, which selects the file-loading
        // path below.
        sourceComponent = ComponentManager.getComponentFromEditor(ComponentManager.getComponentFile(refComponent));
        isOpenEditor = sourceComponent != null;
        
        if (isOpenEditor) {
            
            // The dialog edits a copy so the editor's model stays untouched until OK; a cancel
            // simply drops the copy.
            editComponent = EcoreUtil.copy(sourceComponent);
        } else {
            
            // With no editor involved, the loaded model is edited directly; it lives in a private
            // ResourceSet, so a cancel leaves it unsaved and unreferenced.
            sourceComponent = loadResource(refComponent);
            editComponent = sourceComponent;
        }
    }

    /**
     * Dialog の初期サイズです。
     */
    @Override
    protected Point getInitialSize() {
        
        // Fixed size of 600 by 600 pixels, independent of content.
        return new Point(600, 600);
    }
    
    /**
     * Shellのテキストを指定します。
     */
    @Override
    protected void configureShell(Shell newShell) {
        
        super.configureShell(newShell);
        newShell.setText("コンポーネント編集ダイアログ");
    }
    
    /**
     * Dialog のレイアウトを指定します。
     */
    @Override
    public Control createDialogArea(Composite parent) {
        
        setTitle("コンポーネントの編集ダイアログ");
        setMessage("コンポーネント情報を設定してください", IMessageProvider.NONE);
        
        // Fields are added to a child composite of the area returned by the superclass, which
        // fills the dialog and uses a single-column grid.
        Composite composite = (Composite)super.createDialogArea(parent);
        
        Composite componentSettingComposite = new Composite(composite, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        componentSettingComposite.setLayoutData(gridData);
        
        GridLayout sectionSettingCompositeLayout = new GridLayout(1, false);
        sectionSettingCompositeLayout.marginWidth = 5;
        componentSettingComposite.setLayout(sectionSettingCompositeLayout);

        // The ID gets no listener, so it is never written back to the model.
        InputItem inputItem = InputItemUtil.createViewItem(componentSettingComposite, "ID", editComponent.getId());
        
        inputItem = InputItemUtil.createInputItem(
                componentSettingComposite, 
                "バージョン番号", 
                editComponent.getVersion());
        // Each text listener copies the field's value into editComponent and marks the dialog
        // dirty; in editor mode this touches only the copy.
        inputItem.setFormEntryListener(new SimpleInputItemListener() {
            public void textValueChanged(InputItem inputItem) {

                super.textValueChanged(inputItem);
                
                editComponent.setVersion(inputItem.getValue());
                dirty = true;
            }
        });
        
        inputItem = InputItemUtil.createInputItem(
                componentSettingComposite, 
                "名前", 
                editComponent.getName());
        inputItem.setFormEntryListener(new SimpleInputItemListener() {
            public void textValueChanged(InputItem inputItem) {

                super.textValueChanged(inputItem);
                
                editComponent.setName(inputItem.getValue());
                dirty = true;
            }
        });
        
        inputItem = InputItemUtil.createInputItem(
                componentSettingComposite, 
                "提供者", 
                editComponent.getProvider());
        inputItem.setFormEntryListener(new SimpleInputItemListener() {
            public void textValueChanged(InputItem inputItem) {

                super.textValueChanged(inputItem);
                
                editComponent.setProvider(inputItem.getValue());
                dirty = true;
            }
        });
        
        // The last-update value is display-only like the ID, with no listener.
        inputItem = InputItemUtil.createViewItem(componentSettingComposite, "最終更新日", editComponent.getLastUpdate());
        
        // セパレータ作成
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 4;
        Label separator = new Label(componentSettingComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
        separator.setLayoutData(gridData);
        
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 4;
        DescriptionSettingComposite descriptionSettingComposite = 
            new DescriptionSettingComposite(componentSettingComposite, editComponent, null);
        descriptionSettingComposite.setLayoutData(gridData);
        
        // Description edits only raise the flag here, so DescriptionSettingComposite is left to
        // store them in editComponent, which it receives in its constructor.
        descriptionSettingComposite.addChangeListener(new DescriptionChangeListener() {
            public void changedDescription() {
                dirty = true;
            }
        });

        gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 4;
        
        // A two-column grid puts the Input list on the left and the Output list on the right,
        // under a separator spanning both columns.
        Composite interfaceComposite = new Composite(componentSettingComposite, SWT.NULL);
        interfaceComposite.setLayout(new GridLayout(2, false));
        interfaceComposite.setLayoutData(gridData);

        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        separator = new Label(interfaceComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
        separator.setLayoutData(gridData);


        gridData = new GridData(GridData.FILL_HORIZONTAL);
        Label inputLabel = new Label(interfaceComposite, SWT.NULL);
        inputLabel.setText("Input:");
        inputLabel.setLayoutData(gridData);
        
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        Label outputLabel = new Label(interfaceComposite, SWT.NULL);
        outputLabel.setText("Output:");
        outputLabel.setLayoutData(gridData);

        String fileExtension = editComponent.getFileExtension();
        
        // For "fc" files, the input and output lists get listeners, so interface edits set dirty.
        // For "st" files, only the labels appear and no lists. Any other extension shows lists
        // built with a false flag and no listeners, so nothing there sets dirty.
        if ("fc".equals(fileExtension)) {
            
            gridData = new GridData(GridData.FILL_BOTH);
            MultiInterfaceComposite inputComposite = new MultiInterfaceComposite(interfaceComposite);
            inputComposite.setSize(100, 150);
            inputComposite.setLayoutData(gridData);
            inputComposite.setInterfaces(editComponent.getInputs());
            inputComposite.addListener(new InterfaceChangeListener() {

                @Override
                public void changedInterface() {
                    dirty = true;
                }
            });
            
            gridData = new GridData(GridData.FILL_BOTH);
            SingleInterfaceComposite outputComposite = new SingleInterfaceComposite(interfaceComposite);
            outputComposite.setSize(100, 150);
            outputComposite.setLayoutData(gridData);
            outputComposite.setInterfaces(editComponent.getOutputs());
            outputComposite.addListener(new InterfaceChangeListener() {

                @Override
                public void changedInterface() {
                    dirty = true;
                }
            });

        } else if (!"st".equals(fileExtension)) {
            gridData = new GridData(GridData.FILL_BOTH);
            MultiInterfaceComposite inputComposite = new MultiInterfaceComposite(interfaceComposite, false);
            inputComposite.setSize(100, 150);
            inputComposite.setLayoutData(gridData);
            inputComposite.setInterfaces(editComponent.getInputs());
            
            gridData = new GridData(GridData.FILL_BOTH);
            MultiInterfaceComposite outputComposite = new MultiInterfaceComposite(interfaceComposite, false);
            outputComposite.setSize(100, 150);
            outputComposite.setLayoutData(gridData);
            outputComposite.setInterfaces(editComponent.getOutputs());
        }
        
        return composite;
    }
    
    /**
     * OK時の処理です。
     */
    @Override
    protected void okPressed() {
        
        // When no listener fired, both the write-back and the save are skipped, but the dialog
        // still closes through super.okPressed.
        if (dirty) {
            
            // Each feature is written separately, so with an editing domain every one becomes its
            // own command on the stack.
            if (isOpenEditor) {

                updateComponent(
                        ModelPackage.eINSTANCE.getComponent_Version(), 
                        editComponent.getVersion());

                updateComponent(
                        ModelPackage.eINSTANCE.getComponent_Name(), 
                        editComponent.getName());

                updateComponent(
                        ModelPackage.eINSTANCE.getComponent_Provider(), 
                        editComponent.getProvider());

                updateComponent(
                        ModelPackage.eINSTANCE.getComponent_Descriptions(), 
                        editComponent.getDescriptions());
                
                // The copy's whole interface list is written back, although the widgets above were
                // fed the inputs and outputs.
                updateComponent(
                        ModelPackage.eINSTANCE.getComponent_Interfaces(), 
                        editComponent.getInterfaces());

            } else {

                // In file mode the edited model is sourceComponent itself, so saving it stores the
                // dialog's changes to the file resolved from its own reference.
                ComponentManager.saveComponent(
                        ComponentManager.getComponentFile(
                                sourceComponent.toRefComponent()), sourceComponent);
            }
        }
        
        super.okPressed();
    }
    
    
    /**
     * 該当部品定義の指定フィールドの値を指定値にします。
     * トランザクションが動作している場合はアンドゥ・リドゥ対象とします。
     * @param feature 更新対象のフィールド
     * @param newValue 更新後の値
     */
    private void updateComponent(final EStructuralFeature feature, final Object newValue) {
        
        // A model inside a transactional editing domain may only be changed inside a write
        // transaction, so the domain is looked up first. A null domain means a plain model that
        // can be set directly, without undo.
        TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(sourceComponent);
        
        if (editingDomain == null) {
            
            sourceComponent.eSet(feature, newValue);
        } else {
            
            // A RecordingCommand records the eSet so the command stack can undo and redo it.
            editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
                
                protected void doExecute() {
                    
                    sourceComponent.eSet(feature, newValue);
                }
            });
        }
    }
    
    /**
     * 対象ファイルをロードします。
     * 
     * @throws ComponentNotFoundException 部品定義が取得できない場合に発生
     */
    private Component loadResource(RefComponent refComponent) throws ComponentNotFoundException {
        
        // The same file lookup is used in the constructor and at save time.
        IFile componentFile = ComponentManager.getComponentFile(refComponent);

        // A missing file is reported as ComponentNotFoundException, which the constructor passes
        // on to the caller.
        if(!componentFile.exists()) {
            throw new ComponentNotFoundException(componentFile); 
        }

        Resource resource = getResource(componentFile);
        // getAllContents walks the whole containment tree depth-first, so a Component at any depth
        // is found.
        TreeIterator<EObject> allContents = resource.getAllContents();
        
        Component component = null;
        
        // The first Component met wins and the loop stops, so any later Component in the file is
        // ignored.
        while(allContents.hasNext()) {

            EObject next = allContents.next();
            
            if (next instanceof Component) {
                
                component = (Component) next;

                // The producer ID and ID are overwritten with the reference's values, so the
                // loaded model carries the identity of the reference it was opened by.
                component.setProducerId(refComponent.getProducerId());
                component.setId(refComponent.getId());

                break;
            } 
        }
        
        // A readable file that contains no Component raises the same exception as a missing file.
        if (component == null) {
            
            throw new ComponentNotFoundException(componentFile); 
            
        } else {
        
            return component;
        }
    }

    /**
     * 対象ファイルよりリソースを展開します。
     * @param componentFile 対象ファイル
     * @return リソース
     */
    private Resource getResource(IFile componentFile) {
        
        // Builds a platform resource URI from the workspace path; the true argument
        // percent-encodes characters that are not valid in a URI.
        URI uri = URI.createPlatformResourceURI(
                componentFile.getFullPath().toString(), true);
        // A new ResourceSet on every call keeps the loaded model apart from any other loaded copy.
        ResourceSet resourceSet = new ResourceSetImpl();
        
        // メインモデルをレジストリに登録
        resourceSet.getPackageRegistry().put(
                ModelPackage.eINSTANCE.getNsURI(), 
                ModelPackage.eINSTANCE);
        
        // 拡張子固有のモデルもレジストリに登録
        EPackage ePackage = ComponentManager.getComponentReader(
                componentFile.getFileExtension()).getEPackage();
        // The component reader picked by file extension supplies the extension-specific package.
        // Registering it lets the loader resolve that package's namespace alongside the main
        // model.
        resourceSet.getPackageRegistry().put(
                ePackage.getNsURI(), 
                ePackage);
        
        // With demand loading on, a load or parse failure comes out as an EMF runtime exception
        // rather than ComponentNotFoundException.
        return resourceSet.getResource(uri, true);
    }
}
