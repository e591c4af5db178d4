/*
 * EMF implementation of CRUDDescription that owns its Table entries through a containment list.
 * Reflective access by feature ID in eGet, eSet, eUnset and eIsSet is routed to that list, and any
 * other ID is passed to the superclass.
 */
package jp.co.eldeto.app.producer.core.model.fc.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.fc.CRUDDescription;
import jp.co.eldeto.app.producer.core.model.fc.FcPackage;
import jp.co.eldeto.app.producer.core.model.fc.Table;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class CRUDDescriptionImpl extends ESerializableImpl implements CRUDDescription {
	/**
	 * Null until getTables first runs, so an untouched object carries no list.
	 */
	protected EList<Table> tables;
	
	protected CRUDDescriptionImpl() {
		super();
	}
	
	protected EClass eStaticClass() {
		return FcPackage.Literals.CRUD_DESCRIPTION;
	}
	
	public EList<Table> getTables() {
		if(this.tables == null) {
			// A containment list makes this object the container of each added Table and tags
			// changes with the TABLES feature ID.
			this.tables = new EObjectContainmentEList<Table>(Table.class, this, FcPackage.CRUD_DESCRIPTION__TABLES);
		}
		return this.tables;
	}
	
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch(featureID) {
			case FcPackage.CRUD_DESCRIPTION__TABLES: {
				// Called by EMF when a contained Table leaves this object; basicRemove takes it
				// out without starting another inverse update.
				return ((InternalEList<?>)getTables()).basicRemove(otherEnd, msgs);
			}
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}
	
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch(featureID) {
			case FcPackage.CRUD_DESCRIPTION__TABLES: {
				return getTables();
			}
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch(featureID) {
			case FcPackage.CRUD_DESCRIPTION__TABLES: {
				// Clearing first makes eSet replace rather than append; newValue must be a
				// Collection of Table or the cast fails.
				getTables().clear();
				getTables().addAll((Collection<? extends Table>)newValue);
				return;
			}
		}
		super.eSet(featureID, newValue);
	}
	
	public void eUnset(int featureID) {
		switch(featureID) {
			case FcPackage.CRUD_DESCRIPTION__TABLES: {
				getTables().clear();
				return;
			}
		}
		super.eUnset(featureID);
	}
	
	public boolean eIsSet(int featureID) {
		switch(featureID) {
			case FcPackage.CRUD_DESCRIPTION__TABLES: {
				// An empty list counts as unset, and reading the field directly avoids creating
				// the list just to test it.
				return this.tables != null && !this.tables.isEmpty();
			}
		}
		return super.eIsSet(featureID);
	}
}
