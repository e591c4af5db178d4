/*
 * Builds the ordered list of SQL generators that write one base accessor and everything that hangs
 * off it: its extended modules, its terms, each term's locales and their extensions, and its
 * locales. setBaseAccessor must run first, because it fixes the accessor and caches its entity,
 * which the delete paths read to decide which extensions to remove. getGenerator walks the
 * accessor tree and picks a generator for each accessor by state: an Update for UPDATE with
 * changed properties, an Insert for NEW, nothing for an UPDATE with no changed properties, and an
 * IllegalArgumentException for any other state. Accessors listed as removed in each map get Delete
 * generators, and removed terms and locales also delete dependent extension rows, chosen from the
 * entity's extended-entity definitions. Every generator goes into one shared collection in the
 * order it is produced.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorState;
import jp.co.eldeto.system.datastore.common.accessor.BaseAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedBaseAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedBaseAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedInternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedInternationalAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableInternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableInternationalAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.accessor.InternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.InternationalAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.accessor.TerminableAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.TerminableAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.accessor.TerminableInternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.TerminableInternationalAccessorMapImpl;

/**
 * データストアに対してUpdateを実行するためのSTATEMENTを作成するクラスである。<BR/>
 * 
 */
public class UpdateGeneratorCreater implements GeneratorCreater {
	/** アクセサ */
	private BaseAccessorImpl base = null;
	/** ジェネレータ */
	private Collection generators = new ArrayList();
	/** エンティティ */
	private Entity entity;
	
	/**
	 * Updateを実行するオブジェクトを指定する。<BR/>
	 * 
	 * @param base updateを実行するオブジェクト
	 */
	public void setBaseAccessor(BaseAccessorImpl base) {
		// Must be called before getGenerator, which uses base without a null check; passing null
		// fails here with a NullPointerException from getEntity.
		this.base = base;
		// The entity is cached once here and read by the delete helpers to list extended entities
		// and to test isTerminableInternational, so calling this setter again with another
		// accessor also refreshes it.
		this.entity = base.getEntity();
	}
	
	public BaseAccessorImpl getBaseAccessor() {
		return base;
	}
	
	/**
	 * The order of the four steps is the order of the returned array: the base row, then extended
	 * base, then each term with its extensions and per-term locales, then locales. Example: a base
	 * with 2 changed properties, one NEW term, an entity that is not terminable-international, one
	 * locale in UPDATE with 0 changed properties, and no extensions anywhere gives an array of 2:
	 * the base Update, then the term Insert.
	 */
	public SQLGenerator[] getGenerator() throws AccessorException{
		// ベースジェネレータの作成
		addBaseGenerator();
		
		// 拡張ベースジェネレータの発行
		addExtendedBaseGenerators();
		
		// 期間ジェネレータの発行
		addTerminableGenerators();
		
		// 国際ジェネレータの発行
		addInternationalGenerators();
		
		// Each element must be an UpdateGenerator, or toArray throws ArrayStoreException. The
		// collection is not emptied here, so a second call on the same object adds every step
		// again and returns old and new generators together.
		SQLGenerator[] result = (UpdateGenerator[]) generators.toArray(new UpdateGenerator[generators.size()]);
		
		return result;
	}
	
	/**
	 * 国際ジェネレータを発行する。<BR/>
	 * 
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addInternationalGenerators() throws AccessorException{
		// The cast requires an InternationalAccessorMapImpl; any other map implementation throws
		// ClassCastException.
		InternationalAccessorMapImpl iMap = (InternationalAccessorMapImpl) base.getInternationalAccessorMap(); 
		
		// updateまたはinsert
		Locale[] locales = iMap.getLocales();
		// Each current locale goes through the state dispatch, and its extended international
		// accessors are processed whether or not the locale itself produced a generator.
		for (int i = 0; i < locales.length; i++){
			InternationalAccessorImpl ia = (InternationalAccessorImpl)iMap.findInternationalAccessor(locales[i]);
			addInternationalGenerator(ia);
			
			// 拡張国際ジェネレータの発行
			addExtendedInternationalGenerators(ia);
		}
		
		// 削除されたものはdelete
		Iterator removeIaIte = iMap.getRemoveInternationalAccessors().iterator();
		// Each removed locale gets a Delete for its own row, plus a Delete for every extended
		// entity with international attributes, taken from the entity definition rather than from
		// the locale's extension map.
		while (removeIaIte.hasNext()){
			InternationalAccessorImpl removeIa = (InternationalAccessorImpl) removeIaIte.next();
			addDeleteInternationalGenerator(removeIa);
			
			// 拡張国際ジェネレータの発行
			addDeleteExtendedInternationalGenerators(removeIa);
		}
	}
	
	/**
	 * 期間ジェネレータを発行する。<BR/>
	 * 
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addTerminableGenerators() throws AccessorException{
		// The cast requires a TerminableAccessorMapImpl, as with the international map.
		TerminableAccessorMapImpl tMap = (TerminableAccessorMapImpl) base.getTerminableAccessorMap(); 
		
		// updateまたはinsert
		Term[] terms = tMap.getTerms();
		// Each term is looked up again by its activation date; a null result would fail inside
		// addTerminableGenerator at getState.
		for (int i = 0; i < terms.length; i++){
			TerminableAccessorImpl ta = (TerminableAccessorImpl) tMap.findTerminableAccessor(terms[i].getActivationDate());
			addTerminableGenerator(ta);
		}
		
		// 削除されたものはdelete
		Iterator removeTaIte = tMap.getRemoveTerminableAccessor().iterator();
		// Removed terms are handled after current ones. Each delete also covers extended
		// terminable rows and, for terminable-international entities, the term's locale rows.
		while (removeTaIte.hasNext()){
			TerminableAccessorImpl removeTa = (TerminableAccessorImpl) removeTaIte.next();
			addDeleteTerminableGenerator(removeTa);
		}
	}
	
	/**
	 * ベースジェネレータを発行する。<BR/>
	 * 
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addBaseGenerator() throws AccessorException{
		// 変更プロパティがない場合は発行しない
		if (base.getChangedProperties().size() == 0){
			// With no changed property the base row gets no generator, but the later steps of
			// getGenerator still produce generators for extended, terminable and international
			// changes.
			return;
		}
		
		Update update = new Update();
		generators.add(update.getBaseSQL(base));
	}
	
	/**
	 * 期間ジェネレータを発行する。<BR/>
	 * 
	 * @param ta 期間アクセサ
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addTerminableGenerator(TerminableAccessorImpl ta) throws AccessorException{
		// An UPDATE with zero changed properties adds nothing but does not return, so the
		// extensions and per-term locales below are still handled. Any state other than UPDATE or
		// NEW throws before them, and generators added earlier stay in the collection.
		if (ta.getState().equals(AccessorState.UPDATE)){
			// 変更プロパティがない場合は発行しない
			if (ta.getChangedProperties().size() == 0){
				// 次
			}else{
				Update update = new Update();
				generators.add(update.getTerminableSQL(ta));
			}
		}else if (ta.getState().equals(AccessorState.NEW)){
			Insert insert = new Insert();
			generators.add(insert.getTerminableSQL(ta));
		}else{
			throw new IllegalArgumentException("no expected ta");
		}

		// 拡張期間ジェネレータの発行
		addExtendedTerminableGenerators(ta);
		
		// 期間国際ジェネレータの発行
		if (entity.isTerminableInternational()){
			// Only entities flagged terminable-international have per-term locale maps to walk;
			// the cast requires a TerminableInternationalAccessorMapImpl.
			addTermianbleInternationalGenerators((TerminableInternationalAccessorMapImpl)ta.getTerminableInternationalAccessorMap());
		}
	}
	
	/**
	 * 期間ジェネレータの削除を発行する。<BR/>
	 * 
	 * @param ta 期間アクセサ
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addDeleteTerminableGenerator(TerminableAccessorImpl ta) throws AccessorException{
		// The term row's Delete is added before its dependent deletes, so the collection lists the
		// parent first and its extensions after.
		Delete update = new Delete();
		generators.add(update.getTerminableSQL(ta));
		
		// 拡張期間ジェネレータの発行
		addDeleteExtendedTerminableGenerators(ta);
		
		// 期間国際ジェネレータの発行
		if (entity.isTerminableInternational()){
			// Deletes the term's locale rows with one generator built from the term accessor, not
			// one per locale accessor.
			addDeleteTermianbleInternationalGenerators(ta);
		}
	}
	
	/**
	 * 期間国際ジェネレータを発行する。<BR/>
	 * 
	 * @param tiMap 期間国際アクセサマップ
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addTermianbleInternationalGenerators(TerminableInternationalAccessorMapImpl tiMap) throws AccessorException{
		// まずはupdateまたはinsert
		Locale locales[] = tiMap.getLocales();
		// Follows the same pattern as base locales: each current locale by state, then its
		// extensions, then the removed ones.
		for (int i = 0; i < locales.length; i++){
			TerminableInternationalAccessorImpl tia = (TerminableInternationalAccessorImpl) tiMap.findTerminableInternationalAccessor(locales[i]);
			addTerminableInternaitonalGenerator(tia);
			
			// 拡張期間国際ジェネレータの発行
			addExtendedTerminableInternationalGenerators(tia);
		}
		
		// つづいて削除されたものはdelete
		Collection removes = tiMap.getRemoveTerminableInternationalAccessors();
		Iterator removesIte = removes.iterator();
		// A removed per-term locale gets its own Delete only when it is in UPDATE state, but the
		// extension deletes run for every removed one.
		while(removesIte.hasNext()){
			TerminableInternationalAccessorImpl tia = (TerminableInternationalAccessorImpl) removesIte.next();
			addDeleteTerminableInternationalGenerator(tia);
			
			// 拡張期間国際ジェネレータの発行
			addDeleteExtendedTerminableInternationalGenerators(tia);
		}
	}
	
	/**
	 * 期間国際ジェネレータを発行する。<BR/>
	 * 
	 * @param tia 期間国際アクセサ
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addTerminableInternaitonalGenerator(TerminableInternationalAccessorImpl tia) throws AccessorException{
		// Same state rules as addInternationalGenerator, but the SQL is built for one locale
		// within one term.
		if (tia.getState().equals(AccessorState.UPDATE)){
			// 変更プロパティがない場合は発行しない
			if (tia.getChangedProperties().size() == 0){
				// 次
			}else{
				Update update = new Update();
				generators.add(update.getTerminableInternationalSQL(tia));
			}
		}else if (tia.getState().equals(AccessorState.NEW)){
			Insert insert = new Insert();
			generators.add(insert.getTerminableInternationalSQL(tia));
		}else{
			throw new IllegalArgumentException("no expected tia");
		}
	}
	
	/**
	 * 期間国際ジェネレータの削除を発行する。<BR/>
	 * 
	 * @param ta 期間アクセサ
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addDeleteTermianbleInternationalGenerators(TerminableAccessorImpl ta) throws AccessorException{
		// One Delete built from the term accessor covers the term's locale rows. Extension rows
		// with terminable-international attributes are then deleted through the same term
		// accessor.
		Delete delete = new Delete();
		generators.add(delete.getTerminableInternationalSQL(ta));
		
		// 拡張期間国際ジェネレータの発行
		addDeleteExtendedTerminableInternationalGenerators(ta);
	}
	
	/**
	 * 期間国際ジェネレータの削除を発行する。<BR/>
	 * 
	 * @param tia 期間国際アクセサ
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addDeleteTerminableInternationalGenerator(TerminableInternationalAccessorImpl tia) throws AccessorException{
		// A removed accessor still in NEW state gets no Delete, matching that NEW accessors get an
		// Insert rather than an Update elsewhere in this class. Any other state is skipped without
		// an exception, unlike the dispatch methods.
		if (tia.getState().equals(AccessorState.UPDATE)){
			Delete update = new Delete();
			generators.add(update.getTerminableInternationalSQL(tia));
		}
	}
	
	/**
	 * 国際ジェネレータを発行する。<BR/>
	 * 
	 * @param ti 国際アクセサ
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addInternationalGenerator(InternationalAccessorImpl ti) throws AccessorException{
		// Any state besides UPDATE and NEW throws IllegalArgumentException, which stops
		// getGenerator partway through its locale loop.
		if (ti.getState().equals(AccessorState.UPDATE)){
			// 変更プロパティがない場合は発行しない
			if (ti.getChangedProperties().size() == 0){
				// 次
			}else{
				Update update = new Update();
				generators.add(update.getInternationalSQL(ti));
			}
		}else if (ti.getState().equals(AccessorState.NEW)){
			Insert insert = new Insert();
			generators.add(insert.getInternationalSQL(ti));
		}else{
			throw new IllegalArgumentException("no expected ta");
		}
	}
	
	/**
	 * 国際ジェネレータの削除を発行する。<BR/>
	 * 
	 * @param ti 国際アクセサ
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addDeleteInternationalGenerator(InternationalAccessorImpl ti) throws AccessorException{
		// Deletes only the locale row; the caller adds the deletes for its extension rows next.
		Delete delte = new Delete();
		generators.add(delte.getInternationalSQL(ti));
	}
	
	/**
	 * 拡張ベースジェネレータを発行する。<BR/>
	 * 
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addExtendedBaseGenerators() throws AccessorException{
		// 拡張ベースアクセサマップを取得
		ExtendedBaseAccessorMapImpl extended = (ExtendedBaseAccessorMapImpl)base.getExtendedBaseAccessorMap();
		
		// 拡張ベースアクセサ（マップ）にある通常のもの
		Map map = extended.getExtendedAccessors();
		// Keys are extension module IDs. The iteration order follows the map implementation, so
		// this class does not fix the order among extensions.
		Iterator it = map.keySet().iterator();
		while (it.hasNext()){
			String name = (String)it.next();
			addExtendedBaseGenerator((ExtendedBaseAccessorImpl)map.get(name), name);
		}
		
		// 拡張ベースアクセサ（マップ）にあるもので、削除されたもの
		map = extended.getRemovedAccessors();
		// Removed extensions come from a separate map returned by getRemovedAccessors, so their
		// deletes follow all inserts and updates of current extensions.
		Iterator removedIt = map.keySet().iterator();
		while (removedIt.hasNext()){
			String name = (String)removedIt.next();
			// 削除されたものはDeleteする
			addDeleteExtendedBaseGenerator((ExtendedBaseAccessorImpl)map.get(name), name);
		}
	}
	
	/**
	 * BaseStatementに対する拡張ベースジェネレータを発行する。<BR/>
	 * 
	 * @param accessor 拡張ベースアクセサ
	 * @param name 拡張モジュールID
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addExtendedBaseGenerator(ExtendedBaseAccessorImpl accessor, String name) throws AccessorException{
		// The constant is compared first, so a null state falls through to the throw branch
		// instead of raising NullPointerException. The SQL is built from the owning base accessor
		// plus the module ID.
		if (AccessorState.UPDATE.equals(accessor.getState())){
			// 変更プロパティがない場合は発行しない
			if (accessor.getChangedProperties().size() == 0){
				// 次
			}else{
				Update update = new Update();
				generators.add(update.getExtendedBaseSQL(accessor.getBaseAccessor(), name));
			}
		}else if (AccessorState.NEW.equals(accessor.getState())){
			 Insert insert = new Insert();
			 generators.add(insert.getExtendedBaseSQL(accessor.getBaseAccessor(), name));
		}else{
			throw new IllegalArgumentException("no expected ExtendedBaseAccessor");
		}
	}
	
	/**
	 * BaseStatementに対する拡張ベースジェネレータの削除を発行する。<BR/>
	 * 
	 * @param accessor 拡張ベースアクセサ
	 * @param name 拡張モジュールID
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addDeleteExtendedBaseGenerator(ExtendedBaseAccessorImpl accessor, String name) throws AccessorException{
		// Like the update path, the delete is keyed by the owning base accessor and the module ID.
		Delete delete = new Delete();
		generators.add(delete.getExtendedBaseSQL(accessor.getBaseAccessor(), name));
	}
	
	// Extended Internaltional ////////////////////////////////////////////////
	
	/**
	 * BaseStatementに対する拡張国際ジェネレータを発行する。<BR/>
	 * 
	 * @param accessor 国際アクセサ
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addExtendedInternationalGenerators(InternationalAccessorImpl accessor) throws AccessorException{
		// 拡張国際アクセサマップを取得
		ExtendedInternationalAccessorMapImpl extended = (ExtendedInternationalAccessorMapImpl)accessor.getExtendedInternationalAccessorMap();
		
		// 拡張国際アクセサ（マップ）にある通常のもの
		Map map = extended.getExtendedAccessors();
		// Extensions are read from this locale accessor's own map, so only extensions attached to
		// this locale are considered.
		Iterator it = map.keySet().iterator();
		while (it.hasNext()){
			String name = (String)it.next();
			addExtendedInternationalGenerator((ExtendedInternationalAccessorImpl)map.get(name), name);
		}
		
		// 拡張国際アクセサ（マップ）にあるもので、削除されたもの
		map = extended.getRemovedAccessors();
		Iterator removedIt = map.keySet().iterator();
		while (removedIt.hasNext()){
			String name = (String)removedIt.next();
			// 削除されたものはDeleteする
			addDeleteExtendedInternationalGenerator((ExtendedInternationalAccessorImpl)map.get(name), name);
		}
	}
	
	/**
	 * 親を削除すると国際属性を持つ拡張も削除されるため、
	 * 国際属性を持つすべての拡張をDeleteする。<br />
	 * すでに削除されている場合は問題なし。
	 * 
	 * @param accessor 国際
	 * @throws AccessorException
	 */
	private void addDeleteExtendedInternationalGenerators(InternationalAccessorImpl accessor) throws AccessorException{
		// Iterates the entity's extension definitions rather than any accessor map, so a Delete is
		// added for every module with international attributes, even one this locale has no row
		// for.
		Map exEntities = entity.getExtendedEntities();
		Iterator it = exEntities.keySet().iterator();
		while (it.hasNext()){
			String name = (String)it.next();
			ExtendedEntity exEntity = (ExtendedEntity)exEntities.get(name);
			
			if (exEntity.hasInternationalAttributes()){
				Delete delete = new Delete();
				generators.add(delete.getExtendedInternationalSQL(accessor, name));
			}
		}
	}
	
	/**
	 * BaseStatementに対する拡張国際ジェネレータを発行する。<BR/>
	 * 
	 * @param accessor 拡張国際アクセサ
	 * @param name 拡張モジュールID
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addExtendedInternationalGenerator(ExtendedInternationalAccessorImpl accessor, String name) throws AccessorException{
		// Update and Insert receive the parent international accessor and the module ID, not the
		// extended accessor itself.
		if (AccessorState.UPDATE.equals(accessor.getState())){
			// 変更プロパティがない場合は発行しない
			if (accessor.getChangedProperties().size() == 0){
				// 次
			}else{
				Update update = new Update();
				generators.add(update.getExtendedInternationalSQL(accessor.getInternationalAccessor(), name));
			}
		}else if (AccessorState.NEW.equals(accessor.getState())){
			 Insert insert = new Insert();
			 generators.add(insert.getExtendedInternationalSQL(accessor.getInternationalAccessor(), name));
		}else{
			throw new IllegalArgumentException("no expected ExtendedBaseAccessor");
		}
	}
	
	/**
	 * BaseStatementに対する拡張国際ジェネレータの削除を発行する。<BR/>
	 * 
	 * @param accessor 拡張国際アクセサ
	 * @param name 拡張モジュールID
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addDeleteExtendedInternationalGenerator(ExtendedInternationalAccessorImpl accessor, String name) throws AccessorException{
		// The delete is keyed by the parent international accessor and the module ID.
		Delete delete = new Delete();
		generators.add(delete.getExtendedInternationalSQL(accessor.getInternationalAccessor(), name));
	}
	
	
	// Extended Terminable //////////////////////////////////
	
	/**
	 * BaseStatementに対する拡張期間ジェネレータを発行する。<BR/>
	 * 
	 * @param accessor 期間アクセサ
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addExtendedTerminableGenerators(TerminableAccessorImpl accessor) throws AccessorException{
		// 拡張期間アクセサマップを取得
		ExtendedTerminableAccessorMapImpl extended = (ExtendedTerminableAccessorMapImpl)accessor.getExtendedTerminableAccessorMap();
		
		// 拡張期間アクセサ（マップ）にある通常のもの
		Map map = extended.getExtendedAccessors();
		// Extensions are read from this term accessor's own map, so they are scoped to this one
		// term.
		Iterator it = map.keySet().iterator();
		while (it.hasNext()){
			String name = (String)it.next();
			addExtendedTerminableGenerator((ExtendedTerminableAccessorImpl)map.get(name), name);
		}
		
		// 拡張期間アクセサ（マップ）にあるもので、削除されたもの
		map = extended.getRemovedAccessors();
		Iterator removedIt = map.keySet().iterator();
		while (removedIt.hasNext()){
			String name = (String)removedIt.next();
			// 削除されたものはDeleteする
			addDeleteExtendedTerminableGenerator((ExtendedTerminableAccessorImpl)map.get(name), name);
		}
	}
	
	/**
	 * 親を削除すると期間属性を持つ拡張も削除されるため、
	 * 期間属性を持つすべての拡張をDeleteする。<br />
	 * すでに削除されている場合は問題なし。
	 * 
	 * @param accessor 期間
	 * @throws AccessorException
	 */
	private void addDeleteExtendedTerminableGenerators(TerminableAccessorImpl accessor) throws AccessorException{
		// このエンティティにて定義されているすべての拡張属性の期間が呼ばれるが
		// 実際に削除するのはこの期間の属性を持つもののみ。
		Map exEntities = entity.getExtendedEntities();
		// Every extension definition of the entity is visited, and each one with terminable
		// attributes gets a Delete keyed by this term accessor and the module ID.
		Iterator it = exEntities.keySet().iterator();
		while (it.hasNext()){
			String name = (String)it.next();
			ExtendedEntity exEntity = (ExtendedEntity)exEntities.get(name);
			
			if (exEntity.hasTerminableAttributes()){
				Delete delete = new Delete();
				generators.add(delete.getExtendedTerminableSQL(accessor, name));
			}
		}
	}
	
	/**
	 * BaseStatementに対する拡張期間ジェネレータを発行する。<BR/>
	 * 
	 * @param accessor 拡張期間アクセサ
	 * @param name 拡張モジュールID
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addExtendedTerminableGenerator(ExtendedTerminableAccessorImpl accessor, String name) throws AccessorException{
		// Same state rules as the other dispatch methods; the SQL is built from the parent term
		// accessor and the module ID.
		if (AccessorState.UPDATE.equals(accessor.getState())){
			// 変更プロパティがない場合は発行しない
			if (accessor.getChangedProperties().size() == 0){
				// 次
			}else{
				Update update = new Update();
				generators.add(update.getExtendedTerminableSQL(accessor.getTerminableAccessor(), name));
			}
		}else if (AccessorState.NEW.equals(accessor.getState())){
			 Insert insert = new Insert();
			 generators.add(insert.getExtendedTerminableSQL(accessor.getTerminableAccessor(), name));
		}else{
			throw new IllegalArgumentException("no expected ExtendedBaseAccessor");
		}
	}
	
	/**
	 * BaseStatementに対する拡張期間ジェネレータの削除を発行する。<BR/>
	 * 
	 * @param accessor 拡張期間アクセサ
	 * @param name 拡張モジュールID
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addDeleteExtendedTerminableGenerator(ExtendedTerminableAccessorImpl accessor, String name) throws AccessorException{
		// The delete is keyed by the parent term accessor and the module ID.
		Delete delete = new Delete();
		generators.add(delete.getExtendedTerminableSQL(accessor.getTerminableAccessor(), name));
	}
	
	
	// Extended TerminableInternaltional ////////////////////////////////////////////////
	
	/**
	 * BaseStatementに対する拡張期間国際ジェネレータを発行する。<BR/>
	 * 
	 * @param accessor 期間国際アクセサ
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addExtendedTerminableInternationalGenerators(TerminableInternationalAccessorImpl accessor) throws AccessorException{
		// 拡張期間国際アクセサマップを取得
		ExtendedTerminableInternationalAccessorMapImpl extended = (ExtendedTerminableInternationalAccessorMapImpl)accessor.getExtendedTerminableInternationalAccessorMap();
		
		// 拡張期間国際アクセサ（マップ）にある通常のもの
		Map map = extended.getExtendedAccessors();
		// Extensions are those of this per-term locale accessor, so they are scoped to one term
		// and one locale.
		Iterator it = map.keySet().iterator();
		while (it.hasNext()){
			String name = (String)it.next();
			addExtendedTerminableInternationalGenerator((ExtendedTerminableInternationalAccessorImpl)map.get(name), name);
		}
		
		// 拡張期間国際アクセサ（マップ）にあるもので、削除されたもの
		map = extended.getRemovedAccessors();
		Iterator removedIt = map.keySet().iterator();
		while (removedIt.hasNext()){
			String name = (String)removedIt.next();
			// 削除されたものはDeleteする
			addDeleteExtendedTerminableInternationalGenerator((ExtendedTerminableInternationalAccessorImpl)map.get(name), name);
		}
	}
	
	/**
	 * 親を削除すると期間国際属性を持つ拡張も削除されるため、
	 * 期間国際属性を持つすべての拡張をDeleteする。<br />
	 * すでに削除されている場合は問題なし。
	 * 
	 * @param accessor 期間
	 * @throws AccessorException
	 */
	private void addDeleteExtendedTerminableInternationalGenerators(TerminableAccessorImpl accessor) throws AccessorException{
		// Called for a removed term, so each Delete for a module with terminable-international
		// attributes is built from the term accessor rather than from a single locale accessor.
		Map exEntities = entity.getExtendedEntities();
		Iterator it = exEntities.keySet().iterator();
		while (it.hasNext()){
			String name = (String)it.next();
			ExtendedEntity exEntity = (ExtendedEntity)exEntities.get(name);
			
			if (exEntity.hasTerminableInternationalAttributes()){
				Delete delete = new Delete();
				generators.add(delete.getExtendedTerminableInternationalSQL(accessor, name));
			}
		}
	}
	
	/**
	 * 親を削除すると期間国際属性を持つ拡張も削除されるため、
	 * 期間国際属性を持つすべての拡張をDeleteする。<br />
	 * すでに削除されている場合は問題なし。
	 * 
	 * @param accessor 期間国際
	 * @throws AccessorException
	 */
	private void addDeleteExtendedTerminableInternationalGenerators(TerminableInternationalAccessorImpl accessor) throws AccessorException{
		// This overload is called for a removed per-term locale and runs for every removed one,
		// whatever its state, unlike addDeleteTerminableInternationalGenerator.
		Map exEntities = entity.getExtendedEntities();
		Iterator it = exEntities.keySet().iterator();
		while (it.hasNext()){
			String name = (String)it.next();
			ExtendedEntity exEntity = (ExtendedEntity)exEntities.get(name);
			
			if (exEntity.hasTerminableInternationalAttributes()){
				Delete delete = new Delete();
				generators.add(delete.getExtendedTerminableInternationalSQL(accessor, name));
			}
		}
	}
	
	/**
	 * BaseStatementに対する拡張期間国際ジェネレータを発行する。<BR/>
	 * 
	 * @param accessor 拡張期間国際アクセサ
	 * @param name 拡張モジュールID
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addExtendedTerminableInternationalGenerator(ExtendedTerminableInternationalAccessorImpl accessor, String name) throws AccessorException{
		// Same state rules as the other dispatch methods; the SQL is built from the parent
		// per-term locale accessor and the module ID.
		if (AccessorState.UPDATE.equals(accessor.getState())){
			// 変更プロパティがない場合は発行しない
			if (accessor.getChangedProperties().size() == 0){
				// 次
			}else{
				Update update = new Update();
				generators.add(update.getExtendedTerminableInternationalSQL(accessor.getTerminableInternationalAccessor(), name));
			}
		}else if (AccessorState.NEW.equals(accessor.getState())){
			 Insert insert = new Insert();
			 generators.add(insert.getExtendedTerminableInternationalSQL(accessor.getTerminableInternationalAccessor(), name));
		}else{
			throw new IllegalArgumentException("no expected ExtendedBaseAccessor");
		}
	}
	
	/**
	 * BaseStatementに対する拡張期間国際ジェネレータの削除を発行する。<BR/>
	 * 
	 * @param accessor 拡張期間国際アクセサ
	 * @param name 拡張モジュールID
	 * @throws AccessorException ジェネレータの作成に失敗した場合
	 */
	private void addDeleteExtendedTerminableInternationalGenerator(ExtendedTerminableInternationalAccessorImpl accessor, String name) throws AccessorException{
		// The delete is keyed by the parent per-term locale accessor and the module ID.
		Delete delete = new Delete();
		generators.add(delete.getExtendedTerminableInternationalSQL(accessor.getTerminableInternationalAccessor(), name));
	}
}
