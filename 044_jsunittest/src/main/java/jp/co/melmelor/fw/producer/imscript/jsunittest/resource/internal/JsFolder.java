/*
 * Wraps one workspace folder and lists the test names of the .js files directly inside it,
 * skipping subfolders. The public getFileNames delegates to a private overload that walks the
 * folder's members once per call, and then turns the resulting list into a String array.
 */
package jp.co.melmelor.fw.producer.imscript.jsunittest.resource.internal;

import java.util.ArrayList;
import java.util.List;

import jp.co.melmelor.fw.producer.imscript.jsunittest.resource.JsResource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * 
 * リソースタイプはフォルダタイプのクラス.
 *
 */
public class JsFolder extends JsResource{
    private IFolder folder;

    public JsFolder(IResource res){
	folder = (IFolder)res;
    }
    
    /**
     * 
     * フォルダタイプに対応するファイル名を探し出して取得する.
     * (対応するファイルタイプがJSファイルのみである)
     *
     * @return String[]
     * @throws CoreException
     */
    public String[] getFileNames() throws CoreException{
	List names = this.getFileNames(folder);
	if(names.size() > 0){
	    return (String[]) names.toArray(new String[names.size()]);
	}
        return new String[0];
    }
    /**
     * フォルダ毎にJSファイルを探し出して取得する.
     * この処理は、指定したフォルダは再帰的に処理されない。
     * 即ち、指定したフォルダ配下のフォルダが無視されて、末端ファイルのみ対応する.
     *
     * @param folder IFolder
     * @return List ファイル名のリスト
     * @throws CoreException
     */
    private List getFileNames(IFolder folder)
    throws CoreException{
	ArrayList names = new ArrayList();
	String name = null;
	// A folder that does not exist gives an empty list, and members, which needs an existing
	// folder, is not called.
	if(folder.exists()) {
            IResource[] children = folder.members();
            for (int i = 0; i < children.length; i++) {
		// Only FILE members are considered; getFileName returns null for files that are not .js,
		// and those are dropped.
		if(this.isFile(children[i])){
		    name = this.getFileName((IFile)children[i]);
		    if(name != null){
			names.add(name);
		    }
		}
            }
        }
	return names;
    }
}
