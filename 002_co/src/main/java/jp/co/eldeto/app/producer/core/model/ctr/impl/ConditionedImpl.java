package jp.co.eldeto.app.producer.core.model.ctr.impl;

import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.ctr.Conditioned;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Expression;
import jp.co.eldeto.app.producer.core.model.ctr.ItemDefine;
import jp.co.eldeto.app.producer.core.model.ctr.Structure;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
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
 * An implementation of the model object '<em><b>Conditioned</b></em>'.
 * @generated
 */
public class ConditionedImpl extends ESerializableImpl implements Conditioned {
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
	 * @generated
	 */
	protected ConditionedImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.CONDITIONED;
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldCondition, newCondition);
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
				msgs = ((InternalEObject)condition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newCondition != null)
				msgs = ((InternalEObject)newCondition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetCondition(newCondition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newCondition, newCondition));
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldItemDefine, newItemDefine);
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
				msgs = ((InternalEObject)itemDefine).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newItemDefine != null)
				msgs = ((InternalEObject)newItemDefine).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetItemDefine(newItemDefine, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newItemDefine, newItemDefine));
	}

	/**
	 * @generated
	 */
	public EList<Description> getConditionedDescriptions() {
		if (conditionedDescriptions == null) {
			conditionedDescriptions = new EObjectContainmentEList<Description>(Description.class, this, 2);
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldScript, newScript);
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
				msgs = ((InternalEObject)script).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newScript != null)
				msgs = ((InternalEObject)newScript).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetScript(newScript, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newScript, newScript));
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldJava, newJava);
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
				msgs = ((InternalEObject)java).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newJava != null)
				msgs = ((InternalEObject)newJava).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetJava(newJava, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newJava, newJava));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetCondition(null, msgs);
			case 1:
				return basicSetItemDefine(null, msgs);
			case 2:
				return ((InternalEList<?>)getConditionedDescriptions()).basicRemove(otherEnd, msgs);
			case 3:
				return basicSetScript(null, msgs);
			case 4:
				return basicSetJava(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getCondition();
			case 1:
				return getItemDefine();
			case 2:
				return getConditionedDescriptions();
			case 3:
				return getScript();
			case 4:
				return getJava();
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
			case 0:
				setCondition((Expression)newValue);
				return;
			case 1:
				setItemDefine((ItemDefine)newValue);
				return;
			case 2:
				getConditionedDescriptions().clear();
				getConditionedDescriptions().addAll((Collection<? extends Description>)newValue);
				return;
			case 3:
				setScript((Structure)newValue);
				return;
			case 4:
				setJava((Structure)newValue);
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
			case 0:
				setCondition((Expression)null);
				return;
			case 1:
				setItemDefine((ItemDefine)null);
				return;
			case 2:
				getConditionedDescriptions().clear();
				return;
			case 3:
				setScript((Structure)null);
				return;
			case 4:
				setJava((Structure)null);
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
			case 0:
				return condition != null;
			case 1:
				return itemDefine != null;
			case 2:
				return conditionedDescriptions != null && !conditionedDescriptions.isEmpty();
			case 3:
				return script != null;
			case 4:
				return java != null;
		}
		return super.eIsSet(featureID);
	}
}
