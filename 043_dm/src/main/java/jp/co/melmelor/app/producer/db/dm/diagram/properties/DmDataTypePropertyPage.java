/*
 * Property page for a project's data type settings: a check box bound to the out_col_as_lower
 * property, and a tab folder with a data type tab (EditDataTypePanel) and a default value tab
 * (EditDataTypeDefaultValuePanel). createContents builds the widgets, loads the flag and creates
 * both panels. performDefaults resets the box and both panels. performOk saves the default value
 * panel, validates the data type panel, and then stores the flag and saves the data type panel.
 * performDefaults and performOk both expect the panels that createContents created.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.properties;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TabFolderMaker;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * DMプロジェクトのプロパティページでデータ型定義ページ
 */
public class DmDataTypePropertyPage extends PropertyPage
{

    /** 出力カラム小文字変換の初期値 */
    public static final boolean DEFAULT_OUT_COL_AS_LOWER = false;

    /** ラベル：カラム小文字変換 */
    private static String lblLower = ResourceMessages.getString("DataTypePropertyPageLabel_OUT_AS_LOWER"); //$NON-NLS-1$

    /** タブフォルダー名配列 */
    private static final String[] TABFOLDER_NAMES = { "DATATYPE" }; //$NON-NLS-1$
    /** 各タブフォルダーのプリフィックス */
    private static final String TABFOLDER_PREFIX = "DataTypeTableFolderLabel_"; //$NON-NLS-1$

    /** TabFolderMakerインタスタンス */
    private TabFolderMaker tabFolderMaker = null;

    /** DataType Panelインタスタンス */
    private EditDataTypePanel dtPanel = null;

    /** Default Value Panelインタスタンス */
    private EditDataTypeDefaultValuePanel dtvPanel = null;

    /** ボタン：小文字 */
    private Button btnLower = null;

    /** 初期値のカラム出力小文字有効フラグ */
    private boolean initValueOfBtnLower = false;

    /**
     * (非 Javadoc)
     *
     * @param parent
     *            ダイアログの親コンポーネント
     */
    @Override
    protected Control createContents(Composite parent)
    {
        // One-column container that holds the check box above the tab folder.
        Composite parentComp = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        parentComp.setLayout(layout);
        GridData data = new GridData(GridData.FILL);
        data.grabExcessHorizontalSpace = true;
        parentComp.setLayoutData(data);

        // ボタンを生成して
        btnLower = new Button(parentComp, SWT.CHECK);
        btnLower.setText(lblLower);

        // プロパティ情報から小文字の初期値を設定する
        IAdaptable element = getElement();
        IResource resource = element.getAdapter(IResource.class);
        // The box starts from the project's stored out_col_as_lower flag, read through PluginUtil,
        // and the loaded value is also kept in initValueOfBtnLower.
        initValueOfBtnLower = PluginUtil.getPropertyBool(resource, "out_col_as_lower"); //$NON-NLS-1$
        btnLower.setSelection(initValueOfBtnLower);

        // The maker is given the tab name prefix and the single-entry name array. getItem(0) below
        // requires it to have created at least one tab.
        tabFolderMaker = new TabFolderMaker(TABFOLDER_PREFIX, TABFOLDER_NAMES);
        tabFolderMaker.createTabFolder(parentComp);
        TabFolder tabFolder = tabFolderMaker.getMTabFolder();

        // The panels are built only when the maker produced a folder.
        if (tabFolder != null)
        {
            // DataType Page
            IProject project = resource.getProject();
            // The data type panel is created for the producer id that
            // ApplicationProducerProjectManager returns for this project.
            dtPanel = new EditDataTypePanel(getShell(),
            		 ApplicationProducerProjectManager.getProducerId( project));
            TabItem dataTypeItem = tabFolder.getItem(0);
            // The data type panel fills the maker's first tab.
            dataTypeItem.setControl(dtPanel.createDataTypePanel(tabFolder));

            //Default Value tab
            dtvPanel = new EditDataTypeDefaultValuePanel(project);
            // The default value tab is appended after the maker's tab, with a fixed label rather
            // than one from ResourceMessages.
            TabItem taskItem = new TabItem(tabFolder, SWT.NONE);
            taskItem.setText("デフォルト値");    //$NON-NLS-1$
            taskItem.setControl(dtvPanel.createPrimitiveContents(tabFolder));
        }

        // The page's content is this container, not the tab folder.
        return parentComp;
    }

    /**
     * (非 Javadoc)
     */
    @Override
    protected void performDefaults()
    {
        // 出力カラム小文字選択ボタンの選択を初期値に戻し
        btnLower.setSelection(DEFAULT_OUT_COL_AS_LOWER);
        // DataTypeパネルにデフォルト値をセットし
        dtPanel.resetDefault();
        // Default値パネルにデフォルト値をセットし
        dtvPanel.resetDefault();
    }

    /**
     * (非 Javadoc)
     *
     * @return 処理成功の場合true 失敗の場合false
     */
    @Override
    public boolean performOk()
    {
        // The default value panel is saved before validation, so its save runs even when the data
        // type check below fails and the page stays open.
        boolean isOk = Boolean.FALSE;

        // まずデフォルト値パネルでの変更を保存する
        isOk = dtvPanel.doSave();
        // 全ての入力チェックを行う。
        if (!dtPanel.checkInput())
        {
            // Returning false keeps the dialog open so the input can be corrected; in that case
            // neither the flag nor the data type panel is saved.
            return false;
        }

        // 選択されたプロジェクトを取得し
        IResource resource = this.getElement().getAdapter(IResource.class);
        // 小文字設定ボタンから選択状態を取得し
        boolean changedValOfBtnLower = btnLower.getSelection();
        // プロパティを設定する
        isOk = PluginUtil.setProperty(resource, "out_col_as_lower", changedValOfBtnLower); //$NON-NLS-1$
        // DataTypeパネルでの変更を保存する
        isOk &= dtPanel.doSave();

        return true;
    }

}
