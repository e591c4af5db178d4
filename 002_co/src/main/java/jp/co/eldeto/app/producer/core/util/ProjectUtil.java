/*
 * Static helpers for the Eclipse workspace: looking up projects by name, path, nature or the
 * current UI selection; editing the nature IDs and build commands of a project description;
 * following project references among application producer projects; building JDT search scopes;
 * and mapping resources to dotted package IDs under a folder found by ID. No state is shared
 * between calls, since every method reads the global workspace or workbench afresh. The
 * builder-command helpers change only the IProjectDescription they are given, so the caller must
 * pass it to IProject.setDescription to persist anything. The reference-walking methods all build
 * on getReferencedProjects, and the package/path methods build on getFolderById.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.CompilationUnit;
import org.eclipse.jdt.internal.core.JavaModelManager;
import org.eclipse.jdt.internal.core.PackageFragmentRoot;
import org.eclipse.jdt.internal.corext.buildpath.ClasspathModifier;
import org.eclipse.jdt.internal.ui.packageview.PackageExplorerPart;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.CPListElement;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.part.EditorPart;

/**
 * プロジェクトに関するユーティリティー
 *
 */
public class ProjectUtil {

    /**
     * ワークスペースのプロジェクトリストを取得する。
     *
     * @return IProject[] ワークスペースのプロジェクト配列
     */
    public static IProject[] getProjects() {
        //ワークスペースの取得
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        //プロジェクトのリストを取得
        return workspace.getRoot().getProjects();
    }

    /**
     * プロジェクトの種類を判断する。<br>
     *
     * @param proj プロジェクト
     * @return true:JAVAプロジェクト　false:それ以外
     */
    public static boolean isJavaIProject(IResource proj) {

        // Starts false so a null argument, a non-project resource or a failed nature check all
        // report "not Java".
        boolean isJPrj = false;

        // The type check guarantees the cast to IProject below cannot fail.
        if (null != proj && proj.getType() == IResource.PROJECT) {
            try {
                // hasNature throws CoreException for a project that is missing or closed; any such
                // exception is turned into false.
                isJPrj = ((IProject) proj).hasNature(JavaCore.NATURE_ID);
            } catch (Exception e) {
                isJPrj = false;
            }
        }
        return isJPrj;

    }

    /**
     * プロジェクトからJavaプロジェクトを取得する。<br>
     *
     * @param tempProject プロジェクト
     *
     * @return IJavaProject Javaプロジェクト
     */
    public static IJavaProject getJavaProject(IProject tempProject) {
        // Uses the JDT model manager to get a handle by name; the handle is returned whether or
        // not the project exists or has the Java nature.
        IJavaModel javaModel = JavaModelManager.getJavaModelManager().getJavaModel();
        return javaModel.getJavaProject(tempProject.getName());
    }

    /**
     * プロジェクト名からJavaプロジェクトを取得する。<br>
     *
     * @param tempProjectName プロジェクト名
     *
     * @return IJavaProject Javaプロジェクト
     */
    public static IJavaProject getJavaProject(String tempProjectName) {
        // getProject returns null for a null or empty name and for a project that does not exist,
        // so only existing projects reach the handle lookup.
        IProject tempProject = getProject(tempProjectName);
        if (tempProject == null) {
            return null;
        }
        return getJavaProject(tempProject);
    }

    /**
     * ワークスペース中のJava プロジェクトを取得する。
     *
     * @return JavaProject配列。
     */
    public static IJavaProject[] getJavaProjects() {

        IJavaProject[] prjs = null;
        try {
            // Builds the Java model for the workspace root and lists the projects it knows as Java
            // projects.
            prjs = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot()).getJavaProjects();
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
        // Never returns null: if the model lookup failed, callers get an empty array.
        return prjs == null ? new IJavaProject[]{} : prjs;

    }

    /**
     * プロジェクトに新しいNatureを追加する。 既に追加されていた場合は、何もしない。 複数のNatureを同時に追加する。
     *
     * @param natureIds Nature IDの配列 例えばJavaの場合は org.eclipse.jdt.core.javanature
     * @param project プロジェクト
     * @param monitor IProgressMonitor
     *
     * @throws CoreException
     *             CoreException
     * @see org.eclipse.core.resources.IProjectDescription#getNatureIds
     */
    public static void addNatures(final String[] natureIds,
            final IProject project, final IProgressMonitor monitor)
            throws CoreException {
        // The description is a working copy; nothing changes on the project until setDescription
        // is called at the end.
        IProjectDescription description = project.getDescription();
        String[] ids = description.getNatureIds();
        // Sized as the upper bound (all existing plus all requested IDs) and trimmed to the real
        // count afterwards.
        String[] newIds = new String[ids.length + natureIds.length];
        boolean[] needAdd = new boolean[natureIds.length];

        // Whether a nature is needed is decided against the project's current natures, not against
        // the description's ID list.
        for (int i = 0; i < natureIds.length; i++) {
            needAdd[i] = !project.hasNature(natureIds[i]);
        }

        // Requested natures that are missing go first, followed by the existing ones in their old
        // order. For example, existing {X} and request {A, X} give needAdd {true, false} and a
        // result of {A, X}.
        int j = 0;
        for (int i = 0; i < natureIds.length; i++) {
            if (needAdd[i]) {
                newIds[j++] = natureIds[i];
            }
        }
        for (int i = 0; i < ids.length; i++) {
            newIds[j++] = ids[i];
        }
        // j is the number of IDs actually written, so the copy drops the unused tail slots.
        String[] result = new String[j];
        System.arraycopy(newIds, 0, result, 0, j);
        description.setNatureIds(result);
        // Called even when no nature was missing, in which case the same IDs are written back.
        project.setDescription(description, monitor);
    }

    /**
     * Nature IDに指定されたNatureをプロジェクトから削除する。 存在しないNature IDが指定された場合は無視される。
     *
     * @param natureId
     *            Nature ID
     * @param project
     *            IResource
     * @param monitor
     *            IProgressMonitor
     */
    public static void removeNature(final String natureId,
            final IProject project, final IProgressMonitor monitor) {
        // A CoreException from any step is swallowed, so the project is simply left unchanged.
        try {
            // The early return guarantees the nature is present, which is what allows the new
            // array to be sized one smaller than the old one.
            if (!(project.hasNature(natureId))) {
                return;
            }
            IProjectDescription description = project.getDescription();
            String[] ids = description.getNatureIds();
            // Sized for exactly one removed ID.
            String[] newIds = new String[ids.length - 1];
            boolean removed = false;
            int j = 0;
            for (int i = 0; i < ids.length; ++i) {
                if (!(ids[i].equals(natureId))) {
                    newIds[j++] = ids[i];
                } else {
                    removed = true;
                }
            }
            // The description is only written back when a matching ID was actually skipped.
            if (removed) {
                description.setNatureIds(newIds);
                project.setDescription(description, monitor);
            }
        } catch (CoreException e) {
        }
    }

    /**
     * ICommandからビルダーコマンドを取得する。
     *
     * @param builderName
     *            ビルダー名
     * @param description
     *            IProjectDescription
     *
     * @return 該当するコマンドがない場合null。
     * @throws CoreException
     *             CoreException
     */
    public static ICommand getBuilderCommand(final String builderName,
            final IProjectDescription description) throws CoreException {
        // A null or empty name, or a missing description, yields null instead of an exception.
        if (builderName == null || builderName.length() == 0
                || description == null) {
            return null;
        }
        ICommand[] commands = description.getBuildSpec();
        for (int i = 0; i < commands.length; ++i) {
            // Returns the first command in build order whose builder name matches exactly.
            if (commands[i].getBuilderName().equals(builderName)) {
                return commands[i];
            }
        }
        return null;
    }

    /**
     * ICommandを設定する。 既にコマンドが存在する場合は置き換える。
     *
     * @param description
     *            IProjectDescription
     * @param builderCommand
     *            ICommand
     * @throws CoreException
     *             CoreException
     */
    public static void setBuilderCommand(
            final IProjectDescription description,
            final ICommand builderCommand) throws CoreException {
        // Null arguments make this a no-op.
        if (description == null || builderCommand == null) {
            return;
        }
        ICommand[] oldCommands = description.getBuildSpec();
        // Looks up an existing command with the same builder name so that it can be replaced in
        // place rather than duplicated.
        ICommand oldCommand = getBuilderCommand(
                builderCommand.getBuilderName(), description);
        ICommand[] newCommands = null;
        if (oldCommand != null) {
            for (int i = 0, max = oldCommands.length; i < max; i++) {
                // Replacing in place keeps the builder at its old position in the build order.
                if (oldCommands[i] == oldCommand) {
                    oldCommands[i] = builderCommand;
                    break;
                }
            }
            // The array returned by getBuildSpec was updated in place and is passed back through
            // setBuildSpec.
            newCommands = oldCommands;
        } else {
            // A builder not yet present is appended, so it runs after all existing builders. For
            // example, spec {A, B} plus C becomes {A, B, C}.
            newCommands = new ICommand[oldCommands.length + 1];
            System.arraycopy(oldCommands, 0, newCommands, 0, oldCommands.length);
            newCommands[oldCommands.length] = builderCommand;
        }
        // Updates only the description; the caller still has to call IProject.setDescription.
        description.setBuildSpec(newCommands);
    }

    /**
     * ICommandを生成する。
     *
     * @param description
     *            IProjectDescription
     * @param builderName
     *            ビルダー名
     * @return ICommand
     */
    public static ICommand createBuilder(final IProjectDescription description,
            final String builderName) {
        // The new command is not yet part of the build spec; pass it to setBuilderCommand to add
        // it.
        ICommand command = description.newCommand();
        command.setBuilderName(builderName);
        return command;
    }

    /**
     * ICommandを削除する。
     *
     * @param description
     *            IProjectDescription
     * @param builderName
     *            ビルダー名
     * @throws CoreException
     *             CoreException
     */
    public static void removeBuilderCommand(
            final IProjectDescription description, final String builderName)
            throws CoreException {
        // Null arguments are ignored without error.
        if (description != null && builderName != null) {
            // 該当するコマンドがない場合は何もしない
            if (getBuilderCommand(builderName, description) == null) {
                return;
            }
            ICommand[] oldCommands = description.getBuildSpec();
            // Sized one smaller; this is valid because getBuilderCommand has just confirmed that
            // at least one command with this name exists.
            ICommand[] newCommands = new ICommand[oldCommands.length - 1];
            boolean removed = false;
            for (int i = 0, j = 0; i < oldCommands.length; ++i) {
                if (!(oldCommands[i].getBuilderName().equals(builderName))) {
                    newCommands[j++] = oldCommands[i];
                } else {
                    removed = true;
                }
            }
            if (removed) {
                // As with setBuilderCommand, only the description changes here.
                description.setBuildSpec(newCommands);
            }
        }
    }

    /**
     * プロジェクト名からプロジェクトを取得する。
     *
     * @param projectName
     *            プロジェクト名
     * @return プロジェクト
     */
    public static IProject getProject(final String projectName) {
        // A null or empty name returns null without asking the workspace.
        if (null == projectName || projectName.equals("")) {
            return null;
        }
        IProject project = ResourcesPlugin.getWorkspace().getRoot()
                .getProject(projectName);

        // The workspace root returns a handle even for names with no project, so the exists check
        // turns those into null.
        return project.exists() ? project : null;
    }

    /**
     * プロジェクトのパスからプロジェクトを取得する。
     *
     * @param projectPath
     *            プロジェクトのパスで, /で始まる必要がある。
     * @return プロジェクト
     */
    public static IProject getProject(final IPath projectPath) {
        // The path must be workspace-absolute, such as "/name". findMember returns null when
        // nothing is there; a folder or file at that path is rejected by the instanceof check
        // below.
        IResource resource = ResourcesPlugin.getWorkspace().getRoot()
                .findMember(projectPath);
        // リソースが見つからない場合、またはプロジェクトではない場合は、nullを返す
        if (resource == null || !(resource instanceof IProject)) {
            return null;
        }
        return (IProject) resource;
    }

    /**
     * 指定したネーチャを持っているプロジェクトを取得する。
     *
     * @param natureId
     *            Nature ID
     * @return プロジェクト配列
     */
    public static IProject[] getProjectsWithNature(final String natureId) {
        // Closed or missing projects make hasNature throw; the empty catch skips them, so they are
        // left out of the result.
        IProject[] projects = ProjectUtil.getProjects();

        // An empty workspace returns the same empty array unchanged.
        if (projects.length == 0) {
            return projects;
        }

        List<IProject> filterdProjects = new ArrayList<IProject>(
                projects.length);

        for (int i = 0; i < projects.length; i++) {
            try {
                // For an IProject, getProject returns the project itself.
                boolean hasNature = projects[i].getProject()
                        .hasNature(natureId);
                if (hasNature) {
                    filterdProjects.add(projects[i]);
                }
            } catch (CoreException e) {
            }
        }
        // Returns a fresh empty array when no project matches.
        return filterdProjects.isEmpty() ? new IProject[]{} : filterdProjects
                .toArray(new IProject[filterdProjects.size()]);
    }

    /**
     * 指定したネーチャを持っていないプロジェクトを取得する。
     *
     * @param natureId
     *            Nature ID
     * @return プロジェクト配列
     */
    public static IProject[] getProjectsWithoutNature(final String natureId) {
        // Like getProjectsWithNature but inverted; closed projects are still skipped because their
        // nature check throws.
        IProject[] projects = ProjectUtil.getProjects();

        if (projects.length == 0) {
            return projects;
        }

        List<IProject> filterdProjects = new ArrayList<IProject>(
                projects.length);

        for (int i = 0; i < projects.length; i++) {
            try {
                boolean hasNature = projects[i].getProject()
                        .hasNature(natureId);
                if (!hasNature) {
                    filterdProjects.add(projects[i]);
                }
            } catch (CoreException e) {
            }
        }
        return filterdProjects.isEmpty() ? new IProject[]{} : filterdProjects
                .toArray(new IProject[filterdProjects.size()]);
    }

    /**
     * プロダクションプロジェクトか、判断する。
     *
     * @param prj
     *            プロジェクト
     * @return true:プロダクションプロジェクトの場合 false:それ以外
     * @deprecated {@link ApplicationProducerProjectManager#isApplicationProducerProject(IProject)} に同じ
     */
    @Deprecated
    public static boolean isApplicationProducerProject(IProject prj) {
        // Kept only as a delegate to the manager class.
        return ApplicationProducerProjectManager.isApplicationProducerProject(prj);
    }

    /**
     * プロダクションプロジェクトを参照するプロジェクト<br>
     * をすべて取得する。<br>
     *
     * @param currentProject
     *            プロダクションプロジェクト
     * @return プロジェクトリスト
     */
    public static List<IProject> getRefedProjects(IProject currentProject) {
        // 親プロジェクトをセットアップする。
        List<IProject> refedProejcts = new ArrayList<IProject>();

        // A reverse lookup. It scans every application producer project other than the given one
        // and collects those whose direct references include it. For example, if P1 and P2 both
        // reference P0, the result for P0 is [P1, P2]. Indirect referrers are not found.
        List<IProject> projects = ApplicationProducerProjectManager.getApplicationProducerProjects();
        for (IProject project : projects) {
            // Projects are matched by name, not by handle identity.
            if (currentProject.getName().equals(project.getName()))
                continue;
            List<IProject> refProjects = ProjectUtil.getReferencedProjects(project);
            for (IProject refProject : refProjects) {
                if (currentProject.getName().equals(refProject.getName())) {
                    refedProejcts.add(project);
                }
            }
        }

        return refedProejcts;
    }

    /**
     * カレントプロダクションプロジェクトが参照するプロジェクト一覧を<br>
     * 取得する。<br>
     * @param currentProject プロジェクト
     * @return List<IProject> プロジェクトリスト
     */
    public static List<IProject> getReferencedProjects(IProject currentProject) {

        // A project is counted only if all three hold: it is a project entry on this project's
        // classpath, it is also listed in the description's referenced projects, and it is an
        // application producer project. The result keeps classpath order.
        List<IProject> result = new ArrayList<IProject>();
        try {
            // Guards against a null Java project handle before reading the classpath.
            IJavaProject fCurrJProject = JavaCore.create(currentProject);

            if (fCurrJProject == null)
                return result;

            // Converts the raw classpath into UI list elements; each element exposes its entry
            // kind and resolved workspace resource.
            List<CPListElement> newClassPath = ClasspathModifier
                    .getExistingEntries(fCurrJProject);

            if (newClassPath == null)
                return result;

            // 内・外部プロジェクト
            IProject[] desRefProjects = currentProject.getDescription()
                    .getReferencedProjects();

            List<IProject> ps = new ArrayList<IProject>();

            ps.addAll(Arrays.asList(desRefProjects));

            for (int i = 0; i < newClassPath.size(); i++) {
                CPListElement curr = newClassPath.get(i);

                // Skips non-project entries, entries whose target resource cannot be resolved, and
                // projects that are not declared in the description's references.
                if (curr.getEntryKind() != IClasspathEntry.CPE_PROJECT
                        || curr.getResource() == null
                        || !ps.contains(curr.getResource().getProject())) {
                    continue;
                }
                IProject applicationProject = curr.getResource()
                        .getProject();
                // Filters out referenced projects that are not application producer projects.
                if (!ApplicationProducerProjectManager
                        .isApplicationProducerProject(applicationProject))
                    continue;
                result.add(applicationProject);
            }
        } catch (CoreException e) {
            // Logged through the plug-in log rather than rethrown, so callers always get a list.
            Activator.getDefault().getLog().log(e.getStatus());
        }

        return result;
    }

    /**
     * プロジェクトのソースフォルダをすべて取得する。<br>
     * @param currentProject プロジェクト
     * @return List<IFolder> ソースリスト
     */
    public static List<IFolder> getAllSourceFolders(IProject currentProject) {

        // Collects only classpath source entries whose resource is a folder. A source entry on the
        // project root resolves to an IProject and is skipped by the instanceof check.
        List<IFolder> result = new ArrayList<IFolder>();

        IJavaProject fCurrJProject = JavaCore.create(currentProject);

        if (fCurrJProject == null)
            return result;

        try {
            List<CPListElement> newClassPath = ClasspathModifier
                    .getExistingEntries(fCurrJProject);

            if (newClassPath == null)
                return result;

            for (int i = 0; i < newClassPath.size(); i++) {
                CPListElement curr = newClassPath.get(i);

                if (curr.getEntryKind() != IClasspathEntry.CPE_SOURCE
                        || curr.getResource() == null) {
                    continue;
                }

                IResource source = curr.getResource();
                if (source instanceof IFolder)
                    result.add((IFolder) source);
            }
        } catch (JavaModelException e) {
            // On a model error, the folders collected so far are returned.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 逆の順番から、カレントプロダクションプロジェクトが参照するプロジェクト一覧を<br>
     * 取得する。<br>
     *
     * @param currentProject
     *            カレントプロダクションプロジェクト
     * @return プロジェクトの配列
     */
    public static List<IProject> getReversedReferenceProjects(
            IProject currentProject) {
        // Inserting each element at index 0 reverses the direct reference list. For example, [A,
        // B, C] becomes [C, B, A].
        List<IProject> refProjects = ProjectUtil
                .getReferencedProjects(currentProject);

        List<IProject> reversedProjects = new ArrayList<IProject>();

        for (IProject project : refProjects) {
            reversedProjects.add(0, project);
        }
        return reversedProjects;
    }

    /**
     * 現在プロジェクトが参照しているプロジェクトのすべてを取得する。
     *
     * @param pro
     *            プロジェクト
     * @return プロジェクトリスト
     */
    public static List<IProject> getAllRefProjects(IProject pro) {
        // Computes the transitive closure breadth first. The list grows while it is walked by
        // index, so newly appended projects are expanded in turn, and the contains check stops
        // cycles. For example, X refs A, A refs B and B refs X give [A], then [A, B], then [A, B,
        // X]; removing X leaves [A, B].
        List<IProject> refProjects = ProjectUtil.getReferencedProjects(pro);

        for (int i = 0; i < refProjects.size(); i++) {
            IProject project = refProjects.get(i);
            List<IProject> refProjectList = ProjectUtil
                    .getReferencedProjects(project);
            for (IProject refProject : refProjectList) {
                if (!refProjects.contains(refProject))
                    refProjects.add(refProject);
            }
        }
        // The start project can enter the list through a reference cycle and is removed so that it
        // never counts as its own dependency.
        if (refProjects.contains(pro))
            refProjects.remove(pro);
        return refProjects;
    }

    /**
     * 逆の順番から、カレントプロダクションプロジェクトが参照するプロジェクト一覧を<br>
     * 取得する。<br>
     *
     * @param currentProject
     *            カレントプロダクションプロジェクト
     * @return プロジェクトの配列
     */
    public static List<IProject> getReversedAllRefProjects(
            IProject currentProject) {
        // Reverses the transitive list with the same insert-at-front loop, so the last-discovered
        // project comes first.
        List<IProject> refProjects = ProjectUtil
                .getAllRefProjects(currentProject);

        List<IProject> reversedProjects = new ArrayList<IProject>();

        for (IProject project : refProjects) {
            reversedProjects.add(0, project);
        }
        return reversedProjects;
    }

    /**
     *
     * プロダクトIDからプロダクト名を取得する。<br>
     *
     * @param producerId
     *            プロダクトID
     * @return プロダクト名
     * @deprecated {@link ApplicationProducerProjectManager#getProjectNameByProducerId(String)} に同じ
     */
    @Deprecated
    public static String getProjectNameByProducerId(String producerId) {
        // Delegates to the manager class.
        return ApplicationProducerProjectManager.getProjectNameByProducerId(producerId);
    }

    /**
     *
     * プロダクトIDに対する、Webアプリケーション情報のアプリケーションIDを取得する。<br>
     * プロダクトプロジェクトに存在するアプリケーションのみを取得可能。
     *
     * @param producerId
     *            プロダクトID
     * @return Webアプリケーション情報のアプリケーションID
     * @deprecated {@link ApplicationProducerProjectManager#getJavaEEApplicationIdByProducerId(String)} に同じ
     */
    @Deprecated
    public static String getProjectApplicationIdByProducerId(String producerId) {
        return ApplicationProducerProjectManager.getJavaEEApplicationIdByProducerId(producerId);
    }

    /**
     * プロダクトIDからプロジェクトを取得する。
     *
     * @param producerId
     *            プロダクトID
     * @return プロジェクト
     * @deprecated {@link ApplicationProducerProjectManager#getProjectByProducerId(String)} に同じ
     */
    @Deprecated
    public static IProject getProjectByProducerId(String producerId) {
        return ApplicationProducerProjectManager.getProjectByProducerId(producerId);
    }

    /**
     * プロジェクトオブジェクトから、プロダクトIDを取得する。
     *
     * @param currentPrj
     *            プロジェクトオブジェクト
     * @return プロダクトID
     * @deprecated {@link ApplicationProducerProjectManager#getProducerId(IProject)} に同じ
     */
    @Deprecated
    public static String getProducerId(IProject currentPrj) {
        return ApplicationProducerProjectManager.getProducerId(currentPrj);
    }

    /**
     * プロジェクトオブジェクトから、プロダクト名を取得する。
     *
     * @param currentPrj
     *            プロジェクトオブジェクト
     * @return プロダクト名
     * @deprecated {@link ApplicationProducerProjectManager#getProducerName(IProject)} に同じ
     */
    @Deprecated
    public static String getProducerName(IProject currentPrj) {
        return ApplicationProducerProjectManager.getProducerName(currentPrj);
    }

    /**
     * プロジェクトからJavaSearchScopeを生成する。
     *
     * @param project
     *            プロジェクト
     * @param withDependency
     *            依存関係
     * @return JavaSearchScope
     */
    public static IJavaSearchScope getJavaSearchScope(IProject project,
            boolean withDependency) {
        // A null project returns null here, whereas createProjectScope falls back to the workspace
        // scope.
        if (project != null) {
            IJavaProject javaProject = JavaCore.create(project);
            // withDependency is passed as the includeReferencedProjects flag of the scope.
            return SearchEngine.createJavaSearchScope(
                    new IJavaElement[] { javaProject }, withDependency);
        } else {
            return null;
        }
    }

    /**
     *
     * プロジェクトに依存するJAR等のライブラリを取得する。
     *
     * @param javaProject
     *            Javaプロジェクト
     * @return ライブラリファイルのフルパス
     */
    public static List<File> getDepenceLibrarys(IJavaProject javaProject) {

        List<File> files = new ArrayList<File>();
        try {
            // The argument true skips unresolvable entries instead of throwing, and resolution
            // expands variables and containers into their library entries.
            IClasspathEntry[] resolvedClasspath = javaProject.getResolvedClasspath(true);

            for (IClasspathEntry entry : resolvedClasspath) {
                int kind = entry.getEntryKind();

                /**
                 * ライブラリファイルが存在するパスを取得する。
                 */
                if (kind == IClasspathEntry.CPE_LIBRARY) {
                    // The entry path is used as is: it is a filesystem path for external JARs and
                    // a workspace-absolute path for JARs inside the workspace.
                    File libFile = new File(entry.getPath().toString());
                    // File equality compares paths, so a JAR reached through several entries is
                    // listed once; first-seen order is kept.
                    if (!files.contains(libFile)) {
                        files.add(libFile);
                    }
                }
            }

        } catch (JavaModelException e) {
            e.printStackTrace();
        }

        return files;
    }

    /**
     * プロダクションプロジェクトを取得する。
     *
     * @return プロダクションプロジェクト
     * @deprecated {@link ApplicationProducerProjectManager#getApplicationProducerProjects()} に同じ
     */
    @Deprecated
    public static List<IProject> getApplicationProducerProjects() {
        return ApplicationProducerProjectManager.getApplicationProducerProjects();
    }

    /**
     *
     * プロジェクトに対するJavaSearchScopeを生成する。
     *
     * @param project
     *            プロジェクト
     * @return IJavaSearchScope
     */
    public static IJavaSearchScope createProjectScope(IProject project) {
        // A null project widens the search to the whole workspace; otherwise referenced projects
        // are included.
        if (project != null) {
            IJavaProject javaProject = JavaCore.create(project);
            return SearchEngine.createJavaSearchScope(
                    new IJavaElement[] { javaProject }, true);
        } else {
            return SearchEngine.createWorkspaceScope();
        }
    }

    /**
     *
     * プロジェクトに対するJavaSearchScopeを生成する。<br>
     * 条件のクラスを継承するクラスのみを検索する。
     *
     * @param project プロジェクトの
     * @param supperClassName 条件となるスーパークラス
     * @return IJavaSearchScope
     */
    public static IJavaSearchScope createProjectScope(IProject project,
            String supperClassName) {
        try {
            IJavaProject javaProject = JavaCore.create(project);

            // If the type is not found, findType returns null and the workspace scope is used.
            IType type = javaProject.findType(supperClassName);

            if (type != null) {
                // The hierarchy scope covers the named type together with its subtypes.
                return SearchEngine.createHierarchyScope(type);
            }

        } catch (JavaModelException e) {
            // After logging, execution falls through to the workspace-wide scope.
            LogUtil.logError("jp.co.eldeto.app.producer.core", e);
        }

        return SearchEngine.createWorkspaceScope();
    }

    /**
     * タイプ選択ダイアログを表示して、クラス名を取得する。
     * @param shell 親シェル
     * @param title タイトル
     * @param message メッセージ
     * @return クラス名
     */
    public static String showTypeSelectionDialog(Shell shell, String title,
            String message, String value, IJavaSearchScope scope) {

        int kind = 2;

        try {
            // Opens a single-selection type dialog limited to the given scope.
            SelectionDialog dialog = JavaUI.createTypeDialog(
                    shell,
                    new ProgressMonitorDialog(shell),
                    scope,
                    kind, false);

            dialog.setTitle(title);
            dialog.setMessage(message);
            // value is returned unchanged when the dialog is cancelled, nothing is selected or a
            // model error occurs, so callers pass the current text as the default.
            if (dialog.open() == Window.OK) {
                Object[] result = dialog.getResult();
                if (result.length > 0) {
                    IType type = (IType) result[0];
                    value = type.getFullyQualifiedName();
                }
            }
        } catch (JavaModelException e) {
        }

        return value;
    }

    /**
     * 選択されたファイル、フォルダーからプロジェクトを取得する。
     * @param selection 選択項目
     * @return プロジェクト
     */

    public static IProject getProjectBySelectedStructure
            (IStructuredSelection selection) {
        // Only the first selected element is inspected; elements of any other kind, such as
        // packages or compilation units, give null.
        Object obj = selection.getFirstElement();
        if (obj != null) {
            if (obj instanceof IJavaProject) {
                return ((IJavaProject) obj).getProject();
            } else if (obj instanceof IProject) {
                return (IProject) obj;
            } else if (obj instanceof IFolder) {
                return ((IFolder) obj).getProject();
            } else if (obj instanceof IFile) {
                return ((IFile) obj).getProject();
            }
        }
        return null;
    }

    /**
     * アクティブのエディタのプロジェクトを取得する。
     * @return プロジェクト
     */
    public static IProject getProjectOfActiveEditor() {

        IProject newSelectedProject = null;

        try {

            // Exceptions here, for example when there is no active page or editor, are printed and
            // leave the result null.
            IEditorPart editorPart = WorkbenchUtil.getActivePage().getActiveEditor();
            IEditorInput editorInput = null;
            if (editorPart != null) {

                editorInput = editorPart.getEditorInput();
                if (editorInput instanceof IFileEditorInput) {
                    IFile file = ((IFileEditorInput) editorInput).getFile();
                    newSelectedProject = file.getProject();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Projects that are not application producer projects are reported as null.
        if (newSelectedProject != null) {
            boolean appProducerPrjFlg = isApplicationProducerProject(newSelectedProject);
            if (!appProducerPrjFlg)
                newSelectedProject = null;
        }

        return newSelectedProject;
    }

    /**
     * 選択されたファイル、フォルダーからプロジェクトを取得する。<br>
     * @return プロジェクト
     *
     */

    public static IProject getProjectBySelectedStructure() {

        // Tries sources in order: the active editor's file, then the active part, which is either
        // an editor file or the first element selected in a navigator or the Package Explorer. Any
        // project found is then kept only if it is an application producer project.
        IProject newSelectedProject = null;

        try {
            // The inner try keeps a failure in the editor lookup from skipping the selection
            // fallback below.
            try {
                IEditorPart activeEditorPart = EditorUtil.getActiveEditor();

                if (activeEditorPart != null &&
                        activeEditorPart.getEditorInput() instanceof IFileEditorInput) {
                    newSelectedProject = ((IFileEditorInput) activeEditorPart
                            .getEditorInput()).getFile().getProject();
                }
            } catch (Exception ignore) {
            }

            // With no active window, the following call throws a NullPointerException, which the
            // outer catch turns into a null result.
            IWorkbenchWindow workbenchiWindow = PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow();

            IWorkbenchPage workbenchPage = workbenchiWindow.getActivePage();

            ISelection selectedResource = null;

            // The part is consulted only when no project came from the active editor.
            if (newSelectedProject == null && workbenchPage != null) {
                IWorkbenchPart workbenchPart = workbenchPage
                        .getActivePart();
                if (workbenchPart instanceof IEditorPart) {

                    EditorPart editPart = (EditorPart) workbenchPart;
                    IEditorInput editorInput = editPart.getEditorInput();
                    if (editorInput instanceof IFileEditorInput) {
                        IFile file = ((IFileEditorInput) editorInput).getFile();
                        newSelectedProject = file.getProject();
                    }

                } else {

                    if (workbenchPart instanceof CommonNavigator) {
                        CommonNavigator commonNavigator = (CommonNavigator) workbenchPart;
                        selectedResource = commonNavigator.getCommonViewer().getSelection();
                    }

                    if (workbenchPart instanceof PackageExplorerPart) {
                        PackageExplorerPart packageExplorerPart = (PackageExplorerPart) workbenchPart;
                        selectedResource = packageExplorerPart.getTreeViewer().getSelection();
                    }

                    // The instanceof test also covers the case where neither view type matched and
                    // the selection is still null.
                    if (selectedResource != null && selectedResource instanceof IStructuredSelection) {
                        IStructuredSelection structuredSelection = (IStructuredSelection) selectedResource;
                        Object obj = structuredSelection.getFirstElement();

                        if (obj instanceof IProject) {
                            newSelectedProject = (IProject) obj;

                        } else if (obj instanceof IResource) {
                            IResource res = (IResource) obj;
                            newSelectedProject = res.getProject();

                        } else if (obj instanceof IJavaProject) {
                            IJavaProject javaProject = (IJavaProject) obj;
                            newSelectedProject = javaProject.getProject();

                        } else if (obj instanceof CompilationUnit) {
                            // JDT internal element types are mapped through their Java project;
                            // other Java elements, such as packages, leave the result null.
                            CompilationUnit cUnit = (CompilationUnit) obj;
                            newSelectedProject = cUnit.getJavaProject().getProject();

                        } else if (obj instanceof PackageFragmentRoot) {
                            PackageFragmentRoot root = (PackageFragmentRoot) obj;
                            newSelectedProject = root.getJavaProject().getProject();

                        }
                    }
                }
            }

            // The same producer-project filter as in getProjectOfActiveEditor is applied via the
            // manager class.
            if (newSelectedProject != null) {
                boolean appProducerPrjFlg = ApplicationProducerProjectManager
                        .isApplicationProducerProject(newSelectedProject);
                if (!appProducerPrjFlg)
                    newSelectedProject = null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return newSelectedProject;
    }

    /**
     *
     * プロジェクトに対して、指定のIDを持つフォルダーを取得する。
     *
     * @param project
     *            プロジェクト
     * @param folderId
     *            SCRのフォルダーID
     * @return フォルダー
     */
    public static IResource getFolderById(IProject project, String folderId) {

        // Invalid input returns null before the project info object is built.
        if (project == null || folderId == null || folderId.length() == 0)
            return null;
        IApplicationProducerProjectInfo info = new ApplicationProducerProjectInfoImpl(
                project);
        // Folder resolution by ID is handed to the project info implementation.
        return info.getApplicaitonProjectDirectoryByID(folderId);
    }

    /**
     * リソースとSCRのフォルダーIDからパッケージIDを取得する。
     * @param resource リソース
     * @param folderId SCRのフォルダーID
     * @return パッケージID
     */
    public static String getPackageIdOfResource(IResource resource,
            String folderId) {

        // Derives the package ID from the resource's folder path relative to the root folder. For
        // example, root /P/src and resource /P/src/a/b/X.java use parent /P/src/a/b and give
        // "a.b".
        if (resource == null || folderId == null || folderId.length() == 0)
            return "";
        IProject project = resource.getProject();

        IResource folder = getFolderById(project, folderId);

        String rootFolderName = folder.getFullPath().toString();
        IResource o = resource;
        // A file is replaced by its parent folder, so the file name never appears in the package
        // ID.
        if (resource instanceof IFile) {
            o = resource.getParent();
        }

        String resFolderName = o.getFullPath().toString();

        // The strict length test makes the root folder itself yield "", and a folder outside the
        // root also yields "".
        if (rootFolderName.length() < resFolderName.length()
                && resFolderName.startsWith(rootFolderName)) {
            // The + 1 skips the slash after the root, and the remaining slashes become dots.
            return resFolderName.substring(rootFolderName.length() + 1)
                    .replaceAll("/", ".");
        } else {
            return "";
        }
    }

    /**
     *
     * プロジェクトと、パッケージIDからリソースのパスを取得する。
     *
     * @param project
     *            プロジェクト
     * @param packageName
     *            パッケージID
     * @param folderId
     *            SCRのフォルダーID
     * @param ext
     *            ファイルの拡張子
     * @return パス
     */
    public static String getPathByPackage(IProject project, String packageName,
            String folderId, String ext) {
        // Every invalid argument yields an empty string rather than null.
        if (project == null || folderId == null || folderId.length() == 0)
            return "";
        if (packageName == null || packageName.length() == 0 || ext == null
                || ext.length() == 0)
            return "";
        IResource folder = getFolderById(project, folderId);

        // Builds root path + "/" + package with dots as slashes + "." + ext. For example, root
        // /P/scr, package a.b.Screen and ext xml give /P/scr/a/b/Screen.xml.
        StringBuffer path = new StringBuffer(folder.getFullPath().toString());

        path.append("/");
        // replaceAll takes a regex, so the dot is escaped; an unescaped "." would match every
        // character.
        path.append(packageName.replaceAll("\\.", "/"));
        path.append("." + ext);

        return path.toString();
    }
}
