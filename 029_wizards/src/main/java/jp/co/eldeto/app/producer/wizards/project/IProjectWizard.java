/*
 * Contract through which other code reads from a project-creation wizard what the user entered,
 * what was created, and the wizard's shell.
 */
package jp.co.eldeto.app.producer.wizards.project;

import jp.co.eldeto.app.producer.core.util.DebugServerPathConfig;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;

public interface IProjectWizard {

	/**
	 * 作成されたプロジェクトを取得します
	 *
	 * @return プロジェクト
	 */
	public IProject getNewProject();

	/**
	 * 選択されたディレクトリ選択情報を取得します
	 *
	 * @return ディレクトリ情報
	 */
	public  Document getProjectResourceInfo();

	/**
	 * 指定されたプロデューサIDを取得します
	 *
	 * @return プロデューサID
	 */
	public  String getProjectID();

	/**
	 * 指定されたベンダ情報を取得します
	 */
	public  String getProvider();

	/**
	 * 指定されたバージョン情報を取得します
	 */
	public  String getVersion();

	public  DebugServerPathConfig getDebugServerPathConfig();

	public abstract Shell getShell();
}
