/*
 * Property page that shows a project's SQL root folder and stores it as the resource property
 * sql_root_path through PluginUtil. createContents reads the property, falls back to "/" plus the
 * project name when it is absent, and shows the result in a read-only text box. The Browse button
 * opens FolderSelectionDialog on the project and copies a single chosen path back into the box.
 * performDefaults restores the fallback worked out in createContents, and performOk writes the
 * box's text to the property. The element must adapt to an IProject, because the adapted resource
 * is cast to one.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.properties;

import jp.co.eldeto.app.producer.core.component.ui.report.dialog.FolderSelectionDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * デザイナープロジェクトのプロパティページで全般情報のページ
 *	SQLソースフォルダのプロパティUIを表示する。
 */
public class DmBuilderGeneralPage extends PropertyPage
{
    /** Label of Path */
    private static String lblPath = ResourceMessages.getString("OutputSqlPropertyPageLabel_SQL_ROOT"); //$NON-NLS-1$

    /** sql root path */
    public static final String SQL_ROOT_PATH = "sql_root_path"; //$NON-NLS-1$

    // 初期表示のパス
    private static String DEFAULT_SQL_ROOT = "";

    /** path window size */
    private static final int TEXT_FIELD_WIDTH = 50;

    /*
     * テキストボックス sqlRootText SQLモデル出力パスを表示するテキストボックスです。
     * @see org.eclipse.swt.widgets.Text
     */
    private Text sqlRootText = null;

    /*
     * (非 Javadoc)
     *
     * DMプロジェクトの全般ページの生成と同じ
     * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
     *
     * @param parent
     *            ダイアログの親コンポーネント（リソース＞プロパティーのプロパティー）
     */
    protected Control createContents(Composite parent)
    {
        // This composite is created and laid out, but the method goes on to return the two-column
        // composite that createDefaultComposite makes directly under parent. The label, text box
        // and button are all placed in that second composite.
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        GridData data = new GridData(GridData.FILL);
        data.grabExcessHorizontalSpace = true;
        composite.setLayoutData(data);

        // デフォルコンポジットを作成される
        composite = createDefaultComposite(parent);

        // Set SQL root path.
        Label pathLabel = new Label(composite, SWT.NONE);
        pathLabel.setText(lblPath);

        // to make bottom
        pathLabel = new Label(composite, SWT.NONE);
        // The empty label fills the second column of the first row, so the text box and the Browse
        // button share the next row.
        pathLabel.setText(""); //$NON-NLS-1$

        // textボックス（読み取り専用）
        sqlRootText = new Text(composite, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);

        GridData gd = new GridData();
        // Converts 50 average character widths to pixels using the dialog font, so the box's width
        // follows the font rather than a fixed pixel count.
        gd.widthHint = convertWidthInCharsToPixels(TEXT_FIELD_WIDTH);
        sqlRootText.setLayoutData(gd);

        // プロジェクトを取得する
        IResource resource = this.getElement().getAdapter(IResource.class);

        //　プロパティを取得する
        String path = PluginUtil.getProperty(resource, SQL_ROOT_PATH);

        // 選択されたプロジェクトのパスを取得する（/allSample）　sql_root_path
        DEFAULT_SQL_ROOT = "/" + ((IProject) resource).getName(); //$NON-NLS-1$

        // set sql root path.
        sqlRootText.setText(path != null ? path : DEFAULT_SQL_ROOT);

        // Browse … ボタンを作成する
        Button button = new Button(composite, SWT.PUSH);
        // The box is read-only, so this button is the only way the user can change the path.
        button.setText("Browse..."); //$NON-NLS-1$

        // イベントを処理する
        button.addSelectionListener(new SelectionAdapter()
        {
            // Runs on each click and builds a new dialog every time.
            public void widgetSelected(SelectionEvent e)
            {
                //　フォルダ選択ダイアログを開く
                handleBrowseContainer(sqlRootText, "Select SQL Root Path."); //$NON-NLS-1$
            }
        });

        // コンポジットを戻す
        return composite;
    }

    /*
     * フォルダ選択ダイアログを開き、選択されたパスをテキストボックスにセットする
     *
     * @param objText
     *            SQLルートパス文字列
     * @param title
     *            フィルダーブラウザーのタイトル
     */
    private void handleBrowseContainer(Text objText, String title)
    {
        // 選択されたプロジェクトを取得する
        IProject CurrentProj = (IProject) this.getElement().getAdapter(IResource.class);

        // The dialog is built on the current project. Only OK with exactly one selected item
        // changes the text, so Cancel or any other result count leaves the current path in place.
        FolderSelectionDialog dialog = new FolderSelectionDialog(this.getShell(), CurrentProj, false, title);

        // 閉じたプロジェクトは表示しない
        dialog.showClosedProjects(false);

        // フィルダー選択ブラウザー　>>>>OKボタンをクリックする
        if (dialog.open() == Window.OK)
        {
            // 選択されたパスを取得する
            Object[] result = dialog.getResult();

            // 選択されたパスの長さを取得する　（１）
            if (result.length == 1)
            {
                // 選択されたフィルダーパスを取得する
                String pathNew = ((Path) result[0]).toString();
                // 選択されたパスをテキストボックスにセットする
                objText.setText(pathNew);
            }
        }
    }

    /**
     * Creates composite control and sets the default layout data.
     *
     * @param parent
     *            は親コンポジットです
     * @return 新規コンポジット
     */
    private Composite createDefaultComposite(Composite parent) {
        // 新規コンポジットを作成する
        Composite composite = new Composite(parent, SWT.NONE);
        // グリッドレイアウトオブジェクトを作成する
        GridLayout layout = new GridLayout();
        // 作成された二つ列のコンポジットに
        layout.numColumns = 2;
        // レイアウトをセットする
        composite.setLayout(layout);
        // グリッドデータを作成する
        GridData data = new GridData();
        // 縦のアラインメントを変換した
        data.verticalAlignment = GridData.FILL;
        // 横のアラインメントを変換した
        data.horizontalAlignment = GridData.FILL;
        // レイアウトをグリッドデータに設定する
        composite.setLayoutData(data);

        // Two columns that fill both directions inside parent, giving the label, spacer, text box
        // and button their two-by-two grid.
        return composite;
    }

    /*
     * （非 Javadoc）
     *
     * SQLルートパスを初期値に戻して表示する
     *
     * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
     */
    protected void performDefaults()
    {
        // DEFAULT_SQL_ROOT is a static field set by createContents, for example to "/allSample"
        // for a project named allSample. This only resets what the box shows; nothing is stored
        // until performOk.
        sqlRootText.setText(DEFAULT_SQL_ROOT);
    }

    /*
     * （非 Javadoc）
     *
     * @see org.eclipse.jface.preference.PreferencePage#performOk()
     */
    public boolean performOk()
    {
        // プロジェクトを取得する
        IResource resource = this.getElement().getAdapter(IResource.class);

        // プロパティをセットする
        boolean isOk = PluginUtil.setProperty(resource, SQL_ROOT_PATH, sqlRootText.getText());

        // Returns PluginUtil's result. A false result means JFace keeps the properties dialog open
        // instead of closing it.
        return isOk;
    }
}
