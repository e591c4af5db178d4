/*
 * Writes the debugServerSettings.local file into the project's im-privates folder through
 * FileUtil.createImartFile, using the default encoding, default charset and debug server path from
 * the wizard's debug server configuration.
 */
package jp.co.eldeto.app.producer.wizards.project.process;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.wizards.project.IProjectWizard;
import jp.co.eldeto.app.producer.wizards.project.IWizardAfterProcess;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;

public class CreateMelmelorFile implements IWizardAfterProcess {

    @Override
    public void run(IProjectWizard wizard, IProgressMonitor monitor)
            throws CoreException {

        try {

            IFolder privateFolder = ApplicationProducerProjectManager
                    .getApplicaitonProjectFolderByID(wizard.getNewProject(),
                            "im-privates");

            IFile debugServerSettingFile = privateFolder
                    .getFile("debugServerSettings.local");

            FileUtil.createImartFile(debugServerSettingFile, wizard
                    .getDebugServerPathConfig().getDefaultEncoding(), wizard
                    .getDebugServerPathConfig().getDefaultCharset(), wizard
                    .getDebugServerPathConfig().getDebugServerPath());

        } catch (CoreException e) {
            // CoreExceptions keep their own status; any other exception, including runtime ones
            // such as a failed folder lookup, is wrapped with status ERROR for this plugin.
            throw e;
        } catch (Exception exception) {
            // エクセプションを外部化する処理
            throw new CoreException(new Status(Status.ERROR,
                    "jp.co.eldeto.app.producer.wizards", exception
                            .getMessage(), exception));
        }

    }

}
