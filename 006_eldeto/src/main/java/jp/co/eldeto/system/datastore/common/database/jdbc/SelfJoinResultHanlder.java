/*
 * Groups the rows of a self-join query into one composite data set per distinct combination of
 * primary-key values, and fills each composite with the row's column values, routed by alias.
 * initialize must run first: it passes the superclass a mapping keyed by alias and empties the
 * result list and key map. getResult then sends every row through setDataSet. setDataSet finds or
 * creates the composite for the row's key, makes sure the term and locale sub-set exists, and
 * copies each routed alias value, converted to its property type, into the matching sub-set. The
 * returned list is the handler's own field, so it keeps growing until the next initialize.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Property;
import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * 自己結合の問合せ結果をBeanに変換するハンドラークラス。<br>
 * 
 *
 */
public class SelfJoinResultHanlder extends GenericResultHandler {
	/**
	 * カラムエイリアス。<br>
	 */
	private ColumnAlias alias = null;

	/**
	 * 問合せ結果型。<br>
	 */
	private List result = new ArrayList();

	/**
	 * 主キー項目値保持型。<br>
	 */
	private Map keySet = new HashMap();

	/**
	 * このオブジェクトの初期化をします。<br>
	 * 
	 * @param mapping カラムマッピング
	 * @param alias カラムエイリアス
	 */
	protected void initialize(Map mapping, ColumnAlias alias) {
		// The superclass receives the mapping keyed by alias, and setDataSet later looks up
		// properties and property names by alias as well.
		super.initialize(getMapping(mapping, alias));

		this.alias = alias;
		// Clearing both collections lets one handler be reused; without this, rows with an equal
		// key from an earlier query would merge into the old composites.
		this.result.clear();
		this.keySet.clear();
	}

	/**
	 * SQLの別名をキーとしたカラムマッピングを取得します。<br>
	 * 
	 * @param mapping カラムマッピング
	 * @param alias カラムエイリアス
	 * @return 再生成したマッピング
	 */
	protected Map getMapping(Map mapping, ColumnAlias alias) {
		// For each alias, stores the mapping entry of that alias's attribute name under the alias.
		// For example, alias "c1" whose attribute is named "code" gets mapping.get("code"), and an
		// attribute name missing from the mapping gives a null value.
		Map result = new HashMap();
		Iterator aliases = alias.iterator();
		while (aliases.hasNext()) {
			String key = (String)aliases.next();
			Attribute attribute = alias.getAttribute(key);
			result.put(key, mapping.get(attribute.getName()));
		}
		return result;
	}

	/**
	 * 問合せ結果オブジェクトから {@link ResultHandler#getResult} を呼び出すための結果を取得します。<br>
	 * 
	 * @param resultSet 問合せ結果オブジェクト
	 * @return 結果型
	 * @throws SQLException JDBCアクセス上で例外が発生した場合
	 */
	public List getResult(ResultSet resultSet) throws SQLException {
		// Rows that share primary-key values accumulate into the same composite rather than
		// producing new list entries.
		while (resultSet.next()) {
			setDataSet(resultSet);
		}

		return result;
	}

	/**
	 * このハンドラーの主目的。<br>
	 * 問合せ結果をデータセットに変換し結果型へ設定します。<br>
	 * 
	 * @param resultSet 問合せ結果オブジェクト
	 * @throws SQLException JDBCアクセス上で例外が発生した場合
	 */
	private void setDataSet(ResultSet resultSet) throws SQLException {
		CompositDataSet compositSet = getCompositDataSet(resultSet);
		String termcode = getTermCode(resultSet);
		Term term = getTerm(resultSet);
		Locale locale = getLocale(resultSet);

		// Runs before any value is read, so the sub-set for this row's term and locale exists even
		// when no alias routes a value into it.
		createDataSet(compositSet, termcode, term, locale);

		Iterator aliases = alias.iterator();
		while (aliases.hasNext()) {
			String name = (String)aliases.next();
			Object value = resultSet.getObject(name);

			// Null means the alias is extended, or it needs a locale or term code that this row
			// lacks; the value is then dropped.
			DataSet dataSet = getDataSet(compositSet, name, termcode, term, locale);
			if (dataSet == null) {
				continue;
			}

			dataSet.setProperty(
					getPropertyName(name)
					, DataConverter.getInstance().toPropertyType(value, ((Property)getProperties().get(name)).getType()));
		}
	}

	/**
	 * 問合せ結果のカラムエイリアスを検索し、結果型から主キー項目が同じとなるデータを検索します。<br>
	 * 
	 * @param resultSet 問合せ結果オブジェクト
	 * @return 複合データセット
	 * @throws SQLException JDBCアクセス上で例外が発生した場合
	 */
	private CompositDataSet getCompositDataSet(ResultSet resultSet) throws SQLException {
		// The key is a map of primary-key alias to value. HashMap equality compares entries, so
		// two rows with {id=1} hit the same keySet entry, while {id=2} creates a second composite.
		Map primary = new HashMap();
		Iterator aliases = alias.getPrimaryKeyIterator();
		while (aliases.hasNext()) {
			String key = (String)aliases.next();
			Object value = resultSet.getObject(key);
			primary.put(key, value);
		}

		if (!keySet.containsKey(primary)) {
			// Composites enter the result list in first-seen key order.
			keySet.put(primary, new CompositDataSet());
			result.add(keySet.get(primary));
		}

		return (CompositDataSet)keySet.get(primary);
	}

	/**
	 * 問合せ結果のカラムエイリアスから複合データセットを検索します。<br>
	 * 
	 * @param compositSet エンティティ毎の複合データセット
	 * @param name カラム名
	 * @param termCode 期間コード
	 * @param term 期間
	 * @param locale ロケール
	 * @return データセット
	 */
	private DataSet getDataSet(CompositDataSet compositSet, String name, String termCode, Term term, Locale locale) {
		// Extended aliases are checked first, so they are never stored, whatever their
		// international or terminable flags.
		if (alias.isExtended(name)) {
			return null;
		} else if (!alias.isInternational(name) && !alias.isTerminable(name)) {
			return compositSet.getBaseDataSet();
		} else if (alias.isInternational(name) && !alias.isTerminable(name)) {
			return locale == null ? null : compositSet.getInternationalDataSet(locale);
		} else if (!alias.isInternational(name) && alias.isTerminable(name)) {
			return termCode == null ? null : compositSet.getTerminableDataSet(termCode, term);
		} else { // alias.isInternational(name) && alias.isTerminable(name)
			return (termCode == null || locale == null) ? null : compositSet.getTerminableInternationalDataSet(termCode, term, locale);
		}
	}

	/**
	 * 問合せ結果のカラムエイリアスから必要な複合データセットを生成します。<br>
	 * 
	 * @param compositSet エンティティ毎の複合データセット
	 * @param termCode 期間コード
	 * @param term 期間
	 * @param locale ロケール
	 */
	private void createDataSet(CompositDataSet compositSet, String termCode, Term term, Locale locale) {
		// The branches test term, not termCode. When both term and locale are null, nothing is
		// created, and only the base set is filled.
		if (term != null && locale != null) {
			compositSet.getTerminableInternationalDataSet(termCode, term, locale);
		} else if (term != null && locale == null) {
			compositSet.getTerminableDataSet(termCode, term);
		} else if (term == null && locale != null) {
			compositSet.getInternationalDataSet(locale);
		}
	}
}
