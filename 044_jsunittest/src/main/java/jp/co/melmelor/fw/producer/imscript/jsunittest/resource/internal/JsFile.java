/*
 * Wraps a single workspace file and yields at most one test name: the path below pages without its
 * .js suffix, or an empty array when getFileName rejects the file.
 */
package jp.co.melmelor.fw.producer.imscript.jsunittest.resource.internal;

import jp.co.melmelor.fw.producer.imscript.jsunittest.resource.JsResource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * 
 * リソースタイプはファイルタイプのクラス.
 *
 */
public class JsFile extends JsResource{
	private IFile file;

	public JsFile(IResource res){
	   // The cast assumes a FILE-type resource, which createInstance guarantees.
	   file = (IFile)res;
	}
	
	/**
	 * ファイルやフォルダではなく、Jsファイルを探し出して、対応するJsファイル名を取得する.
	 *
	 * @return String[]
	 */
	public String[] getFileNames() {
	    String name = this.getFileName(file);
	    if(name != null){
			return new String[]{name};
	    }
	    return new String[0];
	}

    
}
