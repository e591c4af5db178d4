/*
 * Supplies the DAO-specific parts of the shared component creation page: the new component from
 * DAOComponentUtil, the DaoPackage model, the "dao" file extension and folder id, and a file type
 * code. validate adds DAO package-name rules after the base checks.
 */
package jp.co.eldeto.app.producer.ctr.dao.wizards;

import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.ctr.dao.util.DAOComponentUtil;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.ISelection;

public class DAOComponentNewWizardPage extends AbstractComponentNewWizardPage {

	public DAOComponentNewWizardPage() {
		super();
	}
	
	public DAOComponentNewWizardPage(ISelection selection) {
		super(selection);
	}
	
	protected Component createNewComponent() {
		return DAOComponentUtil.createNewDAOComponent();
	}
	
	public EPackage getEPackage() {
		return DaoPackage.eINSTANCE;
	}

	public String getFileExtension() {
		return "dao";
	}

	public long getFileType() {
		return 2048L;
	}

	public String getFolderId() {
		return "dao";
	}
	
	//コンポーネントのバリデーション
	@Override
	protected void validate(){
		
		super.validate();
		
		// A null package skips both checks. An empty one gets the required message. "dm" itself or
		// a name starting "dm." is rejected, so "dm.user" fails while "dmx" passes; the empty
		// string matches neither.
		if(getComponentPackage() != null) {
			if (getComponentPackage().length() == 0) {
				this.updateStatus("DAOコンポーネントはパッケージ名を必ず指定してください。");	
			}
			if ("dm".equals(getComponentPackage()) || getComponentPackage().startsWith("dm.")) {
				this.updateStatus("DAOコンポーネントは'dm'ではじまるパッケージ名を指定することができません。");
			}
		}
	}
}
