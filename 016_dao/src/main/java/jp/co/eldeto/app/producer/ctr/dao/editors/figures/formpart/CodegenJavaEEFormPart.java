/*
 * Shows the component's DAO interface name as a read-only label in a one-column composite; nothing
 * is written back to the model.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart;

import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/***
 * Codegen JavaEEのフォームパートです.<br>
 */
public class CodegenJavaEEFormPart extends AbstractDAOFormPart {
	/**
	 * コンストラクター.
	 *
	 * @param parent           {@link Composite}
	 * @param toolKit          {@link FormToolkit}
	 * @param component {@link DAOComponent}
	 */
	public CodegenJavaEEFormPart(Composite parent, FormToolkit toolKit, DAOComponent component) {
		Composite javaEEComposite = toolKit.createComposite(parent);
		javaEEComposite.setLayout(new GridLayout(1, false));
		javaEEComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		// The name is read once here, so later changes to the component's interface name appear
		// only when the part is rebuilt.
		toolKit.createLabel(javaEEComposite, "DAOインターフェース名    :    " + component.getDAOInterfaceName());
	}

}
