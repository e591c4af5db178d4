/*
 * Shows and edits the XML mockup data for the item chosen in a master tree, as a details page
 * inside an Eclipse managed form. The constructor loads one DOM document per mockup file path into
 * a map. Reconstruction, cell edits and column insertion all change those in-memory documents, and
 * commit(true) writes every mapped document back to its workspace file. selectionChanged drives
 * the page: it stores the TreeSelection, rebuilds the context menu, updates the description text
 * and adds or removes data columns until their count matches the XML nodes found by XPath, so data
 * column c shows match c-1. initialize must run before createContents, which reads the form's
 * toolkit, and selectionChanged must run before menu actions or cell updates, which read the
 * stored selection.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import org.apache.xpath.XPathAPI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.TransformerException;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.core.util.MockupDataUtil;
import jp.co.eldeto.app.producer.vc.Activator;
import jp.co.eldeto.app.producer.vc.mockup.action.RowDeleteAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Table layout is column 0 for the variable name and columns 1 and up for one mockup data entry
 * each.
 */
public class MockupDataDetailsPage implements IDetailsPage {

	/** モックアップデータ */
	public static final String MOCK_UP_DATA = "data";

	/** マネージドフォーム */
	private IManagedForm form;
	/** モックアップデータのTreeViewer */
	private TreeViewer mockupDataSetTreeViewer;
	/** 左ペインのTreeViewer */
	private TreeViewer mockupMasterBlockTreeViewer;
	/** モックアップ説明文設定 */
	private Text mockupDescription;
	/** マスターブロックで選択された項目 */
	private TreeSelection selectedMockupData;
	/** 列を追加アクション */
	private Action rowInsertAction;
	/** 列を削除アクション */
	private RowDeleteAction rowDeleteAction;
	/** ViewComponent */
	private ViewComponent viewComponent;
	/** MockupDataSetLabelProvider */
	private MockupDataSetLabelProvider mockupDataSetLabelProvider;
	/** 編集中フラグ */
	private boolean isDirty;

	/** テーブルカラム名*/
	private static final String[] tableColumnNames = { "変数名", "モックアップデータ" };
	/** テーブルカラム幅 */
	private int[] bounds = { 150, 200 };
	/** モックアップデータ一覧(未保存を含める) */
	private Map<IPath, Document> synchronizedMockupDataMap = new HashMap<IPath, Document>();

	/**
	 * コンストラクター
	 *
	 * @param masterBlock マスターブロック
	 */
	public MockupDataDetailsPage(MockupDataMasterBlock masterBlock) {
		// The master tree viewer is kept so its selection can be set again after a reconstruction.
		this.viewComponent = masterBlock.getViewComponent();
		this.mockupMasterBlockTreeViewer = masterBlock.getTreeViewer();

		// 同期用のモックアップデータを登録
		Interface viewModelInf = this.viewComponent.getViewModel();
		// Only interfaces with a referenced model get a document here; one without a model shows
		// an empty table in selectionChanged.
		boolean hasRefModel = (viewModelInf.getModel() != null);
		if (hasRefModel) {
			this.synchronizedMockupDataMap.put(MockupDataUtil.getMockupFilePath(viewModelInf),
					MockupDataUtil.getMockupDocument(viewModelInf));
		}
		if (this.viewComponent.getEventResponseInterfaces().size() > 0) {
			for (Interface eventResponseInf : this.viewComponent.getEventResponseInterfaces()) {
				// If two interfaces resolve to the same mockup file path, the later put replaces
				// the earlier document in the map.
				boolean hasEventRefModel = (eventResponseInf.getModel() == null ? Boolean.FALSE : Boolean.TRUE);
				if (hasEventRefModel) {
					this.synchronizedMockupDataMap.put(MockupDataUtil.getMockupFilePath(eventResponseInf),
							MockupDataUtil.getMockupDocument(eventResponseInf));
				}
			}
		}
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	public void createContents(final Composite parent) {
		// Zero margins let the section fill the whole parent.
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);
		// Toolkit と section の作成
		FormToolkit toolkit = form.getToolkit();
		// Section
		Section section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR);
		section.setText("モックアップデータ設定ビュー");
		section.setDescription("モックアップデータを設定してください。");
		section.setLayout(new FillLayout());
		GridData gridData = new GridData(GridData.FILL_BOTH);
		section.setLayoutData(gridData);

		// The client stacks the data tree above the description text in a one-column grid.
		final Composite client = toolkit.createComposite(section);
		client.setLayout(new GridLayout(1, false));
		client.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));

		// セクションのToolBar
		ToolBar tbar = new ToolBar(section, SWT.FLAT | SWT.HORIZONTAL);
		ToolItem titem = new ToolItem(tbar, SWT.NONE);
		titem.setImage(Activator.getImage("icons/reconstruct.gif"));
		titem.setToolTipText("デフォルトの復元");
		titem.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// 選択肢で処理を実行あるいはキャンセル。
				if (MessageDialog.openConfirm(client.getShell(), "デフォルトの復元",
						"※ドメインのサンプルデータからモックアップデータを再構築します。\n既存のモックアップデータは削除されます。よろしいでしょうか？")) {
					// The reconstruct helper gets the live map, so it works on the same documents
					// that commit later writes. Setting the stored selection on the master tree
					// again fires that tree's selection listeners with the same selection.
					MockupDataUtil.createMockupData4Reconstruct(
							MockupDataDetailsPage.this.viewComponent,
							MockupDataDetailsPage.this.synchronizedMockupDataMap);

					MockupDataDetailsPage.this.mockupDataSetTreeViewer.refresh();
					MockupDataDetailsPage.this.mockupMasterBlockTreeViewer.setSelection(getSelectedMockupData());
					// Marking the page dirty and notifying the form lets the editor offer a save.
					markDirty();
					getManagedForm().dirtyStateChanged();
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		section.setTextClient(tbar);

		// モックアップデータセットのViewerを作成
		createMockupDataSetTreeViewer(client);

		mockupDescription = new Text(client, SWT.READ_ONLY);
		GridData aGridData = new GridData(GridData.FILL_HORIZONTAL);
		aGridData.verticalAlignment = SWT.TOP;
		aGridData.heightHint = 40;
		mockupDescription.setLayoutData(aGridData);

		mockupDescription.setForeground(new Color(client.getShell().getDisplay(), 0, 0, 0));

		section.setClient(client);
	}

	/**
	 * 同期済みモックアップを取得します。<br>
	 *
	 * @param mockupPath モックアップのパス
	 * @return 同期済みモックアップデータ
	 */
	public Document getSynchronizedMockupData(IPath mockupPath) {
		// Returns null for a path that was never loaded; selectionChanged fills that gap through
		// addSynchronizedMockupData.
		return this.synchronizedMockupDataMap.get(mockupPath);
	}

	/**
	 * 選択中のモックアップツリーを取得します。<br>
	 *
	 * @return 選択中のモックアップツリー
	 */
	public TreeSelection getSelectedMockupData() {
		return this.selectedMockupData;
	}

	/**
	 * モックアップデータセットのViewerを取得します。
	 *
	 * @return モックアップデータセットのViewer
	 */
	public TreeViewer getMockupDataSetTreeViewer() {
		return this.mockupDataSetTreeViewer;
	}

	/**
	 * ViewComponentを取得します。
	 *
	 * @return ViewComponent
	 */
	public ViewComponent getViewComponent() {
		return this.viewComponent;
	}

	/**
	 * モックアップの説明を取得します。
	 *
	 * @return モックアップの説明
	 */
	public Text getMockupDescription() {
		return this.mockupDescription;
	}

	/**
	 * モックアップデータセットのViewerを作成します。<br>
	 *
	 * @param composite コンポジット
	 */
	private void createMockupDataSetTreeViewer(Composite composite) {
		// Only the name column and the first data column are created here. Columns 2 and up are
		// added later by the insert action or initializeTableColumns.
		this.mockupDataSetTreeViewer = new TreeViewer(composite,
				SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		this.mockupDataSetTreeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));

		// カラムを生成
		for (int i = 0; i < tableColumnNames.length; i++) {
			TreeColumn column = new TreeColumn(mockupDataSetTreeViewer.getTree(), SWT.NONE);
			column.setText(tableColumnNames[i]);
			column.setWidth(bounds[i]);
			column.setResizable(true);
			column.setMoveable(false);
		}
		// The same content provider instance is set on the viewer and passed to the label
		// provider.
		MockupDataSetContentProvider contentProvider = null;
		this.mockupDataSetTreeViewer.getTree().setHeaderVisible(true);
		this.mockupDataSetTreeViewer.getTree().setLinesVisible(true);
		this.mockupDataSetTreeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		this.mockupDataSetTreeViewer.setContentProvider(contentProvider = new MockupDataSetContentProvider());
		this.mockupDataSetTreeViewer.setLabelProvider(
				this.mockupDataSetLabelProvider = new MockupDataSetLabelProvider(this, contentProvider));
		// The cell modifier receives these property names to tell the name column from the data
		// column.
		this.mockupDataSetTreeViewer.setColumnProperties(new String[] { "name", "data" });

		// CellEditor
		CellEditor[] editors = new CellEditor[] {
				new TextCellEditor(mockupDataSetTreeViewer.getTree(), SWT.READ_ONLY),
				new TextCellEditor(mockupDataSetTreeViewer.getTree()) };
		// The name column's editor is read-only, so only the data column is editable.
		this.mockupDataSetTreeViewer.setCellEditors(editors);

		// CellModifier
		this.mockupDataSetTreeViewer.setCellModifier(new MockupDataCellModifier(this));

		// 初期設定
		this.mockupDataSetTreeViewer.setInput(null);
	}

	/**
	 * マネージドフォームを取得します。<br>
	 *
	 * @return マネージドフォーム
	 */
	public IManagedForm getManagedForm() {
		return this.form;
	}

	/**
	 * 編集ステータスをオンに変更します。
	 */
	public void markDirty() {
		// Set on every change; only commit(true) clears it.
		this.isDirty = Boolean.TRUE;
	}

	/**
	 * コミット処理を行います。<br>
	 *
	 * @param onSave true:保存ボタン押下
	 *               false:保存処理を行わない
	 */
	public void commit(boolean onSave) {
		// commit(false) does nothing, so the in-memory documents and the dirty flag survive form
		// commits that are not saves.
		if (onSave) {
			this.isDirty = Boolean.FALSE;

			// モックアップデータをファイルに書き出す
			Set<IPath> keySet = this.synchronizedMockupDataMap.keySet();
			Iterator<IPath> keyIterator = keySet.iterator();
			while (keyIterator.hasNext()) {
				// Every document in the map is written, whether or not it was changed. Its target
				// file is looked up in the workspace by the map key.
				IPath mockupFilePath = keyIterator.next();
				IFile mockupFile = (IFile) ResourcesPlugin.getWorkspace().getRoot().findMember(mockupFilePath);
				MockupDataUtil.write(this.synchronizedMockupDataMap.get(mockupFilePath), mockupFile);
			}
		}
	}

	/**
	 * 破棄処理を行います。
	 */
	@Override
	public void dispose() {
	}

	/**
	 * 初期処理を行います。<br>
	 *
	 * @param form マネージドフォーム
	 */
	@Override
	public void initialize(IManagedForm form) {
		this.form = form;
	}

	/**
	 * 編集中ステータスを返します。<br>
	 *
	 * @return true:編集中
	 */
	@Override
	public boolean isDirty() {
		return this.isDirty;
	}

	/**
	 * 編集状態を返します。<br>
	 *
	 * @return 常にfalse
	 */
	@Override
	public boolean isStale() {
		// Always false, so the form never treats this page as stale.
		return false;
	}

	@Override
	public void refresh() {
	}

	@Override
	public void setFocus() {
	}

	@Override
	public boolean setFormInput(Object input) {
		// Input reaches this page only through selectionChanged.
		return false;
	}

	/**
	 * 各アクションを作成します。<br>
	 */
	private void makeAction() {
		// 列を追加処理
		this.rowInsertAction = new Action() {
			@Override
			public void run() {
				// The count is read before the new column exists. With N columns, the new one
				// becomes tree column N, gets the header suffix N and data index N-1. For example,
				// 2 columns give header "モックアップデータ2" and node index 1, the second match.
				int size = MockupDataDetailsPage.this.mockupDataSetTreeViewer.getTree().getColumnCount();
				// Only the first selected path is used; its first segment is the root Interface,
				// which picks the document.
				TreePath[] paths = getSelectedMockupData().getPaths();
				TreePath treePath = paths[0];
				Interface rootInterface = (Interface) treePath.getFirstSegment();
				IPath path = MockupDataUtil.getMockupFilePath(rootInterface);
				Document mockupDoc = getSynchronizedMockupData(path);
				Object obj = treePath.getLastSegment();
				if (obj instanceof XSDElementDeclaration) {
					XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) obj;
					String targetNodeName = elementDeclaration.getAliasName();
					// The XPath is built from the tree path with no variable name, and the last
					// node it matches serves as the template for the new entry.
					String xPath = MockupDataUtil.getMockupDataXPath(treePath, null);
					try {
						NodeList nodeList = XPathAPI.selectNodeList(mockupDoc, xPath);
						if (nodeList.getLength() > 0) {
							// The copy keeps only the element name and its direct child element
							// names. All are created empty, with no text or attributes. If nothing
							// matches, no XML is added but a column is still added.
							Element element = (Element) nodeList.item(nodeList.getLength() - 1);
							// The new entry is inserted right after the template element, under
							// the same parent.
							Element newElement = (Element) element.getParentNode()
									.insertBefore(mockupDoc.createElement(targetNodeName), element.getNextSibling());
							NodeList childNodes = element.getChildNodes();
							for (int index = 0; index < childNodes.getLength(); index++) {
								Node childNode = childNodes.item(index);
								// Whitespace and text nodes between the children are skipped.
								if (Node.ELEMENT_NODE == childNode.getNodeType()) {
									String nodeName = childNode.getNodeName();
									newElement.appendChild((mockupDoc.createElement(nodeName)));
								}
							}
						}
					} catch (TransformerException e) {
						// The exception is only printed, and the column below is still added.
						e.printStackTrace();
					}
				}
				TreeViewerColumn column = new TreeViewerColumn(MockupDataDetailsPage.this.mockupDataSetTreeViewer,
						SWT.NONE);
				column.getColumn().setText("モックアップデータ" + size);
				column.getColumn().setWidth(50);
				column.getColumn().setResizable(true);
				column.getColumn().setMoveable(false);
				column.setLabelProvider(new CellLabelProvider() {
					@Override
					public void update(final ViewerCell cell) {
						updateCell(cell);
					}
				});
				column.setEditingSupport(new MockupColumnEditingSupport(MockupDataDetailsPage.this, size - 1));
				// Resetting the input makes the viewer rebuild its rows, so the new column's label
				// provider fills every row.
				MockupDataDetailsPage.this.mockupDataSetTreeViewer.setInput(
						MockupDataDetailsPage.this.selectedMockupData.getFirstElement());
				// Re-enabled because the menu disables delete while only one data column exists.
				MockupDataDetailsPage.this.rowDeleteAction.setEnabled(Boolean.TRUE);
				markDirty();
				getManagedForm().dirtyStateChanged();
			}
		};
		this.rowInsertAction.setText("モックアップの列を追加");
		// 列を削除処理
		this.rowDeleteAction = new RowDeleteAction(this);
		this.rowDeleteAction.setText("モックアップの列を削除");
	}

	/**
	 * 右クリックメニュー設定処理を行います。<br>
	 */
	private void hookContextMenu() {
		// アクション
		makeAction();
		// Each call creates both actions again and replaces the tree's menu with a new one.
		MenuManager menuMgr = new MenuManager("#PopupMenu");
		// Together with removeAll in the listener, the menu is rebuilt from the current selection
		// every time it opens.
		menuMgr.setRemoveAllWhenShown(true);
		Menu menu = menuMgr.createContextMenu(this.mockupDataSetTreeViewer.getTree());
		this.mockupDataSetTreeViewer.getTree().setMenu(menu);
		EditorUtil.getActiveEditor().getSite().registerContextMenu(menuMgr, this.mockupDataSetTreeViewer);
		menuMgr.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(final IMenuManager manager) {
				manager.removeAll();
				Object selectObj = MockupDataDetailsPage.this.selectedMockupData.getFirstElement();
				// Only complex-type elements whose schema maxOccurs is "unbounded" (any letter
				// case) get the insert and delete entries; other selections get an empty menu.
				if (selectObj instanceof XSDElementDeclaration) {
					XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) selectObj;
					if (elementDeclaration.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
						if ("unbounded"
								.equalsIgnoreCase(elementDeclaration.getElement().getAttribute("maxOccurs"))) {
							manager.add(MockupDataDetailsPage.this.rowInsertAction);
							manager.add(MockupDataDetailsPage.this.rowDeleteAction);
							// The count includes the name column, so 2 means exactly one data
							// column.
							int size = MockupDataDetailsPage.this.mockupDataSetTreeViewer.getTree().getColumnCount();
							//列が1列しか無い場合は、削除不可とする。
							if (size <= 2) {
								MockupDataDetailsPage.this.rowDeleteAction.setEnabled(Boolean.FALSE);
							}
						}
					} else if (elementDeclaration.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
						TreePath[] treePaths = MockupDataDetailsPage.this.selectedMockupData.getPaths();
						int segmentCnt = treePaths[0].getSegmentCount();
						if (segmentCnt >= 2) {
							Object parentSegment = treePaths[0].getSegment(segmentCnt - 2);
							if (parentSegment instanceof XSDElementDeclaration) {
								if ("unbounded".equalsIgnoreCase(((XSDElementDeclaration) parentSegment).getElement()
										.getAttribute("maxOccurs"))) {
								}
							}
						}
					}
				}
			};
		});
	}

	/**
	 * 選択項目変更時の処理を行います。<br>
	 *
	 * @param part マネージドフォーム
	 * @param selection 選択情報(TreeSelection)
	 */
	@Override
	public void selectionChanged(IFormPart part, ISelection selection) {
		// The selection must be a TreeSelection; any other type throws a ClassCastException here.
		this.selectedMockupData = (TreeSelection) selection;
		// The label provider resolves cells against the same selection as this page.
		this.mockupDataSetLabelProvider.setSelectedMockupData(this.selectedMockupData);
		IStructuredSelection selectedObj = (IStructuredSelection) selection;
		Object obj = selectedObj.getFirstElement();
		hookContextMenu();
		// Description: cleared for a root interface, a hint for unbounded complex elements, and
		// for simple elements a preview plus a sync of the domain view by alias name.
		if (obj instanceof Interface) {
			this.mockupDescription.setText("");
		} else if (obj instanceof XSDElementDeclaration) {
			XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) obj;
			//要素がオブジェクトの場合
			if (elementDeclaration.getType() instanceof XSDComplexTypeDefinition) {
				hookContextMenu();
				if ("unbounded".equalsIgnoreCase(elementDeclaration.getElement().getAttribute("maxOccurs"))) {
					this.mockupDescription.setText("※「モックアップデータの追加」 \n マウスの右クリック → モックアップの列を追加");
				} else {
					this.mockupDescription.setText("");
				}
			} else if (elementDeclaration.getType() instanceof XSDSimpleTypeDefinition) {
				String producerId = this.viewComponent.getProducerId();
				String physicalName = elementDeclaration.getAliasName();
				MockupDataUtil.previewMockupDescription(
						this.getViewComponent(),
						getRootInterface(),
						physicalName, this.mockupDescription);
				//ドメイン一覧とモックアップデータ表と同期する。
				MockupDataUtil.synchronizedDomainViewer(producerId, physicalName);

			}
		}

		// For a root interface without a model, the table is emptied and the method returns before
		// the columns are fitted.
		if (obj instanceof Interface) {
			// 列を元に戻す。
			Interface rootInterface = (Interface) obj;
			if (rootInterface.getModel() == null) {
				this.mockupDataSetTreeViewer.setInput(null);
				return;
			}
			// The document is loaded lazily when the map has none for this interface.
			Document syncDoc = getSynchronizedMockupData(MockupDataUtil.getMockupFilePath(rootInterface));
			if (syncDoc == null) {
				addSynchronizedMockupData(rootInterface);
			}
			// The delete action runs once per column beyond the first data column, with
			// setDeleteWithSyncData(FALSE) set before each run. For example, 4 columns give two
			// runs, leaving the name column and one data column.
			int columnCnt = this.mockupDataSetTreeViewer.getTree().getColumnCount();
			if (columnCnt > 2) {
				for (int index = 0; index < (columnCnt - 2); index++) {
					getRowDeleteAction().setDeleteWithSyncData(Boolean.FALSE);
					getRowDeleteAction().run();
				}
			}
			// Drops the number from the remaining data column's header.
			this.mockupDataSetTreeViewer.getTree().getColumn(1).setText("モックアップデータ");

		}
		if (obj instanceof XSDElementDeclaration) {
			boolean hasListType = Boolean.FALSE;
			XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) obj;
			// Complex elements pass no variable name, so columns are counted against the repeated
			// element nodes. A non-unbounded complex element passes false, which leaves the
			// columns unchanged.
			if (elementDeclaration.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				if ("unbounded".equalsIgnoreCase(elementDeclaration.getElement().getAttribute("maxOccurs"))) {
					hasListType = Boolean.TRUE;
				}
				initializeTableColumns(getRootInterface(), hasListType, null);
			} else {
				// Simple elements are always treated as lists, and their columns are counted
				// against the nodes of their own alias name.
				hasListType = true;
				initializeTableColumns(
						getRootInterface(),
						hasListType, elementDeclaration.getAliasName());
			}
		}
		// Rows are rebuilt for the new selection; pack then sizes each column to its content.
		this.mockupDataSetTreeViewer.setInput(obj);
		// 手動で文字に沿うようにカラム幅を設定。
		for (TreeColumn column : this.mockupDataSetTreeViewer.getTree().getColumns()) {
			column.pack();
		}
	}

	/**
	 * ルートインターフェイスを取得します。
	 *
	 * @return ルートインターフェイス。
	 */
	public Interface getRootInterface() {
		// Requires a stored, non-empty selection; the first path's first segment must be an
		// Interface.
		TreePath[] paths = getSelectedMockupData().getPaths();
		return (Interface) paths[0].getFirstSegment();
	}

	/**
	 * Makes the number of data columns (column count minus 1) equal the number of XPath matches,
	 * keeping at least one. For example, 2 columns and 3 matches add two columns; 5 columns and 2
	 * matches delete two. Does nothing unless hasListType is true.
	 */
	private void initializeTableColumns(Interface rootInterface, boolean hasListType, String variableName) {
		if (hasListType) {
			//リストタイプの場合
			Document document = this.synchronizedMockupDataMap.get(MockupDataUtil.getMockupFilePath(rootInterface));
			String xPath = MockupDataUtil.getMockupDataXPath(getSelectedMockupData().getPaths()[0], variableName);
			try {
				NodeList nodeList = XPathAPI.selectNodeList(document, xPath);
				int mockupDataCnt = nodeList.getLength();
				int columnCnt = this.mockupDataSetTreeViewer.getTree().getColumnCount();
				// dummyCnt is the tree index of the next column, used for its header suffix;
				// realIndex is one less and serves as its zero-based node index.
				int dummyCnt = columnCnt;
				if (mockupDataCnt > 1) {
					this.mockupDataSetTreeViewer.getTree().getColumn(1).setText("モックアップデータ1");
				}
				if (mockupDataCnt > 0 && (columnCnt - 1) < mockupDataCnt) {
					// 足りない列を補う。
					for (int insertColumnCnt = (mockupDataCnt - (columnCnt - 1)); insertColumnCnt > 0; insertColumnCnt--) {
						int realIndex = dummyCnt - 1;
						TreeViewerColumn newColumn = new TreeViewerColumn(this.mockupDataSetTreeViewer, SWT.NONE);
						newColumn.getColumn().setText("モックアップデータ" + dummyCnt);
						newColumn.getColumn().setWidth(50);
						newColumn.getColumn().setResizable(true);
						newColumn.getColumn().setMoveable(false);
						newColumn.setLabelProvider(new CellLabelProvider() {
							@Override
							public void update(final ViewerCell cell) {
								updateCell(cell);
							}
						});
						newColumn.setEditingSupport(new MockupColumnEditingSupport(this, realIndex));
						dummyCnt++;
					}
				}//余分な列を削除する。
				else if ((columnCnt - 1) != mockupDataCnt) {
					// The local count drops by one per run, so the loop relies on each delete run
					// removing exactly one column.
					while ((columnCnt - 1) > Math.max(mockupDataCnt, 1)) {
						getRowDeleteAction().setDeleteWithSyncData(Boolean.FALSE);
						getRowDeleteAction().run();
						columnCnt--;
					}
					// With a single match, the first data header loses its number.
					if (mockupDataCnt == 1) {
						this.mockupDataSetTreeViewer.getTree().getColumn(1).setText("モックアップデータ");
					}
				}
			} catch (TransformerException e) {
				// On an XPath error the columns stay as they are.
				e.printStackTrace();
			}

		}
	}

	/**
	 * 行追加アクションを返します。<br>
	 *
	 * @return 行追加アクション
	 */
	public Action getRowInsertAction() {
		return this.rowInsertAction;
	}

	/**
	 * 行削除アクションを返します。<br>
	 *
	 * @return 行削除アクション
	 */
	public RowDeleteAction getRowDeleteAction() {
		return this.rowDeleteAction;
	}

	/**
	 * 同期モックアップを追加します。<br>
	 *
	 * @param rootInterface ルートインターフェイス
	 * @return 新しく追加されたモックアップ
	 */
	public Document addSynchronizedMockupData(Interface rootInterface) {
		// getModel() must be non-null, which selectionChanged checks first. If the model does not
		// exist, null is returned and the map is unchanged.
		if (rootInterface.getModel().exist()) {
			Document newDocument = MockupDataUtil.getMockupDocument(rootInterface);
			this.synchronizedMockupDataMap.put(MockupDataUtil.getMockupFilePath(rootInterface), newDocument);
			return newDocument;
		}
		return null;
	}

	/**
	 * Label callback for data columns added at runtime. Column c shows the text of the (c-1)-th
	 * node matching the row's alias name; for example, column 2 reads the second match.
	 */
	private void updateCell(final ViewerCell cell) {
		int columnIndex = cell.getColumnIndex();
		// Every row item must carry an XSDElementDeclaration; complex-type rows get no text in
		// data columns.
		XSDElementDeclaration selectedItemData = (XSDElementDeclaration) cell.getItem().getData();
		if (selectedItemData.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
			return;
		}
		Interface rootInterface = getRootInterface();
		IPath path = MockupDataUtil.getMockupFilePath(rootInterface);
		Document synchronizedMockupDoc = getSynchronizedMockupData(path);
		TreePath[] treePaths = getSelectedMockupData().getPaths();
		try {
			String xPath = MockupDataUtil.getMockupDataXPath(treePaths[0], selectedItemData.getAliasName());
			NodeList mockupDatas = XPathAPI.selectNodeList(synchronizedMockupDoc, xPath);
			// When there is no match for this column, the cell keeps its current text.
			if (mockupDatas == null || mockupDatas.item(columnIndex - 1) == null
					|| mockupDatas.item(columnIndex - 1).getTextContent() == null) {
				return;
			}
			cell.setText(mockupDatas.item(columnIndex - 1).getTextContent());
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}
}
