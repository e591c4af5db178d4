package jp.co.eldeto.app.producer.ctr.fc.builders.validation;

import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/**
 * ファンクションコンポーネントのバリデーションを行うことができるクラスのインターフェース
 */
public interface IFCValidatable {
	/**
	 * バリデーションを実行する
	 * @param functionComponent ファンクションコンポーネントの内容が格納されたモデルオブジェクト
	 * @param file IFile
	 * @throws CoreException
	 */
	public void validate(FunctionComponent functionComponent, IFile file) throws CoreException;
}
