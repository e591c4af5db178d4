/*
 * Property-sheet section that edits the loop settings of a selected For or While control: start
 * variable and initial value, the collection being iterated, the end condition, the step and the
 * per-element item variable. setInput resolves the selection to a Control and its editing domain,
 * and initlization copies the Java structure into the widgets while the initializing flag keeps
 * listeners from writing back. createControls builds both widget sets, but only the Java set goes
 * into a tab and gets listeners. The widget fields must exist before setInput loads values into
 * them. Each listener checks its input, refreshes dependent widgets and writes the model through a
 * RecordingCommand on the domain's command stack.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.Continue;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.Structure;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRControlEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.sheet.dialog.SelectRepeatElementDialog;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRContorUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseElseCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseElseCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.For2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.While2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileWhileCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileWhileCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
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
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * <p>繰り返し要素：フォームクラスです</p>
 */
public class ConditionsForForPropertySection extends AbstractPropertySection {
	/**
	 * コントロールモデル
	 */
	private Control control = null;

	/**
	 *  編集ドメイン
	 */
	private TransactionalEditingDomain editingDomain = null;
	
	/**
	 *　<p>カレントEditPart</p>
	 */
	private ShapeNodeEditPart currentEditPart;
	
	/**
	 * Continueオブジェクト
	 */
	private Continue _continue;
	
	/**
	 * javaStructure
	 */
	private Structure javaStructure;

	/**
	 * scriptStructure
	 */
	private Structure scriptStructure;
	
	/**
	 * javaItem
	 */
	private Interface javaItemInterface;
	
	/**
	 * scriptItem
	 */
	private Interface scriptItemInterface;
	
	/**
	 * GridData
	 */
	private GridData gridData;

	/**
	 * red
	 */
	private Color red;

	/**
	 * message
	 */
	private Label message;

	/**
	 * モデルから画面へ値を読み込み中かどうか
	 */
	private boolean initializing = false;
	
	// Java
	/**
	 * javaStartVariableText
	 */
	private Text javaStartVariableText;
	
	/**
	 * javaStartVariableType
	 */
	private Text javaStartVariableType;
	
	/**
	 * javaStartVariableValueText
	 */
	private Text javaStartVariableValueText;
	
	/**
	 * javaRepeatElementText
	 */
	private Text javaRepeatElementText;
	
	/**
	 * javaAvailableButton
	 */
	private Button javaAvailableButton;
	
	/**
	 * javaEndVariableText
	 */
	private Text javaEndVariableText;
	
	/**
	 * javaEndVariableSymbolCombo
	 */
	private Combo javaEndVariableSymbolCombo;
	
	/**
	 * javaEndVariableExpressionText
	 */
	private Text javaEndVariableExpressionText;
	
	/**
	 * javaStepComboText
	 */
	private Combo javaStepText;
	
	/**
	 * javaStepExpressText
	 */
	private Text javaStepExpressText;
	
	/**
	 * javaItemTypeText
	 */
	private Text javaItemTypeText;
	
	/**
	 * javaItemVariableText
	 */
	private Text javaItemVariableText;
	/**
	 * javaItemExpressionText
	 */
	private Text javaItemExpressionText;
	
	// script
	/**
	 * scriptStartVariableText
	 */
	private Text scriptStartVariableText;
	
	/**
	 * scriptStartVariableType
	 */
	private Text scriptStartVariableType;
	
	/**
	 * scriptStartVariableValueText
	 */
	private Text scriptStartVariableValueText;
	
	/**
	 * scriptRepeatElementText
	 */
	private Text scriptRepeatElementText;
	
	/**
	 * scriptAvailableButton
	 */
	private Button scriptAvailableButton;

	/**
	 * scriptEndVariableText
	 */
	private Text scriptEndVariableText;
	
	/**
	 * scriptEndVariableSymbolCombo
	 */
	private Combo scriptEndVariableSymbolCombo;
	
	/**
	 * scriptEndVariableExpressionText
	 */
	private Text scriptEndVariableExpressionText;
	
	/**
	 * scriptStepText
	 */
	private Combo scriptStepText;
	
	/**
	 * scriptStepExpressText
	 */
	private Text scriptStepExpressText;

	/**
	 * scriptItemTypeText
	 */
	private Text scriptItemTypeText;
	
	/**
	 * scriptItemVariableText
	 */
	private Text scriptItemVariableText;
	/**
	 * scriptItemExpressionText
	 */
	private Text scriptItemExpressionText;
	
	/**
	 * Selector passed to the create methods to choose which widget fields get the new controls. It
	 * also serves as the tab index in setSelection, because the Java tab is the first and only tab
	 * item.
	 */
	private static final int JAVAEE_TYPE = 0;
	/**
	 * Selector for the script widget set, which is built in the tab folder but never given a tab
	 * item.
	 */
	private static final int SCRIPT_TYPE = 1;
	
	/**
	 * Blank header text above the "=" column in the four-column item group, so the header row
	 * lines up with the input row.
	 */
	private static final String SpaceString = " "; //$NON-NLS-1$
	
	/**
	 * tabFolder
	 */
	private CTabFolder tabFolder;
	
	/**
	 * Default shown in the read-only type field for the Java start variable when the model's start
	 * type is empty.
	 */
	private static final String RepeatJavaVaribleType = "int"; 		//$NON-NLS-1$
	/**
	 * Default shown in the script type field when the model's start type is empty;
	 * initScriptStructure also forces the initial value to "0" in that case.
	 */
	private static final String RepeatScriptVaribleType = "var"; 	//$NON-NLS-1$
	/**
	 * Preset step choices for the step combo; getStepExpress turns them into update expressions,
	 * e.g. with variable "i", "2" becomes "i+=2" and "-3" becomes "i-=3". The combo stays
	 * editable, so other text can be typed.
	 */
	private static final String[] RepeatStepCondition = {"1",		 //$NON-NLS-1$
														 "2",	//$NON-NLS-1$
														 "3",	//$NON-NLS-1$
														 "-1",	//$NON-NLS-1$
														 "-2",	//$NON-NLS-1$
														 "-3"	//$NON-NLS-1$
														};
	
	/**
	 * Comparison operators offered in the end-condition combo; the combo's selection listener
	 * stores the chosen text as the end logic.
	 */
	private static final String[] RepeatENDCondition = {"<",	//$NON-NLS-1$
														">",	//$NON-NLS-1$
														"=",	//$NON-NLS-1$
														"<=",	//$NON-NLS-1$
														">="	//$NON-NLS-1$
														};	
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		// Only a non-empty structured selection is handled here; any other selection goes to the
		// superclass.
		if (selection.isEmpty() == false && selection instanceof StructuredSelection) {
			StructuredSelection structuredSelection = (StructuredSelection) selection;
			Object obj = structuredSelection.getFirstElement();

			// Selecting a compartment inside a shape is treated as selecting the shape that owns
			// it.
			if (obj instanceof CompartmentEditPart) {
				obj = ((CompartmentEditPart) obj).getParent();
			}

			if (obj instanceof ShapeNodeEditPart) {
				// Kept even when the model turns out not to be a Control; the script step listener
				// later uses it to find While compartments.
				currentEditPart = (ShapeNodeEditPart) obj;
				
				obj = currentEditPart.getModel();

				if (obj instanceof Node) {
					Node node = (Node) obj;
					EObject eObject = node.getElement();

					if (eObject instanceof Control) {
						Control control = (Control) eObject;

						// Reselecting the same control returns before reloading, so text being
						// edited in the widgets is not overwritten by model values.
						if (control == this.control) {
							return;
						}

						this.control = control;

						// Every RecordingCommand in the listeners runs on this domain's command
						// stack, so all edits made through this section can be undone.
						editingDomain = TransactionUtil.getEditingDomain(this.control);

						initlization();
					} 
				}
			}

			// A handled structured selection returns without calling super.setInput, even if no
			// Control was found.
			return;
		}
		
		super.setInput(part, selection);
	}

	/**
	 * 初期化します
	 *
	 */
	private void initlization() {

		// For and While both carry a Java and a script structure. Any other control type returns
		// here and leaves the previously loaded structures and widget text in place.
		if(control instanceof For) {
			For _for = (For)control;
			this.javaStructure = _for.getJava();
			this.scriptStructure = _for.getScript();
		} else if(control instanceof While) {
			While _while = (While)control;
			this.javaStructure = _while.getJava();
			this.scriptStructure = _while.getScript();
		} else {
			return;
		}
		
		// Loading sets widget text, which fires the modify listeners; the flag makes them return
		// early so loading writes nothing back to the model.
		if(javaStructure != null) {
			initializing = true;
			// The finally block resets the flag even if loading throws, so later edits by the user
			// still reach the model.
			try {
				initJavaStructure(javaStructure);
			} finally {
				initializing = false;
			}
		}
	}

	/**
	 * for文を初期化します<br>
	 * <b>Java</b>
	 * @param aStructure Structure オブジェクト
	 */
	private void initJavaStructure(Structure aStructure) {
		// The step is copied only when present. With an empty step value, the combo and its
		// expression field keep whatever they showed before.
		if(aStructure.getStep().getValue().length() > 0) {
			this.javaStepText.setText(aStructure.getStep().getValue());
			this.javaStepExpressText.setText(aStructure.getStep().getVirtual());
		}
		
		// Empty model values clear the field, so text from a previously selected control does not
		// remain.
		if(aStructure.getStart().getVariable().length() > 0) {
			this.javaStartVariableText.setText(aStructure.getStart().getVariable());	
		} else {
			this.javaStartVariableText.setText(""); 	//$NON-NLS-1$
		}
		
		// An empty type shows the "int" default instead of a blank field.
		if(!aStructure.getStart().getType().equals("")) { //$NON-NLS-1$
			this.javaStartVariableType.setText(aStructure.getStart().getType());
		} else {
			this.javaStartVariableType.setText(RepeatJavaVaribleType);
		}
		// An empty initial value is displayed as "0"; the model is not changed because listeners
		// are muted during loading.
		if(aStructure.getStart().getValue().length() > 0) {
			this.javaStartVariableValueText.setText(aStructure.getStart().getValue());
		} else {
			this.javaStartVariableValueText.setText("0");	 	//$NON-NLS-1$
		}

		// The repeat element, end variable, end expression and operator fields are each cleared
		// when the model value is empty, for the same reason as the start variable.
		if(aStructure.getEnd().getRepeat().length() > 0) {
			this.javaRepeatElementText.setText(aStructure.getEnd().getRepeat());
		} else {
			this.javaRepeatElementText.setText("");			 	//$NON-NLS-1$
		}
		
		if(aStructure.getEnd().getVariable().length() > 0) {
			javaEndVariableText.setText(aStructure.getEnd().getVariable());
		} else {
			javaEndVariableText.setText("");					//$NON-NLS-1$
		}

		if(aStructure.getEnd().getValue().length() > 0) {
			javaEndVariableExpressionText.setText(aStructure.getEnd().getValue());
		} else {
			javaEndVariableExpressionText.setText("");		 	//$NON-NLS-1$
		}
		
		if(aStructure.getEnd().getLogic().length() > 0) {
			javaEndVariableSymbolCombo.setText(aStructure.getEnd().getLogic());
		} else {
			javaEndVariableSymbolCombo.setText("");			 	//$NON-NLS-1$
		}
		
		// Item type, variable and expression follow the same copy-or-clear rule; these values
		// normally come from the repeat-element dialog.
		if(aStructure.getItem().getType().length() > 0) {
			javaItemTypeText.setText(aStructure.getItem().getType());
		} else {
			javaItemTypeText.setText("");					 	//$NON-NLS-1$
		}
		
		if(aStructure.getItem().getVariable().length() > 0) {
			javaItemVariableText.setText(aStructure.getItem().getVariable());
		} else {
			javaItemVariableText.setText("");				 	//$NON-NLS-1$
		}

		if(aStructure.getItem().getValue().length() > 0) {
			javaItemExpressionText.setText(aStructure.getItem().getValue());
		} else {
			javaItemExpressionText.setText("");				 	//$NON-NLS-1$
		}
	}
	
	/**
	 * for文を初期化します<br>
	 * <b>スクリプト</b>
	 * @param aStructure Structure オブジェクト
	 */
	private void initScriptStructure(Structure aStructure) {
		// Values are copied without emptiness checks. When the type is empty, "var" is shown and
		// the initial value copied on the previous line is replaced with "0".
		this.scriptStartVariableText.setText(aStructure.getStart().getVariable());
		this.scriptStartVariableValueText.setText(aStructure.getStart().getValue());
		if(!aStructure.getStart().getType().equals("")) { //$NON-NLS-1$
			this.scriptStartVariableType.setText(aStructure.getStart().getType());
		} else {
			this.scriptStartVariableType.setText(RepeatScriptVaribleType);
			this.scriptStartVariableValueText.setText("0"); //$NON-NLS-1$
		}
			
		this.scriptRepeatElementText.setText(aStructure.getEnd().getRepeat());
		this.scriptEndVariableText.setText(aStructure.getEnd().getVariable());
		this.scriptEndVariableExpressionText.setText(aStructure.getEnd().getValue());
		this.scriptEndVariableSymbolCombo.setText(aStructure.getEnd().getLogic());
		
		// The branch depends on the combo's current text, not the model. An empty combo gets "1";
		// otherwise the model's step value is copied in.
		if(!this.scriptStepText.getText().equals("")) { //$NON-NLS-1$
			this.scriptStepText.setText(aStructure.getStep().getValue());
		} else {
			this.scriptStepText.setText("1"); //$NON-NLS-1$
		}
		this.scriptItemTypeText.setText(aStructure.getItem().getType());
		this.scriptItemVariableText.setText(aStructure.getItem().getVariable());
		this.scriptItemExpressionText.setText(aStructure.getItem().getValue());
	}
	
	
	/**
	 * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		// The superclass call comes first so the widget factory from the property sheet page is
		// ready for the calls below.
		super.createControls(parent, tabbedPropertySheetPage);

		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		parent.setLayout(new GridLayout());
		
		Composite comp = getWidgetFactory().createComposite(parent);
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));
		comp.setLayout(new GridLayout());
		// Empty validation label at the top of the section; setMessage and initialMessage change
		// its text and color. The red color is created once here for error text.
		message = getWidgetFactory().createLabel(comp, ""); //$NON-NLS-1$
		red = new Color(comp.getDisplay(), 255, 0, 0);
		message.setLayoutData(new GridData(2));
		getWidgetFactory().createLabel(comp, Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_ExpressionLabel).setLayoutData(new GridData(2));

		// Inner composite that holds the tab folder below the heading label.
		Composite comp2 = getWidgetFactory().createComposite(comp);
		comp2.setLayoutData(new GridData(GridData.FILL_BOTH));
		comp2.setLayout(new GridLayout());
		
		createExpressionComp(comp2);
		
	}
	
	/**
	 * 組み立て部品を生成します
	 * @param parent 親のコンポジット
	 */
	private void createExpressionComp(Composite parent) {
		// Scroll bars let the two groups stay reachable when the property view is small.
		tabFolder = getWidgetFactory().createTabFolder(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		tabFolder.setLayout(new GridLayout());
		
		// Only the Java group is attached to a tab item. addJavaEEListener must run after
		// createExpressionGroup, because it dereferences the Java widget fields assigned there.
		CTabItem item = getWidgetFactory().createTabItem(tabFolder, SWT.BORDER);
		item.setText(Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_JavaTabItem);
		item.setControl(createExpressionGroup(tabFolder, JAVAEE_TYPE));
		addJavaEEListener();
		 
		// スクリプト用の部品はタブに登録しない
		createExpressionGroup(tabFolder, SCRIPT_TYPE);
		// If no tab was selected, the first tab (index 0, the Java tab) is selected so its content
		// is shown.
		if(tabFolder.getSelection() == null) {
			tabFolder.setSelection(JAVAEE_TYPE);
		}
	}
	
	/**
	 * 組み立て部品を生成します
	 * @param folder タブフォルダ
	 * @param handleType タイプ番号
	 * @return コンポジット
	 */
	private Composite createExpressionGroup(CTabFolder folder, int handleType) {
		// Builds one widget set: a loop-condition group with 3 columns and an item group with 4
		// columns. GridLayout fills cells in creation order, so the order of the create calls
		// fixes the layout.
		Composite comp = getWidgetFactory().createComposite(folder);
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout itemGridLayout = new GridLayout();
		comp.setLayout(itemGridLayout);

		Group groupCondition = getWidgetFactory().createGroup(comp, Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_GroupFor);
		groupCondition.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Three columns match the rows built below: start labels and fields, a two-cell repeat
		// text plus its button, the end variable/operator/expression row, and the step combo with
		// its expression.
		groupCondition.setLayout(new GridLayout(3, false));

		switch (handleType) {
		case JAVAEE_TYPE:
			createStartExpression(groupCondition, JAVAEE_TYPE);
			createRepeatElement(groupCondition, JAVAEE_TYPE);
			createEndExpression(groupCondition, JAVAEE_TYPE);
			createStepExpression(groupCondition, JAVAEE_TYPE);
			break;
		case SCRIPT_TYPE:
			createStartExpression(groupCondition, SCRIPT_TYPE);
			createRepeatElement(groupCondition, SCRIPT_TYPE);
			createEndExpression(groupCondition, SCRIPT_TYPE);
			createStepExpression(groupCondition, SCRIPT_TYPE);
			break;
		default:
			break;
		}

		// Empty label used as a spacer between the condition group and the item group.
		getWidgetFactory().createCLabel(comp, "");
		Group groupItem = getWidgetFactory().createGroup(comp, Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_GroupForImport);
		groupItem.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Four columns: item type, item variable, the "=" label and the item expression.
		groupItem.setLayout(new GridLayout(4, false));
		switch (handleType) {
		case JAVAEE_TYPE:
			createItemSettingComp(groupItem, JAVAEE_TYPE);
			break;
		case SCRIPT_TYPE:
			createItemSettingComp(groupItem, SCRIPT_TYPE);
			break;
		default:
			break;
		}

		return comp;
	}
	
	/**
	 * 開始式を設定します
	 * @param group グループ・オブジェクト
	 * @param handleType タイプ番号
	 */
	private void createStartExpression(Group group, int handleType) {
		// gridData is a shared scratch field; each create method assigns a new instance before
		// using it. The header label spans all three columns so the fields start on a new row.
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		getWidgetFactory().createCLabel(group, Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_StartConditon).setLayoutData(gridData);

		getWidgetFactory().createCLabel(group, Messages.ConditionsForForPropertySection_VaribleName);
		getWidgetFactory().createCLabel(group, Messages.ConditionsForForPropertySection_type);
		getWidgetFactory().createCLabel(group, Messages.ConditionsForForPropertySection_InitialValue);

		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.widthHint = 30;
		Text variableText = new Text(group, SWT.BORDER);
		variableText.setLayoutData(gridData);
		
		// Read-only and disabled: the type is never typed by the user, only shown as the model
		// type or the default.
		Text variableType = new Text(group, SWT.BORDER | SWT.READ_ONLY);
		variableType.setLayoutData(gridData);
		variableType.setEnabled(false);
		
		Text variableValueText = new Text(group, SWT.BORDER);
		// The initial-value field takes the remaining width of the row.
		variableValueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		switch (handleType) {
		case JAVAEE_TYPE:
			javaStartVariableText = variableText;
			javaStartVariableType = variableType;
			// The default type is set at creation, so the field is not blank before any control is
			// loaded.
			javaStartVariableType.setText(RepeatJavaVaribleType);
			javaStartVariableValueText = variableValueText;
			break;
		case SCRIPT_TYPE:
			scriptStartVariableText = variableText;
			scriptStartVariableType = variableType;
			scriptStartVariableType.setText(RepeatScriptVaribleType);
			scriptStartVariableValueText = variableValueText;
			break;
		default:
			break;
		}
	}
	
	/**
	 * 繰り返し要素を設定します
	 * @param group グループ・オブジェクト
	 * @param handleType タイプ番号
	 */
	private void createRepeatElement(Group group, int handleType) {
		// Header label spanning the row, then the repeat-element text spanning two cells, leaving
		// the third cell for the select button.
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		getWidgetFactory().createCLabel(group, Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_RepeatElement).setLayoutData(gridData);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Text repeatElement = new Text(group, SWT.BORDER);
		// Not editable: the repeat element can only be set by the selection dialog. The white
		// background keeps it from looking disabled.
		repeatElement.setEditable(false);
		repeatElement.setBackground(group.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		repeatElement.setLayoutData(gridData);
		
		Button avaButton = new Button(group, SWT.PUSH);
		avaButton.setText(Messages.ConditionsForForPropertySection_SELECT);
		
		switch (handleType) {
		case JAVAEE_TYPE:
			javaRepeatElementText = repeatElement;
			javaAvailableButton = avaButton;
			break;
		case SCRIPT_TYPE:
			scriptRepeatElementText = repeatElement;
			scriptAvailableButton = avaButton;
			break;
		default:
			break;
		}
	}
	
	/**
	 * 終わり式を設定します
	 * @param group グループ・オブジェクト
	 * @param handleType タイプ番号
	 */
	private void createEndExpression(Group group, int handleType) {
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		getWidgetFactory().createCLabel(group, Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_EndConditon).setLayoutData(gridData);
		
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// End variable is read-only because the start variable listener copies the start variable
		// into it.
		Text variableText = new Text(group, SWT.BORDER | SWT.READ_ONLY);
		variableText.setLayoutData(gridData);
		
		// Editable combo with the operator presets; only a list selection reaches the model
		// through its selection listener.
		Combo variableSymbolCombo = new Combo(group, SWT.BORDER);
		variableSymbolCombo.setLayoutData(gridData);
		variableSymbolCombo.setItems(RepeatENDCondition);
		
		// Read-only; the repeat-element dialog fills it as "<element>.size()".
		Text variableExpressionText = new Text(group, SWT.BORDER | SWT.READ_ONLY);
		variableExpressionText.setLayoutData(gridData);
		
		switch (handleType) {
		case JAVAEE_TYPE:
			javaEndVariableText = variableText;
			javaEndVariableSymbolCombo = variableSymbolCombo;
			javaEndVariableExpressionText = variableExpressionText;
			
			break;
		case SCRIPT_TYPE:
			scriptEndVariableText = variableText;
			scriptEndVariableSymbolCombo = variableSymbolCombo;
			scriptEndVariableExpressionText = variableExpressionText;
			break;
		default:
			break;
		}
	}
	
	/**
	 * 更新条件を設定します
	 * @param group グループ・オブジェクト
	 * @param handleType タイプ番号
	 */
	private void createStepExpression(Group group, int handleType) {
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		getWidgetFactory().createCLabel(group, Messages.App_producer_ctrPropertySection_ForConditionsPropertySection_StepConditon).setLayoutData(gridData);

		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.heightHint = 5;
		gridData.widthHint = 30;
		// Editable combo preset with RepeatStepCondition; any typed text goes through
		// getStepExpress, which ignores non-numeric input.
		Combo stepText = new Combo(group, SWT.BORDER);
		stepText.setLayoutData(gridData);
		stepText.setItems(RepeatStepCondition);
		
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// Shows the derived update expression, e.g. "i++". It is only written by the listeners.
		Text stepExpressText = new Text(group, SWT.READ_ONLY);
		stepExpressText.setEditable(false);
		stepExpressText.setLayoutData(gridData);
		
		switch (handleType) {
		case JAVAEE_TYPE:
			javaStepText = stepText;
			javaStepExpressText = stepExpressText;
			break;
		case SCRIPT_TYPE:
			scriptStepText = stepText;
			scriptStepExpressText = stepExpressText;
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 繰り返し要素のアイテムを設定します
	 * @param group グループ・オブジェクト
	 * @param handleType タイプ番号
	 */
	private void createItemSettingComp(Group group, int handleType) {
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		
		// Header row; SpaceString fills the cell above the "=" label.
		getWidgetFactory().createCLabel(group, Messages.ConditionsForForPropertySection_itemType);
		getWidgetFactory().createCLabel(group, Messages.ConditionsForForPropertySection_itemVarible);
		getWidgetFactory().createCLabel(group, SpaceString);
		getWidgetFactory().createCLabel(group, Messages.ConditionsForForPropertySection_express);
		
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.widthHint = 150;
		// Item type is read-only and comes from the dialog. The item variable is editable. The
		// item expression is read-only and rebuilt from the repeat element and start variable.
		Text itemType = new Text(group, SWT.BORDER | SWT.READ_ONLY);
		itemType.setLayoutData(gridData);
		
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.widthHint = 100;
		Text itemVariable = new Text(group, SWT.BORDER);
		itemVariable.setLayoutData(gridData);
		
		// Literal "=" between the item variable and its expression, showing the assignment done
		// for each element.
		getWidgetFactory().createCLabel(group, "="); //$NON-NLS-1$
		
		Text itemExpression = new Text(group, SWT.BORDER | SWT.READ_ONLY);
		itemExpression.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		switch (handleType) {
		case JAVAEE_TYPE:
			javaItemTypeText = itemType;
			javaItemVariableText = itemVariable;
			javaItemExpressionText = itemExpression;
			break;
		case SCRIPT_TYPE:
			scriptItemTypeText = itemType;
			scriptItemVariableText = itemVariable;
			scriptItemExpressionText = itemExpression;
			break;
		default:
			break;
		}
	}

	/**
	 * 「JavaEE」に変数に対するリスナーを追加します<br>
	 * <p>
	 * 	<ul>
	 * 		<li>開始変数</li>
	 * 		<li>初期値</li>
	 * 		<li>繰り返し要素</li>
	 * 	</ul>
	 * </p>
	 */
	private void addJavaEEListener() {
		
		// The message is cleared before the initializing check, so loading a control also clears
		// any earlier validation text.
		javaStartVariableText.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent e) {
				initialMessage();
				if(initializing) {
					return;
				}
				
				// An invalid non-empty variable name shows a message and returns before anything
				// is written. An invalid initial value only shows a message; processing continues
				// and the model is still updated.
				if(javaStartVariableText.getText() != null && !javaStartVariableText.getText().equals("") && !CTRContorUtil.checkVariableName(javaStartVariableText.getText())) {   //$NON-NLS-1$
					setMessage(Messages.ConditionsForForPropertySection_VaribleName_NOT_GOOD);
					return;
				} else if(javaStartVariableValueText.getText() != null && !javaStartVariableValueText.getText().equals("") && !CTRContorUtil.checkInitialValue(javaStartVariableValueText.getText())) {   //$NON-NLS-1$
					setMessage(Messages.ConditionsForForPropertySection_initialValue_NOT_GOOD);
				}
				
				// The end condition tests the same variable, so the end field mirrors the start
				// variable.
				javaEndVariableText.setText(javaStartVariableText.getText());
				
				final String var = javaStartVariableText.getText();
				// The step comes from the model, not the combo. E.g. variable "i" with stored step
				// "2" gives "i+=2".
				final String step = javaStructure.getStep().getValue();
				String stepExpress =  getStepExpress(var, step);
				// The expression is blanked when the combo is empty, the variable is empty, or the
				// stored step is not numeric (getStepExpress then returns "").
				if(javaStepText.getText().equals("") || javaStartVariableText.getText().equals("") || stepExpress.equals("")) {  //$NON-NLS-1$ //$NON-NLS-2$
					javaStepExpressText.setText(""); //$NON-NLS-1$
				} else {
					javaStepExpressText.setText(stepExpress);
				}

				// When a repeat element is set, the item expression is rebuilt with the new index
				// variable, e.g. "orders" and "i" give "orders.get(i)".
				String javaRepeatElement = javaStructure.getEnd().getRepeat();
				if(!javaRepeatElement.equals("")) { //$NON-NLS-1$
					javaItemExpressionText.setText(javaRepeatElement + ".get(" + javaStartVariableText.getText() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				
				// One command writes start, step and end variable names and their interface
				// variable names together, so a single undo reverts the whole rename.
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						javaStructure.getStart().setVariable(javaStartVariableText.getText());
						javaStructure.getStart().getInterface().setVariableName(javaStartVariableText.getText());
						
						javaStructure.getStep().setVariable(javaStartVariableText.getText());
						javaStructure.getStep().getInterface().setVariableName(javaStartVariableText.getText());
						
						String var = javaStartVariableText.getText();
						String step = javaStructure.getStep().getValue();
						// The virtual step is replaced only when a non-empty expression can be
						// derived; otherwise the stored one is kept.
						if(!javaStepText.getText().equals("") && !javaStartVariableText.getText().equals("") && !getStepExpress(var, step).equals("")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							javaStructure.getStep().setVirtual(getStepExpress(var, step));
						}
						
						javaStructure.getEnd().setVariable(javaEndVariableText.getText());
						javaStructure.getEnd().getInterface().setVariableName(javaEndVariableText.getText());
						
						String javaRepeatElement = javaStructure.getEnd().getRepeat();
						// The item value is written only when a repeat element exists, matching
						// the display update above.
						if(!javaRepeatElement.equals("")) { //$NON-NLS-1$
							javaStructure.getItem().setValue(javaItemExpressionText.getText());
						}
					}
				});
			}
		});
		
		// Unlike the start variable listener, empty text is also passed to checkInitialValue, so
		// whether a cleared field is accepted depends on that check.
		javaStartVariableValueText.addModifyListener(new ModifyListener() {
			
			/*
			 * (non-Javadoc)
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				initialMessage();
				
				if(initializing) {
					return;
				}
				// An invalid value shows a message and leaves the model's start value unchanged.
				if(!CTRContorUtil.checkInitialValue(javaStartVariableValueText.getText())) {
					setMessage(Messages.ConditionsForForPropertySection_initialValue_NOT_GOOD3);
					return;
				}

				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						javaStructure.getStart().setValue(javaStartVariableValueText.getText());
					}
				});
				
			}
		});
		
		javaAvailableButton.addSelectionListener(new SelectionAdapter() {
			
			/*
			 * (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				// The dialog receives the current control as its context for listing candidate
				// elements.
				SelectRepeatElementDialog dialog = new SelectRepeatElementDialog(javaAvailableButton.getShell(), control);
				if(dialog.open() == Window.OK) {
					// A null selection from the dialog becomes an empty string so the string
					// concatenations below do not produce "null".
					String selectedVariable = dialog.getSelectedVariable() == null ? "" : dialog.getSelectedVariable(); //$NON-NLS-1$
					String selectedVariableType = dialog.getSelectedVariableType() == null ? "" : dialog.getSelectedVariableType(); //$NON-NLS-1$
					
					// Kept in a field so the command below can attach it to the item.
					javaItemInterface = dialog.getSelectInterface();
					 
					javaRepeatElementText.setText(selectedVariable);
					// Choosing an element fills the end condition, e.g. "orders" gives operator
					// "<" and expression "orders.size()".
					javaEndVariableSymbolCombo.setText("<"); //$NON-NLS-1$
					javaEndVariableExpressionText.setText(javaRepeatElementText.getText() + ".size()"); //$NON-NLS-1$
					javaItemTypeText.setText(selectedVariableType);
					String lefeVaribleName = dialog.getTreeItemVaribleName();
					// Item name is the dialog's tree variable name with its first letter
					// lowercased plus "Item", e.g. "OrderList" gives "orderListItem".
					String aItem = lefeVaribleName.substring(0, 1).toLowerCase() + lefeVaribleName.substring(1) + "Item"; //$NON-NLS-1$
					javaItemVariableText.setText(aItem);
					// Uses the current start variable as the index, e.g. "orders.get(i)". If the
					// start variable is empty, the result is "orders.get()".
					javaItemExpressionText.setText(javaRepeatElementText.getText() + ".get(" + javaStartVariableText.getText() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					
					editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
						@Override
						protected void doExecute() {
							// All end and item fields are written in one command, so undo removes
							// the whole element selection at once.
							javaStructure.getEnd().setLogic(javaEndVariableSymbolCombo.getText());
							javaStructure.getEnd().setRepeat(javaRepeatElementText.getText());
							javaStructure.getEnd().setValue(javaEndVariableExpressionText.getText());
							javaStructure.getItem().setType(javaItemTypeText.getText());
							javaStructure.getItem().setVariable(javaItemVariableText.getText());
							javaStructure.getItem().setValue(javaItemExpressionText.getText());
							
							//繰り返し要素のインターフェースを設定します
							if(javaItemInterface != null) {
								// A primitive-type interface gets the producer ID of the component
								// that contains the Java structure.
								if(javaItemInterface.getType() == InterfaceType.TYPE_PRIMITIVE) {
									javaItemInterface.getModel().setProducerId(getProducerIDByEobject(javaStructure));
								}
								// The interface carries the generated item name so it matches the
								// item variable field.
								javaItemInterface.setVariableName(aItem);
								javaStructure.getItem().setInterface(javaItemInterface);
								
							}
							
						}
					});
				}
			}
		});
		
		// Only selection events update the end logic; text typed into the combo does not raise
		// this event.
		javaEndVariableSymbolCombo.addSelectionListener(new SelectionAdapter() {
			
			/*
			 * (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						javaStructure.getEnd().setLogic(javaEndVariableSymbolCombo.getText());
					}
				});
			}
		});
		
		javaItemVariableText.addModifyListener(new ModifyListener() {
			
			/*
			 * (non-Javadoc)
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				// Unlike the other modify listeners, the message is cleared inside the command
				// rather than before the initializing check.
				if(initializing) {
					return;
				}
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						initialMessage();
						
						String text = javaItemVariableText.getText();
						
						// Empty text writes nothing, so the model keeps its previous item
						// variable. An invalid name shows a message and returns from doExecute
						// without changing the model.
						if(text.length() > 0) {
							if(CTRContorUtil.checkVariableName(text)) {
								javaStructure.getItem().setVariable(text);
							} else {
								setMessage(Messages.ConditionsForForPropertySection_itemVarible_NOT_GOOD);
								return;
							}
						}
					}
				});
				
			}
		});
		javaStepText.addModifyListener(new ModifyListener() {
			
			/*
			 * (non-Javadoc)
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				
				if(initializing) {
					return;
				}
				// The variable comes from the model's start variable, not the text field; the
				// start variable listener keeps the two in step.
				String var = javaStructure.getStart().getVariable();
				String express = getStepExpress(var, javaStepText.getText());
				// An empty variable or non-numeric step text leaves both the display and the model
				// unchanged, e.g. typing "x" is ignored.
				if(express.equals("")) { //$NON-NLS-1$
					return;
				}
				
				javaStepExpressText.setText(express);

				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						// The raw combo text and the derived expression are stored together in one
						// command. express is effectively final, so the anonymous command can read
						// it.
						javaStructure.getStep().setValue(javaStepText.getText());
						javaStructure.getStep().setVirtual(express);
					}
				});
			}
		});

	}
	
	/**
	 * 「script」に変数に対するリスナーを追加します<br>
	 * <p>
	 * 	<ul>
	 * 		<li>開始変数</li>
	 * 		<li>初期値</li>
	 * 		<li>繰り返し要素</li>
	 * 	</ul>
	 * </p>
	 */
	private void addScriptListener() {
		// Script start variable listener: validation runs before the message is cleared, so an
		// invalid name leaves its message visible.
		scriptStartVariableText.addModifyListener(new ModifyListener() {
			
			/*
			 * (non-Javadoc)
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				if(scriptStartVariableText.getText() != null && !scriptStartVariableText.getText().equals("") && !CTRContorUtil.checkVariableName(scriptStartVariableText.getText())) {   //$NON-NLS-1$
					setMessage(Messages.ConditionsForForPropertySection_VaribleName_NOT_GOOD);
					return;
				}
					
				initialMessage();
				
				// The end variable mirrors the start variable. The step becomes "<var>++", or
				// empty for an empty variable; this setText fires the step listener below.
				scriptEndVariableText.setText(scriptStartVariableText.getText());
				if(scriptStartVariableText.getText().equals("")) { //$NON-NLS-1$
					scriptStepText.setText("");						   //$NON-NLS-1$
				} else {
					scriptStepText.setText(scriptStartVariableText.getText() + "++"); //$NON-NLS-1$
				}
				
				// The item expression is rebuilt only when both a repeat element and a variable
				// exist, e.g. "rows.get(i)".
				if(!scriptRepeatElementText.getText().equals("") && !scriptStartVariableText.getText().equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
					scriptItemExpressionText.setText(scriptRepeatElementText.getText() + ".get(" + scriptStartVariableText.getText() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						// Start and end variables and, under the same condition, the item value
						// are written in one command.
						scriptStructure.getStart().setVariable(scriptStartVariableText.getText());
						scriptStructure.getEnd().setVariable(scriptEndVariableText.getText());
						if(!scriptRepeatElementText.getText().equals("") && !scriptStartVariableText.getText().equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
							scriptStructure.getItem().setValue(scriptItemExpressionText.getText());
						}
					}
				});
				
			}
		});
		
		scriptStartVariableValueText.addModifyListener(new ModifyListener() {
			
			/*
			 * (non-Javadoc)
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				// Here validation runs inside the command; an invalid value shows a message and
				// returns before the start value is written.
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						if(scriptStartVariableValueText.getText() != null) {
							initialMessage();
							
							if(!CTRContorUtil.checkInitialValue(scriptStartVariableValueText.getText())) {
								setMessage(Messages.ConditionsForForPropertySection_initialValue_NOT_GOOD2);
								return;
							}
							scriptStructure.getStart().setValue(scriptStartVariableValueText.getText());
						}
					}
				});
				
			}
		});
		
		scriptAvailableButton.addSelectionListener(new SelectionAdapter() {
			
			/*
			 * (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				SelectRepeatElementDialog dialog = new SelectRepeatElementDialog(scriptAvailableButton.getShell(), control);
				if(dialog.open() == Window.OK) {
					String selectedVariable = dialog.getSelectedVariable() == null ? "" : dialog.getSelectedVariable(); //$NON-NLS-1$
					String selectedVariableType = dialog.getSelectedVariableType() == null ? "" : dialog.getSelectedVariableType(); //$NON-NLS-1$
					
					scriptItemInterface = dialog.getSelectInterface();
					
					scriptRepeatElementText.setText(selectedVariable);
					// The script end condition uses "<=", unlike the "<" used on the Java side.
					scriptEndVariableSymbolCombo.setText("<="); //$NON-NLS-1$
					scriptEndVariableExpressionText.setText(scriptRepeatElementText.getText() + ".size()"); //$NON-NLS-1$
					scriptItemTypeText.setText(selectedVariableType);
					// Appending "." ensures indexOf finds one, so the item name is the text before
					// the first dot plus "Item", e.g. "order.lines" gives "orderItem" and "orders"
					// gives "ordersItem".
					String item = selectedVariable+ "."; //$NON-NLS-1$
					String aItem = item.substring(0, item.indexOf(".")) + "Item"; //$NON-NLS-1$
					scriptItemVariableText.setText(aItem);
					scriptItemExpressionText.setText(scriptRepeatElementText.getText() + ".get(" + scriptStartVariableText.getText() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					
					// End, item and interface values are recorded together in one undoable
					// command.
					editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
						@Override
						protected void doExecute() {
							scriptStructure.getEnd().setLogic(scriptEndVariableSymbolCombo.getText());
							scriptStructure.getEnd().setRepeat(scriptRepeatElementText.getText());
							scriptStructure.getEnd().setValue(scriptEndVariableExpressionText.getText());
							//item
							scriptStructure.getItem().setType(scriptItemTypeText.getText());
							scriptStructure.getItem().setValue(scriptItemExpressionText.getText());
							scriptStructure.getItem().setVariable(scriptItemVariableText.getText());
							
							// Same interface handling as the Java side: primitive interfaces take
							// the producer ID of the containing component, and the variable name
							// is set to the generated item name.
							if(scriptItemInterface != null) {
								if(scriptItemInterface.getType() == InterfaceType.TYPE_PRIMITIVE) {
									scriptItemInterface.getModel().setProducerId(getProducerIDByEobject(scriptStructure));
								}
								scriptItemInterface.setVariableName(aItem);
								scriptStructure.getItem().setInterface(scriptItemInterface);
							}
						}
					});
				}

			}
		});
	
		scriptEndVariableSymbolCombo.addSelectionListener(new SelectionAdapter() {
			
			/*
			 * (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						scriptStructure.getEnd().setLogic(scriptEndVariableSymbolCombo.getText());
					}
				});
			}
		});
		
		scriptStepText.addModifyListener(new ModifyListener() {
			
			/*
			 * (non-Javadoc)
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				// The raw step text is stored as both logic and virtual, with no numeric
				// conversion as on the Java side.
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						scriptStructure.getStep().setLogic(scriptStepText.getText());
						scriptStructure.getStep().setVirtual(scriptStepText.getText());
					}
				});
				// For a While shape, each While compartment is walked to update Continue steps and
				// the Java step logic from the current contents.
				if(currentEditPart instanceof WhileEditPart ||
						currentEditPart instanceof While2EditPart) {
					List<EditPart> childrens = ((CTRControlEditPart)currentEditPart).getChildren();
					for(EditPart editPart : childrens) {
						if(editPart instanceof WhileWhileCompartmentEditPart ||
								editPart instanceof WhileWhileCompartment2EditPart) {
							updateContinueStepByWhileEditPart(editPart);
							updateStructureStep(editPart);
						}
					}
					
				}
			}
		});
		
		// A non-empty invalid name shows a message and returns before the model is touched. Empty
		// text is written as is.
		scriptItemVariableText.addModifyListener(new ModifyListener() {
			
			/**
			 * (non-Javadoc)
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				String text = scriptItemVariableText.getText();
				if(text != null && !text.equals("")) { //$NON-NLS-1$
					if(!CTRContorUtil.checkVariableName(text)) {
						setMessage(Messages.ConditionsForForPropertySection_ItemVarible_NOT_GOOD);
						return;
					}
				}
				initialMessage();
				
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						scriptStructure.getItem().setVariable(scriptItemVariableText.getText());
						// The selected interface, if any, is renamed so it keeps matching the item
						// variable.
						if(scriptItemInterface != null) {
							scriptItemInterface.setVariableName(scriptItemVariableText.getText());
							scriptStructure.getItem().setInterface(scriptItemInterface);
						}
					}
				});
				
			}
		});
	}
	
	/**
	 * 検証メッセージを設定します
	 * @param msg メッセージ
	 */
	private void setMessage(String msg) {
		// The label is resized to a fixed 300x15 so longer messages are not cut to the empty
		// label's initial size, and the text is shown in red.
		message.setSize(300, 15);
		message.setForeground(red);
		message.setText(msg);
		
		return;
	}
	
	/**
	 * 検証メッセージを初期化します<br>
	 */
	private void initialMessage() {
		// A null foreground restores the label's default color after an error was shown in red.
		message.setForeground(null);
		message.setText(""); //$NON-NLS-1$
		
		return;
	}
	
	/**
	 * 指定したWhileEditPartにあるContinueステップを更新します<br>
	 * @param editPart for又はwhileEditPart
	 */
	private void updateContinueStepByWhileEditPart(EditPart editPart) {
		// Depth-first search of the compartment's children. Reaching a nested For or While stops
		// the scan at that level, since a Continue inside it belongs to the inner loop.
		List<EditPart> childrens = editPart.getChildren();
		for(EditPart object : childrens) {
			if(object instanceof WhileEditPart ||
					object instanceof While2EditPart ||
					object instanceof ForEditPart ||
					object instanceof For2EditPart) {
				return;
			}  else if(object instanceof ContinueEditPart) {
				ContinueEditPart conPart = (ContinueEditPart)object;
				Node conNode = (Node)conPart.getModel();
				// Stored in a field so the anonymous command can read it.
				_continue = (Continue)conNode.getElement();
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						_continue.setJavaStep(javaStepText.getText());
					}
				});
				return;
			} else {
				EditPart editPart2 = object;
				// Name labels and sign parts are skipped; any other child with children is
				// searched recursively, and the loop then moves on to its next sibling.
				if(!(editPart2 instanceof Sign2EditPart
						|| editPart2 instanceof CTRNameEditPart)) {
					if(editPart2.getChildren().size() > 0) {
						updateContinueStepByWhileEditPart(editPart2);
					}
				}
			}
				
		}
	}

	/**
	 * rootが指定したEditPartにあるwhile/forのstructureのSetup Logicを更新します<br>
	 * @param editPart for又はwhileEditPart
	 */
	private void updateStructureStep(EditPart editPart) {
		// Scans the children for the first if, else, else-if, try or catch compartment. That
		// compartment's direct children decide whether the Java step logic is cleared (a Break or
		// Continue is present) or set to the virtual expression.
		boolean check = true;
		List<EditPart> childrens = editPart.getChildren();
		for(EditPart object : childrens) {
			if(object instanceof WhileEditPart ||
					object instanceof While2EditPart ||
					object instanceof ForEditPart ||
					object instanceof For2EditPart) {
				// A nested loop at this level ends the scan without changing the step logic.
				return;
			} else if(object instanceof IFIFCompartmentEditPart ||
					object instanceof IFIFCompartment2EditPart ||
					object instanceof ElseElseCompartmentEditPart ||
					object instanceof ElseElseCompartment2EditPart ||
					object instanceof ElseIFElseIFCompartmentEditPart ||
					object instanceof ElseIFElseIFCompartment2EditPart||
					object instanceof TRYTryCompartmentEditPart ||
					object instanceof TRYTryCompartment2EditPart ||
					object instanceof CatchCatchCompartmentEditPart ||
					object instanceof CatchCatchCompartment2EditPart) {
				// Only direct children of the compartment are checked. A Break or Continue nested
				// deeper inside it does not count.
				List<EditPart> children = object.getChildren();
				for(EditPart object2 : children) {
					if(object2 instanceof BreakEditPart
							|| object2 instanceof ContinueEditPart) {
						check = false;
						break;
					}
				}
				if(!check) { //BreakまたはContinueがある場合
					editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
						@Override
						protected void doExecute() {
							javaStructure.getStep().setLogic("");
						}
					});
				} else {
					editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
						@Override
						protected void doExecute() {
							javaStructure.getStep().setLogic(javaStructure.getStep().getVirtual());
						}
					});
				}
				// Only the first matching compartment at a level is considered; its siblings are
				// not examined.
				return;
			}  else {
				EditPart editPart2 = object;
				if(!(editPart2 instanceof Sign2EditPart
					|| editPart2 instanceof CTRNameEditPart)) {
					if(editPart2.getChildren().size() > 0) {
						updateStructureStep(editPart2);
					}
				}
			}
				
		}
	}

	/**
	 * for/while機能の更新文を指定したステップ値から変換します<br>
	 * @param variable 対象変数
	 * @param aStep 指定したステップ値
	 * @return Javaと同じの変換式
	 */
	private String getStepExpress(String variable, String aStep) {
		// Traces: ("i","1") gives "i++", ("i","3") gives "i+=3", ("i","-1") gives "i--",
		// ("i","-2") gives "i-=2". A null or empty variable returns "" before the step is parsed.
		String stepExpress = ""; //$NON-NLS-1$

		if(variable == null || variable.length() <= 0) {
			return stepExpress;
		}
		
		
		String text = aStep;
		int step;
		try {
			// Integer.valueOf throws NumberFormatException for null, empty or non-numeric text, so
			// all of these return "".
			step = Integer.valueOf(text).intValue();
		} catch (NumberFormatException e) {
			// 数値でないステップ値は変換しない
			return stepExpress;
		}
		if(step > 0) {
			
			if(step == 1) {
				stepExpress = variable + "++"; //$NON-NLS-1$
			} else {
				stepExpress = variable + "+=" + step; //$NON-NLS-1$
			}
		} else {
			// Zero and negative steps take this branch; zero gives "i-=0".
			if(step == -1) {
				stepExpress = variable + "--"; //$NON-NLS-1$
			}else {
				// The sign is dropped because the operator "-=" already expresses the decrease,
				// e.g. -3 gives "i-=3".
				step = step * (-1);
				stepExpress = variable + "-=" + step; //$NON-NLS-1$
			}
		}
		
		return stepExpress;
	}
	
	/**
	 * Holds the Continue being updated so the anonymous command in synContinueStep can reach it.
	 */
	Continue aContinue = null;
	/**
	 * 繰り返しコントロールにあるContinueを同期化します<br>
	 */
	private void synContinueStep() {
		// Rewrites the Java step of each Continue inside the control that already has a non-empty
		// step. The new step is built from the start variable text, the step combo text and the
		// control's index.
		CTRContorUtil util = new CTRContorUtil();
		List<Continue> continues = util.getContinuesByControl(control);
		for(Continue myCon : continues) {
			aContinue = myCon;
			final String javaStep = myCon.getJavaStep();
			if(aContinue == null || javaStep == null || javaStep.length() <= 0) {
				continue;
			}
			
			// CommandStack.execute runs the command at once, so aContinue still refers to the
			// Continue from this iteration when doExecute reads it.
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					aContinue.setJavaStep(CTRContorUtil.getStepExpress(javaStartVariableText.getText(), javaStepText.getText(), control.getIdx()));
				}
			});
		}
	}
	/**
	 * 指定したEObjectによるprducer idを取得します<br>
	 * @param eObject EObject
	 * @return proudcer id
	 */
	private String getProducerIDByEobject(EObject eObject) {
		// Walks up the containment chain; the first object that is a
		// BizProcessControllerComponent, which may be the argument itself, supplies the producer
		// ID.
		while(!(eObject instanceof BizProcessControllerComponent)) {
			eObject = eObject.eContainer();
		}
		
		return ((BizProcessControllerComponent)eObject).getProducerId();
	}

}
