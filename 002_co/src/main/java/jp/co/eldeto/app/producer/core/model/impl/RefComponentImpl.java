package jp.co.eldeto.app.producer.core.model.impl;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import org.eclipse.emf.ecore.EClass;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>RefComponent</b></em>'.
 * @generated
 */
public class RefComponentImpl extends RefEObjectFileImpl implements RefComponent {
	/**
	 * @generated
	 */
	protected RefComponentImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.REF_COMPONENT;
	}

	/**
	 * @generated NOT
	 */
	public Component getComponent() {
		return ComponentManager.getComponent(this);
	}

	/**
	 * @generated NOT
	 */
	public boolean exist() {
		return ComponentManager.exist(this);
	}
}
