/*
 * Lists the test names of every .js file at any depth under the project's pages folder. The
 * constructor resolves the folder handle. The first getFileNames call walks the folder depth-first
 * through addAllFiles and stores the names in a field, so later calls return the same names
 * without scanning the workspace again.
 */
package jp.co.melmelor.fw.producer.imscript.jsunittest.resource.internal;

import java.util.ArrayList;

import jp.co.melmelor.fw.producer.imscript.jsunittest.resource.JsResource;
import jp.co.melmelor.fw.producer.imscript.jsunittest.testcase.IJSTestConst;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * 
 * リソースタイプはプロジェクトタイプのクラス.
 *
 */
public class JsProject extends JsResource{
    private IProject project;
    /**
     * Null means the folder has not been scanned yet; once the list is built it is reused by every
     * later call, so files added after the first call are not seen.
     */
    private ArrayList names = null;
    private IFolder folder;
    
    /**
     * 
     * リソースタイプがプロジェクトの場合、対応するJSファイルは
     * プロジェクトのpagesに対応しているので、
     * IProjectのインスタンスを生成すると同時に、pagesに対応するクラスを内部に持っている.
     *
     * @param res IResource
     */
    public JsProject(IResource res){
	project = (IProject)res;
	// getFolder only creates a handle, and the folder may not exist; addAllFiles checks this
	// before reading its members.
	folder = project.getFolder(IJSTestConst.PAGES);
    }
    
    /**
     * 
     * pagesからJSファイルを再帰的に探し出して取得する.
     *
     * @return String[]
     * @throws CoreException
     */
    public String[] getFileNames() throws CoreException{
	if(names == null){
	    names = new ArrayList();
	    this.addAllFiles(folder);
	}
	if(names.size() > 0){
	    return (String[]) names.toArray(new String[names.size()]);
	}
        return new String[0];
    }
    
    /**
     * foldreに対応する配下を再帰的に処理する.
     *
     * @param folder IFolder
     * @throws CoreException
     */
    private void addAllFiles(IFolder folder)
    throws CoreException{
	String name = null;
	if(folder.exists()) {
            IResource[] children = folder.members();
            for (int i = 0; i < children.length; i++) {
        	if(this.isFile(children[i])){
        	    name = this.getFileName((IFile) children[i]);
        	    if(name != null){
        		names.add(name);
        	    }
        	}else if(this.isFolder(children[i])){
		    this.addAllFiles((IFolder)children[i]);
		}
            }
        }
    }

}
