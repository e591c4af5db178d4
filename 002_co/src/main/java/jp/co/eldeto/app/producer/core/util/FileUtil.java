/*
 * Collects static helpers for an Eclipse plug-in's file work: resolving workspace paths to IFile
 * handles, java.io.File objects or OS path strings, copying and deleting folder trees on disk,
 * reading and writing text in an explicit encoding, and creating workspace folders. Folder copies
 * walk the source tree recursively, skip names fully matched by regexes held in a shared static
 * cache, and recode JSP and JavaScript files by passing them through getFileText and saveToFile.
 * Workspace folder layouts come from an XML file whose element nesting gives the folder paths, and
 * ancestors are created before their children. Further helpers set and clear markers, open
 * editors, list files by prefix and extension, expand zip streams and prune empty folders.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.app.producer.core.Activator;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class FileUtil {
  

    /**
     * Compiled exclusion patterns keyed by their regex text, filled lazily by getPattern and
     * shared by every copy call; nothing in this class ever removes an entry.
     */
    private static Map<String, Pattern> patternCache = new HashMap<String, Pattern>();
    
    /**
     * Path prefix of EMF platform-resource URIs; for "platform:/resource/demo/model.xmi" the URI
     * path is "/resource/demo/model.xmi", and stripping this prefix leaves the workspace path
     * "/demo/model.xmi".
     */
    private static final String RESOURCE_KEY = "/resource";

    public final static String FILE_SEPARATOR = System.getProperty("file.separator");
    
  /**
   * Eclipse WorkSpaceに配備されているリソースを取り出します。
   * @param  filename
   * @return 指定したリソース
   */
  public static IFile getIFileInWorkspace(String filename) {
    
    // Null or empty names return null before the workspace is touched. The name is read as a
    // workspace-relative path such as "/proj/src/a.jsp", whose first segment is the project;
    // getFile only builds a handle, so the result can point at a file that does not exist.
    if (filename == null||filename.length()==0){
      return null;
    }
      
    IContainer root = ResourcesPlugin.getWorkspace().getRoot();
    return root.getFile(new Path(filename));
  }

    /**
     * Eclipse WorkSpaceに配備されているリソースを取り出します。
     * @param  filename
     * @return 指定したリソース
     */
    public static File getFileInWorkspace(String filename) {
        // Turns the workspace handle into its file-system location; a null or empty name yields
        // null through getIFileInWorkspace.
        IFile file = getIFileInWorkspace(filename);
        if(file==null){
            return null;
        }
        return file.getLocation().toFile();
    }

    /**
     * Eclipse WorkSpaceに配備されているリソースのパスを取り出します。
     * @param  filename
     * @return 指定したリソースのパス
     */
    public static String getFilePathInWorkspace(String filename) {
        // Same lookup as getFileInWorkspace, but returns the location as an IPath string, which
        // uses '/' as separator on every platform.
        IFile file = getIFileInWorkspace(filename);
        if(file==null){
            return null;
        }
        return file.getLocation().toString();
    }

    /**
     * ファイルの拡張子を確認します。
     *
     * <pre>
     * checkFileExtension(file, "jsp")
     * </pre>
     *
     * @param file ファイルオブジェクト
     * @param extensionName 拡張子名 ( JSPなら jspである )
     * @return ファイルの拡張子がパラメータextensionNameに一致しているか
     */
    public static boolean checkFileExtension(IFile file, String extensionName)
    {
        if ((file == null)||(extensionName==null)) {
            return false;
        }
        // getFileExtension gives the text after the last dot, without the dot, and the comparison
        // is exact: "index.JSP" checked against "jsp" is false, and a name with no extension gives
        // a null extension and so false.
        String ext = file.getFileExtension();
        return  (extensionName.equals(ext));
    }

  /**
   * 指定したリソース配下をリフレッシュします。
   * @param  resource リフレッシュ対象のリソース
   */
  public static void refreshExplorer(IResource resource) {
    if(resource == null){
      return;
    }

    try {
      // DEPTH_INFINITE also refreshes every descendant, so files written through java.io below the
      // resource become visible to the workspace; a failure is written to the plug-in log instead
      // of being thrown.
      resource.refreshLocal(IResource.DEPTH_INFINITE, null);
    } catch (CoreException e) {
      Activator.getDefault().getLog().log(e.getStatus());
    }
  }

    /**
     * Copies one file byte for byte, overwriting any existing target. When the target does not
     * exist yet, its missing parent directories are made first through createDir so that
     * FileOutputStream has a directory to write into.
     */
    public static void copyFile(String sourceFile, String targetFile)
            throws FileNotFoundException, IOException {
        InputStream is = null;
        OutputStream os = null;

        File _targetFile = new File(targetFile);
        if (!_targetFile.exists()) {
            createDir(_targetFile.getParentFile());
        }

        try {
            is = new FileInputStream(sourceFile);
            os = new FileOutputStream(targetFile);

            byte buffer[] = new byte[0x19000];
            int len;
            // read returns -1 at end of stream, so the loop writes every chunk read until then,
            // each of at most the buffer's length.
            while ((len = is.read(buffer)) >= 0) {
                os.write(buffer, 0, len);
            }

        } finally {
            // Close failures are swallowed, so an exception thrown while copying is the one that
            // reaches the caller.
            if (is != null)
                try {
                    is.close();
                } catch (Exception ignore) {
                }
            if (os != null)
                try {
                    os.close();
                } catch (Exception ignore) {
                }
        }
    }

    /**
     * 指定したフォルダ配下を再帰的にコピーします。 sourceとtargetは同じディレクトリを使用しないでください。
     * 
     * @param sourceFolder
     *            コピー元ディレクトリパス
     * @param targetFolder
     *            コピー先ディレクトリパス
     * @param monitor
     *            プログレスモニタ
     * @throws IOException
     * @throws FileNotFoundException
     */
    public static void copyFolder(String sourceFolder, String targetFolder,
            List<String> noCopyPatternList, String encoding, String charset,
            IProgressMonitor monitor) throws FileNotFoundException,
            IOException {

        // A null monitor is replaced so the subTask and worked calls below need no null checks.
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        File source = new File(sourceFolder);

        // sourceが存在しない場合は処理しない。
        if (!source.exists()) {
            return;
        }

        // sourceの子を列挙する。
        String[] files = source.list();
        // The exclusion test sees only the bare child name, at every depth of the recursion, so a
        // pattern such as "CVS" skips a directory of that name wherever it appears.
        for (int i = 0; i < files.length; i++) {
            String aFile = files[i];
            File f = new File(sourceFolder + File.separator + aFile);

            // フィルター処理
            if (isMacheCopyPattern(aFile, noCopyPatternList)) {
                continue;
            }

            // ファイル,フォルダコピー
            monitor.subTask("ファイルコピーする" + f.toURL().toString());
            // Each entry that passes the filter, directories included, reports one unit of work
            // after it has been copied.
            if (f.isDirectory()) {
                // フォルダのコピー
                File target = new File(targetFolder + File.separator + aFile);

                // The target subdirectory is made before recursing so that files copied into it
                // have a directory to land in.
                if (!target.exists()) {
                    createDir(target);
                }
                copyFolder(sourceFolder + File.separator + aFile, targetFolder
                        + File.separator + aFile, noCopyPatternList, encoding,
                        charset, monitor);
            } else if (aFile.endsWith(".jsp")) {
                // 画面用のJSP
                File sourceFile = new File(sourceFolder + File.separator
                        + aFile);
                // JSP text is read as UTF-8 and only the literal declarations are rewritten: with
                // charset "Shift_JIS" and encoding "Windows-31J", "charset=UTF-8" becomes
                // "charset=Shift_JIS" and pageEncoding="UTF-8 becomes pageEncoding="Windows-31J.
                // Other spellings, such as "charset=utf-8", stay as they are.
                String sourceContents = getFileText(sourceFile, "UTF8");
                sourceContents = sourceContents.replace("charset=UTF-8",
                        "charset=" + charset);
                sourceContents = sourceContents.replace(
                        "pageEncoding=\"UTF-8", "pageEncoding=\"" + encoding);
                File targetFile = new File(targetFolder + File.separator
                        + aFile);
                // saveToFile(File, ...) opens a FileOutputStream, which truncates the file, so an
                // existing target is overwritten rather than appended to.
                targetFile.createNewFile();
                saveToFile(targetFile, sourceContents, encoding);
            } else if (aFile.endsWith(".js")) {
                // JavaScriptファイルを文字コード変換してコピー
                File sourceFile = new File(sourceFolder + File.separator
                        + aFile);
                File targetFile = new File(targetFolder + File.separator
                        + aFile);
                targetFile.createNewFile();
                // JavaScript is written in the charset argument, whereas JSP output is written in
                // encoding; no text inside the script is rewritten.
                saveToFile(targetFile, getFileText(sourceFile, "UTF8"), charset);
            } else {
                // ファイルコピー
                copyFile(sourceFolder, targetFolder, files[i]);
            }
            monitor.worked(1);
        }
        return;
    }

    /**
     * 指定したフォルダ配下を再帰的にコピーします。 sourceとtargetは同じディレクトリを使用しないでください。
     * 
     * @param sourceFolder
     *            コピー元ディレクトリパス
     * @param targetFolder
     *            コピー先ディレクトリパス
     * @param monitor
     *            プログレスモニタ
     * @throws IOException
     * @throws FileNotFoundException
     */
    public static void copyFolder(String sourceFolder, String targetFolder,
            List<String> noCopyPatternList, IProgressMonitor monitor)
            throws FileNotFoundException, IOException {

        // Same walk and filtering as the six-argument overload, but every file is copied byte for
        // byte with no recoding.
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        File source = new File(sourceFolder);

        // sourceが存在しない場合は処理しない。
        if (!source.exists()) {
            return;
        }

        // sourceの子を列挙する。
        String[] files = source.list();
        for (int i = 0; i < files.length; i++) {
            // フィルター処理

            File f = new File(sourceFolder + File.separator + files[i]);
            if (isMacheCopyPattern(files[i], noCopyPatternList)) {
                continue;
            }

            // ファイル,フォルダコピー
            monitor.subTask("ファイルコピーする" + f.toURL().toString());
            // Directories go to the private copyFolder overload, which makes the target
            // subdirectory and then calls back into this method for its contents.
            if (f.isDirectory()) {
                // フォルダのコピー
                copyFolder(sourceFolder, targetFolder, files[i],
                        noCopyPatternList, monitor);
            } else {
                // ファイルコピー
                copyFile(sourceFolder, targetFolder, files[i]);
            }
            monitor.worked(1);
        }
        return;
    }

    /**
     * コピー対象外かチェックします。
     * 
     * @param name
     *            ファイル名
     * @param noCopyPatternList
     *            コピー対象外パターン
     * @return コピー対象外の場合true
     */
    private static boolean isMacheCopyPattern(String name,
            List<String> noCopyPatternList) {
        // A null or empty list excludes nothing.
        if ((noCopyPatternList == null)||(noCopyPatternList.size() == 0)) {
            return false;
        }
        boolean mache = false;
        Iterator<String> it = noCopyPatternList.iterator();
        Pattern regular;
        while (it.hasNext()) {
            String pattern = it.next();
            // matches() needs the whole name to fit the pattern: ".+\\.js" excludes "a.js" but not
            // "a.js1" or "a.jsp". The first pattern that matches ends the loop.
            regular = getPattern(pattern);
            mache = regular.matcher(name).matches();
            if (mache) {
            	break;
            }
        }
        return mache;
    }
    /**
     * 正規表現のキャッシュを取得する
     * 
     * @param pattern
     * @return
     */
    private static Pattern getPattern(String pattern) {
    	// Each distinct pattern text is compiled once; later calls with the same text reuse the
    	// cached Pattern.
    	Pattern aPattern = patternCache.get(pattern);
        if (aPattern == null) {
        	aPattern = Pattern.compile(pattern);
        	patternCache.put(pattern, aPattern);
        }
        return aPattern;
    }
    /**
     * 指定したディレクトリ配下をコピーします。
     * 
     * @param sourceFolder
     * @param targetFolder
     * @param name
     *            コピー対象のディレクトリ名
     * @param monitor
     * @throws IOException
     * @throws FileNotFoundException
     */
    private static void copyFolder(String sourceFolder, String targetFolder,
            String name, List<String> noCopyPatternList, IProgressMonitor monitor)
            throws FileNotFoundException, IOException {

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        // mkdir makes only the last path level; when that directory already exists the call does
        // nothing and copying continues into it.
        File target = new File(targetFolder + File.separator + name);
        target.mkdir();

        copyFolder(sourceFolder + File.separator + name, targetFolder
                + File.separator + name, noCopyPatternList, monitor);
    }

    /**
     * ファイルをコピーします。確認なしで全てコピーします。
     * 
     * @param sourceFolder
     *            コピー元親ディレクトリ
     * @param targetFolder
     *            コピー先親ディレクトリ
     * @param name
     *            コピー対象となるファイル名
     * @throws IOException
     * @throws FileNotFoundException
     */
    private static void copyFile(String sourceFolder, String targetFolder,
            String name) throws FileNotFoundException, IOException {
        // Joins each parent with the platform separator, so on Unix ("src", "out", "a.css") copies
        // "src/a.css" to "out/a.css".
        String sourceFile = sourceFolder + File.separator + name;
        String targetFile = targetFolder + File.separator + name;
        copyFile(sourceFile, targetFile);
    }

    /**
     * イメージファイルか判断します。
     * 
     * @param file
     * @return
     */
    public static boolean isImageFile(IFile file) {
        // Comparison is exact against lower-case extensions, so "logo.PNG" is not treated as an
        // image.
        String aFileExtension = file.getFileExtension();
        String[] imgFileExtensions = { "png", "gif", "bmp", "jpg", "jpeg" };
        for (String imgFileExtension : imgFileExtensions) {
            if (imgFileExtension.equals(aFileExtension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * フォルダ作成
     * 
     * @param folder
     *            親フォルダを含む作成対象のフォルダ
     * @return
     */
    public static boolean createFolderByPath(File folder) {
        if (folder == null) {
            throw new IllegalArgumentException("a folder argument is null...");
        }
        // mkdirs also returns false when the folder already exists, so false does not by itself
        // mean the folder is missing.
        return folder.mkdirs();
    }

    /**
     * canonicalPathにファイルが存在するか確認します。
     * 
     * ファイルは存在しているが、ディレクトリの大文字、小文字、ファイル名の大文字、小文字が一致しない場合 falseを返します。
     * 
     * @param canonicalPath
     * @return
     */
    public static boolean existFile(String canonicalPath) {
        if (canonicalPath == null) {
            return false;
        }

        File aFile = new File(canonicalPath);
        try {
            // Forward slashes are turned into backslashes and the result must equal the canonical
            // path exactly: "C:/work/A.txt" becomes "C:\work\A.txt", and any difference in case or
            // separators gives false.
            return aFile.exists()
                    && canonicalPath.replaceAll("/", "\\\\").equals(
                            aFile.getCanonicalPath());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Eclipseのファイルシステム・フォルダを作成します。親フォルダが存在しない場合は、再帰的に作成します。
     * 
     * @param folder
     *            作成対象のフォルダ
     * @param monitor
     * @return 作成成功の場合true
     * @throws CoreException
     */
    public static boolean createFolder(IFolder folder, IProgressMonitor monitor)
            throws CoreException {
        // An existing folder returns true without its parents being looked at.
        if (folder.exists()) {
            return true;
        }

        // 親フォルダを作成
        IContainer parent = folder.getParent();
        // When the parent is a project or the workspace root, false is returned and this folder is
        // not created.
        if (!(parent instanceof IFolder)) {
            // これ以上親フォルダがない場合。
            return false;
        }

        IFolder parentFolder = (IFolder) parent;
        if (!(parentFolder.exists())) {
            // The recursion creates missing ancestors from the top down before this folder; its
            // return value is not used here.
            createFolder((IFolder) folder.getParent(), monitor);
        }

        folder.create(true, false, monitor);
        return true;
    }

    /**
     * フォルダを作成します。
     * 
     * @param folder
     *            作成対象のフォルダ
     * @param force
     *            the flag to specify whether a refresh should be done
     * @param local
     *            the flag to specify whether the folder will be created locally
     * @param monitor
     *            the progress monitor
     * @throws 引数で渡された細目の親フォルダが存在しない場合に例外が発生する場合があります。
     */
    public static void createFolder(IFolder folder, boolean force,
            boolean local, IProgressMonitor monitor) throws CoreException {
        // Creation runs parent-first: the recursion climbs until it reaches an existing folder or
        // a non-folder container, and each level is then created on the way back down.
        if (!folder.exists()) {
            IContainer parent = folder.getParent();
            if (parent instanceof IFolder) {
                createFolder((IFolder) parent, force, local, monitor);
            }

            try {
                folder.create(force, local, monitor);
            } catch (ResourceException ignore) {
                // 既に同じ名前が存在する場合、何もしない
                // resource already exists on disk
                IStatus status = ignore.getStatus();
                // Only PATH_OCCUPIED is swallowed, which the comments above treat as the folder
                // already existing on disk; any other resource failure is rethrown.
                if (status.getCode() != IResourceStatus.PATH_OCCUPIED) {
                    throw ignore;
                }
            }
        }
    }

	/**
	 * intra-mart.xml を作成します。
	 * 
	 * <intra-mart> <core encoding="UTF-8" charset="UTF-8">
	 * <debug-server path="C:\Tomcat\intra-mart\Tomcat"/> </core>
	 * </intra-mart>
	 * 
	 * @param file
	 *            作成対象のIFile
	 * @param encoding ソースの文字コード
	 * @param charset プロジェクトの文字コード
	 * @param debugServerPath 選択されたTomcat配備先
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 * @throws CoreException
	 */
    public static void createImartFile(IFile file, String encoding,
            String charset, String debugServerPath) throws IOException,
            SAXException, ParserConfigurationException, CoreException {

        // Builds the intra-mart element tree shown in the Javadoc in memory before anything is
        // written to the workspace.
        XMLDocumentImpl impl = XMLDocumentImpl.newDocument();
        Node root = impl.createRootElement("intra-mart");
        Node coreNode = impl.addNode(root, "core");

        // A null or empty encoding or charset falls back to "UTF-8", and a missing debug server
        // path becomes an empty attribute, so all three attributes are always written.
        if ((encoding != null)&&(encoding.length() != 0)) {
            impl.setNodeAttr(coreNode, "encoding", encoding);
        } else {
            impl.setNodeAttr(coreNode, "encoding", "UTF-8");
        }

        if ((charset != null)&&(charset.length() != 0)) {
            impl.setNodeAttr(coreNode, "charset", charset);
        } else {
            impl.setNodeAttr(coreNode, "charset", "UTF-8");
        }

        Node serverNode = impl.addNode(coreNode, "debug-server");

        if ((debugServerPath != null)&&(debugServerPath.length() != 0)) {
            impl.setNodeAttr(serverNode, "path", debugServerPath);
        } else {
            impl.setNodeAttr(serverNode, "path", "");
        }

        // The XML text is turned into bytes in the platform default charset. An existing file is
        // deleted with force and then created again from those bytes.
        InputStream inputStreamJava = new ByteArrayInputStream(impl.toString()
                .getBytes());
        if (file.exists()) {
            file.delete(true, null);
        }
        file.create(inputStreamJava, false, null);
    }

    /**
	 * xmlファイルからディレクトリノードをトラバースします。 子ノードが1つの場合しかディレクトリとして存在しない
	 * <node> <node1></nod1> </node>
	 * 
	 * @param node
	 * @return
	 */
    private static ArrayList<String> DocumentTravse(Node node) {
        // Adds the tag name of every element that has exactly one child node of any kind,
        // typically a lone text node, then recurses into element children only; the result can
        // hold the same name twice.
        ArrayList<String> folders = new ArrayList<String>();
        Element element = (Element) node;
        if (element.getChildNodes().getLength() == 1) {
            folders.add(element.getNodeName());
        }
        for (Node child = node.getFirstChild(); child != null; child = child
                .getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                folders.addAll(DocumentTravse(child));
            }
        }
        return folders;
    }

	/**
	 * XML設定ファイルに従ってフォルダを作成します。<br>
	 * フォルダ名はノードのテキスト、テキストが空の場合はname属性を使用します。<br>
	 * 
	 * @param root 作成対象のフォルダ
	 * @param xmlFilePath 設定ファイルパス
	 * @param monitor 操作モニター
	 * @return
	 * @throws IOException
	 * @throws SAXException
	 * @throws CoreException
	 */
    public static boolean createSubFoldersByXMLFile(IFolder root,
            String xmlFilePath, IProgressMonitor monitor) throws IOException,
            SAXException, CoreException {

        // xmlファイルからDocumentインスタンスを取得
        Document mDocument = new XMLDocumentImpl(xmlFilePath).getDocument();

        // フォルダの相対位置を取得
        ArrayList<String> folderArray = DocumentTravse(mDocument
                .getDocumentElement());

        // Each collected tag name becomes one folder path relative to root, with the document
        // element itself left out of the path.
        for (String tagName : folderArray) {
            // Only the first element with this tag in the whole document is used, so repeated tag
            // names all resolve to that same element.
            Node tmpNode = mDocument.getElementsByTagName(tagName).item(0);
            String folderPath = ((Element) tmpNode).getFirstChild()
                    .getNodeValue().trim();

            // Climbs to just below the document element and prepends each ancestor's name: for
            // <root><src name="src"><java>java</java></src></root> with indentation, "java"
            // becomes "src/java", since the first child of src is blank text.
            while (tmpNode.getParentNode() != mDocument.getDocumentElement()) {
                tmpNode = tmpNode.getParentNode();
                String nodeValue = ((Element) tmpNode).getFirstChild()
                        .getNodeValue();
                // A blank first text node falls back to the element's name attribute.
                if (nodeValue.trim().equals("")) {
                    nodeValue = ((Element) tmpNode).getAttribute("name");
                }
                folderPath = nodeValue.trim() + "/" + folderPath;
            }

            // createFolder makes any missing intermediate folders of this path under root before
            // the last one.
            IFolder folder = root.getFolder(new Path(folderPath));
            createFolder(folder, monitor);
        }

        return true;
    }

    /**
     * AppProducer用の一時フォルダを作成します。
     * 
     * @param currentTime 作成時間名(String) 
     * @param proInfo
     * @param monitor 操作モニタ
     * @return 作成されたフォルダのRoot
     * @throws CoreException
     */
    public static IFolder createApplicaitonProducerProjectTempFolders(
            IApplicationProducerProjectInfo proInfo, String currentTime,
            IProgressMonitor monitor) throws CoreException, IOException,
            SAXException {
        // The temp tree goes under the code-generation root in a folder named by currentTime; if
        // that folder already exists its members are deleted, otherwise it is created, and then
        // subfolders are added from the plug-in's config/GenFileTempDirectory.xml.
        IFolder resource = (IFolder) proInfo.getCodeGenRootFolder();
        IFolder root = resource.getFolder(currentTime);
        if (root.exists()) {
            // すでに同名のフォルダが存在する場合
            // 同名出力フォルダの中身を削除
            IResource[] members = root.members();
            for (IResource member : members) {
                member.delete(true, null);
            }
        } else {
            createFolder(root, monitor);
        }

        // configフォルダの中のGenFileTempDirectory.xmlを読み込む
        String tempFolder = PluginUtil.getPluginOSPathString(Activator.getDefault()) + "/config/GenFileTempDirectory.xml";
        // 設定ファイルに従ってサブフォルダを作成します。
        FileUtil.createSubFoldersByXMLFile(root, tempFolder, monitor);
        return root;
    }

    /**
     * 再帰フォルダ削除
     * @param directory
     * @return
     */
    public static boolean deleteDir(File directory) {
        if (directory == null) {
            return false;
        }

        // Children are deleted depth-first before their directory, because File.delete cannot
        // remove a directory that still has entries.
        if (directory.isDirectory()) {
            File[] aChildren = directory.listFiles();
            for (File aChildFile : aChildren) {
                deleteDir(aChildFile);
            }
            // Only the top directory's delete result is returned; failures on children show up
            // only as that final call failing.
            return directory.delete();
        } else {
            return directory.delete();
        }
    }

    /**
     * ディレクトリを作成します。
     * @param directory 作成するフォルダ
     */
    public static void createDir(File directory) {
        // Missing levels are collected from the bottom up, then made from the top down: if only /a
        // exists, /a/b/c collects [c, b] and then makes /a/b and /a/b/c.
        if (!directory.exists()) {
            List<String> folders = new ArrayList<String>();
            folders.add(directory.getName());

            File parentFolder = directory.getParentFile();
            while (!parentFolder.exists()) {
                folders.add(parentFolder.getName());
                parentFolder = parentFolder.getParentFile();
            }

            for (int i = folders.size() - 1; i >= 0; i--) {
                parentFolder = new File(parentFolder, folders.get(i));
                parentFolder.mkdir();
            }
        }
        return;
    }

    /**
     * ファイルがフォルダ配下の階層も含めた配下のファイルであるか
     * @param folder ベースフォルダ
     * @param file 確認対象
     * @return fileがfolder配下にあるファイルの場合true
     */
    public static boolean isMemberFileInFolder(IFolder folder, IFile file) {

        // IPath.isPrefixOf compares whole segments, so "/p/src" contains "/p/src/a.txt" but not
        // "/p/src2/a.txt".
        return folder.getFullPath().isPrefixOf(file.getFullPath());
    }

    // TODO:テスト用
    public static void main(String[] args) {
        // Prints false, because matches() needs all of "bbba.js1" to fit ".+\\.js".
        Pattern regular = Pattern.compile(".+\\.js");
        boolean mache = regular.matcher("bbba.js1").matches();
        System.out.println(mache);

    }

    /**
     * テキストファイルに保存します
     * @param folder フォルダ
     * @param fileName 保存ファイル名
     * @param text 保存内容
     * @param encode 文字コード
     */
    public static void saveToFile(String folder, String fileName, String text,
            String encode) {
        // The folder is made when missing, but the file path is plain concatenation, so folder
        // must end with a separator: "out/" and "a.txt" give "out/a.txt".
        File f = new File(folder);
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(folder + fileName);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            saveToFile(f, text, encode);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * テキストファイルに保存します
     * @param fileName 保存ファイル名
     * @param text 保存内容
     * @param encode 文字コード
     */
    public static void saveToFile(String fileName, String text, String encode) {
        // A missing file is created empty first; if that fails, the trace is printed and nothing
        // is written.
        File f = new File(fileName);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        saveToFile(f, text, encode);
    }

    /**
     * バイナリーファイルに保存します
     * @param fileName 保存ファイル名
     * @param data 保存内容
     */
    public static void saveToFile(String fileName, byte[] data) {
        try {
            // Writes the bytes to a new or truncated file; an IOException is printed, not thrown.
            FileOutputStream fos = new FileOutputStream(fileName);
            fos.write(data);
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * テキストファイルに保存します
     * @param f ファイルオブジェクト
     * @param text 保存内容
     * @param encode 文字コード
     */
    public static void saveToFile(File f, String text, String encode) {
        // Null arguments or an empty encoding return quietly without touching the file.
        if ((f == null)||(text == null)||(encode == null) || (encode.length()==0 )) {
            return;
        }

        BufferedWriter bf = null;
        try {
            // FileOutputStream truncates the file, and an unknown encoding name fails in the
            // OutputStreamWriter constructor; that exception is caught and printed.
            FileOutputStream fos = new FileOutputStream(f);
            OutputStreamWriter osw = new OutputStreamWriter(fos, encode);
            bf = new BufferedWriter(osw);
            bf.write(text);
            bf.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bf != null) {
                    // Closing the BufferedWriter closes the OutputStreamWriter and
                    // FileOutputStream beneath it.
                    bf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * テキストファイルに保存します
     * @param file 保存ファイルオブジェクト
     * @param text 保存内容
     * @param encode 文字コード
     */
    public static void saveToFile(IFile file, String text, String encode) {
        if ((file == null)||(text == null)||(encode == null) || (encode.length()==0 )) {
            return;
        }
        try {
            // The text goes to disk through java.io, so the workspace sees the change only after a
            // refresh such as refreshExplorer.
            File fileSave = file.getLocation().toFile();
            if (!fileSave.exists()) {
                fileSave.createNewFile();
            }
            saveToFile(fileSave, text, encode);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EMF Resourceモデル ファイルクラスをIFileに変換します
     * @param rsc Resourceモデル
     * @return IFile
     */
    public static IFile Resource2IFile(Resource rsc) {
        if (rsc == null) {
            return null;
        }
        // Only the URI path is used, and the "/resource" prefix is stripped when present, so the
        // remainder is read as a workspace path.
        String uri = rsc.getURI().path();
		// "/resource"部分削除
        if (uri.startsWith(RESOURCE_KEY)) {
        	uri = uri.substring(RESOURCE_KEY.length());
        }

        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(
                new Path(uri));
        return file;
    }

    /**
     * 親フォルダを取得
     * @param path 現在フォルダ
     * @param upLevel アップするレベル
     * @return 親フォルダ
     */
    public static String getParentPath(String path, int upLevel) {
        if ((path == null)||(path.length() == 0)) {
            return path;
        }

        if (upLevel <= 0) {
            return path;
        }

        // Counts '/' from the right: for "a/b/c", upLevel 1 gives "a/b" and upLevel 2 gives "a",
        // while upLevel 3 runs out of slashes and returns "a/b/c" unchanged.
        int index = path.lastIndexOf("/");
        String pathNew;
        int count = 0;
        while (index >= 0) {
            count++;
            if (count >= upLevel) {
                pathNew = path.substring(0, index);
                return pathNew;
            }

            index = path.lastIndexOf("/", index - 1);
        }

        return path;
    }

    /**
     * 文字列をファイル拡張子なしに戻します
     * 
     * @param fileName
     *            ファイル名
     * @return 拡張子なしのファイル名
     */
    public static String removeFileExt(String fileName) {
        if ((fileName == null)||(fileName.length() == 0)) {
            return "";
        }
        // Cuts at the last dot only: "a.tar.gz" becomes "a.tar", ".project" becomes "", and a name
        // with no dot is returned as is.
        int index = fileName.lastIndexOf(".");
        if (index < 0) {
            return fileName;
        }
        return fileName.substring(0, index);
    }

    /**
     * ファイルのデフォルトエディタを設定しオープン
     * 
     * @param file
     *            ファイル
     * @return
     */
    public static boolean openWithDefaultEditor(IFile file) {
        if (file == null) {
            return false;
        }

        try {
            IWorkbench workbench = PlatformUI.getWorkbench();
            IWorkbenchWindow window = workbench
                    .getActiveWorkbenchWindow();
            // Opens only in the active window's active page; with no page, nothing is opened.
            IWorkbenchPage page = window.getActivePage();
            if (page != null) {
                IEditorDescriptor desc = workbench.getEditorRegistry()
                        .getDefaultEditor(file.getName());
                if (desc != null) {
                    page.openEditor(new FileEditorInput(file), desc.getId());
                } else {
                    // When the file type has no default editor, the editor registered for a ".txt"
                    // name is used as a plain-text fallback.
                    IEditorDescriptor text = workbench.getEditorRegistry()
                            .getDefaultEditor("abc.txt");
                    if (text != null) {
                        page.openEditor(new FileEditorInput(file), text.getId());
                    }
                }
            }
            // true means no PartInitException occurred, not that an editor was actually opened.
            return true;
        } catch (PartInitException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * ファイルの警告表示マークを初期化
     * 
     * @param file
     */
    public static void clearFileMarker(IFile file) {
        if (file == null) {
            return;
        }

        try {
            // includeSubtypes is false, so only markers whose type is exactly PROBLEM are found
            // and deleted; on a file, DEPTH_ONE covers just that file.
            IMarker[] mks = file.findMarkers(IMarker.PROBLEM, false,
                    IResource.DEPTH_ONE);
            for (int i = 0; i < mks.length; i++)
                mks[i].delete();
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * マークを設定します
     * 
     * @param resource
     * @param type
     * @param msg
     * @param line
     * @return
     */
    public static IMarker setMarker(IFile resource, String type, String msg,
            int line) {
        try {
            // Creates a marker of the given type with INFO severity and a line number; a
            // CoreException is printed and null is returned.
            IMarker marker = resource.createMarker(type);
            marker.setAttribute(IMarker.MESSAGE, msg);
            marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO);
            marker.setAttribute(IMarker.LINE_NUMBER, new Integer(line));
            return marker;
        } catch (CoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ResourceからInputStreamを取得し、テキストファイルの内容を文字列で取得します
     * @param filename resourceファイル名
     * @param encode 文字コード
     * @return ファイルの内容
     */
    public static String getResourceText(String filename, String encode) {
        // The name is resolved relative to this class's package unless it starts with "/"; a
        // missing resource gives a null stream, and getFileText then returns null.
        InputStream is = FileUtil.class.getResourceAsStream(filename);
        return getFileText(is, encode);
    }

    /**
     * ファイルの内容を文字列で取得します
     * 
     * @param fileName
     *            ファイルパス
     * @param encode
     *            文字コード
     * @return ファイルの内容
     */
    public static String getFileText(String fileName, String encode) {
        return getFileText(new File(fileName), encode);
    }

    /**
     * ファイルの内容を文字列で取得します
     * 
     * @param file
     *            ファイル
     * @param encode
     *            文字コード
     * @return ファイルの内容
     */
    public static String getFileText(File file, String encode) {
        String str = null;
        StringBuffer strBuf = new StringBuffer();

        if (file == null) {
            return null;
        }

        try {
            // A null encoding yields an empty string rather than null.
            if (encode == null) {
                return strBuf.toString();
            }
            InputStreamReader reader = new InputStreamReader(
                    new FileInputStream(file), encode);
            BufferedReader bufReader = new BufferedReader(reader);
            // Lines are rejoined with "\n" after each one, the last included, so "a\r\nb" is read
            // back as "a\nb\n".
            while ((str = bufReader.readLine()) != null) {
                strBuf.append(str + "\n");
            }
            bufReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After a read failure the trace is printed and whatever text was read so far is returned.
        return strBuf.toString();
    }

    /**
     * ファイルの内容を文字列で取得します
     * @param file ファイルリソース
     * @param encode 文字コード
     * @return ファイルの内容
     */
    public static String getFileText(IFile file, String encode) {
        if (file == null) {
            return null;
        }
        // A missing file returns null before getContents is called.
        if (!file.exists()) {
            return null;
        }

        String text = null;
        InputStream io = null;
        try {
            // ファイアが存在しない場合，例外発生あり
            io = file.getContents();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (io == null) {
            return null;
        }

        // Decoding is delegated to the InputStream overload, and the stream is closed here
        // afterwards.
        try {
            text = getFileText(io, encode);
        } catch (Exception e) {
            return text;
        }
        try {
            if (io != null) {
                io.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return text;
    }

    /**
     * ファイルの内容を文字列で取得します
     * 
     * @param io
     *            ファイルストリーム
     * @param encode
     *            文字コード
     * @return ファイルの内容
     */
    public static String getFileText(InputStream io, String encode) {
        String text = null;
        if (io == null) {
            return null;
        }

        try {

            // Unlike the File overload, lines are rejoined with "\r\n", so "a\nb" comes back as
            // "a\r\nb\r\n". This overload leaves closing the stream to the caller.
            BufferedReader br = new BufferedReader(new InputStreamReader(io,
                    encode));
            StringBuffer sb = new StringBuffer();
            String line = br.readLine();
            while (line != null) {
                sb.append(line).append("\r\n");
                line = br.readLine();
            }

            text = sb.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * zipファイルの解凍 パラメータのzipファイルを解凍します、解凍場所は第二パラメータのパスに解凍します。
     * 
     * @param iszip
     *            解凍対象のzipのストリーム
     * @param toFolder
     *            展開フォルダパス
     */
    public static void inflate(InputStream iszip, String toFolder) {
        // Extraction runs only when mkdirs creates the target folder, so nothing is expanded into
        // a folder that already exists.
        File folder = new File(toFolder);
        if (folder.mkdirs()) {
            try {
                ZipInputStream in = new ZipInputStream(iszip);
                ZipEntry entry;
                entry = in.getNextEntry();
                while (entry != null) {
                    if (entry.isDirectory()) {
                        // Assume directories are stored parents first then
                        // children.
                        String outFolderName = entry.getName();
                        File outFolder = new File(toFolder + "/"
                                + outFolderName);
                        // Entries whose canonical path would fall outside the target folder, such
                        // as names starting with "../", are skipped.
                        if (isInsideFolder(folder, outFolder)) {
                            outFolder.mkdirs();
                        }
                    } else {
                        String outFilename = entry.getName();
                        File outFile = new File(toFolder + "/" + outFilename);
                        if (isInsideFolder(folder, outFile)) {
                            OutputStream out = new FileOutputStream(outFile);
                            // Transfer bytes from the ZIP file to the output file
                            byte[] buf = new byte[1024];
                            int len;
                            while ((len = in.read(buf)) > 0) {
                                out.write(buf, 0, len);
                            }
                            out.close();
                        }
                    }
                    entry = in.getNextEntry();
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * targetがfolder配下のパスであるか確認します。
     * @param folder ベースフォルダ
     * @param target 確認対象
     * @return folder配下の場合true
     * @throws IOException IO例外
     */
    private static boolean isInsideFolder(File folder, File target)
            throws IOException {
        // A separator is appended before the prefix test, so "/out2/x" is not taken to be inside
        // "/out", while "/out" itself and "/out/x" are.
        String base = folder.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base
                + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
 * 指定したファイル名のリストを取得します
 * 
 * @param folder 直下のフォルダ
 * @param suffix 拡張子
 * @param withExt 拡張子有無
 * @return ファイル名配列
 */
    public static String[] getFileList(IFolder folder, String suffix,
            boolean withExt) {
        try {
            // Names are joined with ';' and then split again. With withExt false the suffix is
            // tested against the name without its extension: "FooAction.java" with suffix "Action"
            // gives "FooAction".
            String fileList = "";
            IResource[] subResource;
            subResource = folder.members(false);
            for (int i = 0; i < subResource.length; i++) {
                IResource resource = subResource[i];
                if (resource instanceof IFile) {

                    String name = ((IFile) resource).getName();
                    if (!withExt) {
                        name = removeFileExt(name);
                    }
                    if (name.endsWith(suffix)) {
                        if (fileList.length() > 0) {
                            fileList += ";";
                        }
                        fileList += name;
                    }
                }
            }
            // When no name matches, splitting the empty string yields a one-element array holding
            // "".
            return fileList.split(";");

        } catch (CoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ファイルのクライアントサイドのパス( /xxxxx )を取得します
     * 
     * @param container base location
     * @param file target location
     * @return file path like /sample_jma/noXml
     */
    public static String getPathInContainer(IContainer container, IFile file) {
        if (container == null) {
            return null;
        }
        if (file == null) {
            return null;
        }
        // Full workspace paths are compared; when the container path occurs in the file path, the
        // result comes from StringUtil.replaceAll with that path and "", otherwise "" is returned.
        String pathCont = container.getFullPath().toString();
        String pathFile = file.getFullPath().toString();
        if (pathFile.indexOf(pathCont) >= 0) {
            return StringUtil.replaceAll(pathFile, pathCont, "");
        }
        return "";
    }

    /**
     * 指定したプロジェクト内の指定したフォルダ内のファイルの一覧を取得します。
     * @param container 直下のフォルダー
     * @param prefix 前方一致
     * @param ext 拡張子
     * @return 指定したディレクトリ内のプロジェクトツリーのファイルリスト
     */
    public static IFile[] getAllFileList(IContainer container, String prefix,
            String ext) {

        if (container == null) {
            return null;
        }
        List<IFile> listAll = new ArrayList<IFile>();
        try {
            // Extensions are split on ',' without trimming, so "jsp,js" gives "jsp" and "js",
            // while "jsp, js" gives " js" with a leading space.
            String[] extFilter = ext.split(",");
            List<IFile> list;
            IResource resource;
            IResource[] resources = container.members();
            for (int i = 0; i < resources.length; i++) {
                resource = resources[i];
                // Each direct member is searched recursively by doFind, and the matches are
                // gathered in member order.
                list = doFind(resource, prefix, extFilter);
                listAll.addAll(list);
            }
            return listAll.toArray(new IFile[0]);
        } catch (CoreException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 指定したプロジェクト内の指定したフォルダ内のファイルの一覧を取得します。
     * 
     * @param resource 直下のリソース
     * @param prefix   前方一致
     * @param ext 拡張子
     * @return 指定したディレクトリ内のファイルリスト(プロジェクトツリー)
     */

    private static List<IFile> doFind(IResource resource, String prefix,
            String[] ext) {
        ArrayList<IFile> list = new ArrayList<IFile>();
        try {

            // Files are tested by name, folders are searched recursively through their members,
            // and projects or other containers add nothing; an exception is printed and the list
            // found so far is returned.
            if (resource instanceof IFile) {
                IFile file = (IFile) resource;
                String name = file.getName();
                if (doCheck(name, prefix, ext)) {
                    list.add(file);
                }
            } else if (resource instanceof IFolder) {
                IFolder folder = (IFolder) resource;
                IResource[] subResource;
                subResource = folder.members(false);
                for (int i = 0; i < subResource.length; i++) {
                    List<IFile> listSub = doFind(subResource[i], prefix, ext);
                    if ((listSub != null)&&(listSub.size() > 0)) {
                        list.addAll(listSub);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 一覧の絞込確認を行う。
     * 
     * @param fileName 対象ファイル名
     * @param prefix   '{パッケージで始まる}
     * @param ext      拡張子
     * @return true:有効
     */
    private static boolean doCheck(String fileName, String prefix,
            String[] ext) {
        if ((fileName == null)||(fileName.length() == 0)) {
            return false;
        }
        // Only the file name is lower-cased, so extensions and prefix match only when given in
        // lower case: "UserList.JSP" is accepted with ext "jsp" and prefix "user". A null or empty
        // prefix accepts any matching extension.
        String nameCheck = fileName.toLowerCase();
        boolean checkPrefix = (prefix != null)&&(prefix.length() != 0);
        for (int i = 0; i < ext.length; i++) {
            if (nameCheck.endsWith("." + ext[i])) {
                if (checkPrefix) {
                    if (nameCheck.startsWith(prefix)) {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 指定したフォルダ内にあるファイルのリストを取得します
     * @param container ディレクトリ
     * @param prefix 前方一致
     * @param ext 拡張子
     * @return 指定したディレクトリ内の指定したファイルリスト
     */
    public static String[] getFileList(IContainer container, String prefix,
        String ext) {
        if (container == null) {
            return null;
        }
        // The container's file-system location is listed through java.io rather than through
        // workspace members.
        String folderPath = container.getLocation().toString();
        return getFileList(folderPath, prefix, ext);
    }
    /**
     * 指定したフォルダ内にあるファイルのリストを取得します
     * @param folderPath フォルダパス
     * @param prefix 前方一致
     * @param ext 拡張子
     * @return 指定したディレクトリ内の指定したファイルリスト
     */
    public static String[] getFileList(String folderPath, String prefix,
        String ext) {
        // Null is returned for an empty path or extension list, a missing folder, or a path that
        // is not a directory.
        if ((folderPath == null)||(folderPath.length() == 0)) {
            return null;
        }

        if ((ext == null)||(ext.length() == 0)) {
            return null;
        }

        File folder = new File(folderPath);
        if (!folder.exists()) {
            return null;
        }

        if (!folder.isDirectory()) {
            return null;
        }

        FilenameFilter filter = new ExtFilenameFilter(prefix, ext);
        return folder.list(filter);
    }

    /**
     * FilenameFilter applying the same rules as doCheck: the extensions are split on ',' once in
     * the constructor, and each name is lower-cased before the suffix and prefix tests.
     */
    static class ExtFilenameFilter implements FilenameFilter{

        String[] extFilter = null;
        String prefix = "";
        public ExtFilenameFilter(String prefix, String ext){
            extFilter = ext.split(",");
            this.prefix = prefix;
        }
        @Override
        public boolean accept(File dir, String name) {
            if ((name == null)||(name.length() == 0)) {
                return false;
            }
            String nameCheck = name.toLowerCase();
            boolean checkPrefix = (prefix != null)&&(prefix.length() != 0);
            for (int i = 0; i < extFilter.length; i++) {
                if (nameCheck.endsWith("." + extFilter[i])) {
                    if (checkPrefix) {
                        if (nameCheck.startsWith(prefix)) {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            }
            return false;

        }
        
    }
    /**
     * マークを設定します
     * 
     * @param resource
     * @param type
     * @param msg
     * @param offset
     * @param length
     * @return
     */
    public static IMarker setMarker(IFile resource, String type, String msg,
            int offset, int length) {
        try {
            // CHAR_END is exclusive: offset 10 with length 5 marks characters 10 to 14 by setting
            // CHAR_END to 15. The file's OS path is stored as the location text.
            IMarker marker = resource.createMarker(type);
            marker.setAttribute(IMarker.MESSAGE, msg);
            marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO);
            marker.setAttribute(IMarker.LOCATION, resource.getLocation()
                    .toOSString());
            marker.setAttribute(IMarker.CHAR_START, new Integer(offset));
            marker.setAttribute(IMarker.CHAR_END, new Integer(offset + length));
            return marker;
        } catch (CoreException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * URLの内容をファイルにコピーします
     * @param url コピー元URL
     * @param dst コピー先ファイル
     */
    public static void copy(URL url, File dst) {
    	// Null arguments return without doing anything; an IOException is printed, not thrown.
    	if(url == null || dst == null){
    		return;
    	}

        try {
            // コピー先への出力ストリーム
            OutputStream out = new FileOutputStream(dst.getCanonicalPath() );
            try {
                // URLの内容をバッファに読み出して書き込む
                byte[] buf = new byte[1024];
                BufferedInputStream bis = new BufferedInputStream(url.openStream());
                try {
                    int len;
                    // Both streams are closed even if reading throws.
                    while ((len = bis.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    bis.close();
                }
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 新規ファイルを作成します。
     * @param aFile ファイル
     * @throws IOException IO例外
     */
    public static void createNewFile(File aFile) throws IOException  {
        // Missing parent directories are made first; an existing file is left untouched.
        if (!aFile.exists()) {
            File dir = aFile.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            aFile.createNewFile();
        }
    }
    
    /**
     * 未使用のフォルダを削除します。
     * @param folder 親フォルダ
     * @param monitor ProgressMonitor
     */
	public static void cleanUnUsedFolder(final IContainer folder,
			final IProgressMonitor monitor) {
		try {
			// The visitor returns true for every resource, so the walk covers the given container
			// and all its descendants, and each folder met is checked for emptiness.
			folder.accept(new IResourceVisitor() {
				public boolean visit(IResource resource) throws CoreException {
					if (resource instanceof IFolder) {
						removeEmptyFolder((IFolder) resource);
					}
					return true;
				}

				private void removeEmptyFolder(IFolder resource)
						throws CoreException {
					// 親フォルダの場合、処理しないので抜ける。
					if (folder.equals(resource))
						return;

					// An empty folder is deleted, and its parents are checked in turn as they
					// become empty: with folder/a/b where b is empty, b is deleted, then a, and
					// the climb stops at the given folder, which is never deleted.
					if (resource.members().length == 0) {
						IContainer parentResource = resource.getParent();
						resource.delete(true, monitor);
						if (parentResource instanceof IFolder) {
							removeEmptyFolder((IFolder) parentResource);
						}
					}
				}
			});
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
}
