/*
 * Lets the user pick, for a new sub-process node, which process definition it calls and its draft
 * type, and writes both into the node model's process adapter info through data binding. The
 * constructor turns the designer model's processes and categories into lookup maps. createControl
 * fills the category combo from those maps, selects the first category and binds the process combo
 * for it. Each later category change rebinds the process combo and disposes the old binding first,
 * so one process binding is live at a time. The page is marked incomplete at the end of
 * createControl and becomes complete on the category combo's first paint.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages;

import java.util.Map;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.util.SubProcessUtils;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.INodeCreationContext;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.CategoryDataModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboValues;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboValuesObservableValue;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.wizard.WizardPageSupport;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/****************************************************************
 * サブプロセスノード作成用 プロセス選択ウィザードページクラス
 *
 *
 ****************************************************************/
public class SubProcessSelectWizardPage extends WizardPage {
	
	/**
	 * Held as a field, not a local, because bindProcessDefCombo adds and replaces bindings in it
	 * after createControl has returned.
	 */
	private final DataBindingContext dataBindingContext = new DataBindingContext();	
	
	/**
	 * Read only in the constructor, to build the two lookup maps.
	 */
	private final BPWDesignerInfoModel designerModel;
	/**
	 * Node being created; its process adapter info is the model side of both the draft type
	 * binding and the process definition binding.
	 */
	private final NodeModel nodeModel;
	
	/**
	 * Built from the designer's categories together with the process map's key set, and used to
	 * fill the category combo.
	 */
	private final Map<String, CategoryDataModel> categoryMap;
	/**
	 * Keyed by category code; each value holds the process definitions offered in the process
	 * combo when that category is chosen.
	 */
	private final Map<String, ProcessDefDataModel[]> processesMap;
	
	/**
	 * <code>コンボボックス</code>
	 * カテゴリ
	 */
	private Combo categoryCdCombo;
	
	/**
	 * コンボボックス値保持用
	 * カテゴリ
	 */
	private ComboValues categoryCdComboValues;
	
	/**
	 * <code>コンボボックス</code>
	 * プロセス定義
	 */
	private Combo processDefCdCombo;
	
	/**
	 * コンボボックス値保持用
	 * プロセス定義
	 */
	private ComboValues processDefCdComboValue;
	
	/**
	 * <code>コンボボックス</code>
	 * 起案種別
	 */
	private Combo draftTypeCombo;
	
	/**
	 * コンボボックス値保持用
	 * 起案種別
	 */
	private ComboValues draftTypeComboValues;
	
	
	/**
	 * データバインディング解除用
	 * プロセス定義
	 */
	private Binding processDefCdBinding;
	
	/**
	 * Kept next to processDefCdBinding so bindProcessDefCombo can dispose both before it binds a
	 * fresh combo wrapper.
	 */
	private IObservableValue processDefCdObservableValue;
	
	/***************************************************************
	 * サブプロセスノード作成用 プロセス選択ウィザードページクラス
	 *
	 * @param context 選択中ノード情報、処理対象ノードモデル
	 ***************************************************************/
	public SubProcessSelectWizardPage(INodeCreationContext context){
		super("SubProcessProcessSelectWizardPage");
		
		/** 処理対象モデル */
		this.designerModel = context.getModel();
		/** 選択中ノードモデル */
		this.nodeModel = context.getNodeModel();

		this.processesMap = SubProcessUtils.createProcessesMap(designerModel.getProcesses());
		// Needs processesMap to exist first, because its key set is passed in here.
		this.categoryMap = SubProcessUtils.createCategoryMap(designerModel.getCategories(), processesMap.keySet());
		
		/** タイトルを設定 */
		this.setTitle(Messages.getString("SubProcessSelectWizardPageCommonness.subProcess")); //$NON-NLS-1$
		this.setDescription(Messages
				.getString("SubProcessSelectWizardPageCommonness.newSubProcess")); //$NON-NLS-1$
	}
	
	/****************************************************
	 * 画面作成
	 ***************************************************/
	@Override
	public void createControl(Composite parent) {
		// メインコンポジット
		Composite container = new Composite(parent, SWT.NONE);

		// Connects the binding context's validation status to this page's message area.
		WizardPageSupport.create(this, dataBindingContext);
		container.setLayout(new GridLayout(1, false));
		
		// 第１部
		Composite firstMessageComposite = new Composite(container, SWT.NONE);
		firstMessageComposite.setLayout(new GridLayout(1, false));
		
		Label firstMessageLabel = new Label(firstMessageComposite, SWT.NONE);
		firstMessageLabel.setText(Messages.getString("SubProcessSelectWizardPage.message1")); //$NON-NLS-1$
				
		// 第２部
		Composite categorysComboComposite = new Composite(container, SWT.NONE);
		categorysComboComposite.setLayout(new GridLayout(2, false));
		
		Label categoryCdLabel = new Label(categorysComboComposite, SWT.NONE);
		categoryCdLabel.setText(Messages.getString("SubProcessSelectWizardPage.category")); //$NON-NLS-1$
		
		categoryCdCombo = new Combo(categorysComboComposite, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
		categoryCdCombo.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				// Runs once: on the first paint the page is marked complete and the listener
				// removes itself, so this comes after setPageComplete(false) at the end of
				// createControl and later repaints leave completion alone.
				SubProcessSelectWizardPage.this.setPageComplete(true);
				categoryCdCombo.removePaintListener(this);
			}
		});
		Label processDefCdLabel = new Label(categorysComboComposite, SWT.NONE);
		processDefCdLabel.setText(Messages.getString("SubProcessSelectWizardPage.processDef")); //$NON-NLS-1$
		
		processDefCdCombo = new Combo(categorysComboComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		
		// スペーサ
		Label spacerLabel = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
		spacerLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// 第３部
		Composite draftTypeComboComposite = new Composite(container, SWT.NONE);
		draftTypeComboComposite.setLayout(new GridLayout(3, false));
		
		Label secondMessageLabel = new Label(draftTypeComboComposite, SWT.NONE);
		secondMessageLabel.setText(Messages.getString("SubProcessSelectWizardPage.message2")); //$NON-NLS-1$
		
		draftTypeCombo = new Combo(draftTypeComboComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		draftTypeCombo.add(Messages.getString("SubProcessSelectWizardPage.approvalPicture"));
		draftTypeCombo.add(Messages.getString("SubProcessSelectWizardPage.requestPicture"));
		// Codes map to entries by position: the approval entry is "10" and the request entry is
		// "00".
		draftTypeComboValues = new ComboValues(draftTypeCombo, new String[]{"10", "00"});
			
		Label draftTypeLabel = new Label(draftTypeComboComposite, SWT.NONE);
		draftTypeLabel.setText(Messages.getString("SubProcessSelectWizardPage.message3")); //$NON-NLS-1$
		
		// 第４部
		Composite secondMessageLabelComposite = new Composite(container, SWT.NONE);
		secondMessageLabelComposite.setLayout(new GridLayout(1, false));
		
		Label secondMessageLabel1 = new Label(secondMessageLabelComposite, SWT.NONE);
		secondMessageLabel1.setText(Messages.getString("SubProcessSelectWizardPage.message4")); //$NON-NLS-1$
		
		// カテゴリ選択初期化
		String[] categoryCds = SubProcessUtils.setCategoriesToCombo(categoryCdCombo, categoryMap);
		
		categoryCdComboValues = new ComboValues(categoryCdCombo, categoryCds);
		// The first category is selected only when at least one category exists.
		if(categoryCds.length > 0){
			categoryCdComboValues.setSelection(categoryCds[0]);
			
			// Called directly because the modify listener is only added further down, so the
			// initial selection above would not trigger a rebind by itself.
			bindProcessDefCombo(categoryCds[0]);
		}

		// 起案種別
		dataBindingContext.bindValue(new ComboValuesObservableValue(draftTypeComboValues), 
				BeansObservables.observeValue(nodeModel.getProcessAdapterInfo(), "draftType"), null, null);  
		
		// 表示
		setControl(container);
		
		// Registered after the initial selection; every later category change refills and rebinds
		// the process combo.
		categoryCdComboValues.addModifyListener(new ModifyListener(){
			@Override
			public void modifyText(ModifyEvent event) {
				// Skips the rebind when no category code is selected.
				if(categoryCdComboValues.getSelection() != null){
					bindProcessDefCombo((String) categoryCdComboValues.getSelection());
				}
			}
		});
		
		// Page starts incomplete; the one-shot paint listener on the category combo sets it
		// complete once the page is drawn.
		setPageComplete(false);


	}
	
	/**
	 * プロセス定義コンボボックスにカテゴリに対応するプロセス定義をセットします。
	 * 
	 * @param categoryCd	カテゴリコード
	 */
	private void bindProcessDefCombo(String categoryCd){
		// Refills the process combo with the given category's definitions and returns their codes
		// in combo order.
		String[] processDefCds = SubProcessUtils.setProcessesToCombo(processDefCdCombo, categoryCd, processesMap);
		
		// The old binding is disposed before its observable because it still refers to it; without
		// this step each category change would leave one more binding writing to callProcessDefCd.
		if(processDefCdBinding != null && !processDefCdBinding.isDisposed()){
			processDefCdBinding.dispose();
		}
		
		if(processDefCdObservableValue != null){
			processDefCdObservableValue.dispose();
		}
		
		//プロセス定義
		processDefCdComboValue = new ComboValues(processDefCdCombo, processDefCds);
				
		processDefCdObservableValue = new ComboValuesObservableValue(processDefCdComboValue);
		// With default strategies the current model value is copied into the combo when the
		// binding is made.
		processDefCdBinding = dataBindingContext.bindValue(processDefCdObservableValue, 
				BeansObservables.observeValue(nodeModel.getProcessAdapterInfo(), "callProcessDefCd"), null, null);  
		// Selecting after binding pushes the first code into callProcessDefCd, so a category
		// switch resets the called process to that category's first entry. The array is indexed at
		// 0, so each category reaching here needs at least one process code.
		processDefCdComboValue.setSelection(processDefCds[0]);
	}
}
