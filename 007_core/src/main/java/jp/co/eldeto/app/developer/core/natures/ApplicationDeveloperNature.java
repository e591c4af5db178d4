package jp.co.eldeto.app.developer.core.natures;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * アプリケーション開発プロジェクトのネイチャー。
 */
public class ApplicationDeveloperNature implements IProjectNature {

	/** ネイチャーID */
	public static final String APPLICATION_DEVELOPER_NATURE_ID = "jp.co.eldeto.app.developer.core.ApplicationDeveloperNature"; //$NON-NLS-1$

	private IProject project;

	/**
	 * Adding or removing this nature changes no builders or project files.
	 */
	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * The platform calls this when it creates the nature for a project.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
}
