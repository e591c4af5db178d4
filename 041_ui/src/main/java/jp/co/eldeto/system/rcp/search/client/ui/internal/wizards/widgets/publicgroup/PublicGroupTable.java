/*
 * Lists public groups in a three-column table showing group set code, group code and group name.
 * init builds the viewer's content and label providers and binds an empty observable list.
 * setInput later replaces that list's contents in place, and getSelections reads the chosen models
 * back from the selected rows. The same WritableList stays the viewer input, so the display
 * refreshes through changes made to it.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.AbstractTable;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.TableField;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.TableLabelProvider;
import jp.co.eldeto.system.rcp.search.model.PublicGroupModel;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * 公開グループテーブル
 */
class PublicGroupTable extends AbstractTable {

	/**
	 * getFields creates this array lazily; initTable reads the field directly, so it holds the
	 * columns only if getFields has already been called.
	 */
	private TableField[] FIELDS;

	@Override
	protected TableField[] getFields() {
		if(FIELDS == null) {
			FIELDS = new TableField[] {
					new RootCodeField(),
					new GroupCodeField(),
					new GroupNameField()
			};
		}
		return FIELDS;
	}

	/**
	 * コンストラクタ
	 */
	public PublicGroupTable(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected void init() {
		initTable();
	}

	/**
	 * テーブルの初期処理を行う。
	 */
	private void initTable() {
		// ObservableListContentProvider tracks the elements of an observable list input and
		// exposes them as known elements, which the attribute maps below observe row by row.
		ObservableListContentProvider viewerContent = new ObservableListContentProvider();
		tableViewer.setContentProvider(viewerContent);
		IObservableMap[] attributeMaps =
				TableLabelProvider.createMap(FIELDS, viewerContent.getKnownElements(), PublicGroupModel.class);
		tableViewer.setLabelProvider(new TableLabelProvider(FIELDS, attributeMaps));

		// Binding an empty list makes items non-null before any setInput call.
		bind(new ArrayList<PublicGroupModel>());
		sortClear();
	}

	/**
	 * テーブルにグループリストをセットする。
	 *
	 * @param models グループリスト
	 */
	private void bind(List<PublicGroupModel> models) {
		// Wraps the given list as an observable list of PublicGroupModel elements and makes it the
		// viewer input.
		items = new WritableList(models, PublicGroupModel.class);
		tableViewer.setInput(items);
	}

	/**
	 * グループリストの変更
	 *
	 * @param groups グループリスト
	 */
	public void setInput(List<PublicGroupModel> groups) {
		// Clearing and refilling the same list, instead of binding a new one, lets the content
		// provider pick up the changes without resetting the viewer input. A null argument leaves
		// the table empty, and items must already exist, which init provides through bind.
		items.clear();
		if(groups != null) {
			items.addAll(groups);
		}
	}

	/**
	 * 選択されているグループリストをすべて取得する。
	 *
	 * @return 選択されているグループリスト
	 */
	public List<PublicGroupModel> getSelections() {
		List<PublicGroupModel> selectionList = new ArrayList<PublicGroupModel>();
		TableItem[] selections = table.getSelection();
		if(selections != null) {
			for(TableItem selection :  selections) {
				// The viewer stores each row's element as the item data, so the cast yields that
				// row's PublicGroupModel; the result follows the table's selection order and is
				// empty when nothing is selected.
				PublicGroupModel group = (PublicGroupModel) selection.getData();
				selectionList.add(group);
			}
		} else {
			return selectionList;
		}
		return selectionList;
	}

	/**
	 * テーブルの選択イベントを監視するためのリスナーを追加する。
	 *
	 * @param listener リスナー
	 */
	public void addPostSelectionChangedListener(
			ISelectionChangedListener listener) {
		// JFace delays post-selection events while the user moves through rows with the keyboard,
		// so listeners do not fire on every arrow-key step.
		tableViewer.addPostSelectionChangedListener(listener);
	}

	/**
	 * ルートコード
	 */
	private class RootCodeField extends TableField {
		@Override public String getColumnHeaderText() {return Messages.getString("widget.column.groupSetCode");}
		@Override public int getColumnWeight() {return 80;}
		/**
		 * Group set code is the default sort column, in ascending order.
		 */
		@Override public boolean isDefaultSortColumn() {return true;}
		@Override public int getDefaultSortDirection() {return SWT.UP;}
		@Override
		public String getText(Object model) {
			if(model != null) {
				// A null model gives null rather than an empty string, as in the other two
				// columns.
				return ((PublicGroupModel) model).getPublicGroupSetCd();
			}
			return null;
		}
		@Override
		public String getPropertyName() {
			return "publicGroupSetCd";
		}
	}

	/**
	 * グループコード
	 */
	private class GroupCodeField extends TableField {
		@Override public String getColumnHeaderText() {return Messages.getString("widget.column.groupCode");}
		@Override public int getColumnWeight() {return 80;}
		@Override
		public String getText(Object model) {
			if(model != null) {
				return ((PublicGroupModel) model).getPublicGroupCd();
			}
			return null;
		}
		@Override
		public String getPropertyName() {
			return "publicGroupCd";
		}
	}

	/**
	 * グループ名
	 */
	private class GroupNameField extends TableField {
		@Override public String getColumnHeaderText() {return Messages.getString("widget.column.groupName");}
		@Override public int getColumnWeight() {return 150;}
		@Override
		public String getText(Object model) {
			if(model != null) {
				return ((PublicGroupModel) model).getPublicGroupName();
			}
			return null;
		}
		@Override
		public String getPropertyName() {
			return "publicGroupName";
		}
	}
}
