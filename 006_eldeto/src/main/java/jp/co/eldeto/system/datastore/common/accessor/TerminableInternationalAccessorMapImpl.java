/*
 * Keeps one TerminableInternationalAccessorImpl per Locale under a parent TerminableAccessorImpl.
 * Create and remove first fail if the parent's base accessor is closed, and every lookup checks
 * the locale. Before a new accessor is stored, putPreAction carries state over from the accessor
 * it replaces, or from one removed earlier for the same locale. Removal moves accessors in UPDATE
 * state into removeAccessorMap, keyed by locale, until a post-action clears it and cascades to
 * each remaining accessor.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessorMap;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * {@link jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessorMap}の実装クラス。<br>
 * 
 * 
 */
public class TerminableInternationalAccessorMapImpl implements TerminableInternationalAccessorMap {

	//メイン構成要素
	private TerminableAccessorImpl parentAccessor = null;
	//　以下は直接コンストラクタなどでインスタンス化。
	private Map accessorMap = null; //　配下にあるTerminableInternationalAccessorImpl群の管理用。key：Locale

	/**
	 * 削除した{@link TerminableInternationalAccessorImpl}群を格納する。
	 * データストア用アダプターで利用されるコレクションインスタンス。
	 * @see #removePostAction(TerminableInternationalAccessorImpl)
	 */
	private Map removeAccessorMap = null;

	/**
	 * @param parentAccessor 親
	 */
	TerminableInternationalAccessorMapImpl( TerminableAccessorImpl parentAccessor ) {
		this.parentAccessor = parentAccessor;
		accessorMap = new HashMap();
		removeAccessorMap = new HashMap();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TerminableInternationalAccessor createTerminableInternationalAccessor( Locale locale ) throws IllegalLocaleException, AccessorClosedException {
		this.checkClosed();	//accessorがcloseしていないかのチェック
		this.checkLocale(locale); // 不正な国際化コードでないかのチェック。
		
		// The new accessor is built before putPreAction so that state from an earlier accessor can
		// be passed into it.
		TerminableInternationalAccessorImpl tiAccessor = new TerminableInternationalAccessorImpl(parentAccessor);
		tiAccessor.setLocale(locale);
		
		// Runs before the put, so it still sees the accessor that is currently registered for this
		// locale.
		this.putPreAction(locale, tiAccessor);

		// 作成したTerminableInternationalAccessorをmapに登録
		this.accessorMap.put(locale, tiAccessor);

		return tiAccessor;
	}

	/**
	 * 登録前処理。同じLocaleの既存または削除済みのAccessorから状態を引き継ぐ。
	 */
	private void putPreAction(Locale locale, TerminableInternationalAccessorImpl newAccessor) 
		throws IllegalLocaleException, AccessorClosedException
	{
		// LocaleをParameterにして同一のTerminableInternationalAccessorを取得
		TerminableInternationalAccessorImpl currentAccessor = (TerminableInternationalAccessorImpl)this.findTerminableInternationalAccessor(locale);
		// Only the state is carried over; values and extended accessors of the old accessor are
		// dropped when the put replaces it.
		if(currentAccessor != null){
			// 同じLocaleのAccessorが既に存在する場合はその状態を引き継ぐ
			newAccessor.setState(currentAccessor.getState());		
		}else{
			//削除Map上に存在するかどうかをチェック
			TerminableInternationalAccessorImpl removedAccessor = (TerminableInternationalAccessorImpl)removeAccessorMap.remove(locale);
			// The remove consumes the record: an UPDATE accessor that is removed and then created
			// again gets UPDATE state and no longer appears among the removed accessors.
			if(removedAccessor != null){
				//  削除→作成の場合もstateを保持
				this.passDate(newAccessor, removedAccessor);
			}
		}
	}
	/**
	 * 削除済みのAccessorの状態と、その拡張Accessor群の状態をnewAccessorに引き継ぐ。<br>
	 */
	private void passDate(TerminableInternationalAccessorImpl newAccessor, TerminableInternationalAccessorImpl removedAccessor)
		throws AccessorClosedException
	{
		// TerminableInternationalAccessorImpl自身の状態を受け継ぐ
		newAccessor.setState(removedAccessor.getState());

		// TerminableInternationalAccessorに対する拡張Accessor群のデータを移す
		ExtendedTerminableInternationalAccessorMapImpl removedAccessorMap = 
			(ExtendedTerminableInternationalAccessorMapImpl)removedAccessor.getExtendedTerminableInternationalAccessorMap();
		ExtendedTerminableInternationalAccessorMapImpl newAccessorMap = 
			(ExtendedTerminableInternationalAccessorMapImpl)newAccessor.getExtendedTerminableInternationalAccessorMap();
		
		Map map = removedAccessorMap.getExtendedAccessors();
		this.setUpRemoveAccessorMap(newAccessorMap, map);
		
		// Extended accessors the old accessor had already removed get the same state carry-over as
		// its live ones.
		Map removed = removedAccessorMap.getRemovedAccessors();
		this.setUpRemoveAccessorMap(newAccessorMap, removed);
	}

	private void setUpRemoveAccessorMap(ExtendedTerminableInternationalAccessorMapImpl newAccessorMap, Map oldMap)
		throws AccessorClosedException
	{
		// Iterates the old accessor's map while creating and removing on newAccessorMap, so the
		// iteration is not disturbed.
		Iterator nameIte = oldMap.keySet().iterator();
		while(nameIte.hasNext()){
			String name = (String)nameIte.next();
			ExtendedTerminableInternationalAccessorImpl eia = (ExtendedTerminableInternationalAccessorImpl)oldMap.get(name);
			
			ExtendedTerminableInternationalAccessorImpl removeEia = null;
			try{
				removeEia = (ExtendedTerminableInternationalAccessorImpl)newAccessorMap.createExtendedTerminableInternationalAccessor(name);
			}catch(IllegalExtensionException e){
				e.printStackTrace();
			}
			// The state is set before remove, because remove acts on the accessor created just
			// above.
			removeEia.setState(eia.getState());
			//今回の目的はstateの継承であるため、現時点で加えた要素を削除する。
			newAccessorMap.remove(name);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public TerminableInternationalAccessor findTerminableInternationalAccessor(Locale locale) throws IllegalLocaleException {

		// An invalid locale throws before the map is read.
		this.checkLocale(locale);
		return (TerminableInternationalAccessor)accessorMap.get(locale);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void remove(Locale locale) throws IllegalLocaleException, AccessorClosedException {
		this.checkClosed();	//accessorがcloseしていないかのチェック
		this.checkLocale(locale);

		// TerminableInternationalAccessorImplの状態に応じた処理は　removePostActionメソッドで後処理として適用を行う
		TerminableInternationalAccessorImpl removed = (TerminableInternationalAccessorImpl)accessorMap.remove(locale);
		// A locale with no accessor yields null, which removePostAction ignores, so the call then
		// changes nothing.
		this.removePostAction(removed);

	}

	/**
	 * 削除した要素を削除用のコレクションへ登録を行う。
	 * 
	 * @param removed 削除したTerminableInternationalAccessorImpl。
	 */
	private void removePostAction(TerminableInternationalAccessorImpl removed){
		// 状態がUPDATEの場合のみコレクションに追加を行う。
		if(removed != null && removed.getState().equals(AccessorState.UPDATE)){
			// Keyed by locale, so a later removal for the same locale overwrites the earlier
			// record.
			removeAccessorMap.put(removed.getLocale(), removed);
		}
	}
	
	/**
	 * 削除したTerminableInternationalAccessorImpl群を取得する。
	 * */
	public Collection getRemoveTerminableInternationalAccessors(){
		// A live view of removeAccessorMap; the post-actions and putPreAction can empty it or take
		// entries out.
		return removeAccessorMap.values();
	}

	/**
	 * Localeチェックを行う。
	 * 
	 * @throws AccessorSystemException 不正なLocaleの場合に発生。
	 */
	private void checkLocale(Locale locale) throws IllegalLocaleException {
		// An invalid locale raises AccessorSystemException with the locale.error message.
		if( !AccessorCheckUtil.isValidLocale( locale ) ){
			String message = SystemExceptionUtil.getMessage("locale.error");
			throw new AccessorSystemException(message);
		}
		
	}

	/**
	 * クローズしていないかチェックする。
	 * @throws AccessorClosedException 既にTerminableAccessorがクローズされている場合が発生。
	 */
	private void checkClosed() throws AccessorClosedException {
		// 親のBaseAccessorのcloseチェックを利用する。
		if ( parentAccessor.getBaseAccessor().isClosed() ) {
			AccessorClosedException e = new AccessorClosedException();
			// The closed flag comes from the parent's base accessor, and the entity in the error
			// key is looked up through AccessorUtil.
			AccessorErrorUtil.setKey(e, "accessor.closed.access", AccessorUtil.getEntity(parentAccessor));
			throw e;
		}
	}

	
	/**
	 * マップに含まれる全要素を取得する。
	 * @return key：Locale　value：TerminableInternationalAccessorImpl のマップ
	 */
	public Map getTerminableInternationalAccessors(){
		// Returns the internal map itself, not a copy.
		return accessorMap;
	}
	
	/**
	 * 現在保持している各{@link TerminableInternationalAccessorImpl}のバリデーションを行います。
	 * @return 1つでも{@link TerminableInternationalAccessorImpl#isValid()}がfalseを返す場合はfalseを、それ以外はtrueを返す。
	 * @see TerminableInternationalAccessorImpl#isValid()
	 */
	boolean isValid(){
		// Stops at the first invalid accessor; an empty map yields true.
		Iterator ite = getTerminableInternationalAccessors().values().iterator();
		while(ite.hasNext()) {
			TerminableInternationalAccessorImpl accessor = (TerminableInternationalAccessorImpl)ite.next();
			if(!accessor.isValid())return false;
		}
		return true;
	}

	/**
	 * MAPに適用されているLocaleを取得する。このメソッドで得られる配列はコピーされたものである。
	 * @return 適用Locale群を格納した配列。
	 */
	@Override
	public Locale[] getLocales(){
		Set keys = accessorMap.keySet();
		return (Locale[])keys.toArray(new Locale[keys.size()]);
	}
	
	/**
	 * メンバをcopyTiaMapにコピーする。
	 */
	public void copy(TerminableInternationalAccessorMapImpl copyTiaMap){
		Locale[] locales = getLocales();
		for(int i=0; i<locales.length; i++){
			TerminableInternationalAccessorImpl copyTia = null;
			try{
				// Creating through the target map applies its closed and locale checks and its
				// putPreAction; a failure is printed, that locale is skipped and the loop goes on.
				copyTia = (TerminableInternationalAccessorImpl)copyTiaMap.createTerminableInternationalAccessor(locales[i]);
				TerminableInternationalAccessorImpl tia = (TerminableInternationalAccessorImpl)findTerminableInternationalAccessor(locales[i]);
				tia.copy(copyTia);
			}catch(IllegalLocaleException e1){
				e1.printStackTrace();
			}catch(AccessorClosedException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * 一連の変更情報を更新する。
	 */
	public void executePostAction(){
		// RD用の削除用のMapをクリア
		removeAccessorMap.clear();
		// 子要素の受け渡しと更新
		Locale[] locales = getLocales();
		// removeAccessorMap is cleared before the cascade, which walks a snapshot of the locales.
		for(int i=0; i<locales.length; i++){
			TerminableInternationalAccessorImpl ti = (TerminableInternationalAccessorImpl)accessorMap.get(locales[i]);
			ti.executePostAction();
		}
	}

	/**
	 * 削除後に一連の変更情報を更新する。
	 */
	public void executeDeletePostAction(){
		// RD用の削除用のMapをクリア
		removeAccessorMap.clear();
		// 子要素の受け渡しと更新
		Locale[] locales = getLocales();
		for(int i=0; i<locales.length; i++){
			TerminableInternationalAccessorImpl ti = (TerminableInternationalAccessorImpl)accessorMap.get(locales[i]);
			ti.executeDeletePostAction();
		}
	}
}
