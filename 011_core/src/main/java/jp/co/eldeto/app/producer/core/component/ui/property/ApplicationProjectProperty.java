/*
 * Supplies a property page whose content is an empty composite; the only other thing it does is
 * set the page title from the Messages bundle.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

public class ApplicationProjectProperty extends PropertyPage{

	@Override
	protected Control createContents(Composite parent) {
		setTitle(Messages.ApplicationProjectProperty_Title);
		return new Composite(parent, SWT.NONE);
	}

}
