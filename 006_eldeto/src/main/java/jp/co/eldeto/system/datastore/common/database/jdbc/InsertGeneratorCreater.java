/*
 * Turns one base accessor and everything attached to it into a flat array of INSERT generators,
 * with one new Insert per row. setBaseAccessor must be called first. getGenerator then walks the
 * tree depth first: the base row and its extended rows; each locale's international row followed
 * by its extended rows; and each term's terminable row, its extended rows, then, for each locale
 * of that term, the terminable-international row and its extended rows. The returned array keeps
 * that order.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.accessor.BaseAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedBaseAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedInternationalAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableInternationalAccessorMapImpl;

/**
 * 登録用ステートメント作成機
 *
 */
public class InsertGeneratorCreater implements GeneratorCreater {

	/** 基底アクセッサ */
	private BaseAccessor base = null;

	/** エンティティ */
	private Entity entity = null;

	/** 作成機格納箱 */
	private List generators = new ArrayList();

	/**
	 * 基底アクセッサを設定します。
	 */
	public void setBaseAccessor(BaseAccessorImpl base) {
		// The entity is read from the same accessor here, so both fields describe one entity.
		this.base   = base;
		this.entity = base.getEntity();
	}


	/**
	 * For example, take a base with 2 extended tables, 2 locales each with 1 extended table, and 1
	 * term with no extended tables and 2 plain locales. That gives 1+2, then 2×(1+1), then 1+0+2,
	 * so 10 generators. The list is never cleared, so a second call returns the earlier generators
	 * followed by a new set.
	 */
	public SQLGenerator[] getGenerator() throws AccessorException {

		//【基底エンティティ用ジェネレータ】
		this.addBaseGenerator();

		//【国際化エンティティ用ジェネレータ】
		this.addInternationalGenerator();

		//【有効期間エンティティ用ジェネレータ】
		this.addTerminableGenerator();

		return (SQLGenerator[])generators.toArray(new SQLGenerator[0]);
	}

	/**
	 * 基底ジェネレータを追加します。
	 */
	private void addBaseGenerator() throws AccessorException {

		// Each row gets a new Insert because each Insert keeps its own handler and statement.
		UpdateGenerator generator = new Insert();
		generators.add(generator.getBaseSQL(this.base));

		//【拡張基底エンティティ用作成機】
		this.addExtendedBaseGenerator();

	}

	/**
	 * 国際化ジェネレータを追加します。
	 */
	private void addInternationalGenerator() throws AccessorException {

		// Adds one international row per locale of the base accessor; with no locales, nothing is
		// added here.
		Locale locale[] = AccessorUtil.getLocales(this.base);
		for(int i = 0; i < locale.length; i++) {
			UpdateGenerator generator = new Insert();
			generators.add(generator.getInternationalSQL(AccessorUtil.getInternationalAccessor(this.base, locale[i])));

			//【拡張国際化エンティティ用作成機】
			this.addExtendedInternationalGenerator(AccessorUtil.getInternationalAccessor(this.base, locale[i]));
		}

	}

	/**
	 * 有効期間ジェネレータを追加します。
	 */
	private void addTerminableGenerator() throws AccessorException {

		// Adds one terminable row per term of the base accessor; with no terms, no terminable or
		// terminable-international rows are built.
		Term terms[] = AccessorUtil.getTerms(this.base);

		for(int i = 0; i < terms.length; i++) {

			//【有効期間ジェネレータ】
			UpdateGenerator generator = new Insert();
			// For each term, the terminable row is added before its extended rows and before its
			// terminable-international rows.
			generators.add(generator.getTerminableSQL(AccessorUtil.getTerminableAccessor(this.base, terms[i])));

			//【拡張有効期間エンティティ用ジェネレータ】
			this.addExtendedTerminableGenerator(AccessorUtil.getTerminableAccessor(this.base, terms[i]));

			//【有効期間国際化ジェネレータ】
			this.addTerminableInternationalGenerator(AccessorUtil.getTerminableAccessor(this.base, terms[i]));


		}
	}

	/**
	 * 有効期間国際化ジェネレータを追加します。
	 */
	private void addTerminableInternationalGenerator(TerminableAccessor accessor) throws AccessorException{

		// Locales are read from the terminable accessor, so each term can carry its own set of
		// locales.
		Locale locale[] = AccessorUtil.getLocales(accessor);

		for(int i = 0; i < locale.length; i++) {

			//【有効期間国際化ジェネレータ】
			UpdateGenerator generator = new Insert();
			generators.add(generator.getTerminableInternationalSQL(AccessorUtil.getTerminableInternationalAccessor(accessor, locale[i])));

			//【拡張有効期間国際化ジェネレータ】
			this.addExtendedTerminableInternationalGenerator(AccessorUtil.getTerminableInternationalAccessor(accessor, locale[i]));

		}
	}


	/**
	 * 拡張基底ジェネレータを追加します。
	 */
	private void addExtendedBaseGenerator() throws AccessorException{

		// Adds one Insert per key of the extended accessor map, and each key is passed on as the
		// table name. The cast requires the map to be an ExtendedBaseAccessorMapImpl.
		Map extendeds = ((ExtendedBaseAccessorMapImpl)base.getExtendedBaseAccessorMap()).getExtendedAccessors();

		for(Iterator it = extendeds.keySet().iterator(); it.hasNext();) {
			UpdateGenerator generator = new Insert();
			generators.add(generator.getExtendedBaseSQL(base, (String)it.next()));
		}

	}

	/**
	 * 拡張国際化作成機を追加します。
	 */
	private void addExtendedInternationalGenerator(InternationalAccessor accessor) throws AccessorException{

		// Works like addExtendedBaseGenerator, but for the extended tables of one locale's
		// international accessor.
		Map extendeds = ((ExtendedInternationalAccessorMapImpl)accessor.getExtendedInternationalAccessorMap()).getExtendedAccessors();

		for(Iterator it = extendeds.keySet().iterator(); it.hasNext();) {
			UpdateGenerator generator = new Insert();
			generators.add(generator.getExtendedInternationalSQL(accessor, (String)it.next()));
		}
	}

	/**
	 * 拡張有効期間ジェネレータを追加します。
	 */
	private void addExtendedTerminableGenerator(TerminableAccessor accessor) throws AccessorException{

		// Works like addExtendedBaseGenerator, but for the extended tables of one term's
		// terminable accessor.
		Map extendeds = ((ExtendedTerminableAccessorMapImpl)accessor.getExtendedTerminableAccessorMap()).getExtendedAccessors();

		for(Iterator it = extendeds.keySet().iterator(); it.hasNext();) {
			UpdateGenerator generator = new Insert();
			generators.add(generator.getExtendedTerminableSQL(accessor, (String)it.next()));
		}
	}

	/**
	 * 拡張有効期間国際化ジェネレータを追加します。
	 */
	private void addExtendedTerminableInternationalGenerator(TerminableInternationalAccessor accessor) throws AccessorException{

		// Works like addExtendedBaseGenerator, but for the extended tables of one
		// terminable-international accessor.
		Map extendeds = ((ExtendedTerminableInternationalAccessorMapImpl)accessor.getExtendedTerminableInternationalAccessorMap()).getExtendedAccessors();

		for(Iterator it = extendeds.keySet().iterator(); it.hasNext();) {
			UpdateGenerator generator = new Insert();
			generators.add(generator.getExtendedTerminableInternationalSQL(accessor, (String)it.next()));
		}
	}
}
