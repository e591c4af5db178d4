/*
 * Lists post models in a sortable two-column table (code, name) whose rows come from an observable
 * list, plus a viewer filter that hides chosen posts without removing them from that list. init
 * builds the filter, wires content and label providers from the field array, binds an empty list
 * and attaches the filter. addAll and remove change the bound list and return only the posts
 * actually added or removed, while the deselection methods change what the filter hides.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.model.PostModel;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * 役職情報テーブル。
 * <br><br>
 */
public class PostTable extends AbstractTable {

	/** テーブルフィルター。 */
	private PostTableFilter filter;

	@Override
	protected TableField[] getFields() {
		// The column array is built once per table and reused on later calls.
		if (FIELDS == null) {
			FIELDS = new TableField[] {
					new PostCodeField(),
					new PostNameField(),
			};
		}
		return FIELDS;
	}
	/**
	 * Read directly by initTable, so it must already hold the array from getFields when init runs.
	 */
	private TableField[] FIELDS;

	public PostTable(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected void init() {
		this.filter = new PostTableFilter();
		// テーブルの初期化。
		initTable();
	}

	/**
	 * テーブルの初期化。
	 */
	private void initTable() {
		// コンテントプロバイダー。
		ObservableListContentProvider viewerContent = new ObservableListContentProvider();
		tableViewer.setContentProvider(viewerContent);

		// プロパティーMAP。
		IObservableMap[] attributeMaps = TableLabelProvider.createMap(FIELDS,
				viewerContent.getKnownElements(),
				PostModel.class);
		// ラベルプロバイダー。
		tableViewer.setLabelProvider(new TableLabelProvider(FIELDS, attributeMaps));

		// テーブルをバインドします。
		bind(new ArrayList<PostModel>());
		// ソートをクリアします。
		sortClear();

		tableViewer.addFilter(this.filter);
	}

	/**
	 * テーブルをバインドします。
	 * @param posts 役職情報リスト
	 */
	private void bind(List<PostModel> posts) {
		// Wrapping the list in a WritableList lets the content provider pick up later add and
		// remove calls on items as table changes.
		items = new WritableList(posts, PostModel.class);
		tableViewer.setInput(items);
	}

	/**
	 * 選択を変更されたPOST情報を通知をリスナーを登録します。
	 * @param listener 選択变更のリスナー。
	 */
	public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
		tableViewer.addPostSelectionChangedListener(listener);
	}

	/**
	 * 追加。
	 * @param posts 役職情報リスト。
	 * @return 重複チェック後に実際に追加された役職情報リスト。
	 */
	public List<PostModel> addAll(List<PostModel> posts) {
		List<PostModel> addedlist = new ArrayList<PostModel>();
		if (posts != null) {
			for (PostModel post : posts) {
				// A post is a duplicate when company, post and term codes all match an existing
				// row, so a post sharing all three codes with a row but having another name is
				// skipped. Posts are compared only with rows already bound, not with each other.
				boolean same = false;
				// 重複を確認
				Iterator<?> iter = items.iterator();
				while (iter.hasNext()) {
					PostModel item = (PostModel)iter.next();
					if (item.getCompanyCd().equals(post.getCompanyCd()) &&
							item.getPostCd().equals(post.getPostCd()) &&
							item.getTermCd().equals(post.getTermCd())) {
						same = true;
						break;
					}
				}

				if (!same) {
					addedlist.add(post);
				}
			}
		}

		// All accepted posts go into the bound list in one call; a null or fully duplicate
		// argument leaves the list untouched and returns an empty list.
		if (addedlist.size() > 0) {
			this.items.addAll(addedlist);
		}

		return addedlist;
	}

	/**
	 * 削除。
	 * @param posts 役職情報リスト。
	 * @return 削除した役職情報リスト。
	 */
	public List<PostModel> remove(List<PostModel> posts) {
		List<PostModel> removelist = new ArrayList<PostModel>();
		if (posts != null) {
			for (PostModel post : posts) {
				// 削除対象取得
				Iterator<?> iter = items.iterator();
				while (iter.hasNext()) {
					PostModel item = (PostModel)iter.next();
					// Matches by equals and records the bound instance, so the result holds table
					// rows rather than the caller's objects; a post with no match is left out.
					if (item.equals(post)) {
						removelist.add(item);
						break;
					}
				}
			}
		}

		if (removelist.size() > 0) {
			this.items.removeAll(removelist);
		}

		return removelist;
	}

	/**
	 * カスタムフィルタ。
	 */
	private class PostTableFilter extends ViewerFilter {

		/** 除外アイテムリスト。 */
		private List<PostModel> deselectionPosts = new ArrayList<PostModel>();


		/**
		 * 除外アイテムを追加。
		 * @param filters 役職情報リスト。
		 */
		public void addDeselectionFilter(List<PostModel> filters) {
			// Adds only posts not already excluded, so each excluded post is stored once even if
			// passed twice.
			if (filters != null) {
				for (PostModel add : filters) {
					boolean same = false;
					// 重複チェック。
					for (PostModel exist : this.deselectionPosts) {
						if (exist.equals(add)) {
							same = true;
							break;
						}
					}

					if (!same) {
						this.deselectionPosts.add(add);
					}
				}
			}
		}

		/**
		 * 全ての除外アイテムフィルタを削除。
		 */
		public void removeAllDeselectionFilter () {
			this.deselectionPosts.clear();
		}

		/**
		 * 除外アイテムを削除。
		 * @param filters 役職情報リスト。
		 */
		public void removeDeselectionFilter(List<PostModel> filters) {
			if (filters != null) {
				for (PostModel rem : filters) {
					for (PostModel exist : this.deselectionPosts) {
						if (exist.equals(rem)) {
							// The break right after removal means the for-each iterator never
							// advances past the change; only the first equal entry goes per
							// argument post.
							this.deselectionPosts.remove(exist);
							break;
						}
					}
				}
			}
		}

		public boolean select(Viewer viewer, Object parentElement, Object element) {
			PostModel post = (PostModel) element;
			if (this.deselectionPosts != null) {
				for (PostModel filter : this.deselectionPosts) {
					// Any post equal to an excluded one is hidden; all others are shown.
					if (post.equals(filter)) {
						return false;
					}
				}
			}

			return true;
		}
	}

	/**
	 * 役職コードフィールド。
	 */
	private class PostCodeField extends TableField {
		public String getColumnHeaderText() {
			return Messages.getString("widget.column.postCode");
		}
		public int getColumnWeight() {
			return 1;
		}
		public boolean isDefaultSortColumn() {
			// The code column is the initial sort column, ascending.
			return true;
		}
		public int getDefaultSortDirection() {
			return SWT.UP;
		}
		public String getText(Object model) {
			if (model != null) {
				return ((PostModel)model).getPostCd();
			}
			return null;
		}
		public String getPropertyName() {
			// Bean property name used with PostModel.class when createMap builds the label maps.
			return "postCd";
		}
	}

	/**
	 * 役職名フィールド。
	 */
	private class PostNameField extends TableField {
		public String getColumnHeaderText() {
			return Messages.getString("widget.column.postName");
		}
		public int getColumnWeight() {
			return 1;
		}
		public String getText(Object model) {
			if (model != null) {
				return ((PostModel)model).getPostName();
			}
			return null;
		}
		public String getPropertyName() {
			return "postName";
		}
	}

	public List<PostModel> getSelection() {
		List<PostModel> selectionList = new ArrayList<PostModel>();
		// Rows come from the SWT table, so posts hidden by the filter never appear in the result;
		// each row's data is the post model the viewer set on it.
		TableItem[] selections = table.getSelection();
		if (selections != null) {
			for (TableItem selection : selections) {
				PostModel post = (PostModel)selection.getData();
				selectionList.add(post);
			}
			return selectionList;
		} else {
			return selectionList;
		}
	}
	
	/**
	 * 除外アイテムを追加。
	 * @param posts 役職情報リスト。
	 */
	public void addDeselectionFilter(List<PostModel> posts) {
		// Removing and re-adding the filter makes the viewer refresh, so rows are hidden or shown
		// again by the updated exclusion list; changing the list alone would not update the table.
		tableViewer.removeFilter(this.filter);
		this.filter.addDeselectionFilter(posts);
		tableViewer.addFilter(this.filter);
	}
	
	/**
	 * 除外アイテムを削除。
	 * @param posts 役職情報リスト。
	 */
	public void removeDeselectionFilter(List<PostModel> posts) {
		tableViewer.removeFilter(this.filter);
		this.filter.removeDeselectionFilter(posts);
		tableViewer.addFilter(this.filter);

	}
	
	/**
	 * 全ての除外アイテムフィルタを削除。
	 */
	public void removeAllFilter() {
		tableViewer.removeFilter(this.filter);
		this.filter.removeAllDeselectionFilter();
		tableViewer.addFilter(this.filter);
	}
}
