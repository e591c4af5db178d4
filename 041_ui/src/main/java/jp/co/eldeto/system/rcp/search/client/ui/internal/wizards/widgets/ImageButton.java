/*
 * Button that shows its enabled image on a real push button and its disabled image on a plain
 * label, both stacked in one composite so only one is visible at a time. Selection listeners go to
 * the push button alone, so clicks on the disabled look reach no listener; setButtonEnabled swaps
 * which child is on top.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * イメージボタン。
 * <br><br>
 */
public class ImageButton extends Composite {

	/** ボタン을 활성화 */
	protected Button button = null;
	/** ボタン을 비활성화 */
	protected Label disabledButton = null;
	/** ボタン을 비활성화 用 */
	protected Composite disabledComposite = null;
	/**
	 * Kept as a field because setButtonEnabled changes its topControl later.
	 */
	protected StackLayout layout;

	public ImageButton(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	private void initialize() {
		layout = new StackLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);

		button = new Button(this, SWT.NONE);
		disabledComposite = new Composite(this, SWT.NONE);
		GridLayout gl = new GridLayout();
		disabledComposite.setLayout(gl);
		disabledButton = new Label(disabledComposite, SWT.NONE);

		// Starts in the enabled state; the label's composite stays hidden until
		// setButtonEnabled(false).
		layout.topControl = button;
	}

	/**
	 * イメージ (비활성화/활성) を設定。
	 * @param enabledImage 활성 イメージ。
	 * @param disabledImage 비활성 イメージ。
	 */
	public void setImage(Image enabledImage, Image disabledImage) {
		button.setImage(enabledImage);
		disabledButton.setImage(disabledImage);
	}

	/**
	 * 選択イベントのリスナー。
	 * @param listener 選択イベントのリスナー。
	 */
	public void addSelectionListener(SelectionListener listener) {
		button.addSelectionListener(listener);
	}

	/**
	 * ボタンの遷移。
	 * @param enabled true:활성화/false:비활성화
	 */
	public void setButtonEnabled(boolean enabled) {
		layout.topControl = enabled ? button : disabledComposite;
		// Changing topControl alone does not redraw; layout() makes the stack show the new child.
		this.layout();
	}
}
