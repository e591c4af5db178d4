/*
 * Asks for the caption of a new synchronize node and binds it into the node's basic info as
 * nodeName. A required-input validator checks the text on its way to the model, and
 * WizardPageSupport shows the resulting status on the page.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.RequiredInputValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.INodeCreationContext;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.wizard.WizardPageSupport;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/****************************************************************
 * 同期ノード作成用 基本設定ウィザードページクラス
 *
 *
 ****************************************************************/
public class SynchronizeBasicWizardPage extends WizardPage {
	
	/**
	 * Node being created; its basic info receives the caption.
	 */
	private final NodeModel nodeModel;
	
	private Text captionText;
	
	/***************************************************************
	 * 同期ノード作成用 基本設定ウィザードページクラス
	 *
	 * @param context 選択中ノード情報、処理対象ノードモデル
	 ***************************************************************/
	public SynchronizeBasicWizardPage(INodeCreationContext context){
		super("SynchronizeNodeBasicWizardPage");
		
		/** 選択中ノードモデル */
		this.nodeModel = context.getNodeModel();

		/** タイトルを設定 */
		this.setTitle(Messages.getString("SynchronizeNodeBasicWizardPageCommonness.synchronize")); //$NON-NLS-1$
		this.setDescription(Messages
				.getString("SynchronizeNodeBasicWizardPageCommonness.newSynchronize")); //$NON-NLS-1$
		// Marked incomplete at construction, so the wizard cannot move past this page until
		// completion is set again.
		this.setPageComplete(false);
	}
	
	/****************************************************
	 * 画面作成
	 ***************************************************/
	@Override
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		// Kept local because the only binding is made here.
		DataBindingContext dataBindingContext = new DataBindingContext();
		WizardPageSupport.create(this, dataBindingContext);
		
		// Two columns put the caption label and its text field on one row.
		container.setLayout( new GridLayout( 2 , false ) );

		/** キャプション */
		// ラベル
		Label captionLabel = new Label( container, SWT.NONE );
		captionLabel.setText(Messages
				.getString("SynchronizeNodeBasicWizardPage.caption")); //$NON-NLS-1$
		// テキスト
		captionText = new Text(container, SWT.SINGLE | SWT.BORDER);
		// Lets the text field fill the remaining width of the second column.
		captionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Text is validated after it is read from the widget, with the error text taken from
		// error.requiredCaption; the model-to-text direction uses the default strategy.
		dataBindingContext.bindValue(SWTObservables.observeText(captionText,
				SWT.Modify), BeansObservables.observeValue(nodeModel.getBasicInfo(),
				"nodeName"), new UpdateValueStrategy()
				.setAfterGetValidator(new RequiredInputValidator(
								Messages.getString("error.requiredCaption"))), null); //$NON-NLS-1$
		
		// 表示
		setControl(container);
	}
}
