/*
 * Lets the user pick tables of a diagram and then columns of those tables, and on OK adds entity
 * references and view columns to the given View. Selecting tables rebuilds totalColumnList and the
 * right-hand list together, in the same order, so the column list's selection indices can be read
 * back as columns. okPressed calls makeViewReferenceList, which adds one ViewReference for each
 * selected table and one ViewColumn for each selected column of that table.
 * setViewColumnDefaultValue then names and numbers each new column's alias.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import java.util.ArrayList;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.ReferenceType;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.DiagramUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ReferenceUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ViewReferenceUtil;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * ビュー設定のダイアログクラス
 * 
 */
public class SetViewReferenceDialog extends Dialog {

    // 表label
    private Label mTabelLabel;
    // ビュー項目
    private Label mViewAttributeLabel;
    // テーブルリスト
    private List mVRList;
    // ビュー項目リスト
    private List mVLList;
    // 選択テーブルのすべての項目
    private java.util.List<Column> totalColumnList = new ArrayList<Column>();
    // Entityリスト
    private DataModelDiagram mContainer;
    // ビュー
    private View mViewNew;
    /**
     * Resolved for the active project's producer in the constructor; it supplies the display names
     * used for list entries, view column names and aliases.
     */
    private DomainUtil mDomainUtil;

    // 設定ダイアログリソース
    private static String lblDialogTitle;
    private static String lblDialogChooseTable;
    private static String lblDialogChooseColumn;

    // 静的initializer
    static {
        // Dialog strings are loaded once, when the class is first initialized, and shared by every
        // instance.
        lblDialogTitle = ResourceMessages.getString("SetViewRefDialogTitle_TITLE");
        lblDialogChooseTable = ResourceMessages.getString("SetViewRefDialogLabel_CHOOSETABLE");
        lblDialogChooseColumn = ResourceMessages.getString("SetViewRefDialogLabel_CHOOSECOLUMN");
    }

    /**
     * コンストラクタ
     * 
     * @param parentShell
     * @param container
     * @param view
     */
    public SetViewReferenceDialog(Shell parentShell, DataModelDiagram container, View view) {
        super(parentShell);

        this.mContainer = container;
        this.mViewNew = view;
        // アクティブプロジェクトのプロデューサIDを使う
        String producerId = ApplicationProducerProjectManager.getProducerId(PluginUtil
                .getActiveProject());
        this.mDomainUtil = DomainUtil.getInstance(producerId);

        // モーダルかつリサイズ可能にする
        setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets
     * .Shell)
     */
    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(lblDialogTitle);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets
     * .Composite)
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        Composite result = (Composite) super.createDialogArea(parent);
        result.setSize(300, 300);
        createChoosePanel(result);
        return result;
    }

    /**
     * 選択パネルを作成する
     * 
     * @param parent 親コンポジット
     */
    private void createChoosePanel(Composite parent) {

        Composite panel = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        panel.setLayout(layout);
        panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // テーブルラベル
        mTabelLabel = new Label(panel, SWT.LEFT);
        mTabelLabel.setText(lblDialogChooseTable);

        // ビュー項目ラベル
        mViewAttributeLabel = new Label(panel, SWT.LEFT);
        mViewAttributeLabel.setText(lblDialogChooseColumn);

        // テーブルリスト
        mVRList = new List(panel, SWT.MULTI | SWT.BORDER);
        GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
        gd1.widthHint = 150;
        gd1.heightHint = 200;
        mVRList.setLayoutData(gd1);
        // Table names fill the left list, and handleVRSelected and makeViewReferenceList turn its
        // selection indices into entities through DiagramUtil.getEntityList, so both must list
        // entities in the same order.
        mVRList.setItems(DiagramUtil.getTableNameList(mContainer));
        mVRList.addSelectionListener(new SelectionAdapter() {
            
            @Override
            public void widgetSelected(SelectionEvent e) {
                handleVRSelected();
            }
        });

        // ビュー項目リスト
        mVLList = new List(panel, SWT.MULTI | SWT.BORDER);
        GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
        gd2.widthHint = 200;
        gd2.heightHint = 200;
        mVLList.setLayoutData(gd2);
    }

    /**
     * Rebuilds totalColumnList from every selected table in selection order, then gives the right
     * list one entry per column, so an index in that list is an index into totalColumnList. For
     * example, selecting table A (2 columns) and table B (3 columns) gives five entries, A's
     * first. Setting new items also drops any column selection made earlier.
     */
    private void handleVRSelected() {
        // total attribute list
        totalColumnList.clear();

        for (int i = 0; i < mVRList.getSelectionIndices().length; i++) {
            // selected entity
            int index = mVRList.getSelectionIndices()[i];
            Entity entity = DiagramUtil.getEntityList(mContainer).get(index);

            // add column list
            this.totalColumnList.addAll(entity.getColumnList());
        }

        // 名称リスト
        int size = totalColumnList.size();
        String[] viewColNames = new String[size];
        for (int i = 0; i < size; i++) {
            viewColNames[i] = this.getViewColumnName(totalColumnList.get(i));
        }
        mVLList.setItems(viewColNames);
    }

    /**
     * 項目名Viewのための項目名を生成します。
     * 
     * @param column カラム
     * @return 項目名
     */
    private String getViewColumnName(Column column) {
        // A null column gets an empty entry, which keeps the list the same length as
        // totalColumnList.
        if (column == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // Entries read as entity name, a dot, then the column's display name.
        sb.append(column.getParentEntity().getName());
        sb.append(".");
        sb.append(mDomainUtil.getDisplayName(column, false));
        return sb.toString();
    }

    /**
     * ViewReferenceを作成する
     * 
     */
    private void makeViewReferenceList() {

        // Each selected table gets its own ENTITY ViewReference added to the view, even when none
        // of its columns is selected.
        for (int i = 0; i < mVRList.getSelectionIndices().length; i++) {
            // テーブル解析
            int indexEntity = mVRList.getSelectionIndices()[i];
            Entity entity = DiagramUtil.getEntityList(mContainer).get(indexEntity);

            // 参照関係を見つける
            ReferenceUtil.getReferenceTo(mViewNew, entity);

            // テーブルごとのViewReference
            ViewReference viewRef = dmFactoryImpl.init().createViewReference();
            viewRef.setReferenceType(ReferenceType.ENTITY);
            viewRef.setParentView(mViewNew);
            viewRef.setEntityId(entity.getUID()); // ユニークIDを設定する

            // 初期値を設定する
            ViewReferenceUtil.setViewReferenceDefaultRefAlias(viewRef, mContainer);

            // リストに追加
            mViewNew.getViewReferenceList().add(viewRef);

            // 選択されたViewAttrbuteを処理する
            for (int j = 0; j < mVLList.getSelectionIndices().length; j++) {

                // Indices of the column list point into totalColumnList, which was filled for the
                // same table selection. A column is kept only if its parent is this very entity
                // (compared by identity), so a column of another table waits for that table's
                // pass.
                int indexColumn = mVLList.getSelectionIndices()[j];
                // 選択された項目
                Column column = totalColumnList.get(indexColumn);

                // 関連Entityに所属しない項目はスキップ
                if (column.getParentEntity() != entity) {
                    continue;
                }

                // The view column is linked to its reference before defaults are set, because
                // setViewColumnDefaultValue reads that reference's alias and parent view.
                ViewColumn viewCol = dmFactoryImpl.init().createViewColumn();

                // 参照Entityを設定
                viewCol.setViewReference(viewRef);
                // 初期値設定
                setViewColumnDefaultValue(viewCol, column);

                // リストに追加
                mViewNew.getViewColumnList().add(viewCol);
            }

        }
    }

    /**
     * ViewColumnの初期値を設定する
     * 
     * @param viewCol ViewColumn
     * @param column 元Column
     */
    private void setViewColumnDefaultValue(ViewColumn viewCol, Column column) {
        // Either argument null leaves the view column unchanged.
        if (viewCol == null || column == null) {
            return;
        }

        // ViewColumnに対して、名前とエイリアス(既存ある場合、自動採番)を付ける
        // 名前 = 参照名.項目名

        // 参照名
        ViewReference viewRef = viewCol.getViewReference();
        // The alias was filled by setViewReferenceDefaultRefAlias in makeViewReferenceList, so the
        // name becomes reference alias, a dot, then the display name.
        String prefixName = viewRef.getRefAlias();

        // 項目名
        String colName = mDomainUtil.getDisplayName(column, false);

        // ViewColumn
        viewCol.setName(prefixName + "." + colName);

        // エイリアス
        View view = viewRef.getParentView();

        // The alias is the display name, with a number added when other view columns already use
        // it. The new column is not yet in the view's list, so it does not count itself.
        String prefixAlias = colName; // 項目名
        int maxNo = 1;
        for (ViewColumn vc : view.getViewColumnList()) {
            if (vc == null) {
                continue;
            }
            String alias = vc.getAlias();
            if (alias == null) {
                continue;
            }
            if (alias.startsWith(prefixAlias)) {
                // プレフィックスを消した部分は、番号であるはず
                String no = alias.substring(prefixAlias.length());
                // An alias equal to the bare name pushes the number to at least 2.
                if (no.length() == 0 && maxNo < 2) {
                    maxNo = 2;
                }
                int num = StringUtil.toInt(no);
                // For name ID with an existing alias ID2, the suffix gives num 2 and maxNo 3, so
                // the new alias is ID3. With no alias starting with ID, maxNo stays 1 and the
                // alias is plain ID.
                if (num >= maxNo) {
                    maxNo = num + 1;
                }
            }
        }
        String aliasCol = prefixAlias;
        if (maxNo > 1) {
            aliasCol += maxNo;
        }
        viewCol.setAlias(aliasCol);
    }

    /*
     * (非 Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    @Override
    protected void okPressed() {
        // The view is changed before the dialog closes, with no check first, so OK with no table
        // selected adds nothing.
        makeViewReferenceList();
        super.okPressed();
    }

}
