/*
 * Static helpers for previewing Maskat page layouts and TemplateHTML pages inside an Eclipse
 * workspace. A layout file is read with MaskatBeanIO, the image properties of its DynaComponents
 * are rewritten from paths relative to a "page-layout" folder into absolute URIs, and the result
 * is written into a temporary folder made by createTempFile. The image is looked for first in the
 * layout's own project, then in its referenced projects, then under the debug server path. Other
 * helpers load HTML into a DOM, serialize it back while restoring placeholder tokens, size the
 * preview browser from component bounds, and rewrite form attributes from an external page URL.
 * All members are static and keep no state between calls.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.sf.maskat.core.MaskatElementVisitor;
import jp.sf.maskat.core.betwixt.MaskatBeanIO;
import jp.sf.maskat.core.layout.Component;
import jp.sf.maskat.core.layout.Container;
import jp.sf.maskat.core.layout.DynaComponent;
import jp.sf.maskat.core.layout.Layout;
import jp.sf.maskat.core.layout.LayoutDef;

import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.io.IOUtils;
import org.apache.xerces.dom.DOMImplementationImpl;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;

public class UtilMaskatAndTemplateHTML {

	/**
	 * Plugin ID placed in every Status built for the CoreExceptions thrown by getLayoutFiles and
	 * getXMLDocument.
	 */
	public static final String MASKAT_PLUGIN_ID = "jp.co.eldeto.app.producer.vc.maskat";

	/**
	 * File names resolved as siblings of a content file, or of a path under the page-layout
	 * folder.
	 */
	public static final String TRANSITION_XML_FILE_NAME = "transition.xml";
	public static final String PROPERTIES_JSON_FILE_NAME = "properties.json";

	/**
	 * HTMLファイルIFileから、Documentオブジェクトを取得します<br>
	 *
	 * @param contentFile
	 * @return Documentオブジェクト
	 */
	public static Document getDocumentFormIFile(IFile contentFile) {
		// Stays null if the model cannot be created, so callers get null rather than an exception
		// and must check for it.
		IDOMDocument document = null;
		try {
			// An unmanaged model is not shared with open editors; the cast below assumes the
			// file's content type yields a DOM model, otherwise a ClassCastException escapes.
			IStructuredModel model = StructuredModelManager.getModelManager().createUnManagedStructuredModelFor(contentFile);
			IDOMModel domModel = (IDOMModel) model;
			document = domModel.getDocument();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return document;
	}

	/**
	 * Documentオブジェクトから、文字列を取得します<br>
	 *
	 * @param document
	 * @return 文字列
	 */
	public static String convertToString(Document document) {
		String toString = null;

		DOMImplementationLS impl = new DOMImplementationImpl();
		LSSerializer domWriter = impl.createLSSerializer();
		// The serialized text starts with an XML declaration. Both regexes are anchored to the
		// start of the string and '.' does not cross line breaks, so they only touch text before
		// the first newline; the greedy match then turns an opening tag such as <html
		// xmlns:x="..."> into a bare <html>. The later plain replacements turn the placeholder
		// tokens back into entities or raw characters.
		toString = domWriter.writeToString(document);

		// XML宣言・html開始タグを整え、置換用文字列を元の文字に戻す
		return toString
				.replaceAll("^.*<\\?xml.*\\?>", "")
				.replaceAll("^.*<[Ht][Tt][Mm][Ll].*>", "<html>")
				.replaceAll("&#13;", "")
				.replace("_CONVERT_SCRIPT_GT_STRING_", "&gt;")
				.replace("_CONVERT_SCRIPT_LT_STRING_", "&lt;")
				.replace("_CONVERT_SCRIPT_GT_TAG_STRING_", ">")
				.replace("_CONVERT_SCRIPT_LT_TAG_STRING_", "<")
				.replace("_CONVERT_SCRIPT_AND_TAG_STRING_", "&");

	}

	/**
	 * Creates missing folders from the top down, because a folder can only be created once its
	 * parent exists. Recursion stops at anything that is not an IFolder, such as a project, which
	 * is never created here.
	 */
	public static void makeParentDirectory(IContainer folder) throws CoreException {

		if (!folder.exists() && folder instanceof IFolder) {

			makeParentDirectory(folder.getParent());

			IFolder mkFolder = (IFolder) folder;
			// Forced, local creation with no progress monitor.
			mkFolder.create(true, true, null);

		}
		return;
	}

	/**
	 * ブラウザサイズを調整
	 *
	 * @param maskatLayoutFile
	 * @param browser
	 * @throws IOException
	 */
	public static void setMinSizeForBrowser(IFile maskatLayoutFile, final Browser browser) throws IOException {
		InputStream inputStream = null;
		// rec starts from the browser's current bounds, so the minimum size never drops below
		// them. The visitor widens it to each component's right and bottom edge plus a 50 pixel
		// margin. For example, left 100 and width 200 give a width of at least 350. The browser's
		// parent must be a ScrolledComposite for the final cast.
		final Rectangle rec = browser.getBounds();
		try {
			inputStream = maskatLayoutFile.getContents(true);
			LayoutDef layoutDef = MaskatBeanIO.readLayoutDef(inputStream);

			// Only the first layout is visited; a layout file with no layouts fails here and
			// surfaces as the IOException below.
			layoutDef.getLayouts()[0].accept(new MaskatElementVisitor() {
				public void visit(Object def) {
					if (def instanceof Component) {
						Component comp = (Component) def;
						rec.width = Math.max(rec.width, comp.getLeft() + comp.getWidth() + 50);
						rec.height = Math.max(rec.height, comp.getTop() + comp.getHeight() + 50);
					}
				}
			});
		} catch (Exception e)  {
			// Every failure, parse errors included, is rethrown as an IOException that carries
			// only the message, not the cause.
			throw new IOException(e.getMessage());
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
		((ScrolledComposite) browser.getParent()).setMinSize(rec.width, rec.height);
	}

	/**
	 * 一時ディレクトリを生成します。<br>
	 *
	 * @param folderName
	 *            フォルダ名
	 * @return 一時ディレクトリ
	 * @throws IOException
	 *             IOExption 入出力例外
	 */
	public static File createTempFile(String folderName) throws IOException {

		// The temp file only serves to find the system temp directory; the returned folder is a
		// sibling named folderName. The prefix needs at least three characters or createTempFile
		// rejects it, and an existing folder of that name is reused because the mkdir result is
		// ignored.
		File idxFile = File.createTempFile(folderName, "idx");
		File tmpFolder = new File(idxFile.getParentFile().getAbsoluteFile(), folderName);
		tmpFolder.mkdir();
		// deleteOnExit removes a directory only if it is empty when the JVM exits.
		tmpFolder.deleteOnExit();
		idxFile.delete();
		return tmpFolder;
	}

	/**
	 * 指定プロパティの値を相対パスから絶対パスに変換する
	 *
	 * @param property
	 * @param aComponent
	 * @param maskatLayoutFile
	 */
	public static void changePathToFullPath(String property, DynaComponent aComponent, IFile maskatLayoutFile) {

		// The property name is matched case-insensitively, but get and set below use the caller's
		// spelling.
		DynaProperty[] properties = aComponent.getDynaClass().getDynaProperties();
		for (int i = 0; i < properties.length; i++) {

			if (property.equalsIgnoreCase(properties[i].getName())) {

				// The value is taken as a path relative to the page-layout folder.
				String value = (String) aComponent.get(property);

				IApplicationProducerProjectInfo apPrjInfo = new ApplicationProducerProjectInfoImpl(maskatLayoutFile.getProject());
				IResource iResource = apPrjInfo.getApplicaitonProjectDirectoryByID("page-layout");
				IFolder layoutBasePath = (IFolder) iResource;
				// 指定されたイメージファイルがプロジェクト内に存在しているかをチェック
				IFile outFile = layoutBasePath.getFile(value);
				boolean hasImageFileInProject = Boolean.FALSE;

				// Search order: own project, then referenced projects in the order returned,
				// stopping at the first hit.
				if (!outFile.exists()) {
					// 外部依存プロジェクトを取得
					List<IProject> refProjects = ProjectUtil.getReferencedProjects(maskatLayoutFile.getProject());
					Iterator refProjectIterator = refProjects.iterator();
					while (refProjectIterator.hasNext()) {
						IProject refProject = (IProject) refProjectIterator.next();
						ApplicationProducerProjectInfoImpl appInfo = new ApplicationProducerProjectInfoImpl(refProject);
						// layoutBasePath is reassigned here so the absolute path below is built
						// from the folder where the file was found.
						layoutBasePath = (IFolder) appInfo.getApplicaitonProjectDirectoryByID("page-layout");
						// 指定されたイメージファイルが外部依存プロジェクト内に存在しているかをチェック
						outFile = layoutBasePath.getFile(value);
						if (outFile.exists()) {
							hasImageFileInProject = Boolean.TRUE;
							break;
						}
					}
				} else {
					hasImageFileInProject = Boolean.TRUE;
				}

				if (!hasImageFileInProject) {
					// プロジェクト内に存在しない場合はデバッグサーバー内に存在しているかチェック
					String debugSrvPath = apPrjInfo.getDebugServerPath();
					// Last resort when no project holds the file. For example, "img/a.png" is
					// looked up as <debug server path>/doc/imart/img/a.png and stored as a file:
					// URI. If it is not found there either, the property keeps its relative value.
					if (debugSrvPath != null && debugSrvPath.length() > 0) {
						String docPath = "/doc/imart/" + value; // imartドキュメント直下を参照
						File debugSrvFile = new File(debugSrvPath, docPath);
						if (debugSrvFile.exists() && debugSrvFile.isFile()) {
							aComponent.set(property, debugSrvFile.toURI().toString());
						}
					}
				} else {
					URI pageLayoutPath = null;
					pageLayoutPath = layoutBasePath.getLocationURI();
					// Example: a folder URI file:/ws/prj/page-layout and the value img/a.png give
					// file:/ws/prj/page-layout/img/a.png.
					String pageLayoutBasePath = pageLayoutPath.toString() + "/";
					String fullPath = pageLayoutBasePath + value;
					aComponent.set(property, fullPath);
				}

			}
		}
	}

	/**
	 * コンテナが子コンテナを持つ場合に再帰処理で子コンテナを取得します。
	 *
	 * @param aContainer
	 * @param maskatLayoutFile
	 */
	public static void checkElementType(Container aContainer, IFile maskatLayoutFile) {

		// Walks nested containers depth first and hands every non-container child to setFullPath.
		List childrens = aContainer.getChildren();

		for (Object elementObj : childrens) {
			// 各オブジェクトがコンテナかチェック
			if (elementObj instanceof Container) {
				checkElementType((Container) elementObj, maskatLayoutFile);
			} else {
				setFullPath((Component) elementObj, maskatLayoutFile);
			}
		}

	}

	/**
	 * 各コンポーネントの画像パスが相対パスの場合、絶対パスに変換するメソッドを呼び出す
	 *
	 * @param aMaskatElement
	 * @param maskatLayoutFile
	 */
	public static void setFullPath(Object aMaskatElement, IFile maskatLayoutFile) {
		// Elements that are not DynaComponents are ignored, along with their children.
		if (aMaskatElement instanceof DynaComponent) {

			DynaComponent aComponent = (DynaComponent) aMaskatElement;

			// これ以降の引数は指定するコンポーネントによって、変える必要があるかも
			changePathToFullPath("imageOut", aComponent, maskatLayoutFile);
			changePathToFullPath("imageOn", aComponent, maskatLayoutFile);

			// 子をもつイメージコンポーネント(imageCmpCtl)は子コンポーネントを再帰的にチェックする
			List<?> childDynaComponent = aComponent.getChildren();
			for (Object dynaComponent : childDynaComponent) {
				setFullPath(dynaComponent, maskatLayoutFile);
			}

		}

	}

	/**
	 * Maskatがtransition.xmlファイル存在確認用
	 *
	 * @param contentFile
	 * @return
	 */
	public static IFile getTransitionXMLFile(IFile contentFile) {

		// Only builds a handle next to contentFile; the file may not exist, so callers check
		// exists() themselves.
		return contentFile.getParent().getFile(new Path(TRANSITION_XML_FILE_NAME));

	}

	/**
	 * properties.jsonファイル存在確認用
	 *
	 * @param contentFile
	 * @return
	 */
	public static IFile getPropertiesJsonFile(IFile contentFile) {

		return contentFile.getParent().getFile(new Path(PROPERTIES_JSON_FILE_NAME));

	}

	/**
	 * 実行前チェック用
	 *
	 * @param contentFilePath
	 * @param selPrj
	 * @return
	 */
	public static IFile getTransitionXMLFile(String contentFilePath, IProject selPrj) {

		// contentFilePath is resolved relative to the project's page-layout folder, and
		// transition.xml is taken from the same folder as that file.
		return getPageLayoutStoredFolder(selPrj).getFile(contentFilePath).getParent().getFile(new Path(TRANSITION_XML_FILE_NAME));

	}

	/**
	 * 遷移図（transition.xml）に定義されているレイアウトファイルを列挙する
	 *
	 * @param transitionFile
	 * @return
	 * @throws CoreException
	 */
	public static List<IFile> getLayoutFiles(IFile transitionFile) throws CoreException {

		List<IFile> layoutFiles = new ArrayList<IFile>();

		// xmlFile attributes are resolved against the page-layout folder of the transition file's
		// project, not against the transition file's own folder.
		IFolder pageLayoutStoredFolder = getPageLayoutStoredFolder(transitionFile);
		XMLDocumentImpl doc = getXMLDocument(transitionFile);

		// Only direct children of the root named init or transition are scanned, but loadLayout
		// elements are found at any depth inside them.
		NodeList transitionDefChildNode = doc.getDocument().getDocumentElement().getChildNodes();
		for (int i = 0; i < transitionDefChildNode.getLength(); i++) {
			Node aTransitionDefChildNode = transitionDefChildNode.item(i);
			if (aTransitionDefChildNode instanceof Element) { // Elementのみが処理対象

				Element transitionDefChildElement = (Element) aTransitionDefChildNode;
				String childNodeName = transitionDefChildElement.getNodeName();
				if ("init".equals(childNodeName) || "transition".equals(childNodeName)) { // initまたはtransitionのみが処理対象
					NodeList loadLayoutNodeList = transitionDefChildElement.getElementsByTagName("loadLayout");
					if (loadLayoutNodeList != null) {
						for (int j = 0; j < loadLayoutNodeList.getLength(); j++) {
							Element aLoadLayoutElement = (Element) loadLayoutNodeList.item(j);
							IFile aLayoutFile = pageLayoutStoredFolder.getFile(new Path(aLoadLayoutElement.getAttribute("xmlFile")));
							// The first missing layout aborts the whole scan, discarding files
							// already collected; the cause carries the project-relative path.
							// Duplicate references are kept as separate entries.
							if (!aLayoutFile.exists()) {
								IStatus status = new Status(IStatus.ERROR, MASKAT_PLUGIN_ID, IStatus.ERROR, "", new FileNotFoundException(aLayoutFile.getProjectRelativePath().toString()));
								throw new CoreException(status);
							}
							layoutFiles.add(aLayoutFile);
						}
					}
				}
			}
		}
		return layoutFiles;
	}

	/**
	 * ページレイアウトファイルが格納される場所を取得する
	 *
	 * @param project
	 * @return
	 */
	public static IFolder getPageLayoutStoredFolder(IProject project) {
		// The page-layout directory ID must map to a folder for the cast to succeed.
		IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(project);
		return (IFolder) projectInfo.getApplicaitonProjectDirectoryByID("page-layout");
	}

	/**
	 * ページレイアウトファイルが格納される場所を取得する
	 *
	 * @param contentFile
	 * @return
	 */
	private static IFolder getPageLayoutStoredFolder(IFile contentFile) {
		return getPageLayoutStoredFolder(contentFile.getProject());
	}

	/**
	 * Any read or parse failure is wrapped in a CoreException under the plugin ID. If getContents
	 * itself fails, in is still null and the resulting exception from close is swallowed by the
	 * inner catch.
	 */
	private static XMLDocumentImpl getXMLDocument(IFile xmlFile) throws CoreException {

		InputStream in = null;
		try {
			in = xmlFile.getContents();
			return new XMLDocumentImpl(in);
		} catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR, MASKAT_PLUGIN_ID, IStatus.ERROR, "", e);
			throw new CoreException(status);
		} finally {
			try {
				in.close();
			} catch (Exception ignore) {
				// ignore
			}
		}
	}

	/**
	 * mskatファイルの画像パスを絶対パスに変換しテンポラリフォルダにコピーします。<br>
	 *
	 * @param maskatLayoutFile
	 * @param tmpFolder
	 * @param isCallMaskat
	 * @return null
	 */
	public static String convertImageFilePathAndCopyToTempFolder( IFile maskatLayoutFile, File tmpFolder, boolean isCallMaskat) {

		// Errors are printed and swallowed, so the output file may exist but be empty. iRawPath is
		// never assigned, so null is what comes back.
		InputStream layoutIn = null;
		OutputStream layoutOut = null;
		File layoutFile = null;
		String iRawPath = null;

		try {
			// When the copy is for Maskat it is named layout.xml; otherwise it keeps the workspace
			// file's name.
			if (isCallMaskat) {
				layoutFile = new File(tmpFolder, "layout.xml");
			} else {
				layoutFile = new File(tmpFolder, maskatLayoutFile.getName());
			}
			// If the file already exists, the FileOutputStream below truncates it.
			layoutFile.createNewFile();
			layoutFile.deleteOnExit();
			layoutOut = new BufferedOutputStream(new FileOutputStream(layoutFile));

			layoutIn = maskatLayoutFile.getContents(true);
			LayoutDef layoutDef = MaskatBeanIO.readLayoutDef(layoutIn);

			Layout[] layouts = layoutDef.getLayouts();
			// A null layouts array is tolerated and simply yields an unchanged layout.
			for (int i = 0; layouts != null && i < layouts.length; i++) {

				// layoutsの直系子コンポーネントを取得
				List childrens = layouts[i].getChildren();

				Iterator element = childrens.iterator();
				while (element.hasNext()) {
					Object layoutElement = element.next();

					// 各オブジェクトがコンテナかチェック
					if (layoutElement instanceof Container) {
						checkElementType((Container) layoutElement, maskatLayoutFile);
					} else {
						setFullPath(layoutElement, maskatLayoutFile);
					}
				}

			}
			String out = MaskatBeanIO.writeLayoutDef(layoutDef);
			// Encoded with the source file's workspace charset so the copy keeps the original
			// encoding.
			layoutOut.write(out.getBytes(maskatLayoutFile.getCharset()));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(layoutIn);
			IOUtils.closeQuietly(layoutOut);
		}

		return iRawPath;
	}

	/**
	 * 文字列を一時ファイルに書き出します。
	 *
	 * @param directory
	 *            File [in] 格納先
	 * @param fileName
	 *            String [in] ファイル名
	 * @param content
	 *            String [in] 内容
	 * @param charsetName
	 *            String [in] 文字セット名
	 *
	 * @return File 作成したファイル
	 *
	 * @throws FileNotFoundException
	 *
	 * @throws UnsupportedEncodingException
	 *
	 * @throws IOException
	 *             IOException 入出力例外
	 */
	public static File createFileToString(File directory, String fileName, String content, String charsetName) throws IOException, FileNotFoundException, UnsupportedEncodingException {
		// 格納先
		File tempFile = new File(directory, fileName);
		// write does nothing for a file that does not exist, so the file has to be created first.
		tempFile.createNewFile();
		tempFile.deleteOnExit();

		write(content, charsetName, tempFile);

		return tempFile;
	}

	/**
	 * 文字列をファイルに書き出します。
	 *
	 * @param content
	 *            String [in] 内容
	 * @param charsetName
	 *            String [in] 文字セット名
	 * @param file
	 *            File [in] 対象ファイル
	 *
	 * @throws FileNotFoundException
	 * @throws UnsupportedEncodingException
	 */
	public static void write(String content, String charsetName, File file) throws FileNotFoundException, UnsupportedEncodingException {
		// A missing file is skipped silently rather than created.
		if (!file.exists()) {
			return;
		}

		FileOutputStream out = new FileOutputStream(file);
		PrintWriter pw = null;
		try {
			// Closing the PrintWriter flushes it and closes the underlying FileOutputStream as
			// well.
			pw = new PrintWriter(new OutputStreamWriter(out, charsetName), true);
			pw.write(content);
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
	}

	/**
	 * InputStreamをファイルにコピーします。
	 *
	 * @param in
	 *            InputStream [in] コピー元InputStream
	 * @param createFile
	 *            File [in] 作成するファイル
	 *
	 * @throws IOException
	 *             IOException 入出力例外
	 */
	public static void copyFile(InputStream in, File createFile) throws IOException {

		OutputStream out = null;

		try {
			// A null stream creates no file and throws nothing; a non-null stream is closed
			// afterwards whether or not the copy succeeds.
			if (in != null) {
				createFile.createNewFile();
				createFile.deleteOnExit();
				out = new BufferedOutputStream(new FileOutputStream(createFile));
				IOUtils.copy(in, out);
			}
		} finally {
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(out);
		}
	}

	/**
	 * TemplateHTMLのアプリケーションプレビュー時に接頭辞抽出用
	 *
	 * @param previewDocument
	 * @return
	 */
	public static String getPrefixName(Document previewDocument) {

		// Documentからhtmlエレメントを取得
		Element htmlElement = (Element) previewDocument.getElementsByTagName("html").item(0);
		// htmlエレメントから属性一覧を取得
		NamedNodeMap attrs = htmlElement.getAttributes();

		String prefix = null;

		// Returns the prefix of the first "xmlns:" attribute on the first html element whose value
		// equals the TemplateHTML namespace, ignoring case; xmlns:imart="..." gives "imart". The
		// document must contain an html element, and null is returned when no attribute matches.
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			String attrName = attr.getName().trim();
			if (attrName.startsWith("xmlns:") && "http://www.intra-mart.jp/products/eBuilder/TemplateHTML".equalsIgnoreCase(attr.getValue())) {
				// "xmlns"取ると接頭辞になる
				return prefix = attr.getName().trim().replaceFirst("xmlns:", "");
			}
		}

		return prefix;
	}

	/**
	 * 外部画面コンポーネントからの遷移設定
	 *
	 * @param imFormElement
	 * @param pageURL
	 */
	public static void convertOutsideElement(Element imFormElement, String pageURL) {

		// A null element, or a null or empty URL, leaves the form unchanged.
		if (imFormElement == null || pageURL == null || "".equals(pageURL)) {
			return;
		}

		// 外部画面からservice呼出す場合
		if (pageURL.endsWith(".service")) {

			// The URL is split at the first hyphen, so an application ID cannot contain "-" while
			// a service key can.
			int appIDIndex = pageURL.indexOf("-");
			if (appIDIndex == -1) {
				// 例外出す
				throw new ApplicationProducerProductUnexpectedException("外部画面コンポーネント(OC)のURLに指定された値に誤りがあります。"
						+"正しいフォーマットで入力してください。\n"
						+" 例）アプリケーションID-サービスキー.service "
						+"\n 入力値："+pageURL);
			}

			// Strips the 8-character ".service" suffix. Example: "app-svc.service" has its hyphen
			// at index 3, giving service "svc" (substring 4 to 7) and application "app".
			// "a-b-c.service" gives application "a" and service "b-c".
			String service = pageURL.substring(appIDIndex + 1, pageURL.length() - 8);
			String application = pageURL.substring(0, appIDIndex);

			// An existing attribute is updated in place, otherwise it is added; either way the
			// element ends up with the new value. The page and action attributes are left as they
			// are in this branch.
			if (imFormElement.hasAttribute("service")) {
				Node node = imFormElement.getAttributeNode("service");
				node.setNodeValue(service);
			} else {
				imFormElement.setAttribute("service", service);
			}

			if (imFormElement.hasAttribute("application")) {
				Node node = imFormElement.getAttributeNode("application");
				node.setNodeValue(application);
			} else {
				imFormElement.setAttribute("application", application);
			}

		} else if (pageURL.trim().endsWith(".jssp")) {

			// service属性、application属性があれば削除
			if (imFormElement.hasAttribute("service")) {
				imFormElement.removeAttribute("service");
			}
			if (imFormElement.hasAttribute("application")) {
				imFormElement.removeAttribute("application");
			}

			// Drops the last five characters of the untrimmed URL, ".jssp" for a normal value:
			// "sample/page.jssp" becomes "sample/page".
			String actionURL = pageURL.substring(0, pageURL.length() - 5);

			if (imFormElement.hasAttribute("page")) {
				Node node = imFormElement.getAttributeNode("page");
				node.setNodeValue(actionURL);
			} else {
				imFormElement.setAttribute("page", actionURL);
			}

		} else {
			// その他の場合
			// service属性、application属性があれば削除
			if (imFormElement.hasAttribute("service")) {
				imFormElement.removeAttribute("service");
			}
			if (imFormElement.hasAttribute("application")) {
				imFormElement.removeAttribute("application");
			}
			// Any other URL goes into action unchanged. An existing page attribute is not removed.
			if (imFormElement.hasAttribute("action")) {
				Node node = imFormElement.getAttributeNode("action");
				node.setNodeValue(pageURL);
			} else {
				imFormElement.setAttribute("action", pageURL);
			}
		}

	}

}
