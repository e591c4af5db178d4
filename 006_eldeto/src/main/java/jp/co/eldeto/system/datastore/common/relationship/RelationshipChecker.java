package jp.co.eldeto.system.datastore.common.relationship;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 各リレーションのチェックを実装する抽象クラスです。
 */
public abstract class RelationshipChecker {

	/**
	 * リレーションチェックオペレータ
	 */
	private RelationshipCheckOperator operator = null;
	/**
	 * 外部キージェネレータ
	 */
	private ForeignKeyGenerator foreignKeyGenerator = new ForeignKeyGenerator();

	/**
	 * コンストラクタ
	 * @param operator リレーションチェックオペレータ
	 */
	public RelationshipChecker(RelationshipCheckOperator operator) {
		this.operator = operator;
	}


	/**
	 * リレーションチェックを行う抽象メソッドです。
	 * @param relationship リレーション
	 * @param beforeModel 元のモデル
	 * @param afterModel 変更後のモデル
	 * @exception AccessorException アクセサの生成に失敗した場合やアクセス先DBにエラーが発生した場合
	 * @exception IllegalRelationshipException 不正なリレーションと判断された場合
	 * @exception MapperException マッパー生成時に例外が発生した場合
	 * @exception DataStoreSystemException アクセサのモデルを取得する時に例外が発生した場合
	 */
	abstract public void check(Relationship relationship, 
							   BaseModel beforeModel, BaseModel afterModel) 
		throws AccessorException, IllegalRelationshipException, 
			   MapperException, DataStoreSystemException;

	/**
	 * 外部キーのリストを生成します。
	 * @param relationship リレーション
	 * @param model 参照先のモデル
	 * @param source 参照元のモデル
	 * @return 外部キーリスト
	 * @exception AccessorException アクセサの生成に失敗した場合やアクセス先DBにエラーが発生した
	 */
	protected List getForeignKeyList(
			Relationship relationship, BaseModel model, BaseModel source)
		throws AccessorException{
		// Builds every foreign key found in the source, then keeps only those equal to the key
		// derived from model. Map equality compares both names and values.
		foreignKeyGenerator.initialize(
				relationship.getForeignKeys(), source.getBaseAccessor());
		Map foreignKey = RelationshipCheckUtil.getForeignKey(relationship, model);
		List foreignKeyList = foreignKeyGenerator.getForeignKey();

		List newForeignKeyList = new ArrayList();
		Iterator it = foreignKeyList.iterator();
		while (it.hasNext()) {
			ForeignKey key = (ForeignKey) it.next();
			// The generated key map must use the same attribute names as
			// RelationshipCheckUtil.getForeignKey, or nothing matches.
			if (foreignKey.equals(key.getKey())) {
				newForeignKeyList.add(key);
			}
		}

		return newForeignKeyList;
	}

	/**
	 * リレーショングチェックオペレータを取得します。
	 * @return リレーションチェックオペレータ
	 */
	protected RelationshipCheckOperator getCheckOperator() {
		return operator;
	}
}
