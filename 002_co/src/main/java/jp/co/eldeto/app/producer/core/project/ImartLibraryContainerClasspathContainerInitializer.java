/*
 * Builds a classpath container from the jar and zip files in a debug server's WEB-INF lib folder.
 * initialize runs addClasspathContainer immediately or, when the workspace tree is locked, in a
 * scheduled workspace job. addClasspathContainer takes the entries from getLibraryEntries and
 * registers them with JavaCore for that one project. getLibraryEntries locates the folder through
 * the server home path stored in the project info.
 */
package jp.co.eldeto.app.producer.core.project;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.I18N.Messages;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.IMelmelorDebugServerInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.MelmelorDebugServerInfoImpl;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Intra-martのコンテナの初期化を行います。
 */
public class ImartLibraryContainerClasspathContainerInitializer extends ClasspathContainerInitializer {

    public static final String CONTAINER_ID = "jp.co.eldeto.app.producer.core.IMART_SERVER_CONTAINEER";

    public void initialize(final IPath containerPath, final IJavaProject project) throws CoreException {

        // A locked tree defers the whole step, including the reading of the server folder, to the
        // job.
        if(ResourcesPlugin.getWorkspace().isTreeLocked()) {
            final IJavaProject projectFinal = project;
            WorkspaceJob job = new WorkspaceJob(Messages.ImartLibraryContainerClasspathContainerInitializer_Description) {
                public IStatus runInWorkspace(final IProgressMonitor monitor) throws CoreException {
                    addClasspathContainer(containerPath, projectFinal);
                    return Status.OK_STATUS;
                }
            };
            job.schedule();
        } else {
            addClasspathContainer(containerPath, project);
        }
    }

    private void addClasspathContainer(final IPath containerPath, final IJavaProject project) throws CoreException {
        // クラスパス
        final IClasspathEntry[] entries = getLibraryEntries(project);
        // The array is built once and captured here, and the container keeps returning it until
        // initialize sets a new one.
        IClasspathContainer container = new IClasspathContainer() {

            @Override
            public IClasspathEntry[] getClasspathEntries() {
                return entries;
            }

            @Override
            public String getDescription() {
                return Messages.ImartLibraryContainerClasspathContainerInitializer_Description;
            }

            @Override
            public int getKind() {
                return IClasspathContainer.K_APPLICATION;
            }

            @Override
            public IPath getPath() {
                return containerPath;
            }
        };
        JavaCore.setClasspathContainer(containerPath, new IJavaProject[] { project }, new IClasspathContainer[] { container }, null);
    }

    public IClasspathEntry[] getLibraryEntries(final IJavaProject project) {

        IApplicationProducerProjectInfo info = new ApplicationProducerProjectInfoImpl(project.getProject());
        String debugServerPath = info.getDebugServerPath();

        // A null or empty debug server path yields no entries, so the container exists but is
        // empty.
        if(null == debugServerPath || "".equals(debugServerPath)) return new IClasspathEntry[0];

        List<IClasspathEntry> cp = new ArrayList<IClasspathEntry>();
        Path serverHomePath = new Path(debugServerPath);
        IMelmelorDebugServerInfo debugServerInfo = new MelmelorDebugServerInfoImpl(serverHomePath);
        // The lib folder comes from server info built on the home path. If that folder is null or
        // absent on disk, the result is also empty.
        IPath jarPath = debugServerInfo.getServerWebInfLibFolder();
        if(jarPath != null && jarPath.toFile().exists()) {
            File[] libFiles = jarPath.toFile().listFiles();
            // listFiles returns null when the path is not a readable directory, and that case is
            // skipped as well.
            if(libFiles!=null) {
                // Only direct files count; subfolders fail isFile and are not searched.
                for(int i=0; i < libFiles.length; i++) {
                    IPath libPath = new Path(libFiles[i].getAbsolutePath());
                    if(libFiles[i].isFile()) {
                        // Extensions are compared in lower case, so core.JAR and data.Zip are
                        // added. A file named LICENSE has no extension, becomes "", and is
                        // skipped.
                        String ext = libPath.getFileExtension() == null ? "" : libPath.getFileExtension().toLowerCase();
                        if (ext.equals("jar") || ext.equals("zip")) { //$NON-NLS-1$ //$NON-NLS-2$
                            IClasspathEntry entry = JavaCore.newLibraryEntry(libPath, null, null);
                            if (entry != null) {
                                cp.add(entry);
                            }
                        }
                    }
                }
            }
        }
        return cp.toArray(new IClasspathEntry[cp.size()]);
    }
}
