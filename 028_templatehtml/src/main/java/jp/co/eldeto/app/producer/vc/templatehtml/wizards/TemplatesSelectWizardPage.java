package jp.co.eldeto.app.producer.vc.templatehtml.wizards;

import jp.co.eldeto.app.producer.vc.templatehtml.wizards.templates.TemplateContextType4VC;
import jp.co.eldeto.app.producer.vc.templatehtml.wizards.templates.TemplateUtil4VC;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * 新規作成するファイルの内容とするテンプレートを、プロジェクトのテンプレートファイルから選択するページ。
 * 一覧は {@link TemplateContentProvider} がテンプレートの種類（コンテキストID）で絞り込みます。
 */
public class TemplatesSelectWizardPage extends WizardPage {

	/** テンプレートのコンテキストID：テンプレートHTML */
	public static final String TEMP_TEMPLATEHTML = "templateHTML";
	/** テンプレートのコンテキストID：なりきりHTML */
	public static final String TEMP_MASKATHTML = "maskatHTML";
	/** テンプレートのコンテキストID：なりきりレイアウト */
	public static final String TEMP_MASKATLAYOUT = "maskatLayout";

	/**
	 * Passed on to TemplateContentProvider, which uses it to choose the templates listed.
	 */
	private final int templateType;
	private IProject selectedProject;
	private ISelection selection;
	private Button fUseTemplateButton;
	private TableViewer fTableViewer;
	private Text fPatternText;

	public TemplatesSelectWizardPage(String pageName, ISelection selection, int templateType, IProject selectedProject) {
		super(pageName);
		this.selection = selection;
		this.templateType = templateType;
		this.selectedProject = selectedProject;
	}

	public void initialize(ISelection selection) {
		this.selection = selection;
		// A project given to the constructor or to setSelectedProject wins; the selection only
		// fills it when none is set.
		if (selectedProject == null && selection instanceof IStructuredSelection) {
			Object element = ((IStructuredSelection) selection).getFirstElement();
			if (element instanceof org.eclipse.core.resources.IResource) {
				selectedProject = ((org.eclipse.core.resources.IResource) element).getProject();
			}
		}
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));

		fUseTemplateButton = new Button(composite, SWT.CHECK);
		fUseTemplateButton.setText("テンプレートを使用する");
		fUseTemplateButton.setSelection(true);
		fUseTemplateButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				enableTemplates();
			}
		});

		fTableViewer = new TableViewer(composite, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		fTableViewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		// The provider takes selectedProject as it is now; a project set after createControl does
		// not change the list.
		fTableViewer.setContentProvider(new TemplateContentProvider(null, selectedProject, templateType));
		fTableViewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				Template template = (Template) element;
				return template.getName() + " - " + template.getDescription();
			}
		});
		// fPatternText is created after this listener is added, so it must exist before the first
		// selection change.
		fTableViewer.addSelectionChangedListener(event -> {
			Template template = getSelectedTemplate();
			fPatternText.setText(template == null ? "" : template.getPattern());
		});
		fTableViewer.setInput(this);

		fPatternText = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL);
		fPatternText.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Applies the check box's initial checked state to the list and the pattern text.
		enableTemplates();
		setControl(composite);
	}

	/**
	 * 「テンプレートを使用する」の選択に合わせて一覧を使用可否にします。
	 */
	public void enableTemplates() {
		// Also called from the check box listener; both controls must already exist.
		boolean enabled = fUseTemplateButton.getSelection();
		fTableViewer.getControl().setEnabled(enabled);
		fPatternText.setEnabled(enabled);
	}

	private Template getSelectedTemplate() {
		// Null before createControl has run.
		if (fTableViewer == null) {
			return null;
		}
		IStructuredSelection sel = (IStructuredSelection) fTableViewer.getSelection();
		return (Template) sel.getFirstElement();
	}

	/**
	 * 選択されたテンプレートを既定のレイアウトID・レイアウトファイル名で展開した文字列を返します。
	 * テンプレートを使用しないか、未選択なら null。
	 * @return 展開したテンプレート
	 */
	public String getTemplateString() {
		return getTemplateString(TemplateContextType4VC.DEFAULT_LAYOUTNAME);
	}

	/**
	 * 選択されたテンプレートを指定のレイアウトIDで展開した文字列を返します。
	 * テンプレートを使用しないか、未選択なら null。
	 * @param layoutName レイアウトID
	 * @return 展開したテンプレート
	 */
	public String getTemplateString(String layoutName) {
		// Null before createControl or when the box is unchecked; with the box checked, an empty
		// selection still passes a null template on.
		if (fUseTemplateButton == null || !fUseTemplateButton.getSelection()) {
			return null;
		}
		// The file name is always the default; only the layout ID varies.
		return TemplateUtil4VC.getTemplateString(getSelectedTemplate(), layoutName,
				TemplateContextType4VC.DEFAULT_LAYOUTFILENAME);
	}

	public Button getFUseTemplateButton() {
		return fUseTemplateButton;
	}

	public TableViewer getFTableViewer() {
		return fTableViewer;
	}

	public void setSelectedProject(IProject selectedProject) {
		this.selectedProject = selectedProject;
	}
}
