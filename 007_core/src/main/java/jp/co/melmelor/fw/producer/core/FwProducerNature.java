package jp.co.melmelor.fw.producer.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * フレームワークプロデューサのネイチャー(開発プロジェクトウィザードが設定します)。
 */
public class FwProducerNature implements IProjectNature {

	/** ネイチャーID */
	public static final String NATURE_ID = "jp.co.melmelor.fw.producer.core.FwProducerNature"; //$NON-NLS-1$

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
