package jp.co.eldeto.foundation.datastore.application.domain.public_group.attach;

import java.io.Serializable;

/**
 * 共通マスタ／所属クラスの世代管理されたファイルを表すクラス<br>
 */
public class PublicGroupAttachTerminable implements Serializable {

	//==============================================================================
	//	コンストラクタ
	//==============================================================================
	/**
	 * デフォルトコンストラクタ<br>
	 */
	public PublicGroupAttachTerminable(){
	}

}
