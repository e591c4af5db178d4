/*
 * Copies the bundle's default project template tree into the newly created project, keeping each
 * file's folder path relative to the template root. run lists the root entries of the bundle
 * folder, then sends each directory to recursive and each file to createExceptionResource, which
 * recursive also calls for every file it finds further down. The monitor is kept in a field that
 * run sets first, so createExceptionResource must only be reached through run. A source file that
 * cannot be opened ends the copy at that file with a CoreException of status ERROR.
 */
package jp.co.eldeto.app.producer.wizards.project.process;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import jp.co.eldeto.app.producer.core.util.ApplicationProducerCommonContentSupporter;
import jp.co.eldeto.app.producer.wizards.Activator;
import jp.co.eldeto.app.producer.wizards.project.IProjectWizard;
import jp.co.eldeto.app.producer.wizards.project.IWizardAfterProcess;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

public class CopyDefaultApplicaitonProducerProjectFiles implements IWizardAfterProcess {

    /**
     * Bundle entry path of the template root; createExceptionResource also searches each file's
     * parent path for it and keeps what follows as the project-relative folder.
     */
    private static final String COPY_TARGET_ENTRY_KEY = "/template/ApplicaitonProducerProject/";
    
    private IProgressMonitor monitor = null;

    @Override
    public void run(IProjectWizard wizard, IProgressMonitor monitor) throws CoreException {

        this.monitor = monitor;
        
        IProject newApplicationProducerProject = wizard.getNewProject();
        
        File[] files = getExceptionFiles();
        
        for(File xsdFile : files){
            try {
                if(xsdFile.isDirectory()){
                    recursive(xsdFile,newApplicationProducerProject);
                }else{
                    createExceptionResource(newApplicationProducerProject,xsdFile);
                }
            } catch (FileNotFoundException e) {
                //CoreExceptionに変換してエクセプションを外部化する
                throw new CoreException(new Status(Status.ERROR,"jp.co.eldeto.app.producer.wizards",e.getMessage(),e));
            }
        }

    }
    
    private File[] getExceptionFiles(){

        try {
            // toFileURL yields a local file URL for the bundle entry, so its path can be read with
            // java.io.File; an IOException is logged and answered with an empty array, leaving run
            // nothing to copy.
            URL url = FileLocator.toFileURL(Activator.getDefault().getBundle().getEntry( COPY_TARGET_ENTRY_KEY ));
            File file = new File(url.getFile());
            return file.listFiles(filenameFilter); 
        } catch (IOException e) {
            Activator.logException(e);
        }

        return new File[]{};
    }
    
    
    private FilenameFilter filenameFilter = new FilenameFilter(){

        @Override
        public boolean accept(File dir, String name) {

            if(dir.isDirectory()){
                return !".svn".equalsIgnoreCase(name) && !".csv".equalsIgnoreCase(name);
            }else{
                return name.endsWith(".xml");
            }
        }
    };
    
    private void recursive(File dir, IProject newApplicationProducerProject) throws FileNotFoundException, CoreException{

        String[] contents = dir.list();
        int i = 0;
        for(i = 0; i < contents.length; i++){
            File sdir = new File(dir,contents[i]);
            if(sdir.isFile()){
                createExceptionResource(newApplicationProducerProject,sdir);
            }
            // Directories named .svn or .csv are skipped in any letter case, while files in the
            // same directory are copied whatever their extension.
            if( sdir.isDirectory() &&
                    (!".svn".equalsIgnoreCase(sdir.getName()) && !".csv".equalsIgnoreCase(sdir.getName())))
            {
                recursive(sdir, newApplicationProducerProject);
            }
        }
    }
    
    private void createExceptionResource(IProject newApplicationProducerProject, File exceptionFile) throws FileNotFoundException, CoreException{

        if(newApplicationProducerProject != null && exceptionFile != null && exceptionFile.isFile()){

            InputStream is = new FileInputStream(exceptionFile);
            // Example: parent C:\ws\template\ApplicaitonProducerProject\conf becomes
            // C:/ws/template/ApplicaitonProducerProject/conf/, beginIndex points just after the
            // key, and cutting off the trailing slash leaves conf. For a file directly in the
            // template root nothing follows the key, Math.max keeps the end from falling before
            // the start, and the result is the empty string.
            String parentFilePath = (exceptionFile.getParent() + "/").replace("\\", "/");

            int beginIndex = parentFilePath.indexOf(COPY_TARGET_ENTRY_KEY) + COPY_TARGET_ENTRY_KEY.length();
            parentFilePath = parentFilePath.substring(beginIndex,Math.max(beginIndex, parentFilePath.length() - 1));

            // An empty relative path means the project root, which needs no folder; otherwise the
            // folder chain is prepared before the file is written into it.
            if( parentFilePath.length() > 0 && ! newApplicationProducerProject.getFolder(parentFilePath).exists()){
                ApplicationProducerCommonContentSupporter.prepareFolder(newApplicationProducerProject.getFolder(parentFilePath));
            }

            IFile dstFile = newApplicationProducerProject.getFile(parentFilePath + "/" + exceptionFile.getName());

            // Flag 1 is IResource.FORCE, so rerunning overwrites an existing file's contents
            // instead of failing; new files are created with force set.
            if(dstFile.exists()){
                dstFile.setContents(is, 1, new NullProgressMonitor());
            }else{
                dstFile.create(is, true, this.monitor);
            }
        }
    }

}
