package jp.co.eldeto.app.producer.ctr.dao.wizards;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Form toolkit whose widgets take exactly the given style, unlike the stock toolkit which also
 * applies its own colours and adaption.
 */
public class DAOWizardFormToolKit extends FormToolkit {
	public DAOWizardFormToolKit(Display display) {
		super(display);
	}
	
	/**
	 * Creates and returns a Label widget with the specified parent, text,
	 * and style.
	 * @param parent parent of the created Label
	 * @param text text of the created Label. May be null.
	 * @param style additional styles of the created Label
	 * @return the created Label
	 */
	public Label createLabel(Composite parent, String text, int style) {
		final Label label = new Label(parent, style);

		if ( text != null )
			label.setText(text);

		return label;
	}

	/**
	 * Always a single-line bordered field; a null value leaves it empty.
	 */
	public Text createText(Composite parent, String value) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER );
		
		if( value != null ) text.setText(value);

		return text;
	}

	@Override
	public Button createButton(Composite parent, String text, int style) {
		// FLAT is always added to whatever style the caller passes.
		final Button button = new Button(parent, style | SWT.FLAT);

		if ( text != null )
			button.setText(text);

		return button;
	}

	@Override
	public Composite createComposite(Composite parent, int style) {
		// Created without toolkit adaption, so the composite keeps its parent's look.
		return new Composite(parent, style);
	}

	@Override
	public Section createSection(Composite parent, int sectionStyle) {
		Section section = new Section(parent, sectionStyle);
		// Reuses the parent's context menu and colours the title bar border to match the parent
		// background, so the section blends in.
		section.setMenu(parent.getMenu());
		section.setTitleBarBorderColor(parent.getBackground());
		return section;
	}
}
