/*
 * Holds the values of one locale's properties under a parent TerminableAccessorImpl, delegating
 * storage, state and change tracking to its own BasicAccessorImpl built from the parent's. Every
 * get and set first checks that the name is a terminable-international property of the parent's
 * model, and the constructor starts with all such properties set to null. init replaces the
 * values, leaves the state UPDATE and the change list empty, and copy pushes values, changes and
 * extended accessors into another instance. The post-action methods reset change tracking, set the
 * state to UPDATE or NEW, and cascade to the extended accessor map.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableInternationalAccessorMap;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Model;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorIllegalPropertyValueException;
import jp.co.eldeto.foundation.datastore.exception.AccessorSystemException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 *	{@link jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor}の実装クラス。<br>
 * 
 * @see jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor
 *  TerminableAccessor
 */
public class TerminableInternationalAccessorImpl implements TerminableInternationalAccessor {

	/**
	 * Separate from the parent's basic accessor, so values, state and changed names here belong to
	 * this locale only.
	 */
	private BasicAccessorImpl 	basicAccessor = null;	// BasicAccessorImpl型基本セット
	private TerminableAccessorImpl parent			= null;		// 親のTerminableAccessor。存在するのは必ずこれ

	/**
	 * Stays null until setLocale is called; the locale map calls it right after construction.
	 */
	private Locale				locale			= null;		// パラメータLocale。親にも複数存在するため照合用キー。

	private ExtendedTerminableInternationalAccessorMapImpl extendedAccessorMap = null;

	// ==================================================
	// コンストラクタ
	// TerminableInternationalAccessorは、絶対に親が存在。そのため親のインスタンスを渡される。
	// ----------
	/**
	 * コンストラクタ。<br>
	 * 
	 * @param parent 親
	 */
	TerminableInternationalAccessorImpl( TerminableAccessorImpl parent ) {
		// parent is set first because newInit reads the model through getModel, which asks parent;
		// basicAccessor must exist before newInit as well.
		this.parent = parent;
		basicAccessor = new BasicAccessorImpl( parent.getBasicAccessorImpl() );
		extendedAccessorMap = new ExtendedTerminableInternationalAccessorMapImpl(this);
		newInit();
	}

	// ==================================================
	// 初期化メソッド

	/**
	 * 初期化を行う。<br>
	 * 既存のプロパティをクリアし、状態をUPDATEにした上で、
	 * 渡されたプロパティ値を登録する。<br>
	 * 
	 * @param propertyMap プロパティのデフォルト値のマップ
	 * @throws AccessorSystemException 内部的に様々な処理を行うため、その過程でエラーが発生。
	 * @throws AccessorClosedException AccessorはcloseをしたあとにさらにcloseやsetValueなどの変更を行っている。
	 * @throws AccessorIllegalPropertyValueException バリデーションによるはじかれ エラー。
	 */
	public void init(Map propertyMap) throws AccessorSystemException,
											 AccessorClosedException,
											 AccessorIllegalPropertyValueException
	{
		// Public entry point for loading values; all work is in updateInit.
		updateInit(propertyMap);
	}

	/**
	 * 新規作成時の初期化。
	 */
	void newInit(){
		setAllPropertyNull();
	}

	/**
	 * 更新時の初期化。
	 * @param propertyMap プロパティのデフォルト値のマップ
	 * @throws AccessorSystemException 内部的に様々な処理を行うため、その過程でエラーが発生。
	 * @throws AccessorClosedException AccessorはcloseをしたあとにさらにcloseやsetValueなどの変更を行っている。
	 * @throws AccessorIllegalPropertyValueException バリデーションによるはじかれ エラー。
	 */
	private void updateInit(Map propertyMap) throws AccessorSystemException, AccessorClosedException, AccessorIllegalPropertyValueException {
		// Values and changes are cleared and the state set to UPDATE before loading; changes are
		// cleared again afterwards, so init with {a:1} leaves a set to 1, state UPDATE and
		// getChangedProperties empty.
		clearProperties();
		clearChangedProperties();
		setState(AccessorState.UPDATE);
		setProperties(propertyMap);
		clearChangedProperties();
	}

	/**
	 * 新規時　全プロパティの値をnullに
	 */
	private void setAllPropertyNull(){
		// Only names the model marks as terminable-international are nulled.
		String[] propertyNames = AccessorCheckUtil.getTerminableInternationalPropertyNames(this.getModel().getProperties());
		try{
			// A failure is printed and swallowed, so construction still finishes.
			basicAccessor.setPropertyNull(propertyNames);
		}catch(AccessorSystemException e){
			e.printStackTrace();
		}
	}

	/**
	 * プロパティ値の一括設定。<br>
	 * 
	 * @param propertyMap プロパティ値のデフォルト値マップ
	 */
	private void setProperties(Map propertyMap) throws	AccessorSystemException,
														AccessorClosedException,
														AccessorIllegalPropertyValueException
	{
		// Each entry goes through setProperty, so the name check applies; if one throws, entries
		// already set stay set.
		Iterator ite = propertyMap.keySet().iterator();
		while ( ite.hasNext() ) {
			String propertyName = (String)ite.next();
			setProperty( propertyName,propertyMap.get(propertyName) );
		}
	}

	/**
	 * 変更プロパティのクリア。<br>
	 */
	private void clearChangedProperties() {
		basicAccessor.clearChangedProperties();
	}

	/**
	 * プロパティを扱うMapインスタンスのクリア。<br>
	 */
	private void clearProperties() {
		basicAccessor.clearProperties();
	}	
	
	// ==================================================
	// getTerminableAccessor
	// ----------
	
	/**
	 * 親のTerminableAccessor を取得する。<br>
	 * 
	 * @return 親Accessor
	 */
	@Override
	public TerminableAccessor getTerminableAccessor() {
		return parent;
	}	

	/**
	 * 親のTerminableAccessorImpl を取得する。<br>
	 * 
	 * @return 親Accessor
	 */
	public TerminableAccessorImpl getTerminableAccessorImpl() {
		return parent;
	}

	@Override
	public ExtendedTerminableInternationalAccessorMap getExtendedTerminableInternationalAccessorMap() {
		return extendedAccessorMap;
	}	
	
	
	// ==================================================
	// getPropertyは移譲
	// ----------
	
	/**
	 * 指定の プロパティ値を取得。<br>
	 * 
	 * @param prop プロパティ名
	 * @return プロパティ値。つまりuserIdentityData などなのでObject型
	 * @throws DataNotFoundException データが存在しない場合が発生。
	 * @throws AccessorSystemException 指定したプロパティがTerminableInternationalの属性でない場合などに発生。
	 */
	@Override
	public Object getProperty( String prop )
								 throws 
								 DataNotFoundException,
								 AccessorSystemException
	{
		// A name outside the terminable-international set throws AccessorSystemException before
		// the basic accessor is consulted.
		this.checkTerminableIternational(prop);
		return basicAccessor.getProperty( prop );
	}

	// ==================================================
	// setPropertyは移譲
	// ----------
	
	/**
	 * 指定のプロパティ値を登録。<br>
	 * 
	 * @param prop  プロパティ名
	 * @param value プロパティ値
	 */
	@Override
	public void setProperty(String prop, Object value) throws
															AccessorSystemException,
															AccessorClosedException,
															AccessorIllegalPropertyValueException
	{
		this.checkTerminableIternational(prop);
		basicAccessor.setProperty( prop, value );
	}

	/**
	 * 指定したプロパティがTerminableInternationalの属性であるかどうかを判定する。<br>
	 * 
	 * @param prop 設定を行おうとしている値の属性名。
	 * @throws AccessorSystemException 指定したプロパティがTerminableInternationalの属性でない場合に発生。
	 * */
	private void checkTerminableIternational(String prop) throws AccessorSystemException {
		// Membership is decided against the parent's model properties.
		boolean result = AccessorCheckUtil.isTerminableInternationalAttribute(prop, this.getModel().getProperties());		
		if(!result) {
			String message = SystemExceptionUtil.getMessage(
					  "invalid.property_name.error",
					  prop
					);
			throw new AccessorSystemException(message);
		}
	}

	// ==================================================
	// getChangedPropertiesは移譲
	// ----------
	
	/**
	 * プロパティ値の更新した項目のリストを取得。<br>
	 * 
	 * @return 変更プロパティの名前を集めたインスタンス(Collection型)
	 */
	public Collection getChangedProperties(){
		return basicAccessor.getChangedProperties();
	}


	/**
	 * basicAccessorを取得する。
	 * @return basicAccessor
	 */
	BasicAccessorImpl getBasicAccessorImpl() {
		return basicAccessor;
	}

	// ==================================================
	// getLocale, setLocale
	// ----------
	
	/**
	 * Localeを設定する。
	 * @param locale Locale。
	 */
	public void setLocale(Locale locale) {
		this.locale = locale;
	}
	
	/**
	 * Localeを取得する。
	 * @return Locale インスタンス。
	 */
	@Override
	public Locale getLocale() {
		return locale;
	}	
	
	// ==================================================
	// getStateは移譲
	// ----------
	
	/**
	 * Accessor状態の取得。<br>
	 * 
	 * @return 状態
	 *     <ul>
	 *       <li>NEW：新規
	 *       <li>UPDATE：編集
	 *     </ul>
	 */
	public AccessorState getState() {
		return basicAccessor.getState();
	}
	
	/**
	 * Accessor状態の設定。<br>
	 * 
	 * @param state 状態
	 */
	void setState( AccessorState state ) {
		basicAccessor.setState( state );
	}	

	/**
	 * バリデーションを行う。<br>
	 * basicAccessorImpl の isValidメソッドと、すべての拡張アクセサのバリデーションを呼び出すことで行う。
	 * @return エラーが存在すれば false 存在しなければ true
	 */
	boolean isValid() {
		// Extended accessors are checked only when the basic accessor is valid.
		return (basicAccessor.isValid() && isExtendedAccessorValid());
	}

	/**
	 * {@link TerminableInternationalAccessorImpl}をdestにコピーする。<br>
	 * @param dest コピー先
	 * @return destを返す
	 */
	public TerminableInternationalAccessorImpl copy(TerminableInternationalAccessorImpl dest) throws AccessorClosedException{
		// dest is cleared first so none of its old values or changed names survive; state is not
		// copied here.
		dest.clearProperties();
		dest.clearChangedProperties();
		dest.addAllProperties(this.getProperties());
		// The changed names are copied too, so dest reports the same changes as this accessor;
		// extended accessors follow.
		dest.addAllChangedProperties(this.getChangedProperties());
		//拡張属性
		dest.addAllExtendedAccessors(extendedAccessorMap.getExtendedAccessors());
		
		return dest;
	}

	/**
	 * Mapで指定したプロパティ群をAccessorに登録する。<br>
	 * 
	 * @param properties key：プロパティ名　value：プロパティ値　
	 */
	private void addAllProperties(Map properties){
		basicAccessor.addProperties(properties);
	}

	/**
	 * 変更プロパティを設定する。<br>
	 * 
	 * @param changedProperties 変更プロパティ項目リスト
	 */
	private void addAllChangedProperties(Collection changedProperties){
		basicAccessor.addAllChangedProperties(changedProperties);
	}

	/**
	 * TerminableInternationalAccessorが保持するプロパティ値の一覧を取得する。<br>
	 * 
	 * @return プロパティ値一覧。key：プロパティ名　value：プロパティ値　
	 */
	private Map getProperties(){
		return basicAccessor.getProperties();
	}

	/**
	 * basicAccessorのインスタンスを設定する。<br>
	 * 
	 * @param basicAccessor BasicAccessorImplのインスタンスを設定する。
	 */
	private void setBasicAccessor(BasicAccessorImpl basicAccessor){
		this.basicAccessor = basicAccessor;
	}
	
	/**
	 * Modelを取得する。
	 * @return model インスタンス。
	 */
	public Model getModel() {
		// The model always comes from the parent accessor.
		return parent.getModel();
	}

	/**
	 * TerminableInternationalAccessorImpl　一連の変更情報を更新する。
	 * */
	void executePostAction(){
		// 変更プロパティをクリア
		this.clearChangedProperties();
		// state をUPDATEで更新
		this.setState(AccessorState.UPDATE);
		// Resets this accessor before cascading to its extended accessors.
		extendedAccessorMap.executePostAction();
	}
	/**
	 * TerminableInternationalAccessorImpl　削除後に一連の変更情報を更新する。
	 * */
	void executeDeletePostAction(){
		// 変更プロパティをクリア
		this.clearChangedProperties();
		// state をNEWで更新
		this.setState(AccessorState.NEW);
		// Same as executePostAction, but the state becomes NEW.
		extendedAccessorMap.executeDeletePostAction();
	}

	/**
	 * すべての拡張アクセサのバリデーションを行なう。
	 * @return バリデーションエラーが発生していたらfalseを返す。
	 */
	private boolean isExtendedAccessorValid(){
		// Stops at the first invalid extended accessor; an empty map yields true.
		Map map = extendedAccessorMap.getExtendedAccessors();
		Iterator it = map.values().iterator();
		while(it.hasNext()) {
			ExtendedTerminableInternationalAccessorImpl accessor = (ExtendedTerminableInternationalAccessorImpl)it.next();
			if(!accessor.isValid()) return false;
		}
		return true;
	}

	/**
	 * 渡された拡張アクセサ群と同名の拡張アクセサを生成し、内容をコピーする。
	 */
	private void addAllExtendedAccessors(Map extendedAccessors) throws AccessorClosedException
	{
		// The whole loop sits inside the try, so an IllegalExtensionException for one name is
		// printed and the remaining names are not copied, while the method returns normally.
		try{
			Iterator it = extendedAccessors.keySet().iterator();
			while(it.hasNext()){	
				String name = (String)it.next();
				// Runs on the destination instance (copy calls dest.addAllExtendedAccessors), so
				// extendedAccessorMap here is the destination's map.
				ExtendedTerminableInternationalAccessorImpl dest = (ExtendedTerminableInternationalAccessorImpl)extendedAccessorMap.createExtendedTerminableInternationalAccessor(name);
				ExtendedTerminableInternationalAccessorImpl origin = (ExtendedTerminableInternationalAccessorImpl)extendedAccessors.get(name);
				origin.copy(dest);
			}
		}catch(IllegalExtensionException e){
			e.printStackTrace();
		}
	}	
}
