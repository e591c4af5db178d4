/*
 * Lets the user edit a SubEntity in a modal, resizable dialog: its parent and child entities are
 * shown read-only, and the key column, the classification type and the description can be edited.
 * The constructor keeps the original SubEntity and a clone of it. createDialogArea builds the
 * widgets first and then fills them in initValues. Widget listeners write every user change into
 * the clone, not the original. On OK, okPressed wraps the original and the clone in an
 * EditSubEntityCommand inside a CompoundCommand, and callers fetch it through getCommand. The
 * dialog itself never changes the model.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.EditSubEntityCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.EntityUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * EntityRelationShip点線リレーションを編集するダイアログ
 * 
 */
public class EditSubEntityDialog extends Dialog {

    // リレーションに紐づいたデータベースのエンティティ
    private Entity parentEntity;

    // 親ラベル
    private Label mParentName;

    // 子ラベル
    private Label mChildName;

    // 認識属性ラベル
    private Label mRecognitionName;

    // 説明ラベル
    private Label mDescriptionLabel;

    // 親テキストボックス
    private Text mParentText;

    // 子リスト
    private List mChildList;

    // 説明テキストボックス
    private Text mDescriptionText;

    // 認識属性combo
    private Combo mComboAttribute;

    // 分類タイプ選択ラジオ
    // 全分類ラジオボタン
    private Button mRadioTotalClassified;

    // 部分分類ラジオボタン
    private Button mRadioNotTotalClassified;

    // 編集リレーションコマンド
    private CompoundCommand mCommand;

    // 編集前リレーション
    private SubEntity mSubEntityOld;

    // 編集後リレーション
    private SubEntity mSubEntityNew;

    // 根エディターからのエディターDomain
    private TransactionalEditingDomain mDomain;

    // 定数
    // ダイアログ表題
    private static String lblDialogTitle = ResourceMessages.getString("SubEntityDialogTitle_TITLE"); //$NON-NLS-1$

    // 親エンティティ
    private static String lblParentName = ResourceMessages.getString("SubEntityDialogLabel_PARENT_NAME"); //$NON-NLS-1$

    // 子エンティティ
    private static String lblChildName = ResourceMessages.getString("SubEntityDialogLabel_CHILD_NAME"); //$NON-NLS-1$

    // 定義内容
    private static String lblDefinitionContent = ResourceMessages
            .getString("SubEntityDialogLabel_DEFINITION_CONTENT"); //$NON-NLS-1$

    // 説明
    private static String lblDescription = ResourceMessages.getString("SubEntityDialogLabel_DESCRIPTION"); //$NON-NLS-1$

    // 認識属性
    private static String lblRecognitionAttribute = ResourceMessages
            .getString("SubEntityDialogLabel_RECOGNITION_ATTRIBUTE"); //$NON-NLS-1$

    // 分類タイプ
    private static String lblClassifiedType = ResourceMessages.getString("SubEntityDialogLabel_CLASSIFIED_TYPE"); //$NON-NLS-1$

    // 全分類
    private static String lblTotalClassified = ResourceMessages.getString("SubEntityDialogLabel_TOTAL_CLASSIFIED"); //$NON-NLS-1$

    // 部分分類
    private static String lblNotTotalClassified = ResourceMessages
            .getString("SubEntityDialogLabel_NOT_TOTAL_CLASSIFIED");
    // 子のUIDリスト
    private java.util.List<String> mChildIDList;

    /**
     * コンストラクタ。
     * 
     * @param domain
     * @param parentShell
     * @param subEntity
     */
    public EditSubEntityDialog(Shell parentShell, TransactionalEditingDomain domain, SubEntity subEntity) {
        super(parentShell);
        // The original is kept unchanged so the command can hold both the state before and the
        // state after the edit.
        mSubEntityOld = subEntity;
        // Every listener in this dialog writes to the object returned by
        // EntityUtil.cloneSubEntity, so cancelling leaves the original as it was.
        mSubEntityNew = EntityUtil.cloneSubEntity(subEntity);
        mDomain = domain;
        // Adds resizing and application-modal blocking to whatever style the Dialog superclass
        // already uses.
        setShellStyle(getShellStyle() | SWT.RESIZE | SWT.APPLICATION_MODAL);
    }

    /**
     * ダイアログ内容の構造を構築します。
     * 
     * @param parent
     * @return
     */
    protected Control createDialogArea(Composite parent) {
        Composite dialogArea = (Composite) super.createDialogArea(parent);
        // Both panels must be built before initValues runs, because initValues writes directly
        // into mParentText, mChildList, mComboAttribute, the radios and mDescriptionText.
        createLabelPanel(dialogArea);
        createDefinitionGroup(dialogArea);
        // initValues also sets parentEntity, which the combo listener reads later when the user
        // picks an item.
        initValues();
        return dialogArea;
    }

    // ダイアログ表題を設定します。
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        // The title comes from a static string that ResourceMessages loads once, when the class is
        // loaded.
        newShell.setText(lblDialogTitle);
    }

    // 親、子ラベル構造を構築します。
    private void createLabelPanel(Composite parent) {
        Composite panel = new Composite(parent, SWT.NONE);
        // Two columns, so each label sits beside its control: parent label with text box, child
        // label with list.
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        panel.setLayout(layout);
        panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // 親
        mParentName = new Label(panel, SWT.LEFT);
        mParentName.setText(lblParentName);

        mParentText = new Text(panel, SWT.BORDER);
        // The parent name is for display only; the field is disabled so it cannot be edited.
        mParentText.setEnabled(false);

        GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
        gd1.widthHint = 200;
        mParentText.setLayoutData(gd1);

        // 子
        mChildName = new Label(panel, SWT.LEFT);
        mChildName.setText(lblChildName);

        // Single-selection list that only shows child names; selecting an item has no listener and
        // changes nothing.
        mChildList = new List(panel, SWT.BORDER);
        GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
        gd2.widthHint = 200;
        gd2.heightHint = 70;
        mChildList.setLayoutData(gd2);
    }

    // 定義内容グループを構築します。
    private void createDefinitionGroup(Composite parent) {
        Group definitionGroup = new Group(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        definitionGroup.setLayout(layout);
        definitionGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        definitionGroup.setText(lblDefinitionContent);

        // 認識属性選択パネル
        createRecognitionPanel(definitionGroup);

        // 分類タイプ選択ラジオ
        createRadioGroup(definitionGroup);

        // 説明ラベル
        mDescriptionLabel = new Label(definitionGroup, SWT.LEFT);
        mDescriptionLabel.setText(lblDescription);
        // 説明テキストボックス
        mDescriptionText = new Text(definitionGroup, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        mDescriptionText.setSize(200, 200);
        GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
        gd2.widthHint = 200;
        gd2.heightHint = 50;
        mDescriptionText.setLayoutData(gd2);
        // Fires on every change, copying the whole text into the clone; the setText call in
        // initValues also fires it, writing the same description back once.
        mDescriptionText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                mSubEntityNew.setDescription(mDescriptionText.getText());
            }
        });
    }

    // 認識属性選択パネルを構築します。
    private void createRecognitionPanel(Composite parent) {
        // 認識属性選択パネル
        Composite panel = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        panel.setLayout(layout);
        panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // 認識属性ラベル
        mRecognitionName = new Label(panel, SWT.LEFT);
        mRecognitionName.setText(lblRecognitionAttribute);

        // 認識属性combo
        mComboAttribute = new Combo(panel, SWT.READ_ONLY);

        mComboAttribute.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // One combo item per column of the original's parent entity, in column-list order, using
        // each column's alias; an empty column list gives an empty combo.
        String[] result = new String[mSubEntityOld.getSubParent().getColumnList().size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = mSubEntityOld.getSubParent().getColumnList().get(i).getAlias().toString();
        }

        // オプションを設定します。
        mComboAttribute.setItems(result);

        // 選択を変えるんだったら、認識属性の情報をアップデトします。
        mComboAttribute.addSelectionListener(new SelectionAdapter() {
            // Runs only on user selection; by then initValues has set parentEntity, and the
            // combo's text is looked up with ColumnUtil.findColumnByName to become the clone's key
            // column.
            public void widgetSelected(SelectionEvent e) {
                // parentEntityから、名称の属性を捜します。
                Column column = ColumnUtil.findColumnByName(parentEntity, mComboAttribute.getText(), true);
                mSubEntityNew.setSubKeyColumn(column);
            }
        });
    }

    // 分類タイプ選択ラジオを構築します。
    private void createRadioGroup(Composite parent) {
        Group radioGroup = new Group(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        radioGroup.setLayout(layout);
        radioGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        radioGroup.setText(lblClassifiedType);
        // Both radios share one Group parent, so SWT keeps at most one of them selected.
        mRadioTotalClassified = new Button(radioGroup, SWT.RADIO);
        mRadioTotalClassified.setText(lblTotalClassified);
        mRadioNotTotalClassified = new Button(radioGroup, SWT.RADIO);
        mRadioNotTotalClassified.setText(lblNotTotalClassified);

        // 全分類または部分分類を選択したら、分類タイプ情報をアップデトします。
        hookClassifiedChanged(mRadioTotalClassified);
        // Both radios get the same kind of listener, and each listener reads the state of both
        // buttons rather than the event source.
        hookClassifiedChanged(mRadioNotTotalClassified);
    }

    // 全分類または部分分類を選択したら、分類タイプ情報をアップデトします。
    private void hookClassifiedChanged(Button radio) {
        radio.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // SWT sends a selection event to the radio losing selection as well as the one
                // gaining it. For example, clicking the partial radio fires on total (now off) and
                // on partial (now on), and both calls set false.
                if (mRadioTotalClassified.getSelection()) {
                    mSubEntityNew.setIsTotalClassified(true);
                }

                if (mRadioNotTotalClassified.getSelection()) {
                    mSubEntityNew.setIsTotalClassified(false);
                }
            }
        });
    }

    /**
     * 構造を設定する値。
     */
    private void initValues() {
        // Same entity whose columns fill the combo, so the combo listener's lookup searches the
        // columns that were offered.
        parentEntity = mSubEntityOld.getSubParent();

        // 親を設定します。
        mParentText.setText(parentEntity.getAlias());

        // 子を設定します。
        mChildIDList = mSubEntityOld.getSubChildIdList();
        String[] mItems = new String[mChildIDList.size()];
        // Children are stored as UIDs, so each one is resolved to an Entity within the diagram
        // that contains the parent.
        DataModelDiagram container = ModelUtil.getDataModelDiagram(parentEntity.eContainer());
        for (int i = 0; i < mItems.length; i++) {
            Entity child = EntityUtil.findEntityByUID(container, mChildIDList.get(i));
            // mItems[i] is the alias of the entity for mChildIDList.get(i), so list positions
            // match UID positions.
            mItems[i] = child.getAlias();
        }
        mChildList.setItems(mItems);

        // 認識属性Comboを設定します。
        if (mSubEntityOld.getSubKeyColumn() != null) {
            mComboAttribute.setText(mSubEntityOld.getSubKeyColumn().getAlias());
        }

        // When both checks pass, this later call sets the combo text last, using the clone's
        // column name.
        if (mSubEntityNew.getSubKeyColumn() != null) {
            mComboAttribute.setText(mSubEntityNew.getSubKeyColumn().getName());
        }
        // 全分類または部分分類のどちらかに選択して、選択状態を設定します。
        if (mSubEntityOld.isIsTotalClassified()) {
            // Calling setSelection programmatically fires no selection event, so the clone's
            // classification flag stays as cloned until the user clicks a radio.
            mRadioTotalClassified.setSelection(true);
        } else {
            mRadioNotTotalClassified.setSelection(true);
        }

        // 説明を設定します。
        mDescriptionText.setText(mSubEntityNew.getDescription());
    }

    /**
     * 実行可能な命令を作り出します。
     */
    protected void createCommand() {
        // まずコンパウンド命令を創ります。
        mCommand = new CompoundCommand();

        // The command is created here with both SubEntity objects set; it runs only when the
        // caller executes what getCommand returns.
        EditSubEntityCommand editSubEntityCommand = new EditSubEntityCommand(mDomain, null, null);
        editSubEntityCommand.setSubEntityOld(mSubEntityOld);
        editSubEntityCommand.setSubEntityNew(mSubEntityNew);

        // コンパウンド命令をproxyに包囲します。
        mCommand.add(new ICommandProxy(editSubEntityCommand));
    }

    /**
     * このダイアログに対応する命令を返します。
     * 
     * @return
     */
    public Command getCommand() {
        // Stays null until OK is pressed, because only createCommand assigns it; after Cancel it
        // is still null.
        return mCommand;
    }

    /**
     * okボタンを押します。
     */
    protected void okPressed() {
        // 命令を作り出します。
        createCommand();
        // The command must be built before super.okPressed closes the dialog, so it is ready when
        // open() returns OK.
        super.okPressed();
    }
}
