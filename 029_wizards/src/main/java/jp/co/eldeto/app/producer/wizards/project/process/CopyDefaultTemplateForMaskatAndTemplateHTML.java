/*
 * Copies the XML templates for the Maskat and TemplateHTML targets from subfolders of the bundle's
 * /template entry into the matching folders of the new project. run resolves the template root
 * once, then for each name in templateTarget lists that subfolder's .xml files, looks up the
 * destination folder by directory ID and creates one project file per template. A target whose
 * subfolder is missing or empty is skipped, and a failure to resolve the root ends the step
 * without error. A template file that cannot be opened ends it with a CoreException.
 */
package jp.co.eldeto.app.producer.wizards.project.process;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.wizards.Activator;
import jp.co.eldeto.app.producer.wizards.project.IProjectWizard;
import jp.co.eldeto.app.producer.wizards.project.IWizardAfterProcess;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;

public class CopyDefaultTemplateForMaskatAndTemplateHTML implements
                IWizardAfterProcess {
    /** Maskat */
    private static final String MASKAT = "Maskat";

    /** TemplatHTML */
    private static final String TEMPLATE_HTML = "TemplateHTML";

    /** テンプレートのコピー対象 */
    private static List<String> templateTarget = new ArrayList<String>();

    static {
        templateTarget.add(MASKAT);
        templateTarget.add(TEMPLATE_HTML);
    }

    /* (非 Javadoc)
     * @see jp.co.eldeto.app.producer.wizards.project.IWizardAfterProcess#run(jp.co.eldeto.app.producer.wizards.project.IProjectWizard, org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public void run(IProjectWizard wizard, IProgressMonitor monitor)
                    throws CoreException {

        // MaskatおよびTemplateHTMLのテンプレートをコピーする
        URL templateDirectory = getTemplateDirectoryUrl();

        // getTemplateDirectoryUrl returns null only after logging an IOException; returning here
        // lets the wizard carry on without these templates.
        if (templateDirectory == null) {
            return;
        }

        for (String copyTargetFolderName : templateTarget) {
            File[] files = getTemplateFiles(templateDirectory,
                            copyTargetFolderName);

            // File.listFiles gives null when the subfolder does not exist, so both null and empty
            // mean there are no templates for this target.
            if (files == null || files.length == 0) {
                // templateがない
                continue;
            }

            // コピー先をさがす
            IFolder folder = getTargetFolderForCopy(wizard,
                            copyTargetFolderName);

            // templateをすべてコピーする
            for (File orgFile : files) {
                try {
                    InputStream is = new FileInputStream(orgFile);
                    IFile dstFile = folder.getFile(orgFile.getName());
                    // The project file takes the template's own name inside the target folder;
                    // force true lets creation proceed even if a file of that name is already on
                    // disk but not in the workspace.
                    dstFile.create(is, true, monitor);
                } catch (FileNotFoundException e) {
                    // CoreExceptionに変換して外部化する
                    throw new CoreException(new Status(Status.ERROR,
                                    "jp.co.eldeto.app.producer.wizards",
                                    e.getMessage(), e));
                }
            }
        }
    }

    /** テンプレートファイルを一覧する */
    private File[] getTemplateFiles(URL base, String target) {
        if (base == null || target == null) {
            return null;
        }

        // base.getFile() is the local path of the file URL, so the target name is resolved as a
        // child directory of the template root.
        File templateFolder = new File(base.getFile(), target);

        return templateFolder.listFiles(filter);
    }

    /** テンプレートの置いてある場所を取得する。なければnullが返る。 */
    private URL getTemplateDirectoryUrl() {
        try {
            URL url = FileLocator.toFileURL(Activator.getDefault().getBundle()
                            .getEntry("/template"));
            return url;
        } catch (IOException e) {
            Activator.logException(e);
        }

        return null;
    }

    // template置き場所にはxmlしかファイルがない
    // フォルダもない

    /** ファイル名フィルタ */
    private FilenameFilter filter = new FilenameFilter() {

        public boolean accept(File dir, String name) {
            return name.endsWith(".xml");
        }

    };

    private IFolder getTargetFolderForCopy(IProjectWizard wizard, String target) {
        IProject project = wizard.getNewProject();
        IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(
                        project);
        IFolder folder = null;

        // Any target other than Maskat, including TemplateHTML, maps to the template-html-template
        // directory ID.
        if (MASKAT.equals(target)) {
            folder = (IFolder) projectInfo
                            .getApplicaitonProjectDirectoryByID("maskat-template");
        } else {
            folder = (IFolder) projectInfo
                            .getApplicaitonProjectDirectoryByID("template-html-template");
        }

        return folder;
    }

}
