/*
 * Shows a title-area dialog where the user picks the folder to save the TemplateHTML tag API into,
 * starting from a default path passed to the constructor. The path field is read-only, so the only
 * way to change it is the button, whose directory picker updates both the field and the stored
 * path. When OK closes the dialog with nothing picked, the stored path falls back to the default.
 * Callers read the result through the getter after the dialog closes.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.dialogs;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * TemplateHTMLタグAPIを保存するディレクトリ選択ダイアログ。
 */
public class TemplateHTMLTagAPISaveFolderDialog extends TitleAreaDialog {

    /**
     * Read-only field showing the current target folder; it is written only by the picker handler.
     */
    private Text templateHtmlTagApiSaveDirectory;

    /**
     * Initial text of the path field and the fallback used when nothing was picked.
     */
    private String defaultDestination;

    /**
     * Result read by the getter; it stays null until a folder is picked, the picker is cancelled
     * or OK is pressed.
     */
    private String templateHtmlTagApiSavaDir;

    /**
     * インスタンスを生成します。
     *
     * @param parentShell
     *            親のシェル
     * @param defaultDestination
     *            デフォルトの保存先
     */
    public TemplateHTMLTagAPISaveFolderDialog(Shell parentShell, String defaultDestination) {
        super(parentShell);

        this.defaultDestination = defaultDestination;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        // タイトルを設定します。
        setTitle("TemplateHTMLのAPIを保存するディレクトリを指定してください。");
        // タイトルに表示するメッセージを指定します。
        setMessage("保存先を指定してください。\\nデフォルト保存先：", IMessageProvider.NONE);
        setHelpAvailable(false);

        // 親のコントロールを生成します。
        Composite composite = (Composite) super.createDialogArea(parent);

        // エントリーフィールドのコンポジットを生成します。
        Composite sectionSettingComposite = new Composite(composite, SWT.NULL);
        GridLayout sectionSettingCompositeLayout = new GridLayout(2, false);
        sectionSettingComposite.setLayout(sectionSettingCompositeLayout);
        // GridData means something only to a GridLayout parent, so the section is set to fill the
        // area only when the parent uses one.
        if (composite.getLayout() instanceof GridLayout) {
            GridData gridData;
            gridData = new GridData(GridData.FILL_BOTH);
            sectionSettingComposite.setLayoutData(gridData);
        }

        // GridDataをインスタンス化して、横に2つ分スペースを使うようにします。
        GridData gridData = new GridData();
        // The label spans both columns, so the path field and the button share the next row.
        gridData.horizontalSpan = 2;

        Label imagePathLabel = new Label(sectionSettingComposite, SWT.NULL);
        imagePathLabel.setText("保存先:");
        imagePathLabel.setLayoutData(gridData);

        // テキストフィールドの配置を設定します。
        gridData = new GridData(GridData.FILL_HORIZONTAL);

        // テキストフィールドを生成します。
        this.templateHtmlTagApiSaveDirectory = new Text(sectionSettingComposite, SWT.BORDER);
        this.templateHtmlTagApiSaveDirectory.setText(this.defaultDestination);
        // Not editable, so a typed path can never get out of step with the stored path.
        this.templateHtmlTagApiSaveDirectory.setEditable(false);
        this.templateHtmlTagApiSaveDirectory.setLayoutData(gridData);

        // GridDataをインスタンス化します。
        gridData = new GridData();

        // ボタンを生成します。
        Button imagePathSelectButton = new Button(sectionSettingComposite, SWT.NULL);
        imagePathSelectButton.setText("選択...");
        imagePathSelectButton.setLayoutData(gridData);
        imagePathSelectButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // ディレクトリダイアログをインスタンス化して、プロパティを適用します。
                DirectoryDialog directoryDialog = new DirectoryDialog(getContents().getShell(), SWT.SAVE);
                directoryDialog.setText("出力先を選択。");
                directoryDialog.setMessage("TemplateHTMLのAPIを保存するディレクトリを選択してください。");

                // パスを取得します。
                String folderName = directoryDialog.open();

                // A cancelled picker returns null, which keeps an earlier pick and otherwise sets
                // the stored path to the default shown in the text field.
                if (folderName != null) {
                    // テキストボックスにディレクトリを設定します。
                    templateHtmlTagApiSaveDirectory.setText(folderName);
                    // The stored path is kept separately from the field, so the getter still
                    // returns it after the widgets are disposed.
                    setTemplateHtmlTagApiSavaDir(folderName);
                } else {
                    // ディレクトリが未選択の場合保存先はデフォルト値とする。
                    if (templateHtmlTagApiSavaDir == null) {
                        // An earlier pick is never replaced here; for example, picking a folder
                        // and then cancelling a second picker keeps the first folder.
                        templateHtmlTagApiSavaDir = defaultDestination;
                    }
                }
            }
        });

        return composite;
    }

    /**
     * 保存先のパスを設定します。
     *
     * @param folderName
     *            保存先のパス
     */
    private void setTemplateHtmlTagApiSavaDir(String folderName) {
        // Private, so a path can only be set through the picker.
        templateHtmlTagApiSavaDir = folderName;
    }

    /**
     * 保存先のパスを取得します。
     *
     * @return 保存先のパス
     */
    public String getTemplateHtmlTagApiSaveDir() {
        // Returns null only if the dialog was closed without OK and without ever opening the
        // picker.
        return templateHtmlTagApiSavaDir;
    }

    @Override
    protected void okPressed() {
        // The fallback runs after the dialog closes; it only touches the stored field, not any
        // widgets.
        super.okPressed();

        // ディレクトリが未選択の場合保存先はデフォルト値とする。
        if (templateHtmlTagApiSavaDir == null) {
            // With no pick, OK yields the default, so the caller gets a path after OK even when
            // the user picked nothing.
            templateHtmlTagApiSavaDir = defaultDestination;
        }
    }

}
