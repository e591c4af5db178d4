package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.model.MapperController;

/**
 * リレーションのチェックや更新をするクラスです。
 */
public interface RelationshipCheckOperator {

	/**
	 * リレーションチェックを実行します。
	 * @param relationship 対象リレーション
	 * @param baseModel アクセサの持つデータモデル
	 * @return リレーションチェックの有無。<br>
	 *         更新を必要とした場合は<code>true</code>が返る
	 * @exception AccessorException アクセサの生成に失敗した場合やアクセス先DBにエラーが発生した場合
	 * @exception IllegalRelationshipException 不正なリレーションと判断された場合
	 * @exception MapperException マッパー構築時に例外が発生した場合
	 * @exception DataStoreSystemException アクセサのモデルを取得する時に例外が発生した場合
	 */
	boolean execute(Relationship relationship, BaseModel baseModel) 
		throws AccessorException, IllegalRelationshipException,
			   MapperException, DataStoreSystemException;

	/**
	 * 変更時のプロパティをセットします。
	 * @param updateInfo 更新情報
	 * @exception AccessorException アクセス先DBにエラーが発生した場合
	 * @exception IllegalRelationshipException 不正なリレーションと判断された場合
	 * @exception DataStoreSystemException 想定外の更新情報を渡された場合
	 */
	void setChangedProperty(UpdateInfo updateInfo) 
		throws AccessorException, IllegalRelationshipException, DataStoreSystemException;

	/**
	 * コンテキストを返します。
	 * @return コンテキスト
	 */
	MapperController getMapperController();

	/**
	 * リレーションチェック時のアクセサの削除フラグを返します。
	 * @return 削除フラグ
	 */
	boolean isDeleted();

	/**
	 * リレーションチェック時のアクセサの更新フラグを返します。
	 * @return 更新フラグ
	 */
	boolean isUpdated();

	/**
	 * リレーションチェック時のアクセサの変更後のモデルを返します。
	 * @return モデル
	 */
	BaseModel getChangedModel();
}
