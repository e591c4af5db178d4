/*
 * Finds interface model files inside a workspace project and turns file paths into model IDs and
 * back. getModel(producerId, modelId) finds the file through getModelFile and then hands it to the
 * subclass's getModel(IFile) for parsing. Subclasses supply the storage folder ID and the file
 * extension. The folder itself is looked up through a project info object that is built fresh on
 * each call. A model ID is the file's path relative to its storage folder, without the extension
 * and with slashes turned into dots; getModelFile(IFolder, String) performs the reverse mapping.
 */
package jp.co.eldeto.app.producer.core.component.model;

import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * インターフェースモデルの読み込みクラス・抽象クラスです。
 * このクラスを使用することにより、モデル用のファイルオープンを楽にすることができます。
 */
public abstract class AbstractInterfaceModelReader implements IInterfaceModelReader {

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.model.IInterfaceModelReader#getModel(java.lang.String, java.lang.String)
	 */
	@Override
	public Model getModel(final String producerId, final String modelId) {
		// getModelFile is dispatched virtually, so an override in a subclass (XSDModelReader has
		// one) decides which file is read.
		final IFile modelFile = this.getModelFile(producerId, modelId);
		return this.getModel(modelFile);
	}
	
	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.model.IInterfaceModelReader#getModelId(org.eclipse.core.resources.IFile)
	 */
	@Override
	public String getModelId(final IFile modelFile) {
		final IProject project = modelFile.getProject();
		
		// インターフェースモデルの格納ディレクトリ取得：XSDのみは .setting 以下に保管されています。
		IResource modelStoredRootFolder = project.getFolder(".settings/intra-mart/XSDModel/");
		// A file under the shared XSD folder keeps that folder as its root; any other file is
		// measured against the subclass's folder. The test is a plain string prefix match on full
		// paths.
		if(!modelFile.getFullPath().toString().startsWith(modelStoredRootFolder.getFullPath().toString())) { // 共通XSDモデル格納ディレクトリより、適用しているインターフェースモデルを抜き取る
			IApplicationProducerProjectInfo projectInfo = this.getApplicationProducerProjectInfo(project);
			modelStoredRootFolder = projectInfo.getApplicaitonProjectDirectoryByID(this.getModelFolderId());
			
			// A null here means the project info does not recognize the ID returned by
			// getModelFolderId.
			if(modelStoredRootFolder == null) throw new IllegalArgumentException("Folder Id is not correct or IApplicationProducerProjectInfo#getApplicaitonProjectDirectoryByID(String) do not know it.. : '" + this.getModelFolderId() + "'");
		}
		
		String modelFilePath = modelFile.getFullPath().toString();
		
		// インターフェースモデルの格納ディレクトリより、ID名を抜き取る
		modelFilePath = modelFilePath.substring(modelStoredRootFolder.getFullPath().toString().length() + 1, modelFilePath.length() - modelFile.getFileExtension().length() - 1);
		
		// Continuing the example, "a/b/c" becomes the ID "a.b.c".
		return modelFilePath.replaceAll("/", ".");
	}
	
	/**
	 * インターフェースモデルのファイルを取得します。
	 * 
	 * @param producerId アプリケーションプロデューサID
	 * @param modelId インターフェースモデルID
	 * 
	 * @return インターフェースモデルのファイル
	 */
	@Override
	public IFile getModelFile(final String producerId, final String modelId) {
		IProject project;
		try {
			// A missing project is rethrown as an unchecked IllegalArgumentException, so callers
			// never have to handle CoreException.
			project = this.getProject(producerId);
		} catch (CoreException e) {
			throw new IllegalArgumentException("Project is not exist..  Application Producer Id is '" + producerId + "'");
		}
		IApplicationProducerProjectInfo projectInfo = this.getApplicationProducerProjectInfo(project);
		IResource modelStoredRootFolder = projectInfo.getApplicaitonProjectDirectoryByID(this.getModelFolderId());
		
		// Only an existing folder is accepted; a missing folder or a resource that is not a folder
		// raises InterfaceModelNotFoundException.
		if (modelStoredRootFolder instanceof IFolder && modelStoredRootFolder.exists()) {
			// The returned file handle may point to a file that does not exist; existence is
			// checked later, in getModel(IFile).
			return this.getModelFile((IFolder)modelStoredRootFolder, modelId);
		} else {
			throw new InterfaceModelNotFoundException(producerId, this.getModelFileExtension(), modelId);
		}
	}
	
	/**
	 * 指定されたプロジェクトベースのインターフェース情報取得オブジェクトを返却します。
	 * 
	 * @param project プロジェクト
	 * 
	 * @return インターフェース情報取得オブジェクト
	 */
	protected IApplicationProducerProjectInfo getApplicationProducerProjectInfo(final IProject project) {
		// Returns a new instance on each call; subclasses may override this to supply a different
		// project info.
		return new ApplicationProducerProjectInfoImpl(project);
	}
	
	/**
	 * Application Producer ID が示すIProjectを返します。
	 * このメソッドでは、ID が差すIProject が存在しない場合でも null を返しません。
	 * 
	 * @param producerId アプリケーションプロデューサID
	 * @return プロジェクト
	 */
	protected IProject getProject(final String producerId) throws CoreException {
		// Null means no project is registered for the producer ID, and that case is reported as a
		// CoreException.
		final IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		if(project == null) {
			// 例外オブジェクトの生成--------------------------------------------------------------------------
			final String msg = "プロジェクトが存在しません。Application Producer Id: '" + producerId + "'";
			final IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.component", msg, null);
			
			throw new CoreException(status);
		}
		
		return project;
	}
	
	/**
	 * インターフェースモデルの参照用フォルダを取得し、そこに対等するIFileを返します。
	 * このメソッドは、インターフェースモデルが配置されていないフォルダでもファイル・オブジェクトを返却します。
	 * 
	 * @param modelStoredRootFolder モデルクラスの観点から見た、格納されているディレクトリパス
	 * @param modelId インターフェースモデルID
	 * @return モデルファイルオブジェクト。 存在しない場合でもオブジェクトは生成されます。
	 */
	protected IFile getModelFile(final IFolder modelStoredRootFolder, final String modelId) {
		// Maps the ID back to a path, for example "a.b.c" with extension "xsd" becomes "a/b/c.xsd"
		// under the folder. The dot is escaped because replaceAll takes a regular expression.
		return modelStoredRootFolder.getFile(modelId.replaceAll("\\.", "/") + "." + this.getModelFileExtension());
	}

}
