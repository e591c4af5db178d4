/*
 * Checks that each exception id the function component declares as thrown still resolves to an
 * exception definition in the FC file's project. Each id that does not resolve gets an error
 * marker, numbered from 1 in list order.
 */
package jp.co.eldeto.app.producer.ctr.fc.builders.validation;

import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.ctr.fc.builders.AbstractFCValidatable;
import jp.co.eldeto.app.producer.ctr.fc.utility.FCUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

/**
 * 例外設定バリデーション
 */
public class FCExceptionValidation extends AbstractFCValidatable {

	/**
	 * A null id list means there is nothing to check; an id that cannot be resolved does not stop
	 * the later ids from being checked.
	 */
	@Override
	public void validate(FunctionComponent functionComponent, IFile file) throws CoreException {
		EList<String> ids = functionComponent.getThrownExceptionIds();
		if(ids == null) {
			return;
		}

		String errorMessage = "指定されているExceptionの情報を取得できませんでした。削除されている可能性があります。 throws %d行目";
		for(int i = 0; i < ids.size(); i++) {
			String exceptionId = ids.get(i);
			FCException exception = FCUtil.getFCException(exceptionId, file.getProject());
			if(exception == null) {
				addMarker(file, String.format(errorMessage, i + 1), IMarker.SEVERITY_ERROR, "thrownExceptions");
			}
		}
	}

	/**
	 * マーカー追加
	 * @param file マーカーとして追加するファイル
	 * @param message マーカー表示メッセージ
	 * @param errorType マーカーの重要度
	 * @param bind エディタ上でコメント表示する場所
	 * @throws CoreException
	 */
	private void addMarker(IFile file, String message, int errorType, String bind) throws CoreException{
		// Every marker here uses normal priority and the common validator marker type.
		addMarker(file, message, IMarker.PRIORITY_NORMAL, errorType, bind, "jp.co.eldeto.app.producer.ctr.fc.validation.FCCommonValidatorMarker");
	}
}
