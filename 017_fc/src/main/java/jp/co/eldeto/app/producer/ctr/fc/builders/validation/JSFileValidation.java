/*
 * Checks the JavaScript binding of a function component: the path is resolved inside the project's
 * JavaScript folder, then the function name is looked for in that file. Checks stop at the first
 * problem, so a missing file gives one error and no function check. A missing function name gives
 * a warning rather than an error. All markers use the script validator marker type.
 */
package jp.co.eldeto.app.producer.ctr.fc.builders.validation;

import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.ctr.fc.builders.AbstractFCValidatable;
import jp.co.eldeto.app.producer.ctr.fc.utility.JSUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.ResourceUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

/**
 * Javascriptファイルのバリデーション
 */
public class JSFileValidation extends AbstractFCValidatable {

	@Override
	public void validate(FunctionComponent functionComponent, IFile file) throws CoreException {
		String javascriptSrcPath = functionComponent.getJavascriptSrcPath();
		String javascriptMethod = functionComponent.getJavascriptFunctionName();

		// An FC with no JavaScript path is not checked at all, even when a function name is set.
		if (javascriptSrcPath == null || javascriptSrcPath.length() == 0) {
			//空は除外
			return;
		}
		IFile jsFile = checkJSSourceExist(file, javascriptSrcPath);

		// findMember yields null when nothing exists at the path; the exists() test covers a
		// handle whose resource is absent.
		if(jsFile == null || jsFile.exists() == false) {
			addMarker(file, String.format("%s が見つかりません", javascriptSrcPath), IMarker.PRIORITY_NORMAL, IMarker.SEVERITY_ERROR, "javascriptSrcPath", "jp.co.eldeto.app.producer.ctr.fc.validation.FCScriptValidatorMarker");
			return;
		}

		if (javascriptMethod == null || javascriptMethod.length() == 0) {
			addMarker(file, "functionが指定されていません", IMarker.PRIORITY_NORMAL, IMarker.SEVERITY_WARNING, "javascriptFunctionName", "jp.co.eldeto.app.producer.ctr.fc.validation.FCScriptValidatorMarker");
			return;
		}

		// Runs only once both the file and the function name are known.
		if (!JSUtil.isJSFunctionExists(jsFile, javascriptMethod)) {
			addMarker(file, String.format("%s のfuntionが見つかりません", javascriptMethod), IMarker.PRIORITY_NORMAL, IMarker.SEVERITY_ERROR, "javascriptFunctionName", "jp.co.eldeto.app.producer.ctr.fc.validation.FCScriptValidatorMarker");
		}
	}

	/**
	 * Javascriptソースファイルの取得
	 * @param file ファンクションコンポーネントファイル
	 * @param javascriptSourcePath JavascriptソースPath
	 * @return JavaScriptファイル(見つからない場合はnull)
	 * @throws CoreException
	 */
	private IFile checkJSSourceExist(IFile file, String javascriptSourcePath) throws CoreException{
		// The path is relative to the JavaScript folder, the same form FCMap stores and compares.
		IContainer jsFolder = ResourceUtil.getJavaScriptFolder(file.getProject());
		return (IFile) jsFolder.findMember(javascriptSourcePath);
	}
}
