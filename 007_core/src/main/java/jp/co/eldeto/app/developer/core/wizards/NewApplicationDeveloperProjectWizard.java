/*
 * Creates an Application Developer project by extending the inherited core project wizard.
 * performFinish runs the superclass finish and takes the chosen charset and the created Java
 * project from the pages. It then applies, in this order, the default charset, the nature list,
 * the pages folder with its DEBUG_SERVER link, and the conf/imart.xml source directories. These
 * steps share the newProject field, so they work only after performFinish has set it; if any of
 * them fails, the failure is logged and performFinish returns false.
 */
package jp.co.eldeto.app.developer.core.wizards;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.developer.core.Activator;
import jp.co.eldeto.app.developer.core.I18N.Messages;
import jp.co.eldeto.app.developer.core.natures.ApplicationDeveloperNature;
import jp.co.eldeto.fw.producer.core.models.CoreProject;
import jp.co.eldeto.fw.producer.core.util.XmlNode;
import jp.co.eldeto.fw.producer.core.util.XmlRegister;
import jp.co.eldeto.fw.producer.core.wizards.CoreProjectWizard;
import jp.co.eldeto.fw.producer.core.wizards.CoreProjectWizardPage;
import jp.co.eldeto.fw.producer.core.wizards.NewWebProjectWizardPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * ApplicationDeveloper新規プロジェクト作成ウィザード
 */
public class NewApplicationDeveloperProjectWizard extends CoreProjectWizard {

	public static final String FRAME_PRODUCER_NATURE_ID		= "jp.co.melmelor.fw.producer.core.FwProducerNature";
	
	public static final String SCRIPT_PRODUCER_NATURE		= "jp.co.melmelor.fw.producer.imscript.javascript.ScriptProcuderNature";
	
	/**
	 * Used as the project default charset when the charset chosen on the page is not supported.
	 */
	private static final String APPLICATION_DEVELOPER_DEFALUT_CHARSET = "UTF-8";

	private IJavaProject newProject;

	public NewApplicationDeveloperProjectWizard() {
		super();
		setWindowTitle(Messages.NewApplicationDeveloperProjectWizard_wizardName);
	}

	@Override
	public void addPages() {
		super.addPages();
		IWizardPage[] pages = this.getPages();
		for (IWizardPage page : pages) {
			// Pages are matched by type, so pages of any other type keep their own titles.
			if (page instanceof WizardNewProjectCreationPage) {
				page.setTitle(Messages.NewApplicationDeveloperProjectWizard_NewProjectCreationPage_Title);
			} else if (page instanceof CoreProjectWizardPage) {
				page.setTitle(Messages.NewApplicationDeveloperProjectWizard_CoreProjectWizardPage_Title);
			}
		}
	}
	
	@Override
	public boolean performFinish() {
		// The flag is set before the superclass finish runs, so it is in effect during project
		// creation.
		this.setIsFromApplicationProducerProject(true);
		boolean result = super.performFinish();

		// 選択された文字コードと作成されたプロジェクトの取得
		String charset = "";
		// The loop stops at the first NewWebProjectWizardPage, so the charset is read only from a
		// CoreProjectWizardPage that comes before it.
		for (IWizardPage page : getPages()) {
			if (page instanceof CoreProjectWizardPage) {
				charset = ((CoreProjectWizardPage) page).getSelectedCharset();
			} else if (page instanceof NewWebProjectWizardPage) {
				this.newProject = ((NewWebProjectWizardPage) page).getNewJavaProject();
				break;
			}
		}
		// A charset name the JVM does not support falls back to UTF-8; a chosen Shift_JIS is kept
		// on a JVM that supports it.
		try {
			//デフォルトエンコーディングスの指定
			this.newProject.getProject().setDefaultCharset(Charset.isSupported(charset) ? charset : APPLICATION_DEVELOPER_DEFALUT_CHARSET,new NullProgressMonitor());
			//ネイチャーの設定
			resetNatures(this.newProject);
			setupApplicationDevelperProject(new NullProgressMonitor());
			//imart.xmlの設定
			updateImartXML();
		} catch (CoreException e) {
			// A CoreException already carries a status, so it is logged as is; any other failure,
			// including a runtime error from the XML step, is wrapped in an error status.
			Activator.getDefault().getLog().log(e.getStatus());
			return false;
		} catch ( Exception e2 ){
			Activator.getDefault().getLog().log(new Status(Status.ERROR, "jp.co.eldeto.app.developer.core","Application Developer プロジェクト作成に失敗...", e2));
			return false;
		}
		return result;
	}
	/**
	 * プロジェクトに対しpagesフォルダの作成やデバッグサーバーフォルダのリンク作成処理を行う
	 * @param monitor
	 * @throws CoreException
	 */
	public void setupApplicationDevelperProject(IProgressMonitor monitor) throws CoreException {
		// Same steps as CreateDebugServerLinkFolderProcess.run, but the path is read from the
		// wizard page at call time.
		IFolder folder = this.newProject.getProject().getFolder("pages");
		if(!folder.exists()) {
			folder.create(true, true, monitor);
		}
		IFolder DebugServerLinkFolder = this.newProject.getProject().getFolder("DEBUG_SERVER");
		if(!DebugServerLinkFolder.exists()) {
			File debugServerFolder = new File(this.getDebugServerPath());
			if(debugServerFolder.exists()){
				DebugServerLinkFolder.createLink(debugServerFolder.toURI(),IResource.ALLOW_MISSING_LOCAL, monitor);
			}
		}
	}
	
	/**
	 * デバッグサーバーのパスを取得 (ウィザードページに値がある)
	 * @return デバッグサーバーのパス
	 */
	private String getDebugServerPath() {
		IWizardPage[] pages = this.getPages();
		for (IWizardPage page : pages) {
			if (page instanceof CoreProjectWizardPage) {
				return ((CoreProjectWizardPage) page).getDebugServerPath();
			}
		}
		return "";
	}

	/**
	 * プロジェクトに対し、ApplicationDeveloper用のNATURE_IDを付加
	 * @param project
	 * @throws CoreException
	 */
	private void resetNatures(IJavaProject project) throws CoreException {
		// The nature list is replaced, not extended: afterwards the project has exactly these four
		// IDs in this order, and any other nature is dropped.
		IProjectDescription description = this.newProject.getProject().getDescription();
		List<String> list = new ArrayList<String>();
		list.add(ApplicationDeveloperNature.APPLICATION_DEVELOPER_NATURE_ID);
		list.add(JavaCore.NATURE_ID);
		list.add(FRAME_PRODUCER_NATURE_ID);
		list.add(SCRIPT_PRODUCER_NATURE);
		description.setNatureIds(list.toArray(new String[list.size()]));
		this.newProject.getProject().setDescription(description,null);
	}

	public IJavaProject getCreatedProject() {
		return this.newProject;
	}

	/**
	 * imart.xmlのsource-path/generalのディレクトリ設定を更新
	 */
	public void updateImartXML() {
		CoreProject corePrj = CoreProject.getCoreProject(newProject);
		IFile confFolder = corePrj.getProject().getFile("conf/imart.xml");
		IFile pagesFolder = corePrj.getProject().getFile("pages");
		ArrayList<String> ScriptGeneralDirectory = new ArrayList<String>();
		// The list starts with the absolute file system location of pages, followed by three
		// relative paths; existing entries are appended after them.
		ScriptGeneralDirectory.add(pagesFolder.getLocation().toString());
		ScriptGeneralDirectory.add("pages/src");
		ScriptGeneralDirectory.add("pages/product/src");
		ScriptGeneralDirectory.add("pages/platform/src");
		try {
			XmlRegister imartXMLFile = new XmlRegister(confFolder.getLocation().toString());
			Document imartXMLDoc = imartXMLFile.getDocumet();
			final NodeList sourcePathNodeList = imartXMLDoc.getElementsByTagName("source-path");
			// The list is created once, so values gathered from one source-path element also
			// appear in every later one.
			for ( int i = 0; i < sourcePathNodeList.getLength(); i++ ){
				Node sourcePathNodeItem = sourcePathNodeList.item(i);
				XmlNode sourcePathXMLNode = new XmlNode(sourcePathNodeItem);
				// Only the first child of each source-path is checked; a source-path whose first
				// child is not named general (in any letter case) is left unchanged.
				XmlNode generalNode = sourcePathXMLNode.getChildNode()[0];
				String generalNodeName = generalNode.getNodeName();
				if ( generalNodeName.equalsIgnoreCase("general")) {
					XmlNode[] childNode = generalNode.getChildNode();
					for (int j = 0; j < childNode.length; j++ ){
						String childNodeValue = childNode[j].getValue();
						if ( childNodeValue != null ){
							// contains keeps the values unique: existing children pages/src and
							// lib/x leave the list as the pages location, pages/src,
							// pages/product/src, pages/platform/src, lib/x.
							if ( !ScriptGeneralDirectory.contains(childNodeValue)){ 
								ScriptGeneralDirectory.add(childNodeValue);
							}
						}
					}
					//子ノードの削除
					for( int j = 0; j < childNode.length; j++ ){
						// Old entries are removed only after their values have been collected;
						// then one directory element is added for each list value, in list order.
						childNode[j].delNode();
					}
					for ( int k = 0;k < ScriptGeneralDirectory.size(); k++ ){
						XmlNode newNode = generalNode.addNode("directory");
						newNode.setValue(ScriptGeneralDirectory.get(k));
					}
				}
			}
			
			// The document is written back to the same file even when no general element was
			// found.
			imartXMLFile.print(confFolder.getLocation().toFile());
		} catch (IOException e) {
			// Read and parse failures are only printed, so they do not make performFinish return
			// false.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}
}
