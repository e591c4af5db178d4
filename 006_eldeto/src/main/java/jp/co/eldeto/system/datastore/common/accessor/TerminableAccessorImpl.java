/*
 * Holds the term-dependent properties of one parent BaseAccessorImpl for one term code, storing
 * values and state in its own BasicAccessorImpl built from the parent's, together with a
 * per-locale map and an extension map that both point back to it. Reads and writes are allowed
 * only for property names the model marks as terminable. Construction sets every terminable
 * property to null; init then loads a stored property map and marks the accessor UPDATE with no
 * changed properties. After a store, executePostAction or executeDeletePostAction resets change
 * tracking, the root and the state, then forwards to both child maps.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableAccessorMap;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessorMap;
import jp.co.eldeto.foundation.datastore.common.config.Model;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorIllegalPropertyValueException;
import jp.co.eldeto.foundation.datastore.exception.AccessorSystemException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

public class TerminableAccessorImpl implements TerminableAccessor {
	
	/**
	 * Holds the property values and the state; setState and getState delegate to it.
	 */
	private BasicAccessorImpl basicAccessor  = null;
	private BaseAccessorImpl  parent         = null;
	/**
	 * init sets termCd only; term is set separately through setTerm.
	 */
	private String termCd                    = null;
	private Term term                        = null;
    private TerminableInternationalAccessorMapImpl terminableInternationalAccessorMap = null;
	private ExtendedTerminableAccessorMapImpl extendedAccessorMap = null;
    
	TerminableAccessorImpl(BaseAccessorImpl parent) {
    	this.parent     = parent;

        
    	// Must be assigned before newInit runs below, since newInit writes nulls through it.
    	this.basicAccessor = new BasicAccessorImpl(parent.getBasicAccessorImpl());

    	this.terminableInternationalAccessorMap = new TerminableInternationalAccessorMapImpl(this);
		this.extendedAccessorMap                = new ExtendedTerminableAccessorMapImpl(this);
		
		//初期化
		this.newInit();
    }

	public void init(Map propertyMap, String termCd) throws AccessorSystemException, AccessorClosedException, AccessorIllegalPropertyValueException {
		this.termCd = termCd;

        this.updateInit(propertyMap);
	}

	void newInit() {
		this.setAllPropertyNull();
	}
	
	/**
	 * Order matters: properties are cleared, the state becomes UPDATE, each entry is applied
	 * through setProperty, and change tracking is cleared last so loaded values are not reported
	 * as changes.
	 */
	private void updateInit(Map propertyMap) throws AccessorSystemException, AccessorClosedException, AccessorIllegalPropertyValueException {
		this.clearProperties();

		this.setState(
			AccessorState.UPDATE
		);

		this.setProperties(propertyMap);

		this.clearChangedProperties();
	}

	/**
	 * Each name goes through setProperty and its terminable check, so the first non-terminable
	 * name throws and leaves the remaining entries unapplied.
	 */
	private void setProperties(Map propertyMap) throws AccessorSystemException, AccessorClosedException, AccessorIllegalPropertyValueException {
		Iterator iterator = propertyMap.keySet().iterator();
		while (iterator.hasNext()) {
			String propertyName = (String)iterator.next();
			this.setProperty(propertyName, propertyMap.get(propertyName));
		}
	}
	
	private void clearChangedProperties() {
		this.basicAccessor.clearChangedProperties();
	}
	
	private void clearProperties() {
		this.basicAccessor.clearProperties();
	}
    
	public BaseAccessor getBaseAccessor()	{
		return this.parent;
	}

	public BaseAccessorImpl getBaseAccessorImpl() {
		return (BaseAccessorImpl)this.getBaseAccessor();
	}
	
	public Term getTerm() {
		return this.term;
	}

	public void setTerm(Term term) {
		this.term = term;
	}
	
    public TerminableInternationalAccessorMap getTerminableInternationalAccessorMap() {
        return this.terminableInternationalAccessorMap;
    }

	public ExtendedTerminableAccessorMap getExtendedTerminableAccessorMap() {
		return this.extendedAccessorMap;
	}

	public Object getProperty(String prop) throws DataNotFoundException, AccessorSystemException {
		this.checkTerminable(prop);

		return this.basicAccessor.getProperty(prop);
	}

	public void setProperty(String prop, Object value) throws AccessorSystemException, AccessorClosedException, AccessorIllegalPropertyValueException {
		this.checkTerminable(prop);
		
		this.basicAccessor.setProperty(prop, value);
	}
	
	/**
	 * Valid names come from AccessorCheckUtil checking the model's properties; any other name
	 * raises AccessorSystemException with "invalid.property_name.error".
	 */
	private void checkTerminable(String prop) throws AccessorSystemException {
		boolean result = AccessorCheckUtil.isTerminableAttribute(prop, this.getModel().getProperties());
		
		if(!result) {
			String message = SystemExceptionUtil.getMessage("invalid.property_name.error", prop);
			
			throw new AccessorSystemException(message);
		}
	}

	/**
	 * An AccessorSystemException from setPropertyNull is printed and not rethrown, so construction
	 * still completes.
	 */
	private void setAllPropertyNull() {
		String[] propertyNames = AccessorCheckUtil.getTerminablePropertyNames(this.getModel().getProperties());
		
		try {
			this.basicAccessor.setPropertyNull(propertyNames);
			
		} catch (AccessorSystemException e) {
			e.printStackTrace();
		}
	}
	
	public Collection getChangedProperties() {
		return this.basicAccessor.getChangedProperties();
	}

    BasicAccessorImpl getBasicAccessorImpl() {
		return this.basicAccessor;
	}
    
    public String getTermCode() {
        return this.termCd;
    }

	public void setTermCode(String termCd) {
		this.termCd = termCd;
	}

    void setState(AccessorState state) {
        this.basicAccessor.setState(state);
    }

    public AccessorState getState() {
        return this.basicAccessor.getState();
    }

	/**
	 * Clears dest's changed and stored properties, copies the international map into dest's map,
	 * adds this accessor's properties, then recreates each extended accessor by name in dest and
	 * copies into it. dest's state is not set here, and dest itself is returned.
	 */
	public TerminableAccessorImpl copy(TerminableAccessorImpl dest) throws AccessorClosedException {
		dest.clearChangedProperties();
		dest.clearProperties();
		
		this.terminableInternationalAccessorMap.copy((TerminableInternationalAccessorMapImpl)dest.getTerminableInternationalAccessorMap());

		//基本属性のコピー
		dest.addProperties(this.getProperties());
		
		dest.addAllExtendedAccessors(this.extendedAccessorMap.getExtendedAccessors());
		
		return dest;
	}
	
	private void addProperties(Map properties) {
		this.basicAccessor.addProperties(properties);
	}
	
	private Map getProperties() {
		return this.basicAccessor.getProperties();
	}

	private void setBasicAccessor(BasicAccessorImpl basicAccessor) {
		this.basicAccessor = basicAccessor;
	}

	/**
	 * Valid only when the basic accessor, every extended accessor and the international map are
	 * all valid, checked in that order and stopping at the first failure.
	 */
	boolean isValid() {
		if(!this.basicAccessor.isValid()           ) return false;

		if(!this.isExtendedAccessorValid()         ) return false;
		
		if(!this.terminableInternationalAccessorMap.isValid()) return false;
		
		return true;
	}
	
	public Model getModel() {
		return this.parent.getModel();
	}

	private void addAllChangedProperties(Collection col) {
		this.basicAccessor.addAllChangedProperties(col);
	}

    /**
     * Explicit root for a store; both post actions reset it to null.
     */
    private TerminableAccessorImpl dataStoreRoot = null;
	void setDataStoreRoot(TerminableAccessorImpl dataStoreRoot) {
		this.dataStoreRoot = dataStoreRoot;
	}
	
	/**
	 * An explicitly set root wins; otherwise this accessor is its own root only in UPDATE state,
	 * and null in any other state.
	 */
	public TerminableAccessorImpl getDataStoreRoot() {
		if(this.dataStoreRoot != null) {
			return this.dataStoreRoot;
		} else {
			if(this.getState().equals(AccessorState.UPDATE)) {
                return this;
            } else {
            	return null;
            }
		}
	}

	/**
	 * After a store the accessor counts as persisted, so its state becomes UPDATE.
	 */
	void executePostAction() { 
		this.clearChangedProperties();
		this.setDataStoreRoot(null);

		this.setState(AccessorState.UPDATE);
		
		this.terminableInternationalAccessorMap.executePostAction();
		this.extendedAccessorMap.executePostAction();
	}
	
	/**
	 * After a delete the accessor no longer exists in storage, so its state becomes NEW.
	 */
	void executeDeletePostAction() {
		this.clearChangedProperties();
		this.setDataStoreRoot(null);
		
		this.setState(AccessorState.NEW);

		this.terminableInternationalAccessorMap.executeDeletePostAction();
		this.extendedAccessorMap.executeDeletePostAction();
	}
	
	/**
	 * True when every extended accessor is valid; an empty map gives true.
	 */
	private boolean isExtendedAccessorValid() {
		Map map = this.extendedAccessorMap.getExtendedAccessors();
		Iterator iterator = map.values().iterator();
		while(iterator.hasNext()) {
			ExtendedTerminableAccessorImpl accessor = (ExtendedTerminableAccessorImpl)iterator.next();
			if(!accessor.isValid()) return false;
		}

		return true;
	}
	
	/**
	 * For each name, a fresh extended accessor is created in this accessor's map and the origin is
	 * copied into it. The try wraps the whole loop, so an IllegalExtensionException is printed and
	 * the names not yet processed are skipped.
	 */
	private void addAllExtendedAccessors(Map extendedAccessors) throws AccessorClosedException {
		try {
			Iterator iterator = extendedAccessors.keySet().iterator();
			while(iterator.hasNext()) {
				String name = (String)iterator.next();
				
				ExtendedTerminableAccessorImpl dest   = 
					(ExtendedTerminableAccessorImpl)this.extendedAccessorMap.createExtendedTerminableAccessor(name);
				
				ExtendedTerminableAccessorImpl origin = (ExtendedTerminableAccessorImpl)extendedAccessors.get(name);
				origin.copy(dest);
			}

		} catch (IllegalExtensionException e) {
			//TODO: 例外処理
			e.printStackTrace();
		}
	}
}
