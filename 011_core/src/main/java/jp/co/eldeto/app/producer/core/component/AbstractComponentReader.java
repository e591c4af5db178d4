/*
 * Loads component model objects from files in a project's component folder, and converts between
 * dotted component IDs and file paths. A lookup by producer ID and component ID finds the project
 * and its component root folder, then builds the file path from the ID. The file is loaded with
 * EMF, and the first Component found is returned, stamped with the producer ID and the ID taken
 * from the file's location. A missing folder or file, a load failure or a file with no Component
 * raises ComponentNotFoundException; an unknown producer ID raises IllegalArgumentException.
 */
package jp.co.eldeto.app.producer.core.component;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public abstract class AbstractComponentReader implements IComponentReader{
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Component getComponent(IFile componentFile) {
		return getEMFDefinedComponent(componentFile);
	}

	@Override
	public final Component getComponent(String producerId, String componentId) {
		// This step only locates the file; getEMFDefinedComponent checks whether it exists.
		final IFile componentFile = getComponentFile(producerId, componentId);
		return getEMFDefinedComponent(componentFile);
	}
	
	@SuppressWarnings("unchecked")
	private Component getEMFDefinedComponent(IFile componentFile){
		if(componentFile == null || !componentFile.exists()){
			throw new ComponentNotFoundException(componentFile);
		}
		
		// Each call builds a fresh resource set and loads its own copy of the model, so changes to
		// one returned Component do not appear in another call's result.
		final ResourceSet resourceSet = new ResourceSetImpl();
		// The shared model package and the subclass's package are both registered by namespace
		// URI, so the loader can create objects of either kind found in the file.
		resourceSet.getPackageRegistry().put(ModelPackage.eINSTANCE.getNsURI(), ModelPackage.eINSTANCE);
		
		final EPackage ePackage = this.getEPackage();
		resourceSet.getPackageRegistry().put(ePackage.getNsURI(), ePackage);
		// The true argument percent-encodes the workspace path, so names with spaces still form a
		// valid platform:/resource URI.
		URI uri = URI.createPlatformResourceURI(componentFile.getFullPath().toString(), true);
		
		Resource resource = null;
		
		try{
			// Any failure while loading, including a parse error, becomes
			// ComponentNotFoundException, and the original exception is dropped.
			resource = resourceSet.getResource(uri, true);
		}catch(Exception ignore){
			throw new ComponentNotFoundException(componentFile);
		}

		// Contents are walked depth-first, and only the first Component found is returned.
		final TreeIterator<EObject> allContents = resource.getAllContents();
		while(allContents.hasNext()){
			final EObject next = allContents.next();
			if(next instanceof Component){
				final Component component = (Component) next;
				
				// Both IDs come from where the file lies, not from what it stores, so a moved file
				// reports its new ID.
				component.setProducerId(ProjectUtil.getProducerId(componentFile.getProject()));
				component.setId(getComponentId(componentFile));
				return component;
			}
		}
		throw new ComponentNotFoundException(componentFile);
	}
	

	@Override
	public final IFile getComponentFile(String producerId, String componentId) {
		IProject project;
		try{
			project = getProject(producerId);
		}catch(CoreException e){
			// The CoreException from getProject is replaced here, so callers get an unchecked
			// exception without its status.
			throw new IllegalArgumentException("Project is not exist..  Application Producer Id is '" + producerId + "'");
		}
		
		final IApplicationProducerProjectInfo projectInfo = getApplicationProducerProjectInfo(project);
		final IResource componentStoredRootFolder = projectInfo.getApplicaitonProjectDirectoryByID(getComponentFolderId());
		
		if(componentStoredRootFolder instanceof IFolder && componentStoredRootFolder.exists()){
			return getComponentFile((IFolder)componentStoredRootFolder, componentId);
		}else{
			throw new ComponentNotFoundException(producerId, getComponentFileExtension(), componentId);
		}
	}

	@Override
	public final String getComponentId(IFile componentFile){
		final IFolder componentStoredRootFolder = getComponentRootFolder(componentFile.getProject());
		
		String componentFilePath = componentFile.getFullPath().toString();
		final String fileExtension = componentFile.getFileExtension();
		
		// This strips the root folder path plus its slash, and the extension plus its dot. With
		// root /p/comp and file /p/comp/a/b/Foo.xml, the start index is 7+1=8 and the end is
		// 19-3-1=15, giving a/b/Foo, which is returned as a.b.Foo. The file must lie under the
		// root folder and have an extension.
		componentFilePath = componentFilePath.substring(componentStoredRootFolder.getFullPath().toString().length() + 1, componentFilePath.length() - fileExtension.length() - 1);
		return componentFilePath.replaceAll("/", ".");
	}
	
	@Override
	public String getComponentPackageName(final IFolder componentStoredFolder) {
		final IFolder componentStoredRootFolder = this.getComponentRootFolder(componentStoredFolder.getProject());
		
		final String componentStoredRootFolderPath = componentStoredRootFolder.getFullPath().toString();
		String componentStoredFolderPath = componentStoredFolder.getFullPath().toString();
		
		// The root folder itself is the default package and yields an empty string, while
		// /p/comp/a/b yields a.b.
		if(componentStoredRootFolderPath.equals(componentStoredFolderPath)){
			return "";
		}else{
			componentStoredFolderPath = componentStoredFolderPath.substring(componentStoredRootFolderPath.length() + 1);
			return componentStoredFolderPath.replaceAll("/", ".");
		}
	}

	/**
	 * コンポーネント格納ルートフォルダを取得する。
	 * 
	 * @param project アプリケーションプロジェクト
	 * @return コンポーネント格納ルートフォルダ
	 */
	public IFolder getComponentRootFolder(final IProject project){
		return ApplicationProducerProjectManager.getApplicaitonProjectFolderByID(project, this.getComponentFolderId());
	}
	
	/** 
	 * コンポーネントの構成を決めるEcoreのPackageを返す。
	 *  
	 * @return コンポーネントの構成を決めるEcoreのPackage
	 */
	public abstract EPackage getEPackage();
	
	/**
	 * プロジェクト情報取得クラスを取得する。
	 *  
	 * @param project プロジェクト情報 
	 * @return プロジェクト情報取得クラス
	 */
	protected IApplicationProducerProjectInfo getApplicationProducerProjectInfo(IProject project){
		return new ApplicationProducerProjectInfoImpl(project);
	}


	/**
	 * プロジェクトを返す。
	 * 
	 * @param producerId プロジェクトID
	 * @return プロジェクト
	 * @throws CoreException
	 */
	protected IProject getProject(String producerId) throws CoreException{
		IProject project = ProjectUtil.getProjectByProducerId(producerId);
		if(project == null){
			String msg = "プロジェクトが存在しません。Application Producer Id: '" + producerId + "'";
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.component", msg, null);
			throw new CoreException(status);
		}else{
			return project;
		}
	}
	
	/**
	 * コンポーネントファイルを返す。
	 * 
	 * @param componentStoredRootFolder コンポーネント格納ルートフォルダ
	 * @param componentId コンポーネントID
	 * @return コンポーネントファイル
	 */
	protected IFile getComponentFile(IFolder componentStoredRootFolder, String componentId){
		// This is the inverse of getComponentId: a.b.Foo becomes a/b/Foo plus a dot and the
		// extension, relative to the root folder. The file need not exist.
		return componentStoredRootFolder.getFile(componentId.replaceAll("\\.", "/") + "." + getComponentFileExtension());
	}
}
