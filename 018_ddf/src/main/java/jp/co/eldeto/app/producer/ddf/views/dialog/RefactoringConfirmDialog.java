/*
 * Lists in a tree the components that a domain change will refactor, and the kind of change each
 * one will receive, so the user can confirm the change. createPart builds the tree and calls
 * setInput. setInput asks DomainDefComponentManager which components refer to the changed domain
 * and to each of its attributes, and keeps them in refactoringComponents keyed by item ID. It then
 * wraps them as DomainUnit nodes holding TreeViewElement leaves. Each leaf derives its change
 * messages from the refactoring mode and its component type. The content provider walks list,
 * unit, element and message levels, and callers read the collected map through
 * getRefactoringComponents.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * リファクタリング確認ダイアログクラス
 * 
 *
 */
public class RefactoringConfirmDialog extends DdfViewCommonDialog {

	//-------------------------------------------------------------
	// 定数
	//-------------------------------------------------------------

	// ---------------------------//
	// リファクタリング確認ダイアログ
	// ---------------------------//

	/**
	 * ダイアログタイトルラベル
	 */
	private static String lblDialogTitle = Messages.getString("RefactoringConfirmDialog_DialogTitle"); //$NON-NLS-1$

	//-------------------------------------------------------------
	// 変数
	//-------------------------------------------------------------

	/** アクティブプロジェクトのProducerID */
	private String activeProjectProducerId;

	/** 変更前ドメイン */
	private Domain beforeChangedDomain = null;

	/** 変更後ドメイン */
	private Domain afterChangedDomain = null;

	/** ツリービュー */
	private TreeViewer treeView;

	/** コンポーネントID情報リスト */
	private List<DomainUnit> componentIdList = new ArrayList<DomainUnit>();

	/** リファクタリング対象コンポーネントIDリスト */
	private Map<String, List<RefEObjectFile>> refactoringComponents;

	/** リファクタリングモード */
	private int refactoringMode;

	/** リファクタリング種類：モデル変更情報 */
	private static String refactoringInformationModelChanged = Messages.getString("RefactoringConfirmDialog_RefactoringMode_ModelTypeChange_Information");

	/** リファクタリング種類：データ型変更情報 */
	private static String refactoringInformationColumnTypeChanged = Messages.getString("RefactoringConfirmDialog_RefactoringMode_ColumnTypeChange_Information");

	/** リファクタリング種類：カラム名変更情報。（dm用） */
	private static String refactoringInformationColumnNameChangedOfDm = Messages.getString("RefactoringConfirmDialog_RefactoringMode_ColumnNameChange_Information_dm");

	/** リファクタリング種類：カラム名変更情報。（dao用） */
	private static String refactoringInformationColumnNameChangedOfDao = Messages.getString("RefactoringConfirmDialog_RefactoringMode_ColumnNameChange_Information_dao");

	/** リファクタリング種類：カラム桁数変更情報 */
	private static String refactoringInformationColumnLengthChanged = Messages.getString("RefactoringConfirmDialog_RefactoringMode_ColumnLengthChange_Information");

	//-------------------------------------------------------------
	// コンストラクタ
	//-------------------------------------------------------------

	/**
	 * コンストラクタ
	 * 
	 * @param parentShell
	 *            parentShell
	 * @param activeProjectProducerId
	 *            activeProjectProducerId
	 * @param beforeChangedDomain
	 *            変更前ドメイン
	 * @param afterChangedDomain
	 *            変更後ドメイン
	 * @param refactoringMode
	 *            リファクタリングモード
	 */
	public RefactoringConfirmDialog(Shell parentShell,
									String activeProjectProducerId,
									Domain beforeChangedDomain,
									Domain afterChangedDomain,
									int refactoringMode) {
		// The refactoring mode is kept as given and is passed unchanged to every TreeViewElement
		// built in setInput.
		super(parentShell);
		this.activeProjectProducerId = activeProjectProducerId;
		this.beforeChangedDomain = beforeChangedDomain;
		this.afterChangedDomain = afterChangedDomain;
		this.refactoringMode = refactoringMode;
		this.setInitMessage(Messages.getString("RefactoringConfirmDialog_InitMessage")); //$NON-NLS-1$
	}

	//-------------------------------------------------------------
	// オーバーライド メソッド
	//-------------------------------------------------------------

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		// タイトルの生成.
		newShell.setText(lblDialogTitle);
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.ddf.views.dialog.DdfViewCommonDialog#createPart(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createPart(Composite parent) {
		// The composite and the tree both get the same FILL_BOTH layout data, so the tree takes
		// all the space the dialog gives this part.
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);
		composite.setLayout(new GridLayout());

		this.treeView = new TreeViewer(composite);
		this.treeView.getControl().setLayoutData(gridData);
		this.treeView.getTree().setLinesVisible(true);
		this.treeView.getTree().setHeaderVisible(true);

		// The tree has a single 500-pixel column, and every level of node shows its text from
		// ComponentsLabelProvider.getText in it.
		TreeColumn column = new TreeColumn(this.treeView.getTree(), SWT.LEFT);
		column.setText(Messages.getString("RefactoringConfirmDialog_TreeViewColumn_Name")); //$NON-NLS-1$
		column.setWidth(500);

		// Both providers must be set before setInput runs, because the viewer asks the content
		// provider for elements as soon as it receives its input.
		this.treeView.setLabelProvider(new ComponentsLabelProvider());
		this.treeView.setContentProvider(new ComponentsContentProvider());

		// Has to come after treeView is built, since setInput finishes by handing the unit list to
		// this viewer.
		this.setInput();
	}

	/**
     * 変更前DomainかDomainItemを取得する。
     * 
     * @param afterChangedDomain
     *            変更後のDomainやDomainItem
     * @param beforeAttributes
     *            変更前の属性リスト
     * @return 変更後DomainItemに対応する変更前のDomainItemやDomain
     */
	private Attribute specifyBeforeiDomain(Attribute afterChangedDomain, EList<Attribute> beforeAttributes){
		// Matches by item ID only and returns the first before-attribute with the same ID, or null
		// when none matches. The parameter name hides the field of the same name, so only the
		// argument is used here.
		String changedAttrItemId = afterChangedDomain.getItemId();

		for(Attribute beforeAttribute : beforeAttributes){
			if(changedAttrItemId.equals(beforeAttribute.getItemId())){
				return beforeAttribute;
			}
		}

		return null;
	}

	/**
	 * ツリービューのinputを設定.
	 */
	private void setInput() {

		// A TreeMap keeps keys in string order of item ID, so units appear sorted by ID. The map
		// is replaced on each call, so getRefactoringComponents reflects only the latest call.
		this.refactoringComponents = new TreeMap<String, List<RefEObjectFile>>();

		// ドメインに関するコンポーネントを設定
		List<RefEObjectFile> refEObjectFilesOfDomain = DomainDefComponentManager.getComponentIdsOfDomain(this.activeProjectProducerId, this.afterChangedDomain.getItemId());

		// A null or empty lookup adds no entry, so an item that no component refers to gets no
		// node in the tree.
		if (refEObjectFilesOfDomain != null && !refEObjectFilesOfDomain.isEmpty()) {
			this.refactoringComponents.put(this.afterChangedDomain.getItemId(), refEObjectFilesOfDomain);
		}

		//属性に関するコンポーネントを設定
		for (Attribute domainItem : this.afterChangedDomain.getAttributes()) {
			List<RefEObjectFile> refEObjectFilesOfAttr = DomainDefComponentManager.getComponentIdsOfDomain(this.activeProjectProducerId, domainItem.getItemId());
			if (refEObjectFilesOfAttr != null && !refEObjectFilesOfAttr.isEmpty()) {
				// The mode does not change inside the loop, so every attribute gets the same
				// answer here.
				boolean isChangedAliasColumnName = DomainUtil.isChangedAliasColumnName(this.refactoringMode);

				// 別名カラム名変更である場合は、変更されたかどうか確認する.
				if (isChangedAliasColumnName) {
					// Pairs the current attribute with the attribute of the same item ID in the
					// before-change domain, so calculateRefactoringMode4OneItem compares the two
					// versions of one item.
					Attribute beforeAttr = this.specifyBeforeiDomain(domainItem, this.beforeChangedDomain.getAttributes());
					int changed = DomainUtil.calculateRefactoringMode4OneItem(this.activeProjectProducerId , beforeAttr, domainItem);

					// 変更されていた場合（モード値16）のみinputへ設定.
					if (changed == 16) {
						this.refactoringComponents.put(domainItem.getItemId(), refEObjectFilesOfAttr);
					}
				} else {
					// In other modes, every attribute with referring components is kept, whether
					// or not that attribute itself differs from its earlier version.
					this.refactoringComponents.put(domainItem.getItemId(), refEObjectFilesOfAttr);
				}
			}
		}

		// Cleared before rebuilding, so a repeated setInput does not duplicate units in the list
		// the viewer shows.
		this.componentIdList.clear();

		Iterator<String> domainItemIds = this.refactoringComponents.keySet().iterator();
		while (domainItemIds.hasNext()) {
			String currDomainItemId = domainItemIds.next();
			List<RefEObjectFile> components = this.refactoringComponents.get(currDomainItemId);
			DomainUnit domainContainer = new DomainUnit(currDomainItemId);

			for (RefEObjectFile refEObjectFile : components) {
				// attributeFlg is the inverse of isDomain. Elements under the domain's own unit
				// therefore test a plain column-name change, and elements under attribute units
				// test an alias column-name change.
				domainContainer.addComponent(new TreeViewElement(refEObjectFile.getProducerId(), refEObjectFile.getId(), refEObjectFile.getFileExtension(), this.refactoringMode, !this.isDomain(currDomainItemId)));
			}
			this.componentIdList.add(domainContainer);

		}

		// The list is the viewer input. expandAll opens every level, down to the change messages
		// under each component.
		this.treeView.setInput(this.componentIdList);
		this.treeView.expandAll();

	}

	/**
	 * 論理名のゲット
	 * 
	 * @param itemId
	 *            ItemId
	 * @return String
	 */
	private String getLogicalName(String itemId) {
		// Gives the domain's logical name for the domain's own ID and an attribute's alias logical
		// name for an attribute ID. It returns null for any other ID.
		if (this.afterChangedDomain.getItemId().equals(itemId)) {
			return this.afterChangedDomain.getLogicalName();
		}

		for (Attribute domainItem : this.afterChangedDomain.getAttributes()) {
			if (domainItem.getItemId().equals(itemId)) {
				return domainItem.getAliasLogicalName();
			}
		}

		return null;
	}

	/**
	 * 引数にitemIdがDomainのものか、DomainItemのものか調べる。
	 * 
	 * @param itemId
	 *            itemId
	 * @return DomainならTrue
	 */
	private boolean isDomain(String itemId) {
		// Only the domain's own item ID gives true. An attribute's ID and an unknown ID both give
		// false.
		if (this.afterChangedDomain.getItemId().equals(itemId)) {
			return true;
		}

		for (Attribute domainItem : this.afterChangedDomain.getAttributes()) {
			if (domainItem.getItemId().equals(itemId)) {
				return false;
			}
		}

		return false;
	}

	/**
	 * リファクタリング対象コンポーネントIDリストのゲット
	 * 
	 * @return Map
	 */
	public Map<String, List<RefEObjectFile>> getRefactoringComponents() {
		// Null until setInput has run from createPart. After that it holds only item IDs that got
		// a tree node.
		return this.refactoringComponents;
	}

	//-------------------------------------------------------------
	// 内部クラス
	//-------------------------------------------------------------

	/**
	 * ツリービューラベルプロバイダクラス
	 * 
	 *
	 */
	private class ComponentsLabelProvider extends LabelProvider {
		@Override
		public String getText(Object obj) {
			// Units show the logical name from getLogicalName, component leaves show their
			// component ID, and change-message leaves are plain Strings shown as they are.
			if (obj instanceof DomainUnit) {
				return getLogicalName(((DomainUnit)obj).getDomainItemId());
			} else if (obj instanceof TreeViewElement) {
				return ((TreeViewElement) obj).getComponentId();
			} else if (obj instanceof String) {
				return obj.toString();
			}
			return ""; //$NON-NLS-1$
		}

		@Override
		public Image getImage(Object obj) {
			// Every icon is fetched from the core Activator by plug-in ID and icon path.
			Activator plugin = Activator.getDefault();

			if (obj instanceof DomainUnit) {
				
				DomainUnit domainUnit = (DomainUnit)obj;
				// The unit's icon depends on whether its ID is the domain's own ID or an
				// attribute's ID.
				boolean isDomainObj = isDomain(domainUnit.getDomainItemId());

				if (isDomainObj) {
					return plugin.getImage("jp.co.eldeto.app.producer.ddf", "icons/domain.gif"); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					return plugin.getImage("jp.co.eldeto.app.producer.ddf", "icons/attribute.gif"); //$NON-NLS-1$ //$NON-NLS-2$
				}

			} else if (obj instanceof TreeViewElement) {
				// Only the seven listed types get an icon. Any other type falls through to the
				// final return null.
				String type = ((TreeViewElement) obj).getComponentType();
				if (type.equals("st")) { //$NON-NLS-1$
					return plugin.getImage("jp.co.eldeto.app.producer.st", "icons/st.gif"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (type.equals("ctr")) { //$NON-NLS-1$
					return plugin.getImage("jp.co.eldeto.app.producer.ctr", "icons/ctr.gif"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (type.equals("biz")) { //$NON-NLS-1$
					return plugin.getImage("jp.co.eldeto.app.producer.ctr", "icons/biz.gif"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (type.equals("vc")) { //$NON-NLS-1$
					return plugin.getImage("jp.co.eldeto.app.producer.vc", "icons/vc.gif"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (type.equals("fc")) { //$NON-NLS-1$
					return plugin.getImage("jp.co.eldeto.app.producer.ctr.fc", "icons/fc.gif"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (type.equals("dao")) { //$NON-NLS-1$
					return plugin.getImage("jp.co.eldeto.app.producer.ctr.dao", "icons/dao.gif"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (type.equals("dm")) { //$NON-NLS-1$
					return plugin.getImage("jp.co.melmelor.app.producer.db.dm", "icons/dm.gif"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else if (obj instanceof String) {
				// Every change-message leaf gets the same icon, whatever the message says.
				return plugin.getImage("jp.co.eldeto.app.producer.ddf", "icons/change.gif"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			return null;
		}
	}

	/**
	 * ツリービューコンテントプロバイダクラス
	 * 
	 *
	 */
	private class ComponentsContentProvider implements ITreeContentProvider {
		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Object[] getChildren(Object parentElement) {
			// The viewer input is the DomainUnit list, so its entries become the root nodes.
			if (parentElement instanceof Collection<?>) {
				return ((List<?>) parentElement).toArray();
			} else if (parentElement instanceof DomainUnit) {
				return ((DomainUnit) parentElement).getItems().toArray();
			} else if (parentElement instanceof TreeViewElement) {
				// A leaf's children are its change messages. Messages are Strings, which fall
				// through to the empty array and so have no children.
				return ((TreeViewElement) parentElement).getRefactoringInformations().toArray();
			}

			return new Object[0];
		}

		public Object getParent(Object element) {
			// No parent links are given, so the viewer can only walk the tree downward from its
			// input.
			return null;
		}

		public boolean hasChildren(Object element) {
			// Builds the full child array just to test whether it is empty.
			return getChildren(element).length > 0;
		}

		public Object[] getElements(Object inputElement) {
			// Delegating to getChildren makes the input list's DomainUnits the top level of the
			// tree.
			return getChildren(inputElement);
		}
	}

	/**
	 * コンポーネントを保持する単位.
	 *
	 */
	private class DomainUnit {
		
		/** ドメインに存在するアイテムのItemId */
		private String domainItemId = "";
		
		/** TreeElement */
		private List<TreeViewElement> items = new ArrayList<TreeViewElement>();

		/**
		 * コンストラクタ.
		 * 
		 * @param domainItemId domainItemId
		 */
		public DomainUnit(String domainItemId) {
			// One unit groups every component leaf that refers to this item ID.
			this.domainItemId = domainItemId;
		}

		/**
		 * コンポーネントの追加.
		 * 
		 * @param element element
		 */
		public void addComponent(TreeViewElement element){
			this.items.add(element);
		}
		
		/**
		 * 登録されているコンポーネント情報の取得.
		 * 
		 * @return 子アイテム
		 */
		public List<TreeViewElement> getItems(){
			return this.items;
		}

		/**
		 * ドメインアイテムIDの取得.
		 * 
		 * @return domainItemId
		 */
		public String getDomainItemId() {
			return this.domainItemId;
		}

	}
	
	/**
	 * ツリービューに表示される要素.
	 * 
	 *
	 */
	private class TreeViewElement {

		/** ProducerID */
		String producerId;

		/** コンポーネントID（ファイル名） */
		String componentId;

		/** コンポーネントタイプ */
		String componentType;

		/** リファクタリング種別リスト */
		List<String> refactoringInformations = new ArrayList<String>();

		/**
		 * コンストラクタ.
		 * 
		 * @param producerId ID
		 * @param componentId component
		 * @param componentType type
		 * @param refactoringMode mode
		 * @param attributeFlg attrFlg
		 */
		public TreeViewElement(String producerId, String componentId, String componentType, int refactoringMode, boolean attributeFlg) {
			// Messages are added in a fixed order: model type, column data type, column name, then
			// column length. For a "vc" component, only the model-type message can ever be added.
			this.producerId = producerId;
			this.componentId = componentId;
			this.componentType = componentType;
			// The model-type message is the only one added for every component type.
			boolean isChangedModelDataType = DomainUtil.isChangedModelType(refactoringMode);

			if (isChangedModelDataType) {
                this.refactoringInformations.add(refactoringInformationModelChanged);
			}

			boolean isChangedColumnDataType = DomainUtil.isChangedColumnDataType(refactoringMode);
			if (isChangedColumnDataType && !componentType.equals("vc")) { //$NON-NLS-1$
                this.refactoringInformations.add(refactoringInformationColumnTypeChanged);
			}

			boolean isChangedColumnName = DomainUtil.isChangedColumnName(refactoringMode);
			boolean isChangedAliasColumnName = DomainUtil.isChangedAliasColumnName(refactoringMode);

			// Column-name messages go only to "dm" and "dao" components. Example: an alias-name
			// mode with attributeFlg true adds the dao message for a "dao" leaf. The same mode
			// under the domain's own unit adds it only if isChangedColumnName is also true.
			if (!"vc".equals(componentType)) { //$NON-NLS-1$
				if (attributeFlg) {
					if (isChangedAliasColumnName) {
						if ("dm".equals(componentType)) { //$NON-NLS-1$
                            this.refactoringInformations.add(refactoringInformationColumnNameChangedOfDm);
						} else if ("dao".equals(componentType)) { //$NON-NLS-1$
                            this.refactoringInformations.add(refactoringInformationColumnNameChangedOfDao);
						}
					}
				} else {
					if (isChangedColumnName) {
						if ("dm".equals(componentType)) { //$NON-NLS-1$
                            this.refactoringInformations.add(refactoringInformationColumnNameChangedOfDm);
						} else if ("dao".equals(componentType)) { //$NON-NLS-1$
                            this.refactoringInformations.add(refactoringInformationColumnNameChangedOfDao);
						}
					}
				}
			}

			// The length message is added for any type except "vc".
			boolean isChangedColumnLength = DomainUtil.isChangedColumnLength(refactoringMode);
			if (isChangedColumnLength && !componentType.equals("vc")){ //$NON-NLS-1$
                this.refactoringInformations.add(refactoringInformationColumnLengthChanged);
			}

		}

		/**
		 * ゲット ProducerID
		 * 
		 * @return String
		 */
		public String getProducerId() {
			return this.producerId;
		}

		/**
		 * セットProducerId
		 * 
		 * @param producerId producerId
		 */
		public void setProducerId(String producerId) {
			this.producerId = producerId;
		}

		/**
		 * ゲットコンポーネントID
		 * 
		 * @return componentId
		 */
		public String getComponentId() {
			return this.componentId;
		}

		/**
		 * セットコンポーネントID
		 * 
		 * @param componentId componentId
		 */
		public void setComponentId(String componentId) {
			this.componentId = componentId;
		}

		/**
		 * ゲットコンポーネントタイプ
		 * 
		 * @return componentType
		 */
		public String getComponentType() {
			return this.componentType;
		}

		/**
		 * セットコンポーネントタイプ
		 * 
		 * @param componentType componentType
		 */
		public void setComponentType(String componentType) {
			this.componentType = componentType;
		}

		/**
		 * セットリファクタリング種別
		 *
		 * @param refactoringInformations refactoringInformations
		 */
		public void setRefactoringInformations(List<String> refactoringInformations) {
			// Replaces the list that getChildren returns for this leaf.
			this.refactoringInformations = refactoringInformations;
		}

		/**
		 * ゲットリファクタリング種別
		 *
		 * @return refactoringInformations
		 */
		public List<String> getRefactoringInformations() {
			return this.refactoringInformations;
		}

	}

	//-------------------------------------------------------------
	// 共通メソッド
	//-------------------------------------------------------------

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#cancelPressed()
	 */
	@Override
	protected void cancelPressed() {
		super.cancelPressed();
	}

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		// No extra work is done before the default OK handling.
		super.okPressed();
	}

}
