/*
 * Holds the international terminable properties of one extended model for a parent
 * TerminableInternationalAccessorImpl. Values, change tracking, validation and state are kept in a
 * private BasicAccessorImpl linked to the parent's one. Every public read or write first passes
 * checkAttribute, which accepts only the names that AccessorCheckUtil finds
 * terminable-international in the extended model. The constructor sets those properties to null;
 * init replaces them with stored values and moves the state to UPDATE. The owning map drives
 * setState and the two post actions, which reset state and change tracking after a save or a
 * delete.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorIllegalPropertyValueException;
import jp.co.eldeto.foundation.datastore.exception.AccessorSystemException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

public class ExtendedTerminableInternationalAccessorImpl implements ExtendedTerminableInternationalAccessor{

	
	//変数
	//**********************************************************

	/** 
	 * 親となるTerminableInternationalAccessor。
	 */
    private TerminableInternationalAccessorImpl parent = null;

    /** 自身の拡張クラスのモデル */
    private ExtendedModel extendedModel = null;

    /** 基本のアクセサー。属性の管理、入力チェックなどはこれに都度任せる */
    private BasicAccessorImpl basicAccessor = null;



    //-----------------------------------------------------
    // 各種メソッド
    //-----------------------------------------------------

    /**
     * コンストラクタ
     *
     */
    public ExtendedTerminableInternationalAccessorImpl(
    		TerminableInternationalAccessorImpl parent,
    		ExtendedModel extendedModel){

        // setAllPropertyNull at the end of the constructor needs extendedModel, which supplies the
        // names, and basicAccessor, which receives the nulls.
        this.parent = parent;
        this.extendedModel = extendedModel;

        // The BasicAccessorImpl is linked to the parent's one and limited to this model's
        // properties.
        basicAccessor = new BasicAccessorImpl(
                                     parent.getBasicAccessorImpl(),
                                     extendedModel.getProperties());

        setAllPropertyNull();
    }

    /**
     * プロパティのセットとクリアを一度にやる.<br>
     * 既に存在する拡張テーブルの拡張クラスのプロパティ情報を初期化する際に使用する。
     *
     * @param props Map
     * @throws AccessorSystemException
     * @throws AccessorClosedException
     * @throws AccessorIllegalPropertyValueException
     */
    public void init(Map props)
    		throws 	AccessorSystemException,
    					 	AccessorClosedException,
    					 	AccessorIllegalPropertyValueException{

        //すべてのプロパティをクリアし、プロパティをセットし、所有フラグを落とす。
        clearProperties();
        // Keys are loaded one at a time, so a rejected name throws part way through, and the keys
        // handled before it stay set.
        setProperties(props);
        // Clearing the change set only after loading means init returns with nothing recorded as
        // changed.
        clearChangedProperties();
        // UPDATE is set only after every key has loaded without an exception.
        basicAccessor.setState(AccessorState.UPDATE);
    }

    /**
     * 国際直系の親のTerminableInternationalAccessorを取得する。
     *
     * @return TerminableInternationalAccessor
     */
    public TerminableInternationalAccessor getTerminableInternationalAccessor(){

        return parent;
    }

    /**
     * 指定されたプロパティを取得する
     *
     * @param prop String
     * @return Object
     * @throws DataNotFoundException
     * @throws AccessorSystemException
     */
    public Object getProperty(String prop) throws DataNotFoundException , AccessorSystemException{

        // An unaccepted name throws AccessorSystemException here, before the basic accessor is
        // asked for it.
        checkAttribute(prop);

        return basicAccessor.getProperty(prop);
    }

    /**
     * 指定された属性に対してプロパティをセットする
     *
     * @param prop String
     * @param value Object
     * @throws AccessorSystemException
     * @throws AccessorClosedException
     * @throws AccessorIllegalPropertyValueException
     */
    public void setProperty(String prop, Object value)
    	 throws AccessorSystemException,
    	 				AccessorClosedException,
    	 				AccessorIllegalPropertyValueException{

        // The same check as getProperty, so a write can never reach a property outside the
        // international terminable set.
        checkAttribute(prop);

        basicAccessor.setProperty(prop,value);
    }

    /**
     * 変更された属性を返す
     * @return Collection
     */
    public Collection getChangedProperties(){

    	return basicAccessor.getChangedProperties();
    }

    /**
     * 入力のチェックを行う
     * @return boolean
     */
    boolean isValid(){

    	return this.basicAccessor.isValid();
    }

    /**
     * 後処理を行う
     */
    void executePostAction(){

    	//@@@ ここで単一業務データのsetStateは呼ばれる。
    	basicAccessor.setState(AccessorState.UPDATE);
    	// After a save the data counts as existing (UPDATE), and its edits are no longer reported
    	// as changes.
    	clearChangedProperties();
    }

    /**
     * 削除用後処理を行う
     */
    void executeDeletePostAction(){

    	//@@@ ここで単一業務データのsetStateは呼ばれる。
    	basicAccessor.setState(AccessorState.NEW);
    	// After a delete the state goes back to NEW, and the change set is emptied as after a
    	// save.
    	clearChangedProperties();
    }


    /**
     * 現在の状態を返す
     * @return AccessorState
     */
    public AccessorState getState(){
        return basicAccessor.getState();
    }

    /**
     * Package-private so that the owning map can give a new accessor the status it was asked for.
     */
    void setState(AccessorState state){
    	basicAccessor.setState(state);
    }


	/**
	 * 自分を他のdestにコピーする
	 *
	 */
	public ExtendedTerminableInternationalAccessorImpl copy(
										ExtendedTerminableInternationalAccessorImpl dest){

		//クリアする
		dest.clearChangedProperties();
		// dest loses its values and its change set first, so afterwards it holds only this
		// accessor's values. addProperties copies them in without calling checkAttribute.
		dest.clearProperties();

		dest.addProperties(basicAccessor.getProperties());
		// The dest passed in is returned, so the caller can chain on it.
		return dest;
	}

    /**
     * プロパティをクリアする。
     */
    private void clearProperties(){
        basicAccessor.clearProperties();
    }

    /**
     * 変更された属性をクリアする
     */
    private void clearChangedProperties(){
        basicAccessor.clearChangedProperties();
    }

    /**
     * プロパティをセットする
     * @param props
     */
    private void addProperties(Map props){
        basicAccessor.addProperties(props);
    }

    /**
     * プロパティをセットする
     * @param props
     */
    private void setProperties(Map props)
        throws AccessorSystemException,
                 AccessorClosedException,
                 AccessorIllegalPropertyValueException{

        //チェックをしてセットをする。
        Iterator it = props.keySet().iterator();
        // An empty map loads nothing; init still clears changes and sets UPDATE.
        while(it.hasNext()){
            String prop = (String)it.next();

            checkAttribute(prop);
            setProperty(prop,props.get(prop));
        }
    }

    /**
     * 指定された属性が条件にあっているかチェックする
     *
     * @param prop String
     * @throws AccessorSystemException
     */
    private void checkAttribute(String prop) throws AccessorSystemException{

        // The check uses only the extended model's property list and the international terminable
        // rule.
        boolean result = AccessorCheckUtil
        						.isTerminableInternationalAttribute(
                                    prop,extendedModel.getProperties());

        if(!result){

            String message = SystemExceptionUtil.getMessage(
                    "invalid.property_name.error",
                    prop);

            // The message comes from a keyed lookup with the rejected name filled in.
            throw new AccessorSystemException(message);
        }
    }

    /**
     * 指定したプロパティをすべてNullにする
     *
     */
    private void setAllPropertyNull(){

        // The names are taken from the extended model through the international terminable filter.
        String[] prop = AccessorCheckUtil
        								.getTerminableInternationalPropertyNames(
        														extendedModel.getProperties());

        try {
            // An AccessorSystemException is printed and swallowed, so the constructor always
            // completes.
            basicAccessor.setPropertyNull(prop);
        } catch (AccessorSystemException e) {
            //あり得ない
            e.printStackTrace();
        }
    }
}
