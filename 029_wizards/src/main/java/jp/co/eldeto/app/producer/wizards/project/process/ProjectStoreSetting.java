/*
 * Seeds the new project's property store with initial settings taken from the wizard, all written
 * in one setProperties call. These are the project ID, provider, version, project name, a default
 * system URL and a directory entry built from the wizard's resource info.
 */
package jp.co.eldeto.app.producer.wizards.project.process;

import java.util.HashMap;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import jp.co.eldeto.app.producer.wizards.project.IProjectWizard;
import jp.co.eldeto.app.producer.wizards.project.IWizardAfterProcess;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class ProjectStoreSetting
	implements IWizardAfterProcess {

	public void run(IProjectWizard projectWizard, IProgressMonitor monitor) {
		XMLDocumentImpl projectConfFile = new XMLDocumentImpl(projectWizard.getProjectResourceInfo());
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("project_directory", projectConfFile.toString());
		map.put("ApplicationProducer.ProjectId", projectWizard.getProjectID());
		map.put("component.provider", projectWizard.getProvider());
		map.put("component.version", projectWizard.getVersion());
		map.put("project.projectKanjiName", projectWizard.getNewProject().getName());
		map.put("docgen.systemURL", "http://localhost/imart/");
		try {
			// A CoreException from writing the store is caught and dropped, so run declares no
			// checked exception and the wizard carries on either way.
			ApplicationProducerProjectManager.setProperties(projectWizard.getNewProject(), map);
		} catch (CoreException  ignore) {
		}
	}
}
