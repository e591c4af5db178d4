package jp.co.eldeto.app.producer.core.model.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.ModelPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Interfaces</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.impl.InterfacesImpl#getInputs <em>Inputs</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.impl.InterfacesImpl#getOutputs <em>Outputs</em>}</li>
 * </ul>
 *
 * @generated
 */
public class InterfacesImpl extends ESerializableImpl implements Interfaces {
	/**
	 * The cached value of the '{@link #getInputs() <em>Inputs</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputs()
	 * @generated
	 * @ordered
	 */
	protected EList<Interface> inputs;

	/**
	 * The cached value of the '{@link #getOutputs() <em>Outputs</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputs()
	 * @generated
	 * @ordered
	 */
	protected EList<Interface> outputs;

	protected InterfacesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.INTERFACES;
	}

	/**
	 * (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.model.Interfaces#isInputEmpty()
	 */
	@Override
	public boolean isInputEmpty() {
		return isEmpty(inputs);
	}

	/**
	 * (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.model.Interfaces#isOutputEmpty()
	 */
	@Override
	public boolean isOutputEmpty() {
		return isEmpty(outputs);
	}

	// 要素なし、または void のみの場合は空とみなす
	private boolean isEmpty(final EList<Interface> interfaceList) {
		if (interfaceList == null || interfaceList.size() == 0) {
			return true;
		}

		if (interfaceList.size() == 1) {
			return InterfaceType.TYPE_VOID.equals(interfaceList.get(0).getType());
		}

		return false;
	}

	public EList<Interface> getInputs() {
		if (inputs == null) {
			inputs = new EObjectContainmentEList<Interface>(Interface.class, this, ModelPackage.INTERFACES__INPUTS);
		}
		return inputs;
	}

	public EList<Interface> getOutputs() {
		if (outputs == null) {
			outputs = new EObjectContainmentEList<Interface>(Interface.class, this, ModelPackage.INTERFACES__OUTPUTS);
		}
		return outputs;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.INTERFACES__INPUTS:
				return ((InternalEList<?>)getInputs()).basicRemove(otherEnd, msgs);
			case ModelPackage.INTERFACES__OUTPUTS:
				return ((InternalEList<?>)getOutputs()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.INTERFACES__INPUTS:
				return getInputs();
			case ModelPackage.INTERFACES__OUTPUTS:
				return getOutputs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.INTERFACES__INPUTS:
				getInputs().clear();
				getInputs().addAll((Collection<? extends Interface>)newValue);
				return;
			case ModelPackage.INTERFACES__OUTPUTS:
				getOutputs().clear();
				getOutputs().addAll((Collection<? extends Interface>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.INTERFACES__INPUTS:
				getInputs().clear();
				return;
			case ModelPackage.INTERFACES__OUTPUTS:
				getOutputs().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.INTERFACES__INPUTS:
				return inputs != null && !inputs.isEmpty();
			case ModelPackage.INTERFACES__OUTPUTS:
				return outputs != null && !outputs.isEmpty();
		}
		return super.eIsSet(featureID);
	}
	
	public boolean equals(Object obj) {
		if (this == obj) return true;

		if (obj instanceof Interfaces) {
			Interfaces interfaces = (Interfaces)obj;

			if (!(interfaces.getInputs().size() == this.getInputs().size() &&
				  interfaces.getOutputs().size() == this.getOutputs().size())) {
				return false;
			}

			for (Interface aThisInterface : this.getInputs()) {
				boolean hasSameInterface = false;

				for (Interface aObjInterface : interfaces.getInputs()) {
					if (aThisInterface.equals(aObjInterface)) {
						hasSameInterface = true;
						break;
					}
				}

				if (!hasSameInterface) {
					return false;
				}
			}

			for (Interface aThisInterface : this.getOutputs()) {
				boolean hasSameInterface = false;

				for (Interface aObjInterface : interfaces.getOutputs()) {
					if (aThisInterface.equals(aObjInterface)) {
						hasSameInterface = true;
						break;
					}
				}

				if (!hasSameInterface) {
					return false;
				}
			}

			return true;
		}

		return false;
	}
	

} // InterfacesImpl
