/*
 * Hosts the input and output interface editors of a DAO component and keeps them in step with the
 * model. An EMF adapter on the component turns every notification except adapter removal into
 * setFocus, which reloads both parts from the component. The adapter is taken off again when the
 * parent widget is disposed. Each side is placed in a section from createDAOSection.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart;

import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/***
 * 入出力インターフェース定義のフォームパートです.<br>
 *
 */
public class InputOutputFormPart extends AbstractDAOFormPart {
	/**
	 * DAOコンポーネントのアデプターです
	 * DAOコンポーネントのNotificicaton変化を監視します.
	 * 具体的にはInput/Outputの変化を監視
	 */
	private class DaoComponentAdapter implements Adapter {
		/**
		 * Set by EMF when the adapter is added to the component's eAdapters.
		 */
		private Notifier target;

		/** ターゲット*/
		@Override
		public Notifier getTarget() {
			return target;
		}

		/** タイプがアダプターかどうかの判断 */
		@Override
		public boolean isAdapterForType(Object type) {
			// Returning false means type-based adapter lookups never pick this adapter.
			return false;
		}

		/** 通知を変更します.*/
		@Override
		public void notifyChanged(Notification notification) {
			// The removal notice arrives when the adapter leaves the list during dispose, when the
			// widgets may already be gone, so no refresh then.
			if (notification.getEventType() != Notification.REMOVING_ADAPTER) {
				// フォーカスする
				setFocus();
			}
		}

		/** ターゲットの指定*/
		@Override
		public void setTarget(Notifier newTarget) {
			this.target = newTarget;
		}
	}

	/** Input用のフォームパート  */
	private InputInterfaceFormPart inputFormPart;
	/** Output用のフォームパート */
	private OutputInterfaceFormPart outputFormPart;
	/** コンポーネント用のアデプター  */
	private DaoComponentAdapter daoComponentAdapter;
	/** DAOコンポーネント */
	private DAOComponent component;

	/**
	 * コンストラクター.
	 *
	 * @param parent           {@link Composite}
	 * @param toolKit          {@link FormToolkit}
	 * @param component {@link DAOComponent}
	 */
	public InputOutputFormPart(Composite parent, FormToolkit toolKit, DAOComponent component) {
		this.component = component;

		daoComponentAdapter = new DaoComponentAdapter();
		this.component.eAdapters().add(daoComponentAdapter);
		// Without this removal the component would keep calling into this part after its widgets
		// are disposed.
		parent.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				InputOutputFormPart.this.component.eAdapters().remove(daoComponentAdapter);
			}
		});

		// This runs after the adapter is attached, so creating the Interfaces object here can
		// notify and reach setFocus before either part exists.
		if (component.getInterfaces() == null) {
			component.setInterfaces(ModelFactory.eINSTANCE.createInterfaces());
		}

		/* 入力インターフェース定義用のコンポジット */
		Composite inputComposite = createDAOSection(parent, "input", toolKit);
		/* 入力インターフェース定義用のフォームパート */
		inputFormPart = new InputInterfaceFormPart(inputComposite, toolKit, component.getInputs());

		/* 出力インターフェース定義用のコンポジット */
		Composite outputComposite = createDAOSection(parent, "output", toolKit);
		// A null CRUD type fails this test and is treated like any non-READ type, so the output is
		// fixed to a single result.
		if (CrudType.READ.equals(component.getCrudType())) {
			/* Readの場合、コンポーネントの単一結果設定に従う */
			outputFormPart = new OutputInterfaceFormPart(
					outputComposite, toolKit, component.getOutputs(), component.isSingleResult());
		} else {
			/* Read以外の場合、単一結果とする */
			outputFormPart = new OutputInterfaceFormPart(outputComposite, toolKit, component.getOutputs(), true);
		}
	}

	/**
	 * 入力インターフェース定義用のフォームパートを取得します.
	 *
	 * @return　入力インターフェース定義用のフォームパート {@link InputInterfaceFormPart}
	 */
	public InputInterfaceFormPart getInputPanel() {
		return inputFormPart;
	}

	/**
	 * 出力インターフェース定義用のフォームパートを取得します.
	 *
	 * @return　出力インターフェース定義用のフォームパート {@link OutputInterfaceFormPart}
	 */
	public OutputInterfaceFormPart getOutputPanel() {
		return outputFormPart;
	}

	/**
	 * フォーカスを設定します.
	 *
	 * @return　なし
	 */
	@Override
	public void setFocus() {
		super.setFocus();

		// Both parts are null until the constructor finishes, and a notification can arrive
		// earlier, as with the Interfaces set above.
		if (inputFormPart != null && outputFormPart != null) {
			// フォーカスする場合は更新を行う
			inputFormPart.refresh(component);
			// フォーカスする場合は更新を行う
			outputFormPart.refresh(component);
		}
	}
}
