/*
 * Configures the new project as a Java project: output goes to the program-bin folder, and the raw
 * classpath keeps its current entries and gains source entries for program-src-main-java and
 * program-src-main-model, the core project container and the default JRE container. All folders
 * are found by directory ID through the project info. When the wizard holds a non-empty debug
 * server path, ApplicationProducerDebugServerUtil.setRawClasspath is then called on the project,
 * after the classpath set here is already in place.
 */
package jp.co.eldeto.app.producer.wizards.project.process;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.util.ApplicationProducerDebugServerUtil;
import jp.co.eldeto.app.producer.core.util.DebugServerPathConfig;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.wizards.project.IProjectWizard;
import jp.co.eldeto.app.producer.wizards.project.IWizardAfterProcess;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.launching.JavaRuntime;

public class JavaProjectSetting implements IWizardAfterProcess {

	@Override
	public void run(IProjectWizard wizard, IProgressMonitor monitor) throws CoreException {
		IJavaProject javaProject = JavaCore.create(wizard.getNewProject());
		try {
			
			IApplicationProducerProjectInfo projectInfo = getApplicationProducerProjectInfo(wizard.getNewProject());
			
			IResource binFolder = projectInfo.getApplicaitonProjectDirectoryByID("program-bin");
			javaProject.setOutputLocation(binFolder.getFullPath(), monitor);
			
			IResource srcJavaFolder = projectInfo.getApplicaitonProjectDirectoryByID("program-src-main-java");
			IResource srcModelFolder = projectInfo.getApplicaitonProjectDirectoryByID("program-src-main-model");
			
			IClasspathEntry  srcJavaEntry =  JavaCore.newSourceEntry(srcJavaFolder.getFullPath());
			IClasspathEntry  srcModelEntry =  JavaCore.newSourceEntry(srcModelFolder.getFullPath());
			
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			List<IClasspathEntry> newEntries = new ArrayList<IClasspathEntry>();
			
			// Existing entries come first in their current order, and the new entries are appended
			// after them.
			for(IClasspathEntry aEntry : entries){
				newEntries.add(aEntry);
			}
			
			// 追加
			newEntries.add(srcJavaEntry);
			newEntries.add(srcModelEntry);
			newEntries.add(JavaCore.newContainerEntry(new Path("jp.co.eldeto.app.producer.core.PROJECT_CONTAINEER")));
			newEntries.add(JavaRuntime.getDefaultJREContainerEntry());
			
			javaProject.setRawClasspath(newEntries.toArray(new IClasspathEntry[newEntries.size()]), monitor);
			
			DebugServerPathConfig debugServerConfig = wizard.getDebugServerPathConfig();
			String debugServerPath = debugServerConfig.getDebugServerPath();
			
			// A null or empty path both mean no debug server, leaving the classpath as set above.
			if(debugServerPath != null && !"".equals(debugServerPath)){
			    ApplicationProducerDebugServerUtil.setRawClasspath(wizard.getNewProject());
			}
			
		} catch (JavaModelException e) {
			// Java model failures are rethrown as a CoreException carrying the same status.
			throw new CoreException(e.getStatus());
		}
	}

	private IApplicationProducerProjectInfo getApplicationProducerProjectInfo(IProject project){
		return new ApplicationProducerProjectInfoImpl(project);
	}
}
