/*
 * Records where each report design file lives for a new project. It resolves the project directory
 * registered under the design-document ID and prefixes that workspace path to each report's file
 * name already held in the project's property store. The results are written back under keys
 * without the .filename suffix. Because the file names are read from that same store, the
 * .filename properties must be set before this runs; a null value would end up in the stored path
 * as the text null, by Java string concatenation.
 */
package jp.co.eldeto.app.producer.wizards.project.process;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.constants.IApplicationProjectConstants;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.wizards.project.IProjectWizard;
import jp.co.eldeto.app.producer.wizards.project.IWizardAfterProcess;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class ReportPreferenceStore
	implements IWizardAfterProcess, IApplicationProjectConstants {

	public void run(IProjectWizard projectWizard, IProgressMonitor monitor) throws CoreException {
		// Wraps the new project so its application directories can be looked up by ID.
		IApplicationProducerProjectInfo info = new ApplicationProducerProjectInfoImpl(projectWizard.getNewProject());
		IResource dir = info.getApplicaitonProjectDirectoryByID("design-document");
		// An empty prefix keeps each value a bare file name when no design-document directory is
		// found.
		String path = "";
		if (dir != null) {
			// This is the full workspace path plus a slash. For a directory at /Demo/design and a
			// file name sql.xls, the stored value is /Demo/design/sql.xls.
			path = dir.getFullPath().toPortableString() + "/";
		}

		// Eighteen entries follow, one per report design. Each key is the property name with
		// .filename dropped, and the project's store is queried once per entry.
		Map<String, String> map = new HashMap<String, String>();
		//SQL定義書
		map.put("sqlDefinitionReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "sqlDefinitionReportDesign.filename"));
		//SQL一覧
		map.put("sqlListReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "sqlListReportDesign.filename"));
		//WebServiceAPI定義書
		map.put("webServiceDefinitionReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "webServiceDefinitionReportDesign.filename"));
		//WebServiceAPI一覧
		map.put("webServiceListReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "webServiceListReportDesign.filename"));
		//バッチ定義書
		map.put("batchDefinitionReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "batchDefinitionReportDesign.filename"));
		//バッチ一覧
		map.put("batchListReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "batchListReportDesign.filename"));
		//ドメイン定義書
		map.put("domainDefinitionReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "domainDefinitionReportDesign.filename"));
		//StruxmlScreenProcess定義書
		map.put("screenProcessDefinitionReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "screenProcessDefinitionReportDesign.filename"));
		//CRUD表
		map.put("crudDefinitionReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "crudDefinitionReportDesign.filename"));
		//画面一覧
		map.put("screenListReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "screenListReportDesign.filename"));
		//画面遷移
		map.put("screenTransitionReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "screenTransitionReportDesign.filename"));
		//画面定義書
		map.put("screenDefinitionReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "screenDefinitionReportDesign.filename"));
		//AP処理一覧
		map.put("apProcessListReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "apProcessListReportDesign.filename"));
		//AP処理定義書
		map.put("apProcessDefinitionReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "apProcessDefinitionReportDesign.filename"));
		//Entity一覧
		map.put("entityListReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "entityListReportDesign.filename"));
		//Entity定義書
		map.put("entityDefinitionReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "entityDefinitionReportDesign.filename"));
		//物理ER図
		map.put("physicalERDReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "physicalERDReportDesign.filename"));
		//論理ER図
		map.put("logicalERDReportDesign", path + ApplicationProducerProjectManager.getProperty(projectWizard.getNewProject(), "logicalERDReportDesign.filename"));

		// All eighteen paths are stored in a single call, and a CoreException from it propagates
		// to the caller of run.
		ApplicationProducerProjectManager.setProperties(projectWizard.getNewProject(), map);
	}
}
