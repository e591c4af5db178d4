package jp.co.melmelor.app.producer.db.dm.diagram.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A read-only drop-down list whose items each have an image: the list shows the texts, and the
 * image of the selected item stands left of it. Key, traverse, focus and selection listeners go
 * to the list itself.
 */
public class ImageCombo extends Composite {

	private final Label imageLabel;

	private final CCombo combo;

	private final List<Image> images = new ArrayList<Image>();

	public ImageCombo(Composite parent, int style) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 2;
		setLayout(layout);
		imageLabel = new Label(this, SWT.NONE);
		imageLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		combo = new CCombo(this, style | SWT.READ_ONLY);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		combo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				showImage();
			}
		});
	}

	public void add(Image image, String text) {
		images.add(image);
		combo.add(text);
	}

	public void removeAll() {
		images.clear();
		combo.removeAll();
		showImage();
	}

	public void select(int index) {
		combo.select(index);
		showImage();
	}

	public int getSelectionIndex() {
		return combo.getSelectionIndex();
	}

	public String getText() {
		return combo.getText();
	}

	/** Opens or closes the list. */
	public void dropDown(boolean drop) {
		combo.setListVisible(drop);
	}

	public void addSelectionListener(SelectionListener listener) {
		combo.addSelectionListener(listener);
	}

	@Override
	public void addKeyListener(KeyListener listener) {
		combo.addKeyListener(listener);
	}

	@Override
	public void addTraverseListener(TraverseListener listener) {
		combo.addTraverseListener(listener);
	}

	@Override
	public void addFocusListener(FocusListener listener) {
		combo.addFocusListener(listener);
	}

	@Override
	public boolean setFocus() {
		return combo.setFocus();
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		combo.setFont(font);
	}

	private void showImage() {
		int index = combo.getSelectionIndex();
		imageLabel.setImage(index >= 0 && index < images.size() ? images.get(index) : null);
		layout();
	}
}
