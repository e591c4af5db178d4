/*
 * Builds the entity editor's model section, which has a "parent entity" row and a property tree,
 * and keeps the edited XSDModel and the form's dirty state in step with them. The constructor
 * titles the outer section and then builds two nested sections: the parent row (hyperlink,
 * read-only text, browse and delete buttons) and the property area, which holds an
 * ExtensionMultiInterfaceComposite, a default-value toolbar and a drop target. The link dialog,
 * the browse button, a drop and the delete button each change the parent through the same shared
 * state: the model's parent, extensionXsdInterface, the text and the delete button's enablement.
 * Each of them then calls sectionPart.markDirty().
 */
package jp.co.eldeto.app.producer.xsd.editors.parts;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.ExtensionMultiInterfaceComposite;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceChangeListener;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.dialog.NewCreateEntityDialog;
import jp.co.eldeto.app.producer.core.component.dialog.XSDEntitySearchDialog;
import jp.co.eldeto.app.producer.core.component.dnd.ComponentDropProvider;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.ui.parts.DefaultValueCellLabelProvider;
import jp.co.eldeto.app.producer.core.component.ui.parts.DefaultValueEditingSupport;
import jp.co.eldeto.app.producer.core.model.DefaultValueType;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.xsd.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.ide.IDE;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * エンティティエディタのXMLデータ構造セクション生成用クラスです。
 */
public class CreateXSDSectionPart {

	/** マルチXSDコンポジット */
	private ExtensionMultiInterfaceComposite xsdPanel;

	/** セクション */
	private Section section;

	/** ツールキット */
	private FormToolkit toolKit;

	/** 親クラス名のテキスト */
	private Text extensionText;

	/** 親クラスの参照ボタン */
	private Button xsdSelectButton;

	/** 親クラスの削除ボタン */
	private Button deleteButton;

	/** XML定義 */
	private XSDModel xsdModel;

	/** 親クラスXSDオブジェクト */
	private Interface extensionXsdInterface;

	/** エディットモード */
	private boolean isEditMode;

	/** デフォルト値のセット */
	private ToolItem defaultValueSetItem;
	/** デフォルト値のリムーブ */
	private ToolItem defaultValueDeleteItem;

	/** エンティティエディタ */
	private SectionPart sectionPart;

	/**
	 * カレントプロジェクト
	 *
	 */
	private IProject currentProject;

	/**
	 * ITM-XSD エディタの親クラスを設定するセクションを生成する、<br />
	 * および子要素の情報を編集するマルチXSDコンポジットを生成します。
	 *
	 * @param xsdModel XML定義
	 */
	public CreateXSDSectionPart(SectionPart sectionPart, XSDModel xsdModel, boolean isEditMode, IProject currentProject ) {
		// The SectionPart is kept because every listener built below reports edits through its
		// markDirty().
		this.sectionPart = sectionPart;
		this.xsdModel = xsdModel;
		this.isEditMode = isEditMode;

		// The outer section comes from the SectionPart; its client composite stacks the two nested
		// sections in a single-column grid, the parent row first.
		section = sectionPart.getSection();
		section.setText("エンティティ・モデル設定");
		section.setDescription("エンティティのモデルを設定します。");

		// The managed form's toolkit creates every widget, sections and buttons included, so they
		// share the form's look.
		toolKit = sectionPart.getManagedForm().getToolkit();

		this.currentProject = currentProject;

		// --------------------------------------------------
		// メインコンポジットの作成
		Composite composite = toolKit.createComposite(section);
		section.setClient(composite);
		composite.setLayout(new GridLayout(1, false));

		// 親エンティティ
		createExtensionXsdSection(composite);
		// XMLデータ構造
		createXsdComplexType(composite);
	}


	/**
	 * エンティティ・プロパティ情報のセクションを作成します。
	 *
	 * @param parent コンポジット
	 */
	private void createXsdComplexType(Composite parent) {
		// The property section is created expanded and with the toolbar, so both default-value
		// tool items exist before createDefaultValueColumn may be called below.
		Composite composite = createSection(parent, "プロパティ設定", true, true);
		composite.setLayout(new GridLayout());

		GridData aGridData = new GridData(GridData.FILL_HORIZONTAL);
		// The property tree gets a fixed preferred height of 200 pixels and fills the width.
		aGridData.heightHint = 200;

		xsdPanel = new ExtensionMultiInterfaceComposite(composite, isEditMode, currentProject);
		xsdPanel.setLayoutData(aGridData);
		xsdPanel.setXsdLocalScope(true);
		xsdPanel.setPlatformLocalScope(true);
		xsdPanel.setDefaultVarableName("element");

		// A null model gives the panel an empty list, so the tree still renders with no rows.
		if (xsdModel != null) {
			List<Interface> interfaces = xsdModel.getProperties();
			for (Interface interfacemodel : interfaces) {
				// One default-value column is added if any property has a default type other than
				// TYPE_NOTHING_VALUE, and the break keeps it to one. For example, with types
				// [nothing, set, set] the column is created on the second property and the loop
				// stops.
				if(DefaultValueType.TYPE_NOTHING_VALUE != interfacemodel.getDefaultValueType()){
					createDefaultValueColumn();
					break;
				}
			}
			xsdPanel.setInterfaces(interfaces);

		} else {
			xsdPanel.setInterfaces(new ArrayList<Interface>());
		}

		// プロパティ定義のインターフェースが変わった場合に呼ばれます。
		xsdPanel.addListener(new InterfaceChangeListener() {
			// Any change to the property definitions marks the editor dirty so it can be saved.
			public void changedInterface() {
				CreateXSDSectionPart.this.sectionPart.markDirty();
			}
		});

		// The drop target is attached to the property composite and the panel's tree viewer, so
		// the panel must already exist here.
		createDropProvider(composite);
	}

	/**
	 * 画面に表示しているインターフェース定義を返します。
	 * @return 画面に表示しているインターフェース定義
	 */
	public List<Interface> getXSDPanelInterfaces() {
		return xsdPanel.getInterfaces();
	}

	/**
	 * プロパティ定義画面にインターフェース定義を表示します。
	 * @param interfaces プロパティ定義
	 */
	public void setXSDPanelInterfaces(List<Interface> interfaces) {
		// The list is replaced and then refreshed, so the tree shows the new definitions at once.
		if (xsdPanel != null) {
			xsdPanel.setInterfaces(interfaces);
			xsdPanel.refresh();
		}
	}

	/**
	 * プロパティ定義画面を更新します。
	 */
	public void setXSDPanelRefresh() {
		xsdPanel.refresh();
	}

	/**
	 * ITM-XSDの定義を編集するコンポジットのツリービューを返します。
	 * @return ITM-XSDの定義を編集するコンポジットのツリービュー
	 */
	public TreeViewer getTreeViewer() {
		return xsdPanel.getTreeViewer();
	}

	/**
	 * 親エンティティの情報を設定するセクションを作成します。
	 *
	 * @param parent コンポジット
	 */
	private void createExtensionXsdSection(final Composite parent) {
		// The parent row is collapsed and has no toolbar. Its four grid columns hold the link, the
		// text, the browse button and the delete button.
		final Composite composite = createSection(parent, "親エンティティ", false, false);
		composite.setLayout(new GridLayout(4, false));

		GridData aGridData = new GridData(SWT.NONE);
		aGridData.widthHint = 250;

		Hyperlink extensionLink = toolKit.createHyperlink(composite, "継承元:", SWT.NONE);
		extensionLink.setEnabled(isEditMode);
		extensionLink.addHyperlinkListener(new IHyperlinkListener(){
			// This flag belongs to the anonymous listener. It is set to true at the start of each
			// click and set to false by openEntityEditor.
			boolean isOpenNewCreateEntityDialog = Boolean.TRUE;

			/**
			 * リンクが押下された時に親エンティティの編集画面、または新規作成ダイアログを開きます。
			 */
			public void linkActivated(HyperlinkEvent e) {
				isOpenNewCreateEntityDialog = Boolean.TRUE;

				/*
				 * 親エンティティのモデルが存在しない場合、
				 * 新規作成ダイアログ表示時に、事前にテキストのパッケージ名とエンティティ名を割り当てます。
				 */
				String parentEntity = null;
				// If the held parent's model no longer exists, the held interface is dropped and
				// the displayed name is kept, so the new-entity dialog can be prefilled with that
				// package and entity name.
				if(CreateXSDSectionPart.this.extensionXsdInterface != null && ! CreateXSDSectionPart.this.extensionXsdInterface.getModel().exist()){
					CreateXSDSectionPart.this.extensionXsdInterface = null;
					parentEntity = CreateXSDSectionPart.this.getExtensionText().getText();
				}
				// The parent's editor opens only when a parent is held and the text equals its
				// model ID. In every other case the user is offered to create a new entity.
				if (CreateXSDSectionPart.this.extensionXsdInterface != null && CreateXSDSectionPart.this.getExtensionText().getText().equals(CreateXSDSectionPart.this.extensionXsdInterface.getModel().getId())) {
					openEntityEditor();
				} else if(isOpenNewCreateEntityDialog) {
					// The dialog works in the project found from the model's producer ID.
					NewCreateEntityDialog dialog = new NewCreateEntityDialog(composite.getShell(), ApplicationProducerProjectManager.getProjectByProducerId(CreateXSDSectionPart.this.xsdModel.getProducerId()), Boolean.FALSE);
					if(parentEntity != null) {
						dialog.setPackageAndEntityName(parentEntity);
					}
					// Only an OK return code means the dialog was confirmed; any other value leaves
					// the parent unchanged.
					if (Window.OK == dialog.open()) {
						String packageName, entityName;
						// 変数に代入
						packageName = dialog.getNewEntityFilePackageName();
						entityName = dialog.getNewEntityFileName();
						// The package qualifies the entity name only when it is non-empty. For
						// example, package "a.b" and name "Item" give "a.b.Item", while a null or
						// empty package leaves "Item".
						if(packageName != null && ! "".equals(packageName)){
							entityName = packageName + "." + entityName;
						}
						// 親エンティティ名を表示
						CreateXSDSectionPart.this.extensionText.setText(entityName);

						// The model's parent and the held interface are both updated, as with the
						// browse and delete buttons.
						XSDModel model = (XSDModel) InterfaceModelManager.getModel(dialog.getNewXSDFile());
						// The newly created file is loaded and becomes the model's parent and the
						// held interface.
						CreateXSDSectionPart.this.xsdModel.setParent(model.toRefModel());
						CreateXSDSectionPart.this.extensionXsdInterface = InterfaceCompositeUtil.createInterface(model);
						CreateXSDSectionPart.this.sectionPart.markDirty();
						// Deleteボタンを有効化
						CreateXSDSectionPart.this.setEnabledEeleteButton(Boolean.TRUE);
					}
				}
			}

			/**
			 * 親エンティティの編集画面を開きます。
			 */
			private void openEntityEditor(){
				isOpenNewCreateEntityDialog = Boolean.FALSE;
				RefModel refModel = CreateXSDSectionPart.this.extensionXsdInterface.getModel();
				// The parent's file is resolved from its RefModel and opened in the active page
				// with the XSD editor's ID.
				IFile file = InterfaceModelManager.getModelFile(refModel);

				IWorkbench workbench = PlatformUI.getWorkbench();
				IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
				IWorkbenchPage page = window.getActivePage();

				try {
					IDE.openEditor(page, file, "jp.co.eldeto.app.producer.xsd.editors.XSDEditor");
				} catch (PartInitException partInitException) {
					// A failure to open the editor is written to the plug-in log and not rethrown,
					// so the click simply has no effect.
					Activator.getDefault().getLog().log(partInitException.getStatus() );
				}
			}

			public void linkEntered(HyperlinkEvent e) {
				// 何もしない。
			}

			public void linkExited(HyperlinkEvent e) {
				// 何もしない。
			}

		});


		// 継承IDはユーザの編集は不許可。
		extensionText = toolKit.createText(composite, getExtensionXsdInfo());
		extensionText.setLayoutData(aGridData);
		// The field is read-only, so the parent changes only through the link, browse, drop or
		// delete.
		extensionText.setEditable(false);

		// 参照ボタンの追加
		xsdSelectButton = toolKit.createButton(composite, "参照...", SWT.PUSH);
		xsdSelectButton.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {

			}
			/**
			 * 親エンティティのXMLを選択します。
			 */
			public void widgetSelected(SelectionEvent e) {
				XSDEntitySearchDialog dialog = new XSDEntitySearchDialog(composite.getShell(), ApplicationProducerProjectManager.getProjectByProducerId(CreateXSDSectionPart.this.xsdModel.getProducerId()));
				// 編集済みの場合は既存の親XSDを選択状態にする
				if(CreateXSDSectionPart.this.extensionXsdInterface != null && CreateXSDSectionPart.this.extensionText.getText().equals(CreateXSDSectionPart.this.extensionXsdInterface.getModel().getId())){
					dialog.setSelectedTreeItem((XSDModel)CreateXSDSectionPart.this.extensionXsdInterface.getModel().getModel());
				}
				// エディタのファイル名を取得
				IFileEditorInput editorInput = (IFileEditorInput)EditorUtil.getActiveEditor().getEditorInput();
				IFile file = editorInput.getFile();
				dialog.setEditorFile(file);

				// 0 is Window.OK; cancel leaves the parent unchanged.
				if (0 == dialog.open()) {

					IFile entityFile = dialog.getSelectedEntityFile();

					XSDModel model = (XSDModel) InterfaceModelManager.getModel(entityFile);
					CreateXSDSectionPart.this.xsdModel.setParent(model.toRefModel());
					// Here the text shows model.getId(), while the new-entity path shows the
					// package-qualified name built from the dialog.
					CreateXSDSectionPart.this.extensionText.setText(model.getId());
					CreateXSDSectionPart.this.extensionXsdInterface = InterfaceCompositeUtil.createInterface(model);
					CreateXSDSectionPart.this.sectionPart.markDirty();

					// Deleteボタンを有効化
					CreateXSDSectionPart.this.setEnabledEeleteButton(Boolean.TRUE);
				}
			}
		});
		xsdSelectButton.setEnabled(isEditMode);


		// 削除ボタンの追加
		deleteButton = toolKit.createButton(composite, "削除...", SWT.PUSH);
		deleteButton.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				// 親エンティティのXSDをnullに変更
				CreateXSDSectionPart.this.extensionXsdInterface = null;
				// 親エンティティ名を空にする
				CreateXSDSectionPart.this.extensionText.setText("");
				// モデルの親エンティティのXSDをnullに変更
				CreateXSDSectionPart.this.xsdModel.setParent(null);
				CreateXSDSectionPart.this.sectionPart.markDirty();

				// Deleteボタンを無効化
				CreateXSDSectionPart.this.setEnabledEeleteButton(Boolean.FALSE);
			}
		});

		// Read-only mode always disables delete. In edit mode, delete is enabled only when a
		// parent interface is held and the text is non-empty.
		if(! isEditMode){
			setEnabledEeleteButton(isEditMode);
		} else if(extensionXsdInterface != null && ! "".equals(extensionText.getText())) {
			setEnabledEeleteButton(Boolean.TRUE);
		} else {
			setEnabledEeleteButton(Boolean.FALSE);
		}
	}

	/**
	 * Deleteボタンの有効化・無効化をします。
	 * @param isEnabled 有効化・無効化(true:有効化、false:無効化)
	 */
	private void setEnabledEeleteButton(boolean isEnabled){
		// Every change to the parent goes through this method to switch the delete button.
		deleteButton.setEnabled(isEnabled);
	}

	/**
	 * 親エンティティを設定するドロップ処理を作成します。
	 *
	 * @param composite コンポジット
	 */
	private void createDropProvider(Composite composite) {
		new ComponentDropProvider(composite, getTreeViewer()) {
			// A dropped entity file or complex-type element sets the model's parent, the parent
			// display and interface, marks the section dirty and enables the delete button.
			public void drop(DropTargetEvent event) {
				// Two kinds of drop are handled: an entity file, and an element declaration whose
				// type is complex. Any other data is ignored.
				if (event.data instanceof IFile) {
					IFile entityFile = (IFile) event.data;
					XSDModel model = (XSDModel) InterfaceModelManager.getModel(entityFile);
					CreateXSDSectionPart.this.xsdModel.setParent(model.toRefModel());
					CreateXSDSectionPart.this.extensionXsdInterface = InterfaceCompositeUtil.createInterface(model);
					CreateXSDSectionPart.this.extensionText.setText(model.getId());
					CreateXSDSectionPart.this.sectionPart.markDirty();
					CreateXSDSectionPart.this.setEnabledEeleteButton(Boolean.TRUE);
				} else if(event.data instanceof XSDElementDeclaration) {
					XSDElementDeclaration elementDeclaration=(XSDElementDeclaration)event.data;
					XSDTypeDefinition typeDefinition =elementDeclaration.getTypeDefinition();

					// Elements with a simple type are ignored, so only complex types can become a
					// parent.
					if (typeDefinition instanceof XSDComplexTypeDefinition) {
						XSDComplexTypeDefinition complexType =(XSDComplexTypeDefinition)typeDefinition;

						IProject project = ApplicationProducerProjectManager.getProjectByProducerId(CreateXSDSectionPart.this.xsdModel.getProducerId());
						// The complex type's schema location is resolved as a path under the
						// project's parent container, and the model loaded from that file becomes
						// the parent.
						IFile file=project.getParent().getFile(new Path(complexType.getSchema().getSchemaLocation()));

						//xsdファイル設定
						XSDModel model = (XSDModel) InterfaceModelManager.getModel(file);
						CreateXSDSectionPart.this.xsdModel.setParent(model.toRefModel());
						CreateXSDSectionPart.this.extensionXsdInterface = InterfaceCompositeUtil.createInterface(model);
						CreateXSDSectionPart.this.extensionText.setText(model.getId());
						CreateXSDSectionPart.this.sectionPart.markDirty();
						CreateXSDSectionPart.this.setEnabledEeleteButton(Boolean.TRUE);
					}
				}
			}
		};
	}

	/**
	 * 親エンティティ名の表示テキストを取得します。
	 * @return extensionText
	 */
	public Text getExtensionText() {
		return extensionText;
	}

	/**
	 * extensionXsdInterface を設定します。
	 * @param extensionXsdInterface
	 */
	public void setExtensionXsdInterface(Interface extensionXsdInterface) {
		// This only replaces the held interface; the text and the delete button are not updated
		// here.
		this.extensionXsdInterface = extensionXsdInterface;
	}

	/**
	 * extensionXsdInterface を取得します。
	 * @return extensionXsdInterface
	 */
	public Interface getExtensionXsdInterface() {
		return extensionXsdInterface;
	}



	/**
	 * セクションを作成して、コンポジットを返します。
	 *
	 * @param parent コンポジット
	 * @param sectionName セクション名
	 * @param isExpanded セクションの初期値のexpandステータス
	 * @param isCreateToolBar デフォルト値のツールバーを作成する場合true
	 * @return コンポジット
	 */
	private Composite createSection(Composite parent, String sectionName, boolean isExpanded, boolean isCreateToolBar) {
		// The EXPANDED style is overridden right after by setExpanded(isExpanded), so the caller's
		// flag decides the initial state.
		Section section = toolKit.createSection(parent, Section.TITLE_BAR | Section.EXPANDED | Section.FOCUS_TITLE | Section.TWISTIE);
		section.setText(sectionName);
		section.setLayout(new FillLayout());

		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		section.setExpanded(isExpanded);

		// ツールバーの作成
		if (isCreateToolBar) {
			// The toolbar sits in the section's title bar through setTextClient. Its items are
			// stored in fields, so only one toolbar section per instance keeps working items.
			ToolBar tbar = new ToolBar(section, SWT.FLAT | SWT.HORIZONTAL);

			defaultValueSetItem = new ToolItem(tbar, SWT.NONE);
			defaultValueDeleteItem = new ToolItem(tbar, SWT.NONE);

			defaultValueSetItem.setImage(Activator.getImage("icons/default_value.gif"));
			defaultValueSetItem.setToolTipText("デフォルト値の設定");
			defaultValueSetItem.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					// 処理なし
				}

				public void widgetSelected(SelectionEvent e) {
					createDefaultValueColumn();
				}
			});
			// Adding a default column is possible only in edit mode. The remove item starts
			// disabled until a column exists.
			defaultValueSetItem.setEnabled(isEditMode);


			defaultValueDeleteItem.setImage(Activator.getImage("icons/default_value_remove.gif"));
			defaultValueDeleteItem.setToolTipText("プロジェクトのデフォルト値に依存");
			defaultValueDeleteItem.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					// 処理なし
				}

				public void widgetSelected(SelectionEvent e) {
					// Removal disposes the tree's last column, the one createDefaultValueColumn
					// appended; it runs only while the remove item is enabled, that is, after a
					// column was added.
					int size = xsdPanel.getTreeViewer().getTree().getColumns().length;
					xsdPanel.getTreeViewer().getTree().getColumns()[size - 1].dispose();
					List<Interface> interfaces = xsdPanel.getInterfaces();
					// Every property falls back to no default value with a null value, which also
					// prevents the column from being recreated on the next load.
					for (Interface interfaceModel : interfaces) {
						interfaceModel.setDefaultValueType(DefaultValueType.TYPE_NOTHING_VALUE);
						interfaceModel.setDefaultValue(null);
					}
					xsdPanel.refresh();

					// Disabling the remove item also marks the editor dirty; the set item is
					// enabled again so a new column can be added.
					setEnabledDefaultValueDeleteItem(Boolean.FALSE);
					setEnabledDefaultValueSetItem(Boolean.TRUE);
				}
			});
			defaultValueDeleteItem.setEnabled(Boolean.FALSE);

			section.setTextClient(tbar);
		}

		Composite composite = toolKit.createComposite(section);
		composite.setLayout(new GridLayout(1, false));

		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		section.setClient(composite);

		return composite;
	}

	/**
	 * デフォルト列を作成します。
	 */
	private void createDefaultValueColumn(){
		// The new column is appended at the end of the tree with a fixed width of 300 and cannot
		// be moved, so it stays last for the remove action.
		TreeViewerColumn defaultValueColumn = new TreeViewerColumn(xsdPanel.getTreeViewer(), SWT.NONE);
		defaultValueColumn.getColumn().setText("デフォルト値");
		defaultValueColumn.getColumn().setWidth(300);
		defaultValueColumn.getColumn().setResizable(true);
		defaultValueColumn.getColumn().setMoveable(false);
		defaultValueColumn.setLabelProvider(new DefaultValueCellLabelProvider(currentProject, Boolean.FALSE));
		defaultValueColumn.setEditingSupport(new DefaultValueEditingSupport(xsdPanel.getTreeViewer(), currentProject, sectionPart, Boolean.FALSE));

		// The set item is disabled once a column exists, which prevents a second default-value
		// column.
		setEnabledDefaultValueSetItem(Boolean.FALSE);
		setEnabledDefaultValueDeleteItem(Boolean.TRUE);
		// The viewer is refreshed so the new column gets its labels from the label provider.
		xsdPanel.getTreeViewer().refresh();
	}

	/**
	 * デフォルト値設定ボタンの有効化・無効化を行います。
	 * @param enabled trueで有効化、falseで無効化
	 */
	private void setEnabledDefaultValueSetItem(boolean enabled){
		defaultValueSetItem.setEnabled(enabled);
	}

	/**
	 * デフォルト値削除ボタンの有効化・無効化を行います。
	 * @param enabled trueで有効化、falseで無効化
	 */
	private void setEnabledDefaultValueDeleteItem(boolean enabled){
		defaultValueDeleteItem.setEnabled(enabled);
		// Only disabling marks the editor dirty, because it follows the clearing of default
		// values. Enabling happens when a column is added, including at construction, and does not
		// mark the editor dirty.
		if(! enabled) {
			sectionPart.markDirty();
		}
	}

	/**
	 * 親エンティティのIDを取得し、親エンティティのインターフェースを設定します。
	 * @return 親エンティティのID。親エンティティが未設定の場合は""(空文字)
	 */
	private String getExtensionXsdInfo(){
		String xsdId = "";
		String uriTypeForXsdId = "";

		InterfaceModelManager.getModelFile(xsdModel);

		// When the model has a parent, an interface is built from the parent model with its type
		// forced to TYPE_XSD, and the parent's ID is returned. Without a parent, the result is the
		// empty string and extensionXsdInterface is left as it was.
		RefModel parentRefModel = xsdModel.getParent();
		if(parentRefModel != null){
			XSDModel parentXSDModel = (XSDModel)parentRefModel.getModel();
			extensionXsdInterface = InterfaceCompositeUtil.createInterface(parentXSDModel);
			extensionXsdInterface.setType(InterfaceType.TYPE_XSD);
			return parentXSDModel.getId();
		}

		return xsdId;
	}

}
