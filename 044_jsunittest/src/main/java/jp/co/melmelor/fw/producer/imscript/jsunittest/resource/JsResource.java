package jp.co.melmelor.fw.producer.imscript.jsunittest.resource;

import jp.co.melmelor.fw.producer.imscript.jsunittest.resource.internal.JsFile;
import jp.co.melmelor.fw.producer.imscript.jsunittest.resource.internal.JsFolder;
import jp.co.melmelor.fw.producer.imscript.jsunittest.resource.internal.JsProject;
import jp.co.melmelor.fw.producer.imscript.jsunittest.testcase.IJSTestConst;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * 
 * 外部リソースを(プロジェクト、フォルダ、ファイル)を識別して、
 * 対応するクラスのインスタンスを生成して、外部リソースからJSファイル名を取得する為のアオストラクトクラス.
 *
 */
public abstract class JsResource {
    
    /**
     * 
     * 外部リソースの実際のタイプを識別して、対応するクラスのインスタンスを生成.
     * 新たなリソース対応が発生した場合は、abstractクラスを継承して実装する.
     *
     * @param member IResource
     * @return JSRes
     */
    public static JsResource createInstance(IResource member){
	int number = member.getType();
	JsResource res = null;
	// Any resource type other than file, folder or project leaves res as null, so callers must
	// check the result.
	switch(number){
	case IResource.FILE :
	    res = new JsFile(member);
	    break;
	case IResource.FOLDER :
	    res = new JsFolder(member);
	    break;
	case IResource.PROJECT :
	    res = new JsProject(member);
	    break;
	}
	return res;
    }
    
    /**
     * 各クラス必ず実装するメソッドで、フルパスから対応するJSファイル名を取得して、リスト化する.
     *
     * @return String[]
     * @throws CoreException
     */
    public abstract String[] getFileNames() throws CoreException;
    
    /**
     * フルパスから対応するJSファイル名を取得する.
     *
     * @param file IFile
     * @return String
     */
    protected String getFileName(IFile file){
	String s = file.getFullPath().toString();
	// The path is split on "pages/" and the leading piece is dropped. For example,
	// "/prj/pages/xxx/abc.js" gives ["/prj/", "xxx/abc.js"]. A path without "pages/" gives one
	// piece, which leaves fileName empty and so null.
	String[] ss = s.split(IJSTestConst.PAGES+"/");
	String fileName = "";
	// pages/フォルダより下層のJsファイルを対象とするので、フルパスから以下の選択式を実行する.
	// 例
	// /プロジェクト名/pages/abc.js -> abc
	// /プロジェクト名/pages/xxx/abc.js -> xxx/abc
	for (int i = 1; i < ss.length; i++) {
	    fileName +=ss[i];
	}
	// Non-.js files and files outside pages give null. Every caller skips null names.
	if(fileName.endsWith(".js")){
	    fileName = this.removeSuffix(fileName);
	}else{
	    fileName = null;
	}
	return fileName;
    }

    /**
     * JS ファイル名から、Jsの拡張子(.js)を削除する.
     *
     * @param fileName String
     * @return String
     */
    protected String removeSuffix(String fileName) {
        // This assumes the name ends with the 3-character ".js". It is only called after the
        // endsWith check, so the substring cannot go negative.
        return fileName.substring(0,fileName.length()-3);// 除去　.js
    }
    
    /**
     * 外部リソースのタイプはフォルダタイプか？
     *
     * @param folder　IResource
     * @return true -> フォルダタイプ false -> フォルダタイプ以外
     */
    protected boolean isFolder(IResource folder){
	return folder.getType() == IResource.FOLDER;
    }
    
    /**
     * 外部リソースのタイプはファイルタイプか？
     *
     * @param file　IResource
     * @return true -> ファイルタイプ false -> ファイルタイプ以外
     */
    protected boolean isFile(IResource file){
	return file.getType() == IResource.FILE;
    }
}
