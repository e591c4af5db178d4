/*
 * Second page of the new view component wizard. It takes the component model and project from the
 * first page and lets the user pick a content type and a content file. The file is either an
 * existing one from a browse dialog or a new one made by a type-specific wizard, and the choices
 * are written into that component model. The page starts incomplete and becomes complete once a
 * content path is set by either button. The content type defaults to the first registered type.
 */
package jp.co.eldeto.app.producer.vc.wizards;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.dialog.BrowseAvaribleResourceDialog;
import jp.co.eldeto.app.producer.core.component.ui.parts.ComboItem;
import jp.co.eldeto.app.producer.core.component.ui.parts.InputItem;
import jp.co.eldeto.app.producer.core.component.ui.parts.SimpleComboItemListener;
import jp.co.eldeto.app.producer.core.component.ui.parts.SimpleInputItemListener;
import jp.co.eldeto.app.producer.core.component.ui.util.InputItemUtil;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.vc.I18N.Messages;
import jp.co.eldeto.app.producer.vc.component.ViewComponentManager;
import jp.co.eldeto.app.producer.vc.extension.ViewContentEditorManager;
import jp.co.eldeto.app.producer.vc.util.VCUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * View コンポーネントのコンテンツ新規ウィザードページ
 *
 */
public class ViewComponentContentNewWizardPage extends WizardPage {

	/**
	 * Component model obtained from the first page; the content type, content path and dependency
	 * contents chosen here are written to it.
	 */
	private ViewComponent viewComponent;

	/**
	 * Target project for browsing and creating content; both button handlers re-read it from the
	 * first page, so a project changed there after construction is still picked up.
	 */
	private IProject selectedProject;

	/**
	 * Kept so the project can be fetched again at button-press time rather than only once in the
	 * constructor.
	 */
	private IComponentNewWizardPage componentNewWizardPage = null;

	/**
	 * コンストラクタ
	 * @param componentNewWizardPage ViewComponentNewWizardPage
	 *
	 */
	public ViewComponentContentNewWizardPage(IComponentNewWizardPage componentNewWizardPage) {
		super("新規 View コンポーネントのコンテンツ作成");

		// The cast assumes the first page creates a ViewComponent; any other component type fails
		// here with a ClassCastException.
		viewComponent = (ViewComponent)componentNewWizardPage.getNewComponent();
		selectedProject = componentNewWizardPage.getSelectedProject();

		this.componentNewWizardPage = componentNewWizardPage;
	}

	public void createControl(Composite parent) {

		/* ウィザードページの生成 */
		setTitle("新規 View コンポーネントのコンテンツ作成");
		setMessage("新規に作成する View コンポーネントのコンテンツ情報を入力してください。");

		Composite contentSettingComposite = new Composite(parent,SWT.NONE);

		GridData aGridData = new GridData(GridData.FILL_BOTH);
		contentSettingComposite.setLayoutData(aGridData);

		// Three-column grid with a 5-pixel horizontal margin, shared by the combo and the path
		// input row.
		GridLayout contentSettingCompositeLayout = new GridLayout(3,false);
		contentSettingCompositeLayout.marginWidth = 5;
		contentSettingComposite.setLayout(contentSettingCompositeLayout);

		/* コンテンツタイプ選択コンボボックス　の生成*/
		List<ViewContentType> viewContentTypes = ViewContentEditorManager.getViewContentTypes();
		List<String> items = new ArrayList<String>();
		// Index 0 is used both as the combo's preselected item and as the type written to the
		// model, so combo and model agree before any user change; at least one registered type is
		// required or get(0) throws.
		int selectedItem = 0;

		viewComponent.setContentType(viewContentTypes.get(selectedItem));

		// Literals are added in the same order as the types, so combo index i shows
		// viewContentTypes.get(i).
		for(ViewContentType viewContentType:viewContentTypes){
			items.add(viewContentType.getLiteral());
		}

		ComboItem comboItem = new ComboItem(contentSettingComposite, null, "コンテンツタイプ",items ,false,selectedItem);

		comboItem.setFormEntryListener(new SimpleComboItemListener(){

			// The dirty event uses the currently selected text and the value-changed event uses
			// the committed value; both map the literal back to a type through
			// ViewContentType.get.
			public void comboDirty(ComboItem comboItem) {
				comboValueChanged(comboItem.getSelectedText());
			}

			public void comboValueChanged(ComboItem comboItem) {
				comboValueChanged(comboItem.getValue());
			}

			private void comboValueChanged(String value){
				viewComponent.setContentType(ViewContentType.get(value));
			}
		});
		/* コンテンツパス指定入力ボックス　の生成*/
		InputItem inputItem = InputItemUtil.createInputItem(contentSettingComposite, null,"コンテンツパス","", "選択...","新規作成...");
		// The path cannot be typed; it changes only through the two buttons, which also update the
		// model.
		inputItem.setInputEditable(false);
		if(VCUtil.existsContentFile(viewComponent)){
		}
		inputItem.setFormEntryListener(new SimpleInputItemListener(){

			@Override
			public void browseButton1Selected(InputItem inputItem) {
				/* コンテンツファイル参照ボタン押下時の処理 */

				if(componentNewWizardPage != null){
					selectedProject = componentNewWizardPage.getSelectedProject();
				}

				super.browseButton1Selected(inputItem);

				BrowseAvaribleResourceDialog selDialog = new BrowseAvaribleResourceDialog(ViewComponentContentNewWizardPage.this.getShell(), selectedProject, 4L, 8192L);
				selDialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
				selDialog.setTitle("TemplateHTML ファイルの選択");
				selDialog.setMessage("TemplateHTML(html) ファイルを選択してください。");
				selDialog.setIncludeDependesProjectFlag(false);

				// The dialog is rooted at the workspace root and scoped to the selected project,
				// with dependent projects excluded.
				IResource res = selDialog.Open();

				if(res!=null){
					String selectedContentPath = ViewComponentManager.getViewContentPath((IFile)res);

					// Choosing the path already shown changes nothing and leaves the page state as
					// it is.
					if(!selectedContentPath.equals(inputItem.getValue())){
						//new path
						if(ViewComponentManager.hasUsedViewContentFileInViewComponent((IFile)res)){
							//Check if another component uses the selected content
							updateStatus(Messages.getString("selectcontentPathError_Used"));
						}else{
							//Set contentpath to the ui inputbox
							viewComponent.setContentPath(selectedContentPath);

							inputItem.commit();
							inputItem.setValue(selectedContentPath);

							// Completion is set only on the success branch; the in-use branch goes
							// through updateStatus, which marks the page incomplete.
							setPageComplete(true);
						}
					}
				}
			}

			@Override
			public void browseButton2Selected(InputItem inputItem) {
				/* コンテンツファイル新規作成ボタン押下時の処理  */

				super.browseButton2Selected(inputItem);

				// No package is passed, so the content wizard receives a null package path.
				String packageStr = null;

				if(componentNewWizardPage != null){
					selectedProject = componentNewWizardPage.getSelectedProject();
				}

				// The wizard is looked up for the type currently held by the model, which is the
				// combo's selection; the cast requires the registered provider to return an
				// AbstractViewContentNewWizard.
				AbstractViewContentNewWizard wizard = (AbstractViewContentNewWizard)ViewContentNewWizardManager.getComponentNewWizard(viewComponent.getContentType(), selectedProject, packageStr,false);
				wizard.setOpenEditorMode(1);
				WizardDialog dialog = new WizardDialog(getShell(), wizard);
				dialog.create();
				// Blocks until the dialog closes; only OK (Finish) updates the field and model.
				int result = dialog.open();
				if (result == Window.OK) {
					//If you click [Finish], set the contentPath to the model

					String contentPathFullName = wizard.getContentPathFullName();
					inputItem.commit();
					inputItem.setValue(contentPathFullName);
					viewComponent.setContentPath(contentPathFullName);


					//Set the dependency contens
					List<String> allGenFilePaths = wizard.getAllGeneratedFilePaths();
					// The list is cleared first, so repeated runs of the content wizard replace
					// the dependency contents instead of accumulating them.
					viewComponent.getDependencyViewContents().clear();
					for(String aPath:allGenFilePaths){
						DependencyViewContent viewContent = VcFactory.eINSTANCE.createDependencyViewContent();
						viewContent.setContentPath(aPath);
						viewComponent.getDependencyViewContents().add(viewContent);
					}

					//Check that the content file exists
					try {
						// If the content file is not found, the method returns without marking the
						// page complete, though the path and dependencies have already been set.
						ViewComponentManager.getViewContentFile(viewComponent);
					} catch (FileNotFoundException e1) {
						return;
					}

					setPageComplete(true);
				}
			}
		});

		setControl(contentSettingComposite);
		// The page starts incomplete so Finish stays disabled until a content path is chosen or
		// created.
		setPageComplete(false);
	}
	/**
	 * @param msg エラーメッセージ
	 */
	private void updateStatus(final String msg) {
		// A null or empty message means no error: the error text is cleared and the page marked
		// complete; any other text is shown and the page marked incomplete. For example,
		// updateStatus("") leads to setErrorMessage(null) and setPageComplete(true).
		String message = msg;
		if(message == null || "".equals(message)){
			message = null;
		}
		setErrorMessage(message);
		setPageComplete(message == null);
	}
}
