package jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.MultiInterfaceComposite;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/***
 * 入力インターフェース定義セクションのフォームパートです.<br>
 *
 */
public class InputInterfaceFormPart extends AbstractDAOFormPart {
	/** 入力インターフェース用のコンポジット*/
	private final MultiInterfaceComposite inputComposite;

	/**
	 * コンストラクター.
	 *
	 * @param composite           {@link Composite}
	 * @param toolKit          {@link FormToolkit}
	 * @param inputInterface {@link Interface}
	 */
	public InputInterfaceFormPart(Composite composite, FormToolkit toolKit, List<Interface> inputInterface) {
		/* インターフェースコンポジット */
		inputComposite = new MultiInterfaceComposite(composite, false);
		// The fixed size of 400 by 150 may be overridden by the parent's layout.
		inputComposite.setSize(400, 150);
		inputComposite.setInterfaces(inputInterface);
	}

	/**
	 * メインコンポジットを取得します.
	 *
	 * @return コンポジット{@link MultiInterfaceComposite}
	 */
	public MultiInterfaceComposite getInputComposite() {
		return inputComposite;
	}

	/**
	 * コンポジット情報を最新の状態に更新します.
	 *
	 * @param com
	 *            コンポーネント
	 * @return なし
	 */
	public void refresh(DAOComponent com) {
		// Only the inputs are replaced. The parameter may be a different component from the one
		// used at construction.
		inputComposite.setInterfaces(com.getInputs());
		/* 再度更新する */
		inputComposite.getTreeViewer().refresh();
	}
}
