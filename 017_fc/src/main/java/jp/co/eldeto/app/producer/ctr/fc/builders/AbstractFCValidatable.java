package jp.co.eldeto.app.producer.ctr.fc.builders;

import jp.co.eldeto.app.producer.ctr.fc.builders.validation.IFCValidatable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

/**
 * Base for FC validators, giving them one way to attach problem markers with the bind name
 * attribute.
 */
public abstract class AbstractFCValidatable implements IFCValidatable{


	/**
	 * マーカーを追加します。
	 *
	 * @param fcFile FCファイル
	 * @param message エラーメッセージ
	 * @param lineNumber エラーを発生した行
	 * @param severity エラーの重要度（SEVERITY_**）
	 * @param bindName バインド用文字列(BIND_NAME)
	 * @param markerId マーカーID
	 * @throws CoreException 失敗。
	 */
	protected void addMarker(IFile fcFile, String message, int lineNumber, int severity, String bindName, String markerId) throws CoreException {
		IMarker marker = fcFile.createMarker(markerId);
		marker.setAttribute(IMarker.MESSAGE, message);
		marker.setAttribute(IMarker.SEVERITY, severity);
		// The stored line number is the same value in both branches, so -1 passes through
		// unchanged.
		marker.setAttribute(IMarker.LINE_NUMBER, lineNumber==-1 ? -1:lineNumber);
		// Stored under the BIND_NAME key so markers can be tied back to a component object name.
		marker.setAttribute(AbstractFCBuilder.BIND_NAME, bindName);
	}
}
