/*
 * Builds a project's classpath container from three sources: the project's web classes folder, the
 * files in its web lib folder, and the libraries bundled in this plugin's runtime folder.
 * initialize computes the entries and hands them to addClasspathContainer, which wraps them in an
 * anonymous container and registers it with JavaCore for that project. When the workspace tree is
 * locked, the whole step runs later in a workspace job, and only that path first refreshes the
 * project from disk. The direct path uses the workspace state as it stands.
 */
package jp.co.eldeto.app.producer.core.project;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.I18N.Messages;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Intra-mart Application Producerのコンテナの初期化を行います。
 */
public class ApplicationProducerProjectClasspathContainerInitializer extends ClasspathContainerInitializer {
    public static final String  CONTAINER_ID    = "jp.co.eldeto.app.producer.core.PROJECT_CONTAINEER";

    /**
     * 指定されたプロジェクトに対するクラスパスコンテナに初期化を行います。
     *
     * @param fContainerPath
     *            初期化を行うコンテナ
     * @param fProject
     *            コンテナの初期化を行うJavaプロジェクト
     */
    @Override
    public void initialize(final IPath fContainerPath, final IJavaProject fProject) throws CoreException {

        // Refreshing changes the workspace, which a locked tree does not allow, so the refresh
        // flag is true only inside the deferred job and false in the direct call.
        if(ResourcesPlugin.getWorkspace().isTreeLocked()) {
            IJavaProject project2 = fProject;
            WorkspaceJob job = new WorkspaceJob(Messages.ApplicationProducerProjectClasspathContainerInitializer_Description) {
                public IStatus runInWorkspace(final IProgressMonitor monitor) throws CoreException {
                    IClasspathEntry[] tLibEntry = getLibraryEntries(project2.getProject(), true);
                    addClasspathContainer(fContainerPath, tLibEntry, project2);
                    return Status.OK_STATUS;
                }
            };
            job.schedule();
        } else {
            IClasspathEntry[] tLibEntry = getLibraryEntries(fProject.getProject(), false);
            addClasspathContainer(fContainerPath, tLibEntry, fProject);
        }
    }

    private void addClasspathContainer(final IPath fContainerPath, final IClasspathEntry[] tLibEntry, final IJavaProject fProject) throws CoreException {

        // The container returns the same array it was given, so its entries are fixed when it is
        // created and change only when initialize runs again.
        IClasspathContainer tClasspathContainer = new IClasspathContainer() {

            @Override
            public IClasspathEntry[] getClasspathEntries() {
                return tLibEntry;
            }

            @Override
            public String getDescription() {
                return Messages.ApplicationProducerProjectClasspathContainerInitializer_Description;
            }

            @Override
            public int getKind() {
                return IClasspathContainer.K_APPLICATION;
            }

            @Override
            public IPath getPath() {
                return fContainerPath;
            }
        };
        JavaCore.setClasspathContainer(fContainerPath, new IJavaProject[] { fProject }, new IClasspathContainer[] { tClasspathContainer }, null);

    }

    /**
     * Application Producerのプロジェクトに対するクラスパスライブラリ情報を取得します。
     *
     *
     * @param fProject
     *            Javaプロジェクト
     * @return ライブラリエントリー
     * @throws CoreException
     */
    private IClasspathEntry[] getLibraryEntries(final IProject fProject, final boolean isNeedRefresh) throws CoreException {

        // A full-depth refresh lets members() below see files that were copied into the project
        // folders outside the workspace.
        if (isNeedRefresh) {
            fProject.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
        }

        // Entries are added in a fixed order: the classes folder, then the project libraries, then
        // the bundled libraries. The classpath keeps this order.
        List<IClasspathEntry> tEntries = new ArrayList<IClasspathEntry>();

        IApplicationProducerProjectInfo tInfo = getApplicationProducerProjectInfo(fProject);
        // If this lookup returns null, the folder is skipped. The class folder itself becomes one
        // library entry, identified by its workspace path.
        IFolder userClasses = (IFolder) tInfo.getApplicaitonProjectDirectoryByID("application-runtime-web-classes");
        if (userClasses != null) {
            IClasspathEntry entry = JavaCore.newLibraryEntry(userClasses.getFullPath(), null, null);
            tEntries.add(entry);
        }

        IFolder userLibFolder = (IFolder) tInfo.getApplicaitonProjectDirectoryByID("application-runtime-web-lib");
        if (userLibFolder != null) {
            try {
                // Only direct members that are files are added, with no extension filter, so a
                // readme.txt in the lib folder also becomes an entry. A CoreException here, such
                // as one for a folder missing on disk, is logged, and the bundled libraries are
                // still added after it.
                for (org.eclipse.core.resources.IResource aResource : userLibFolder.members()) {
                    if (aResource instanceof IFile) {
                        IClasspathEntry entry = JavaCore.newLibraryEntry(aResource.getFullPath(), null, null);
                        tEntries.add(entry);
                    }
                }
            } catch (CoreException e) {
                LogUtil.log(e);
            }
        }

        // Bundled libraries are read from the plugin's install location on the file system, so
        // their entries use absolute OS paths rather than workspace paths.
        IPath bundleBase = PluginUtil.getPluginOSPath(Activator.getDefault());
        IPath libFolderPath = bundleBase.append("runtime/ApplicationRuntime/webapp/WEB-INF/lib/");
        File libFolderFile = libFolderPath.toFile();
        File[] libFiles = libFolderFile.listFiles();
        // listFiles returns null if the bundled lib folder is missing; no entries are added then.
        // Unlike the other initializers, it also adds entries without filtering by extension or by
        // file type.
        for (File aFile : libFiles != null ? libFiles : new File[0]) {
            IClasspathEntry entry = JavaCore.newLibraryEntry(new Path(aFile.getAbsolutePath()), null, null);
            tEntries.add(entry);
        }

        return tEntries.toArray(new IClasspathEntry[tEntries.size()]);
    }

    /**
     * A new project info object is created on each call, so nothing is cached between
     * initializations.
     */
    private IApplicationProducerProjectInfo getApplicationProducerProjectInfo(IProject fProject) {
        return new ApplicationProducerProjectInfoImpl(fProject);
    }
}
