/*
 * Supplies the shared new-component wizard page with the settings for the st component type. These
 * are the "st" file extension, a folder type constant, the "st-component" folder id, the StPackage
 * model package and a factory-made ScreenTransitionComponent as the new model root. Each method
 * returns a fixed value or a fresh object, and the base class decides when to call them.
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
 * ST コンポーネント作成ウィザードページ。
 *
 */
public class CreateSTComponentWizardPage extends AbstractComponentNewWizardPage {

	/**
	 * コンストラクタ。
	 * @param selection ワークベンチ選択情報。
	 */
	public CreateSTComponentWizardPage(ISelection selection) {
		// The selection goes to AbstractComponentNewWizardPage unchanged; this class keeps no
		// state of its own.
		super(selection);
	}

	/**
	 * {@inheritDoc}
	 * @see jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage#getFileExtension()
	 */
	@Override
	public String getFileExtension() {
		return "st"; //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 * @see jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage#getFileType()
	 */
	@Override
	public long getFileType() {

		return BrowseAvaribleResourceDialog.ST_COMPONENT_FOLDER;
	}

	/**
	 * {@inheritDoc}
	 * @see jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage#getFolderId()
	 */
	@Override
	public String getFolderId() {

		return "st-component"; //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 * @see jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage#getEPackage()
	 */
	@Override
	public EPackage getEPackage() {

		return StPackage.eINSTANCE;
	}

	/**
	 * {@inheritDoc}
	 * @see jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage#createNewComponent()
	 */
	@Override
	public Component createNewComponent() {

		// Each call asks the factory for a new instance, so the result is not shared between
		// calls.
		return StFactory.eINSTANCE.createScreenTransitionComponent();
	}

}
