/*
 * Edits a text expression for a Control in a dialog: operator buttons append their symbol to a
 * text field, and a Variable button opens a nested tree dialog whose clicked item is turned into a
 * getter chain and appended too. The nested dialog builds a MappingTreeView from CTRVaribleUtil's
 * available data and records the clicked item's name and type in fields that the outer dialog
 * reads after it closes. The text is copied into the expression field only on OK, so callers read
 * getExpression and getLastSelectedElementType after open returns.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet.dialog;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.mapping.CTRVaribleData;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.mapping.CTRVaribleUtil;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * 式編集用ダイアログ
 *
 */
public class ExpressionEditDialog extends Dialog implements SelectionListener{

	/** エキスプレッション */
	private String expression = "";

	/** 最後に選択された変数の型 */
	private String lastSelectedElementType = "";

	/** 編集対象CTR */
	private Control control;


	/**
	 * コンストラクタ
	 *
	 * @param parentShell 親シェル
	 * @param initValue 初期値
	 * @param control 編集対象となるCTR
	 */
	public ExpressionEditDialog(Shell parentShell, String initValue, Control control) {
		super(parentShell);

		if(initValue != null) {
			// A null initial value keeps the empty default, since the text widget is later filled
			// from this field.
			this.expression = initValue;
		}

		this.control = control;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		newShell.setText(Messages.App_producer_ctrPropertySection_ExpressionEditDialog_DialogText);		// ダイアログテキスト
		// Fixed size; there is no computed initial size.
		newShell.setSize(500, 300);
	}

	@Override
	protected org.eclipse.swt.widgets.Control createDialogArea(Composite parent) {
		final Composite comp = (Composite) super.createDialogArea(parent);

		final Group group = new Group(comp, SWT.NONE);
		group.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL |
										 GridData.VERTICAL_ALIGN_FILL |
										 GridData.GRAB_HORIZONTAL |
										 GridData.GRAB_VERTICAL ));
		group.setText(Messages.App_producer_ctrPropertySection_ExpressionEditDialog_GroupName);	// グループ名
		// setGroup creates expressionText, so it must run before the focus call below.
		this.setGroup(group);

        expressionText.setFocus();

		return comp;
	}

	private void setGroup(Group group) {
		group.setLayout(new GridLayout(2, false));

        // 演算子ボタン群を配置するComposite
        Composite buttonComp = new Composite(group, SWT.NONE);
        // gridData is a shared scratch field; it is assigned again for the text widget further
        // down.
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        buttonComp.setLayoutData(gridData);
        setAllButton(buttonComp);

        // "変数"ボタン
        variableButton = new Button(group, SWT.PUSH);
        variableButton.setText(Messages.App_producer_ctrPropertySection_ExpressionEditDialog_VariableButtonText);
        variableButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));

        // Multi-line text field holding the expression being built.
        expressionText = new Text(group, SWT.BORDER | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL |
        						GridData.VERTICAL_ALIGN_FILL |
        						GridData.GRAB_HORIZONTAL |
        						GridData.GRAB_VERTICAL);
        gridData.heightHint = 50;
		gridData.horizontalSpan = 3;
        // Shows the initial value passed to the constructor, or the empty string.
        expressionText.setText(this.expression);
		expressionText.setLayoutData(gridData);
	}

	// group内のコントロール
	private GridData gridData;
	private Button variableButton;
	private Text expressionText;


	/**
	 * ボタンの構成設定
	 *
	 * @param buttonComp ボタンを配置するComposite
	 */
	private void setAllButton(Composite buttonComp) {

		// Fourteen columns, one per operator button below, so all operators sit in a single row.
		final GridLayout gridLayout = new GridLayout(14, false);
		gridLayout.horizontalSpacing = 0;
		buttonComp.setLayout(gridLayout);

        // 演算子ボタン
		createButton(buttonComp, "+",   SWT.PUSH);
		createButton(buttonComp, "-",   SWT.PUSH);
		createButton(buttonComp, "/",   SWT.PUSH);
		createButton(buttonComp, "*",   SWT.PUSH);
		// SWT reads & in button text as a mnemonic marker, so the label "&&" shows a single & and
		// widgetSelected maps it back to "&".
		createButton(buttonComp, "&&",  SWT.PUSH);
		createButton(buttonComp, "==",  SWT.PUSH);
		createButton(buttonComp, ">",   SWT.PUSH);
		createButton(buttonComp, "<",   SWT.PUSH);
		createButton(buttonComp, "!=",  SWT.PUSH);
		// This label shows " &&"; the leading space tells it apart from the "&&" label above when
		// widgetSelected compares texts.
		createButton(buttonComp, " &&&&", SWT.PUSH);
		createButton(buttonComp, "||",  SWT.PUSH);
		createButton(buttonComp, "!",   SWT.PUSH);
		createButton(buttonComp, "(",   SWT.PUSH);
		createButton(buttonComp, ")",   SWT.PUSH);
	}

	/**
	 * ボタンの生成, 登録
	 */
	private void createButton(Composite comp, String name, int style) {
		final Button button = new Button(comp, style);
		button.setText(name);
		button.setLayoutData(new GridData());
		// The dialog itself is the listener, so every operator button ends up in widgetSelected,
		// which reads the button's raw text.
		button.addSelectionListener(this);
	}

	@Override
	protected org.eclipse.swt.widgets.Control createContents(Composite parent) {
		final Composite comp = (Composite) super.createContents(parent);

		// Listeners are added after super.createContents because that call builds the dialog area
		// and thus variableButton; earlier it would be null.
		addListener();

		return comp;
	}

	/**
	 * リスナーの追加
	 */
	private void addListener() {

		// "変数"選択(変数選択ダイアログを開く)
		variableButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// The nested dialog gets the same Control, so it lists the variables available to
				// it.
				VariableDialog dialog = new VariableDialog(variableButton.getShell(), control);
				if(dialog.open() == Window.OK) {

					// selectedVariable starts as the empty string, so with no tree click this
					// check still passes and an empty string is appended.
					if(dialog.getSelectedVariable() != null) {

						// 選択された変数をエキスプレッションに追加
						expressionText.setText(
								expressionText.getText() + dialog.getSelectedVariable());

						// 最後に選択された変数の型を保持
						lastSelectedElementType = dialog.getSelectedVariableType();
					}
				}
			}
		});
	}

	@Override
	protected void okPressed() {
		// The text is read before close, since closing disposes the widget.
		this.expression = expressionText.getText();

		this.close();
	}

	/**
	 * エキプレッションの取得
	 *
	 * @return エキスプレッション
	 */
	public String getExpression() {
		return this.expression;
	}

	/**
	 * 最後に選択された変数の型を返す
	 *
	 * @return 最後に選択された変数の型. 未選択の場合は空文字列.
	 */
	public String getLastSelectedElementType() {
		return this.lastSelectedElementType;
	}


	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	@Override
	public void widgetSelected(SelectionEvent event) {
		// Events from non-button widgets leave param empty, so nothing visible is appended.
		String param = "";

		if(event.widget instanceof Button) {
			param = ((Button)event.widget).getText();
		}

		// ボタン表示用の&エスケープを戻す
		if(param.equals(" &&&&")) {
			// A label " &&&&" inserts "&&" with no space, and a label "&&" inserts "&"; other
			// labels go in unchanged, e.g. "!=" appends "!=".
			param = "&&";
		}
		else if(param.equals("&&")) {
			param = "&";
		}

		// append adds at the end of the text, not at the caret, then focus returns to the field
		// for typing.
		expressionText.append(param);
		expressionText.setFocus();
	}

	/**
	 * 変数選択ダイアログ
	 */
	class VariableDialog extends Dialog {

		/** 要素選択用のツリービュー */
		private MappingTreeView treeView;

		/** 対象となる要素 */
		private Control controlElement;

		/** 選択された変数名. 選択されていない場合は空文字列. */
		private String selectedVariable = "";

		/** 選択された変数の型 */
		private String selectedVariableType;

		/**
		 * コンストラクタ
		 *
		 * @param parentShell 親シェル
		 * @param element 対象となる要素
		 */
		protected VariableDialog(Shell parentShell, Control element) {
			super(parentShell);
			this.controlElement = element;
		}

		@Override
		protected void configureShell(Shell newShell) {
			super.configureShell(newShell);

			newShell.setText(Messages.App_producer_ctrPropertySection_ExpressionEditDialog_VariableShellText);
			// Fixed size for the variable picker.
			newShell.setSize(320, 320);
		}

		@Override
		protected org.eclipse.swt.widgets.Control createDialogArea(Composite parent) {
			final Composite comp = (Composite) super.createDialogArea(parent);
			comp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL |
										    GridData.VERTICAL_ALIGN_FILL |
										    GridData.GRAB_HORIZONTAL |
										    GridData.GRAB_VERTICAL ));

			// MappingTreeView gives comp a FillLayout and fills it with its own group and tree.
			this.treeView = new MappingTreeView(comp, Messages.App_producer_ctrPropertySection_ExpressionEditDialog_VariableShellText, false);

			// Must follow the tree view's creation, since entries are added into it.
			addAvaribleResource();
			addSelectionListener(treeView.getTreeViewer().getTree());

			return comp;
		}

		// 選択された変数のタイプなどを設定
		private void addSelectionListener(Tree tree) {

			tree.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {

					final TreeItem targetItem = (TreeItem) event.item;

					if(targetItem != null) {
						// Type and full name are updated together on each click; nothing resets
						// them, so the last click before OK wins.
						selectedVariableType = getItemType(targetItem);
						selectedVariable = getItemFullVarName(targetItem);
					}
				}
			});
		}

		/**
		 * アイテムから型を取得する
		 *
		 * @param item アイテム
		 * @return アイテムが保持する型
		 */
		protected String getItemType(TreeItem item) {
			// Labels have the form name:type; e.g. "orders_0 : order" splits into "orders_0 " and
			// " order", giving "Order". A label without a colon gives "".
			final String params[] = item.getText().split(":");
			if(params.length > 1){
				// 最初だけ大文字に変更
				String type = params[1].trim();
				return type.substring(0,1).toUpperCase() + type.substring(1);
			}

			return "";
		}

		/**
		 * アイテムに対応する変数の完全修飾名を返す
		 *
		 * @param item アイテム
		 * @return 変数の完全修飾名
		 */
		protected String getItemFullVarName(TreeItem item) {

			List<String> varNames = new ArrayList<String>();
			// Names are gathered leaf first, walking up to the root, then joined root first: a
			// leaf "lines_1" under root "orders_0" gives "orders_0.get" plus the capitalized leaf
			// name plus "()".
			varNames.add(getItemVarName(item));

			while(item.getParentItem() != null) {
				item = item.getParentItem();
				varNames.add(getItemVarName(item));
			}

			String itemFullVarName = varNames.get(varNames.size() - 1);
			String nextVarName;
			for(int i = varNames.size() - 1; i > 0; i--) {
				// 親から順にgetterをつなげる
				nextVarName = varNames.get(i - 1);
				nextVarName = ModelUtil.capitalize(nextVarName);
				itemFullVarName += ".get" + nextVarName + "()";
			}

			return itemFullVarName;
		}

		/**
		 * アイテムの保持する変数名を取得する
		 *
		 * @param item アイテム
		 * @return アイテムに対する変数名
		 */
		private String getItemVarName(TreeItem item) {
			// Takes the part before the first colon, e.g. "*orders_0 : Order" gives "orders_0"
			// once the star is dropped.
			String varName = item.getText().split(":")[0].trim();
			// リストを示す*を削除
			if(varName.startsWith("*")) {
				varName = varName.substring(1);
			}

			return varName;
		}

		@Override
		protected void okPressed() {
			// Only closes; the selection fields stay set for the outer dialog to read.
			this.close();
		}

		/**
		 * 選択された変数名を返す
		 *
		 * @return 選択された変数名. 未選択の場合は空文字列.
		 */
		public String getSelectedVariable() {
			return this.selectedVariable;
		}

		/**
		 * 選択された変数の型を返す
		 *
		 * @return 選択された変数の型
		 */
		public String getSelectedVariableType() {
			return this.selectedVariableType;
		}

		// パラメータ要素を登録
		private void addAvaribleResource() {

			CTRVaribleUtil util = new CTRVaribleUtil(this.controlElement, false);
			// 選択可能な変数のリストを取得
			List<CTRVaribleData> datas = util.getAvailableDataList();

			// Each available datum becomes a root entry of the tree, except void-typed ones.
			for(CTRVaribleData data : datas) {
				// void型は除外
				if(data.getInterface().getType().equals(InterfaceType.TYPE_VOID)) {
					continue;
				}

				String name = data.getName();

				//配列指定の場合、名前の前に*をつける
				name = name + "_" + data.getIndex();
				// E.g. data named "orders" with index "0" becomes "orders_0", or "*orders_0" when
				// its interface is a list.
				if(data.getInterface().isIsList()) {
					name = "*" + name;
				}

				// 型名を取得
				XSDResourceImpl typeresource = null;
				String typeName = null;
				RefModel refModel = data.getInterface().getModel();
				// When the model does not exist, typeName stays null and the entry is added with
				// no type.
				if(refModel.exist()) {
					InterfaceType type = data.getInterface().getType();
					if(type == InterfaceType.TYPE_XSD) {
						// Only the XSD case passes a resource to the tree; the primitive and
						// platform cases pass just the model id as type name.
						typeresource = ((XSDModel)refModel.getModel()).getXSDResourceImpl();
						typeName = XSDUtil.getXSDTypeName(typeresource);
					}
					else if(type == InterfaceType.TYPE_PRIMITIVE) {
						typeName = refModel.getId();
					}
					else if(type == InterfaceType.TYPE_PLATFORM) {
						typeName = refModel.getId();
					}
				}

				treeView.addToResource(typeresource, false, name, typeName, data.getIndex());
			}

			// The viewer's input list was changed in place, so a refresh is needed for the new
			// entries to show.
			treeView.refresh();
		}
	}
}
