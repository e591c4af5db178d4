/*
 * Wraps Eclipse JDT queries about a Java project: name checks through JavaConventions, splitting a
 * qualified name, and finding source roots, output folders and source types.
 * getSourcePackageFragmentRoots is the shared base. The path, name and classpath methods all start
 * from its list of source roots, so they see the roots in classpath order, except the names
 * variant, which re-sorts them. isOnClasspath gates makeClasspathRelative, and isOutputFolder
 * relies on getOutputDirectoryPaths. Model errors are swallowed and give empty arrays, false or
 * null rather than exceptions.
 */
package jp.co.eldeto.app.producer.core.util;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;

/**
 * JavaMetaUtils Javaのメタ情報に関するユーティリティクラス
 */
public class JavaMetaUtils {

    /**
     * Each validate method returns true only when the JavaConventions status is OK, so a warning
     * status gives false as well as an error.
     */
    public static boolean validateMethodName(String name) {
        return JavaConventions.validateMethodName(name).isOK();
    }

    public static boolean validateJavaTypeName(String name) {
        return JavaConventions.validateJavaTypeName(name).isOK();
    }

    public static boolean validatePackageName(String name) {
        return JavaConventions.validatePackageName(name).isOK();
    }

    public static boolean validateFieldName(String name) {
        return JavaConventions.validateFieldName(name).isOK();
    }

    /**
     * クラスIDからパッケージ名を抜き取って返します。
     * @param name クラスID
     * @return パッケージ名
     */
    public static String getPackageName(String name) {
        // Splits at the last dot, so "a.b.Foo" gives "a.b" and "Foo" gives an empty string. name
        // must not be null, unlike ModelUtil.getPackageName, which maps null to an empty string.
        int dotIndex = name.lastIndexOf('.');
        if ( dotIndex == -1) {
            return "";
        } else {
            return name.substring(0, dotIndex);
        }
    }

    /**
     * プロジェクトからソースパッケージのリストを取得します。
     * @param javaProject Javaプロジェクトオブジェクト
     * @return プロジェクトに存在するすべてのパッケージルート
     */
    public static IPackageFragmentRoot[] getSourcePackageFragmentRoots(IJavaProject javaProject) {
        // Never returns null: if the model throws, the roots collected before the failure are
        // returned, which may be none.
        ArrayList<IPackageFragmentRoot> roots = new ArrayList<IPackageFragmentRoot>();
        try {
            IPackageFragmentRoot[] allRoots = javaProject.getPackageFragmentRoots();
            for (int i = 0; i < allRoots.length; i++) {
                IPackageFragmentRoot root = allRoots[i];
                // Only K_SOURCE roots are kept, so jars and binary class folders on the classpath
                // are skipped.
                if ( root.getKind() == IPackageFragmentRoot.K_SOURCE ) {
                    roots.add(root);
                }
            }
        } catch (JavaModelException ex) {

        }
        return roots.toArray(new IPackageFragmentRoot[roots.size()]);
    }

    /**
     * プロジェクトルート相対のソースフォルダのリストを取得します。
     * たとえば、 /testproject/src/com/aaa のフォルダの場合、"src"が返されます。
     * @param javaProject Javaプロジェクトオブジェクト
     * @return プロジェクトに存在するすべてのパッケージルートのリスト
     */
    public static IPath[] getSourcePackageFragmentRootPaths(IJavaProject javaProject) {
        IPackageFragmentRoot[] roots = getSourcePackageFragmentRoots(javaProject);
        if ( roots == null || roots.length == 0 ) {
            return new IPath[0];
        } else {
            // One entry per source root, in the same order as getSourcePackageFragmentRoots
            // returns them.
            IPath[] paths = new IPath[roots.length];
            for ( int i = 0; i < roots.length; i++ ) {
                paths[i] = roots[i].getResource().getProjectRelativePath();
            }
            return paths;
        }
    }

    /**
     * ワークスペースルート相対のソースフォルダのリストを取得します。
     * たとえば、 /testproject/src/com/aaa のフォルダの場合、"/testproject/src"が返されます。
     * @param javaProject Javaプロジェクトオブジェクト
     * @return プロジェクトに存在するすべてのパッケージルートのリスト
     */
    public static IPath[] getSourcePackageFragmentRootFullPaths(IJavaProject javaProject) {
        IPackageFragmentRoot[] roots = getSourcePackageFragmentRoots(javaProject);
        if ( roots == null || roots.length == 0 ) {
            return new IPath[0];
        } else {
            IPath[] paths = new IPath[roots.length];
            for ( int i = 0; i < roots.length; i++ ) {
                // Full paths start with the project name, which is the form isOnClasspath and
                // makeClasspathRelative compare against workspace paths.
                paths[i] = roots[i].getResource().getFullPath();
            }
            return paths;
        }
    }

    /**
     * プロジェクトに設定されているソースフォルダのリストを取得します。
     * 取得できる名前は左のツリーに見えるプロジェクトルート直下のソースフォルダとなります。
     * プロジェクト構成が下の図の場合、srcとtestが取得できます。
     *
     * projectA
     *   +- src
     *   |    +- sample
     *   +- test
     *
     * @param javaProject Javaプロジェクトオブジェクト
     * @return プロジェクトに存在するすべてのパッケージルートのリスト
     */
    public static String[] getSourcePackageFragmentRootNames(IJavaProject javaProject) {
        IPackageFragmentRoot[] roots = getSourcePackageFragmentRoots(javaProject);
        if ( roots == null || roots.length == 0 ) {
            return new String[0];
        } else {
            String[] names = new String[roots.length];
            for ( int i = 0; i < roots.length; i++ ) {
                names[i] = roots[i].getElementName();
            }
            // Sorting makes the order alphabetical, so index i here need not match index i of the
            // two path methods.
            Arrays.sort(names);
            return names;
        }
    }

    /**
     * 対象ファイルがクラスパス上に存在するかを返します。
     * @param project プロジェクトオブジェクト
     * @param path 対象のファイル
     * @return クラスパス上のファイルであればtrue
     */
    public static boolean isOnClasspath(IProject project, IPath path) {
        if ( project == null ) {
            return false;
        }
        if ( path == null ) {
            return false;
        }
        IJavaProject javaProject = ProjectUtil.getJavaProject(project);
        // プロジェクトのJavaプロジェクトオブジェクトが取得できない場合はクラスパスとして認めない。
        if ( javaProject == null ) {
            // プロジェクトがJavaプロジェクトでない場合はfalse
            return false;
        }
        // The path must be a workspace full path such as /p/src/a/B.java, and a path outside the
        // project is rejected before any source root is checked.
        IPath projectPath = project.getFullPath();
        // プロジェクトパスがファイルパスの部分文字列でない場合はクラスパスではない
        if ( !projectPath.isPrefixOf(path) ) {
            return false;
        }
        // プロジェクトに設定されているソースフォルダルート相対取得
        IPath[] fullPaths = getSourcePackageFragmentRootFullPaths(javaProject);

        boolean flag = false;

        // With no source roots, a path counts only when it has as many segments as the project
        // path, which after the prefix check means the project path itself.
        if ( fullPaths.length == 0 ) {
            // ソースフォルダが設定されていない場合
            if ( path.segmentCount() - projectPath.segmentCount() == 0 ) {
                flag = true;
            }
        }

        for ( int i = 0; i < fullPaths.length && !flag; i++ ) {
            IPath rootPath = fullPaths[i];
            flag = rootPath.isPrefixOf(path);
        }
        return flag;
    }

    /**
     * 対象ファイルが出力パス上に存在するかを返します。
     * @param project プロジェクトオブジェクト
     * @param path 対象のファイル
     * @return 出力パス上のファイルであればtrue
     */
    public static boolean isOutputFolder(IProject project, IPath path) {
        if ( project == null ) {
            return false;
        }
        if ( path == null ) {
            return false;
        }
        IJavaProject javaProject = ProjectUtil.getJavaProject(project);
        // プロジェクトのJavaプロジェクトオブジェクトが取得できない場合はクラスパスとして認めない。
        if ( javaProject == null ) {
            // プロジェクトがJavaプロジェクトでない場合はfalse
            return false;
        }
        // 出力パスの絶対パスを取得
        IPath[] outputPaths = getOutputDirectoryPaths(javaProject);
        // Output locations are workspace full paths such as /p/bin, so /p/bin/a/B.class matches.
        // Only the output paths are checked here, with no project prefix test.
        for ( int i = 0; i < outputPaths.length; i++ ) {
            if ( outputPaths[i].isPrefixOf(path) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * プロジェクトに設定されている出力パスの一覧を取得します。
     * @param javaProject Javaプロジェクトオブジェクト
     * @return 出力パスの一覧
     */
    public static IPath[] getOutputDirectoryPaths(IJavaProject javaProject) {
        ArrayList<IPath> paths = new ArrayList<IPath>();
        try {
            // デフォルトの出力パス
            paths.add(javaProject.getOutputLocation());
            // クラスパスで宣言された出力パス
            IClasspathEntry[] entries = javaProject.getRawClasspath();
            if ( entries.length > 0 ) {
                for (int i = 0; i < entries.length; i++) {
                    // Entries without an output of their own return null and are skipped, and the
                    // same path may still appear more than once in the result.
                    IPath outputLocation = entries[i].getOutputLocation();
                    if ( outputLocation != null ) {
                        paths.add(outputLocation);
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Any exception, runtime ones included, ends the collection and returns what was gathered
        // so far, possibly an empty array.
        return paths.toArray(new IPath[paths.size()]);
    }

    /**
     * クラスパス相対のパスを取得します。
     * ソースフォルダが無い場合はプロジェクトルートで認識される相対パスです。
     * @param project プロジェクトオブジェクト
     * @param path 対象のファイルのフルパス
     * @return 変換されたパス。クラスパス上に無い場合は絶対パスのまま返されます。
     */
    public static IPath makeClasspathRelative(IProject project, IPath path) {
        // Paths off the classpath come back unchanged, so the result alone does not show whether a
        // conversion took place.
        if ( !isOnClasspath(project, path) ) {
            return path;
        }
        IJavaProject javaProject = ProjectUtil.getJavaProject(project);

        IPath projectPath = project.getFullPath();
        IPath[] fullPaths = getSourcePackageFragmentRootFullPaths(javaProject);

        if ( fullPaths.length == 0 ) {
            // ソースフォルダが設定されていない場合
            if ( path.segmentCount() - projectPath.segmentCount() > 0 ) {
                return path.removeFirstSegments(projectPath.segmentCount());
            }
        }

        for ( int i = 0; i < fullPaths.length; i++ ) {
            IPath rootPath = fullPaths[i];
            if ( rootPath.isPrefixOf(path) ) {
                return path.removeFirstSegments(rootPath.segmentCount());
            }
        }
        return path;
    }

    /**
     * クラスID指定から、クラスファイルを取得するオブジェクト
     */
    public static IJavaElement getCompilationUnit(IJavaProject javaProject, String name) {
        // name is a fully qualified type name as findType takes it. The element returned is the
        // IType found, not its compilation unit, and binary types from jars or class folders have
        // no compilation unit and are dropped.
        if ( javaProject == null ) {
            return null;
        }
        IType type = null;
        try {
            type = javaProject.findType(name);
            // The type is kept only when it belongs to a compilation unit; any other type is
            // returned as null.
            if ( type != null && type.getCompilationUnit() == null ) {
                type = null;
            }
        } catch ( JavaModelException ex ) {
        }

        // Returns null for an unknown name, a type without a compilation unit, or a
        // model error.
        return type;
    }

    /**
     * クラスID指定で、クラスが存在するかを返します。
     */
    public static boolean hasCompilationUnit(IJavaProject javaProject, String name) {
        // True only for a source type found through the project's classpath; a null project gives
        // false.
        IJavaElement element = getCompilationUnit(javaProject, name);
        return (element != null);
    }

    /**
     * プロジェクト直下のソースディレクトリの取得
     */
    public static IPackageFragmentRoot getSourcePackage(IJavaProject myJavaProject) {
        // Returns the first source root in classpath order, or null when there is none or the root
        // list cannot be read. A root whose kind cannot be read is skipped. myJavaProject must not
        // be null.
        try {
            IPackageFragmentRoot[] root = myJavaProject.getPackageFragmentRoots();
            for (int i = 0; i < root.length; i++) {
                try {
                    if (root[i].getKind() == IPackageFragmentRoot.K_SOURCE)
                    return root[i];
                }
                catch (JavaModelException ex) {
                }
            }
        }
        catch (JavaModelException ex) {
        }
        return null;
    }

}
