/*
 * Wraps one extended model's terminable properties for a parent TerminableAccessorImpl. Values,
 * change tracking, validation and state are kept in a private BasicAccessorImpl linked to the
 * parent's one. Every public read or write first passes checkAttribute, which accepts only names
 * that AccessorCheckUtil finds terminable in the extended model. A new instance starts with those
 * properties set to null, and init then loads stored values and moves the state to UPDATE. The
 * package-private post actions and setState let the owning map reset state and change tracking
 * after a save or a delete.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorIllegalPropertyValueException;
import jp.co.eldeto.foundation.datastore.exception.AccessorSystemException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 *
 *
 * extendedModelなどのメタ情報は、呼び出し元が保持しておりそれを引数にとって
 * 生成すればいい
 */
public class ExtendedTerminableAccessorImpl implements ExtendedTerminableAccessor{
	
	/** 親となるTerminableAccessor */
    private TerminableAccessorImpl parent = null;
    
    /** 自身の拡張クラスのモデル */
    private ExtendedModel extendedModel = null;

    /** 基本のアクセサー。属性の管理、入力チェックなどはこれに都度任せる */
    private BasicAccessorImpl basicAccessor = null;

    /**
     * コンストラクタ
     *
     * @param parent
     * @param extendedModel
     */
    public ExtendedTerminableAccessorImpl(TerminableAccessorImpl parent,ExtendedModel extendedModel){
        // extendedModel must be assigned before setAllPropertyNull runs at the end of the
        // constructor, because that call reads the property list from it.
        this.parent = parent;
        this.extendedModel = extendedModel;

        // The BasicAccessorImpl is linked to the parent's one and given only this model's
        // properties; it must exist before setAllPropertyNull writes nulls through it.
        basicAccessor = new BasicAccessorImpl(
                                      parent.getBasicAccessorImpl(),
                                      extendedModel.getProperties());
        //-----------------------------------
        // 初期化
        //-----------------------------------
        setAllPropertyNull();
    }

    /**
     * プロパティのセットとクリアを一度にやる
     * @param props Map 
     * @throws AccessorSystemException
     * @throws AccessorClosedException
     * @throws AccessorIllegalPropertyValueException
     */
    public void init(Map props) 
    		throws AccessorSystemException, 
    					 AccessorClosedException,
    					 AccessorIllegalPropertyValueException{
        
        //すべてのプロパティをクリアし、プロパティをセットし、所有フラグを落とす。
        clearProperties();
        // Each key is name-checked, so one name outside the terminable set throws
        // AccessorSystemException part way through the map, leaving the keys handled before it
        // already set.
        setProperties(props);
        // Clearing the change set after loading, and not before, means init returns with no
        // changes recorded, whatever the loading loop put there.
        clearChangedProperties();
        // The state becomes UPDATE only once loading has finished without an exception.
        basicAccessor.setState(AccessorState.UPDATE);
    }

    /**
     * 親の取得
     * @return TerminableAccessor
     */
    public TerminableAccessor getTerminableAccessor(){
        return parent;
    }

    /**
     * 指定された属性を取得する
     *
     * @param prop String
     * @return Object
     * @throws DataNotFoundException
     * @throws AccessorSystemException
     */
    public Object getProperty(String prop) throws DataNotFoundException , AccessorSystemException{

        // A name the extended model does not accept throws AccessorSystemException before the
        // basic accessor is asked for it.
        checkAttribute(prop);
        return basicAccessor.getProperty(prop);
    }

    /**
     * 指定された属性に対して値をセットする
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
    	// Runs after a save: the data now counts as existing, in UPDATE state, and the saved edits
    	// no longer count as changes.
    	clearChangedProperties();
    }
    
    /**
     * 削除用後処理を行う
     */
    void executeDeletePostAction(){
    	//@@@ ここで単一業務データのsetStateは呼ばれる。
    	basicAccessor.setState(AccessorState.NEW);
    	// After a delete the state goes back to NEW, so the same accessor can be used to write the
    	// data again as new.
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
     * Package-private; the owning map uses it to give a freshly built accessor the status it asks
     * for.
     */
    void setState(AccessorState state){
    	basicAccessor.setState(state);
    }


	/**
	 * 自分を他のdestにコピーする
	 * 
	 * @param dest ExtendedTerminableAccessorImpl
	 */
	public ExtendedTerminableAccessorImpl copy(ExtendedTerminableAccessorImpl dest){
		
		//クリアする
		dest.clearChangedProperties();
		// dest loses its values and its change set first, so afterwards it holds only what this
		// accessor holds. The values go in through addProperties, which does not call
		// checkAttribute.
		dest.clearProperties();
		
		dest.addProperties(basicAccessor.getProperties());
		// The dest passed in is returned, so the call can be chained.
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
	private void setProperties(Map props) throws AccessorSystemException,
												 AccessorClosedException,
						 						 AccessorIllegalPropertyValueException{
		//チェックをしてセットをする。
		Iterator it = props.keySet().iterator();
		// An empty map sets nothing, and init still clears changes and sets UPDATE.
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

        // The name is checked only against the extended model's property list.
        boolean result = AccessorCheckUtil.
                                isTerminableAttribute(prop,extendedModel.getProperties());

        if(!result){

            String message = SystemExceptionUtil.getMessage(
                    "invalid.property_name.error",
                    prop);

            // The message is looked up by key, with the rejected name filled in.
            throw new AccessorSystemException(message);
        }
    }
	
	/**
	 * 指定したプロパティをすべてNullにする
	 *
	 */
	private void setAllPropertyNull(){

		// Only the names AccessorCheckUtil picks as terminable from the extended model are set to
		// null.
		String[] prop = AccessorCheckUtil.getTerminablePropertyNames(
											extendedModel.getProperties());

		try {
			// An AccessorSystemException here is printed and swallowed, so construction still
			// completes.
			basicAccessor.setPropertyNull(prop);
		} catch (AccessorSystemException e) {
			//あり得ない
			e.printStackTrace();
		}
	}
}
