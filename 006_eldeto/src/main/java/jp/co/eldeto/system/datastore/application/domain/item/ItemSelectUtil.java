/*
 * Converts JDBC result rows into Item objects, each row carrying base item columns plus optional
 * term-bound and optional per-locale columns. Column names are resolved once, at class load,
 * through TableConfigUtil. getSimpleItems walks the ResultSet and hands each row to getSimpleItem.
 * getSimpleItem builds the base Item, then nests an ItemTerminable keyed by Term when a start date
 * is present, and inside it an ItemTerminableInternational keyed by Locale when a locale id is
 * present. Every row yields a separate Item; rows sharing an item code are not merged.
 */
package jp.co.eldeto.system.datastore.application.domain.item;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.Item;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;
import jp.co.eldeto.system.datastore.common.structure.TermUtil;

/**
 * 商品マスタ情報ユーティリティクラス。
 *
 */
public class ItemSelectUtil {

	//-- 商品マスタテーブル情報
	public static final String COLUMN_ITEM_CD           = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "Item", "itemCode");
	/**
	 * Physical column names of the item entity; the row mapping reads each of them by name, so the
	 * query must select them under these exact names.
	 */
	public static final String COLUMN_PRODUCT_MODEL_CD  = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "Item", "productModelCode");
	public static final String COLUMN_NOTES             = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "Item", "notes");
	public static final String COLUMN_SALES_UNIT_PRICE  = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "Item", "salesUnitPrice");
	public static final String COLUMN_PURCHASE_UNIT_PRICE = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "Item", "purchaseUnitPrice");
	public static final String COLUMN_ITEM_NAME         = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "Item", "itemName");
	public static final String COLUMN_ITEM_CAPTION      = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "Item", "itemCaption");

	/**
	 * Table and term/locale column names of the base, term-bound and term-bound international
	 * tables; the start date, end date and locale id columns decide which nested objects a row
	 * produces.
	 */
	public static final String TABLE_B        = TableConfigUtil.getBaseTableName("jp.co.melmelor.foundation.datastore.common", "Item");
	public static final String TABLE_T        = TableConfigUtil.getTerminableTableName("jp.co.melmelor.foundation.datastore.common", "Item");
	public static final String COLUMN_TERM_CD_T    = TableConfigUtil.getTerminableTableTermCd("jp.co.melmelor.foundation.datastore.common", "Item");
	public static final String COLUMN_START_DATE  = TableConfigUtil.getTerminableTableStartDate("jp.co.melmelor.foundation.datastore.common", "Item");
	public static final String COLUMN_END_DATE    = TableConfigUtil.getTerminableTableEndDate("jp.co.melmelor.foundation.datastore.common", "Item");

	public static final String TABLE_T_I      = TableConfigUtil.getTerminableInternationalTableName("jp.co.melmelor.foundation.datastore.common", "Item");
	public static final String COLUMN_TERM_CD_T_I = TableConfigUtil.getTerminableInternationalTableTermCd("jp.co.melmelor.foundation.datastore.common", "Item");
	public static final String COLUMN_LOCALE_ID_T_I  = TableConfigUtil.getTerminableInternationalTableLocaleId("jp.co.melmelor.foundation.datastore.common", "Item");


	/**
	 * ResultSet から Item 群の変換を行う。本メソッドでは Extension は扱わない。
	 *
	 * @param resultSet  ResultSet
	 * @param defaultDate  デフォルト日付
	 * @param defaultLocale デフォルトロケール
	 * @return Item 群
	 * @throws SQLException リカバリ不可の例外
	 */
	public static Item[] getSimpleItems(ResultSet resultSet, Date defaultDate, Locale defaultLocale) throws SQLException {
		// An empty ResultSet gives an empty array, never null.
		List<Item> list = new ArrayList<Item>();
		// Each next() advances the shared cursor, so the ResultSet must arrive positioned before
		// its first row and is left exhausted afterwards.
		while (resultSet.next()) {
			list.add(getSimpleItem(resultSet, defaultDate, defaultLocale));
		}
		return list.toArray(new Item[list.size()]);
	}

	/**
	 * ResultSet から Item の変換を行う。本メソッドでは Extension は扱わない。
	 *
	 * @param resultSet  ResultSet
	 * @param defaultDate  デフォルト日付
	 * @param defaultLocale デフォルトロケール
	 * @return Item
	 * @throws SQLException リカバリ不可の例外
	 */
	public static Item getSimpleItem(ResultSet resultSet, Date defaultDate, Locale defaultLocale) throws SQLException {

		// Only item code, product model code and notes come from the base part of the row.
		Item item = getItemBase(resultSet);

		//-- base set
		item.setDefaultLocale(defaultLocale);
		// The default locale and date are set on every Item, whether or not term data follows.
		item.setDefaultDate(defaultDate);

		//-- データがある
		String startDate = resultSet.getString(COLUMN_START_DATE);
		String endDate = resultSet.getString(COLUMN_END_DATE);

		// A null start date means the row holds no term-bound data, so the Item is returned with
		// base fields only and the locale column is never read.
		if (startDate != null) {
			ItemTerminable itemT = getItemTerminable(resultSet);
			// The term is built from the raw start and end date strings; the end date is passed
			// through even when null.
			Term term = TermUtil.getTerm(startDate, endDate);
			// The Item's term map gets exactly one entry per row, keyed by this Term.
			item.putItemTerminable(term, itemT);

			// Locale data is looked at only inside the term branch, so per-locale columns on a row
			// without a start date are ignored.
			String localeIdString = resultSet.getString(COLUMN_LOCALE_ID_T_I);
			if (localeIdString != null) {
				ItemTerminableInternational itemTI = getItemTerminableInternational(resultSet);
				// The locale id string is converted to a Locale that becomes the key for the name
				// and caption entry.
				Locale locale = LocaleUtil.toLocale(localeIdString);
				itemT.putItemTerminableInternational(locale, itemTI);
			}
		}

		return item;
	}

	/**
	 *
	 * ResultSet から ベースDtoの変換を行う。
	 *
	 * @param resultSet  ResultSet
	 * @return Item
	 * @throws SQLException リカバリ不可の例外
	 */
	private static Item getItemBase(ResultSet resultSet) throws SQLException {
		Item item = new Item();

		//-- 商品マスタテーブル情報
		item.setItemCode(resultSet.getString(COLUMN_ITEM_CD));
		item.setProductModelCode(resultSet.getString(COLUMN_PRODUCT_MODEL_CD));
		item.setNotes(resultSet.getString(COLUMN_NOTES));

		return item;
	}

	/**
	 *
	 * ResultSet から 期間化Dtoの変換を行う。
	 *
	 * @param resultSet  ResultSet
	 * @return ItemTerminable
	 * @throws SQLException リカバリ不可の例外
	 */
	private static ItemTerminable getItemTerminable(ResultSet resultSet) throws SQLException {
		// getDouble returns 0 for SQL NULL, so a missing sales or purchase price becomes 0.0
		// rather than null.
		ItemTerminable itemT = new ItemTerminable();

		//-- 商品マスタテーブル情報
		itemT.setSalesUnitPrice(resultSet.getDouble(COLUMN_SALES_UNIT_PRICE));
		itemT.setPurchaseUnitPrice(resultSet.getDouble(COLUMN_PURCHASE_UNIT_PRICE));
		return itemT;
	}

	/**
	 *
	 * ResultSet から 期間化多言語Dtoの変換を行う。
	 *
	 * @param resultSet  ResultSet
	 * @return ItemTerminableInternational
	 * @throws SQLException リカバリ不可の例外
	 */
	private static ItemTerminableInternational getItemTerminableInternational(ResultSet resultSet) throws SQLException {
		// Name and caption are read with getString, so SQL NULL stays null on the DTO.
		ItemTerminableInternational itemTI = new ItemTerminableInternational();

		//-- 商品マスタテーブル情報
		itemTI.setItemName(resultSet.getString(COLUMN_ITEM_NAME));
		itemTI.setItemCaption(resultSet.getString(COLUMN_ITEM_CAPTION));

		return itemTI;
	}

}
