package jp.co.eldeto.foundation.datastore.application.domain.public_group.category;

import java.io.Serializable;

/**
 * 共通マスタ／カテゴリクラスの世代管理されたファイルを表すクラス<br>
 */
public class PublicGroupCategoryTerminable implements Serializable {

	//==============================================================================
	//	コンストラクタ
	//==============================================================================
	/**
	 * デフォルトコンストラクタ<br>
	 */
	public PublicGroupCategoryTerminable(){
	}

}
