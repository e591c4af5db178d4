/*
 * Shows departments as a flat table with columns for company code, department code and department
 * name, backed by JFace data binding. The overridden init sets up an ObservableListContentProvider
 * and a TableLabelProvider, then binds an empty WritableList to the viewer as its only input and
 * clears the sort. After that, setInput replaces the contents of that same list in place, so the
 * viewer updates through the binding without receiving a new input. getSelections reads the
 * DepartmentModel stored on each selected TableItem. Listeners are forwarded to the viewer's
 * post-selection notification.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.department;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.AbstractTable;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.TableField;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.TableLabelProvider;
import jp.co.eldeto.system.rcp.search.model.DepartmentModel;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * 部署テーブル
 */
class DepartmentTable extends AbstractTable {
    private TableField[] FIELDS;

    /**
     * カラム情報一覧を取得します。
     */
    @Override
    protected TableField[] getFields() {
        // Built once and then reused. initTable reads FIELDS directly rather than through this
        // method, so it depends on getFields having filled the array before init runs.
        if (FIELDS == null) {
            FIELDS = new TableField[] {
                    new CompanyCodeField(), new DepartmentCodeField(), new DepartmentNameField()
            };
        }
        return FIELDS;
    }

    /**
     * 引数付きのコンストラクタ
     * 
     * @param parent 親のコンポジット
     * @param style スタイル
     */
    public DepartmentTable(Composite parent, int style) {
        super(parent, style);
    }

    /**
     * テーブルを初期化します。このテーブル用にオーバーライドしています。
     */
    @Override
    protected void init() {
        // The override replaces the base class's init with this table's own provider setup and its
        // empty-list binding.
        initTable();
    }

    /**
     * ラベルプロバイダ、コンテントプロバイダをセットし、テーブルに初期値として空のリストをセットします。
     */
    private void initTable() {
        // set content provider
        ObservableListContentProvider viewerContent = new ObservableListContentProvider();
        // The content provider collects the elements it has seen, and the label provider's
        // attribute maps below are built over that same set.
        tableViewer.setContentProvider(viewerContent);

        // set label provider
        IObservableMap[] attributeMaps = TableLabelProvider.createMap(FIELDS, viewerContent.getKnownElements(), DepartmentModel.class);
        tableViewer.setLabelProvider(new TableLabelProvider(FIELDS, attributeMaps));

        // init table value
        List<DepartmentModel> departments = new ArrayList<DepartmentModel>();
        // Binding an empty list here makes items non-null from the start; setInput calls
        // items.clear() without a null check and depends on this.
        bind(departments);

        // ソート
        sortClear();
    }

    /**
     * テーブルにリストをバインドします。
     * 
     * @param departments 部署リスト
     */
    private void bind(List<DepartmentModel> departments) {
        // The WritableList is the one object the viewer observes; everything later changes its
        // contents and never replaces it.
        items = new WritableList(departments, DepartmentModel.class);
        tableViewer.setInput(items);
    }

    /**
     * テーブルにリストを表示します。
     * 
     * @param groups 部署リスト
     */
    public void setInput(List<DepartmentModel> groups) {
        // テーブルをセット
        items.clear();
        // Passing null just empties the table. Otherwise the previous rows are removed and the
        // given departments are added in list order.
        if (groups != null) {
            items.addAll(groups);
        }
    }

    /**
     * 選択された行の部署リストを返します。
     * 
     * @return 選択された部署リスト
     */
    public List<DepartmentModel> getSelections() {
        // A new list is returned on every call, and it is empty when no row is selected.
        List<DepartmentModel> selectionList = new ArrayList<DepartmentModel>();

        TableItem[] selections = this.table.getSelection();
        if (selections != null) {

            // add selected item
            for (TableItem selection : selections) {
                // The viewer stores each row's element as the item's data, so the cast gives back
                // the bound DepartmentModel, in the table's selection order.
                DepartmentModel group = (DepartmentModel) selection.getData();
                selectionList.add(group);
            }

        } else {
            return selectionList;
        }

        return selectionList;
    }

    /**
     * 部署テーブルのリスナーを指定します。
     * 
     * @param listener
     *            部署テーブルのリスナー
     */
    public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
        // Listeners added here receive the viewer's post-selection events, not its ordinary
        // selection events.
        tableViewer.addPostSelectionChangedListener(listener);
    }

    /**
     * 会社コードのカラム情報クラスです。
     */
    private class CompanyCodeField extends TableField {
        public String getColumnHeaderText() {
            return Messages.getString("widget.column.companyCode");
        }

        public int getColumnWeight() {
            return 80;
        }

        /**
         * When no other sort has been chosen, the table sorts ascending (SWT.UP) on company code.
         */
        public boolean isDefaultSortColumn() {
            return true;
        }

        public int getDefaultSortDirection() {
            return SWT.UP;
        }

        public String getText(Object model) {
            // A null row gives null rather than an empty string; the other two columns of this
            // table do the same.
            if (model != null) {
                return ((DepartmentModel) model).getCompanyCd();
            } else {
                return null;
            }
        }

        public String getPropertyName() {
            return "companyCd";
        }
    }

    /**
     * 部署コードのカラム情報クラスです。
     */
    private class DepartmentCodeField extends TableField {
        public String getColumnHeaderText() {
            return Messages.getString("widget.column.departmentCode");
        }

        public int getColumnWeight() {
            return 80;
        }

        public String getText(Object model) {
            if (model != null) {
                return ((DepartmentModel) model).getDepartmentCd();
            } else {
                return null;
            }
        }

        public String getPropertyName() {
            return "departmentCd";
        }
    }

    /**
     * 部署名のカラム情報クラスです。
     */
    private class DepartmentNameField extends TableField {
        public String getColumnHeaderText() {
            return Messages.getString("widget.column.departmentName");
        }

        /**
         * The name column gets weight 150, compared with 80 for each code column, so it takes the
         * largest share of the width.
         */
        public int getColumnWeight() {
            return 150;
        }

        public String getText(Object model) {
            if (model != null) {
                return ((DepartmentModel) model).getDepartmentName();
            } else {
                return null;
            }
        }

        public String getPropertyName() {
            return "departmentName";
        }
    }
}
