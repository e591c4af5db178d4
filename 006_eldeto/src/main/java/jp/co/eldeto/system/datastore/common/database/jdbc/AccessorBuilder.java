/*
 * Builds an accessor tree from query result data sets: a base accessor from the base data set,
 * then international, terminable and terminable-international children attached beneath it, plus
 * optional extended accessors stored under an extended key. Every add method works on the single
 * baseAccessor field, which createBaseAccessor resets and setBaseAccessor fills, so the add
 * methods must run after a base accessor is set and before the next createBaseAccessor call.
 * Terminable-international and extended children find their parent through AccessorUtil by term
 * code and/or locale, so the matching parent must already have been added. Child accessors receive
 * the data set properties with the entity's primary key columns removed.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedBaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.accessor.BaseAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedBaseAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedInternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableInternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.InternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.TerminableAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.TerminableInternationalAccessorImpl;

/**
 * データの設定されたアクセッサを生成します。
 */
public class AccessorBuilder
{

	/**
	 * The accessor currently under construction. It is shared by all add methods and replaced on
	 * each createBaseAccessor call, so one builder builds one accessor at a time.
	 */
	private BaseAccessor baseAccessor = null;

	/**
	 * 入力されたデータセット群からアクセッサコレクションを生成します。<br>
	 * 
	 * @param dataSets
	 *            データセット群。
	 * @param entity
	 *            アクセッサ生成のコアとなるEntityオブジェクト。
	 * @return 数値・文字列のデータを設定したアクセッサのコレクション。
	 * @throws AccessorException
	 *             アクセッサ生成処理でエラーが発生した場合に送出されます。
	 */
	public List createBaseAccessors( Collection dataSets, Entity entity ) throws AccessorException
	{

		// Missing input yields an empty list, not null, so callers can iterate the result
		// directly.
		if ( dataSets == null || entity == null ) return new ArrayList();

		List result = new ArrayList();
		Iterator ite = dataSets.iterator();
		while ( ite.hasNext() )
		{
			// Each element must be a CompositDataSet; any other element type makes the cast throw
			// ClassCastException.
			CompositDataSet compositDataSet = (CompositDataSet) ite.next();
			BaseAccessor baseAccessor = createBaseAccessor( compositDataSet, entity );
			// Data sets without a usable base part produce null and are skipped, so the result can
			// be shorter than dataSets.
			if ( baseAccessor != null ) result.add( baseAccessor );
		}

		return result;
	}

	/**
	 * 入力されたデータセットからアクセッサを生成します。<br>
	 * 
	 * @param compositDataSet
	 *            アクセッサ化元の複合データセット。
	 * @param entity
	 *            アクセッサ生成のコアとなるEntityオブジェクト。
	 * @return 数値・文字列のデータを設定したアクセッサ。
	 * @throws AccessorException
	 *             アクセッサ生成処理でエラーが発生した場合に送出されます。
	 */
	public BaseAccessor createBaseAccessor( CompositDataSet compositDataSet, Entity entity ) throws AccessorException
	{

		// The reset comes first so that an early null return, or a base data set that is missing,
		// never hands back the accessor left over from the previous call.
		baseAccessor = null;
		if ( compositDataSet == null || entity == null ) { return null; }

		// Children are attached only when a base accessor exists. Terminables are added before
		// terminable-internationals because addTerminableInternational looks up its parent
		// terminable accessor by term code. The three child collections are iterated without a
		// null check, so they must be non-null, possibly empty.
		if ( setBaseAccessor( compositDataSet.getBaseDataSet(), entity ) )
		{
			addInternational( compositDataSet.getInternationalDataSet() );
			addTerminable( compositDataSet.getTerminableDataSet() );
			addTerminableInternational( compositDataSet.getTerminableInternationalDataSet() );
		}
		return baseAccessor;
	}

	/**
	 * ベースアクセッサを設定します。
	 * 
	 * @param dataSet
	 *            ベース・国際化共通データセット群
	 * @param entity
	 *            アクセッサ生成のコアとなるEntityオブジェクト。
	 * @return ベースアクセッサが設定されている場合にはtrue、それ以外はfalse
	 * @throws AccessorException
	 *             アクセッサ生成処理でエラーが発生した場合に送出されます。
	 */
	public boolean setBaseAccessor( DataSet dataSet, Entity entity ) throws AccessorException
	{

		// On missing input the field is left unchanged, and the result only reports whether an
		// accessor is already held. Called from createBaseAccessor, the field was just reset, so
		// this returns false.
		if ( dataSet == null || entity == null ) return baseAccessor != null;

		// A fresh accessor from AccessorUtil is initialised with the data set's properties and the
		// entity's model, which also gives getProperty its primary key list.
		baseAccessor = AccessorUtil.getBaseAccessor();
		((BaseAccessorImpl) baseAccessor).init( dataSet.getProperties(), entity.getModel() );

		return baseAccessor != null;
	}

	/**
	 * 国際化対応アクセッサを追加します。
	 * 
	 * @param dataSets
	 *            国際化対応アクセッサに設定するデータセット群
	 * @throws AccessorException
	 *             アクセッサ生成処理でエラーが発生した場合に送出されます。
	 */
	public void addInternational( Collection dataSets ) throws AccessorException
	{

		// For each record, a locale accessor keyed by the record's locale is added under the base
		// accessor and filled with the record's non-key properties.
		Iterator ite = dataSets.iterator();
		while ( ite.hasNext() )
		{
			DataSet record = (DataSet) ite.next();
			InternationalAccessor internationalAccessor = AccessorUtil.addInternationalAccessor( baseAccessor, record.getLocale() );
			((InternationalAccessorImpl) internationalAccessor).init( getProperty( record ) );
		}
	}

	/**
	 * 有効期限アクセッサを追加します。
	 * 
	 * @param dataSets
	 *            有効期限アクセッサに設定するデータセット
	 * @throws AccessorException
	 *             アクセッサ生成処理でエラーが発生した場合に送出されます。
	 */
	public void addTerminable( Collection dataSets ) throws AccessorException
	{

		baseAccessor.getTerminableAccessorMap();

		Iterator ite = dataSets.iterator();
		while ( ite.hasNext() )
		{
			DataSet record = (DataSet) ite.next();
			// One terminable accessor is added per record, keyed by getTerm(). It is initialised
			// with the non-key properties and the record's term code, which later lookups by term
			// code rely on.
			TerminableAccessor terminableAccessor = AccessorUtil.addTerminableAccessor( baseAccessor, record.getTerm() );
			((TerminableAccessorImpl) terminableAccessor).init( getProperty( record ), record.getTermCode() );
		}
	}

	/**
	 * 有効期限国際化対応アクセッサを追加します。
	 * 
	 * @param dataSets
	 *            有効期限国際化対応アクセッサに設定するデータセット
	 * @throws AccessorException
	 *             アクセッサ生成処理でエラーが発生した場合に送出されます。
	 */
	public void addTerminableInternational( Collection dataSets ) throws AccessorException
	{

		Iterator ite = dataSets.iterator();
		while ( ite.hasNext() )
		{
			DataSet record = (DataSet) ite.next();
			// The parent is found by the record's term code, so a terminable accessor with that
			// code must have been added by addTerminable beforehand.
			TerminableAccessor terminableAccessor = AccessorUtil.getTerminableAccessor( baseAccessor, record.getTermCode() );
			TerminableInternationalAccessor internationalAccessor = AccessorUtil.addTerminableInternationalAccessor( terminableAccessor, record.getLocale() );
			((TerminableInternationalAccessorImpl) internationalAccessor).init( getProperty( record ) );
		}
	}

	/**
	 * 拡張ベースアクセッサを生成し、保持しているアクセッサに持たせます。
	 * 
	 * @param extendedKey
	 *            拡張キー
	 * @param extendedAccessorDataSet
	 * @throws AccessorException
	 */
	public void addExtendedBaseAccessor( String extendedKey, DataSet extendedAccessorDataSet ) throws AccessorException
	{

		// A null data set adds nothing. Otherwise an extended accessor is created in the base
		// accessor's extended map under extendedKey and filled with all properties, keys included.
		if ( extendedAccessorDataSet == null ) { return; }

		ExtendedBaseAccessor extendedContainer = baseAccessor.getExtendedBaseAccessorMap().createExtendedBaseAccessor( extendedKey );
		((ExtendedBaseAccessorImpl) extendedContainer).init( extendedAccessorDataSet.getProperties() );
	}

	/**
	 * 拡張国際化対応アクセッサを生成し、保持しているアクセッサの該当ロケールアクセッサに持たせます。
	 * 
	 * @param extendedKey
	 * @param extendedAccessorDataSets
	 * @throws AccessorException
	 */
	public void addExtendedInternationalAccessor( String extendedKey, Collection extendedAccessorDataSets ) throws AccessorException
	{

		Iterator ite = extendedAccessorDataSets.iterator();

		while ( ite.hasNext() )
		{

			DataSet extendedAccessorDataSet = (DataSet) ite.next();

			// The locale accessor for each record must already exist, so addInternational has to
			// run before this method.
			InternationalAccessor localeContainer = AccessorUtil.getInternationalAccessor( baseAccessor, extendedAccessorDataSet.getLocale() );

			ExtendedInternationalAccessor extendedInternationalAccessor = localeContainer.getExtendedInternationalAccessorMap().createExtendedInternationalAccessor( extendedKey );

			((ExtendedInternationalAccessorImpl) extendedInternationalAccessor).init( extendedAccessorDataSet.getProperties() );
		}
	}

	/**
	 * 拡張有効期限対応アクセッサを生成し、保持しているアクセッサの該当有効期限アクセッサに持たせます。
	 * 
	 * @param extendedKey
	 * @param extendedAccessorDataSets
	 * @throws AccessorException
	 */
	public void addExtendedTerminableAccessor( String extendedKey, Collection extendedAccessorDataSets ) throws AccessorException
	{

		Iterator ite = extendedAccessorDataSets.iterator();

		while ( ite.hasNext() )
		{

			DataSet extendedAccessorDataSet = (DataSet) ite.next();

			// The term container is looked up by the record's term code, so addTerminable has to
			// run before this method.
			TerminableAccessor termContainer = AccessorUtil.getTerminableAccessor( baseAccessor, extendedAccessorDataSet.getTermCode() );

			ExtendedTerminableAccessor extendedTerminableAccessor = termContainer.getExtendedTerminableAccessorMap().createExtendedTerminableAccessor( extendedKey );

			((ExtendedTerminableAccessorImpl) extendedTerminableAccessor).init( extendedAccessorDataSet.getProperties() );
		}
	}

	/**
	 * 拡張有効期限国際化対応アクセッサを生成し、持たせます。<br>
	 * 保持しているアクセッサの該当有効期限アクセッサの該当ロケールアクセッサに持たせます。
	 * 
	 * @param extendedKey
	 * @param extendedAccessorDataSets
	 * @throws AccessorException
	 */
	public void addExtendedTerminableInternationalAccessor( String extendedKey, Collection extendedAccessorDataSets ) throws AccessorException
	{

		Iterator ite = extendedAccessorDataSets.iterator();

		while ( ite.hasNext() )
		{

			DataSet extendedAccessorDataSet = (DataSet) ite.next();
			// The parent is resolved by both term code and locale, so addTerminableInternational
			// has to run first for that pair.
			TerminableInternationalAccessor termLocaleContainer = AccessorUtil.getTerminableInternationalAccessor( baseAccessor, extendedAccessorDataSet.getTermCode(),
					extendedAccessorDataSet.getLocale() );

			ExtendedTerminableInternationalAccessor extendedTerminableInternationalAccessor = termLocaleContainer.getExtendedTerminableInternationalAccessorMap()
					.createExtendedTerminableInternationalAccessor( extendedKey );
			((ExtendedTerminableInternationalAccessorImpl) extendedTerminableInternationalAccessor).init( extendedAccessorDataSet.getProperties() );
		}
	}

	/**
	 * 生成したアクセッサを戻します。
	 * 
	 * @return アクセッサ。
	 */
	public BaseAccessor getBaseAccessor()
	{
		// Returns null before any base accessor is set, or after a createBaseAccessor call whose
		// input was missing.
		return baseAccessor;
	}
	
	/**
	 * 主キー項目を除いたデータセットのプロパティを返します。
	 */
	private Map getProperty( DataSet dataSet ) throws AccessorException{
		// The data set's map is copied so removing keys does not alter the data set. For example,
		// properties {ID=1, NAME=a} with primary key ID give {NAME=a}. The key list comes from the
		// held base accessor's entity, so one must be set.
		Map prop = new HashMap( dataSet.getProperties() );
		Attribute[] keys = getBaseAccessor().getEntity().getPrimaryKeys();
		for ( int i = 0; i < keys.length; i++ )
		{
			prop.remove( keys[i].getName() );
		}
		return prop;
	}
}
