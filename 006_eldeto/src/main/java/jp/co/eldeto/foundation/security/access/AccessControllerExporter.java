package jp.co.eldeto.foundation.security.access;

import java.io.OutputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityExportException;

/**
 * <p>アクセスコントローラの情報を外部ストリームにコピーするためのエクスポートルーチンを提供する。</p>
 * 
 */
public interface AccessControllerExporter extends PropertyInitParamable {

	/**
	 * <p>アクセスコントローラのエクスポート処理を行う。</p>
	 * <p>このインターフェースの実装クラスにおいては以下の実装が必須である。</p>
	 * <ul>
	 * <li>AccessControllerAccessor.getControllers( String ) を使用して取得できるすべてのアクセスコントローラが含まれていること。</li>
	 * </ul>
	 * @param controllerManager アクセスコントローラマネージャ
	 * @param out OutputStream
	 * @throws AccessSecurityExportException エクスポートに失敗したとき。
	 */
	void doExport( 
			AccessControllerManager controllerManager, 
			OutputStream out
		) throws AccessSecurityExportException;

}
