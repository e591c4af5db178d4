/*
 * Static helpers shared by the relationship checkers. They classify a relationship as carrying
 * criterion keys (international or terminable) or a lifetime. They find the attributes and
 * referring relationship paths needed to evaluate those keys. They convert key values in both
 * directions between a model's primary key and the relationship's foreign key columns, pairing
 * columns by array position, and getTargetModel combines these to load the model a foreign key
 * points to, failing when none is found.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.config.RelationshipConfigUtil;

/**
 * リレーションチェックのユーティリティクラスです。
 */
public class RelationshipCheckUtil {

	/**
	 * コンストラクタ
	 */
	private RelationshipCheckUtil() {
	}

 	/**
 	 * キーにCriterionキーが存在するか否かを評価します。
 	 * @param relationship リレーション
 	 * @return 判定結果
 	 */
 	public static boolean isCriterionKey(Relationship relationship) {
 		// The presence of either key object is enough here, and the attribute behind it is not
 		// consulted, unlike in getCriterionAttributes.
 		if ( relationship.getInternationalKey() != null ||
 			 relationship.getTerminableKey() != null) return true;
 		return false;
 	}

	/**
	 * Internationalに対応する属性を取得します。
	 * @param relationship リレーション
	 * @return I18N属性
	 */
	public static Attribute getInternational(Relationship relationship) {
		return RelationshipConfigUtil.getInternationalKeyAttribute(relationship);
	}

	/**
	 * Terminableに対応する属性を取得します。
	 * @param relationship リレーション
	 * @return 期日有効属性
	 */
	public static Attribute getTerminable(Relationship relationship) {
		return RelationshipConfigUtil.getTerminableKeyAttribute(relationship);
	}

	/**
	 * Criterionに対応する属性を取得します。
	 * @param relationship リレーション
	 * @return CRITERION属性群
	 */
	public static Attribute[] getCriterionAttributes(Relationship relationship) {
		Attribute international = RelationshipCheckUtil.getInternational(relationship);
		Attribute terminable = RelationshipCheckUtil.getTerminable(relationship);

		// The order is international, then terminable. With neither configured the result is an
		// empty array, never null.
		if( international != null && terminable != null ) {
			return new Attribute[] { international, terminable };
		} else if ( international != null && terminable == null ) {
			return new Attribute[] { international };
		} else if ( international == null && terminable != null ) {
			return new Attribute[] { terminable };
		}

		return new Attribute[] {};
	}

	/**
	 * リレーション上、Criterionキーを解析する必要があるかを評価します。
	 * @param relationship リレーション
	 * @return 判定結果
	 */
	public static boolean isNeedToParseCriterion(Relationship relationship) {

		// The international attribute is checked first and decides on its own; if it exists, the
		// terminable key is never examined. For example, an international attribute with
		// hasInternationalKey true gives false even when a terminable key is configured.
		Attribute international = RelationshipCheckUtil.getInternational(relationship);
		if ( international != null ) {
			return !RelationshipConfigUtil.hasInternationalKey(relationship);
		}

		Attribute terminable = RelationshipCheckUtil.getTerminable(relationship);
		if ( terminable != null ) {
			return !RelationshipConfigUtil.hasTerminableKey(relationship);
		}

		return false;
	}

	/**
	 * Criterionキーを解析するためのリレーションを取得します。
	 * @param relationship 解析用リレーション
	 * @return リレーションパス群
	 */
	public static Relationship[] getRelationshipsToParseCriterion(Relationship relationship) {

		//Criterionキーの有効・不明解析用Relationshipカラムのチェック
		if ( RelationshipCheckUtil.isNeedToParseCriterion(relationship) ) {

			Relationship[] relationships = null;
			// The international key wins here, matching the order used in
			// isNeedToParseCriterion.
			if( RelationshipCheckUtil.getInternational(relationship) != null ) {

				//多言語キー名解析用リレーションシップカラムがなければここ。
				relationships = relationship.getInternationalKey().getRefereRelationships();

			} else if ( RelationshipCheckUtil.getTerminable(relationship) != null ) {

				//期日指定キー解析用リレーションシップカラムがなければここ。
				relationships = relationship.getTerminableKey().getRefereRelationships();
			}

			return relationships;
		}

		// Null, rather than an empty array, signals that no criterion parsing is needed.
		return null;
	}

	/**
	 * リレーションにLIFETIME指定がされているか否かを評価します。
	 * @param relationship リレーション
	 * @return 判定結果
	 */
	public static boolean isLifeTime(Relationship relationship) {

		// Only the presence of the lifetime object counts here, and its type is not examined.
		if (relationship.getLifetime() == null) {
			return false;
		}

		return relationship.getLifetime() != null;
	}

	/**
	 * LIFETIMEを判定する属性を取得します。
	 * @param relationship リレーション
	 * @return 属性群
	 */
	public static Attribute[] getLifeTimeAttributes(Relationship relationship) {
		// The activation key's presence decides the result, which then holds two elements: the
		// activation attribute first and the expiration attribute second.
		if (relationship.getActivationKey() != null) {
			return new Attribute[]{
				relationship.getActivationKey().getAttribute(),
				relationship.getExpirationKey().getAttribute() };
		}

		return  new Attribute[] {};
	}

	/**
	 * リレーション上、LIFETIMEを解析する必要があるかを評価します。
	 * @param relationship リレーション
	 * @return 判定結果
	 */
	public static boolean isNeedToParseLifeTime(Relationship relationship) {
		return !RelationshipConfigUtil.hasActivationKey(relationship);
	}


	/**
	 * LIFETIMEを判定するためのリレーションを取得します。
	 * @param relationship リレーション
	 * @return リレーションパス群
	 */
	public static Relationship[] getRelationshipsToParseLifetimeTerm(
			Relationship relationship) {

		//LIFETIMEキーの有効・不明解析用Relationshipカラムのチェック
		if (RelationshipCheckUtil.isNeedToParseLifeTime(relationship)) {
			return relationship.getActivationKey().getRefereRelationships();
		}

		// Null signals that no lifetime parsing is required.
		return null;
	}

	/**
	 * チェック対象のリレーション群を取得します。
	 * @param model モデル
	 * @return リレーション群
	 */
	public static Relationship[] getTargetRelationships(BaseModel model) {

		// The result holds the entity's source relationships in the iteration order of the map
		// that holds them.
		BaseAccessor accessor = model.getBaseAccessor();
		Relationship[] relationships = (Relationship[])
			accessor.getEntity().getSourceRelationships().values().toArray(new Relationship[0]);

		return relationships;
	}


	/**
	 * 外部キーより<code>RelationshipCheckOperator</code>内モデルの主キーを生成します。
	 * @param relationship リレーション
	 * @param foreignKey 外部キー
	 * @return \<主キー, キー値\>のマップ
	 */
	public static Map getPrimaryKey(Relationship relationship, ForeignKey foreignKey) {
		Map primary = new HashMap();

		// Columns are paired by position, so the target's primaryKey[i] takes the value stored
		// under foreignKeys[i]. For example, target keys [ID, SEQ], foreign keys [PARENT_ID,
		// PARENT_SEQ] and a key holding PARENT_ID=5 and PARENT_SEQ=2 give {ID=5, SEQ=2}. The
		// foreign key array must be at least as long as the primary key array.
		Attribute[] primaryKey = relationship.getTargetEntity().getPrimaryKeys();
		Attribute[] foreignKeys = relationship.getForeignKeys();

		for (int i=0; i<primaryKey.length; i++) {
			primary.put(primaryKey[i].getName(), foreignKey.get(foreignKeys[i].getName()));
		}

		return primary;
	}

	/**
	 * <code>RelationshipCheckOperator</code>内モデルより外部キーを生成します。
	 * @param relationship リレーション
	 * @param accessor 参照元アクセサ
	 * @return \<外部キー, キー値\>のマップ
	 * @exception AccessorException アクセサの生成に失敗した場合やアクセス先DBにエラーが発生した場合
	 */
	public static Map getForeignKey(Relationship relationship, BaseAccessor accessor)
		throws AccessorException {

		Entity sourceEntity = accessor.getEntity();
		Map source = AccessorUtil.getPrimaryKey(accessor);

		Attribute[] foreignKeys = relationship.getForeignKeys();
		Attribute[] primaryKeys = sourceEntity.getPrimaryKeys();
		Map foreignKey = new HashMap();

		// This is the reverse mapping, where foreignKeys[i] receives the source's value for
		// primaryKeys[i]. A source of {ID=5, SEQ=2} becomes {PARENT_ID=5, PARENT_SEQ=2}, and a
		// value missing from the source map is stored as null.
		for (int i=0; i<primaryKeys.length; i++) {
			foreignKey.put(foreignKeys[i].getName(), source.get(primaryKeys[i].getName()));
		}

		return foreignKey;
	}

	/**
	 * 参照元のモデルより外部キーを生成します。
	 * @param relationship リレーション
	 * @param source 参照元モデル
	 * @return \<外部キー, キー値\>のマップ
	 * @exception AccessorException アクセサの生成に失敗した場合やアクセス先DBにエラーが発生した場合
	 */
	public static Map getForeignKey(Relationship relationship, BaseModel source)
		throws AccessorException {

		// Delegates to the accessor overload, using the model's base accessor.
		return getForeignKey(relationship, source.getBaseAccessor());
	}


	/**
	 * 配列の最終要素を除いた新しい配列を返します。
	 * @param relations 配列
	 * @return 新しい配列
	 */
	public static Relationship[] minusRelationships(Relationship[] relations) {

		// Needs at least one element. For a length of 3 it copies indexes 0 and 1, while a
		// zero-length array makes the size -1 and throws a NegativeArraySizeException.
		Relationship[] newer = new Relationship[relations.length-1];
		System.arraycopy(relations, 0, newer, 0, newer.length);

		return newer;
	}

	/**
	 * 属性に至るまでのリレーションパスを取得します。
	 * @param relationship 属性挟み込み対象
	 * @return リレーション群
	 */
	public static Relationship[] getRelationshipPath(Relationship relationship) {

		// Criterion keys take precedence over a lifetime, and within them the international key
		// takes precedence over the terminable one. This is the same order
		// RelationshipCheckerFactory uses.
		if ( isCriterionKey(relationship) )
		{
			return (relationship.getInternationalKey() != null) ? 
				relationship.getInternationalKey().getRefereRelationships() :
				relationship.getTerminableKey().getRefereRelationships();
		}
		else if (isLifeTime(relationship))
		{
			return	relationship.getActivationKey().getRefereRelationships();
		}
		// The result is an empty array, not null, when the relationship has neither criterion keys
		// nor a lifetime.
		return new Relationship[] {};
	}

	public static BaseModel getTargetModel(Mapper mapper, Relationship relationship, ForeignKey key) 
		throws MapperException, DataStoreSystemException, IllegalRelationshipException {
		// The mapper is queried by the target primary key derived from the foreign key. A missing
		// row becomes an exception from RelationshipErrorUtil that carries the
		// relationship.target_model.not.found key and the key values as text.
		BaseModel model = mapper.select(RelationshipCheckUtil.getPrimaryKey(relationship, key));
		if ( model == null ) {
			throw RelationshipErrorUtil.getException(
					"relationship.target_model.not.found",
					relationship, key.getKey().toString() );
		}
		return model;
	}
}
