/*
 * Tag rule subtype whose one added feature is a list of TagLib objects that it owns, created on
 * first use. The reflective eGet, eSet, eUnset and eIsSet handle that feature's ID and pass every
 * other ID to TagRuleImpl. eInverseRemove drops a TagLib from the list when it leaves this
 * container from its own side.
 */
package jp.co.eldeto.app.producer.core.model.vc.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.vc.JSPCustomTagRule;
import jp.co.eldeto.app.producer.core.model.vc.TagLib;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Tag rule that also owns a list of tag library imports.
 */
@SuppressWarnings("rawtypes")
public class JSPCustomTagRuleImpl extends TagRuleImpl implements
        JSPCustomTagRule {
	/**
	 * タグライブラリのフィールド
	 */
	protected EList<TagLib> tagLibImports;

	/**
	 * コンストラクタです。
	 */
	protected JSPCustomTagRuleImpl() {
		super();
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	@Override
	protected EClass eStaticClass() {
		return VcPackage.Literals.JSP_CUSTOM_TAG_RULE;
	}

	/**
	 * タグライブラリを取得します。
	 */
	@Override
	public EList<TagLib> getTagLibImports() {
		// Built lazily as a containment list: adding a TagLib takes it from its previous
		// container, and reflective eGet or eUnset also create the list.
		if (tagLibImports == null) {
			tagLibImports = new EObjectContainmentEList(TagLib.class, this,
			        VcPackage.JSP_CUSTOM_TAG_RULE__TAG_LIB_IMPORTS);
		}
		return tagLibImports;
	}

	/**
	 * EMF calls this when a TagLib owned here is moved away or removed from its own side.
	 * basicRemove updates only the list, without the inverse step back on the TagLib.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
	        int featureID,
	        NotificationChain msgs) {
		switch (featureID) {
		case VcPackage.JSP_CUSTOM_TAG_RULE__TAG_LIB_IMPORTS:
			return ((InternalEList) getTagLibImports()).basicRemove(otherEnd,
			        msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(int, boolean, boolean)
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case VcPackage.JSP_CUSTOM_TAG_RULE__TAG_LIB_IMPORTS:
			return getTagLibImports();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(int, java.lang.Object)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case VcPackage.JSP_CUSTOM_TAG_RULE__TAG_LIB_IMPORTS:
			// Clears the list, then adds each TagLib from newValue, which must be a Collection.
			// TagLibs not in newValue lose this container.
			getTagLibImports().clear();
			getTagLibImports().addAll(
			        (Collection<? extends TagLib>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(int)
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case VcPackage.JSP_CUSTOM_TAG_RULE__TAG_LIB_IMPORTS:
			getTagLibImports().clear();
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(int)
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case VcPackage.JSP_CUSTOM_TAG_RULE__TAG_LIB_IMPORTS:
			// Reads the field, so an untouched list stays uncreated and reports false, as does an
			// empty one.
			return tagLibImports != null && !tagLibImports.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}
