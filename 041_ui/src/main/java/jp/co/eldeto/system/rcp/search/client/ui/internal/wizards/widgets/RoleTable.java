/*
 * A table widget that lists RoleModel rows from an observable WritableList and hides any role
 * whose ID is on an exclusion list. The exclusion list lives in a ViewerFilter. Each public filter
 * change takes a snapshot of the visible rows before and after the change, then sends the
 * difference to the registered list-change listeners. The listeners are also recorded, so that
 * bind can attach them to every new backing list. addAll and remove compare roles by role ID only.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.model.RoleModel;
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
 * ロールテーブル<br>
 */
public class RoleTable extends AbstractTable {
  /**
   * One filter instance is kept for the life of the widget. Each exclusion change removes it and
   * adds it back, so the viewer filters its rows again with the updated list.
   */
  private RoleTableFilter filter;
  /**
   * Every list-change listener added so far, with no duplicates. bind attaches them again to each
   * new WritableList, and handleListChange calls them directly for changes caused by the filter.
   */
  private List<IListChangeListener> listChangeListers;

  private class RoleTableFilter extends ViewerFilter {
    /**
     * Entries are compared by role ID only; addDeselectionFilter keeps at most one entry per ID.
     */
    private List<RoleModel> deselectionRoles = new ArrayList<RoleModel>(); // 除外リスト

    /**
     * 除外リストを追加する<br>
     * @param filters 除外リスト
     */
    public void addDeselectionFilter(List<RoleModel> filters) {
      // A null argument changes nothing.
      if(filters == null) {
        return;
      }
      // Each candidate is checked against the list as it grows. For example, with existing IDs
      // {A}, adding [A, B, B] leaves {A, B}.
      for(RoleModel add : filters) {
        boolean same = false;
        for(RoleModel exist : deselectionRoles) {
          if(exist.getRoleId().equals(add.getRoleId())) {
            same = true;
            break;
          }
        }
        if(!same) {
          deselectionRoles.add(add);
        }
      }
    }

    /**
     * 除外リストを削除する<br>
     * @param filters 除外リスト
     */
    public void removeDeselectionFilter(List<RoleModel> filters) {
      if(filters == null) {
        return;
      }
      // Only the first entry with a matching ID is removed, which is enough because each ID
      // appears at most once. The break right after the remove stops iteration of the list that
      // was just modified.
      for(RoleModel rem : filters) {
        for(RoleModel exist : deselectionRoles) {
          if(exist.getRoleId().equals(rem.getRoleId())) {
            deselectionRoles.remove(exist);
            break;
          }
        }
      }
    }

    /**
     * 除外リストをクリアする<br>
     * @see java.util.List#clear()
     */
    public void removeAllDeselectionRoleFilter() {
      deselectionRoles.clear();
    }

    /**
     * このフィルターでフィルターするかを評価する<br>
     */
    @Override
    public boolean select(Viewer viewer, Object parentElement, Object element) {
      // Returns false, which hides the row, when the role's ID equals any excluded ID. A role with
      // a null ID, or an exclusion entry with a null ID, never matches, so such a role stays
      // visible.
      RoleModel role = (RoleModel)element;
      if(deselectionRoles != null) {
        for(RoleModel filter : deselectionRoles) {
          if(role.getRoleId() != null
              && filter.getRoleId() != null
              && role.getRoleId().equals(filter.getRoleId())) {
            return false;
          }
        }
      }
      return true;
    }
  }

  /**
   * Column definitions, created lazily by getFields. disposeColumn replaces this with a shorter
   * array.
   */
  private TableField[] FIELDS;

  @Override
  protected TableField[] getFields() {
    // The array is built only once; later calls return the same array until disposeColumn
    // reassigns it.
    if(FIELDS == null) {
      FIELDS = new TableField[]{
      new CategoryField(),
      new RoleNameField(),
      new RoleDisplayNameField()
      };
    }
    return FIELDS;
  }

  public RoleTable(Composite parent, int style) {
    super(parent, style);
  }

  @Override
  protected void init() {
    // The filter and the listener list must exist before initTable runs, because initTable adds
    // the filter and bind iterates over the listeners.
    filter = new RoleTableFilter();
    listChangeListers = new ArrayList<IListChangeListener>();
    initTable();
  }

  private void initTable() {
    ObservableListContentProvider viewerContent = new ObservableListContentProvider();
    tableViewer.setContentProvider(viewerContent);

    // Binds each field's property name to that bean property on the elements the content provider
    // knows, so the label maps follow the order of FIELDS.
    IObservableMap[] attributeMaps = TableLabelProvider.createMap(FIELDS, viewerContent.getKnownElements(), RoleModel.class);
    tableViewer.setLabelProvider(new TableLabelProvider(FIELDS, attributeMaps));

    // The table starts with an empty backing list. The filter is attached after the input is set.
    bind(new ArrayList<RoleModel>());
    sortClear();
    tableViewer.addFilter(filter);
  }

  private void bind(List<RoleModel> roles) {
    // A fresh WritableList does not carry the listeners of the previous list, so the loop
    // registers them again. addListChangeListener's contains check keeps the record from growing.
    items = new WritableList(roles, RoleModel.class);

    tableViewer.setInput(items);
    for(IListChangeListener listener: listChangeListers) {
      addListChangeListener(listener);
    }
  }


  /**
   * 選択ロールを取得する<br>
   * @return 選択ロールのリスト
   */
  public List<RoleModel> getSelection() {
    List<RoleModel> selectionList = new ArrayList<RoleModel>();
    // Returns the model of each selected row, or an empty list when nothing is selected.
    TableItem[] selections = table.getSelection();
    if(selections != null) {
      for(TableItem selection: selections) {
        RoleModel role = (RoleModel)selection.getData();
        selectionList.add(role);
      }
      return selectionList;
    }
    return selectionList;
  }

  /**
   * テーブルに表示されている全ロールを取得する<br>
   * @return ロールのリスト
   */
  public List<RoleModel> getAll() {
    List<RoleModel> all = new ArrayList<RoleModel>();
    // Reads the SWT table items, not the backing list, so the result holds only rows that pass the
    // filter, in display order.
    for(TableItem item : table.getItems()) {
      RoleModel role = (RoleModel)item.getData();
      all.add(role);
    }
    return all;
  }

  /**
   * 除外リストを追加する<br>
   * @param roles 除外リスト
   */
  public void addDeselectionFilter(List<RoleModel> roles) {
    // Snapshots are taken only while the table is visible. When it is hidden, the exclusion list
    // still changes, but no listener is notified.
    List<RoleModel> oldFilteredRoles = null;
    if(table.isVisible()) {
      oldFilteredRoles = getAll();
    }
    tableViewer.removeFilter(filter);
    filter.addDeselectionFilter(roles);
    tableViewer.addFilter(filter);
    if(table.isVisible()) {
      List<RoleModel> newFilteredRoles = getAll();
      // Example: the visible rows are [A, B, C]; excluding B makes them [A, C], and the listeners
      // receive a diff that removes B.
      handleListChange(oldFilteredRoles, newFilteredRoles);
    }
  }

  /**
   * 除外リストを削除する<br>
   * @param roles 除外リスト
   */
  public void removeDeselectionFilter(List<RoleModel> roles) {
    List<RoleModel> oldFilteredRoles = null;
    if(table.isVisible()) {
      oldFilteredRoles = getAll();
    }
    tableViewer.removeFilter(filter);
    filter.removeDeselectionFilter(roles);
    tableViewer.addFilter(filter);
    if(table.isVisible()) {
      List<RoleModel> newFilteredRoles = getAll();
      handleListChange(oldFilteredRoles, newFilteredRoles);
    }
  }

  /**
   * 除外リストをクリアする<br>
   */
  public void removeAllFilter() {
    List<RoleModel> oldFilteredRoles = null;
    if(table.isVisible()) {
      oldFilteredRoles = getAll();
    }
    tableViewer.removeFilter(filter);
    filter.removeAllDeselectionRoleFilter();
    tableViewer.addFilter(filter);
    if(table.isVisible()) {
      List<RoleModel> newFilteredRoles = getAll();
      handleListChange(oldFilteredRoles, newFilteredRoles);
    }
  }

  /**
   * 選択変更リスナを追加する<br>
   * @param listener リスナ
   */
  public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
    tableViewer.addPostSelectionChangedListener(listener);
  }

  /**
   * リスト変更リスナを追加する<br>
   * @param listener リスナ
   */
  public void addListChangeListener(IListChangeListener listener) {
    // The listener is attached to the current list at once and recorded for later binds. It is
    // recorded only once, even if it is passed again.
    items.addListChangeListener(listener);
    if(!listChangeListers.contains(listener)) {
      listChangeListers.add(listener);
    }
  }

  /**
   * リスト内が変更された際のイベントハンドラ<br>
   * @param oldList 変更前のリスト
   * @param newList 変更後のリスト
   */
  private void handleListChange(List<RoleModel> oldList, List<RoleModel> newList) {
    // The diff lists the insertions and removals between the two visible-row snapshots. The event
    // source is a new list wrapping newList, not the backing items.
    ListDiff listDiff = Diffs.computeListDiff(oldList, newList);
    ListChangeEvent event = new ListChangeEvent(
        new WritableList(newList, UserModel.class), listDiff);

    for(IListChangeListener listener : listChangeListers) {
      listener.handleListChange(event);
    }
  }

  /**
   * カラムを削除する<br>
   * @param index 削除するカラムのインデックス
   */
  public void disposeColumn(int index) {
    // Keeps every field except the one at index. Example: with three columns and index 1, the
    // category and display-name columns remain. An index outside the range keeps all fields.
    List<TableField> newFields = new ArrayList<TableField>();
    for(int i=0; i<FIELDS.length; i++) {
      if(i != index) {
        newFields.add(FIELDS[i]);
      }
    }
    FIELDS = newFields.toArray(new TableField[newFields.size()]);

    // The old table is disposed and both references are cleared. createTableComposite and
    // initialize are then called to build the table again from the shortened FIELDS.
    table.dispose();
    table = null;
    tableViewer = null;

    createTableComposite();
    initialize();
  }

  /**
   * 複数ロールを追加する
   * @param roles 追加ロール
   */
  public List<RoleModel> addAll(List<RoleModel> roles) {
    List<RoleModel> addedlist = new ArrayList<RoleModel>();

    if(roles != null) {
      // A role is skipped when an item with the same ID is already in the backing list. The method
      // returns only the roles it actually added.
      for(RoleModel role : roles) {
        boolean same = false;
        for(Iterator<?> iter = items.iterator(); iter.hasNext(); ) {
          RoleModel item = (RoleModel)iter.next();
          if(item.getRoleId().equals(role.getRoleId())) {
            same = true;
            break;
          }
        }
        if(!same) {
          addedlist.add(role);
        }
      }
    }

    // All new roles are added in a single call, so listeners get one change for the whole batch.
    if(addedlist.size() > 0) {
      items.addAll(addedlist);
    }

    return addedlist;
  }

  /**
   * 複数ロールを削除する
   * @param roles 削除ロール
   */
  public List<RoleModel> remove(List<RoleModel> roles) {
    List<RoleModel> removelist = new ArrayList<RoleModel>();

    if(roles != null) {
      for(RoleModel role : roles) {
        // For each requested ID, the first matching instance in the backing list is collected.
        // That instance, not the caller's object, is what removeAll removes and what the method
        // returns.
        for(Iterator<?> iter = items.iterator(); iter.hasNext(); ) {
          RoleModel item = (RoleModel)iter.next();
          if(item.getRoleId().equals(role.getRoleId())) {
            removelist.add(item);
            break;
          }
        }
      }
    }

    if(removelist.size() > 0) {
      items.removeAll(removelist);
    }

    return removelist;
  }

  /**
   * 選択ロールを取得する<br>
   * @return 選択ロールのリスト
   */
  public List<RoleModel> getSelections() {
    // Returns the same result as getSelection: the selected row models, or an empty list.
    List<RoleModel> selectionList = new ArrayList<RoleModel>();
    TableItem[] selections = table.getSelection();
    if(selections != null) {
      for(TableItem selection: selections) {
        RoleModel role = (RoleModel)selection.getData();
        selectionList.add(role);
      }
      return selectionList;
    }
    return selectionList;
  }

  /**
   * ロールカテゴリ<br>
   */
  private class CategoryField extends TableField {
    @Override
    public String getColumnHeaderText() {
      // The header text is read from the message bundle by key.
      return Messages.getString("widget.column.roleCategory"); //$NON-NLS-1$
    }

    @Override
    public int getColumnWeight() {
      return 1;
    }

    @Override
    public boolean isDefaultSortColumn() {
      // The category column is the default sort column, sorted ascending. TableSorter picks the
      // first field that returns true here.
      return true;
    }

    @Override
    public int getDefaultSortDirection() {
      return SWT.UP;
    }

    @Override
    public String getText(Object model) {
      if(model != null) {
        return ((RoleModel)model).getCategory();
      }
      return null;
    }

    @Override
    public String getPropertyName() {
      // The name must match a bean property of RoleModel, because createMap observes it through
      // BeansObservables.
      return "category"; //$NON-NLS-1$
    }
  }

  /**
   * ロール名<br>
   */
  private class RoleNameField extends TableField {

    @Override
    public String getColumnHeaderText() {
      return Messages.getString("widget.column.roleName"); //$NON-NLS-1$
    }

    @Override
    public int getColumnWeight() {
      return 1;
    }

    @Override
    public String getText(Object model) {
      if(model != null) {
        return ((RoleModel)model).getRoleName();
      }
      return null;
    }

    @Override
    public String getPropertyName() {
      return "roleName"; //$NON-NLS-1$
    }
  }

  /**
   * 表示ロール名<br>
   */
  private class RoleDisplayNameField extends TableField {

    @Override
    public String getColumnHeaderText() {
      return Messages.getString("widget.column.roleDisplayName"); //$NON-NLS-1$
    }

    @Override
    public int getColumnWeight() {
      // A weight of 2 gives the display-name column twice the width share of each weight-1 column.
      return 2;
    }

    @Override
    public String getText(Object model) {
      if(model != null) {
        return ((RoleModel)model).getDisplayName();
      }
      return null;
    }

    @Override
    public String getPropertyName() {
      return "displayName"; //$NON-NLS-1$
    }
  }
}
