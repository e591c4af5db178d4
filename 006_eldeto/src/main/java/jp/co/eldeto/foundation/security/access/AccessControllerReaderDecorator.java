package jp.co.eldeto.foundation.security.access;

import jp.co.eldeto.foundation.security.PropertyInitParamable;

/**
 * <p>
 * アクセスコントローラインスタンスからデコレータを経由して取得する。<br/>
 * </p>
 */
public interface AccessControllerReaderDecorator extends PropertyInitParamable {

	/**
	 * <p>デコレータで呼び出し元のアクセスコントローラを変換して返す。</p>
	 * @param groupId グループID
	 * @param controller アクセスコントローラ
	 * @return 変換後のアクセスコントローラ
	 */
	public AccessController doDecoration( String groupId, AccessController controller );
	
}
