/*
 * Walks a chain of relationships from a starting accessor. At each step it reads a foreign key,
 * loads the target model through the controller's mapper, and returns a PropertyHolder that holds
 * the locale and date context reached at the end. For relationships flagged as criterion keys, it
 * first resolves the locale and date at that step, recursing into a sub-path when the
 * configuration calls for it. It then uses those values to choose the foreign key and validates
 * the loaded target with CriterionCheckerUtil. Other relationships use the incoming locale and
 * date once and clear them for the next step. The holder is stored in a field, so a second call on
 * the same instance begins with the holder left by the first.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.model.MapperController;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 *
 * 外部キー指定用始点モデル用の制約属性値取得処理を提供します。<br>
 * リレーションに定義された始点モデルに定義された制約属性値を取得する処理を行います。<br>
 *
 */
public class RelationshipParser {

	/** モデル /データストアパッケージコントローラ */
	protected MapperController controller = null;

	/** リレーションの連結リスト */
	private Relationship[] relationshipPath = null;

	/** リレーション端部における国際化・有効期間属性保持オブジェクト */
	private PropertyHolder property = null;

	/**
	 * One generator is shared by all steps and is re-initialized with each relationship's foreign
	 * keys and source accessor inside getForeignKey.
	 */
	private ForeignKeyGenerator foreignKeyGenerator = new ForeignKeyGenerator();

	/**
	 * コンストラクタ
	 * リレーションの連結リストに沿って制約属性値を取得します。
	 *
	 * @param controller モデル/データストアパッケージコントローラ
	 * @param relationshipPath リレーションの連結リスト
	 */
	public RelationshipParser(MapperController controller, Relationship[] relationshipPath) {
		from: {
			this.controller = controller;
			this.relationshipPath = relationshipPath;
		}
	}

	/**
	 * リレーションの連結リスト端部の国際化・有効期間の属性値を取得します。<br>
	 *
	 * @param base リレーションの始点Accessor
	 * @param locale ロケール
	 * @param date 日付
	 * @return リレーション端部における国際化・有効期間属性保持オブジェクト
	 * @throws AccessorException 制約属性値の取得に失敗した場合
	 * @throws MapperException マッピングに失敗した場合
	 * @throws DataStoreSystemException システム例外
	 * @throws IllegalRelationshipException リレーションが正しくない場合
	 */
	public PropertyHolder getTerminate(BaseAccessor base, Locale locale, Date date)
			throws AccessorException, MapperException, DataStoreSystemException, IllegalRelationshipException {
		BaseAccessor baseAccessor = null;
		// Each pass loads the next model and makes its accessor the base for the following
		// relationship, so the order of relationshipPath is the order of traversal.
		for(int i = 0; i < relationshipPath.length; i++){
			if(RelationshipCheckUtil.isCriterionKey(relationshipPath[i])){
				// Replaces the field holder with the context resolved for this relationship's
				// start, from a recursive parse or a fresh holder.
				property = getTerminate(relationshipPath[i], base, locale, date);
				// The locale and date used for the foreign-key lookup are taken from the holder
				// according to this relationship's international and terminable settings, not from
				// the caller's values.
				locale = property.getLocale(
						RelationshipCheckUtil.getInternational(relationshipPath[i]));
				date = property.getDate(
						RelationshipCheckUtil.getTerminable(relationshipPath[i]));
				baseAccessor = getTarget(relationshipPath[i], base, locale, date);
				// The loaded target must meet the relationship's criteria under the resolved
				// locale and date. Otherwise a message-less IllegalRelationshipException stops the
				// walk.
				if(!CriterionCheckerUtil.check(baseAccessor, relationshipPath[i], locale, date)){
					throw new IllegalRelationshipException();
				}

				// Re-points the holder at the target, so after the last step it describes the end
				// of the path.
				property.initialize(baseAccessor, locale, date);
			} else {
				baseAccessor = getTarget(relationshipPath[i], base, locale, date);
				// getProperty creates the holder lazily when no criterion step has set it yet.
				getProperty().initialize(baseAccessor, locale, date);

				// 次のリレーションに指定ロケール、指定日付は渡さない
				locale = null;
				date = null;
			}

			base = baseAccessor;
		}

		// Stays null for an empty path on a fresh instance, because the loop never runs.
		return property;
	}

	/*
	 * リレーション両端部の制約属性値を取得します。
	 * @param relationship リレーション
	 * @param base リレーションの始点
	 * @param locale ロケール
	 * @param date 日付
	 * @return 現在のリレーションの末端部の国際化・有効期間属性
	 */
	private PropertyHolder getTerminate(final Relationship relationship, final BaseAccessor base,
			final Locale locale, final Date date)
			throws AccessorException, MapperException, DataStoreSystemException, IllegalRelationshipException  {
		// Sub-paths are parsed by a new parser instance, so the nested walk does not touch this
		// instance's holder. Only its result is returned.
		if(RelationshipCheckUtil.isNeedToParseCriterion(relationship)){
			RelationshipParser parser = new RelationshipParser(controller,
					RelationshipCheckUtil.getRelationshipsToParseCriterion(relationship));
			return parser.getTerminate(base, locale, date);
		} else {
			// With no sub-path to parse, the holder simply describes the current start accessor
			// with the given locale and date.
			PropertyHolder property = new PropertyHolder();
			property.initialize(base, locale, date);
			return property;
		}
	}

	/**
	 * 始点モデルのAccessorから外部キーを取得します。<br>
	 * 外部キーが一意に取得できなかった場合は取得に失敗したとみなし、例外をスローします。
	 *
	 * @param relationship リレーションオブジェクト
	 * @param base 外部キーを取り出す元となるAccessor
	 * @param locale 国際化属性値
	 * @param date 有効期間属性値
	 * @return 外部キー
	 * @throws IllegalRelationshipException リレーションが正しくない場合
	 * @throws AccessorException 制約属性値の取得に失敗した場合
	 */
	protected ForeignKey getForeignKey(final Relationship relationship, final BaseAccessor base,
			final Locale locale, final Date date) throws IllegalRelationshipException, AccessorException {
		foreignKeyGenerator.initialize(relationship.getForeignKeys(), base);

		// The generator overload is chosen by which context values are present: both, locale only,
		// or date only. Only when both are null does the code fall through to the list form.
		if(locale != null && date != null){
			return foreignKeyGenerator.getForeignKey(locale, date);
		} else if(locale != null && date == null){
			return foreignKeyGenerator.getForeignKey(locale);
		} else if(locale == null && date != null){
			return foreignKeyGenerator.getForeignKey(date);
		}

		/* locale, dateのどちらも引数で指定されていない場合 */
		List foreignKeys = foreignKeyGenerator.getForeignKey();
		// With neither locale nor date, the source must yield exactly one foreign key. Zero or
		// several raise DataStoreSystemException, naming the relationship and the source's primary
		// key.
		if(foreignKeys.size() != 1){
			String message = SystemExceptionUtil.getMessage(
					"ambiguous.source_model", new String[]{
					relationship.getName(), AccessorUtil.getPrimaryKey(base).toString()});
			throw new DataStoreSystemException(message);
		}

		return (ForeignKey)foreignKeys.get(0);
	}

	/*
	 * 外部キーからterminalを取得する
	 * @param relationship リレーション
	 * @param base リレーションの始点
	 * @param locale ロケール
	 * @param date 日付
	 * @return リレーションの終端モデル
	 */
	private BaseAccessor getTarget(final Relationship relationship, final BaseAccessor base,
			final Locale locale, final Date date)
			throws AccessorException, MapperException, DataStoreSystemException, IllegalRelationshipException {
		ForeignKey foreignKey = getForeignKey(relationship, base, locale, date);
		// The target is fetched by primary key from the mapper of the relationship's target
		// entity. A missing row gives null and is reported as IllegalRelationshipException.
		BaseModel model = controller.getMapper(relationship.getTargetEntity())
									.select(getPrimaryKey(relationship, foreignKey));
		if(model == null) throw new IllegalRelationshipException();

		return model.getBaseAccessor();
	}

	/*
	 * 外部キーからtargetの主キーを構成し、返す
	 * @param relationship リレーション
	 * @param foreignKey 外部キー
	 * @return ターゲット側の主キー
	 */
	private Map getPrimaryKey(final Relationship relationship, final ForeignKey foreignKey){
		from: {
			Map primaryKeyMap = new HashMap();
			Attribute[] primaryKeys = relationship.getTargetEntity().getPrimaryKeys();
			Attribute[] foreignKeys = relationship.getForeignKeys();
			// Pairs the keys by position: the i-th target primary key takes the value stored under
			// the i-th foreign-key attribute. For example, target keys [a, b] with foreign
			// attributes [x, y] give {a: fk.get(x), b: fk.get(y)}. The foreign-key array needs at
			// least as many entries as the primary-key array.
			for(int i = 0; i < primaryKeys.length; i++){
				primaryKeyMap.put(primaryKeys[i].getName(), foreignKey.get(foreignKeys[i].getName()));
			}

			return primaryKeyMap;
		}
	}

	/**
	 * Creates the holder lazily, so the non-criterion branch never works on null.
	 */
	private PropertyHolder getProperty() {
		if(property == null) property = new PropertyHolder();
		return property;
	}

}
