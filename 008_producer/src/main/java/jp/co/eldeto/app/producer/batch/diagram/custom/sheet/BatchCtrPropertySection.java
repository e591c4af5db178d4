/*
 * Provides the property section for controller elements in the batch diagram. createControls
 * builds a reference-name field wired to nameChanged, a spacer label and a message label. setInput
 * fills the field from the selected element, and inputChanged keeps it in step when the model's
 * name changes. Two private helpers either record a return variable name through the editing
 * domain's command stack or derive one from the referenced component's first output.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.process.batch.diagram.part.Messages;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

/**
 * バッチコントローラーコンポーネント要素のプロパティセクション<br>
 *
 */
public class BatchCtrPropertySection extends AbstractAttributePropertySection {
    private Text varName;
	private Text nameFiled; 					// 名称
	private Label msg;
	private Color red;
	
	/**
	 * 各種プロパティ値変更用のフォームを作成します。<br>
	 * 名称の変更を通知するリスナーを登録します。<br>
	 * 
	 * @param g コントロールを配置する親グループ
	 */
	protected void createControls(Group g){
		// This GridData is attached only to nameFiled, which makes that field stretch across its
		// cell.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

        // 属性名称入力ボックスをセットする
		getWidgetFactory().createCLabel(g,"参照名"); //$NON-NLS-1$
		nameFiled = new Text(g, SWT.BORDER);
		nameFiled.setText("");
		nameFiled.setLayoutData(gridData);
		nameFiled.addModifyListener(new ModifyListener(){
		    public void modifyText(ModifyEvent e) {
		    	nameChanged(nameFiled.getText());
            }
		});

		// The empty label takes up one grid cell ahead of the message label.
		getWidgetFactory().createLabel(g,"");
		
		// The message label starts empty. The 1 is passed as its style unchanged.
		msg = getWidgetFactory().createLabel(g, "", 1);
		// The red colour is built on the group's own display, so it belongs to the same display as
		// the widgets.
		red = new Color(g.getDisplay(), 255, 0, 0);
	}

	/**
	 * プロパティの初期化を行います。<br>
	 * 
	 * 図に選択されているエレメントのプロパティを表示します。<br>
	 * 
	 * @param part 元になるWorkbenchPart
	 * @param selection 選択されているダイアグラムの部分
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		
		// Only CtrElement selections update the field; any other selection leaves the previous
		// text in place.
		if (getElementModel() instanceof CtrElement) {
			// An element with a null or empty name shows the creation tool title instead, and the
			// modify listener then passes that title to nameChanged.
			nameFiled.setText(initElementName());
		}
	}

    /**
     * エレメントが変更された場合に呼ばれるメソッドです。<br>
     * @param elementModel 変更されたエレメントモデル
     */
 	protected void inputChanged(Element elementModel) {
 	    if(elementModel instanceof CtrElement){
			String name = (elementModel.getName()==null)? "" : elementModel.getName();
			// Comparing first avoids a setText call with identical text. That call would fire the
			// modify listener and send nameChanged the same name again.
			if(!name.equals(nameFiled.getText())){
			    nameFiled.setText(name);
			}
 	    }
	}

 	/**
     * 変数名に変更があった事をモデルに対して通知します。<br>
     * 
     * @param value 変数名
     */
    private void varNameChanged(final String value){
    	TransactionalEditingDomain editingDomain = getEditingDomain();
    	// With no editing domain, nothing is recorded and the value is dropped.
    	if(editingDomain != null){
    		// Running a RecordingCommand through the command stack makes the change undoable and
    		// applies it inside a write transaction.
    		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
    			protected void doExecute() {
    				// Only these two element types hold a return variable name; any other element
    				// is left unchanged.
    				if(getElementModel() instanceof BizProcessControllerComponentElement){
    					((BizProcessControllerComponentElement)getElementModel()).setReturnVarName(value);
    				}else if(getElementModel() instanceof FunctionComponentElement){
    					((FunctionComponentElement)getElementModel()).setReturnVarName(value);
    				}
    			}
    		});
    	}
    }

    /**
	 * エレメントの戻り値変数名を取得します。<br>
	 * <li>出力値がない、または出力値の型がvoidの場合 => 空</li>
	 * <li>戻り値変数名が未設定の場合 => コンポーネントIDの最後の「.」以降</li>
	 * <li>参照コンポーネントが削除されている場合 => 空</li>
	 * 
	 * @param element モデルエレメント
	 * @return 戻り値変数名
	 */
	private String getReturnVarName(Element element){
		// Stays empty when the component has no outputs or its first output is void.
		String returnVarName = "";
		RefComponent rc = element.getComponent();
		// 参照コンポーネントが削除されている場合 => ""を代入
		if(rc == null || !rc.exist()) return "";

		// バッチコントローラーコンポーネント取得
		Component component = rc.getComponent();
		// Only the first output is examined, whatever the others are.
		if(component.getOutputs() != null && component.getOutputs().size() > 0){
			// 出力値(戻り値)のみ or 入力値、出力値
			Interface in = component.getOutputs().get(0);
			if(!in.getType().equals(InterfaceType.TYPE_VOID)){
				if(element instanceof BizProcessControllerComponentElement){
					BizProcessControllerComponentElement bizElement;
					bizElement =(BizProcessControllerComponentElement)element;
					returnVarName = bizElement.getReturnVarName();
				}else if(element instanceof FunctionComponentElement){
					FunctionComponentElement functionElement;
					functionElement =(FunctionComponentElement)element;
					returnVarName = functionElement.getReturnVarName();
				}

		    	// When no name is stored, the text after the last dot of the component ID is used.
		    	// For example, "a.b.Calc" becomes "Calc", and an ID with no dot gives lastIndexOf
		    	// -1 plus 1, so the whole ID is used.
		    	if(returnVarName == null || returnVarName.equals("")){
		        	// IDの最後の「.」以降を取り出す
		    		String id = component.getId();
		    		returnVarName = id.substring(id.lastIndexOf(".") + 1);
		    	}
			}
		}
		return returnVarName;
	}

	/**
	 * エレメント名を初期化します。
	 * @return エレメント名
	 */
	private String initElementName() {
		// Both null and "" count as unnamed.
		if(getElementModel().getName() == null || getElementModel().getName().equals(""))
			return Messages.CtrElement4CreationTool_title;
		else
			return getElementModel().getName();
	}
}
