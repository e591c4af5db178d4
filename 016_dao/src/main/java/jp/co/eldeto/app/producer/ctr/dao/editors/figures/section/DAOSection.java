/*
 * Fills an existing section part with the settings UI of a DAO component: a CRUD branch part, a
 * DAO interface area showing the method name and input/output panels, source-generation settings
 * with a nested data-source part, and collapsed exception and CRUD table areas. All UI is built in
 * the constructor, so the section is complete once construction returns. Each form part is
 * registered with the section part's managed form and kept in a list. doSave commits only those
 * parts that report themselves dirty.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.figures.section;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ctr.dao.editors.DAOComponentEditor;
import jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart.CRUDFormPart;
import jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart.CRUDTableFormPart;
import jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart.CodegenJavaEEFormPart;
import jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart.DAOExceptionFormPart;
import jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart.DataSourceFormPart;
import jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart.InputInterfaceFormPart;
import jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart.InputOutputFormPart;
import jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart.OutputInterfaceFormPart;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * DAO 設定セクション
 */
public class DAOSection {
	/**
	 * The form parts take their data from this component; the constructor also reads its method
	 * name and producer id directly.
	 */
	private DAOComponent component;
	
	private final IManagedForm managedForm;
	
	private final Section section;
	
	private final FormToolkit toolKit;
	
	/**
	 * Registered parts in creation order; the input/output wrapper itself is absent, only its two
	 * panels are added.
	 */
	private final List<IFormPart> daoFormParts;
	
	/** CRUD分岐FormPart */
	private final CRUDFormPart crudFormPart;
	
	/** 入出力項目FormPart */
	private final InputOutputFormPart inputOutputFormPart;
	
	/** JavaEECodeGenFormPart */
	private final CodegenJavaEEFormPart codegenJavaEEFormPart;
	
	/** データソースFormPart */
	private final DataSourceFormPart dataSourceFormPart;
	
	/** 例外FormPart */
	private final DAOExceptionFormPart exceptionFormPart;
	
	/** CRUDテーブルFormpart */
	private final CRUDTableFormPart crudTableFormPart;
	
	/**
	 * The managed form and toolkit are taken from sectionPart at once, and getToolkit is called on
	 * that form, so the section part must already belong to a managed form.
	 */
	public DAOSection(final SectionPart sectionPart, final DAOComponent comp, final DAOComponentEditor componentEditor) {
		Composite client;
		
		this.component = comp;
		this.daoFormParts = new ArrayList<IFormPart>();
		
		// parent
		section = sectionPart.getSection();
		section.setText("コンテンツ情報");
		section.setEnabled(true);
		
		managedForm = sectionPart.getManagedForm();
		toolKit = managedForm.getToolkit();
		
		// Section Layout
		client = toolKit.createComposite(section);
		// One single-column client composite hosts every subsection, so they stack vertically in
		// the order built below.
		section.setClient(client);
		client.setLayout(new GridLayout(1, false));
		
		// 1. CRUD NODE settings.
		this.crudFormPart = new CRUDFormPart(client, this.toolKit, this.component);
		addFormPart(this.crudFormPart, managedForm);
		
		// 2. DAO Interface
		Composite interfaceSection = createSection(client, "DAOインターフェース", true);
		interfaceSection.setLayout(new GridLayout(1, false));
		interfaceSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The label text is built once from the current method name; setData below stores the
		// label on the composite so other code can reach it there.
		String crudMethod = this.component.getJavaMethodName(); 
		Label methodLabel = this.toolKit.createLabel(interfaceSection, "メソッド名    :    " + crudMethod);
		interfaceSection.setData(methodLabel);
		
		Composite inputOutputSection = createSection(interfaceSection, "入出力情報", true);
		// This composite gets two columns, replacing the one-column layout createSection gave it.
		inputOutputSection.setLayout(new GridLayout(2, false));
		inputOutputSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// 入出力項目Formpart生成
		this.inputOutputFormPart = new InputOutputFormPart(inputOutputSection, this.toolKit, comp);
		// The wrapper is not registered; its input and output panels are added as separate parts,
		// so each is dirty-tracked and committed on its own.
		InputInterfaceFormPart inputForm = this.inputOutputFormPart.getInputPanel();
		OutputInterfaceFormPart outputForm = this.inputOutputFormPart.getOutputPanel();

		addFormPart(inputForm, managedForm);
		addFormPart(outputForm, managedForm);
		
		// 3. Codegen
		Composite codegenCompositeSection = createSection(client, "ソースコード生成設定", true);
		codegenCompositeSection.setLayout(new GridLayout(1, false));
		codegenCompositeSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// 3-1. JavaEE Codegen
		Composite codegenJavaEECompositeSection = createSection(codegenCompositeSection, "JavaEE", true);
		codegenJavaEECompositeSection.setLayout(new GridLayout(1, false));
		codegenJavaEECompositeSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Formpart
		this.codegenJavaEEFormPart = new CodegenJavaEEFormPart(codegenJavaEECompositeSection, this.toolKit, this.component);
		addFormPart(this.codegenJavaEEFormPart, managedForm);
		
		// DB用データソース設定
		Composite codegenDBSourceSection = createSection(codegenJavaEECompositeSection, "DB用データソース", true);
		codegenDBSourceSection.setLayout(new GridLayout(1, false));
		codegenDBSourceSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The data-source part is the only part here that also receives the editor.
		this.dataSourceFormPart = new DataSourceFormPart(codegenDBSourceSection, this.toolKit, this.component, componentEditor);
		addFormPart(this.dataSourceFormPart, managedForm);
		
		
		// DAO例外設定
		// 4. スローする例外
		Composite throwCompositeSection = createSection(client, "スローする例外", false);
		throwCompositeSection.setLayout(new GridLayout(1, false));
		throwCompositeSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		this.exceptionFormPart = new DAOExceptionFormPart(throwCompositeSection, this.toolKit, this.component);
		// The exception table is filled once, at construction, from the project found by the
		// component's producer id.
		this.exceptionFormPart.setTableContents(ApplicationProducerProjectManager.getProjectByProducerId(this.component.getProducerId()));
		addFormPart(this.exceptionFormPart, managedForm);
				
		// 5. CRUD設定
		
		Composite crudCompositeSection = createSection(client, "CRUD", false);
		crudCompositeSection.setLayout(new GridLayout(1, false));
		crudCompositeSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		this.crudTableFormPart = new CRUDTableFormPart(crudCompositeSection, this.toolKit, this.component);
		addFormPart(this.crudTableFormPart, managedForm);
	}
	
	/**
	 * セクションの作成.
	 * @param parent セクションの親
	 * @param sectionName セクション名
	 * @param isExpanded 三角ボタンを開けた状態で表示するか否か [ true : 開けた状態]
	 * @return セクションを生成し、その子コンポジット
	 */
	private Composite createSection(Composite parent, final String sectionName, final boolean isExpanded) {
		// The EXPANDED style opens the section at creation; setExpanded below then applies the
		// requested state, so false gives a collapsed section.
		Section section = this.toolKit.createSection(parent, Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED | Section.FOCUS_TITLE);
		section.setText(sectionName);

		FillLayout fl = new FillLayout();
		section.setLayout(fl);
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		
		// 展開状態の設定
		section.setExpanded(isExpanded);
		
		// セクション内のコンポジット
		Composite composite = this.toolKit.createComposite(section);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		// Children added to the returned client composite open and close with the section's
		// twistie.
		section.setClient(composite);
		
		return composite;
	}
	
	/**
	 * フォームパーツの追加.
	 * @param formPart
	 */
	private void addFormPart(final IFormPart formPart, final IManagedForm mangedForm) {
		// 新規登録
		mangedForm.addPart(formPart);
		
		// FormPart格納
		this.daoFormParts.add(formPart);
	}
	
	public void doSave(IProgressMonitor monitor) {
		for (IFormPart formPart : this.daoFormParts) {
			// Only parts reporting isDirty are committed, with onSave true; each commit is
			// followed by a dirty-state refresh of the managed form.
			if (formPart.isDirty() && this.managedForm != null) {
				formPart.commit(true);
				this.managedForm.dirtyStateChanged();
			}
		}
	}

	/**
	 * Managed Formの取得.
	 * @return IManaged Form
	 */
	public IManagedForm getManagedForm() {
		// Set from the section part in the constructor and used there to get the toolkit, so it is
		// non-null for any constructed instance.
		return this.managedForm;
	}
	
	/**
	 * CRUD選択エンティティ設定のFormPart取得.
	 * @return CRUDFormPart
	 */
	public CRUDFormPart getCRUDFormPart() {
		// Created in the constructor, so this getter and the two below never return null once an
		// instance exists.
		return this.crudFormPart;
	}
	
	/**
	 * CRUDテーブル設定のFormPart取得.
	 * @return CRUDTableFormPart
	 */
	public CRUDTableFormPart getCRUDTableFormPart() {
		return this.crudTableFormPart;
	}
	
	/**
	 * 入出力FormPartの取得.
	 * @return InputOutputFormPart
	 */
	public InputOutputFormPart getInputOutputFormPart() {
		return this.inputOutputFormPart;
	}
}
