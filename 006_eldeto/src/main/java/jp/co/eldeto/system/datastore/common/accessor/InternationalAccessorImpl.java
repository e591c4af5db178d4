/*
 * Holds the international properties of one base record. It keeps values, change tracking,
 * validation and state in a BasicAccessorImpl linked to the parent BaseAccessorImpl's one, and
 * reads the property model from that parent. A new instance nulls every international property;
 * init clears, reloads and marks the data as UPDATE. Reads and writes pass checkIternational,
 * which accepts only names the model marks as international. Validation and the post actions also
 * cover an ExtendedInternationalAccessorMapImpl, so one call here reaches every extended
 * international accessor in that map. The locale is only stored and returned.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedInternationalAccessorMap;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Model;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorIllegalPropertyValueException;
import jp.co.eldeto.foundation.datastore.exception.AccessorSystemException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

public class InternationalAccessorImpl implements InternationalAccessor{
	
	/** 直系の親 */
    private BaseAccessorImpl parent = null;
    
	/** 基本のアクセサー */
	private BasicAccessorImpl basicAccessor = null;
	
	/** 実行時に設定されるLocale */
	private Locale locale = null;
	
	/** 国際拡張アクセサーMap */
    private ExtendedInternationalAccessorMapImpl extendedAccessorMap = null;	
	
    /**
     * コンストラクタ
     * 
     * @param parent
     */
	InternationalAccessorImpl(BaseAccessorImpl parent){
		
		// parent must be set before newInit, because getModel, used by setAllPropertyNull, reads
		// the model from it.
		this.parent = parent;
		
        // The basic accessor is linked to the parent's one with no property list passed, and
        // property names are enforced by checkIternational.
        basicAccessor = new BasicAccessorImpl(parent.getBasicAccessorImpl());
        
        // The map gets this accessor as its parent; setExtendedInternationalAccessorMap can
        // replace the map later.
        extendedAccessorMap = new ExtendedInternationalAccessorMapImpl(this);
        
        //初期化
        newInit();
	}

    /**
     * 初期化用のメソッド。Map propertyをもって呼ばれる
     */
    public void init(Map propertyMap) 
			throws AccessorSystemException,
					AccessorClosedException,
					AccessorIllegalPropertyValueException{

    	// Every init goes through the update path, so loading data always leaves the accessor in
    	// UPDATE state.
    	updateInit(propertyMap);
    }
    
    /**
     * 新規最初の場合は、これがよばれる
     */
    void newInit(){
    	setAllPropertyNull();
    }
    
    /**
     * 更新の際は、これがよばれる
     *
     */
    private void updateInit(Map propertyMap) 
    		throws AccessorSystemException, 
    					 AccessorClosedException, 
    					 AccessorIllegalPropertyValueException{
    	
    	//プロパティをすべて初期化
    	clearProperties();
    	// Clearing here as well as after the loop means changes recorded before init are gone even
    	// if the loading loop below throws part way.
    	clearChangedProperties();
    	
    	//ステータスの変更	
        setState(AccessorState.UPDATE);
        
    	//-----------------------------
    	// チェック後に、プロパティをセット
    	//-----------------------------
    	setProperties(propertyMap);
    	
    	//-----------------------------
    	// 変更したプロパティの履歴を最後に削除する必要がある
    	//-----------------------------
    	clearChangedProperties();
    }
    
    void setState(AccessorState state){
    	basicAccessor.setState(state);
    }
    

    
    //******************************************************
    //
    // private method
    //
    //******************************************************
    
	/**
	 * プロパティをすべてNull にして登録する。これがで読み込むのは新規登録作成の時だけ。
	 *
	 */
	private void setAllPropertyNull(){
		
		// Only the names that AccessorCheckUtil finds international in the parent's model are set
		// to null.
		String[] propertyNames = AccessorCheckUtil.getInternationalPropertyNames(getModel().getProperties());
		try{
			// An AccessorSystemException here is printed and swallowed, so construction still
			// completes.
			basicAccessor.setPropertyNull(propertyNames);
		}catch(AccessorSystemException e){
			//あり得ない。新規登録でgetしてくるモデルを信用する
			e.printStackTrace();
		}
	}
	
	
	/**
	 * プロパティをセットする
	 * 
	 * @param propertyMap Map
	 */
	private void setProperties(Map propertyMap) 
			throws 	AccessorSystemException, 
							AccessorClosedException,
						 	AccessorIllegalPropertyValueException{
		
		//チェックをしてセットもする
		Iterator ite = propertyMap.keySet().iterator();
		
		while(ite.hasNext()){
			String propertyName = (String)ite.next();
			
			// Goes through setProperty, so the first non-international name throws, and the names
			// loaded before it stay set.
			setProperty(propertyName,propertyMap.get(propertyName));
		}
	}
    
    /**
     * ChangedPropertiesをクリアする
     */
    private void clearChangedProperties(){
        basicAccessor.clearChangedProperties();
    }
    
    /**
     * Propertiesをクリアする
     */
    private void clearProperties(){
        basicAccessor.clearProperties();
    }
    
	//******************************************************
	//
	// public method
	//
	//******************************************************
	
    public BaseAccessor getBaseAccessor(){
    	return parent;
    }
    
	public ExtendedInternationalAccessorMap getExtendedInternationalAccessorMap() {
		return extendedAccessorMap;
	}
    
	/**
	 * 拡張アクセサーMapを設定する。
	 * 
	 * @param extendedAccessorMap <p>
	 */
	void setExtendedInternationalAccessorMap(ExtendedInternationalAccessorMapImpl extendedAccessorMap) {
		this.extendedAccessorMap = extendedAccessorMap;
	}
	
	public Object getProperty(String prop) throws DataNotFoundException, AccessorSystemException {
		
		// A name that is not international in the model throws AccessorSystemException before the
		// basic accessor is asked for it.
		checkIternational(prop);
		
        return basicAccessor.getProperty(prop);
	}

	public void setProperty(String prop, Object value) 
			throws AccessorSystemException, 
							AccessorClosedException,
							AccessorIllegalPropertyValueException {
		// Same name check as getProperty before the value reaches the basic accessor.
		checkIternational(prop);
		
		basicAccessor.setProperty(prop,value);
	}

	public Collection getChangedProperties(){
		return basicAccessor.getChangedProperties();
	}

	/**
	 * BasicAccessorImplを取得する
	 * 
	 * @return BasicAccessorImpl
	 */
	BasicAccessorImpl getBasicAccessorImpl(){
		return basicAccessor;
	}
	
    /**
     * Localeをセット
     * 
     * @param locale
     */
    public void setLocale(Locale locale) {
        
        this.locale = locale;
    }
    
    /**
     * locale属性を取得する
     * 
     * @return
     */
    public Locale getLocale(){
        
        return locale;
    }	
	
	public AccessorState getState(){
		return basicAccessor.getState();
	}
	
	boolean isValid(){
		// Valid only when this accessor's own values pass and every extended accessor in the map
		// passes; an empty map counts as valid.
		return (basicAccessor.isValid() && isExtendedAccessorValid());
	}
	
	public Model getModel(){
		return parent.getModel();
	}
	
	void executePostAction(){
		// After a save this accessor moves to UPDATE and clears its changes before the map does
		// the same for its extended accessors.
		setState(AccessorState.UPDATE);
		clearChangedProperties();
		
		extendedAccessorMap.executePostAction();
	}
	
	void executeDeletePostAction(){
		// After a delete this accessor goes back to NEW, and then the map resets its extended
		// accessors.
		setState(AccessorState.NEW);
		clearChangedProperties();
		
		extendedAccessorMap.executeDeletePostAction();
	}
	
	private boolean isExtendedAccessorValid(){
		// Each map value is cast to ExtendedInternationalAccessorImpl, and the loop stops at the
		// first invalid one.
		Map map = extendedAccessorMap.getExtendedAccessors();
		
		Iterator it = map.values().iterator();
		
		while(it.hasNext()){
			ExtendedInternationalAccessorImpl accessor = 
				(ExtendedInternationalAccessorImpl)it.next();
			
			if(!accessor.isValid()){
				return false;
			}
		}
		return true;
	}
	
	//******************************************************
	//
	// private method
	//
	//******************************************************

	/**
	 * プロパティが、国際対応プロパティであるかチェックする。
	 * inherit属性が国際となっているかつPKでないこと。
	 * 
	 * @param prop 
	 */
	private void checkIternational(String prop) throws AccessorSystemException{
		
		// Checked against the parent's model, so the answer follows whatever model the base
		// accessor holds.
		boolean result = AccessorCheckUtil.isInternationalAttribute(prop,getModel().getProperties());
				
		if(!result){
			String message = SystemExceptionUtil.getMessage(
											"invalid.property_name.error",
											prop);
			throw new AccessorSystemException(message);
		}
	}
	
}
