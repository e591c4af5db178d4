package jp.co.eldeto.app.producer.core.model.ctr.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.ctr.Conditioned;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Expression;
import jp.co.eldeto.app.producer.core.model.ctr.ItemDefine;
import jp.co.eldeto.app.producer.core.model.ctr.Structure;
import jp.co.eldeto.app.producer.core.model.ctr.While;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>While</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.WhileImpl#getCondition <em>Condition</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.WhileImpl#getItemDefine <em>Item Define</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.WhileImpl#getConditionedDescriptions <em>Conditioned Descriptions</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.WhileImpl#getScript <em>Script</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.WhileImpl#getJava <em>Java</em>}</li>
 * </ul>
 * </p>
 */
public class WhileImpl extends ControlImpl implements While {
	/**
	 * The cached value of the '{@link #getCondition() <em>Condition</em>}' containment reference.
	 * @see #getCondition()
	 */
	protected Expression condition;

	/**
	 * The cached value of the '{@link #getItemDefine() <em>Item Define</em>}' containment reference.
	 * @see #getItemDefine()
	 */
	protected ItemDefine itemDefine;

	/**
	 * The cached value of the '{@link #getConditionedDescriptions() <em>Conditioned Descriptions</em>}' containment reference list.
	 * @see #getConditionedDescriptions()
	 */
	protected EList<Description> conditionedDescriptions;

	/**
	 * The cached value of the '{@link #getScript() <em>Script</em>}' containment reference.
	 * @see #getScript()
	 */
	protected Structure script;

	/**
	 * The cached value of the '{@link #getJava() <em>Java</em>}' containment reference.
	 * @see #getJava()
	 */
	protected Structure java;

	/**
	 * Instances are meant to come from the package factory, so that the object is bound to its
	 * EClass and not made directly.
	 */
	protected WhileImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.WHILE;
	}

	public Expression getCondition() {
		return condition;
	}

	/**
	 * Swaps the field and queues a SET notification without touching the inverse side.
	 * setCondition and eInverseRemove call it, and the caller must dispatch the chain it returns.
	 */
	public NotificationChain basicSetCondition(Expression newCondition, NotificationChain msgs) {
		Expression oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.WHILE__CONDITION, oldCondition, newCondition);
			// When no chain exists yet, this notification becomes the chain, so a lone change
			// still reaches the caller to be dispatched.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setCondition(Expression newCondition) {
		// Identity comparison: assigning the same instance again skips containment work and falls
		// through to a no-op SET notification.
		if (newCondition != condition) {
			NotificationChain msgs = null;
			// The old child is detached first, so it no longer names this object as its container
			// before the new child is attached.
			if (condition != null)
				msgs = ((InternalEObject)condition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.WHILE__CONDITION, null, msgs);
			if (newCondition != null)
				msgs = ((InternalEObject)newCondition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.WHILE__CONDITION, null, msgs);
			msgs = basicSetCondition(newCondition, msgs);
			// All queued notifications go out together, after both ends and the field agree.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.WHILE__CONDITION, newCondition, newCondition));
	}

	public ItemDefine getItemDefine() {
		return itemDefine;
	}

	/**
	 * Same protocol as basicSetCondition.
	 */
	public NotificationChain basicSetItemDefine(ItemDefine newItemDefine, NotificationChain msgs) {
		ItemDefine oldItemDefine = itemDefine;
		itemDefine = newItemDefine;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.WHILE__ITEM_DEFINE, oldItemDefine, newItemDefine);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, set, dispatch order as setCondition.
	 */
	public void setItemDefine(ItemDefine newItemDefine) {
		if (newItemDefine != itemDefine) {
			NotificationChain msgs = null;
			if (itemDefine != null)
				msgs = ((InternalEObject)itemDefine).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.WHILE__ITEM_DEFINE, null, msgs);
			if (newItemDefine != null)
				msgs = ((InternalEObject)newItemDefine).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.WHILE__ITEM_DEFINE, null, msgs);
			msgs = basicSetItemDefine(newItemDefine, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.WHILE__ITEM_DEFINE, newItemDefine, newItemDefine));
	}

	/**
	 * Created lazily, so an object that never reads this list keeps it null. eIsSet treats null
	 * and empty alike.
	 */
	public EList<Description> getConditionedDescriptions() {
		if (conditionedDescriptions == null) {
			// A containment list: adding a Description makes this object its container and takes
			// it from any former one.
			conditionedDescriptions = new EObjectContainmentEList<Description>(Description.class, this, CtrPackage.WHILE__CONDITIONED_DESCRIPTIONS);
		}
		return conditionedDescriptions;
	}

	public Structure getScript() {
		return script;
	}

	/**
	 * Same protocol as basicSetCondition.
	 */
	public NotificationChain basicSetScript(Structure newScript, NotificationChain msgs) {
		Structure oldScript = script;
		script = newScript;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.WHILE__SCRIPT, oldScript, newScript);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, set, dispatch order as setCondition.
	 */
	public void setScript(Structure newScript) {
		if (newScript != script) {
			NotificationChain msgs = null;
			if (script != null)
				msgs = ((InternalEObject)script).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.WHILE__SCRIPT, null, msgs);
			if (newScript != null)
				msgs = ((InternalEObject)newScript).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.WHILE__SCRIPT, null, msgs);
			msgs = basicSetScript(newScript, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.WHILE__SCRIPT, newScript, newScript));
	}

	public Structure getJava() {
		return java;
	}

	/**
	 * Same protocol as basicSetCondition.
	 */
	public NotificationChain basicSetJava(Structure newJava, NotificationChain msgs) {
		Structure oldJava = java;
		java = newJava;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.WHILE__JAVA, oldJava, newJava);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, set, dispatch order as setCondition.
	 */
	public void setJava(Structure newJava) {
		if (newJava != java) {
			NotificationChain msgs = null;
			if (java != null)
				msgs = ((InternalEObject)java).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.WHILE__JAVA, null, msgs);
			if (newJava != null)
				msgs = ((InternalEObject)newJava).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.WHILE__JAVA, null, msgs);
			msgs = basicSetJava(newJava, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.WHILE__JAVA, newJava, newJava));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CtrPackage.WHILE__CONDITION:
				return basicSetCondition(null, msgs);
			case CtrPackage.WHILE__ITEM_DEFINE:
				return basicSetItemDefine(null, msgs);
			case CtrPackage.WHILE__CONDITIONED_DESCRIPTIONS:
				// For the list, only the leaving element is removed. Its siblings stay.
				return ((InternalEList<?>)getConditionedDescriptions()).basicRemove(otherEnd, msgs);
			case CtrPackage.WHILE__SCRIPT:
				return basicSetScript(null, msgs);
			case CtrPackage.WHILE__JAVA:
				return basicSetJava(null, msgs);
		}
		// Other IDs belong to features inherited from ControlImpl.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CtrPackage.WHILE__CONDITION:
				return getCondition();
			case CtrPackage.WHILE__ITEM_DEFINE:
				return getItemDefine();
			case CtrPackage.WHILE__CONDITIONED_DESCRIPTIONS:
				return getConditionedDescriptions();
			case CtrPackage.WHILE__SCRIPT:
				return getScript();
			case CtrPackage.WHILE__JAVA:
				return getJava();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The unchecked cast for conditionedDescriptions trusts the caller to pass a collection of Description. A wrong
	 * element type fails only later, when the elements are added.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CtrPackage.WHILE__CONDITION:
				setCondition((Expression)newValue);
				return;
			case CtrPackage.WHILE__ITEM_DEFINE:
				setItemDefine((ItemDefine)newValue);
				return;
			case CtrPackage.WHILE__CONDITIONED_DESCRIPTIONS:
				// Replaces the whole content rather than merging, so eSet with an empty collection
				// empties the list.
				getConditionedDescriptions().clear();
				// A null newValue makes addAll throw NullPointerException after the list has
				// already been cleared.
				getConditionedDescriptions().addAll((Collection<? extends Description>)newValue);
				return;
			case CtrPackage.WHILE__SCRIPT:
				setScript((Structure)newValue);
				return;
			case CtrPackage.WHILE__JAVA:
				setJava((Structure)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CtrPackage.WHILE__CONDITION:
				// Unset goes through the setter, so the old child is detached and listeners are
				// notified, the same as setting null.
				setCondition((Expression)null);
				return;
			case CtrPackage.WHILE__ITEM_DEFINE:
				setItemDefine((ItemDefine)null);
				return;
			case CtrPackage.WHILE__CONDITIONED_DESCRIPTIONS:
				// The list object is kept and only emptied, so eIsSet reports false afterwards.
				getConditionedDescriptions().clear();
				return;
			case CtrPackage.WHILE__SCRIPT:
				setScript((Structure)null);
				return;
			case CtrPackage.WHILE__JAVA:
				setJava((Structure)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CtrPackage.WHILE__CONDITION:
				return condition != null;
			case CtrPackage.WHILE__ITEM_DEFINE:
				return itemDefine != null;
			case CtrPackage.WHILE__CONDITIONED_DESCRIPTIONS:
				// An empty list counts as unset, so an object whose descriptions were all removed
				// persists the same as one that never had any.
				return conditionedDescriptions != null && !conditionedDescriptions.isEmpty();
			case CtrPackage.WHILE__SCRIPT:
				return script != null;
			case CtrPackage.WHILE__JAVA:
				return java != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Maps this class's feature IDs of the Conditioned features onto those of {@link Conditioned}.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// The feature IDs differ here and in Conditioned. Reflective access through
		// the Conditioned interface needs this translation, and returns -1 for any ID of this
		// class that Conditioned does not have.
		if (baseClass == Conditioned.class) {
			switch (derivedFeatureID) {
				case CtrPackage.WHILE__CONDITION: return CtrPackage.CONDITIONED__CONDITION;
				case CtrPackage.WHILE__ITEM_DEFINE: return CtrPackage.CONDITIONED__ITEM_DEFINE;
				case CtrPackage.WHILE__CONDITIONED_DESCRIPTIONS: return CtrPackage.CONDITIONED__CONDITIONED_DESCRIPTIONS;
				case CtrPackage.WHILE__SCRIPT: return CtrPackage.CONDITIONED__SCRIPT;
				case CtrPackage.WHILE__JAVA: return CtrPackage.CONDITIONED__JAVA;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Maps the feature IDs of {@link Conditioned} onto this class's feature IDs.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == Conditioned.class) {
			switch (baseFeatureID) {
				case CtrPackage.CONDITIONED__CONDITION: return CtrPackage.WHILE__CONDITION;
				case CtrPackage.CONDITIONED__ITEM_DEFINE: return CtrPackage.WHILE__ITEM_DEFINE;
				case CtrPackage.CONDITIONED__CONDITIONED_DESCRIPTIONS: return CtrPackage.WHILE__CONDITIONED_DESCRIPTIONS;
				case CtrPackage.CONDITIONED__SCRIPT: return CtrPackage.WHILE__SCRIPT;
				case CtrPackage.CONDITIONED__JAVA: return CtrPackage.WHILE__JAVA;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

} //WhileImpl
