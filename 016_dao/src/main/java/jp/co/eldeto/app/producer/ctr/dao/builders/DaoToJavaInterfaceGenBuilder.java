/*
 * Eclipse builder that finds folders holding files with the "dao" extension and has
 * DAOComponentUtil generate a Java interface and data config XML for each one. A full build walks
 * the project's "dao" component folder and collects each non-team-private folder that directly
 * contains a .dao file. An incremental build collects the parent folder of each added, removed or
 * changed .dao file, grouped by producer id, and resolves each id back to its project. Both paths
 * end in genDaoInterfaceAndDataConfigXml, which counts one unit of progress per folder and checks
 * for cancellation between folders.
 */
package jp.co.eldeto.app.producer.ctr.dao.builders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.builders.AbstractApplicationProducerBuilder;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ctr.dao.util.DAOComponentUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;

public class DaoToJavaInterfaceGenBuilder extends AbstractApplicationProducerBuilder {

	public DaoToJavaInterfaceGenBuilder() {
	}

	@Override
	public void startupOnInitialize() {
	}

	@Override
	protected void clean(IProject project, IProgressMonitor monitor) throws CoreException {
		// Only opens and closes the progress task; no resources are touched here.
		monitor.beginTask(this.getTaskPrefixName(project) + " DAOコンポーネントからJavaインターフェースを削除しています..", 100);

		monitor.done();
	}

	@Override
	protected String getBelongingPluginId() {
		return "jp.co.eldeto.app.producer.core.component";
	}
	
	@Override
	protected String getBuilderClassName() {
		return DaoToJavaInterfaceGenBuilder.class.getSimpleName();
	}
	
	@Override
	protected void fullBuild(IProject project, IProgressMonitor monitor) throws CoreException {
		// Checked once before the walk; during the walk itself cancellation is only seen later, in
		// the generation loop.
		if (monitor.isCanceled()) throw new OperationCanceledException();

		final List<IFolder> daoFileStoredFolders = new ArrayList<IFolder>();
		final IFolder daoComponentStoredRootFolder = ComponentManager.getComponentFolder(project, "dao");

		// Every branch of the visitor returns true, so nested folders are still visited after a
		// match, and each folder is visited and added at most once.
		daoComponentStoredRootFolder.accept(new IResourceVisitor() {
			@Override
			public boolean visit(IResource resource) throws CoreException{
				// フォルダが中にDaoファイルを持っているか。
				if (resource instanceof IFolder){
					IFolder aFolder = (IFolder) resource;
					if (aFolder.isTeamPrivateMember() == false){
						IResource[] members = aFolder.members();
						for (IResource aResource : members) {
							if (aResource instanceof IFile) {
								if ("dao".equals(((IFile)aResource).getFileExtension())){
									// Daoファイルを含むフォルダが見つかった。もうこれ以上検索する必要はないので次のフォルダを見に行く。
									daoFileStoredFolders.add(aFolder);
									// Stops scanning this folder's members at the first .dao file,
									// so a folder with several .dao files is listed only once.
									return true;
								}
							}
						}
						return true;
					}
				}
				return true;
			}
		});
		
		genDaoInterfaceAndDataConfigXml(project, daoFileStoredFolders, monitor);
	}
	
	private void genDaoInterfaceAndDataConfigXml(IProject project, List<IFolder> daoFileStoredFolders, IProgressMonitor monitor) throws CoreException {
		try {
			// Total work equals the folder count, e.g. three folders give three units, with one
			// unit worked per loop pass even for folders that no longer exist.
			monitor.beginTask(this.getTaskPrefixName(project) + " DAOコンポーネントからJavaインターフェースを生成しています.. ", daoFileStoredFolders.size());

			for (IFolder aDaoFileStoredFolder : daoFileStoredFolders) {
				if (monitor.isCanceled()) throw new OperationCanceledException();
				// A folder may be gone since it was collected, such as the parent of a REMOVED
				// file in an incremental build; it is skipped but still counted as worked.
				if (aDaoFileStoredFolder.exists()){
					// Restarts the task with the folder path in its label and the same total, so
					// the monitor shows which folder is being generated.
					monitor.beginTask(this.getTaskPrefixName(project) + " DAOコンポーネントからJavaインターフェースを生成しています.. " + aDaoFileStoredFolder.getProjectRelativePath().toPortableString(), daoFileStoredFolders.size());
					DAOComponentUtil.genDaoInterfaceAndDataConfigXml(aDaoFileStoredFolder);
				}
				monitor.worked(1);
			}
		} finally {
			// Runs on cancellation or a CoreException as well, so the monitor is closed on every
			// exit.
			monitor.done();
		}
	}
	
	@Override
	protected void incrementalBuild(IResourceDelta delta, IProgressMonitor monitor) throws CoreException {
		try {
			// A null delta means there is nothing to build; the finally block still calls done.
			if (delta == null) return;
		
			// Keyed by producer id, so changes spread over several projects are generated per
			// owning project.
			final Map<String, List<IFolder>> daoFileStoredFoldesrMap = new HashMap<String, List<IFolder>>();
			delta.accept(new IResourceDeltaVisitor() {
				
				@Override
				public boolean visit(IResourceDelta delta) throws CoreException {
					IResource aResource = delta.getResource();
					// Only files with the .dao extension count; other resources are passed over,
					// while returning true keeps the visitor descending into their children.
					if (isDaoFile(aResource)){
						switch (delta.getKind()) {
						case IResourceDelta.ADDED:
						case IResourceDelta.REMOVED:
						case IResourceDelta.CHANGED: {
							String producerId = ApplicationProducerProjectManager.getProducerId(aResource.getProject());
							List<IFolder> daoFileStoredFolders = daoFileStoredFoldesrMap.get(producerId);
							if (daoFileStoredFolders == null){
								daoFileStoredFolders = new ArrayList<IFolder>();
								daoFileStoredFoldesrMap.put(producerId, daoFileStoredFolders);
							}
							// The parent is added once per matching delta, so a folder with
							// several changed .dao files appears that many times in its list.
							daoFileStoredFolders.add((IFolder) aResource.getParent());
							break;
						}
						default:
							break;
						}
					}
					return true;
				}
			});
			
			// Each producer gets ten units, e.g. two producers give twenty; each
			// SubProgressMonitor below covers its ten once its nested task is done.
			monitor.beginTask(" DAOコンポーネントからJavaインターフェースを生成しています.. ", daoFileStoredFoldesrMap.size() * 10);
			
			for (String aProducerId : daoFileStoredFoldesrMap.keySet()) { 
				// Resolves the id back to a project so the shared helper can build its task prefix
				// from it.
				IProject aProject = ApplicationProducerProjectManager.getProjectByProducerId(aProducerId);
				SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 10);
				genDaoInterfaceAndDataConfigXml(aProject, daoFileStoredFoldesrMap.get(aProducerId), subMonitor);
			}
			
		} finally {
			monitor.done();
		}
	}

	/**
	 * 対象がDaoファイルかを判断します。
	 * 
	 * @param resource
	 * @return Daoファイルであれば true
	 */
	private boolean isDaoFile(IResource resource) {
		// The type check comes before the extension check, so a folder whose name ends in .dao is
		// not treated as a DAO file.
		return resource.getType() == IFile.FILE
			&& "dao".equals(resource.getFileExtension());
	}
	
}
