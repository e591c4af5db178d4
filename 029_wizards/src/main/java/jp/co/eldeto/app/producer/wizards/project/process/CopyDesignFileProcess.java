/*
 * Copies every .rptdesign design file found in the bundle's /reports folder into the project's
 * design-document folder. run asks getDegineFiles for the source list, resolves the destination
 * once through the project info, then writes each file, replacing the contents of one that already
 * exists and creating the rest. A failure to locate the reports folder is logged and treated as no
 * files, while a source file that cannot be opened becomes a CoreException.
 */
package jp.co.eldeto.app.producer.wizards.project.process;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;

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

public class CopyDesignFileProcess implements IWizardAfterProcess {

    @Override
    public void run(IProjectWizard wizard, IProgressMonitor monitor)
                    throws CoreException {

        File[] files = getDegineFiles();

        // getDegineFiles returns an empty array after logging a failure, so this also ends the
        // step quietly in that case.
        if (files.length == 0) {
            // 該当なし
            return;
        }

        // コピー先のフォルダを定義する
        IFolder folder = getDocFormatFolder(wizard);

        // ファイルをコピーする
        for (File orgFile : files) {

            try {
                InputStream is = new FileInputStream(orgFile);
                IFile dstFile = folder.getFile(orgFile.getName());

                // Flag 1 is IResource.FORCE, so existing contents are replaced even if workspace
                // and disk are out of sync, and rerunning overwrites rather than fails.
                if (dstFile.exists()) {
                    // コピー先のファイルが既存の場合は
                    // 既存のリソースを書き換える
                    dstFile.setContents(is, 1, monitor);
                } else {
                    // コピー先のファイルが既存でない場合
                    // リソースを作成する
                    dstFile.create(is, true, monitor);
                }

            } catch (FileNotFoundException e) {
                // CoreExceptionに変換して外部化する
                throw new CoreException(new Status(Status.ERROR,
                                "jp.co.eldeto.app.producer.wizards",
                                e.getMessage(), e));
            }
        }

    }

    /** フィルタ */
    private FilenameFilter filenameFilter = new FilenameFilter() {

        @Override
        public boolean accept(File dir, String name) {

            // *.rptdesignのみ対象
            return name.endsWith(".rptdesign");
        }

    };

    /**
     * コピー対象のお設計書を取得する
     * 
     * @return 設計書ファイルを格納してある配列
     */
    private File[] getDegineFiles() {

        // 設計書格納場所
        final String DOC_DIR = "/reports";

        URL url;

        try {
            // toFileURL yields a local file URL so the folder can be read through java.io.File.
            url = FileLocator.toFileURL(Activator.getDefault().getBundle().getEntry(DOC_DIR));
        } catch (IOException e) {
            Activator.logException(e);
            return new File[] {};
        }

        // フォルダを取得する
        File dir;

        try {
            // The URL is turned into a File through its URI; a URL that is not a valid URI is
            // logged and gives an empty list.
            dir = new File(url.toURI());
        } catch (URISyntaxException e) {
            Activator.logException(e);
            return new File[] {};
        }

        return dir.listFiles(filenameFilter);
    }

    /**
     * コピー先のフォルダを定義
     * 
     * @param wizard
     *            プロジェクト作成ウィザード
     * @return コピー先のフォルダ
     */
    private IFolder getDocFormatFolder(IProjectWizard wizard) {
        IProject project = wizard.getNewProject();
        IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(
                        project);
        // The cast requires the design-document ID to resolve to a folder.
        IFolder folder = (IFolder) projectInfo
                        .getApplicaitonProjectDirectoryByID("design-document");
        return folder;
    }
}
