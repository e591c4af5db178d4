/*
 * Shows a template HTML file as a browser preview inside an editor tab, and saves screenshots of
 * that preview into the project. On focus, setFocus converts the current editor text with
 * TemplateHTMLPreviewConvertor and writes it to a temp folder built from the producer id and
 * content path. It caches that folder in the static previewPathMap, keyed by workspace path, and
 * points the browser at the written file. For Maskat content it also copies layout files,
 * properties.json and a rewritten transition.xml beside that file. The reload button drops the
 * cache entry so setFocus regenerates the preview. The capture button records a
 * ScreenCaptureImage, grabs the screen area of the preview and stores it as a numbered JPEG.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.editor;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.model.vc.ScreenCaptureImage;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.vc.dialogs.ViewComponentImageDialog;
import jp.co.eldeto.app.producer.vc.templatehtml.util.CaptureUtil;
import jp.co.eldeto.app.producer.vc.templatehtml.util.TemplateHTMLPreviewConvertor;
import jp.co.eldeto.app.producer.vc.templatehtml.util.UtilMaskatAndTemplateHTML;

import org.apache.xerces.dom.DOMImplementationImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.ProgressEvent;
import org.eclipse.swt.browser.ProgressListener;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.CoolBar;
import org.eclipse.swt.widgets.CoolItem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;
import org.xml.sax.SAXException;

/*
 * プレビュー画面のエディター。
 */
public class ViewComponentEditorPreview extends StructuredTextEditor implements ProgressListener {

	/* 画像形式 */
	private static final String IMAGE_FORMART = "jpeg";
	/* プレビュー画面のパスリスト。 */
	public static Map<String, File> previewPathMap = new HashMap<String, File>();
	/**
	 * Screen rectangle of the scrolled composite, filled by doCapture in display coordinates.
	 */
	private Rectangle rc;
	/**
	 * Set by doCapture and read by image2bytes, so a capture must come before encoding.
	 */
	private BufferedImage imageBuffer = null; // イメージバッファ
	private Browser browser = null; //ブラウザ
	/**
	 * Chosen by getImageFilePath when the dialog is confirmed and read later by saveImageFile, so
	 * both use the same relative path.
	 */
	private String imageFilePath = null;

	/* プリビュー用のHTMLを出力するフォルダ */
	private File previewFile = null;

	/**
	 * Resolved lazily by getImageStoreRootFolder and reused after the first lookup.
	 */
	private IFolder imageStoredRootFolder = null;
	/**
	 * Created lazily from the project of previewInput, so previewInput must already be set by
	 * setFocus or the reload listener.
	 */
	private IApplicationProducerProjectInfo projectInfo = null;

	private ViewComponent viewComponent = null;
	/**
	 * Assigned in setFocus and the reload listener; the Maskat copying and project-info helpers
	 * read it afterwards.
	 */
	private IFileEditorInput previewInput = null;

	/**
	 * Its bounds are the area doCapture grabs from the screen.
	 */
	private ScrolledComposite scrolledComposite;

	private InputItemDocumentAdapter inputItemDocumentAdapter;

	/**
	 * The view component's input item document must be non-null here, because the adapter is added
	 * to it at once.
	 */
	public ViewComponentEditorPreview(ViewComponent viewComponent) {
		super();
		this.viewComponent = viewComponent;
		//イベント用アダプター
		inputItemDocumentAdapter = new InputItemDocumentAdapter();
		// Every change to the document is forwarded to the view component through the adapter.
		this.viewComponent.getInputItemDocument().eAdapters().add(inputItemDocumentAdapter);
	}
	/**
	 * Builds a toolbar with capture and reload buttons above a scrolled browser.
	 * super.createPartControl is not called, so no text widget is created here.
	 */
	@Override
	public void createPartControl(Composite parent) {

		// 親コンポジット
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		composite.setBackground(new Color(null, new RGB(236, 233, 216)));

		// ツールバーの定義
		// ツールバーに キャプチャ、再読み込み の二つのアイコンボタンを追加
		CoolBar coolBar = new CoolBar(composite, SWT.NONE);
		coolBar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// ツールバーの生成
		ToolBar toolBar = new ToolBar(coolBar, SWT.FLAT);
		// スペーサー
		new ToolItem(toolBar, SWT.SEPARATOR);
		// キャプチャボタン
		ToolItem captureItem = new ToolItem(toolBar, SWT.PUSH);
		Image image = Activator.getDefault().getImage("jp.co.eldeto.app.producer.vc.templatehtml",
				"icons/camera.gif");
		captureItem.setImage(image);
		captureItem.setToolTipText("キャプチャ");
		// キャプチャリスナー
		captureSelectedListener(captureItem);
		// スペーサー
		new ToolItem(toolBar, SWT.SEPARATOR);
		// プリビューリロード
		ToolItem refreshItem = new ToolItem(toolBar, SWT.PUSH | SWT.RIGHT);
		Image refreshImage = Activator.getDefault().getImage("jp.co.eldeto.app.producer.vc.templatehtml",
				"icons/refresh.gif");
		refreshItem.setImage(refreshImage);
		refreshItem.setToolTipText("再読み込み");
		//プリビューリロードイベント
		refreshItem.addSelectionListener(new SelectionAdapter() {
				// Removing the cache entry makes the following setFocus regenerate the HTML
				// instead of reloading the cached file.
				public void widgetSelected(SelectionEvent e) {
					// プレビューの再読み込みの場合、Mapからパスリストを削除する
					previewInput = (IFileEditorInput) getEditorInput();
					// ファイルパス
					String templateHtmlFilePath = previewInput.getFile().getFullPath().toString();
					if(previewPathMap.containsKey(templateHtmlFilePath)) {
						previewPathMap.remove(templateHtmlFilePath);
					}
					// setFocus here rebuilds and reloads the browser content.
					setFocus();
				}
			});

		// ツールバーに追加
		CoolItem coolItem = new CoolItem(coolBar, SWT.NONE);
		coolItem.setControl(toolBar);
		// Width hint 1024 sizes the toolbar; the cool item gets 5 extra pixels of height.
		Point size = toolBar.computeSize(1024, SWT.DEFAULT);
		coolItem.setSize(size.x, size.y + 5);

		// Expanding in both directions makes the browser fill the visible area of the scrolled
		// composite.
		scrolledComposite = new ScrolledComposite(composite, SWT.H_SCROLL | SWT.V_SCROLL);
		scrolledComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		scrolledComposite.setLayout(new GridLayout());
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);

		// ブラウザの生成
		browser = new Browser(scrolledComposite, SWT.NONE);
		scrolledComposite.setContent(browser);
		//読み込みイベント
		browser.addProgressListener(this);
	}

	/**
	 * Order on click: dialog, record the image path, grab the screen, then encode and save in a
	 * progress dialog.
	 */
	private void captureSelectedListener(ToolItem captureItem) {


		// キャプチャボタンのクリックイベントの追加
		captureItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				ViewComponentImageDialog imageInfoDialog = new ViewComponentImageDialog(Display.getCurrent()
						.getActiveShell());
				// ダイアログ
				int result = imageInfoDialog.open();
				// Cancelling the dialog returns before anything is recorded or captured.
				if (IDialogConstants.OK_ID == result) {
					// Picks the next free image number and stores it in imageFilePath before any
					// bytes exist.
					setImageFileInfo(imageInfoDialog.getUpdatedScreenCaptureImage());
				} else {
					return;
				}
				// 画像取り込み
				doCapture();

				// プログレスダイアログ
				ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(Display.getCurrent()
						.getActiveShell());
				IRunnableWithProgress runnable = new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) throws InvocationTargetException,
							InterruptedException {
						monitor.beginTask("Generating Image... Please Wait!", IProgressMonitor.UNKNOWN);
						// Encodes imageBuffer as JPEG and creates the workspace file at
						// imageFilePath.
						byte[] imageByte = image2bytes();
						saveImageFile(imageByte);
						monitor.done();
						if (monitor.isCanceled()) {
							throw new InterruptedException("The operation for make image was cancelled");
						}
					}
				};
				try {
					// fork=true runs the runnable on a worker thread; cancelable=false offers no
					// cancel button.
					progressDialog.run(true, false, runnable);
				} catch (InvocationTargetException ex) {
					ex.printStackTrace();
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Each focus either reloads the cached preview file or regenerates it. For example,
	 * "/proj/html/a.html" already in the map loads the cached folder plus "/a.html".
	 */
	@Override
	public void setFocus() {
		File tempFile = null;
		String charset = null;
		try {
			previewInput = (IFileEditorInput) getEditorInput();
			// ファイルパス
			String templateHtmlFilePath = previewInput.getFile().getFullPath().toString();
			//Mapにあるならそこから取得する
			if(previewPathMap.containsKey(templateHtmlFilePath)) {
				previewFile = previewPathMap.get(templateHtmlFilePath);
				browser.setUrl("file://" + previewFile + "/" + previewInput.getFile().getName());
				return;
			}
			// Example: producer id "P1" and content path "pages/main.html" give the folder
			// tempFolder/P1/pages.main.
			File tempFolder = UtilMaskatAndTemplateHTML.createTempFile("_templateHteml");
			previewFile = new File(tempFolder
					+ "/"
					+ viewComponent.getProducerId()
					+ "/"
					+ getContentPathString(viewComponent.getContentPath()));
			if (!previewFile.exists()) {
				previewFile.mkdirs();
			}
			// Registered before conversion, so later focuses skip regeneration until the reload
			// button removes the entry.
			previewPathMap.put(templateHtmlFilePath, previewFile);
			//入力・出力ファイルの文字コードを設定
			try {
				// The input and output charset is the workspace file's; the JVM default is used if
				// it cannot be read.
				charset = previewInput.getFile().getCharset();
			} catch(CoreException ex) {
				//システムの文字コードを使用
				charset = System.getProperty("file.encoding");
			}
			// Reads the editor's document rather than the file on disk, so unsaved edits appear in
			// the preview.
			String templateHtml = getDocumentProvider().getDocument(previewInput).get();
			templateHtml = new TemplateHTMLPreviewConvertor(previewInput, templateHtml, viewComponent).convertHTML();
			tempFile = UtilMaskatAndTemplateHTML.createFileToString(previewFile, previewInput.getFile().getName(),
					templateHtml, charset);
			// Only Maskat template content needs the layout, properties and transition files
			// beside the HTML.
			if (ViewContentType.TEMPLATE_HTML_WITH_MASKAT == viewComponent.getContentType()) {
				copyFilesToTempFolder(previewFile);
			}
			browser.setUrl("file://" + tempFile.getAbsolutePath());
		} catch (Exception ex) {
			String errorMsg = "<font color='red'><h3>プレビュー用のHTMLの生成に失敗しました。</h3></font>"
					+ "<p>TemplateHTMLファイル内に不正なタグもしくは属性が指定されている可能性がございます。"
					+ "<br/>TemplateHTMLファイルを見直してください。</p>";
			try {
				tempFile = UtilMaskatAndTemplateHTML.createFileToString(previewFile, previewInput.getFile().getName(),
						errorMsg, charset);
				UtilMaskatAndTemplateHTML.write(errorMsg, charset, tempFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			browser.setUrl("file://" + tempFile.getAbsolutePath());
		}
	}

	/**
	 * コンテンツパスをテムパーレートのHTMLパスに変換を行う。
	 */
	private String getContentPathString(String contentPath) {
		// The content path must contain a dot, or lastIndexOf returns -1 and substring throws.
		// Example: "pages/sub/main.html" becomes "pages.sub.main"; the regex matches a literal
		// slash.
		int endIndex = contentPath.lastIndexOf(".");
		return contentPath.substring(0, endIndex).replaceAll("\\/", ".");
	}

	/**
	 * Copies in order: layout files with their images and event files, then properties.json, then
	 * the rewritten transition.xml.
	 */
	private void copyFilesToTempFolder(File tempFolder) throws CoreException, IOException, SAXException {

		// This local IFile shadows the File field of the same name.
		IFile previewFile = previewInput.getFile();
		// 該当コンテンツパスをターゲットフォルダのパスをコンテンツパスを取得。
		String contentPath = viewComponent.getContentPath();
		String parentFolder = null;
		// Example: "pages/sub/main.html" gives "pages/sub". A path without a slash gives null, and
		// every file then goes directly into tempFolder.
		if (contentPath != null && contentPath.indexOf("/") != -1) {
			parentFolder = contentPath.substring(0, contentPath.lastIndexOf("/"));
		}
		convertImagePathWithCopyMaskatLayoutFile(tempFolder, previewFile, parentFolder);

		// properties.jsonをtempフォルダへコピー
		IFile propertyJsonFile = UtilMaskatAndTemplateHTML.getPropertiesJsonFile(previewFile);
		if (propertyJsonFile != null && propertyJsonFile.exists()) {
			// Copies the workspace file's contents to tempFolder/properties.json.
			UtilMaskatAndTemplateHTML.copyFile(propertyJsonFile.getContents(), new File(tempFolder, "properties.json"));
		}
		convertTransitionXML(previewFile);
	}

	private void convertTransitionXML(IFile previewFile) throws IOException, SAXException, CoreException {

		// プロジェクト情報
		IApplicationProducerProjectInfo projectInfo = getIApplicationProducerProjectInfo();

		// project/page-layout フォルダ
		IFolder pageLayoutFolder = (IFolder) projectInfo.getApplicaitonProjectDirectoryByID("page-layout");
		// デバッグサーバーのPath取得
		String debugServerPath = this.projectInfo.getDebugServerPath();

		IFile transitionFile = UtilMaskatAndTemplateHTML.getTransitionXMLFile(previewFile);
		// Without a transition file nothing is written, though the lookups above have already run.
		if (transitionFile == null) {
			return;
		}

		XMLDocumentImpl transitionXMLDocumentImpl = new XMLDocumentImpl(transitionFile.getContents());
		Document transitionDocument = transitionXMLDocumentImpl.getDocument();
		//  loadCSS
		convertFilePathInTransitionXML(pageLayoutFolder, debugServerPath, transitionDocument, "loadCSS", "fileName");
		//loadJS
		convertFilePathInTransitionXML(pageLayoutFolder, debugServerPath, transitionDocument, "loadJS", "fileName");
		//loadKeyBinding
		convertFilePathInTransitionXML(pageLayoutFolder, debugServerPath, transitionDocument, "loadKeyBinding", "url");

		// 該当コンテンツパスをターゲットフォルダのパスをコンテンツパスを取得。
		String contentPath = viewComponent.getContentPath();
		String parentFolder = null;
		if (contentPath != null && contentPath.indexOf("/") != -1) {
			parentFolder = contentPath.substring(0, contentPath.lastIndexOf("/"));
		}
		// The field previewFile is the same folder setFocus passed in, so transition.xml keeps its
		// relative position beside the preview HTML.
		File subTempFolder = getSubTempFolder(this.previewFile, parentFolder, transitionFile);

		OutputStream outputStream = null;
		try {
			// dom2string
			DOMImplementationLS impl = new DOMImplementationImpl();
			LSSerializer domWriter = impl.createLSSerializer();
			LSOutput lsOutput = impl.createLSOutput();
			outputStream = new BufferedOutputStream(new FileOutputStream(new File(subTempFolder, "transition.xml")));
			lsOutput.setByteStream(outputStream);
			domWriter.write(transitionDocument, lsOutput);
		} finally {
			if (outputStream != null) {
				outputStream.close();
			}
		}
	}

	/**
	 * Each matching element's attribute value is resolved against the page-layout folder. For
	 * example, "css/app.css" becomes the file's absolute local path if it exists there, and
	 * otherwise debugServerPath + "/css/app.css".
	 */
	private void convertFilePathInTransitionXML(IFolder pageLayoutFolder, String debugServerPath, Document transitionDocument,
			String tagName, String attributeName) {
		NodeList loadJSNodeList = transitionDocument.getElementsByTagName(tagName);
		// Only attribute values change, so the live NodeList keeps its length during the loop.
		for (int index = 0; index < loadJSNodeList.getLength(); index++) {
			Element loadJSNode = (Element) loadJSNodeList.item(index);
			if (loadJSNode.hasAttribute(attributeName)) {
				Node node = loadJSNode.getAttributeNode(attributeName);
				IFile file = pageLayoutFolder.getFile(new Path(node.getNodeValue()));
				// local にファイルがなければ、デバックServerにおいて、
				if (file == null || !file.exists()) {
					node.setNodeValue(debugServerPath + "/" + node.getNodeValue());
				} else {
					node.setNodeValue(file.getLocation().toString());
				}
			}
		}
	}

	/**
	 * Handles each layout file listed by the transition file: it sizes the browser from the
	 * layout, then copies images with converted paths and writes an empty event file into the
	 * matching sub folder.
	 */
	private void convertImagePathWithCopyMaskatLayoutFile(File tempFolder, IFile previewFile,
			String parentFolder) throws CoreException, IOException {
		// 画像パス変換
		IFile transitionXMLFile = UtilMaskatAndTemplateHTML.getTransitionXMLFile(previewFile);
		// mskat属性で指定の画面レイアウトファイルを保存リストを取得
		List<IFile> maskatLayoutFileList = UtilMaskatAndTemplateHTML.getLayoutFiles(transitionXMLFile);
		// 該当コンテンツパスをターゲットフォルダのパスをコンテンツパスを取得。
		for (IFile maskatLayoutFile : maskatLayoutFileList) {
			// ブラウザのデフォルト横幅の変更
			UtilMaskatAndTemplateHTML.setMinSizeForBrowser(maskatLayoutFile, browser);
			File subTempFolder = getSubTempFolder(tempFolder, parentFolder, maskatLayoutFile);
			// 画像ファイルの変換と画像のコピー
			UtilMaskatAndTemplateHTML.convertImageFilePathAndCopyToTempFolder(maskatLayoutFile, subTempFolder,
					Boolean.FALSE);
			//イベントXMLファイル
			copyMaskatLayoutEventFile(
					maskatLayoutFile.getName(), subTempFolder, maskatLayoutFile.getCharset());
		}
	}

	/**
	 * 該当ファイルのtempプレビュー画面の所属コンテンツパスをターゲットフォルダのパスを取得。
	 */
	private File getSubTempFolder(File tempFolder, String parentFolder, IFile targetFile) {
		if (parentFolder == null) {
			return tempFolder;
		}
		String filepath = targetFile.getFullPath().toString();
		// parentFolder must occur in the file path, or beginIndex is -1 and substring throws.
		int beginIndex = filepath.lastIndexOf(parentFolder);
		int endIndex = filepath.lastIndexOf(targetFile.getName());
		File subTempFolder = new File(tempFolder, filepath.substring(beginIndex, endIndex));
		if (!subTempFolder.exists()) {
			subTempFolder.mkdirs();
			// Deletion at JVM exit is requested only for folders created by this call.
			subTempFolder.deleteOnExit();
		}
		return subTempFolder;
	}

	/**
	 * Writes an empty eventDef document beside the layout copy. Example: "main.xml" produces
	 * "main_e.xml".
	 */
	private void copyMaskatLayoutEventFile(String maskatLayoutFileName, File tempFolder, String charsetName)
			throws IOException, CoreException {
		// layoutイベントの空XMLファイルを作り、tempファイルへコピー
		// レイアウトファイルと同じ場所にレイアウトイベントのXMLファイルを作る
		String layoutEventFileContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><eventDef/>";
		// The layout file name must contain a dot, or substring throws on index -1.
		int endIndex = maskatLayoutFileName.lastIndexOf(".");
		String layoutEventFileName = maskatLayoutFileName.substring(0, endIndex) + "_e" + ".xml";
		UtilMaskatAndTemplateHTML.createFileToString(tempFolder, layoutEventFileName, layoutEventFileContent,
				charsetName);
	}

	/**
	 * Runs on the progress dialog's worker thread and writes the bytes only when no file exists
	 * yet at imageFilePath; force=true allows creation even if the workspace is out of sync with
	 * the file system.
	 */
	private void saveImageFile(byte[] imageByte) {
		IFile imageFile = getImageStoreRootFolder().getFile(imageFilePath);

		if (!imageFile.exists()) {

			InputStream inputStream = new ByteArrayInputStream(imageByte);
			try {
				imageFile.create(inputStream, true, null);
			} catch (CoreException e) {
				e.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * The first call resolves the page-layout-image folder; later calls return the cached handle.
	 */
	private IFolder getImageStoreRootFolder() {
		if (imageStoredRootFolder == null) {
			// プロジェクト情報
			IApplicationProducerProjectInfo projectInfo = getIApplicationProducerProjectInfo();
			imageStoredRootFolder = (IFolder) projectInfo
					.getApplicaitonProjectDirectoryByID("page-layout-image");
			return imageStoredRootFolder;
		}
		return imageStoredRootFolder;
	}

	/**
	 * Needs previewInput to be set, since the project is taken from its file.
	 */
	private IApplicationProducerProjectInfo getIApplicationProducerProjectInfo() {
		if(projectInfo == null) {
			projectInfo = new ApplicationProducerProjectInfoImpl(
					previewInput.getFile().getProject());
		}
		return projectInfo;
	}

	/**
	 * Creates the input item document if it is missing, then appends the capture record. If path
	 * selection throws, no record is added and imageFilePath keeps its earlier value.
	 */
	private void setImageFileInfo(ScreenCaptureImage screenCaptureImage) {
		if(viewComponent.getInputItemDocument() == null) {
			viewComponent.setInputItemDocument(VcFactory.eINSTANCE.createViewComponentDocument());
		}
		try {
			screenCaptureImage.setImageFilePath(getImageFilePath());
			viewComponent.getInputItemDocument().getScreenCaptureImages().add(screenCaptureImage);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: "pages/main.html" gives "pages/main"; it tries pages/main/1.jpeg, then 2.jpeg and
	 * so on, returning the first that does not exist.
	 */
	private String getImageFilePath() throws CoreException {
		String contentPath = viewComponent.getContentPath();
		//コンテンツ名取得
		int endIndex = contentPath.lastIndexOf(".");
		contentPath = contentPath.substring(0, endIndex);
		//イメージファイル名取得
		int index = 1;
		while(true) {
			IFolder targetFolder = getImageStoreRootFolder().getFolder(contentPath);
			// The parent folders are created before the loop checks whether the numbered file
			// exists.
			if(!targetFolder.exists()) {
				UtilMaskatAndTemplateHTML.makeParentDirectory(targetFolder);
			}
			String filePath = contentPath + "/" + index + "." + IMAGE_FORMART;
			IFile imageFile = getImageStoreRootFolder().getFile(new Path(filePath));
			if(!imageFile.exists()) {
				int fileNumber = index;
				imageFilePath = contentPath + "/" + fileNumber + "." + IMAGE_FORMART;
				return imageFilePath;
			}
			index ++;
		}
	}

	/**
	 * 画面をキャプチャすることを行う。
	 */
	private void doCapture() {
		// 座標位置
		Point location = scrolledComposite.toDisplay(0, 0);
		// Browserの座標位位置とサイズなどを変数に取得
		rc = scrolledComposite.getBounds();
		rc.x = location.x;
		rc.y = location.y;
		// The grabbed area includes the scroll bars.
		imageBuffer = CaptureUtil.getScreenImage(rc);
	}
	/**
	 * Image to Bytes
	 */
	private byte[] image2bytes(){

		ByteArrayOutputStream result = new ByteArrayOutputStream();
		try {
			ImageIO.write(imageBuffer, IMAGE_FORMART, result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result.toByteArray();
	}

	/**
	 * Load progress is ignored.
	 */
	public void changed(ProgressEvent arg0) {
	}
	public void completed(ProgressEvent arg0) {
	}
	/**
	 * Forwards every document notification to the view component, so its listeners also see
	 * document changes; isAdapterForType always answers false.
	 */
	private class InputItemDocumentAdapter implements Adapter {
		private Notifier target;
		public Notifier getTarget() {
			return target;
		}
		public boolean isAdapterForType(Object type) {
			return false;
		}
		public void notifyChanged(Notification notification) {
			ViewComponentEditorPreview.this.viewComponent.eNotify(notification);
		}
		public void setTarget(Notifier newTarget) {
			this.target = newTarget;
		}
	}
}
