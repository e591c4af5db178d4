/*
 * Binds an output form part's composite to a list of output interfaces and keeps that list in step
 * with the composite.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.binder;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceChangeListener;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.OutputFormPart;

import org.eclipse.emf.common.util.EList;

/**
 * アウトプットインターフェースのバインドを行うクラス.
 * 
 */
public class OutputBinder {
	/**
	 * コンストラクタ.
	 */
	public OutputBinder() {
		//nop
	}

	/**
	 * アウトプットインターフェースをバインドする.
	 * @param outputForm OutputのForm
	 * @param outputs バインド対象のInterface
	 */
	public void bind(final OutputFormPart outputForm, final EList<Interface> outputs) {
		outputForm.getOutputComposite().setInterfaces(outputs);
		outputForm.getOutputComposite().addListener(new InterfaceChangeListener() {

			@Override
			public void changedInterface() {
				// On each change the model list is emptied and refilled from the composite's
				// current interfaces, then the form is marked dirty. For example, three interfaces
				// in the composite leave exactly three in outputs.
				outputs.clear();
				outputs.addAll(outputForm.getOutputComposite().getInterfaces());
				outputForm.markDirty();
			}
		});
	}
}
