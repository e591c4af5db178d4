/*
 * Collects the caption and condition type for a new switch node and binds both into the node's
 * basic info. The caption goes through a required-input validator whose status WizardPageSupport
 * shows on the page. Two radio buttons choose the condition type and are mapped to the serial and
 * parallel codes. The model's condition type is set to serial before binding, so the page opens
 * with the single option selected.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.RequiredInputValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.INodeCreationContext;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroup;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroupObservableValue;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.wizard.WizardPageSupport;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/****************************************************************
 * スイッチノード作成用 基本設定ウィザードページクラス
 *
 *
 ****************************************************************/
public class SwitchBasicWizardPage extends WizardPage {
	
	/**
	 * Node being created; createControl binds the caption and condition type to its basic info.
	 */
	private final NodeModel nodeModel;
	
	private Text captionText;
	
	/**
	 * Couples the two radio buttons to the condition-type codes so they can be bound as one value.
	 */
	private RadioGroup conditionTypeRadioGroup;
	
	/***************************************************************
	 * スイッチノード作成用 基本設定ウィザードページクラス
	 *
	 * @param context 選択中ノード情報、処理対象ノードモデル
	 ***************************************************************/
	public SwitchBasicWizardPage(INodeCreationContext context){
		super("SwitchNodeBasicWizardPage");
		
		/** 選択中ノードモデル */
		this.nodeModel = context.getNodeModel();

		/** タイトルを設定 */
		this.setTitle(Messages.getString("SwitchNodeBasicWizardPage.title")); //$NON-NLS-1$
		this.setDescription(Messages
				.getString("SwitchNodeBasicWizardPage.description")); //$NON-NLS-1$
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
		// Kept local: every binding is made inside this method, so nothing else needs the context.
		DataBindingContext dataBindingContext = new DataBindingContext();
		WizardPageSupport.create(this, dataBindingContext);
		
		container.setLayout( new GridLayout( 1 , false ) );

		/** キャプション */
		// レイアウト
		Composite captionComposite = new Composite( container, SWT.NONE);
		captionComposite.setLayout( new GridLayout( 2 , false ));
		// ラベル
		Label captionLabel = new Label( captionComposite, SWT.NONE );
		captionLabel.setText(Messages
				.getString("SwitchNodeBasicWizardPage.caption")); //$NON-NLS-1$
		// テキスト
		captionText = new Text(container, SWT.SINGLE | SWT.BORDER);
		captionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		/** グループ */
		// レイアウト
		Composite conditionTypeComposite = new Composite( container, SWT.NONE);
		conditionTypeComposite.setLayout( new GridLayout( 1 , false ));
		
		// ラベル
		Label conditionTypeLabel = new Label( conditionTypeComposite, SWT.NONE );
		conditionTypeLabel.setText(Messages
				.getString("SwitchNodeBasicWizardPage.conditionType")); //$NON-NLS-1$
		
		Button singleRadio = new Button(conditionTypeComposite, SWT.RADIO );
		singleRadio.setText(Messages
				.getString("SwitchNodeBasicWizardPage.single"));
		
		Button pluralRadio = new Button(conditionTypeComposite, SWT.RADIO );
		pluralRadio.setText(Messages
				.getString("SwitchNodeBasicWizardPage.plural"));
		
		// Radio buttons map to codes by position: single is serial, plural is parallel.
		conditionTypeRadioGroup = new RadioGroup(new Control[]{singleRadio, pluralRadio}, new String[]{BasicInfoOptionModel.CONDITION_TYPE_SERIAL, BasicInfoOptionModel.CONDITION_TYPE_PARALLEL});
		
		BasicInfoOptionModel basicInfo = nodeModel.getBasicInfo();
		// Set before binding because the binding copies the model into the radio group when it is
		// made; this makes single the initial choice whatever value the node held.
		basicInfo.setConditionType(BasicInfoOptionModel.CONDITION_TYPE_SERIAL);

		// The required-input validator checks the text read from the widget before it reaches
		// nodeName; its error message comes from error.requiredCaption.
		dataBindingContext.bindValue(SWTObservables.observeText(captionText,
				SWT.Modify), BeansObservables.observeValue(basicInfo,
				"nodeName"), new UpdateValueStrategy()
				.setAfterGetValidator(new RequiredInputValidator(
								Messages.getString("error.requiredCaption"))), null); //$NON-NLS-1$
		
		// No strategies are given, so the defaults apply in both directions between radio group
		// and model.
		dataBindingContext.bindValue(new RadioGroupObservableValue(conditionTypeRadioGroup),
                BeansObservables.observeValue(basicInfo, "conditionType"), null, null);  
		
		// 表示
		setControl(container);
	}
}
