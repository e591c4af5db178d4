/*
 * Shows a read-only browser preview of a Maskat layout file. Each time the part gains focus, it
 * builds a temporary folder holding preview.html, the bundled layout_e.xml and transition.xml, the
 * copied image files and, when present, properties.json, then points the browser at that
 * preview.html. preview.html is a bundled template whose ${maskatFW} placeholder is replaced by a
 * framework base URL. That base comes from the project's debug server path when one is set, and
 * from the project's page layout folder otherwise. The part is never dirty, and both save
 * operations throw UnsupportedOperationException.
 */
package jp.co.eldeto.app.producer.vc.maskat.editor.preview;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.vc.templatehtml.util.UtilMaskatAndTemplateHTML;
import jp.sf.maskat.ui.Messages;

import org.apache.commons.io.IOUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * IMLayoutEditorのプレビュー画面
 */
public class IMLayoutPreviewBrowser extends EditorPart {

	/**
	 * プラグインID
	 */
	public static final String PLUGIN_ID = "jp.co.eldeto.app.producer.vc.maskat";
	
	/** browser */
	private Browser browser;

	/**
	 * コンストラクタ
	 */
	public IMLayoutPreviewBrowser(){
	}
	
	@Override
	public void createPartControl(Composite parent) {
		// Expanding in both directions makes the browser fill the visible area, and the scroll
		// bars appear only when the minimum size set later is larger.
		final ScrolledComposite composite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		composite.setLayout(new FillLayout());
		composite.setExpandHorizontal(true);
		composite.setExpandVertical(true);
		browser = new Browser(composite, SWT.NONE);
		composite.setContent(browser);
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		// 保存操作は無い
		throw new UnsupportedOperationException();
	}

	@Override
	public void doSaveAs() {
		// 保存操作は無い
		throw new UnsupportedOperationException();
	}

	@Override
	public void setFocus() {
		try {
			// The preview is rebuilt on every focus, so changes appear when the tab is
			// reactivated; any failure is printed and an error message is shown in the browser
			// instead.
			browser.setUrl(generateContents().toString());
		} catch (Exception e) {
			e.printStackTrace();
			browser.setText(Messages.getString("preview.create.msg.error"));
		}
		browser.setFocus();
	}

	/**
	 * プレビュー用のURLを生成します。
	 * @return プレビュー用のURL
	 * @throws IOException Projectからデータを取得する場合に発生します。
	 * @throws CoreException プロジェクトの設定プロパティーの取得に失敗した場合に発生します。
	 */
	private URL generateContents() throws IOException, CoreException {
		URL url = null;
		// getAdapter returns null when the input cannot adapt to IFile; the resulting
		// NullPointerException is caught in setFocus.
		IFile maskatLayoutFile = this.getEditorInput().getAdapter(IFile.class);
		IApplicationProducerProjectInfo apPrjInfo = new ApplicationProducerProjectInfoImpl(maskatLayoutFile.getProject());
		String imDebugServerPath = apPrjInfo.getDebugServerPath();
		// An empty debug server path is treated the same as an unset one.
		if (imDebugServerPath != null && imDebugServerPath.length() >= 1) {
			// デバッグサーバのフォルダを使用する
			File imDebugSrv = Path.fromOSString(imDebugServerPath).toFile();
			url = new File(imDebugSrv, "/doc/imart/immk21/").toURL();
		} else {
			// アプリのPageLayoutのフォルダを使用する
			url = UtilMaskatAndTemplateHTML.getPageLayoutStoredFolder(maskatLayoutFile.getProject()).getLocationURI().toURL();
		}
		// 絶対パスを取得する
		url = FileLocator.toFileURL(url);
		// FileLocator.toFileURL turns the folder URL into a file: URL, and its string form becomes
		// the value substituted for ${maskatFW}.
		String frameworkBase = url.toString();

		// ブラウザの最小サイズを設定する
		UtilMaskatAndTemplateHTML.setMinSizeForBrowser(maskatLayoutFile, browser);

		// プレビュー時のファイルを生成する為、一時的なフォルダを生成する
		File tmpFolder = UtilMaskatAndTemplateHTML.createTempFile("_maskat");

		// preview.htmlを作成する
		InputStream containerIn = null;
		OutputStream containerOut = null;
		File containerFile = null;
		try {
			containerFile = new File(tmpFolder, "preview.html");
			containerFile.createNewFile();
			// deleteOnExit removes the generated file when the JVM exits, not when the editor
			// closes.
			containerFile.deleteOnExit();
			containerOut = new BufferedOutputStream(new FileOutputStream(containerFile));
			// The template is loaded relative to this class's package.
			containerIn = this.getClass().getResourceAsStream("preview.html");
			String html = IOUtils.toString(containerIn, "UTF-8");
			// \Q and \E make the regex match the literal placeholder text, so the $ and braces are
			// not treated as regex syntax.
			containerOut.write(html.replaceAll("\\Q${maskatFW}\\E", frameworkBase).getBytes("UTF-8"));
		} finally {
			IOUtils.closeQuietly(containerIn);
			IOUtils.closeQuietly(containerOut);
		}
		// 画像ファイルのパスより、プレビュー用URLで画像が表示できるようにファイルをコピーする
		String rawPath = UtilMaskatAndTemplateHTML.convertImageFilePathAndCopyToTempFolder(maskatLayoutFile, tmpFolder, true);
		// layout_e.xmlをコピーする
		copyFile("layout_e.xml", new File(tmpFolder, "layout_e.xml"));
		// transition.xmlをコピーする
		copyFile("transition.xml", new File(tmpFolder, "transition.xml"));
		// properties.jsonをコピーする
		File jsonFile = new File(rawPath, "properties.json");
		boolean isExists = jsonFile.exists();
		if(isExists){
			copyFile(new FileInputStream(jsonFile), new File(tmpFolder, "properties.json"));
		}
		return containerFile == null ? null : containerFile.toURL();
	}

	/**
	 * ファイルを一時的なフォルダにコピーします。
	 * @param resourceName ResourceのPath
	 * @param createFile コピー先のファイル
	 * @throws IOException コピーに失敗した場合に発生します。
	 */
	private void copyFile(final String resourceName, final File createFile) throws IOException {
		// A resource that is not found gives a null stream, which the overload below skips without
		// creating a file.
		copyFile(this.getClass().getResourceAsStream(resourceName), createFile);
	}

	/**
	 * ファイルを一時的なフォルダにコピーします。
	 * @param in コピー元
	 * @param createFile コピー先ファイル
	 * @throws IOException コピーに失敗した場合に発生します。
	 */
	private void copyFile(final InputStream in, final File createFile) throws IOException {
		OutputStream out = null;
		try {
			// Only a non-null input creates the target file; a null input leaves nothing in the
			// temp folder.
			if (in != null) {
				createFile.createNewFile();
				createFile.deleteOnExit();
				out = new BufferedOutputStream(new FileOutputStream(createFile));
				IOUtils.copy(in, out);
			}
		} finally {
			// The input stream is closed here in every case, including the FileInputStream the
			// caller opens for properties.json.
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(out);
		}
	}
}
