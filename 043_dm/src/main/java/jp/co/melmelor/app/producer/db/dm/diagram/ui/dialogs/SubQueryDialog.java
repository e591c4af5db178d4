/*
 * Collects an alias and subquery SQL text for a View and, on OK, adds one SUB_QUERY ViewReference
 * holding them to the view's reference list. The panel stacks the alias field above a styled SQL
 * editor built by StyledTextMaker. okPressed checks the input first: an empty SQL text, or an
 * alias already used by any reference of the view, shows a warning and keeps the dialog open. Only
 * when both checks pass is the reference made and the dialog closed.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import jp.co.melmelor.app.producer.db.dm.ReferenceType;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.SqlLineStylerListener;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.StyledTextMaker;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * サブクエリ設定のダイアログクラス
 * 
 */
public class SubQueryDialog extends Dialog {

    // 別名ラベル
    private Label mAliasLabel;
    // サブラベル
    private Label mSubQueryLabel;
    // 別名
    private Text mAliasText;
    // サブ
    private StyledText mSubQueryText;

    // サブクエリエディター作成
    private StyledTextMaker mStyledTextMakerSubQuery;
    /**
     * The parent shell, kept to own the warning dialogs opened from okPressed.
     */
    private Shell shell;
    // ビュー
    private View mViewNew;

    // 設定ダイアログリソース
    private static String lblSubQueryTitle;
    private static String lblSubQueryAlias;
    private static String lblSubQuery;
    private static String lblWaining;
    private static String lblSubQueryWain1;
    private static String lblSubQueryWain2;

    // 静的initializer
    static {
        lblSubQueryTitle = ResourceMessages.getString("SubQueryDialogTitle_TITLE");
        lblSubQueryAlias = ResourceMessages.getString("SubQueryDialogLabel_ALIAS");
        lblSubQuery = ResourceMessages.getString("SubQueryDialogLabel_SUBQUERY");
        lblWaining = ResourceMessages.getString("SubQueryDialogWaining_WAINING");
        lblSubQueryWain1 = ResourceMessages.getString("SubQueryDialogWaining_MESSAGE_1");
        lblSubQueryWain2 = ResourceMessages.getString("SubQueryDialogWaining_MESSAGE_2");
    }

    /**
     * コンストラクタ
     * 
     * @param parentShell
     * @param view
     */
    public SubQueryDialog(Shell parentShell, View view) {
        super(parentShell);
        // parent
        this.shell = parentShell;
        this.mViewNew = view;
        // エディター
        this.mStyledTextMakerSubQuery = new StyledTextMaker(new SqlLineStylerListener());
        // モーダルかつリサイズ可能にする
        setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE);
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets
     * .Shell)
     */
    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(lblSubQueryTitle);
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets
     * .Composite)
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        Composite result = (Composite) super.createDialogArea(parent);
        result.setSize(300, 300);
        createSubQueryPanel(result);
        return result;
    }

    /**
     * サブクエリパネルを作成する
     * 
     * @param parent 親コンポジット
     */
    private void createSubQueryPanel(Composite parent) {

        Composite panel = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        panel.setLayout(layout);
        panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // 別名ラベル
        mAliasLabel = new Label(panel, SWT.LEFT);
        mAliasLabel.setText(lblSubQueryAlias);
        mAliasText = new Text(panel, SWT.BORDER);
        GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
        gd2.widthHint = 300;
        mAliasText.setLayoutData(gd2);

        // サブラベル
        mSubQueryLabel = new Label(panel, SWT.LEFT);
        mSubQueryLabel.setText(lblSubQuery);

        // サブ
        mStyledTextMakerSubQuery.createStyledText(panel);
        // getStyledText is read only after createStyledText has built the widget inside this
        // panel.
        mSubQueryText = mStyledTextMakerSubQuery.getStyledText();
        // Unlike the alias field, the editor fills both directions so it can grow with the
        // resizable shell, starting 100 pixels high.
        GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
        gd.heightHint = 100;
        mSubQueryText.setLayoutData(gd);

    }

    /**
     * 副テーブルViewReference pattern を作成する
     * 
     */
    private void makeViewReference() {
        // 副テーブルViewReference
        ViewReference viewRef = dmFactoryImpl.init().createViewReference();
        // Only type, parent view, SQL and alias are set here, and no entity id is given for a
        // subquery reference.
        viewRef.setReferenceType(ReferenceType.SUB_QUERY);
        viewRef.setParentView(mViewNew);
        // Both texts are stored as typed; nothing is trimmed, so SQL of only spaces passes the
        // emptiness check in okPressed.
        viewRef.setSubQuerySql(mSubQueryText.getText());
        viewRef.setRefAlias(mAliasText.getText());
        // リストに追加
        mViewNew.getViewReferenceList().add(viewRef);
    }

    /*
     * (非 Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    @Override
    protected void okPressed() {
        // サブクエリが空の場合
        if (mSubQueryText.getText().equals("")) {
            // Returning without super.okPressed keeps the dialog open so the input can be
            // corrected.
            MessageDialog.openWarning(shell, lblWaining, lblSubQueryWain1);
            return;
        }
        // The alias is compared exactly and case-sensitively with every existing reference alias,
        // entity references included. An empty alias is refused only if another reference already
        // has an empty alias.
        for (ViewReference vr : mViewNew.getViewReferenceList()) {
            // 別名有重
            if (vr.getRefAlias().equals(mAliasText.getText())) {
                MessageDialog.openWarning(shell, lblWaining, lblSubQueryWain2);
                return;
            }
        }

        // The reference is added only after both checks pass, and then the dialog closes.
        makeViewReference();
        super.okPressed();
    }

}
