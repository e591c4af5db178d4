/*
 * Supplies the ST details to the shared new-component page: the st file extension, the ST folder
 * type used when browsing resources, the st-component folder ID, the ST EMF package, and a new
 * empty ScreenTransitionComponent from the ST factory.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages;

import jp.co.eldeto.app.producer.core.component.dialog.BrowseAvaribleResourceDialog;
import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.StPackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.ISelection;

/**
 * ScreenTransitionComponent作成ウィザードページ
 */
public class ComponentCreateWizardPage extends AbstractComponentNewWizardPage{
	/**
	 * コンストラクタ
	 * @param selection
	 */
	public ComponentCreateWizardPage(ISelection selection) {
		super(selection);
	}

	@Override
	public String getFileExtension() {
		return "st";
	}

	@Override
	public long getFileType() {
		return BrowseAvaribleResourceDialog.ST_COMPONENT_FOLDER;
	}

	@Override
	public EPackage getEPackage() {
		return StPackage.eINSTANCE;
	}

	@Override
	public Component createNewComponent() {
		// Each call returns a new instance from the EMF factory.
		return StFactory.eINSTANCE.createScreenTransitionComponent();
	}

	@Override
	public String getFolderId() {
		return "st-component";
	}
}
