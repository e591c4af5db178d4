package jp.co.eldeto.app.producer.core.model.impl;

import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.RefModel;
import org.eclipse.emf.ecore.EClass;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>RefModel</b></em>'.
 * @generated
 */
public class RefModelImpl extends RefEObjectFileImpl implements RefModel {
	/**
	 * @generated
	 */
	protected RefModelImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.REF_MODEL;
	}

	/**
	 * @generated NOT
	 */
	public Model getModel() {
		return InterfaceModelManager.getModel(this);
	}

	/**
	 * @generated NOT
	 */
	public boolean exist() {
		return InterfaceModelManager.exist(this);
	}
}
