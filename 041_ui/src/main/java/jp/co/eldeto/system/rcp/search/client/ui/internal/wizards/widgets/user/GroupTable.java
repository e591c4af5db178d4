/*
 * Shows GroupModel rows in a three-column table: root group code, group code and group name.
 * getFields builds the column definitions once and reuses them. init binds the viewer to a
 * WritableList through an ObservableListContentProvider and a TableLabelProvider keyed by each
 * field's property name. setInput and clear then only change that list's contents, and the viewer
 * follows. The group type given with the last input is kept alongside for callers.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.AbstractTable;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.TableField;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.TableLabelProvider;
import jp.co.eldeto.system.rcp.search.model.GroupKey;
import jp.co.eldeto.system.rcp.search.model.GroupModel;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * グループテーブル
 *
 */
class GroupTable extends AbstractTable{
	
	/** グループ種別 */
	private GroupKey groupType;
	
	/** テーブルカラムの定義 */
	private TableField[] FIELDS;

	/** 
	 * テーブルカラムを取得します。
	 */
	@Override
	protected TableField[] getFields() {
		// Built lazily on the first call; later calls return the same array.
		if (FIELDS == null) {
			FIELDS = new TableField[]{
					new RootCodeField(),
					new GroupCodeField(),
					new GroupNameField()
			};				
		}
		return FIELDS;
	}
	
	/**
	 * コンストラクタ
	 * @param parent 親
	 * @param style スタイル
	 */
	public GroupTable(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * 初期化処理を行います。
	 */
	@Override
	protected void init() {
		initTable();
	}
	
	/**
	 * テーブル初期化処理を行います。
	 */
	private void initTable() {
		ObservableListContentProvider viewerContent = new ObservableListContentProvider();
		tableViewer.setContentProvider(viewerContent);
		
		// Reads FIELDS directly rather than through getFields, so the column definitions must
		// already exist when init runs. The known-elements set lets the label provider observe
		// each row's properties.
		IObservableMap[] attributeMaps = TableLabelProvider.createMap(FIELDS, viewerContent.getKnownElements(), GroupModel.class);
		tableViewer.setLabelProvider(new TableLabelProvider(FIELDS, attributeMaps));
		
		// Binds an empty list so that items is never null when setInput later calls items.clear().
		bind(new ArrayList<GroupModel>());
		
		sortClear();
		
	}
	
	/**
	 * リストをバインドします。
	 * @param groups
	 */
	private void bind(List<GroupModel> groups) {
		 items = new WritableList(groups, GroupModel.class);
		 tableViewer.setInput(items);
	}
	
	/**
	 * 入力を設定します。
	 * @param groups
	 * @param groupType
	 */
	public void setInput(List<GroupModel> groups, GroupKey groupType) {
		// Clearing first makes each call replace the rows. For example, setInput(null, type)
		// leaves the table empty but still records type.
		items.clear();
		
		if(groups != null) {
			items.addAll(groups);
		}
		
		this.groupType = groupType;
	}
	
	/**
	 * 表示をクリアします。
	 */
	@Override
	public void clear() {
		super.clear();
		// Also forgets the group type so getGroupType matches the emptied table.
		groupType = null;
	}
	
	/**
	 * 選択されたグループを取得します
	 * @return 選択されたグループリスト
	 */
	public List<GroupModel> getSelections() {
		// The result is a new list that is empty when nothing is selected; each item's data is
		// cast to GroupModel.
		List<GroupModel> selectionList = new ArrayList<GroupModel>();
		TableItem[] selections = table.getSelection();
		
		if(selections != null) {
			for(TableItem selection : selections) {
				GroupModel group =(GroupModel)selection.getData();
				selectionList.add(group);
			}
			return selectionList;
		}
		return selectionList;
	
	}
	
	/**
	 * 選択変更イベントリスナを追加します。
	 * @param listener 選択変更イベントリスナ
	 */
	public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
		tableViewer.addPostSelectionChangedListener(listener);
	}
	
	/**
	 * 設定されているグループ種別を返します。
	 * @return 設定されているグループ種別
	 */
	public GroupKey getGroupType() {
		return groupType;
	}
	
	/**
	 * グループルートコードフィールド
	 * 
	 */
	private class RootCodeField extends TableField {

		@Override
		public String getColumnHeaderText() {
			return "";
		}

		@Override
		public int getColumnWeight() {
			// Column weights across the three fields are 100, 100 and 150.
			return 100;
		}

		@Override
		public boolean isDefaultSortColumn(){
			// The root code column is the default sort column, with the SWT.UP direction below.
			return true;
		}
		
		@Override
		public int getDefaultSortDirection(){
			return SWT.UP;
		}
		
		@Override
		public String getText(Object model) {
			if(model != null){
				GroupModel groupModel = (GroupModel)model;
				
				return groupModel.getRootGroupCode();
			}
			return null;
		}

		@Override
		public String getPropertyName() {
			// Must name a GroupModel property, here the one behind getRootGroupCode, because the
			// label provider's observable maps are built from these names.
			return "rootGroupCode";
		}
	}
	
	/**
	 * グループコードフィールド
	 * 
	 */
	private class GroupCodeField extends TableField {

		@Override
		public String getColumnHeaderText() {
			return "";
		}

		@Override
		public int getColumnWeight() {
			return 100;
		}

		@Override
		public String getText(Object model) {
			if(model != null){
				GroupModel groupModel = (GroupModel)model;
				
				return groupModel.getGroupCode();
			}
			return null;
		}

		@Override
		public String getPropertyName() {
			return "groupCode";
		}
	}
	
	/**
	 * グループ名フィールド
	 *
	 */
	private class GroupNameField extends TableField {

		@Override
		public String getColumnHeaderText() {
			return "";
		}

		@Override
		public int getColumnWeight() {
			return 150;
		}

		@Override
		public String getText(Object model) {
			if(model != null){
				GroupModel groupModel = (GroupModel)model;
				
				return groupModel.getGroupName();
			}
			return null;
		}

		@Override
		public String getPropertyName() {
			return "groupName";
		}
	}
	
}
