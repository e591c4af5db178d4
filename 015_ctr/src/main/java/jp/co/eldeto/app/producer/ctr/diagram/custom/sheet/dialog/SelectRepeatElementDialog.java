/*
 * Lets the user pick one repeating element for a Control from a tree of its available variables,
 * then exposes the chosen getter chain, its Java type name, its Interface and its leaf name. The
 * tree is filled as in the expression dialog's variable picker, with list entries marked by a
 * leading *. A tree click listener checks the item, records the results and enables or disables
 * OK; okPressed only closes, so callers read the getters after open returns.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet.dialog;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.mapping.CTRVaribleData;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.mapping.CTRVaribleUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRContorUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * 繰り返し要素選択用ダイアログ
 *
 */
public class SelectRepeatElementDialog extends Dialog {

	/** 編集対象CTR */
	private Control control;

	/**
	 * コンストラクタ
	 *
	 * @param parentShell 親シェル
	 * @param control 編集対象となるCTR
	 */
	public SelectRepeatElementDialog(Shell parentShell,Control control) {
		super(parentShell);
		this.control = control;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		newShell.setText("select repeat element");

		newShell.setSize(420, 420);
	}

	@Override
	protected org.eclipse.swt.widgets.Control createDialogArea(Composite parent) {
		final Composite comp = (Composite) super.createDialogArea(parent);

		comp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL |
									    GridData.VERTICAL_ALIGN_FILL |
									    GridData.GRAB_HORIZONTAL |
									    GridData.GRAB_VERTICAL ));

		// Must be created before addAvaribleResource, which writes into it.
		this.treeView = new MappingTreeView(comp, "", false);

		//リソースを追加
		addAvaribleResource();
		// Passes the dialog so the listener can reach its OK button.
		addSelectionListener(treeView.getTreeViewer().getTree(), this);

		return comp;
	}

	/** 要素選択用のツリービュー */
	private MappingTreeView treeView;

	// 選択された変数のタイプなどを設定
	private void addSelectionListener(Tree tree, final SelectRepeatElementDialog diaglog) {

		tree.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {

				final TreeItem targetItem = (TreeItem) event.item;

				// Computed before the null check; a null item counts 0 and so falls into the
				// disabling branch.
				int arrNum = getListNumFromItem(targetItem);

				//リスト中で選択されているリストが一個である
				if(targetItem != null && targetItem.getText().startsWith("*") && arrNum == 1) {
					// OK is enabled only for a list item
					// (leading *) with no other list item above it: "*orders_0" qualifies, while
					// "*lines_1" under "*orders_0" counts 2 and does not. This runs on user
					// clicks, after the button bar exists. While OK is disabled the fields keep
					// the previous selection.
					diaglog.getButton(IDialogConstants.OK_ID).setEnabled(true);
					// The Interface is resolved from the tree item itself through CTRContorUtil.
					selectInterface = CTRContorUtil.getInterfaceByTreeItem(targetItem);
					selectedVariableType = getItemType(targetItem);
					selectedVariable = getItemFullVarName(targetItem);
				}else{
					diaglog.getButton(IDialogConstants.OK_ID).setEnabled(false);
				}
			}
		});
	}

	/**
	 * Counts the * marks on the item and each of its ancestors; e.g. "*lines_1" under a plain
	 * "orders_0" counts 1.
	 */
	private int getListNumFromItem(TreeItem targetItem) {
		int i = 0;

		while(targetItem !=null){
			if(targetItem.getText().startsWith("*")) {
				i++;
			}
			targetItem = targetItem.getParentItem();
		}

		return i;
	}

	/** 選択された変数の型 */
	private String selectedVariableType;
	private Interface selectInterface;

	/**
	 * アイテムから型を取得する
	 *
	 * @param item アイテム
	 * @return アイテムが保持する型
	 */
	protected String getItemType(TreeItem item) {
		final String params[] = item.getText().split(":");
		if(params.length > 1){
			// プリミティブ型とString以外は最初だけ大文字に変更
			String type = params[1].trim();

			// Primitive and String names are normalized to their Java spelling; e.g. "Int" gives
			// "int" and "STRING" gives "String".
			if(type.equalsIgnoreCase("Int")){
				return "int";
			}
			if(type.equalsIgnoreCase("string")){
				return "String";
			}
			if(type.equalsIgnoreCase("long")){
				return "long";
			}
			if(type.equalsIgnoreCase("boolean")){
				return "boolean";
			}
			if(type.equalsIgnoreCase("short")){
				return "short";
			}
			if(type.equalsIgnoreCase("float")){
				return "float";
			}
			if(type.equalsIgnoreCase("double")){
				return "double";
			}
			if(type.equalsIgnoreCase("byte")){
				return "byte";
			}

			// Any other type gets its first letter upper-cased, e.g. "order" gives "Order".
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
		// The leaf's own name is also kept for getTreeItemVaribleName and is replaced on each
		// call.
		selectTreeItemVaribleName = getItemVarName(item);
		varNames.add(selectTreeItemVaribleName);

		while(item.getParentItem() != null) {
			item = item.getParentItem();
			varNames.add(getItemVarName(item));
		}

		String itemFullVarName = varNames.get(varNames.size() - 1);
		String nextVarName;
		String subString;
		for(int i = varNames.size() - 1; i > 0; i--) {
			// 親から順にgetterをつなげる
			nextVarName = varNames.get(i - 1);
			// E.g. leaf "lines_1" under root "orders_0" gives "orders_0.getLines_1()".
			subString = nextVarName.substring(0,1).toUpperCase() + nextVarName.substring(1);
			itemFullVarName += ".get" + subString + "()";
		}

		return itemFullVarName;
	}

	/**
	 * 選択したアイテムの変数名を返す
	 */
	public String getTreeItemVaribleName() {
		return selectTreeItemVaribleName;
	}

	private String selectTreeItemVaribleName = "";

	/**
	 * アイテムの保持する変数名を取得する
	 *
	 * @param item アイテム
	 * @return アイテムに対する変数名
	 */
	private String getItemVarName(TreeItem item) {
		// The * list mark is stripped, so "*orders_0 : Order" gives "orders_0".
		String varName = item.getText().split(":")[0].trim();
		// リストを示す*を削除
		if(varName.startsWith("*")) {
			varName = varName.substring(1);
		}

		return varName;
	}

	@Override
	protected void okPressed() {
		// Only closes; the fields keep the last valid selection.
		this.close();
	}

	/** 選択された変数名. 選択されていない場合は空文字列. */
	private String selectedVariable = "";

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

		CTRVaribleUtil util = new CTRVaribleUtil(this.control, false);
		// 選択可能な変数のリストを取得
		List<CTRVaribleData> datas = util.getAvailableDataList();

		Interface dataInterface;
		for(CTRVaribleData data : datas) {
			dataInterface = data.getInterface();
			// void型は除外
			if(dataInterface.getType().equals(InterfaceType.TYPE_VOID)) {
				continue;
			}

			String name = data.getName();

			//配列指定の場合、名前の前に*をつける
			name = name + "_" + data.getIndex();
			// E.g. list data "orders" with index "0" becomes "*orders_0", the mark the click
			// listener looks for.
			if(dataInterface.isIsList()) {
				name = "*" + name;
			}

			// 型名を取得
			XSDResourceImpl typeresource = null;
			String typeName = null;
			RefModel refModel = dataInterface.getModel();
			// Without an existing model, the entry is added with a null type name.
			if(refModel.exist()) {
				InterfaceType type = dataInterface.getType();
				if(type == InterfaceType.TYPE_XSD) {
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

		// Needed because the tree's input list was changed in place.
		treeView.getTreeViewer().refresh();
	}

	/**
	 * Stays null until a valid list item has been clicked.
	 */
	public Interface getSelectInterface(){
		return selectInterface;
	}
}
