/*
 * Shows and edits the Java and script condition expressions of the Control behind a selected
 * diagram shape. setInput turns the selection into a Control and its transactional editing domain,
 * then initlization copies the Control's Expression into the two text fields. createControls
 * builds a tab folder with a text field and an edit button for each kind of expression. Each
 * change to a text field is written back through a RecordingCommand on the domain's command stack,
 * and an empty Expression is attached first if the Control has none. createControls must run
 * before setInput, because initlization writes into the text widgets that createControls creates.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.model.ctr.Conditioned;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.Expression;
import jp.co.eldeto.app.producer.ctr.diagram.custom.sheet.dialog.ExpressionEditDialog;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * BizProcessControllerコンポーネント条件設定用プロパティセクションクラス
 *
 */
@SuppressWarnings("restriction")
public class ConditionsPropertySection extends AbstractPropertySection {
    /**対象モデル*/
    private Control control = null;
    /**編集ドメイン*/
    private TransactionalEditingDomain editingDomain = null;
    /**表現モデル*/
    private Expression expression;

    /**
     * Scratch layout data that is reassigned for each widget that needs its own; only the widget
     * it was last given to uses the current value.
     */
    private GridData gridData;

    /**
     * Composite with a fixed size hint that holds the tab folder.
     */
    private Composite group;
    /**
     * Holds the Java form of the condition; it is wired to the Java edit button and a modify
     * listener.
     */
    private Text conditionText;
    private Button conditionEditButton;
    /**
     * Holds the script form of the condition; it is wired to the script edit button and a modify
     * listener.
     */
    private Text scriptConditionText;
    private Button scriptConditionEditButton;

    /**
     *  (非 Javadoc)
     * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
     */
    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        // Clears the previous target first, so a selection that does not resolve leaves both
        // fields null.
        this.control = null;
        this.editingDomain = null;

        // For an empty or non-structured selection only the base class is updated, and the text
        // fields keep whatever they last showed.
        if (selection.isEmpty() || false == (selection instanceof StructuredSelection)) {
            super.setInput(part, selection);
            return;
        }

        StructuredSelection sel = (StructuredSelection) selection;

        Object input = sel.getFirstElement();
        // A click inside a compartment selects the compartment part, so the code climbs to its
        // owning shape to reach the notation node.
        if (input instanceof CompartmentEditPart) {
            input = ((CompartmentEditPart) input).getParent();
        }

        if (input instanceof ShapeNodeEditPart) {
            Object obj = ((ShapeNodeEditPart) input).getModel();
            if (obj instanceof Node) {
                EObject eobj = ((Node) obj).getElement();
                if (eobj instanceof Control) {
                    this.control = (Control) eobj;
                }
                // The domain is looked up from the model element, and all later RecordingCommands
                // run on it.
                editingDomain = TransactionUtil.getEditingDomain(control);
            }

            // Fields are refreshed only when the selection resolved to a shape node.
            initlization(input);
        }
    }

    /**
     * データ初期化
     * @param input
     */
    private void initlization(Object input) {
        // Does nothing without a Control, and only a Conditioned element has a condition to show.
        if (this.control != null) {
            if (this.control instanceof Conditioned) {
                //条件設定可能の場合
                if (((Conditioned) control).getCondition() != null) {
                    this.expression = ((Conditioned) control).getCondition();
                    // A null expression string is shown as an empty field.
                    if (this.expression.getJavaExpression() != null) {
                        this.conditionText.setText(this.expression.getJavaExpression());
                    } else {
                        this.conditionText.setText("");
                    }
                    if (this.expression.getScriptExpression() != null) {
                        this.scriptConditionText.setText(this.expression.getScriptExpression());
                    } else {
                        this.scriptConditionText.setText("");
                    }
                } else {
                    // With no condition attached, both fields are cleared; no Expression is
                    // created until the user types something.
                    this.conditionText.setText("");
                    this.scriptConditionText.setText("");
                }
            }
        }
    }

    /**
     * 表現モデル作成
     */
    private void creatExpression() {
        // 表現モデル作成
        this.expression = CtrFactory.eINSTANCE.createExpression();
        // Both strings start empty, so the getters return "" and not null once the Expression is
        // attached.
        this.expression.setJavaExpression("");
        this.expression.setScriptExpression("");
        // Attaching the Expression inside a RecordingCommand puts it on the command stack, so it
        // can be undone separately from the text update that follows.
        this.editingDomain.getCommandStack()
                .execute(new RecordingCommand(this.editingDomain) {
                    @Override
                    protected void doExecute() {
                        ((Conditioned) control).setCondition(expression);
                    }
                });
    }

    /**
     * (非 Javadoc)
     * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
     */
    @Override
    public void createControls(Composite parent,
            TabbedPropertySheetPage tabbedPropertySheetPage) {

        // The super call comes first because getWidgetFactory reads the page that it stores.
        super.createControls(parent, tabbedPropertySheetPage);

        //Sectionの設定
        parent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        parent.setLayout(new GridLayout());

        Composite composite = getWidgetFactory().createComposite(parent);

        // Lets the section's composite fill the space and take any extra vertical space.
        gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
        composite.setLayoutData(gridData);

        //Compositeの設定
        GridLayout gridLayout = new GridLayout(1, false);
        composite.setLayout(gridLayout);

        //ラベルの配置
        getWidgetFactory().createLabel(composite, Messages.App_producer_ctrPropertySection_conditions_ExpressionLabel)
            .setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

        group = getWidgetFactory().createComposite(composite);
        gridData = new GridData();
        // The group is given a fixed 450 × 170 size hint, and the tab folder fills it.
        gridData.heightHint = 170;
        gridData.widthHint = 450;
        group.setLayoutData(gridData);

        //タブの追加
        this.createTabFolder(group);

        //リスナー登録
        this.addListener();
        // Listeners are registered only after createTabFolder, because they reference the text
        // fields and buttons it creates.
        this.addScriptListener();
    }

    /**
     * タブフォルダ設定
     * @param _parent
     */
    private void createTabFolder(Composite _parent) {

        //プロパティセクション部分のレイアウト設定
        _parent.setLayout(new GridLayout());

        //タブフォルダ部分の設定
        CTabFolder tabFolder =
                getWidgetFactory().createTabFolder(_parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        // The tab folder fills the whole group.
        gridData = new GridData(GridData.FILL_BOTH);
        tabFolder.setLayoutData(gridData);
        GridLayout tabItemLayout = new GridLayout();
        tabFolder.setLayout(tabItemLayout);

        GridLayout itemLayout = new GridLayout();
        // Margins of 15 horizontally and 10 vertically, applied to both the Java and the script
        // composites.
        itemLayout.marginWidth = 15;
        itemLayout.marginHeight = 10;
        // This tab item shows the Java composite.
        CTabItem tabItem = getWidgetFactory().createTabItem(tabFolder, SWT.BORDER);
        tabItem.setText(Messages.App_producer_ctrPropertySection_conditions_JavaTabItemName);

        Composite javampo = getWidgetFactory().createComposite(tabFolder);
        javampo.setLayout(itemLayout);

        Composite scriptcomp = getWidgetFactory().createComposite(tabFolder);
        scriptcomp.setLayout(itemLayout);

        this.createJavaEEGroup(javampo);
        this.createScriptGroup(scriptcomp);

        // Makes the Java composite the content shown for this tab.
        tabItem.setControl(javampo);

        // Selects the first tab when none is selected, so the Java content is visible when the
        // section opens.
        if (tabFolder.getSelection() == null) {
            tabFolder.setSelection(0);
        }
    }

    /**
     * グループ生成
     * JavaEE
     * @param group
     */
    private void createJavaEEGroup(Composite group) {
        //レイアウト設定
        group.setLayout(new GridLayout(2, false));

        //JavaEE評価
        conditionText = getWidgetFactory().createText(group, "", SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER); //$NON-NLS-1$
        // In the two-column grid the text grabs the horizontal space and is 120 high, with the
        // edit button in the second column.
        gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
        gridData.heightHint = 120;
        conditionText.setLayoutData(gridData);

        //ボタン
        this.conditionEditButton = new Button(group, SWT.PUSH);
        this.conditionEditButton.setText(Messages.App_producer_ctrPropertySection_conditions_EditButton);
        // Keeps the button at the top of its cell and not stretched to the text's height.
        this.conditionEditButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
    }

    /**
     * scriptグループ生成
     * @param group
     */
    private void createScriptGroup(Composite group) {
        //レイアウト設定
        group.setLayout(new GridLayout(2, false));

        //script評価
        scriptConditionText = getWidgetFactory().createText(group, "", SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER); //$NON-NLS-1$
        gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
        gridData.heightHint = 120;
        scriptConditionText.setLayoutData(gridData);

        //ボタン
        this.scriptConditionEditButton = new Button(group, SWT.PUSH);
        this.scriptConditionEditButton.setText(Messages.App_producer_ctrPropertySection_conditions_EditButton);
        this.scriptConditionEditButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
    }

    /**
     * 編集リスナー追加
     */
    private void addListener() {

        //[編集]ボタンリスナー
        this.conditionEditButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {

                //条件編集モーダルダイアログの表示
                ExpressionEditDialog dialog = new ExpressionEditDialog(conditionEditButton.getShell(), conditionText.getText(), control);

                // Only OK replaces the text; setText then fires the modify listener, which stores
                // the new value in the model.
                if (dialog.open() == Window.OK) {
                    conditionText.setText(dialog.getExpression());
                }
            }
        });

        //条件テキストリスナー
        conditionText.addModifyListener(new ModifyListener() {
            public void modifyText(final ModifyEvent e) {
                // Skips writing when the field is empty and nothing is stored, for example when
                // initlization clears the field for a Control without a condition, so no
                // Expression is created by that.
                if (conditionText.getText().equals("")&&
                        (((Conditioned)control).getCondition() == null || ((Conditioned) control).getCondition().getJavaExpression() == null)) {
                    return;
                }

                // The first non-empty edit creates and attaches an Expression in its own command,
                // so undoing that edit takes two undo steps.
                if (((Conditioned)control).getCondition() == null) {
                    creatExpression();
                }

                // 条件設定
                editingDomain.getCommandStack()
                    .execute(new RecordingCommand(editingDomain) {
                        @Override
                        protected void doExecute() {
                            // Reads the text when the command executes and stores it on the shared
                            // expression field.
                            expression.setJavaExpression(conditionText.getText());
                        }
                    });
            }
        });

    }

    /**
     * 編集リスナー追加
     */
    private void addScriptListener() {

        //[編集]ボタンリスナー
        this.scriptConditionEditButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {

                //条件編集モーダルダイアログの表示
                ExpressionEditDialog dialog = new ExpressionEditDialog(conditionEditButton.getShell(), scriptConditionText.getText(), control);

                if (dialog.open() == Window.OK) {
                    // On OK the script field is updated, which triggers the script modify
                    // listener.
                    scriptConditionText.setText(dialog.getExpression());
                }
            }
        });

        //条件テキストリスナー
        scriptConditionText.addModifyListener(new ModifyListener() {
            public void modifyText(final ModifyEvent e) {
                // Same guard as the Java listener, checked against the script expression.
                if (scriptConditionText.getText().equals("")&&
                        (((Conditioned)control).getCondition() == null || ((Conditioned) control).getCondition().getScriptExpression() == null)) {
                    return;
                }

                // The first non-empty script edit creates the Expression that both listeners then
                // share.
                if (((Conditioned)control).getCondition() == null) {
                    creatExpression();
                }

                // 条件設定
                editingDomain.getCommandStack()
                    .execute(new RecordingCommand(editingDomain) {
                        @Override
                        protected void doExecute() {
                            // Only the script part is changed, and the Java part of the same
                            // Expression is left as it is.
                            expression.setScriptExpression(scriptConditionText.getText());
                        }
                    });
            }
        });

    }
}
