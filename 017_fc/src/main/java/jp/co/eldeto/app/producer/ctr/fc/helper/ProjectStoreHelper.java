/*
 * Looks up project folders by passing a fixed directory ID to an
 * ApplicationProducerProjectInfoImpl created for the given project on every call, then narrows the
 * result to the return type. The lookups behave differently on a miss: the JavaScript folder
 * throws a RuntimeException, the XSD, XSD model Java and Java source lookups return null, and the
 * function component lookup is cast straight to IFolder. getFunctionComopnentDirectory builds on
 * the function component folder to turn a resource into a path relative to it. The producer ID is
 * delegated to ProjectUtil.
 */
package jp.co.eldeto.app.producer.ctr.fc.helper;

import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * プロジェクトの情報を取得するヘルパー
 *
 */
public class ProjectStoreHelper implements IProjectStoreHelper {

	/**
	 * FunctionComponentファイルを配置するルートフォルダを取得
	 *
	 * @param project
	 *            プロジェクト
	 */
	public IFolder getFunctionComponentFolder(final IProject project) {

		final IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(project);

		final IResource componentStoredRootFolder = projectInfo
				.getApplicaitonProjectDirectoryByID("function");

		// The cast is unchecked: a resource that is not a folder throws ClassCastException, and a
		// null lookup is returned as null.
		return (IFolder) componentStoredRootFolder;
	}

	/**
	 * 指定のリソースのComponentディレクトリを取得する。
	 *
	 * <pre>
	 * 指定リソースがファイルの場合、ファイルの親ディレクトリが取得する。
	 * 指定リソースがフォルダの場合、指定リソースが取得される。
	 * このメソッドは、取得したディレクトリに対して以下の処理を行う。
	 *
	 * <h>・パスの先頭にcomponentが含まれる場合に先頭からの部分文字列を取得する。</h>
	 * (例)
	 * component/sample/test
	 *   -> sample/test
	 * componentA/sample/test
	 *   -> ""
	 * component_a/sample/test
	 *   -> ""
	 * </pre>
	 *
	 * @param resource
	 *            リソース
	 * @return Componentフォルダ
	 */
	public String getFunctionComopnentDirectory(final IResource resource) {

		String folder;

		// A file is reduced to its parent folder path, so a file and the folder holding it give
		// the same result.
		if (resource instanceof IFile) {
			folder = resource.getProjectRelativePath().removeLastSegments(1).toString();
		} else {
			folder = resource.getProjectRelativePath().toString();
		}

		// The comparison below works on project-relative path strings, and it needs this lookup to
		// return a folder.
		final IFolder fcFolder = getFunctionComponentFolder(resource.getProject());
		final String fcFolderString = fcFolder.getProjectRelativePath().toString();

		// Testing for the root itself or the root plus a slash keeps sibling folders with longer
		// names out. With a root of component, component/sample/test becomes /sample/test and then
		// sample/test, component alone becomes empty, and componentA/sample/test fails both tests
		// and gives empty.
		if (folder.equals(fcFolderString) || folder.startsWith(fcFolderString + "/")) {
			folder = folder.substring(fcFolderString.length());
			if (folder.startsWith("/")) {
				folder = folder.substring(1);
			}

			if (folder.endsWith("/")) {
				folder = folder.substring(0, folder.length() - 1);
			}

		} else {
			folder = "";
		}

		return folder;
	}

	/**
	 * JavaScriptファイルを配置するフォルダを取得
	 *
	 * @param project
	 *            プロジェクト
	 * @return JavaScriptファイルを配置するフォルダ
	 */
	public IContainer getJavaScriptFolder(final IProject project) {

		final IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(project);

		final IResource folder = projectInfo
				.getApplicaitonProjectDirectoryByID("program-src-main-js");

		// instanceof is false for null as well, so both a missing directory and a non-container
		// end in the exception.
		if (folder instanceof IContainer) {
			return (IContainer) folder;
		}

		throw new RuntimeException("JavaScriptのフォルダが取得できませんでした。");

	}

	/**
	 * XSDファイルを保存するフォルダを取得
	 *
	 * @param project
	 *            プロジェクト
	 * @return XSDファイルを保存するフォルダ
	 */
	public IContainer getXSDFolder(final IProject project) {

		final IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(project);

		final IResource resource = projectInfo
				.getApplicaitonProjectDirectoryByID("xsd-model");

		// Unlike getJavaScriptFolder, a miss here returns null, so callers must check the result.
		if (resource instanceof IContainer) {
			return (IContainer) resource;
		}

		return null;

	}

	/**
	 * XSDモデルのJavaを保存するフォルダを取得
	 *
	 * @param project
	 *            プロジェクト
	 * @return XSDモデルのJavaを保存するフォルダ
	 */
	public IContainer getXSDJavaFolder(final IProject project) {

		final IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(project);

		final IResource resource = projectInfo
				.getApplicaitonProjectDirectoryByID("program-src-main-model");

		if (resource instanceof IContainer) {
			return (IContainer) resource;
		}

		return null;
	}

	/**
	 * Javaファイルを保存するフォルダを取得
	 *
	 * @param project
	 *            プロジェクト
	 * @return Javaファイルを保存するフォルダ
	 */
	public IContainer getJavaSrcFolder(final IProject project) {

		final IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(project);

		final IResource resource = projectInfo
				.getApplicaitonProjectDirectoryByID("program-src-main-java");

		if (resource instanceof IContainer) {
			return (IContainer) resource;
		}

		return null;

	}

	/**
	 * プロジェクトに設定されたプロデューサーIDを取得
	 *
	 * @param project
	 *            プロジェクト
	 * @return プロデューサーID
	 */
	@Override
	public String getProducerId(final IProject project) {
		return ProjectUtil.getProducerId(project);
	}

}
