/*
 * Asks for the condition-union class path of a new synchronize node and binds the text into the
 * node's flow condition info as executoPath. The page uses the same title and description keys as
 * the synchronize basic page, so both show the same header. Unlike the caption pages, this binding
 * has no validator. A one-column layout stacks an explanatory message above the labelled input
 * row.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.INodeCreationContext;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.core.databinding.DataBindingContext;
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
import org.eclipse.ui.forms.widgets.ColumnLayout;

/****************************************************************
 * 同期ノード作成用 条件結合ウィザードページクラス
 *
 *
 ****************************************************************/
public class SynchronizeConditionUnionWizardPage extends WizardPage {
	
	/**
	 * Node being created; its flow condition info receives the entered path.
	 */
	private final NodeModel nodeModel;
	
	/**
	 * Single-line field whose text is bound to executoPath.
	 */
	private Text executoPathText;
	
	/***************************************************************
	 * 同期ノード作成用 条件結合ウィザードページクラス
	 *
	 * @param context 選択中ノード情報、処理対象ノードモデル
	 ***************************************************************/
	public SynchronizeConditionUnionWizardPage(INodeCreationContext context){
		// Page name differs from SynchronizeBasicWizardPage, though both share the header text.
		super("SynchronizeNodeConditionUnionWizardPage");
		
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
		DataBindingContext dataBindingContext = new DataBindingContext();
		WizardPageSupport.create(this, dataBindingContext);
		
		ColumnLayout layout = new ColumnLayout();
		// Limits the column layout to one column, so the message composite sits above the input
		// composite.
		layout.maxNumColumns = 1;
		container.setLayout( layout );

		/** 第１部 */
		// レイアウト
		Composite attentionLabelComposite = new Composite( container, SWT.NONE);
		attentionLabelComposite.setLayout( new GridLayout( 1 , false ));
		
		// ラベル
		Label attentionLabel = new Label( attentionLabelComposite, SWT.NONE );
		attentionLabel.setText(Messages
				.getString("SynchronizeNodeConditionUnionWizardPage.message1")); //$NON-NLS-1$
		
		
		/** 第２部 */
		// レイアウト
		Composite inputComposite = new Composite( container, SWT.NONE);
		// Two columns keep the label and the path field on one row.
		inputComposite.setLayout( new GridLayout( 2 , false ) );

		// ラベル
		Label captionLabel = new Label( inputComposite, SWT.NONE );
		captionLabel.setText(Messages
				.getString("SynchronizeNodeConditionUnionWizardPage.conditionUnionClass")); //$NON-NLS-1$
		// テキスト
		executoPathText = new Text(inputComposite, SWT.SINGLE | SWT.BORDER);
		executoPathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		executoPathText.setToolTipText(Messages.getString("SynchronizeConditionUnionSection.toolTip"));
		
		// Both strategies are null and no validator is set, so each text modification, including
		// clearing the field, is written to executoPath unchecked.
		dataBindingContext.bindValue(SWTObservables.observeText(executoPathText,
				SWT.Modify), BeansObservables.observeValue(nodeModel.getFlowConditionInfo(),
				"executoPath"), null, null); //$NON-NLS-1$
		
		// 表示
		setControl(container);
	}
}
