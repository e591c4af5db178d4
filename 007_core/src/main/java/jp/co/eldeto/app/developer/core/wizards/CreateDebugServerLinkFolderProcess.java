/*
 * A runnable for an operation with a progress monitor that prepares a Java project. It creates the
 * pages folder if it is absent and links a DEBUG_SERVER folder to the given file system path. The
 * project and the path are fixed at construction. Any CoreException is wrapped in an
 * InvocationTargetException for the runner.
 */
package jp.co.eldeto.app.developer.core.wizards;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * コアプロジェクト(NewWebProjectWizardPage#getNewJavaProject())に対し、pagesフォルダとデバッグサーバーフォルダのリンクを作成するプロセス処理
 *
 */
public class CreateDebugServerLinkFolderProcess implements IRunnableWithProgress {
	private String debugServerPath		= "";
	private IJavaProject newProject;
	
	public CreateDebugServerLinkFolderProcess(IJavaProject newProject,String debugServerPath) {
		this.debugServerPath = debugServerPath;
		this.newProject = newProject;
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException,InterruptedException {
		try {
			IFolder folder = this.newProject.getProject().getFolder("pages");
			if(!folder.exists()) {
				folder.create(true, true, monitor);
			}
			IFolder DebugServerLinkFolder = this.newProject.getProject().getFolder("DEBUG_SERVER");
			// The link is made only when DEBUG_SERVER is absent and the path exists on disk;
			// otherwise this step is skipped without an error.
			if(!DebugServerLinkFolder.exists()) {
				File debugServerFolder = new File(this.debugServerPath);
				if(debugServerFolder.exists()){
					DebugServerLinkFolder.createLink(debugServerFolder.toURI(),IResource.ALLOW_MISSING_LOCAL, monitor);
				}
			}
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		}
	}
}
