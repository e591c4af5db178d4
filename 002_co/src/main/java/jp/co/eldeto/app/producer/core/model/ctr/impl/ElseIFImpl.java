package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.Conditioned;
import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
import jp.co.eldeto.app.producer.core.model.ctr.Expression;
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
 * An implementation of the model object '<em><b>ElseIF</b></em>'.
 * @generated
 */
public class ElseIFImpl extends ControlImpl implements ElseIF {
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
	 * The default value of the '{@link #getIndex() <em>Index</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String INDEX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIndex() <em>Index</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String index = INDEX_EDEFAULT;

	/**
	 * The default value of the '{@link #getJump() <em>Jump</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String JUMP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJump() <em>Jump</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String jump = JUMP_EDEFAULT;

	/**
	 * @generated
	 */
	protected ElseIFImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.ELSE_IF;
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldCondition, newCondition);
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
				msgs = ((InternalEObject)condition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			if (newCondition != null)
				msgs = ((InternalEObject)newCondition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			msgs = basicSetCondition(newCondition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newCondition, newCondition));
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldItemDefine, newItemDefine);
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
				msgs = ((InternalEObject)itemDefine).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			if (newItemDefine != null)
				msgs = ((InternalEObject)newItemDefine).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			msgs = basicSetItemDefine(newItemDefine, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, newItemDefine, newItemDefine));
	}

	/**
	 * @generated
	 */
	public EList<Description> getConditionedDescriptions() {
		if (conditionedDescriptions == null) {
			conditionedDescriptions = new EObjectContainmentEList<Description>(Description.class, this, 13);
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldScript, newScript);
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
				msgs = ((InternalEObject)script).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
			if (newScript != null)
				msgs = ((InternalEObject)newScript).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
			msgs = basicSetScript(newScript, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newScript, newScript));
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15, oldJava, newJava);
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
				msgs = ((InternalEObject)java).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 15, null, msgs);
			if (newJava != null)
				msgs = ((InternalEObject)newJava).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 15, null, msgs);
			msgs = basicSetJava(newJava, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, newJava, newJava));
	}

	/**
	 * @generated
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * @generated
	 */
	public void setIndex(String newValue) {
		String oldIndex = index;
		index = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldIndex, index));
	}

	/**
	 * @generated
	 */
	public String getJump() {
		return jump;
	}

	/**
	 * @generated
	 */
	public void setJump(String newValue) {
		String oldJump = jump;
		jump = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldJump, jump));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 11:
				return basicSetCondition(null, msgs);
			case 12:
				return basicSetItemDefine(null, msgs);
			case 13:
				return ((InternalEList<?>)getConditionedDescriptions()).basicRemove(otherEnd, msgs);
			case 14:
				return basicSetScript(null, msgs);
			case 15:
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
			case 11:
				return getCondition();
			case 12:
				return getItemDefine();
			case 13:
				return getConditionedDescriptions();
			case 14:
				return getScript();
			case 15:
				return getJava();
			case 16:
				return getIndex();
			case 17:
				return getJump();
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
			case 11:
				setCondition((Expression)newValue);
				return;
			case 12:
				setItemDefine((ItemDefine)newValue);
				return;
			case 13:
				getConditionedDescriptions().clear();
				getConditionedDescriptions().addAll((Collection<? extends Description>)newValue);
				return;
			case 14:
				setScript((Structure)newValue);
				return;
			case 15:
				setJava((Structure)newValue);
				return;
			case 16:
				setIndex((String)newValue);
				return;
			case 17:
				setJump((String)newValue);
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
			case 11:
				setCondition((Expression)null);
				return;
			case 12:
				setItemDefine((ItemDefine)null);
				return;
			case 13:
				getConditionedDescriptions().clear();
				return;
			case 14:
				setScript((Structure)null);
				return;
			case 15:
				setJava((Structure)null);
				return;
			case 16:
				setIndex(INDEX_EDEFAULT);
				return;
			case 17:
				setJump(JUMP_EDEFAULT);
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
			case 11:
				return condition != null;
			case 12:
				return itemDefine != null;
			case 13:
				return conditionedDescriptions != null && !conditionedDescriptions.isEmpty();
			case 14:
				return script != null;
			case 15:
				return java != null;
			case 16:
				return INDEX_EDEFAULT == null ? index != null : !INDEX_EDEFAULT.equals(index);
			case 17:
				return JUMP_EDEFAULT == null ? jump != null : !JUMP_EDEFAULT.equals(jump);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (index: ");
		result.append(index);
		result.append(", jump: ");
		result.append(jump);
		result.append(')');
		return result.toString();
	}

	/**
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == Conditioned.class) {
			switch (derivedFeatureID) {
				case 11: return 0;
				case 12: return 1;
				case 13: return 2;
				case 14: return 3;
				case 15: return 4;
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
				case 0: return 11;
				case 1: return 12;
				case 2: return 13;
				case 3: return 14;
				case 4: return 15;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}
}
