package jp.co.eldeto.foundation.security.access;

import java.io.InputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityImportException;

/**
 * <p>外部ストリームからの入力を元にアクセスコントローラのインポートを実現する。</p>
 */
public interface AccessControllerImporter extends PropertyInitParamable {

	/**
	 * <p>アクセスコントローラのインポート処理を行う。</p>
	 * @param in InputStream
	 * @param controllerManager アクセスコントローラマネージャ
	 * @throws AccessSecurityImportException インポートに失敗したとき。
	 */
	void doImport( InputStream in, AccessControllerManager controllerManager ) throws AccessSecurityImportException;

}
