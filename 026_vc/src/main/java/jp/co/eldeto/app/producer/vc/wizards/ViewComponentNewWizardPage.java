/*
 * First page of the new view component wizard. It supplies the shared base page with a freshly
 * created view component model, the VC EMF package, the "vc" file extension, a file-type code and
 * a folder id. The page-completion overrides only delegate to the base class.
 */
package jp.co.eldeto.app.producer.vc.wizards;

import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;
import jp.co.eldeto.app.producer.vc.util.VCUtil;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.ISelection;

public class ViewComponentNewWizardPage extends AbstractComponentNewWizardPage {

	/**
	 * コンストラクタ
	 * @param selection ISelection
	 */
	public ViewComponentNewWizardPage(ISelection selection) {
		super(selection);
	}

	/**
	 * The base page calls this to get the model; the content page later reads this same component
	 * through getNewComponent.
	 */
	protected Component createNewComponent() {
		return VCUtil.createNewViewComponent();
	}

	public EPackage getEPackage() {
		return VcPackage.eINSTANCE;
	}

	public String getFileExtension() {
		return "vc";
	}

	public long getFileType() {
		return 2L;
	}

	public String getFolderId() {
		return "st-component";
	}

	@Override
	public boolean isPageComplete() {
		return super.isPageComplete();
	}

    @Override
    public void setPageComplete(boolean complete) {
        super.setPageComplete(complete);
    }
}
