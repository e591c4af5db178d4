package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.Conditioned;
import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Expression;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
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
 * An implementation of the model object '<em><b>IF</b></em>'.
 * @generated
 */
public class IFImpl extends ControlImpl implements IF {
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
	 * The default value of the '{@link #getJump() <em>Jump</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String JUMP_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getJump() <em>Jump</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String jump = JUMP_EDEFAULT;

	/**
	 * @generated
	 */
	protected IFImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.IF;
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.IF__CONDITION, oldCondition, newCondition);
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
				msgs = ((InternalEObject)condition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.IF__CONDITION, null, msgs);
			if (newCondition != null)
				msgs = ((InternalEObject)newCondition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.IF__CONDITION, null, msgs);
			msgs = basicSetCondition(newCondition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.IF__CONDITION, newCondition, newCondition));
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.IF__ITEM_DEFINE, oldItemDefine, newItemDefine);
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
				msgs = ((InternalEObject)itemDefine).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.IF__ITEM_DEFINE, null, msgs);
			if (newItemDefine != null)
				msgs = ((InternalEObject)newItemDefine).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.IF__ITEM_DEFINE, null, msgs);
			msgs = basicSetItemDefine(newItemDefine, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.IF__ITEM_DEFINE, newItemDefine, newItemDefine));
	}

	/**
	 * @generated
	 */
	public EList<Description> getConditionedDescriptions() {
		if (conditionedDescriptions == null) {
			conditionedDescriptions = new EObjectContainmentEList<Description>(Description.class, this, CtrPackage.IF__CONDITIONED_DESCRIPTIONS);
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.IF__SCRIPT, oldScript, newScript);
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
				msgs = ((InternalEObject)script).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.IF__SCRIPT, null, msgs);
			if (newScript != null)
				msgs = ((InternalEObject)newScript).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.IF__SCRIPT, null, msgs);
			msgs = basicSetScript(newScript, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.IF__SCRIPT, newScript, newScript));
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.IF__JAVA, oldJava, newJava);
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
				msgs = ((InternalEObject)java).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.IF__JAVA, null, msgs);
			if (newJava != null)
				msgs = ((InternalEObject)newJava).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.IF__JAVA, null, msgs);
			msgs = basicSetJava(newJava, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.IF__JAVA, newJava, newJava));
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
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.IF__JUMP, oldJump, jump));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CtrPackage.IF__CONDITION:
				return basicSetCondition(null, msgs);
			case CtrPackage.IF__ITEM_DEFINE:
				return basicSetItemDefine(null, msgs);
			case CtrPackage.IF__CONDITIONED_DESCRIPTIONS:
				return ((InternalEList<?>)getConditionedDescriptions()).basicRemove(otherEnd, msgs);
			case CtrPackage.IF__SCRIPT:
				return basicSetScript(null, msgs);
			case CtrPackage.IF__JAVA:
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
			case CtrPackage.IF__CONDITION:
				return getCondition();
			case CtrPackage.IF__ITEM_DEFINE:
				return getItemDefine();
			case CtrPackage.IF__CONDITIONED_DESCRIPTIONS:
				return getConditionedDescriptions();
			case CtrPackage.IF__SCRIPT:
				return getScript();
			case CtrPackage.IF__JAVA:
				return getJava();
			case CtrPackage.IF__JUMP:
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
			case CtrPackage.IF__CONDITION:
				setCondition((Expression)newValue);
				return;
			case CtrPackage.IF__ITEM_DEFINE:
				setItemDefine((ItemDefine)newValue);
				return;
			case CtrPackage.IF__CONDITIONED_DESCRIPTIONS:
				getConditionedDescriptions().clear();
				getConditionedDescriptions().addAll((Collection<? extends Description>)newValue);
				return;
			case CtrPackage.IF__SCRIPT:
				setScript((Structure)newValue);
				return;
			case CtrPackage.IF__JAVA:
				setJava((Structure)newValue);
				return;
			case CtrPackage.IF__JUMP:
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
			case CtrPackage.IF__CONDITION:
				setCondition((Expression)null);
				return;
			case CtrPackage.IF__ITEM_DEFINE:
				setItemDefine((ItemDefine)null);
				return;
			case CtrPackage.IF__CONDITIONED_DESCRIPTIONS:
				getConditionedDescriptions().clear();
				return;
			case CtrPackage.IF__SCRIPT:
				setScript((Structure)null);
				return;
			case CtrPackage.IF__JAVA:
				setJava((Structure)null);
				return;
			case CtrPackage.IF__JUMP:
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
			case CtrPackage.IF__CONDITION:
				return condition != null;
			case CtrPackage.IF__ITEM_DEFINE:
				return itemDefine != null;
			case CtrPackage.IF__CONDITIONED_DESCRIPTIONS:
				return conditionedDescriptions != null && !conditionedDescriptions.isEmpty();
			case CtrPackage.IF__SCRIPT:
				return script != null;
			case CtrPackage.IF__JAVA:
				return java != null;
			case CtrPackage.IF__JUMP:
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
		result.append(" (jump: ");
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
				case CtrPackage.IF__CONDITION: return CtrPackage.CONDITIONED__CONDITION;
				case CtrPackage.IF__ITEM_DEFINE: return CtrPackage.CONDITIONED__ITEM_DEFINE;
				case CtrPackage.IF__CONDITIONED_DESCRIPTIONS: return CtrPackage.CONDITIONED__CONDITIONED_DESCRIPTIONS;
				case CtrPackage.IF__SCRIPT: return CtrPackage.CONDITIONED__SCRIPT;
				case CtrPackage.IF__JAVA: return CtrPackage.CONDITIONED__JAVA;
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
				case CtrPackage.CONDITIONED__CONDITION: return CtrPackage.IF__CONDITION;
				case CtrPackage.CONDITIONED__ITEM_DEFINE: return CtrPackage.IF__ITEM_DEFINE;
				case CtrPackage.CONDITIONED__CONDITIONED_DESCRIPTIONS: return CtrPackage.IF__CONDITIONED_DESCRIPTIONS;
				case CtrPackage.CONDITIONED__SCRIPT: return CtrPackage.IF__SCRIPT;
				case CtrPackage.CONDITIONED__JAVA: return CtrPackage.IF__JAVA;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}
}
