/*
 * Wizard page that lets the user pick one event name for a ViewElement from a read-only combo. The
 * constructor resolves the element's referenced ViewComponent. createControl builds the label and
 * combo, then fills the combo with the component's event names minus those already used by
 * MaskatRequestEvents on the element, and validates the page. The page is complete only while the
 * combo text is non-empty, and getSelectEvent returns that text once the controls exist.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * MaskatRequestEvent選択を行う際に起動されるWizardダイアログ
 */
public class EventSelectPage extends WizardPage {

	/** combo */
	private Combo eventCombo;

	/** view element */
	private ViewElement viewElement;

	/** VC */
	private ViewComponent viewComponent;

	/**
	 * コンストラクタ
	 * @param viewElement ViewElement
	 */
	public EventSelectPage(
		ViewElement viewElement) {

		super("selectEvent", "Select Event ", null); //$NON-NLS-1$

		this.viewElement = viewElement;

		// The referenced component must be a ViewComponent for the cast to succeed; when the
		// element has no reference, viewComponent stays null.
		RefComponent ref = viewElement.getComponent();
		if (ref != null) {
			this.viewComponent = (ViewComponent) ref.getComponent();
		}

	}

	/* (non Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(
		Composite parent) {

		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout(2, false);
		composite.setLayout(layout);

		// ラベル
		Label label = new Label(composite, SWT.NULL);
		label.setText("event"); //$NON-NLS-1$

		// コンボボックス
		eventCombo = new Combo(composite, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		eventCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		eventCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				validatiton();
			}
		});

		setControl(composite);

		// Filling runs before validation so that the first item, selected by initComboItems,
		// completes the page at once; a combo left without items keeps the page incomplete.
		initComboItems();
		validatiton();
	}

	/**
	 * バリデーション
	 */
	protected void validatiton() {

		if (!eventCombo.getText().equals("")) { //$NON-NLS-1$
			this.setPageComplete(true);
		} else {
			this.setPageComplete(false);
		}
	}

	/**
	 * コンボボックスにアイテムを設定する。<br>
	 * ヘッダから生成されるイベント名から既に作成済みのイベント名は除外して設定する。
	 */
	private void initComboItems() {

		try {
			// Names already bound on this element are gathered first. For example, with event
			// names onClick and onLoad and an existing MaskatRequestEvent for onLoad, only onClick
			// is added and selected.
			List<String> existNames = getExistEventNames(viewElement);

			if (this.viewComponent.getEventNames() == null) {
				return;
			}

			for (String eventName : this.viewComponent.getEventNames()) {
				if (!existNames.contains(eventName)) {
					eventCombo.add(eventName);
				}
			}

			if (eventCombo.getItemCount() > 0) {
				eventCombo.select(0);
			}
		} catch (Exception e) {
			// Any exception is printed, and the combo keeps the items added before it, so the page
			// may stay incomplete.
			e.printStackTrace();
		}

	}

	/**
	 * 選択されたイベント名を取得する。
	 * @return イベント名
	 */
	public String getSelectEvent() {
		return eventCombo.getText();
	}

	/**
	 * 指定したViewElementに存在するマスカットリクエストイベント名を取得する。
	 * @param element ViewElement
	 * @return マスカットリクエストイベント名リスト
	 */
	private List<String> getExistEventNames(
		ViewElement element) {

		List<String> existEventNames = new ArrayList<String>();

		// Only MaskatRequestEvent entries contribute names; other XMLHTTPRequestEvent kinds are
		// ignored, and the list serves only for contains checks.
		for (XMLHTTPRequestEvent event : element.getRequestEvent()) {

			if (event instanceof MaskatRequestEvent) {
				existEventNames.add(((MaskatRequestEvent) event).getEventName());
			}
		}

		return existEventNames;
	}

	/**
	 * @return viewComponent
	 */
	public ViewComponent getViewComponent() {
		return viewComponent;
	}
}
