/*
 * Builds the entity settings page of the XSD editor and writes the XSD file when the page is
 * saved. createFormContent stacks a basic-info section and a content-setting section in one
 * column, then builds a CreateXSDSectionPart inside the content section. The two parts kept in
 * fields are read again by doSave, so createFormContent must run before any save. On save the page
 * sends the panel's interfaces to the domain definition and resolves the inherited XSD typed in
 * the extension field, first in the current project and then in referenced projects. It then
 * either shows an error and keeps the page dirty, or writes the XSD file, clears the editor's
 * failed flag and commits the form.
 */
package jp.co.eldeto.app.producer.xsd.editors;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.editors.ContentSettingSectionPart;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.xsd.Activator;
import jp.co.eldeto.app.producer.xsd.editors.parts.CreateXSDSectionPart;
import jp.co.eldeto.app.producer.xsd.editors.parts.XSDEditorSectionPart;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * XSDEditorのフォームページ
 */
public class XSDEditorFormPage extends FormPage {
	protected XSDEditorSectionPart xsdEditorSectionPart;
	protected XSDEditor editor;
	protected XSDModel xsdModel;
	private CreateXSDSectionPart createXsdSectionPart;
	private boolean isEditMode;

	/**
	 * コンストラクタ
	 * 
	 * @param editor
	 * @param xsdModel
	 * @param isEditMode
	 */
	public XSDEditorFormPage(XSDEditor editor, XSDModel xsdModel,
			boolean isEditMode) {
		super(editor, XSDEditorFormPage.class.getName(), "エンティティ設定");
		this.xsdModel = xsdModel;
		this.editor = editor;
		this.isEditMode = isEditMode;
	}



	/**
	 * 画面を構築するメソッド
	 * 
	 * @param managedForm
	 */
	@Override
	protected void createFormContent(IManagedForm managedForm) {
		managedForm.setInput(this.getEditorInput());
		ScrolledForm form = managedForm.getForm();
		Composite bodyComp = managedForm.getForm().getBody();
		form.setText(this.editor.getComponentSettingFormPageTitle());
		GridLayout formLayout = new GridLayout();
		bodyComp.setLayout(formLayout);
		// Setting numColumns after setLayout still takes effect, because GridLayout reads the
		// field when it lays out.
		formLayout.numColumns = 1;
		GridData sectionPartLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		
		//基本情報セクション生成
		xsdEditorSectionPart = new XSDEditorSectionPart(bodyComp, managedForm, editor, xsdModel, isEditMode);
		xsdEditorSectionPart.getSection().setLayoutData(sectionPartLayoutData);
		managedForm.addPart(xsdEditorSectionPart);

		//コンテンツ設定セクション生成
		sectionPartLayoutData = new GridData(GridData.FILL_BOTH);
		ContentSettingSectionPart contentSettingSectionPart = new ContentSettingSectionPart(
				bodyComp, managedForm);
		contentSettingSectionPart.getSection().setLayoutData(sectionPartLayoutData);
		managedForm.addPart(contentSettingSectionPart);
		//XSDエディタセクション生成
		createXsdSectionPart = new CreateXSDSectionPart(contentSettingSectionPart, xsdModel, isEditMode, editor.getXsdFile().getProject());
		
		// コンポーネントを1つも含まないセクションは表示しない。
		if (contentSettingSectionPart.getSection().getChildren().length == 2) {
			contentSettingSectionPart.getSection().dispose();
		}
	}

	/**
	 * 保存メソッド
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {

		//入力項目を基本情報パネルから更新
		xsdEditorSectionPart.updateLastModifiedInputItem();
		// The extension read here may be replaced below once the typed inheritance id has been
		// resolved.
		List<Interface> properties = createXsdSectionPart
				.getXSDPanelInterfaces();
		Interface extension = createXsdSectionPart.getExtensionXsdInterface();
		Text extensionText = createXsdSectionPart.getExtensionText();
		// ドメイン定義追加
		try {
			DomainDefComponentManager.reflectXsdInputOutputsToDdf(
					this.xsdModel.getProducerId(), this.xsdModel.getId(),
					properties);
		} catch (CoreException e) {
			// A failed domain definition update is only logged; the save still goes on.
			Activator.getDefault().getLog().log(e.getStatus());
		}
		// 継承元XSDの解決
		String xsdId = extensionText.getText();
		// A null, empty or whitespace-only id skips resolution, and the extension read above is
		// passed on unchanged.
		if (xsdId != null && !"".equals(xsdId.trim())) {

			IProject currentProject = this.editor.getXsdFile().getProject();
			IFolder xsdFolder = null;
			// The id's dots become folders, so "a.b.C" is looked up as "a/b/C.xsd" under the
			// chosen folder.
			if (XSDUtil.hasCommonXsdFilePrefix(xsdId)) {
				xsdFolder = currentProject
						.getFolder(".settings/intra-mart/XSDModel/");
			} else {
				xsdFolder = InterfaceModelManager.getModelFolder(
						currentProject, "xsd");
			}
			IFile extendsLocationFile = xsdFolder.getFile(xsdId.replace(".",
					"/")
					+ "." + "xsd");

			boolean isExistsXSD;
			if (!extendsLocationFile.exists()) {
				isExistsXSD = false;
				// In referenced projects only the "xsd" model folder is searched, even for ids
				// with the common prefix. The first project that has the file wins.
				List<IProject> referencedProjects = ProjectUtil
						.getReferencedProjects(currentProject);
				for (IProject p : referencedProjects) {
					xsdFolder = InterfaceModelManager.getModelFolder(p,
							"xsd");
					extendsLocationFile = xsdFolder.getFile(xsdId.replaceAll(
							"\\.", "/")
							+ "." + "xsd");

					if (extendsLocationFile.exists()) {
						isExistsXSD = true;
						break;
					}
				}
			} else {
				isExistsXSD = true;
			}

			// Returning here skips the file write and the commit, and markDirty keeps the editor
			// dirty so the user can fix the id.
			if (!isExistsXSD) {
				MessageDialog.openError(this.getSite().getShell(),"エラー情報","存在しないXSDを継承元に設定しました。継承元を変更してください。");
				this.editor.setFailed(true);
				xsdEditorSectionPart.markDirty();
				return;
			} else {
				if (extension != null) {
					// The current extension is kept only when its model id equals the typed id.
					// Otherwise the model is reloaded from the resolved file, and the cast expects
					// that file to hold an XSDModel.
					if (!extension.getModel().getId().equals(xsdId)) {
						Model extendsXSDModel = InterfaceModelManager
								.getModel(extendsLocationFile);
						extension = InterfaceCompositeUtil
								.createInterface((XSDModel) extendsXSDModel);
					}
				} else {
					Model extendsXSDModel = InterfaceModelManager
							.getModel(extendsLocationFile);
					extension = InterfaceCompositeUtil
							.createInterface((XSDModel) extendsXSDModel);
				}
			}
		}

		// XSDファイルを作成
		XSDEntityUtil.createXsdFile(this.editor.getXsdFile().getProject(), 
				this.xsdModel.getId(),
				properties,
				xsdEditorSectionPart.getLogicalName(),
				xsdEditorSectionPart.getDescription(),
				extension);
		// The failed flag is cleared only after the XSD file has been written.
		this.editor.setFailed(false);

		// commit(true) commits every registered part as a save. dirtyStateChanged afterwards makes
		// the editor read the dirty state again.
		this.getManagedForm().commit(true);
		super.doSave(monitor);
		this.getManagedForm().dirtyStateChanged();
	}

	/**
	 * 
	 * @return XSDパネル
	 */
	public CreateXSDSectionPart getCreateXSDSectionPart() {
		// This is null until createFormContent has run.
		return this.createXsdSectionPart;
	}

	/**
	 * 
	 * @return 基本情報セクション
	 */
	public XSDEditorSectionPart getXSDEditorSectionPart() {
		return this.xsdEditorSectionPart;
	}
}
