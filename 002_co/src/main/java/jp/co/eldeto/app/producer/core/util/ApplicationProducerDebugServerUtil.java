/*
 * Eclipse helpers for a project's debug server setup. One writes a settings file into the
 * project's private folder. Another rewrites the Java raw classpath so that two container entries
 * each appear once, at the end. The third checks whether a path has the expected server folder
 * layout. Failures in the first two are printed to standard error, never thrown.
 */
package jp.co.eldeto.app.producer.core.util;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerDebugServerContainerClasspathContainerInitializer;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.project.ImartLibraryContainerClasspathContainerInitializer;
import jp.co.eldeto.app.producer.core.util.impl.MelmelorDebugServerInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * デバッグサーバ関連のユーティリティ
 */
public class ApplicationProducerDebugServerUtil {
	
	/**
	 * プライベートフォルダに debugServerSettings.local を作成する。
	 * @param project プロジェクト
	 * @param encoding エンコーディング
	 * @param charset 文字セット
	 * @param debugServerPath デバッグサーバPATH
	 */
	public static void createPrivateDebugServerFile(
			IProject project, 
			String encoding, 
			String charset, 
			String debugServerPath) {
		// The folder is found by its id, and the file name is fixed, so each call writes to the
		// same file.
		IFolder privateFolder = ApplicationProducerProjectManager.getApplicaitonProjectFolderByID(project,"im-privates");
		IFile debugServerSettingFile = privateFolder.getFile("debugServerSettings.local");
		// Both handlers only print the stack trace, so callers cannot tell whether the file was
		// written.
		try {
			FileUtil.createImartFile(debugServerSettingFile, encoding, charset, debugServerPath);
		} catch (CoreException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * デバッグサーバ用のコンテナクラスパスを登録する。
	 * @param project プロジェクト
	 * @return 常に true
	 */
	public static boolean setRawClasspath(IProject project) {

		// プロジェクトからJavaプロジェクトを取得
		IJavaProject javaProject = JavaCore.create(project);
		// Both containers are initialized before the classpath changes. A CoreException at any
		// step prints and skips the remaining steps, so the classpath may be left unchanged.
		try {
			// コンテナClasspathInitializerを作成し、
			// 初期化を行います
			ApplicationProducerDebugServerContainerClasspathContainerInitializer container = new ApplicationProducerDebugServerContainerClasspathContainerInitializer();
			IPath debugServerLib = new Path(
					"jp.co.eldeto.app.producer.core.DEBUG_CONTAINEER");
			container.initialize(debugServerLib, javaProject);

			ImartLibraryContainerClasspathContainerInitializer imartLib = new ImartLibraryContainerClasspathContainerInitializer();
			IPath imartDocLib = new Path(
					"jp.co.eldeto.app.producer.core.IMART_SERVER_CONTAINEER");
			imartLib.initialize(imartDocLib, javaProject);

			IClasspathEntry imartDocLibEntry = JavaCore.newContainerEntry(imartDocLib);
			
			// デバッグサーバのコンテナエントリを作成する
			IClasspathEntry debugServerLibLibEntry = JavaCore.newContainerEntry(debugServerLib);

			//rawClasspathのentry
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			List<IClasspathEntry> cp = new ArrayList<>();
			// Existing entries whose path equals either container path are dropped, so repeated
			// calls do not pile up duplicates. All other entries keep their order.
			for (IClasspathEntry item : entries) {
				//不要なDebugServerの情報を削除
				if (!item.getPath().toString().equals(debugServerLib.toString())
						&& !item.getPath().toString().equals(imartDocLib.toString())) {
					cp.add(item);
				}
			}
			// The server library container is appended before the debug container, after all kept
			// entries.
			cp.add(imartDocLibEntry);
			cp.add(debugServerLibLibEntry);
			// A null progress monitor means the update reports no progress.
			javaProject.setRawClasspath(cp.toArray(new IClasspathEntry[cp.size()]), null);
			
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * intra-martのデバッグサーバかを判断します。
	 * @param debugServerPath パス
	 * @return intra-martのデバッグサーバの場合は true
	 */
	public static boolean isDebugServer4IM(IPath debugServerPath) {
		// A null path gives false without building the server info.
		if( debugServerPath == null){ return false;}
		IMelmelorDebugServerInfo debugServerInfo = new MelmelorDebugServerInfoImpl(debugServerPath);
		// True only when all six folder getters return non-null; any missing folder gives false.
		if (debugServerInfo != null && debugServerInfo.getServerBinFolder() != null
				&& debugServerInfo.getServerConfFolder() != null && debugServerInfo.getServerHttpdFolder() != null
				&& debugServerInfo.getServerLibFolder() != null && debugServerInfo.getServerWebInfFolder() != null
				&& debugServerInfo.getServerWebInfLibFolder() != null) {
			return true;
		}
		return false;
	}
}
