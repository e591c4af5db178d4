/*
 * Single-method callback given a project wizard and a progress monitor; failures surface as
 * CoreException.
 */
package jp.co.eldeto.app.producer.wizards.project;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IWizardAfterProcess {
	public void run(IProjectWizard wizard,IProgressMonitor monitor) throws CoreException;
}
