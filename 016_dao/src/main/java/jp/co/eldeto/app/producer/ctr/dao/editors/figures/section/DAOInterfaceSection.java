/*
 * Builds a form-editor page for a DAO component: a heading section, then a DTO section holding
 * input, output and order-by subsections, each backed by a form part. The constructor attaches an
 * EMF adapter to the component, so model changes mark both the managed form and the owning editor
 * dirty once the page content exists. Each form part created is registered with the managed form
 * and also kept in a list, which doSave walks to commit the parts.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.figures.section;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.ctr.dao.editors.DAOComponentEditor;
import jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart.InputFormPart;
import jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart.LabelFormPart;
import jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart.OutputFormPart;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class DAOInterfaceSection extends FormPage {
	
	/**
	 * The page id is the fully qualified class name; the third super argument is the tab title.
	 */
	private final static String COMPONENT_IF_SETTING_FORM_PAGE_ID = DAOInterfaceSection.class.getName();
	
	/**
	 * Null until createFormContent runs; doSave and the adapter check it, so they do nothing
	 * before the page content is built.
	 */
	private IManagedForm managedForm;
	/**
	 * Declared as Component but always assigned the DAOComponent the constructor receives, so the
	 * casts in createFormContent cannot fail.
	 */
	private Component component;
	private FormToolkit toolKit;
	private LabelFormPart labelFormPart;
	/**
	 * Holds every part passed through addFormPart in creation order (input, output, order-by);
	 * doSave commits from this list.
	 */
	private final List<IFormPart> daoIFFormParts;
	/** 入力項目用FormPart */
	private InputFormPart inputSection;
	/** 出力項目用FormPart */
	private OutputFormPart outputSection;
	/** DAOコンポーネント編集用アダプタ */
	private DAOComponentAdapter adapter;
	private Composite dtoSection;
	private DAOComponentEditor editor;
	
	public DAOInterfaceSection(final DAOComponentEditor editor, final DAOComponent component) {
		super(editor, COMPONENT_IF_SETTING_FORM_PAGE_ID, " DAOインターフェース設定 ");
		this.component = component;
		this.adapter = new DAOComponentAdapter();
		// The adapter is attached before any UI exists, so notifications can arrive while
		// managedForm is still null; it ignores them until then.
		this.component.eAdapters().add(adapter);
		this.daoIFFormParts = new ArrayList<IFormPart>();
		this.editor = editor;
	}
	
	public void init(final IEditorSite site, final IEditorInput input) {
		super.init(site, input);
	}
	
	protected void createFormContent(final IManagedForm managedForm) {
		this.managedForm = managedForm;
		ScrolledForm form = this.managedForm.getForm();
		Composite body = this.managedForm.getForm().getBody();
		this.toolKit = this.managedForm.getToolkit();
		
		
		// 親レイアウト設定
		form.setText("DAOインターフェース設定");
		body.setLayout(new GridLayout(1, false));
		
		// DAOインターフェース設定
		Composite daoInterfaceSection = createSection(body, "DAOインターフェース設定", true);
		daoInterfaceSection.setLayout(new GridLayout(1, false));
		daoInterfaceSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// DTO設定
		this.dtoSection = createSection(body, "DTO設定", true);
		
		daoInterfaceSection.setLayout(new GridLayout(1, false));
		daoInterfaceSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// input(入力項目)設定
		Composite interfaceInputSection = createSection(this.dtoSection, "input", true);
		interfaceInputSection.setLayout(new GridLayout(1, false));
		interfaceInputSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The input part gets the component, managed form and editor; registering it right after
		// creation puts it in the managed form's lifecycle and in doSave's list.
		this.inputSection = new InputFormPart(interfaceInputSection, toolKit, (DAOComponent) this.component, managedForm, editor);
		addFormPart(this.inputSection, this.managedForm);

		// output(出力項目)設定
		Composite interfaceOutputSection = createSection(this.dtoSection, "output", true);
		interfaceOutputSection.setLayout(new GridLayout(1, false));
		interfaceOutputSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.outputSection = new OutputFormPart(interfaceOutputSection, this.toolKit, (DAOComponent) this.component, this.managedForm, editor);
		addFormPart(this.outputSection, this.managedForm);
		
		// ソート条件設定
		Composite orderBySection = createSection(this.dtoSection, "ソート条件(OrderBy句)", true);
		orderBySection.setLayout(new GridLayout(1, false));
		orderBySection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The order-by part is built from the component alone, without the managed form or editor
		// the other two parts receive.
		this.labelFormPart = new LabelFormPart(orderBySection, this.toolKit, (DAOComponent) this.component);
		addFormPart(this.labelFormPart, this.managedForm);
		
		
		
	}
	
	/**
	 * Commits every registered part, dirty or not, passing true for onSave, then asks the managed
	 * form to recompute its dirty state; before createFormContent the list is empty and nothing
	 * happens.
	 */
	public void doSave(final IProgressMonitor monitor) {
		for (IFormPart formPart : daoIFFormParts) {
			if (this.managedForm != null) {
				formPart.commit(true);
				this.managedForm.dirtyStateChanged();
			}
		}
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
		// requested state, so passing false gives a collapsed section.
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
		// The returned composite is the section's client, so whatever is added to it opens and
		// closes with the twistie; callers may replace its layout.
		section.setClient(composite);
		
		return composite;
	}
	
	/**
	 * フォームパーツの追加.
	 * @param formPart
	 */
	private void addFormPart(final IFormPart formPart, final IManagedForm mangedForm) {
		mangedForm.addPart(formPart);
		this.daoIFFormParts.add(formPart);
	}
	
	/**
	 * Serves only to receive notifications; isAdapterForType always returns false, so type-based
	 * adapter lookups never yield it.
	 */
	public class DAOComponentAdapter implements Adapter {

		private Notifier target;
		
		@Override
		public Notifier getTarget() {
			return target;
		}

		@Override
		public boolean isAdapterForType(Object type) {
			return false;
		}

		@Override
		public void notifyChanged(Notification notification) {
			// REMOVING_ADAPTER fires when this adapter is detached and reflects no edit, so it
			// must not flag the page dirty.
			if (notification.getEventType() != Notification.REMOVING_ADAPTER) {
				if (managedForm != null) {
					managedForm.dirtyStateChanged();
					editor.dirtyStateChanged();
				}
			}
		}

		@Override
		public void setTarget(Notifier newTarget) {
			this.target = newTarget;
		}
		
	}
	
	/**
	 * input(入力項目)のFormPart取得.
	 * @return InputFormPart
	 */
	public InputFormPart getInputFormPart() {
		// Null until createFormContent has run; the same holds for the two getters below.
		return this.inputSection;
	}
	
	/**
	 * output(出力項目)のFormPart取得.
	 * @return OutputFormPart
	 */
	public OutputFormPart getOutputFormPart() {
		return this.outputSection;
	}
	
	/**
	 * orderBy句のFormPart取得.
	 * @return LabelFormPart
	 */
	public LabelFormPart getLabelFormPart() {
		return this.labelFormPart;
	}
}
