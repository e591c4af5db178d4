/*
 * Shows a wizard page with two radio buttons that choose between outgoing sync (database updated
 * from the model) and incoming sync (model updated from the database). The page listens to both
 * buttons and records the choice in one boolean, which callers read through isOutgoing or
 * isIncoming.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.Captions;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class ReverseEngineerSelectIngoingOutgoingPage extends WizardPage
		implements SelectionListener {

	private Button mButtonIncoming;

	private Button mButtonOutgoing;

	/**
	 * Starts false, so the page reports incoming until the outgoing button is chosen. No radio
	 * button is selected initially.
	 */
	private boolean mOutgoing;

	public ReverseEngineerSelectIngoingOutgoingPage() {
		super("");
		setTitle(Captions.get("Select ingoing or outgoing mode"));
		setImageDescriptor(DMDiagramEditorPlugin
				.getImageDescriptor("icons/import_wiz.gif"));
	}

	@Override
	public void createControl(Composite parent) {
		// The panel is registered with setControl before its children are created. The group then
		// stacks the two radio buttons in one column.
		Composite panel = new Composite(parent, SWT.NONE);
		setControl(panel);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		panel.setLayout(layout);

		Group group = new Group(panel, SWT.NONE);
		GridLayout layoutGroup = new GridLayout();
		layoutGroup.numColumns = 1;
		group.setLayout(layoutGroup);
		group.setText(Captions.get("Select synchronization mode"));

		mButtonOutgoing = new Button(group, SWT.RADIO);
		mButtonOutgoing.setText(Captions
				.get("Outgoing (update database with model info)"));
		mButtonOutgoing.addSelectionListener(this);

		mButtonIncoming = new Button(group, SWT.RADIO);
		mButtonIncoming.setText(Captions
				.get("Incoming (update model with database info)"));
		mButtonIncoming.addSelectionListener(this);
	}

	/**
	 * Always the opposite of isOutgoing, so exactly one of the two modes is reported at any time.
	 */
	public boolean isIncoming() {
		return !isOutgoing();
	}

	public boolean isOutgoing() {
		return mOutgoing;
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * The outgoing button sets mOutgoing to true and the incoming button sets it to false.
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource().equals(mButtonOutgoing)) {
			mOutgoing = true;
		} else if (e.getSource().equals(mButtonIncoming)) {
			mOutgoing = false;
		}
	}
}
