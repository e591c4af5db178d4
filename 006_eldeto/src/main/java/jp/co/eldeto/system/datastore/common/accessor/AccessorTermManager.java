/*
 * Holds the terms of one entity in a TreeSet, so the terms stay sorted and no two stored terms
 * overlap. addTerm rejects a term that overlaps any stored one, reporting the first overlapping
 * term and the new term under the message key "accessor.overlap.term". remove cuts a term out of
 * every stored term it overlaps and swaps each of them for the pieces left over. The lookups work
 * on a sorted array copy from getTerms.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;
import jp.co.eldeto.system.datastore.common.structure.TermUtil;

/**
 * エンティティの期間を管理するクラスです。
 * 
 */
class AccessorTermManager {

	/** 期間管理クラスの格納 */
	private Set termSet = null;
	
	/** エンティティ */
	private Entity entity = null;

	
	/**
	 * コンストラクタ。
	 * @param entity エンティティ
	 */
	AccessorTermManager(Entity entity) {
		super();
		// Sorted order matters because AccessorTermManagerUtil.findTerm(Term[], Term) stops at the
		// first non-overlapping term after a run of overlaps.
		this.termSet = new TreeSet();
		this.entity = entity;
	}
	
	/**
	 * 期間を追加する。
	 * @param term 追加する期間
	 * @throws IllegalTermException 既存の期間と重なる場合
	 */
	void addTerm(Term term) throws IllegalTermException {
		if(AccessorTermManagerUtil.isOverlap(getTerms(), term)){
			IllegalTermException e = new IllegalTermException();
			
			// The array holds at least one element here, because isOverlap just found an overlap.
			Term[] terms = AccessorTermManagerUtil.findTerm(getTerms(), term);
			// Message values in order: start and end of the overlapping stored term, then start
			// and end of the rejected term.
			String[] values = new String[]{
					TermUtil.getActivation(terms[0]),
					TermUtil.getExpiration(terms[0]),
					TermUtil.getActivation(term),
					TermUtil.getExpiration(term),
					};
			
			AccessorErrorUtil.setKey(e, "accessor.overlap.term", this.entity, values);
			
			throw e;
		}
		
		this.termSet.add(term);
	}
	
	/**
	 * 指定の日付が属する期間を取得します。<br>
	 * <br>
	 * @param date 指定の日付
	 * @return 指定の日付が属する期間。存在しない場合はnullを返します。
	 */
	Term findTerm(Date date) {
		return AccessorTermManagerUtil.findTerm(getTerms(), date);
	}
	
	/**
	 * 指定の期間と重なる期間を取得します。<br>
	 * <br>
	 * @param term 指定の期間
	 * @return 指定の期間と重なるの期間。存在しない場合は長さ0の配列を返します。
	 */
	Term[] findTerm(Term term) {
		return AccessorTermManagerUtil.findTerm(getTerms(), term);
	}
	
	/**
	 * 指定の期間を削除します。<br>
	 * <br>
	 * @param term 指定の期間
	 * @return 削除した期間と対応する削除後の期間のマップ。
	 */
	Map remove(Term term) {
		// A TreeMap keyed by Term, so the entries come back in term order.
		Map map = new TreeMap();
		
		// Overlaps are taken from an array copy, so the loop can change termSet without affecting
		// what it iterates.
		Term[] overlapTerms = findTerm(term);
		for (int i = 0; i < overlapTerms.length; i++) {
			Collection col = AccessorTermManagerUtil.getRemoveNewTerm(overlapTerms[i], term);
			map.put(overlapTerms[i], col);
			
			Iterator ite = col.iterator();

			// The old term is removed before its pieces are added, so a piece that compares equal
			// to the old term is kept and not dropped.
			this.termSet.remove(overlapTerms[i]);
			while (ite.hasNext()) {
				this.termSet.add(ite.next());
			}
			
		}
		
		return map;
	}
	
	/**
	 * 全ての期間を取得します。<br>
	 * <br>
	 * @return 全ての期間。存在しない場合は長さ0の配列を返します。
	 */
	Term[] getTerms() {
		// Returns a new array in sorted order, so changing it leaves termSet untouched.
		Term[] terms = (Term[])this.termSet.toArray(new Term[this.termSet.size()]);
		return terms; 
	}
}
