/*
 * Prepares the shared model content of a new project: records the plugin's bundle version as a
 * project property, copies the common XSD model tree into the project, converts each copied .xsd
 * and removes a leftover template_html_tag model folder. Files land at the path they have below
 * runtime/ApplicaitonProducerProject/ in the source tree, with recursive descending into
 * directories and createCommonResource doing every write. A source file that cannot be opened ends
 * the step with a CoreException.
 */
package jp.co.eldeto.app.producer.wizards.project.process;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerCommonContentSupporter;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.wizards.project.IProjectWizard;
import jp.co.eldeto.app.producer.wizards.project.IWizardAfterProcess;
import jp.co.melmelor.fw.producer.imscript.javascript.JavaScriptPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Constants;

/**
 * 各種文法変換と XSDファイルを作成します
 */
public class CreateCommonXsdModelFile implements IWizardAfterProcess {

	@SuppressWarnings("deprecation")
	public void run(IProjectWizard wizard, IProgressMonitor monitor) throws CoreException {

		IProject newApplicationProducerProject = wizard.getNewProject();

		// The Bundle-Version header is read from the JavaScriptPlugin bundle and stored under
		// PLUGIN_VERSION_ID.
		String pluginVersion = JavaScriptPlugin.getDefault().getBundle().getHeaders().get(Constants.BUNDLE_VERSION);
		ApplicationProducerProjectManager.setProperty(newApplicationProducerProject,
				ApplicationProducerCommonContentSupporter.PLUGIN_VERSION_ID, pluginVersion);

		File[] files = ApplicationProducerCommonContentSupporter.getCommonXsdModelFiles();

		for (File xsdFile : files) {
			try {
				if (xsdFile.isDirectory()) {
					recursive(xsdFile, newApplicationProducerProject);
				} else {
					createCommonResource(newApplicationProducerProject, xsdFile);
				}
			} catch (FileNotFoundException e) {
				// CoreExceptionに変換してエクセプションを外部化する
				throw new CoreException(new Status(Status.ERROR, "jp.co.eldeto.app.producer.core", e
                        .getMessage(), e));
			}
		}

		
		// 旧 TemplateHTMLモデルが存在する場合は削除する後処理を行う
		IFolder oldOutputFolder = newApplicationProducerProject.getFolder(".settings/intra-mart/XSDModel/");

		IFolder oldTemplateHtmlTagFolder = oldOutputFolder.getFolder(new Path("jp/co/eldeto/product/eb/model/template_html_tag"));

		if(oldTemplateHtmlTagFolder.exists()){
			// ここに入ったら古いファイルが存在しているということ
			// ファイルを全て削除する処理
			
			IResource[] members = oldTemplateHtmlTagFolder.members();
			
			// Each member is cast to IFile, so the folder must hold only files; a subfolder would
			// raise ClassCastException.
			for(IResource file : members){
				IFile oldXSD = (IFile ) file;
				oldXSD.delete(true, monitor);
			}
			
			// フォルダを削除する
			oldTemplateHtmlTagFolder.delete(true, monitor);
		}
		
	}

	private void recursive(File dir, IProject newApplicationProducerProject) throws FileNotFoundException, CoreException {
		String[] contents = dir.list();

		for (int i = 0; i < contents.length; i++) {
			File sdir = new File(dir, contents[i]);
			if (sdir.isFile()) {
				createCommonResource(newApplicationProducerProject, sdir);
			}
			// Skips directories named exactly .svn or .csv, case-sensitively; every file is copied
			// whatever its extension.
			if (sdir.isDirectory() && !".svn".equals(sdir.getName()) && !".csv".equals(sdir.getName())) {
				recursive(sdir, newApplicationProducerProject);
			}
		}
	}

	private void createCommonResource(IProject newApplicationProducerProject, File commonContentFile)
			throws FileNotFoundException, CoreException {

		if (newApplicationProducerProject != null && commonContentFile != null && commonContentFile.isFile()) {

			InputStream fileInputStream = new FileInputStream(commonContentFile);

			String parentFilePath = commonContentFile.getParent().replace("\\", "/");

			// Example: parent C:\ws\runtime\ApplicaitonProducerProject\.settings\m becomes
			// C:/ws/runtime/ApplicaitonProducerProject/.settings/m, and the index after the key
			// selects .settings/m. The slash is added only for the search, so a file directly
			// under the root gives an index one past the end, which Math.min clamps to an empty
			// path.
			int beginIndex = (parentFilePath + "/").indexOf("runtime/ApplicaitonProducerProject/")
					+ "runtime/ApplicaitonProducerProject/".length();
			parentFilePath = parentFilePath.substring(Math.min(beginIndex, parentFilePath.length()), parentFilePath.length());

			if (parentFilePath.length() > 0 && !newApplicationProducerProject.getFolder(parentFilePath).exists()) {
				ApplicationProducerCommonContentSupporter.prepareFolder(newApplicationProducerProject.getFolder(parentFilePath));
			}

			IFile dstFile = newApplicationProducerProject.getFile(parentFilePath + "/" + commonContentFile.getName());

			if (dstFile.exists()) {
				// Flag 1 is IResource.FORCE, overwriting an existing file; new files are created
				// with force set.
				dstFile.setContents(fileInputStream, 1, new NullProgressMonitor());
			} else {
				dstFile.create(fileInputStream, true, new NullProgressMonitor());
			}

			// Conversion works on the project copy after it is written, and only for the exact
			// lowercase extension xsd.
			if (dstFile.exists() && "xsd".equals(dstFile.getFileExtension())) {
				XSDUtil.convertXsdSchema(dstFile);
			}

		}
	}

}
