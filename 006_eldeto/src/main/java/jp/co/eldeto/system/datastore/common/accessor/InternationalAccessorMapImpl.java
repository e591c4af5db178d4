/*
 * Keeps the per-locale international accessors of one parent BaseAccessorImpl in a live map keyed
 * by Locale, plus a second map of accessors that were removed while in UPDATE state. Creating an
 * accessor for a locale carries state over: from the accessor currently mapped to that locale, or
 * else from a previously removed UPDATE accessor, whose extended accessors are also replayed into
 * the new one. After a store, executePostAction or executeDeletePostAction empties the removed map
 * and forwards the call to every live accessor. Create and remove first check that the parent
 * accessor is not closed.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessorMap;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

public class InternationalAccessorMapImpl implements InternationalAccessorMap {

	private BaseAccessorImpl parentAccessor = null;
	
	/**
	 * Live accessors keyed by Locale; values are InternationalAccessorImpl instances.
	 */
	private Map accessorMap = null;
	
	/**
	 * Accessors removed while in UPDATE state, keyed by their locale, held until a post action
	 * clears them; a later create for the same locale takes its entry back out.
	 */
	private Map removeAccessorMap = null;
	
	InternationalAccessorMapImpl(BaseAccessorImpl parentAccessor) {
		this.parentAccessor = parentAccessor;
		this.accessorMap = new HashMap();
		this.removeAccessorMap = new HashMap();
	}
	
	public InternationalAccessor createInternationalAccessor(Locale locale) throws IllegalLocaleException, AccessorClosedException {
		this.checkClosed();
		
		this.checkLocale(locale);
		
		InternationalAccessorImpl internationalAccessor = new InternationalAccessorImpl(this.parentAccessor);

		internationalAccessor.setLocale(locale);
		
		// putPreAction must run before the put below, because it looks up the accessor currently
		// mapped to the locale; after the put that lookup would find the new accessor itself.
		this.putPreAction(locale, internationalAccessor);

		this.accessorMap.put(locale, internationalAccessor);

		return internationalAccessor;
	}
	
	/**
	 * Seeds the new accessor's state. If the locale is already mapped, the new accessor takes that
	 * accessor's state, so replacing an UPDATE entry keeps UPDATE. Otherwise a removed accessor
	 * for the locale is handed over. With neither, the new accessor keeps the state its
	 * constructor gave it.
	 */
	private void putPreAction(Locale locale, InternationalAccessorImpl internationalAccessor) throws IllegalLocaleException, AccessorClosedException {
		InternationalAccessorImpl currentAccessor = (InternationalAccessorImpl)findInternationalAccessor(locale);

		if(currentAccessor != null) {
			internationalAccessor.setState(currentAccessor.getState());
		} else {
			// Using remove rather than get means a removed accessor is handed over at most once.
			InternationalAccessorImpl removedAccessor = (InternationalAccessorImpl)this.removeAccessorMap.remove(locale);

			if(removedAccessor != null) {
				this.passDate(internationalAccessor, removedAccessor);
			}
		}
	}
	
	/**
	 * Copies the removed accessor's state, then replays first its live and then its removed
	 * extended accessors into the new accessor's extended map.
	 */
	private void passDate(InternationalAccessorImpl newAccessor, InternationalAccessorImpl removedAccessor) throws AccessorClosedException {
		newAccessor.setState(
			removedAccessor.getState()
		);

		ExtendedInternationalAccessorMapImpl removedAccessorMap = (ExtendedInternationalAccessorMapImpl)removedAccessor.getExtendedInternationalAccessorMap();
		ExtendedInternationalAccessorMapImpl newAccessorMap     = (ExtendedInternationalAccessorMapImpl)newAccessor.getExtendedInternationalAccessorMap();

		Map extendedAccessors = removedAccessorMap.getExtendedAccessors();

		this.setUpRemoveAccessorMap(newAccessorMap, extendedAccessors);

		Map removedExtendedAccessors = removedAccessorMap.getRemovedAccessors();

		this.setUpRemoveAccessorMap(newAccessorMap, removedExtendedAccessors);
	}
	
	/**
	 * For each name, creates an extended accessor in the new map, gives it the old accessor's
	 * state and removes it again at once, so none of these names ends up live in the new map.
	 */
	private void setUpRemoveAccessorMap(ExtendedInternationalAccessorMapImpl newAccessorMap, Map oldMap) throws AccessorClosedException {
		Iterator nameIterator = oldMap.keySet().iterator();

		while(nameIterator.hasNext()) {
			String name = (String)nameIterator.next();

			ExtendedInternationalAccessorImpl oldAccessor = (ExtendedInternationalAccessorImpl)oldMap.get(name);

			ExtendedInternationalAccessorImpl removeEia = null;
			try {
				removeEia = (ExtendedInternationalAccessorImpl)newAccessorMap.createExtendedInternationalAccessor(name);
			} catch (IllegalExtensionException e) {
//TODO: 例外処理
				e.printStackTrace();
			}

			removeEia.setState(oldAccessor.getState());
			newAccessorMap.remove(name);
		}
	}

	public InternationalAccessor findInternationalAccessor(Locale locale) throws IllegalLocaleException {
		this.checkLocale(locale);

		// Yields null when no accessor is mapped to the locale; unlike create and remove, no
		// closed check is made here.
		InternationalAccessor result = (InternationalAccessor)this.accessorMap.get(locale);

		return result;
	}

	public void remove(Locale locale) throws IllegalLocaleException, AccessorClosedException {
		this.checkClosed();

		this.checkLocale(locale);

		// removedAccessor is null when the locale was not mapped; removePostAction ignores that
		// case.
		InternationalAccessorImpl removedAccessor = (InternationalAccessorImpl)this.accessorMap.remove(locale);

		this.removePostAction(removedAccessor);
	}
	

	/**
	 * Only an accessor in UPDATE state is kept in the removed map; a null accessor or one in any
	 * other state is simply dropped.
	 */
	private void removePostAction(InternationalAccessorImpl removed) {
		if(this.isUpdate(removed)) this.removeAccessorMap.put(removed.getLocale(), removed);
	}
	

	private boolean isUpdate(InternationalAccessorImpl accessor) {
		return accessor != null &&
			accessor.getState().equals(AccessorState.UPDATE);
	}

	public Map getInternationalAccessors() {
		// Returns the field itself, so changes made by callers go straight into this object's live
		// map.
		return this.accessorMap;
	}

	public Collection getRemoveInternationalAccessors() {
		return this.removeAccessorMap.values();
	}


	/**
	 * An invalid locale raises the unchecked AccessorSystemException with the "locale.error"
	 * message, not the IllegalLocaleException the public methods declare.
	 */
	private void checkLocale(Locale locale) {
//TODO: 例外処理
		if(!AccessorCheckUtil.isValidLocale(locale)) {
			String message = SystemExceptionUtil.getMessage("locale.error");
			throw new AccessorSystemException(message);
		}
	}
	

    private void checkClosed() throws AccessorClosedException {
		if(this.parentAccessor.isClosed()) {
			AccessorClosedException e = new AccessorClosedException();
			AccessorErrorUtil.setKey(
				e,
				"accessor.closed.access",
				this.parentAccessor.getEntity()
			);

			throw e;
        }
    }

    /**
     * True only when every live accessor is valid; removed accessors are not checked, and an empty
     * map gives true.
     */
    boolean isValid() {
		Iterator iterator = this.getInternationalAccessors().values().iterator();
		while(iterator.hasNext()) {
			InternationalAccessorImpl accessor = (InternationalAccessorImpl)iterator.next();
			if(!accessor.isValid()) return false;
		}

		return true;
    }
    
	public Locale[] getLocales() {
		Set key = this.accessorMap.keySet();
		Locale[] locales = (Locale[])key.toArray(new Locale[key.size()]);

		return locales;
	}

	/**
	 * The removed map is cleared first, then every locale from the getLocales snapshot gets the
	 * post action.
	 */
	void executePostAction() {
		this.removeAccessorMap.clear();

		Locale[] locales = this.getLocales();
		for(int i=0; i<locales.length; i++) {
			InternationalAccessorImpl internationalAccessor = (InternationalAccessorImpl)this.accessorMap.get(locales[i]);
			internationalAccessor.executePostAction();
		}
	}

	void executeDeletePostAction() {
		this.removeAccessorMap.clear();
		
		Locale[] locales = this.getLocales();
		for(int i=0; i<locales.length; i++) {
			InternationalAccessorImpl internationalAccessor = (InternationalAccessorImpl)this.accessorMap.get(locales[i]);
			internationalAccessor.executeDeletePostAction();
		}
	}
}
