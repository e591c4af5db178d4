/*
 * Property section that edits the condition and output variable of a While element selected on a
 * GMF diagram. setInput resolves the selection down to the While model, caches its editing domain
 * and calls initlization to copy the model's condition and item definition into the widgets, which
 * createControls must have built first. The condition is stored as a Java string and a script
 * string, each holding start, end and step parts joined by semicolons. Edits to a field rebuild
 * the matching string and write it through a RecordingCommand on the domain's command stack. The
 * loadingExpression flag suppresses those writes while model values are loaded, and a missing
 * Expression or ItemDefine is created and attached to the While on first edit.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceChangeListener;
import jp.co.eldeto.app.producer.core.component.composite.SingleInterfaceComposite;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.Expression;
import jp.co.eldeto.app.producer.core.model.ctr.ItemDefine;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.ctr.diagram.custom.sheet.dialog.ExpressionEditDialog;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * While制御構造で利用するExpressionを入力するSection
 */
public class ConditionsForWhilePropertySection extends AbstractPropertySection
{
    /**
     * 現在編集中のWhile制御構造のモデル
     */
    private While whileControl = null;

    /**
     * 現在編集対象のモデルの編集ドメイン。
     */
    private TransactionalEditingDomain editingDomain = null;

    /**
     * 制御構造の持つ条件のExpressionモデル
     */
    private Expression expression;

    /**
     * 制御構造の持つ条件のItemDefineモデル
     */
    private ItemDefine itemDefine;

    /**
     * セルのレイアウト制御
     */
    private GridData gridData;

    /**
     * Start, end and step fields of the Java tab; their texts are joined with semicolons, in that
     * order, into the Expression's Java string.
     */
    private Text javaStartConditionText;

    private Text javaEndConditionText;

    private Text javaStepConditionText;

    /**
     * Start, end and step fields of the script tab, joined the same way into the Expression's
     * script string.
     */
    private Text scriptStartConditionText;

    private Text scriptEndConditionText;

    private Text scriptStepConditionText;

    /**
     * Selector passed to createExpressionGroup, createExpressionText and
     * setConditionExpressonTextValue to pick the Java fields, while SCRIPT_TYPE picks the script
     * fields.
     */
    private final static int JAVAEE_TYPE = 0;

    private final static int SCRIPT_TYPE = 1;

    /**
     * While no Expression exists, a modify event whose field text equals this single space is
     * skipped, so it does not create one.
     */
    private final static String SpaceString = " ";
    
    /**
     * Default value for both strings: splitting it on semicolons gives three single-space parts,
     * which fill the fields when the While has no condition and seed a newly created Expression.
     */
    private final static String EXPRESSION_INIT = " ; ; ";
    
    /**
     * アイテム選択時のツリーコンポーネント
     */
    private SingleInterfaceComposite itemTree;

    /**
     * 比較文が入力されるテキストフィールド
     */
    private Text variableValueJavaText;

    /**
     * 別ダイアログを表示して比較式を編集するボタン
     */
    private Button variableEditJavaButton;

    /**
     * 条件式フィールドへモデルの値を反映している間はtrue
     */
    private boolean loadingExpression = false;
    
    /**
     * Walks the selection from a compartment to its parent shape, then to the notation Node and
     * its semantic element; only a While different from the one already shown causes a reload, so
     * reselecting the same element keeps the fields as they are.
     */
    @Override
    public void setInput(IWorkbenchPart part, ISelection selection)
    {
        // Empty or non-structured selections are only handed to the base class, and the cached
        // While is kept.
        if (selection.isEmpty() || false == (selection instanceof StructuredSelection))
        {
            super.setInput(part, selection);

            return;
        }

        StructuredSelection sel = (StructuredSelection) selection;
        Object firstElement = sel.getFirstElement();

        // Selecting the compartment inside a shape is treated as selecting the shape itself.
        if (firstElement instanceof CompartmentEditPart)
        {
            CompartmentEditPart comp = (CompartmentEditPart) firstElement;
            firstElement = comp.getParent();
        }

        if (firstElement instanceof ShapeNodeEditPart)
        {
            ShapeNodeEditPart snep = (ShapeNodeEditPart) firstElement;
            Object model = snep.getModel();

            if (model instanceof Node)
            {
                Node node = (Node) model;
                EObject obj = node.getElement();

                if (!(obj instanceof While))
                {
                    // For a non-While element the section keeps showing the previously loaded
                    // While.
                    return;
                }
                // 現在編集しているモデルと選択値を比較して
                // 等しければ再度ロードしない
                if (obj == whileControl)
                {
                    return;
                }

                whileControl = (While) obj;
                // The tree must share the While's editing domain before initlization reloads it.
                editingDomain = TransactionUtil.getEditingDomain(whileControl);
                itemTree.setEditingDomain(editingDomain);

                initlization();
            }
        }
    }

    /**
     * 初期化
     */
    private void initlization()
    {
    		// The tree is cleared and the variable field and its Edit button re-enabled first, so
    		// a void output from the previously shown While does not leave them disabled.
    		itemTree.setInterface(null);
    		variableValueJavaText.setEnabled(true); 
		variableEditJavaButton.setEnabled(true);

        if (whileControl != null)
        {
            // Both are cached so later edits update these same objects; either may be null until
            // the user first edits.
            expression = whileControl.getCondition();
            itemDefine = whileControl.getItemDefine();
            
            if (expression != null)
            {
                // Java条件式の値を取得
                setConditionExpressonTextValue(expression.getJavaExpression(), JAVAEE_TYPE);
                // スクリプト条件式の値を取得
                setConditionExpressonTextValue(expression.getScriptExpression(), SCRIPT_TYPE);
            }
            else
            {
                // With no stored condition the fields show three single-space parts; no Expression
                // is created by loading alone, because the loading flag blocks the listeners.
                setConditionExpressonTextValue(EXPRESSION_INIT, JAVAEE_TYPE);
                setConditionExpressonTextValue(EXPRESSION_INIT, SCRIPT_TYPE);
            }
            if (itemDefine != null){
			    // Setting this text fires handleItemExpression, which issues no command when the
			    // text matches the stored expression.
			    variableValueJavaText.setText(itemDefine.getExpression());
			    Interface inter = itemDefine.getInterface();
			    if (inter != null)
			    {
			    		itemTree.setInterface(inter);
			    		// A void output has no value to assign, so the "=" field and its Edit
			    		// button are disabled.
			    		if (inter.getType().equals(InterfaceType.TYPE_VOID))
			    		{
			    			variableValueJavaText.setEnabled(false);
			    			variableEditJavaButton.setEnabled(false);
			    		}
			    }
            } else {
            		// An empty text with no ItemDefine makes handleItemExpression return early, so
            		// loading creates none.
            		variableValueJavaText.setText("");
            }
        }
    }

    /**
     * 各種比較式の内容を更新
     */
    private void setConditionExpressonTextValue(String expressionValue, int handleType)
    {
        // The -1 limit keeps trailing empty parts, so "a;b;" splits into three parts, not two; a
        // value with fewer than three parts leaves the fields untouched, and parts after the third
        // are ignored.
        String[] param = expressionValue.split(";", -1);
        if (param.length >= 3)
        {
            // Raised around the setText calls so the fields' modify listeners skip writing back to
            // the model while values are loaded.
            loadingExpression = true;
            switch (handleType)
            {
                case JAVAEE_TYPE:
                    javaStartConditionText.setText(param[0]);
                    javaEndConditionText.setText(param[1]);
                    javaStepConditionText.setText(param[2]);
                    break;
                case SCRIPT_TYPE:
                    scriptStartConditionText.setText(param[0]);
                    scriptEndConditionText.setText(param[1]);
                    scriptStepConditionText.setText(param[2]);
                    break;
                default:
                    break;
            }
            loadingExpression = false;
        }
    }

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage)
    {
        // Builds a fixed 600 by 400 area holding the condition tabs above the output-variable
        // group, with 30 pixels of vertical spacing between them.
        super.createControls(parent, aTabbedPropertySheetPage);
        // メインのパネルのレイアウトを設定
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));
        parent.setLayout(new GridLayout());
        
        Composite composite = getWidgetFactory().createComposite(parent);
        composite.setLayoutData(new GridData(GridData.FILL_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL));
        composite.setLayout(new GridLayout());
        
        Label label = getWidgetFactory().createLabel(composite, Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_ExpressionLabel);
        label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        
        Composite group = getWidgetFactory().createComposite(composite);
        gridData = new GridData();
        gridData.heightHint = 400;
        gridData.widthHint  = 600;
        group.setLayoutData(gridData);
        GridLayout layout = new GridLayout();
        layout.verticalSpacing = 30;
        group.setLayout(layout);
        
        // 比較式入力領域を作成
        createExpressionComp(group);
        createItemDefineComp(group);
    }
    
    /**
     * 比較式入力領域を作成
     */
    private void createExpressionComp(Composite composite)
    {
        // タブ格納領域を作成
        CTabFolder tabFolder = getWidgetFactory().createTabFolder(composite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        // Two tabs, Java and script, each with its own start, end and step fields created by
        // createExpressionGroup and stored in the instance fields.
        tabFolder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        tabFolder.setLayout(new GridLayout());

        // Java条件式のタブを作成
        CTabItem javaTabItem = getWidgetFactory().createTabItem(tabFolder, SWT.BORDER);
        javaTabItem.setText(Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_JavaTabItem);
        javaTabItem.setControl(createExpressionGroup(tabFolder, JAVAEE_TYPE));

        // スクリプト条件式のタブを作成
        CTabItem scriptTabItem = getWidgetFactory().createTabItem(tabFolder, SWT.BORDER);
        scriptTabItem.setText(Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_ScriptTabItem);
        scriptTabItem.setControl(createExpressionGroup(tabFolder, SCRIPT_TYPE));
        
        // Opens on the Java tab, index 0, when no tab is selected yet.
        if (tabFolder.getSelection() == null)
        {
            tabFolder.setSelection(0);
        }
    }

    /**
     * 出力変数の入力領域を作成
     */
    private void createItemDefineComp(Composite composite){
        // Three-column group: the "Output variable" label and the tree span the full width, then
        // "=", the value field and its Edit button share one row.
        Group groupImport = getWidgetFactory().createGroup(composite, "");
        groupImport.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        groupImport.setText(Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_GroupForImport);
        groupImport.setLayout(new GridLayout(3, false));

        createImportTypeComp(groupImport);
        createVariableComp(groupImport);
    }

    /**
     * 出力の型及び出力変数名を入力する領域のウィジェットを作成
     *
     * @param groupImport 出力の型及び出力変数名を入力する領域のウィジェット
     */
    private void createImportTypeComp(Group groupImport){
        Label typeLabel = getWidgetFactory().createLabel(groupImport, "Output variable :", 1);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        typeLabel.setLayoutData(gridData);

        // Tree changes go to handleEditOutputVariable, which records the chosen interface on the
        // ItemDefine.
        itemTree = new SingleInterfaceComposite(groupImport, true, true);
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 3;
        itemTree.setLayoutData(gridData);
        itemTree.addListener(new InterfaceChangeListener(){
			public void changedInterface() {
					handleEditOutputVariable();
			}
		});
            
        
    }


    /**
     * @param groupImport 比較式入力領域
     */
    private void createVariableComp(Group groupImport){
        getWidgetFactory().createLabel(groupImport, "=", 1);
        // Each change to this field calls handleItemExpression, which stores the text as the
        // ItemDefine's expression.
        variableValueJavaText = new Text(groupImport, SWT.BORDER);
        variableValueJavaText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        variableValueJavaText.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                handleItemExpression();
            }
        });
        variableEditJavaButton = new Button(groupImport, SWT.PUSH);
        variableEditJavaButton.setText("Edit");
        variableEditJavaButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        // 編集ボタンを選択時の動作設定
        variableEditJavaButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
                {
                    // EL比較式編集ダイアログを生成して実行
                    ExpressionEditDialog dialog =
                        new ExpressionEditDialog(variableValueJavaText.getShell(), 
                                variableValueJavaText.getText(), whileControl);
                    // Only an OK result copies the dialog's text into the field, which fires the
                    // modify listener and so the model update; cancel leaves both unchanged.
                    if(dialog.open() == Dialog.OK){
                    	// EL比較式を反映
                        variableValueJavaText.setText(dialog.getExpression());
                    }
                }
            
        });

    }
    
    /**
     * EL比較式を作成し変数へ代入されるのでコマンドによるモデル更新を行う
     * 
     */
    protected void handleItemExpression(){
        // An empty field with no ItemDefine creates nothing; any other text first creates and
        // attaches an ItemDefine, so the comparison below has an object to use.
        if (itemDefine == null && variableValueJavaText.getText().equals(""))
        {
            return;
        }

        if (itemDefine == null)
        {
            createItemDefine();
        }

        // Equal text is skipped so no command lands on the undo stack, for example when
        // initlization loads the stored value into the field.
        if (!itemDefine.getExpression().equals(variableValueJavaText.getText()) )
        {
            // EL比較式が既存値と異なる場合に、EMFコマンドによりモデルを更新
            editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
                protected void doExecute(){
                    itemDefine.setExpression(variableValueJavaText.getText());
                }
            });
        }
    }
    
    /**
     * 出力変数を変更したのでコマンドによるモデル更新を行う
     * 
     */
    protected void handleEditOutputVariable(){
        // An ItemDefine is created on the first output selection, so the interface can be recorded
        // before any expression is typed.
        if (itemDefine == null){
            createItemDefine();
        }

        editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
            protected void doExecute()
            {
                // アイテム定義にツリーで選択された内容を設定
                itemDefine.setInterface(itemTree.getInterface());
                // Choosing a void interface clears the value field and disables it and its Edit
                // button; any other type re-enables them.
                if (itemTree.getInterface().getType().equals(InterfaceType.TYPE_VOID))
	    			{
            				variableValueJavaText.setText("");
                			variableValueJavaText.setEnabled(false); 
                			variableEditJavaButton.setEnabled(false);
	    			}
                else{
                		variableValueJavaText.setEnabled(true); 
                		variableEditJavaButton.setEnabled(true);
                }
            }
        });

        
    }

    /**
     * 各種比較式入力ウィジェットを作成
     */
    private Composite createExpressionGroup(CTabFolder tabFolder, final int expressionType)
    {
        // Each call builds one tab's contents; expressionType picks which three instance fields
        // receive the new Text widgets, so one call for JAVAEE_TYPE and one for SCRIPT_TYPE fill
        // all six.
        Composite comp = getWidgetFactory().createComposite(tabFolder);
        comp.setLayoutData(new GridData(GridData.FILL_BOTH));

        GridLayout itemGridLayout = new GridLayout();
        itemGridLayout.marginWidth = 15;
        itemGridLayout.marginHeight = 20;
        comp.setLayout(itemGridLayout);

        Group groupFor = getWidgetFactory().createGroup(comp, "");
        groupFor.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Two columns: each label spans both, then a text field and its Edit button share a row,
        // as laid out by createExpressionText and createExpressionButton.
        groupFor.setLayout(new GridLayout(2, false));
        groupFor.setText(Messages.App_producer_ctrPropertySection_WhileConditionsPropertySection_GroupFor);

        switch (expressionType)
        {
            case JAVAEE_TYPE:
                javaStartConditionText = createExpressionText(groupFor, 
                        Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_StartConditon,
                        JAVAEE_TYPE);
                javaEndConditionText = createExpressionText(groupFor,
                        Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_EndConditon,
                        JAVAEE_TYPE);
                javaStepConditionText = createExpressionText(groupFor,
                        Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_StepConditon,
                        JAVAEE_TYPE);
                break;
            case SCRIPT_TYPE:
                scriptStartConditionText = createExpressionText(groupFor,
                        Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_StartConditon,
                        SCRIPT_TYPE);
                scriptEndConditionText = createExpressionText(groupFor,
                        Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_EndConditon,
                        SCRIPT_TYPE);
                scriptStepConditionText = createExpressionText(groupFor,
                        Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_StepConditon,
                        SCRIPT_TYPE);
                break;
            default:
                break;
        }

        return comp;
    }
    
    private Text createExpressionText(final Group group, String name, final int expressionType)
    {
        // A full-width label comes first, then the text field in the first column; the Edit button
        // created at the end fills the second column.
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        getWidgetFactory().createCLabel(group, name).setLayoutData(gridData);
        final Text expressionText = getWidgetFactory().createText(group, "",
                SWT.BORDER);
        expressionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        expressionText.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                // Writes made while initlization loads model values are skipped.
                if (loadingExpression)
                {
                    return;
                }
                if (expression == null && ((Text) e.getSource()).getText().equals(SpaceString))
                {
                    return;
                }
                if (expression == null)
                {
                    // Creating the Expression seeds both strings with EXPRESSION_INIT, so editing
                    // a Java field leaves the script string at its default.
                    createExpression();
                }
                // The whole triple is rebuilt from the tab's three fields: start "i=0", end "i<5"
                // and step "i++" become "i=0;i<5;i++", which setConditionExpressonTextValue later
                // splits back into the same fields as long as no part contains a semicolon.
                editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
                    protected void doExecute()
                    {
                        switch (expressionType)
                        {
                            case JAVAEE_TYPE:
                                expression.setJavaExpression(
                                        javaStartConditionText.getText() + ";" + javaEndConditionText.getText() + ";" + javaStepConditionText.getText());
                                break;
                            case SCRIPT_TYPE:
                                expression.setScriptExpression(
                                        scriptStartConditionText.getText() + ";" + scriptEndConditionText.getText() + ";" + scriptStepConditionText.getText());
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
        createExpressionButton(group, expressionText);

        return expressionText;
    }
    
    private void createExpressionButton(final Group groupFor, final Text text)
    {
        // Edits the given field through ExpressionEditDialog; an OK result replaces the field's
        // text, whose modify listener then writes the new triple to the model.
        Button button = new Button(groupFor, SWT.PUSH);
        button.setText(Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_EditButton);
        button.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        button.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
                {
                    ExpressionEditDialog dialog = new ExpressionEditDialog(groupFor.getShell(), text.getText(), whileControl);
                    if (dialog.open() == Dialog.OK)
                    {
                        text.setText(dialog.getExpression());
                    }
                }
            });
    }
    
    private void createExpression()
    {
        // The new Expression is filled in before the command runs, so the recorded command only
        // attaches it to the While.
        expression = CtrFactory.eINSTANCE.createExpression();
        expression.setJavaExpression(EXPRESSION_INIT);
        expression.setScriptExpression(EXPRESSION_INIT);

        editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
            protected void doExecute()
            {
                whileControl.setCondition(expression);
            }
        });
    }
	
	/**
	 * 変数定義モデルを新規生成するメソッド。
	 * While制御構造へ生成したモデルを格納する。
	 */
	private void createItemDefine() {
		// The expression starts as an empty string, so handleItemExpression's equals check on it
		// has a value to compare.
		itemDefine = CtrFactory.eINSTANCE.createItemDefine();
		itemDefine.setExpression("");

		editingDomain.getCommandStack().execute(
				new RecordingCommand(editingDomain) {
					protected void doExecute() {
						whileControl.setItemDefine(itemDefine);
					}
				});
	}
}
