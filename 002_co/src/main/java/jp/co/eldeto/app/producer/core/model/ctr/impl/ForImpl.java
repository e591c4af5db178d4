package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.Conditioned;
import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Expression;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.ItemDefine;
import jp.co.eldeto.app.producer.core.model.ctr.Structure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>For</b></em>'.
 * @generated
 */
public class ForImpl extends ControlImpl implements For {
	/**
	 * The cached value of the '{@link #getCondition() <em>Condition</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected Expression condition;

	/**
	 * The cached value of the '{@link #getItemDefine() <em>ItemDefine</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected ItemDefine itemDefine;

	/**
	 * The cached value of the '{@link #getConditionedDescriptions() <em>ConditionedDescriptions</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<Description> conditionedDescriptions;

	/**
	 * The cached value of the '{@link #getScript() <em>Script</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected Structure script;

	/**
	 * The cached value of the '{@link #getJava() <em>Java</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected Structure java;

	/**
	 * The cached value of the '{@link #getDefingItem() <em>DefingItem</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected Expression defingItem;

	/**
	 * The cached value of the '{@link #getCvcItem() <em>CvcItem</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected Expression cvcItem;

	/**
	 * @generated
	 */
	protected ForImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.FOR;
	}

	/**
	 * @generated
	 */
	public Expression getCondition() {
		return condition;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetCondition(Expression newCondition, NotificationChain msgs) {
		Expression oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.FOR__CONDITION, oldCondition, newCondition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setCondition(Expression newCondition) {
		if (newCondition != condition) {
			NotificationChain msgs = null;
			if (condition != null)
				msgs = ((InternalEObject)condition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.FOR__CONDITION, null, msgs);
			if (newCondition != null)
				msgs = ((InternalEObject)newCondition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.FOR__CONDITION, null, msgs);
			msgs = basicSetCondition(newCondition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.FOR__CONDITION, newCondition, newCondition));
	}

	/**
	 * @generated
	 */
	public ItemDefine getItemDefine() {
		return itemDefine;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetItemDefine(ItemDefine newItemDefine, NotificationChain msgs) {
		ItemDefine oldItemDefine = itemDefine;
		itemDefine = newItemDefine;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.FOR__ITEM_DEFINE, oldItemDefine, newItemDefine);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setItemDefine(ItemDefine newItemDefine) {
		if (newItemDefine != itemDefine) {
			NotificationChain msgs = null;
			if (itemDefine != null)
				msgs = ((InternalEObject)itemDefine).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.FOR__ITEM_DEFINE, null, msgs);
			if (newItemDefine != null)
				msgs = ((InternalEObject)newItemDefine).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.FOR__ITEM_DEFINE, null, msgs);
			msgs = basicSetItemDefine(newItemDefine, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.FOR__ITEM_DEFINE, newItemDefine, newItemDefine));
	}

	/**
	 * @generated
	 */
	public EList<Description> getConditionedDescriptions() {
		if (conditionedDescriptions == null) {
			conditionedDescriptions = new EObjectContainmentEList<Description>(Description.class, this, CtrPackage.FOR__CONDITIONED_DESCRIPTIONS);
		}
		return conditionedDescriptions;
	}

	/**
	 * @generated
	 */
	public Structure getScript() {
		return script;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetScript(Structure newScript, NotificationChain msgs) {
		Structure oldScript = script;
		script = newScript;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.FOR__SCRIPT, oldScript, newScript);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setScript(Structure newScript) {
		if (newScript != script) {
			NotificationChain msgs = null;
			if (script != null)
				msgs = ((InternalEObject)script).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.FOR__SCRIPT, null, msgs);
			if (newScript != null)
				msgs = ((InternalEObject)newScript).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.FOR__SCRIPT, null, msgs);
			msgs = basicSetScript(newScript, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.FOR__SCRIPT, newScript, newScript));
	}

	/**
	 * @generated
	 */
	public Structure getJava() {
		return java;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetJava(Structure newJava, NotificationChain msgs) {
		Structure oldJava = java;
		java = newJava;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.FOR__JAVA, oldJava, newJava);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setJava(Structure newJava) {
		if (newJava != java) {
			NotificationChain msgs = null;
			if (java != null)
				msgs = ((InternalEObject)java).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.FOR__JAVA, null, msgs);
			if (newJava != null)
				msgs = ((InternalEObject)newJava).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.FOR__JAVA, null, msgs);
			msgs = basicSetJava(newJava, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.FOR__JAVA, newJava, newJava));
	}

	/**
	 * @generated
	 */
	public Expression getDefingItem() {
		return defingItem;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetDefingItem(Expression newDefingItem, NotificationChain msgs) {
		Expression oldDefingItem = defingItem;
		defingItem = newDefingItem;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.FOR__DEFING_ITEM, oldDefingItem, newDefingItem);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setDefingItem(Expression newDefingItem) {
		if (newDefingItem != defingItem) {
			NotificationChain msgs = null;
			if (defingItem != null)
				msgs = ((InternalEObject)defingItem).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.FOR__DEFING_ITEM, null, msgs);
			if (newDefingItem != null)
				msgs = ((InternalEObject)newDefingItem).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.FOR__DEFING_ITEM, null, msgs);
			msgs = basicSetDefingItem(newDefingItem, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.FOR__DEFING_ITEM, newDefingItem, newDefingItem));
	}

	/**
	 * @generated
	 */
	public Expression getCvcItem() {
		return cvcItem;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetCvcItem(Expression newCvcItem, NotificationChain msgs) {
		Expression oldCvcItem = cvcItem;
		cvcItem = newCvcItem;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.FOR__CVC_ITEM, oldCvcItem, newCvcItem);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setCvcItem(Expression newCvcItem) {
		if (newCvcItem != cvcItem) {
			NotificationChain msgs = null;
			if (cvcItem != null)
				msgs = ((InternalEObject)cvcItem).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.FOR__CVC_ITEM, null, msgs);
			if (newCvcItem != null)
				msgs = ((InternalEObject)newCvcItem).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.FOR__CVC_ITEM, null, msgs);
			msgs = basicSetCvcItem(newCvcItem, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.FOR__CVC_ITEM, newCvcItem, newCvcItem));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CtrPackage.FOR__CONDITION:
				return basicSetCondition(null, msgs);
			case CtrPackage.FOR__ITEM_DEFINE:
				return basicSetItemDefine(null, msgs);
			case CtrPackage.FOR__CONDITIONED_DESCRIPTIONS:
				return ((InternalEList<?>)getConditionedDescriptions()).basicRemove(otherEnd, msgs);
			case CtrPackage.FOR__SCRIPT:
				return basicSetScript(null, msgs);
			case CtrPackage.FOR__JAVA:
				return basicSetJava(null, msgs);
			case CtrPackage.FOR__DEFING_ITEM:
				return basicSetDefingItem(null, msgs);
			case CtrPackage.FOR__CVC_ITEM:
				return basicSetCvcItem(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CtrPackage.FOR__CONDITION:
				return getCondition();
			case CtrPackage.FOR__ITEM_DEFINE:
				return getItemDefine();
			case CtrPackage.FOR__CONDITIONED_DESCRIPTIONS:
				return getConditionedDescriptions();
			case CtrPackage.FOR__SCRIPT:
				return getScript();
			case CtrPackage.FOR__JAVA:
				return getJava();
			case CtrPackage.FOR__DEFING_ITEM:
				return getDefingItem();
			case CtrPackage.FOR__CVC_ITEM:
				return getCvcItem();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CtrPackage.FOR__CONDITION:
				setCondition((Expression)newValue);
				return;
			case CtrPackage.FOR__ITEM_DEFINE:
				setItemDefine((ItemDefine)newValue);
				return;
			case CtrPackage.FOR__CONDITIONED_DESCRIPTIONS:
				getConditionedDescriptions().clear();
				getConditionedDescriptions().addAll((Collection<? extends Description>)newValue);
				return;
			case CtrPackage.FOR__SCRIPT:
				setScript((Structure)newValue);
				return;
			case CtrPackage.FOR__JAVA:
				setJava((Structure)newValue);
				return;
			case CtrPackage.FOR__DEFING_ITEM:
				setDefingItem((Expression)newValue);
				return;
			case CtrPackage.FOR__CVC_ITEM:
				setCvcItem((Expression)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CtrPackage.FOR__CONDITION:
				setCondition((Expression)null);
				return;
			case CtrPackage.FOR__ITEM_DEFINE:
				setItemDefine((ItemDefine)null);
				return;
			case CtrPackage.FOR__CONDITIONED_DESCRIPTIONS:
				getConditionedDescriptions().clear();
				return;
			case CtrPackage.FOR__SCRIPT:
				setScript((Structure)null);
				return;
			case CtrPackage.FOR__JAVA:
				setJava((Structure)null);
				return;
			case CtrPackage.FOR__DEFING_ITEM:
				setDefingItem((Expression)null);
				return;
			case CtrPackage.FOR__CVC_ITEM:
				setCvcItem((Expression)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CtrPackage.FOR__CONDITION:
				return condition != null;
			case CtrPackage.FOR__ITEM_DEFINE:
				return itemDefine != null;
			case CtrPackage.FOR__CONDITIONED_DESCRIPTIONS:
				return conditionedDescriptions != null && !conditionedDescriptions.isEmpty();
			case CtrPackage.FOR__SCRIPT:
				return script != null;
			case CtrPackage.FOR__JAVA:
				return java != null;
			case CtrPackage.FOR__DEFING_ITEM:
				return defingItem != null;
			case CtrPackage.FOR__CVC_ITEM:
				return cvcItem != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == Conditioned.class) {
			switch (derivedFeatureID) {
				case CtrPackage.FOR__CONDITION: return CtrPackage.CONDITIONED__CONDITION;
				case CtrPackage.FOR__ITEM_DEFINE: return CtrPackage.CONDITIONED__ITEM_DEFINE;
				case CtrPackage.FOR__CONDITIONED_DESCRIPTIONS: return CtrPackage.CONDITIONED__CONDITIONED_DESCRIPTIONS;
				case CtrPackage.FOR__SCRIPT: return CtrPackage.CONDITIONED__SCRIPT;
				case CtrPackage.FOR__JAVA: return CtrPackage.CONDITIONED__JAVA;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * @generated
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == Conditioned.class) {
			switch (baseFeatureID) {
				case CtrPackage.CONDITIONED__CONDITION: return CtrPackage.FOR__CONDITION;
				case CtrPackage.CONDITIONED__ITEM_DEFINE: return CtrPackage.FOR__ITEM_DEFINE;
				case CtrPackage.CONDITIONED__CONDITIONED_DESCRIPTIONS: return CtrPackage.FOR__CONDITIONED_DESCRIPTIONS;
				case CtrPackage.CONDITIONED__SCRIPT: return CtrPackage.FOR__SCRIPT;
				case CtrPackage.CONDITIONED__JAVA: return CtrPackage.FOR__JAVA;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}
}
