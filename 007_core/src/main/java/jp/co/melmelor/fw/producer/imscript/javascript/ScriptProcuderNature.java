package jp.co.melmelor.fw.producer.imscript.javascript;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * スクリプト開発プロデューサのネイチャー(開発プロジェクトウィザードが設定します)。
 */
public class ScriptProcuderNature implements IProjectNature {

	/** ネイチャーID */
	public static final String NATURE_ID = "jp.co.melmelor.fw.producer.imscript.javascript.ScriptProcuderNature"; //$NON-NLS-1$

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
