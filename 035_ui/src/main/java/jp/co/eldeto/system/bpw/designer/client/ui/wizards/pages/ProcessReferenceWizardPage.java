/*
 * Builds the wizard page that edits two reference paths of a new process: the referenced contents
 * path and the detail-screen contents path. Each path gets a page-kind combo plus path,
 * application ID and service ID text fields. The constructor presets both path models' pageKind to
 * "1". createControl then builds both groups and binds every widget to the matching PathInfoModel
 * property. It also registers ComboUtils dependencies so the chosen page kind enables only the
 * fields that apply, and it ties the detail combo to the reference combo. Every text field pushes
 * all bindings to the model on each edit. The binding context lives only inside createControl and
 * is disposed together with the page's container widget.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.PathInfoModel;
import jp.co.eldeto.system.bpw.designer.model.PathInfoOptionModel;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboUtils;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboValues;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboValuesObservableValue;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.wizard.WizardPageSupport;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;

/**
 * 参照パス情報の設定ページ
 *
 */
public class ProcessReferenceWizardPage extends WizardPage {
	
	/** model */
	private final BPWDesignerInfoModel designerInfoModel;
	
	/** 申請書参照パス */
	private PathInfoModel referContentsPathModel;
	/**
	 * Widgets of the referenced contents path group, assigned in createControl and bound to
	 * referContentsPathModel.
	 */
	private Combo referContentsPassCombo;
	private ComboValues referContentsPassComboValues;
	private Text referContentsPassText;
	private Text referApplicationIdText;
	private Text referServiceIdText;
	
	/** 申請書参照パス（詳細画面） */
	private Combo detailContentsPassCombo;
	/**
	 * Maps detail combo positions to model values, using the same mapping as the reference group.
	 */
	private ComboValues detailContentsPassComboValues;
	private Text detailContentsPassText;
	private Text detailApplicationIdText;
	private Text detailServiceIdText;
	
	/** コンボ選択時の連動制御Enabledデータ（申請書参照パス） */
	// ページ種類：プレゼンテーションページ（パス）
	// ページ種類：Java EEフレームワーク（アプリID、サービスID）
	// ページ種類：サーブレット/JSP（パス）
	// ※ ここでのインデックスは、ページ種類のコンボのインデックスに一致します。
	//    また、制御対象は制御が必要なコンポーネントすべてです。
	private final boolean[][] contentsPassEnabledsOfEachIndex = { 
		{ true, false, false, true, false, false },
		{ false, true, true, false, true, true },
		{ true, false, false, true, false, false } 
	};
	

	/**
	 * Create the wizard page.
	 */
	public ProcessReferenceWizardPage(BPWDesignerInfoModel designerInfo) {
		// The wizard looks pages up by this name, which differs from the class name.
		super("ProcessReferenceSection");
		
		designerInfoModel = designerInfo;
		setTitle(Messages.getString("NewProcessWizardPageCommonness.process"));
		setDescription(Messages.getString("NewProcessWizardPageCommonness.newProcess"));
		
		// 初期値のセット：ページ種類をプレゼンテーションページに設定
		PathInfoOptionModel pathInfo = designerInfo.getBasicInfo().getReferPathModel();
		// pageKind is preset before any widget exists. The initial model-to-widget update of the
		// bindings then opens both combos on the presentation-page entry at index 0.
		pathInfo.getReferContens().setPageKind("1");
		pathInfo.getDetailContens().setPageKind("1");

	}

	@Override
	public void createControl(Composite parent) {
		
		// Kept as a local rather than a field. The modify listeners and the dispose listener below
		// capture it, so it must stay effectively final.
		DataBindingContext dataBindingContext = new DataBindingContext();
		WizardPageSupport.create(this, dataBindingContext);

		String messagePageKind = Messages.getString("DesignerReferenceSection.pageKind");

		Composite container = new Composite(parent, SWT.NONE);

		ColumnLayout bodyLayout = new ColumnLayout();
		// One column stacks each group's heading label above its two-column composite.
		bodyLayout.maxNumColumns = 1;
		container.setLayout(bodyLayout);
		
		/* ----- 申請書参照パスグループ ------ */
		new Label(container, SWT.NONE).setText(Messages.getString("DesignerReferenceSection.referContentsPath"));
		Composite referContentsPassComposite = new Composite(container, SWT.NONE);
		// Two columns place each caption label beside its field, and FILL_HORIZONTAL below
		// stretches each field across the remaining width.
		referContentsPassComposite.setLayout(new GridLayout(2, false));

		new Label(referContentsPassComposite, SWT.NONE).setText(messagePageKind);
		// READ_ONLY limits the choice to the three entries added next, whose positions index both
		// the value mapping and the enable table.
		referContentsPassCombo = new Combo(referContentsPassComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		referContentsPassCombo.add(Messages.getString("DesignerReferenceSection.presentationPage"));
		referContentsPassCombo.add(Messages.getString("DesignerReferenceSection.javaEEFrameWork"));
		referContentsPassCombo.add(Messages.getString("DesignerReferenceSection.servletOrJSP"));
		// Positions follow the add order: index 0 maps to "1", index 1 to "4" and index 2 to "2".
		// The enable table's columns are path text, application ID text, service ID text, then the
		// three matching captions. Rows 0 and 2 enable only the path text and its caption, and row
		// 1 enables only the application ID and service ID rows.
		referContentsPassComboValues = new ComboValues(referContentsPassCombo, new String[] {"1","4","2"});

		// Captions are kept in locals because the enable dependency greys them out along with
		// their fields.
		Label referContentsPassLabel = new Label(referContentsPassComposite, SWT.NONE); 
		referContentsPassLabel.setText(Messages.getString("DesignerReferenceSection.contentsPath"));
		referContentsPassText = new Text(referContentsPassComposite, SWT.BORDER | SWT.SINGLE);
		referContentsPassText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label referApplicationIdLabel = new Label(referContentsPassComposite, SWT.NONE);
		referApplicationIdLabel.setText(Messages.getString("DesignerReferenceSection.applicationId"));
		referApplicationIdText = new Text(referContentsPassComposite, SWT.BORDER | SWT.SINGLE);
		referApplicationIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label referServiceIdLabel = new Label(referContentsPassComposite, SWT.NONE);
		referServiceIdLabel.setText(Messages.getString("DesignerReferenceSection.serviceId"));
		referServiceIdText = new Text(referContentsPassComposite, SWT.BORDER | SWT.SINGLE);
		referServiceIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		
		/* ----- 申請書参照パスグループ（詳細画面） ------ */
		new Label(container, SWT.NONE).setText(Messages.getString("DesignerReferenceSection.detailContentsPath"));
		Composite detailContentsPassComposite = new Composite(container, SWT.NONE);
		detailContentsPassComposite.setLayout(new GridLayout(2, false));

		new Label(detailContentsPassComposite, SWT.NONE).setText(messagePageKind);
		detailContentsPassCombo = new Combo(detailContentsPassComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		detailContentsPassCombo.add(Messages.getString("DesignerReferenceSection.presentationPage"));
		detailContentsPassCombo.add(Messages.getString("DesignerReferenceSection.javaEEFrameWork"));
		detailContentsPassCombo.add(Messages.getString("DesignerReferenceSection.servletOrJSP"));
		// Same positional mapping and enable rules as the reference group's combo.
		detailContentsPassComboValues = new ComboValues(detailContentsPassCombo, new String[] {"1","4","2"});

		Label detailContentsPassLabel = new Label(detailContentsPassComposite, SWT.NONE); 
		detailContentsPassLabel.setText(Messages.getString("DesignerReferenceSection.contentsPath"));
		detailContentsPassText = new Text(detailContentsPassComposite, SWT.BORDER | SWT.SINGLE);
		detailContentsPassText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label detailApplicationIdLabel = new Label(detailContentsPassComposite, SWT.NONE);
		detailApplicationIdLabel.setText(Messages.getString("DesignerReferenceSection.applicationId"));
		detailApplicationIdText = new Text(detailContentsPassComposite, SWT.BORDER | SWT.SINGLE);
		detailApplicationIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label detailServiceIdLabel = new Label(detailContentsPassComposite, SWT.NONE);
		detailServiceIdLabel.setText(Messages.getString("DesignerReferenceSection.serviceId"));
		detailServiceIdText = new Text(detailContentsPassComposite, SWT.BORDER | SWT.SINGLE);
		detailServiceIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));


		
		// Both path models come from this PathInfoOptionModel, whose pageKind values the
		// constructor preset.
		PathInfoOptionModel referPathModel = designerInfoModel.getBasicInfo().getReferPathModel();
		
		/* ----- 申請書参照パス設定 ------ */
		referContentsPathModel = referPathModel.getReferContens();
		// No strategies are given, so the defaults apply in both directions; with the preset "1",
		// the combo starts at index 0.
		dataBindingContext.bindValue(
                new ComboValuesObservableValue(referContentsPassComboValues), 
                BeansObservables.observeValue(referContentsPathModel, "pageKind"),
                null, null);
		// With SWT.Modify, the text observable reports every keystroke rather than waiting for
		// focus to leave.
		dataBindingContext.bindValue(
                SWTObservables.observeText(referContentsPassText, SWT.Modify), 
                BeansObservables.observeValue(referContentsPathModel, "path"),
                null, null);
		dataBindingContext.bindValue(
                SWTObservables.observeText(referApplicationIdText, SWT.Modify), 
                BeansObservables.observeValue(referContentsPathModel, "appId"),
                null, null);
		dataBindingContext.bindValue(
                SWTObservables.observeText(referServiceIdText, SWT.Modify), 
                BeansObservables.observeValue(referContentsPathModel, "serviceId"),
                null, null);
		

		/* ----- 申請書参照パス（詳細画面）設定 ------ */
		PathInfoModel detailContentsPathModel = referPathModel.getDetailContens();
		// The detail model is held only in the local above, unlike the reference model, which is
		// kept in a field.
		dataBindingContext.bindValue(
                new ComboValuesObservableValue(detailContentsPassComboValues), 
                BeansObservables.observeValue(detailContentsPathModel, "pageKind"),
                null, null);
		dataBindingContext.bindValue(
                SWTObservables.observeText(detailContentsPassText, SWT.Modify), 
                BeansObservables.observeValue(detailContentsPathModel, "path"),
                null, null);
		dataBindingContext.bindValue(
                SWTObservables.observeText(detailApplicationIdText, SWT.Modify), 
                BeansObservables.observeValue(detailContentsPathModel, "appId"),
                null, null);
		dataBindingContext.bindValue(
                SWTObservables.observeText(detailServiceIdText, SWT.Modify), 
                BeansObservables.observeValue(detailContentsPathModel, "serviceId"),
                null, null);
		
		
		
		/** Listener追加 */
		// ページ種類選択連動
		ComboUtils.addEnabledDependency(
			referContentsPassCombo,
			new Control[] { referContentsPassText, referApplicationIdText, referServiceIdText, referContentsPassLabel, referApplicationIdLabel, referServiceIdLabel },
			contentsPassEnabledsOfEachIndex);

		// 申請書参照パス、詳細画面の連動
		ComboUtils.addSelectedDependency(referContentsPassCombo,
			new Combo[] { detailContentsPassCombo });
		

		// Each modification calls updateModels, which pushes every binding in the context from
		// widget to model, not only the binding of the edited field.
		referContentsPassText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		referApplicationIdText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		referServiceIdText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		
		// ページ種類選択連動
		ComboUtils.addEnabledDependency(
			detailContentsPassCombo,
			new Control[] { detailContentsPassText, detailApplicationIdText, detailServiceIdText, detailContentsPassLabel, detailApplicationIdLabel, detailServiceIdLabel },
			contentsPassEnabledsOfEachIndex);

		// The detail group's three fields force the same full model update on every edit.
		detailContentsPassText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		detailApplicationIdText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		detailServiceIdText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		

		// Because the context is a local, its disposal is tied to the container: disposing the
		// page's control releases the bindings of both groups.
		container.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				dataBindingContext.dispose();
			}
		});

		// setControl comes last, so the wizard receives a container that is already built, bound
		// and wired.
		setControl(container);
	}
}
