package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.Property;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorIllegalPropertyValueException;
import jp.co.eldeto.foundation.datastore.exception.AccessorSystemException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * 各Accessor共通で使用する機能をもったクラス
 */
class BasicAccessorImpl {
	/**
	 * 親 BasicAccessorImpl
	 */
	private BasicAccessorImpl parent = null;
	/**
	 * プロパティ
	 */
	private Map properties = new HashMap();
	/**
	 * 変更されたプロパティ
	 */
	private Set changeProperties = new HashSet();
	/**
	 * モデルのクローズ状態
	 */
	private boolean closed = false;
	/**
	 * モデル.
	 */
	private Map modelProperties = null;
	/**
	 * 必須項目チェックされているか
	 */
	private boolean update = false;
	/**
	 * Accessorのステータス <br>
	 * 新規:NEW、更新:UPDATE
	 */
	private AccessorState state = AccessorState.NEW;
	/**
	 * エンティティ<br>
	 * 例外のエンティティ情報の設定に使用
	 */
	private Entity entity = null;

	/**
	 * コンストラクタ
	 * 
	 * @param modelProperties model properties
	 * @param entity			entity
	 */
	BasicAccessorImpl(Map modelProperties, Entity entity){
		// The parent is null here, so this instance is a root: isClosed and getEntity answer from
		// its own fields rather than delegating.
		this(null, modelProperties);
		this.entity = entity;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param parent 親 BasicAccessorImpl
	 */
	BasicAccessorImpl(BasicAccessorImpl parent){
		// 親のモデルプロパティを持つ
		this(parent, parent.getModelProperties());
	}

	/**
	 * コンストラクタ
	 * @param parent			parent
	 * @param modelProperties	model properties
	 */
	BasicAccessorImpl(BasicAccessorImpl parent, Map modelProperties) {
		// A child shares the parent's closed flag and entity through delegation but keeps its own
		// property map, change set and state.
		this.parent = parent;
		this.modelProperties = modelProperties;
	}

	/**
	 * 親を取得
	 *
	 * @return 親 BasicAccessorImpl
	 */
	BasicAccessorImpl getParent() {
		return parent;
	}

	/**
	 * プロパティを取得する
	 *
	 *
	 * @param prop プロパティ名
	 * @return プロパティ
	 * @throws DataNotFoundException プロパティが存在しない場合
	 * @throws AccessorSystemException 存在しないプロパティ名を指定 した場合
	 */
	Object getProperty(String prop) throws DataNotFoundException,
			AccessorSystemException {

		// The null initial value is always overwritten; a missing key throws before the lookup
		// rather than returning null.
		Object result = null;

		//読み取り処理の事前チェックを行う
		checkGetPropertyPreCondition(prop);

		// A key present with a null value returns null, which differs from an absent key that
		// throws DataNotFoundException.
		result = properties.get(prop);

		return result;
	}

	/**
	 * 読み取り処理の事前チェックを行う
	 *
	 *
	 * @param prop プロパティ
	 * @throws DataNotFoundException データがない場合
	 * @throws AccessorSystemException システムエラーが発生した場合
	 */
	private void checkGetPropertyPreCondition(String prop)
			throws DataNotFoundException, AccessorSystemException {

		//プロパティの存在チェック
		checkPropertyExist(prop);

		//データの存在チェック
		checkReadProperty(prop);
	}

	/**
	 * プロパティが存在するかを判定する。
	 *
	 *
	 * @param prop プロパティ
	 * @throws AccessorSystemException 存在しないプロパティ名を指定した場 合
	 */
	private void checkPropertyExist(String prop) throws AccessorSystemException {

		//モデル情報にAttributeが存在するか
		if(getModelProperties().containsKey(prop) == false){

			// A name unknown to the model is a system error, distinct from a known name with no
			// value yet.
			String message = SystemExceptionUtil.getMessage(
					"invalid.property_name.error", prop);
			throw new AccessorSystemException(message);
		}
	}

	/**
	 * プロパティ情報を取得
	 *
	 * @param attributeName attribute名
	 * @return プロパティ情報
	 */
	private Property getModelProperty(String attributeName){

		Property property = (Property)getModelProperties().get(attributeName);

		return property;
	}

	/**
	 * Attributeにデータの存在がないかをチェックします。<br>
	 *
	 *
	 * @param prop プロパティ
	 * @throws DataNotFoundException データが存在しない場合
	 */
	private void checkReadProperty(String prop) throws DataNotFoundException {

		if(properties.containsKey(prop) == false){

			String message = AccessorErrorUtil.getMessage("accessor.data.not.found", prop);

			DataNotFoundException e = new DataNotFoundException(message);

			// getEntity walks up to the root, so a child reports its root's entity name in the
			// key, for example "Entity.prop".
			AccessorErrorUtil.setKey(e, "accessor.data.not.found", getEntity().getName() + "." + prop);

			throw e;
		}
	}

	/**
	 * プロパティをセットする。
	 *
	 *
	 * @param propertyName プロパティ名
	 * @param value 値
	 * @throws AccessorSystemException Accessorプロパティ値のシステムエ ラー
	 * @throws AccessorClosedException データObjectがcloseされた後に アクセスした場合
	 * @throws AccessorIllegalPropertyValueException 不正なプロパティ値を検出した場合
	 */
	void setProperty(String propertyName, Object value)
			throws AccessorSystemException,
			AccessorClosedException,
			AccessorIllegalPropertyValueException {

		//書き込み処理の事前チェックを行う
		checkSetPropertyPreCondition(propertyName, value);

		//プロパティを展開
		addChangedProperty(propertyName);
		// The name is recorded as changed even when the new value equals the old one.
		properties.put(propertyName, value);
	}

	/**
	 * 書き込み処理の事前チェックを行う
	 *
	 *
	 * @param propertyName プロパティ名
	 * @param value 値
	 * @throws AccessorSystemException Accessorプロパティ値のシステムエ ラー
	 * @throws AccessorClosedException データObjectがcloseされた後に アクセスした場合
	 * @throws AccessorIllegalPropertyValueException 不正なプロパティ値を検出した場合
	 */
	private void checkSetPropertyPreCondition(String propertyName, Object value)
			throws AccessorSystemException, AccessorClosedException,
			AccessorIllegalPropertyValueException {

		//Actionのクローズ状態チェック
		checkIsClosed();

		//プロパティ名のチェック
		checkPropertyExist(propertyName);

		// Non-null after checkPropertyExist, so checkNullValue can dereference it.
		Property property = getModelProperty(propertyName);

		//NULLチェック
		checkNullValue(property, value);

		// A null that passed checkNullValue is accepted without type or value validation.
		if(value == null){
			//valueがnullの場合は以降のチェックを行わない
			return;
		}

		//プロパティ値タイプのチェック
		checkPropertyValueType(property, value);

		//プロパティ値のチェック
		checkPropertyValue(property, value);
	}

	/**
	 * Accessorがcloseしているかの判定
	 *
	 *
	 * @throws AccessorClosedException クローズしている場合
	 */
	private void checkIsClosed() throws AccessorClosedException {

		// Delegates to the root, so closing the root blocks writes on every child.
		if(isClosed()){

			String message = AccessorErrorUtil.getMessage("accessor.closed.access");

			AccessorClosedException e = new AccessorClosedException(message);

			// Unlike other keys this passes the Entity object itself, not a "name.prop" string.
			AccessorErrorUtil.setKey(e, "accessor.closed.access", getEntity());

			throw e;
		}
	}

	/**
	 * プロパティ値の型チェック
	 *
	 *
	 * @param property プロパティ
	 * @param value プロパティ値
	 */
	private void checkPropertyValueType(Property property, Object value){

		PropertyValueTypeValidator validator = PropertyValueTypeValidator.getInstance();

		validator.verify(property, value);
	}

	/**
	 * プロパティ値がNULLかを判定
	 *
	 *
	 * @param property プロパティ
	 * @param value プロパティ値
	 * @throws AccessorIllegalPropertyValueException nullが許可されてい ないにもかかわらず nullが設定された場合
	 */
	private void checkNullValue(Property property, Object value) throws AccessorIllegalPropertyValueException{

		Attribute attribute = property.getAttribute();

		// NULLチェック
		if(attribute.isNullAcceptable() == false && value == null){

			String message = AccessorErrorUtil.getMessage("accessor.property.null", attribute.getName());

			AccessorIllegalPropertyValueException e = new AccessorIllegalPropertyValueException(message);

			AccessorErrorUtil.setKey(e, "accessor.property.null", getEntity().getName() + "." + attribute.getName());

			throw e;
		}

	}

	/**
	 * プロパティ値のチェック
	 *
	 *
	 * @param property プロパティ
	 * @param value プロパティ値
	 * @throws AccessorIllegalPropertyValueException 不正なプロパティ値 を検出した場合
	 */
	private void checkPropertyValue(Property property, Object value ) throws AccessorIllegalPropertyValueException{

		// Only the key is added; the validator's exception and message pass through unchanged.
		try {

			PropertyValueValidator validator = PropertyValueValidator.getInstance();

			validator.verify(property, value);
		}catch(AccessorIllegalPropertyValueException e){

			//エラーに対するAccessorのentity情報を設定
			AccessorErrorUtil.setKey(e, "accessor.illegal.property.value",
										getEntity().getName() + "." + property.getAttribute().getName());
			throw e;
		}
	}

	/**
	 * 変更されたプロパティを取得
	 *
	 *
	 * @return 変更されたプロパティ
	 */
	Collection getChangedProperties(){
		// The live set is returned, so callers see and can alter later changes.
		return changeProperties;
	}

	/**
	 * 変更されたプロパティを全部削除
	 *
	 */
	void clearChangedProperties(){
		changeProperties.clear();
	}

	/**
	 * 変更されたプロパティをすべて渡す
	 *
	 *
	 * @param col 変更されたプロパティ
	 */
	void addAllChangedProperties(Collection col){
		changeProperties.addAll(col);
	}

	/**
	 * 変更されたプロパティを設定する。
	 *
	 *
	 * @param property プロパティ
	 */
	private void addChangedProperty(String property){
		changeProperties.add(property);
	}

	/**
	 * クローズしているか
	 *
	 * @return closed
	 */
	boolean isClosed() {
		// setClosed on a child has no visible effect because this returns the parent's flag.
		if( parent != null ){
			return parent.isClosed();
		}else{
		return closed;
		}
	}

	/**
	 * モデルプロパティを取得
	 *
	 * @return modelProperties
	 */
	Map getModelProperties() {
		return modelProperties;
	}

	/**
	 * クローズにセット
	 */
	void setClosed() {
		closed = true;
	}

	/**
	 * ステータスをセット
	 *
	 * @param state status
	 */
	void setState(AccessorState state) {
		this.state = state;
	}

	/**
	 * ステータスを取得
	 *
	 * @return state
	 */
	AccessorState getState() {
		return state;
	}

	/**
	 * postチェックのために使用する。
	 *
	 *
	 * @return 成功した場合はtrue、失敗した場合はfalseを返却
	 */
	boolean isValid(){

		// Only keys present in the map are checked; a model property never put here is not treated
		// as missing.
		Iterator ite = getProperties().keySet().iterator();

		while(ite.hasNext()){
			String propertyName = (String)ite.next();

			Object value = getProperties().get(propertyName);

			// Keys put by addProperties are not checked against the model, so this may be null and
			// checkNullValue would then fail.
			Property property = getModelProperty(propertyName);

			try {
				checkNullValue(property, value);
			} catch (AccessorIllegalPropertyValueException e) {
				// The first non-nullable null ends the scan; the exception is discarded.
				return false;
			}

		}

		return true;
	}

	/**
	 * 指定されたプロパティにnullを設定する。
	 *
	 *
	 * @param propertyNames setNullするプロパティ名
	 * @throws AccessorSystemException 存在しないプロパティ名を指定した場合
	 */
	void setPropertyNull(String[] propertyNames) throws AccessorSystemException{

		for(int i=0; i < propertyNames.length; i++){

			setPropertyNull(propertyNames[i]);
		}
	}

	/**
	 * 指定されたプロパティにnullを設定する。
	 *
	 *
	 * @param propertyName setNullするプロパティ名
	 * @throws AccessorSystemException 存在しないプロパティ名を指定した場合
	 */
	private void setPropertyNull(String propertyName) throws AccessorSystemException{

		// Skips the closed and null-acceptance checks that setProperty applies, so non-nullable
		// properties can be nulled here.
		checkPropertyExist(propertyName);

		addChangedProperty(propertyName);
		properties.put(propertyName, null);
	}

	/**
	 * 変更されたプロパティを削除する。
	 *
	 *
	 * @param propertyNames 変更されたプロパティの削除
	 */
	void removeChangedProperies(String[] propertyNames){

		for(int i=0; i < propertyNames.length; i++){
			removeChangedProperties(propertyNames[i]);
		}

	}

	/**
	 * 変更されたプロパティを削除する。
	 *
	 *
	 * @param propertyName 変更されたプロパティの削除
	 */
	private void removeChangedProperties(String propertyName){
		changeProperties.remove(propertyName);
	}

	/**
	 * プロパティをすべて削除する
	 */
	void clearProperties(){
		properties.clear();
	}

	/**
	 * プロパティを取得
	 *
	 * @return properties
	 */
	Map getProperties() {
		return properties;
	}

	/**
	 * プロパティ全てを渡す
	 *
	 * @param properties the properties to set
	 */
	void addProperties(Map properties) {
		// No validation runs; every key given is marked changed.
		this.properties.putAll(properties);
		changeProperties.addAll(properties.keySet());
	}

	/**
	 * エンティティを取得
	 * @return エンティティ
	 */
	private Entity getEntity() {
		// Only the root's entity is used, even when a child was built through the two-argument
		// constructor.
		if (parent != null) {
			return parent.getEntity();
		}

		return entity;
	}
}
