/*
 * Binds an input form part's composite to a list of input interfaces: the composite receives the
 * list, and each interface change it reports marks the form dirty. Only the dirty flag is handled
 * here; nothing is copied back into the list.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.binder;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceChangeListener;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.InputFormPart;

import org.eclipse.emf.common.util.EList;

/**
 * インプットインターフェースのバインドを行うクラス.
 * 
 */
public class InputBinder {
	/**
	 * コンストラクタ.
	 */
	public InputBinder() {
		//nop
	}

	/**
	 * インプットインターフェースをバインドする.
	 * @param inputForm InputのForm
	 * @param inputs バインド対象のInterface
	 */
	public void bind(final InputFormPart inputForm, final EList<Interface> inputs) {
		inputForm.getInputComposite().setInterfaces(inputs);
		inputForm.getInputComposite().addListener(new InterfaceChangeListener() {

			@Override
			public void changedInterface() {
				inputForm.markDirty();
			}
		});
	}
}
