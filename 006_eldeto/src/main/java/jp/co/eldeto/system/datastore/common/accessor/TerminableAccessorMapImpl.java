/*
 * Keeps one TerminableAccessorImpl per Term for a parent BaseAccessorImpl, while an
 * AccessorTermManager holds the registered terms and resolves dates to them. Creating a term
 * registers it with the manager and then stores a new accessor under it. Removing a term asks the
 * manager which registered terms are dropped and which new terms replace each one; each dropped
 * accessor's data is copied into new accessors for its replacements. Every create and remove is
 * logged in an operation history, and dropped accessors in UPDATE state are kept in a set until
 * executePostAction or executeDeletePostAction clears both and cascades to the remaining
 * accessors.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessorMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;
import jp.co.eldeto.foundation.service.client.information.Identifier;

/**
 * {@link jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessorMap} の実装クラス。<br>
 * 
 * 
 */
public class TerminableAccessorMapImpl implements TerminableAccessorMap {
	//メイン構成要素
	private Map						accessorMap		= new HashMap();			// key:期間指定　value:TerminableAccessorのインスタンス
	/**
	 * Supplies the entity for the term manager and error keys, and the closed flag that guards
	 * create and remove.
	 */
	private BaseAccessorImpl		parentAccessor	= null;						// 親となるAccessor

	// 操作履歴
	private List 					operationHistories = null;

	//データ保存用RD用
	private Set    	   					removeAccessorSet = null;   			//　ここには、状態がUPDATEのまま削除したTerminableAccessorImplが格納される。
	private AccessorTermManager		termManager 	= null;						//　期間指定の管理。

	/**
	 * Source of the term code given to each new accessor through getTermCd.
	 */
	private Identifier				identifier = null;							// IDの自動生成用ジェネレーター。
	
	/**
	 * コンストラクタ。<br>
	 *  <br>
	 * @param parentAccessor 親
	 */
	public TerminableAccessorMapImpl( BaseAccessorImpl parentAccessor ) {
		// parentAccessor must be non-null, since its entity is read right here to build the term
		// manager.
		this.parentAccessor = parentAccessor;
		accessorMap = new HashMap();
		removeAccessorSet = new HashSet();
		operationHistories = new ArrayList();
		termManager = new AccessorTermManager(parentAccessor.getEntity());
		identifier = new Identifier();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TerminableAccessor createTerminableAccessor( Term term )
			throws IllegalTermException, AccessorClosedException
	{
		checkClosed();	//accessorがcloseしていないかのチェック
		// termManager.addTerm runs before the accessor is placed in accessorMap, so a term that
		// overlaps a registered one throws IllegalTermException and leaves the accessor stored under
		// it in place.
		termManager.addTerm(term);
		// The new accessor gets a fresh term code and is stored in accessorMap with term as its
		// key.
		TerminableAccessor terminableAccessor = createTerminableAccessorNoHistoryNotAddTerm(term);

		// The history entry keeps the term and the created accessor until executePostAction or
		// executeDeletePostAction clears the list.
		TerminableAccessorMapOperation ope = new TerminableAccessorMapOperation(TerminableAccessorMapOperation.METHOD_TYPE_CREATE, term, terminableAccessor);
		operationHistories.add(ope);

		return terminableAccessor;
	}

	/**
	 * 渡された期間指定を用いて{@link TerminableAccessorImpl}を生成し、MAPに格納する。
	 * 期間指定はTermManagerには登録されず、また、オペレーション履歴にも登録されない。
	 * @param term 期間指定
	 * @return 生成したTerminableAccessorImplのインスタンス
	 */
	private TerminableAccessorImpl createTerminableAccessorNoHistoryNotAddTerm( Term term ){

		TerminableAccessorImpl terminableAccessor = new TerminableAccessorImpl(parentAccessor);
		// If the identifier throws IOException, getTermCd returns null and the accessor gets a
		// null term code.
		String termCd = getTermCd();
		terminableAccessor.setTermCode(termCd);
		terminableAccessor.setTerm(term);
		accessorMap.put(term, terminableAccessor);
		return terminableAccessor;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TerminableAccessor findTerminableAccessor(Date date) {
		// Returns null both when termManager finds no term for the date and when the found term
		// has no entry in accessorMap.
		Term term = termManager.findTerm(date);
		TerminableAccessor accessor = null;
		if(term != null) accessor = (TerminableAccessor)accessorMap.get(term);
		return accessor;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map remove( Term term ) throws AccessorClosedException
	{
		checkClosed(); //accessorがcloseしていないかのチェック

		// The result maps each dropped term to the collection of terms that replace it; an empty
		// map changes nothing in accessorMap but a history entry is still logged.
		Map removeTermMap = termManager.remove(term);
		Iterator removeTermIte = removeTermMap.keySet().iterator();

		Map result = new HashMap();
		while(removeTermIte.hasNext()) {
			//旧期間が削除されている一方、新期間が登録されている。
			Term removeTerm = (Term)removeTermIte.next();

			//メンバーから削除
			TerminableAccessorImpl removeTerminableAccessor = (TerminableAccessorImpl)accessorMap.remove(removeTerm);

			//新しいAccessorをMapに格納
			Collection col = (Collection)removeTermMap.get(removeTerm);
			// For example, if one dropped term maps to two new terms, two new accessors are
			// created, each a copy of the dropped one, and result maps the dropped accessor to
			// that list of two.
			ArrayList newAccessors = createRemoveAccessorCopy(removeTerminableAccessor, col);
			result.put(removeTerminableAccessor, newAccessors);

			//状態に応じて削除Accessor格納用SetにTerminableAccessorImplを追加。
			this.removePostAction(removeTerminableAccessor);
		}
		// The keys of result are the removed accessors themselves, not their terms.
		TerminableAccessorMapOperation ope = new TerminableAccessorMapOperation(TerminableAccessorMapOperation.METHOD_TYPE_REMOVE, term, result);
		operationHistories.add(ope);
		return result;
	}

	/**
	 * 渡されたTerminableAccessorImplの状態に応じて、削除後処理を行う。
	 * 状態がUPDATEの場合、削除Accessor格納用のコレクションに追加が行われる。
	 * @param removeTerminableAccessor 削除対象としたTerminableAccessorImpl
	 */
	private void removePostAction(TerminableAccessorImpl removeTerminableAccessor) {
		// Accessors in any other state are dropped without being recorded.
		if(removeTerminableAccessor.getState().equals(AccessorState.UPDATE)) removeAccessorSet.add(removeTerminableAccessor);
	}

	/**
	 * 期間を削除することに伴って新設された期間ごとにTerminableAccessorImplを
	 * 生成し返す。このとき、removeAccessorの構成要素（ユーザデータ）とDataStoreRootのコピーを行う。
	 *
	 * @param removeAccessor 削除対象としたTerminableAccessorImpl。
	 * @param col 削除処理に伴って作成されるTerminableAccessor群の期間指定。
	 * @return 生成したTerminableAccessorImplのArrayList。
	 * @throws AccessorClosedException コピー処理中に発生。
	 * */
	private ArrayList createRemoveAccessorCopy(TerminableAccessorImpl removeAccessor, Collection col) throws AccessorClosedException
	{
		Iterator newTermIte = col.iterator();
		ArrayList newAccessors = new ArrayList();
		while(newTermIte.hasNext()) {
			//編集処理の結果生成されるTerminableAccessorの数分だけ繰り返し、同時に、新たにTerm/TerminableAccessorImplペアをMAPに登録する。
			Term newTerm = (Term)newTermIte.next();
			TerminableAccessorImpl newAccessor = null;
			// The replacement terms already come from termManager, so they are not added to it
			// again and no create entry is logged for them; the single remove entry covers them.
			newAccessor = createTerminableAccessorNoHistoryNotAddTerm(newTerm); //newTermに対する新しいTerminableAccessorImplを生成
			removeAccessor.copy(newAccessor);
			// The new accessor receives the same data store root object the removed accessor held.
			newAccessor.setDataStoreRoot(removeAccessor.getDataStoreRoot()); //RD用
			newAccessors.add(newAccessor);
		}
		return newAccessors;
	}

	/**
	 * 固有のIDを取得する。
	 * @return id 一意のID。取得に失敗した場合はnull
	 */
	private String getTermCd(){
		try {
			return identifier.get();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	// ------------------------------以下はAccessorUtil等で使用する用-----------------------------------------------

	/**
	 * TerminableAccessorをすべて取得する。<br>
	 * このメソッドによって取得されるMAPの keyは Term　のインスタンスであり、
	 * valueはTerminableAccessor のインスタンスとなる。<br>
	 * 
	 * @return TerminableAccessorを格納したマップ。
	 */
	public Map getTerminableAccessors(){
		// Returns the internal map itself, so changes made through it are not seen by termManager
		// or recorded in the history.
		return accessorMap;
	}

	/**
	 * このMAPに対する操作履歴を取得する。
	 * @return 操作履歴の配列。
	 */
	public TerminableAccessorMapOperation[] getOperationHistories(){
		// A new array each call, so operations made later are not reflected in it.
		return (TerminableAccessorMapOperation[])operationHistories.toArray(new TerminableAccessorMapOperation[operationHistories.size()]);
	}

	/**
	 * クローズしていないかチェックする。
	 * @throws AccessorClosedException 既にTerminableAccessorがクローズされている場合が発生。
	 */
	private void checkClosed() throws AccessorClosedException {
		if ( parentAccessor.isClosed() ) {
			AccessorClosedException e = new AccessorClosedException();
			AccessorErrorUtil.setKey(e, "accessor.closed.access", parentAccessor.getEntity());
			throw e;
		}
	}
	
	/**
	 * 現在保持している各{@link TerminableAccessorImpl}のバリデーションを行います。
	 * @return 1つでも{@link TerminableAccessorImpl#isValid()}がfalseを返す場合はfalseを、それ以外はtrueを返す。
	 * @see TerminableAccessorImpl#isValid()
	 */
	boolean isValid(){
		// Stops at the first invalid accessor; an empty map yields true.
		Iterator ite = getTerminableAccessors().values().iterator();
		while(ite.hasNext()) {
			TerminableAccessorImpl accessor = (TerminableAccessorImpl)ite.next();
			if(!accessor.isValid())return false;
		}
		return true;
	}

	/**
	 * MAPに適用されている期間指定を取得する。
	 * @return 期間を格納した配列。
	 */
	@Override
	public Term[] getTerms(){
		return termManager.getTerms();
	}

	/**
	 * 削除したAccessor群を取得する。
	 * @return 削除したTerminableAccessorImplのコレクション。
	 */
	public Collection getRemoveTerminableAccessor(){
		// Returns the internal set, which executePostAction and executeDeletePostAction empty.
		return removeAccessorSet;
	}

	/**
	 * AccessorMapに対する変更情報を更新する。
	 * */
	void executePostAction(){
		// RD用の削除用のSetをクリア
		removeAccessorSet.clear();
		// 操作ヒストリ削除
		operationHistories.clear();

		// 子要素の受け渡しと更新
		Term[] terms = getTerms();
		// Walks the terms held by termManager rather than the keys of accessorMap, so every such
		// term needs an accessor in accessorMap.
		for(int i=0; i<terms.length; i++){
			TerminableAccessorImpl ta = (TerminableAccessorImpl)accessorMap.get(terms[i]);
			ta.executePostAction();
		}

	}

	/**
	 * 削除後にAccessorMapに対する変更情報を更新する。
	 * */
	void executeDeletePostAction(){
		// RD用の削除用のSetをクリア
		removeAccessorSet.clear();
		// 操作ヒストリ削除
		operationHistories.clear();

		// 子要素の受け渡しと更新
		Term[] terms = getTerms();
		// Same walk as executePostAction, but each accessor gets its delete post-action.
		for(int i=0; i<terms.length; i++){
			TerminableAccessorImpl ta = (TerminableAccessorImpl)accessorMap.get(terms[i]);
			ta.executeDeletePostAction();
		}
	}

}
