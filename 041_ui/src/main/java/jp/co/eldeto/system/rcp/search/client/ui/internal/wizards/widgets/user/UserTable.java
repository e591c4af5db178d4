/*
 * Shows users in a two-column JFace table of code and name, backed by an observable list, and
 * narrows the visible rows with one stateful ViewerFilter. addAll and remove change that list, so
 * list listeners are notified by the list itself. The filter setters only change what is shown.
 * Each one therefore snapshots the visible rows, re-applies the filter and sends list listeners a
 * synthetic change event built from the rows before and after. A row is visible only if it is not
 * a deselected user, contains the keyword when one is set, and starts with a selected headword
 * when any are selected.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.AbstractTable;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.TableField;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.TableLabelProvider;
import jp.co.eldeto.system.rcp.search.model.UserModel;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.list.IListChangeListener;
import org.eclipse.core.databinding.observable.list.ListChangeEvent;
import org.eclipse.core.databinding.observable.list.ListDiff;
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
 * ユーザーを表示するテーブルのパネルです。
 *
 */
class UserTable extends AbstractTable {

	/** ユーザーテーブルフィルター */
	private UserTableFilter filter;

	/** リストの変更リスナーリスト */
	private List<IListChangeListener> listChangeListers;

	/** フィールドリスト */
	private TableField[] FIELDS;

	@Override
	protected TableField[] getFields() {
		// The array is built on the first call and reused afterwards, so every caller gets the
		// same two field instances in the same order, code first.
		if (this.FIELDS == null) {
			this.FIELDS = new TableField[] {
					new UserCodeField(),
					new UserNameField() };
		}
		return this.FIELDS;
	}

	/**
	 * コンストラクタです。
	 * @param parent SWTのコンポジット
	 * @param style SWTのスタイル定数
	 */
	public UserTable(final Composite parent, final int style) {
		super(parent, style);
	}

	/**
	 * 初期処理を行います。
	 */
	@Override
	protected void init() {
		// The filter and the listener list must exist before initTable, which installs the filter
		// and calls bind, and bind iterates the listener list.
		this.filter = new UserTableFilter();
		this.listChangeListers = new ArrayList<IListChangeListener>();

		// テーブルの設定を行います。
		this.initTable();
	}

	/**
	 * テーブルの初期設定を行います。
	 */
	private void initTable() {

		final ObservableListContentProvider viewerContent = new ObservableListContentProvider();
		this.tableViewer.setContentProvider(viewerContent);

		final IObservableMap[] attributeMaps = TableLabelProvider.createMap(this.FIELDS, viewerContent.getKnownElements(), UserModel.class);
		this.tableViewer.setLabelProvider(new TableLabelProvider(this.FIELDS, attributeMaps));

		// バインドします。
		this.bind(new ArrayList<UserModel>());

		// ソートをクリアします。
		this.sortClear();

		// The filter is added last, after binding and sort setup. Adding a filter makes the viewer
		// refresh, so the initial empty list is shown filtered.
		this.tableViewer.addFilter(this.filter);
	}

	/**
	 * ユーザー情報とバインドします。
	 * @param users ユーザーリスト
	 */
	private void bind(final List<UserModel> users) {
		// Replacing items would drop listeners registered on the previous list, so the loop
		// registers every remembered listener on the new one.
		this.items = new WritableList(users, UserModel.class);
		this.tableViewer.setInput(this.items);

		for (IListChangeListener listener : this.listChangeListers) {
			this.addListChangeListener(listener);
		}
	}

	/**
	 * テーブルへリストの内容を追加します。
	 * すでに存在する場合は、追加しません。
	 * @param users ユーザーリスト
	 * @return 追加したリスト
	 */
	public List<UserModel> addAll(final List<UserModel> users) {
		final List<UserModel> addedlist = new ArrayList<UserModel>();

		// テーブルのリストより、追加対象の一覧を生成します。
		if (users != null) {
			for (UserModel user : users) {
				boolean same = false;
				// Each candidate is compared by UserModel.equals with every row in items, hidden
				// rows included, so a user already present but filtered out is not added again.
				// Candidates are compared only with existing rows, not with each other.
				for (final Iterator iter = this.items.iterator(); iter.hasNext();) {
					final UserModel item = (UserModel) iter.next();
					if (item.equals(user)) {
						same = true;
						break;
					}
				}

				// 未登録の場合は、追加リストに登録します。
				if (!same) {
					addedlist.add(user);
				}
			}
		}

		// テーブルに追加します。
		if (addedlist.size() > 0) {
			// A single addAll on the observable list produces one change notification for the
			// whole batch, and none is sent when no user is new. The returned list holds only the
			// users actually added, in input order.
			this.items.addAll(addedlist);
		}

		return addedlist;
	}

	/**
	 * テーブルよりユーザー情報を削除します。
	 * 対象がテーブルに存在しない場合、削除しません。
	 * @param users ユーザーリスト
	 * @return 削除したリスト
	 */
	public List<UserModel> remove(final List<UserModel> users) {
		final List<UserModel> removelist = new ArrayList<UserModel>();

		// テーブルのリストより、削除対象の一覧を生成します。
		if (users != null) {
			for (UserModel user : users) {
				// The table's own row instance is collected, not the argument, so removeAll
				// removes the object the list holds. At most one row is taken per requested user.
				for (final Iterator iter = this.items.iterator(); iter.hasNext();) {
					final UserModel item = (UserModel) iter.next();
					if (item.equals(user)) {
						// 一致する場合は、削除リストに登録します。
						removelist.add(item);
						break;
					}
				}
			}
		}

		// テーブルから削除します。
		if (removelist.size() > 0) {
			this.items.removeAll(removelist);
		}

		return removelist;
	}

	/**
	 * 選択されたユーザーを取得します。
	 * @return 選択しているユーザーリスト
	 */
	public List<UserModel> getSelections() {
		final List<UserModel> selectionList = new ArrayList<UserModel>();

		// Each TableItem carries its UserModel as data. Hidden rows have no TableItem, so only
		// visible users can be returned.
		final TableItem[] selections = this.table.getSelection();
		if (selections != null) {
			for (TableItem selection : selections) {
				final UserModel user = (UserModel) selection.getData();
				selectionList.add(user);
			}
		}

		return selectionList;
	}

	/**
	 * テーブルに内容を全て取得します。
	 * @return ユーザーリスト
	 */
	public List<UserModel> getAll() {
		final List<UserModel> all = new ArrayList<UserModel>();
		// Reads the SWT items rather than items, so the result holds only rows that pass the
		// filter, in display order.
		for (TableItem item : this.table.getItems()) {
			final UserModel user = (UserModel) item.getData();
			all.add(user);
		}
		return all;
	}

	/**
	 * 一覧設定されたフィルターをすべてクリアします。
	 */
	public void removeAllFilter() {
		List<UserModel> oldFilteredUsers = null;
		// 前回のテーブルの値を保持
		if (this.table.isVisible()) {
			oldFilteredUsers = this.getAll();
		}

		// フィルタを外して再設定します。
		this.tableViewer.removeFilter(this.filter);
		this.filter.removeAllDeselectionUserFilter();
		this.filter.removeAllSelectionHeadwordFilter();
		this.filter.setSelectionKeywordFilter("");
		this.tableViewer.addFilter(this.filter);

		if (this.table.isVisible()) {
			// テーブルが表示されている場合のみ、リストの変更を通知します。
			final List<UserModel> newFilteredUsers = this.getAll();
			// Listeners receive the difference between the visible rows before and after. For
			// example, going from rows a to e down to a, c and e gives a diff with two removals,
			// even though items itself is unchanged.
			this.handleListChange(oldFilteredUsers, newFilteredUsers);
		}
	}

	/**
	 * 一覧に表示させないユーザリストを設定します。
	 * @param users ユーザーリスト
	 */
	public void addDeselectionUserFilter(final List<UserModel> users) {
		List<UserModel> oldFilteredUsers = null;
		// 前回のテーブルの値を保持
		if (this.table.isVisible()) {
			oldFilteredUsers = this.getAll();
		}

		// フィルタを外して再設定します。
		this.tableViewer.removeFilter(this.filter);
		// Users that are already deselected are skipped, so repeated calls do not stack
		// duplicates, and adding users here can only hide rows.
		this.filter.addDeselectionUserFilter(users);
		this.tableViewer.addFilter(this.filter);

		if (this.table.isVisible()) {
			// テーブルが表示されている場合のみ、リストの変更を通知します。
			final List<UserModel> newFilteredUsers = this.getAll();
			this.handleListChange(oldFilteredUsers, newFilteredUsers);
		}
	}

	/**
	 * 一覧に表示させないユーザリストの設定をクリアします。
	 * @param users ユーザーリスト
	 */
	public void removeDeselectionUserFilter(final List<UserModel> users) {
		List<UserModel> oldFilteredUsers = null;
		// 前回のテーブルの値を保持
		if (this.table.isVisible()) {
			oldFilteredUsers = this.getAll();
		}

		// フィルタを外して再設定します。
		this.tableViewer.removeFilter(this.filter);
		// A user that was never deselected changes nothing; for each user, only the first equal
		// entry is removed.
		this.filter.removeDeselectionUserFilter(users);
		this.tableViewer.addFilter(this.filter);

		if (this.table.isVisible()) {
			// テーブルが表示されている場合のみ、リストの変更を通知します。
			final List<UserModel> newFilteredUsers = this.getAll();
			this.handleListChange(oldFilteredUsers, newFilteredUsers);
		}
	}

	/**
	 * 一覧を絞り込むためのキーワードを設定します。
	 * キーワードはユーザーコード及び名前、よみがなが対象。
	 * @param keyword キーワード
	 */
	public void setSelectionKeywordFilter(final String keyword) {
		List<UserModel> oldFilteredUsers = null;
		// 前回のテーブルの値を保持
		if (this.table.isVisible()) {
			oldFilteredUsers = this.getAll();
		}

		// フィルタを外して再設定します。
		this.tableViewer.removeFilter(this.filter);
		// A null or empty keyword turns keyword matching off in select.
		this.filter.setSelectionKeywordFilter(keyword);
		this.tableViewer.addFilter(this.filter);

		if (this.table.isVisible()) {
			// テーブルが表示されている場合のみ、リストの変更を通知します。
			final List<UserModel> newFilteredUsers = this.getAll();
			this.handleListChange(oldFilteredUsers, newFilteredUsers);
		}
	}

	/**
	 * 一覧を絞り込むための見出し情報を設定します。
	 * 見出しはユーザーの名前のよみがなと対象です。
	 * @param headwords 見出し情報
	 */
	public void addSelectionHeadwordFilter(final List<String> headwords) {
		List<UserModel> oldFilteredUsers = null;
		// 前回のテーブルの値を保持
		if (this.table.isVisible()) {
			oldFilteredUsers = this.getAll();
		}

		// フィルタを外して再設定します。
		this.tableViewer.removeFilter(this.filter);
		// Headwords accumulate across calls and a row needs to match only one of them. The first
		// headword therefore narrows the list, and each further one can only widen it.
		this.filter.addSelectionHeadwordFilter(headwords);
		this.tableViewer.addFilter(this.filter);

		if (this.table.isVisible()) {
			// テーブルが表示されている場合のみ、リストの変更を通知します。
			final List<UserModel> newFilteredUsers = this.getAll();
			this.handleListChange(oldFilteredUsers, newFilteredUsers);
		}
	}

	/**
	 * 一覧を絞り込むための見出し情報をクリアします。
	 * @param headwords 見出し情報
	 */
	public void removeSelectionHeadwordFilter(final List<String> headwords) {
		List<UserModel> oldFilteredUsers = null;
		// 前回のテーブルの値を保持
		if (this.table.isVisible()) {
			oldFilteredUsers = this.getAll();
		}

		// フィルタを外して再設定します。
		this.tableViewer.removeFilter(this.filter);
		// Removing the last selected headword turns headword matching off, so every row that was
		// hidden only by headwords reappears.
		this.filter.removeSelectionHeadwordFilter(headwords);
		this.tableViewer.addFilter(this.filter);

		if (this.table.isVisible()) {
			// テーブルが表示されている場合のみ、リストの変更を通知します。
			final List<UserModel> newFilteredUsers = this.getAll();
			this.handleListChange(oldFilteredUsers, newFilteredUsers);
		}
	}

	/**
	 * 選択が変更された後に呼び出されるリスナを登録します。
	 * @param listener リスナ
	 */
	public void addPostSelectionChangedListener(final ISelectionChangedListener listener) {
		this.tableViewer.addPostSelectionChangedListener(listener);
	}

	/**
	 * リスト状態変更のリスナを設定します。
	 * @param listener リスナ
	 */
	public void addListChangeListener(final IListChangeListener listener) {
		// Registers the listener on the current list and remembers it once, so bind can attach it
		// again when items is replaced. This needs init to have run, since both collections are
		// created there.
		this.items.addListChangeListener(listener);
		if (!this.listChangeListers.contains(listener)) {
			this.listChangeListers.add(listener);
		}
	}

	/**
	 * リストの変更を処理します。
	 * @param oldList リストの元のデータ
	 * @param newList リストの現在のデータ
	 */
	private void handleListChange(final List<UserModel> oldList, final List<UserModel> newList) {
		// computeListDiff derives the insertions and removals that turn oldList into newList. The
		// event source is a new WritableList over newList, because filtering leaves items itself
		// unchanged.
		final ListDiff listDiff = Diffs.computeListDiff(oldList, newList);
		final ListChangeEvent event = new ListChangeEvent(new WritableList(newList, UserModel.class), listDiff);

		for (IListChangeListener listener : this.listChangeListers) {
			listener.handleListChange(event);
		}
	}

	/**
	 * テーブルに表示している数を返します。
	 * @return テーブルに表示している件数
	 */
	public int getItemCount() {
		return this.table.getItemCount();
	}

	/**
	 * テーブルにツールチップ用のリスナを登録します。
	 * @param tooltipListener ツールチップ用のリスナ
	 */
	public void addToolTipListener(final AbstractUserTableToolTipListener tooltipListener) {
		// One listener receives the table's dispose, key-down, mouse-move and hover events.
		this.table.addListener(SWT.Dispose, tooltipListener);
		this.table.addListener(SWT.KeyDown, tooltipListener);
		this.table.addListener(SWT.MouseMove, tooltipListener);
		this.table.addListener(SWT.MouseHover, tooltipListener);
	}

	/**
	 * ユーザーテーブルフィルター
	 *
	 */
	private class UserTableFilter extends ViewerFilter {

		/** 選択不可のユーザーリスト */
		private final List<UserModel> deselectionUsers = new ArrayList<UserModel>();

		/** 選択中のキーワード */
		private String selectionKeyword;

		/** 選択中の見出し */
		private final List<String> selectionHeadwords = new ArrayList<String>();

		/**
		 * 選択不可のユーザーのフィルタを追加します。
		 * @param filters フィルタ対象のユーザー
		 */
		public void addDeselectionUserFilter(final List<UserModel> filters) {
			// Users are compared by equals with those already deselected, so each distinct user is
			// stored once.
			if (filters != null) {
				for (UserModel add : filters) {
					boolean same = false;
					for (UserModel exist : this.deselectionUsers) {
						if (exist.equals(add)) {
							same = true;
							break;
						}
					}

					// 同じユーザーが登録されていない場合のみ、フィルタを登録します。
					if (!same) {
						this.deselectionUsers.add(add);
					}
				}
			}
		}

		/**
		 * 一覧を絞り込むための見出し情報を全てクリアします。
		 */
		public void removeAllSelectionHeadwordFilter() {
			this.selectionHeadwords.clear();
		}

		/**
		 * 選択不可のユーザーのフィルタを全て開放します。
		 */
		public void removeAllDeselectionUserFilter() {
			this.deselectionUsers.clear();
		}

		/**
		 * 選択不可のユーザーのフィルタを削除します。
		 * @param users フィルタ対象のユーザー
		 */
		public void removeDeselectionUserFilter(final List<UserModel> users) {
			if (users != null) {
				for (UserModel user : users) {
					// The loop stops right after the removal, so it never continues iterating the
					// list it has just changed; only the first equal entry goes.
					for (UserModel exist : this.deselectionUsers) {
						if (exist.equals(user)) {
							this.deselectionUsers.remove(exist);
							break;
						}
					}
				}
			}
		}

		/**
		 * 一覧を絞り込むための見出しを設定します。
		 * @param headwords 見出しのリスト
		 */
		public void addSelectionHeadwordFilter(final List<String> headwords) {
			if (headwords != null) {
				for (String headword : headwords) {
					boolean same = false;
					for (String exist : this.selectionHeadwords) {
						// Headwords are compared by String.equals, so each distinct headword is
						// stored once.
						if (exist.equals(headword)) {
							same = true;
							break;
						}
					}

					// 同じ見出しが登録されていない場合のみ、フィルタを登録します。
					if (!same) {
						this.selectionHeadwords.add(headword);
					}
				}
			}
		}

		/**
		 * 見出しを削除します。
		 * @param headwords 見出しのリスト
		 */
		public void removeSelectionHeadwordFilter(final List<String> headwords) {
			if (headwords != null) {
				for (String headword : headwords) {
					for (String exist : this.selectionHeadwords) {
						if (exist.equals(headword)) {
							// As with users, the inner loop stops right after removing, and only
							// one entry per given headword is removed.
							this.selectionHeadwords.remove(exist);
							break;
						}
					}
				}
			}
		}

		/**
		 * 選択しているキーワードを設定します。
		 * @param selectionKeyword キーワード
		 */
		public void setSelectionKeywordFilter(final String selectionKeyword) {
			this.selectionKeyword = selectionKeyword;
		}

		/**
		 * {@link UserModel}に対して、フィルタを設定します。
		 * @param viewer {@link UserTable#tableViewer}
		 * @param parentElement {@inheritDoc}
		 * @param element ユーザー情報{@link UserModel}
		 * @return true：一覧に表示する場合、false：選択肢から外す場合
		 */
		public boolean select(final Viewer viewer, final Object parentElement, final Object element) {

			final UserModel user = (UserModel) element;

			// 取消内容に含まれる場合は選択肢から外す。
			if (this.deselectionUsers != null) {
				for (UserModel filter : this.deselectionUsers) {
					if (user.equals(filter)) {
						return false;
					}
				}
			}

			// 絞込キーワードの設定がある場合、コード、名前及びふりがなで対象情報に含まれていない場合は選択肢から外す。
			if (this.selectionKeyword != null && this.selectionKeyword.length() > 0
					&& user.getUserCd().indexOf(this.selectionKeyword) <= -1
					&& (user.getUserName() == null || user.getUserName().indexOf(this.selectionKeyword) <= -1)
					&& (user.getUserNameSyllabary() == null || user.getUserNameSyllabary().indexOf(this.selectionKeyword) <= -1)) {
				// Reached when a non-empty keyword is a substring of none of code, name and
				// reading, and a null name or reading counts as no match. For example, keyword
				// "12" keeps a user whose code is "A123" and hides one where none of the three
				// contain "12". Matching is case-sensitive.
				return false;
			}

			if (this.selectionHeadwords != null && this.selectionHeadwords.size() > 0) {
				boolean match = false;
				for (String headword : this.selectionHeadwords) {

					// A row passes if its reading starts with any selected headword. For example,
					// with headwords "か" and "き", a reading "きむら" matches the second. A null
					// reading never matches, so such users are hidden while any headword is
					// selected.
					if (user.getUserNameSyllabary() != null && user.getUserNameSyllabary().startsWith(headword)) {
						match = true;
						break;
					}
				}

				// 選択された見出しに対して、一致する値が無い場合false
				if (!match) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * ユーザーコードのテーブルセルカラムです。
	 *
	 */
	private class UserCodeField extends TableField {

		/**
		 * {@inheritDoc}
		 * @return 文字列{@link Messages} 項目："列見出し：ユーザーコード"
		 */
		@Override
		public String getColumnHeaderText() {
			return Messages.getString("widget.column.userCode");
		}

		/**
		 * {@inheritDoc}
		 * @return カラム幅：100
		 */
		@Override
		public int getColumnWeight() {
			return 100;
		}

		/**
		 * {@inheritDoc}
		 * @return true:デフォルトでは当コラムでソート
		 */
		@Override
		public boolean isDefaultSortColumn() {
			// User code is the initial sort column, and SWT.UP below makes that sort ascending.
			return true;
		}

		/**
		 * {@inheritDoc}
		 * @return {@link SWT#UP}
		 */
		@Override
		public int getDefaultSortDirection() {
			return SWT.UP;
		}

		/**
		 * {@inheritDoc}
		 * @param Model ユーザーコードの値だけ表示する。
		 * @return ユーザーコード
		 */
		@Override
		public String getText(final Object Model) {
			if (Model != null) {
				// Shows the raw user code; a null model yields null.
				return ((UserModel) Model).getUserCd();
			}

			return null;
		}

		/**
		 * {@inheritDoc}
		 * @return プロパティ名："userCd"
		 */
		@Override
		public String getPropertyName() {
			return "userCd";
		}
	}

	/**
	 * ユーザー名のテーブルセルカラムです。
	 *
	 */
	private class UserNameField extends TableField {

		/**
		 * {@inheritDoc}
		 * @return 文字列{@link Messages} 項目："列見出し：名前"
		 */
		@Override
		public String getColumnHeaderText() {
			return Messages.getString("widget.column.userName");
		}

		/**
		 * {@inheritDoc}
		 * @return カラム幅：120
		 */
		@Override
		public int getColumnWeight() {
			return 120;
		}

		/**
		 * {@inheritDoc}
		 * @param Model ユーザー名の値だけ表示する。
		 * @return ユーザー名
		 */
		@Override
		public String getText(final Object Model) {
			if (Model != null) {
				return ((UserModel) Model).getUserName();
			}
			return null;
		}

		/**
		 * {@inheritDoc}
		 * @return プロパティ名："userName"
		 */
		@Override
		public String getPropertyName() {
			return "userName";
		}

		/**
		 * {@inheritDoc}
		 * @return 日本語の場合よみがな、それ以外はユーザー名
		 */
		@Override
		public String getSortText(final Object model) {
			if (model != null) {
				final UserModel user = (UserModel) model;

				// Locale.JAPANESE.getLanguage() is "ja", so users whose locale id equals "ja" sort
				// by reading. All others, including those with a null id, sort by their displayed
				// name.
				if (Locale.JAPANESE.getLanguage().equals(user.getLocaleId())) {
					return user.getUserNameSyllabary();
				} else {
					return user.getUserName();
				}
			}

			return null;
		}
	}
}
