/*
 * Builds a classpath container for a Java project from the jar and zip files that a debug server
 * lists in its configuration. initialize either does the work at once or, when the workspace tree
 * is locked, schedules it as a workspace job. Both paths go through addClasspathContainer, which
 * calls getLibraryEntries and registers the result with JavaCore. getLibraryEntries reads the
 * server home from the project info and finds httpd-conf.xml in the server's bin folder. It
 * collects the directory paths listed under httpd/java/classpath/archive and turns the library
 * files in each directory into library entries.
 */
package jp.co.eldeto.app.producer.core.project;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.I18N.Messages;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.IMelmelorDebugServerInfo;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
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
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Intra-mart Debug Runtimeのランタイムクラスパスコンテナの初期化を行います。
 */
public class ApplicationProducerDebugServerContainerClasspathContainerInitializer extends ClasspathContainerInitializer {

    public static final String CONTAINER_ID = "jp.co.eldeto.app.producer.core.DEBUG_CONTAINEER";

    @Override
    public void initialize(final IPath containerPath, final IJavaProject project) throws CoreException {
        // When the workspace tree is locked, the container is set later in a WorkspaceJob instead
        // of during this call; otherwise it is set synchronously in the caller's thread.
        if (ResourcesPlugin.getWorkspace().isTreeLocked()) {
            final IJavaProject projectFinal = project;
            WorkspaceJob job = new WorkspaceJob(Messages.ApplicationProducerDebugServerContainerClasspathContainerInitializer_Description) {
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
        // The entries are computed once and captured by the anonymous container, so later changes
        // to the server folders are not seen until the container is set again.
        IClasspathContainer container = new IClasspathContainer() {

            public IClasspathEntry[] getClasspathEntries() {
                return entries;
            }

            public String getDescription() {
                return Messages.ApplicationProducerDebugServerContainerClasspathContainerInitializer_Description;
            }

            public int getKind() {
                return IClasspathContainer.K_APPLICATION;
            }

            public IPath getPath() {
                return containerPath;
            }
        };
        // Registers the container for this one project only; the null monitor means no progress is
        // reported.
        JavaCore.setClasspathContainer(containerPath, new IJavaProject[] { project }, new IClasspathContainer[] { container }, null);
    }

    public IClasspathEntry[] getLibraryEntries(final IJavaProject project) {
        IApplicationProducerProjectInfo info = new ApplicationProducerProjectInfoImpl(project.getProject());
        String debugServerPath = info.getDebugServerPath();

        // A project with no debug server path, null or empty, gets an empty array, so the
        // container is still set but holds no entries.
        if (null == debugServerPath || "".equals(debugServerPath)) return new IClasspathEntry[0];

        List<String> httpsLibPath = new ArrayList<String>();
        List<IClasspathEntry> cp = new ArrayList<IClasspathEntry>();

        // Any exception while reading the server info or parsing the XML is printed and swallowed.
        // Directories collected before the failure are still used below, and if none were
        // collected the result is empty.
        try {
            Path serverHomePath = new Path(debugServerPath);
            IMelmelorDebugServerInfo debugServerInfo = new MelmelorDebugServerInfoImpl(serverHomePath);
            IPath binPath = debugServerInfo.getServerBinFolder();
            if (binPath != null && binPath.toFile().exists()) {
                IPath httpConfigFile = binPath.append("httpd-conf.xml"); //$NON-NLS-1$
                if (httpConfigFile.toFile().exists()) {
                    XMLDocumentImpl impl = new XMLDocumentImpl(httpConfigFile.toFile());
                    // Only the first archive element is used. Each of its child elements named
                    // directory holds a path as its first child's text; for example,
                    // <directory>lib/ext</directory> adds "lib/ext". Text and comment nodes
                    // between them have other node names and are skipped.
                    Node node = impl.getFirstNodeByPath("httpd/java/classpath/archive");
                    if(node != null && node instanceof Element) {
                        NodeList httpdNodes = ((((Element) node))).getChildNodes();
                        for (int i = 0; i < httpdNodes.getLength(); i++) {
                            Node item = httpdNodes.item(i);
                            if (item.getNodeName().equals("directory")) {
                                httpsLibPath.add(item.getFirstChild().getNodeValue());

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        for (String path : httpsLibPath) {
            // Each listed directory is resolved against the server home; for example, home
            // /srv/dbg and "lib/ext" give /srv/dbg/lib/ext.
            IPath serverPath = new Path(debugServerPath);
            IPath httpdsLibPath = serverPath.append(path);
            File[] libFiles = httpdsLibPath.toFile().listFiles();
            // 存在しないディレクトリは読み飛ばす
            if (libFiles == null) continue;

            // Only direct children are scanned, since subdirectories fail isFile. Entry order
            // follows listFiles, which is not sorted.
            for (int i = 0; i < libFiles.length; i++) {
                IPath libPath = new Path(libFiles[i].getAbsolutePath());
                if (libFiles[i].isFile()) {
                    // The extension match is case-insensitive, and a file without an extension
                    // yields an empty string. So A.JAR is kept, while README and notes.txt are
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

        return cp.toArray(new IClasspathEntry[cp.size()]);
    }
}
