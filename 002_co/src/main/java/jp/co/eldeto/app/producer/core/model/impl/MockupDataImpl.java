package jp.co.eldeto.app.producer.core.model.impl;

import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.ComplexTypeMockupData;
import jp.co.eldeto.app.producer.core.model.MockupData;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.SimpleTypeMockupData;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>MockupData</b></em>'.
 * @generated
 */
public class MockupDataImpl extends ESerializableImpl implements MockupData {
	/**
	 * The cached value of the '{@link #getComplexTypeMockupData() <em>ComplexTypeMockupData</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<ComplexTypeMockupData> complexTypeMockupData;

	/**
	 * The cached value of the '{@link #getSimpleTypeMockupData() <em>SimpleTypeMockupData</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<SimpleTypeMockupData> simpleTypeMockupData;

	/**
	 * @generated
	 */
	protected MockupDataImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.MOCKUP_DATA;
	}

	/**
	 * @generated
	 */
	public EList<ComplexTypeMockupData> getComplexTypeMockupData() {
		if (complexTypeMockupData == null) {
			complexTypeMockupData = new EObjectContainmentEList<ComplexTypeMockupData>(ComplexTypeMockupData.class, this, ModelPackage.MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA);
		}
		return complexTypeMockupData;
	}

	/**
	 * @generated
	 */
	public EList<SimpleTypeMockupData> getSimpleTypeMockupData() {
		if (simpleTypeMockupData == null) {
			simpleTypeMockupData = new EObjectContainmentEList<SimpleTypeMockupData>(SimpleTypeMockupData.class, this, ModelPackage.MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA);
		}
		return simpleTypeMockupData;
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA:
				return ((InternalEList<?>)getComplexTypeMockupData()).basicRemove(otherEnd, msgs);
			case ModelPackage.MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA:
				return ((InternalEList<?>)getSimpleTypeMockupData()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA:
				return getComplexTypeMockupData();
			case ModelPackage.MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA:
				return getSimpleTypeMockupData();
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
			case ModelPackage.MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA:
				getComplexTypeMockupData().clear();
				getComplexTypeMockupData().addAll((Collection<? extends ComplexTypeMockupData>)newValue);
				return;
			case ModelPackage.MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA:
				getSimpleTypeMockupData().clear();
				getSimpleTypeMockupData().addAll((Collection<? extends SimpleTypeMockupData>)newValue);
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
			case ModelPackage.MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA:
				getComplexTypeMockupData().clear();
				return;
			case ModelPackage.MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA:
				getSimpleTypeMockupData().clear();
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
			case ModelPackage.MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA:
				return complexTypeMockupData != null && !complexTypeMockupData.isEmpty();
			case ModelPackage.MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA:
				return simpleTypeMockupData != null && !simpleTypeMockupData.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
