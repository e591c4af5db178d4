/*
 * Status line item that shows whether the active editor's model is writable or read-only; the
 * state is read once, when createControl builds the label from the editor's BPWContext.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.graph.BPWContext;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.ControlContribution;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPage;

/**
 * モデルが編集可能かどうかの状態を表すステータスライン。
 *
 */
public class WritableStatusLine extends ControlContribution{

	/** ID */
	public static final String ID = "jp.co.eldeto.system.bpw.designer.client.ui.WritableStatusLine";
	
	// 編集モデルの取得先
	private final IWorkbenchPage page;
	
	/**
	 * コンストラクタ
	 * @param page IWorkbenchPage
	 */
	public WritableStatusLine(IWorkbenchPage page){
		super(ID);
		this.page = page;
	}

	/**
	 * {@inheritDoc}
	 *
	 * アクティブなエディタのモデルの編集可否を表示するラベルを作成。
	 */
	@Override
	protected Control createControl(Composite parent){
		// With no active editor no control is created and null is returned.
		IAdaptable adaptable = page.getActiveEditor();
		if(adaptable == null){
			return null;
		}
		BPWContext context = adaptable.getAdapter(BPWContext.class);
		CLabel label = new CLabel(parent, 2);
		
		// If the editor does not adapt to BPWContext, the label is still returned but has no text.
		if(context != null){
			// The text comes from the message bundle, using the writable or read-only key chosen
			// by isEditable().
			if(context.getModel().isEditable()){
				label.setText(Messages.getString("WritableStatusLine.writable"));
			}else{
				label.setText(Messages.getString("WritableStatusLine.readOnly"));
			}	
		}
		return label;
	}

}
