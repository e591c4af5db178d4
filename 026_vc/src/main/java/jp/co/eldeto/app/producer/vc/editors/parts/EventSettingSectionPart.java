/*
 * Builds the event information section of a form editor and stacks three child section parts in
 * one column: event details, input item details and output item details, all bound to the same
 * ViewComponent. Each child is added to the managed form, so the form manages it alongside this
 * part.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class EventSettingSectionPart extends SectionPart {
	
	private ViewComponent viewComponent;
	private SectionPart eventDetailSettingSectionPart;
	
	public EventSettingSectionPart(Composite parent, IManagedForm managedForm, ViewComponent viewComponent) {
		super(parent, managedForm.getToolkit(), 458);

		this.viewComponent = viewComponent;

		// The contents are built before initialize registers this part with the managed form.
		createContents(this.getSection(), managedForm);

		initialize(managedForm);
	}

	private void createContents(Section section, IManagedForm managedForm) {
		section.setText("イベント情報");
		section.setDescription("各イベントの詳細情報および画面入力項目の詳細情報を設定してください。");

		FormToolkit toolkit = managedForm.getToolkit();

		Composite componentSectionComposite = toolkit.createComposite(section);
		section.setClient(componentSectionComposite);
		componentSectionComposite.setLayout(new GridLayout(1, false));

		GridData aGridData;
		
		// Each child section gets its own GridData that fills the width, since SWT layout data
		// must not be shared between controls.
		aGridData = new GridData(GridData.FILL_HORIZONTAL);
		//イベント詳細
		eventDetailSettingSectionPart = new EventDetailSettingSectionPart(componentSectionComposite, managedForm, viewComponent);
		eventDetailSettingSectionPart.getSection().setLayoutData(aGridData);
		managedForm.addPart(eventDetailSettingSectionPart);
		
		aGridData = new GridData(GridData.FILL_HORIZONTAL);
		//入力項目詳細
		SectionPart aSectionPart = new EventInputItemDetailSettingSectionPart(componentSectionComposite, managedForm, viewComponent);
		aSectionPart.getSection().setLayoutData(aGridData);
		managedForm.addPart(aSectionPart);
		
		aGridData = new GridData(GridData.FILL_HORIZONTAL);
		//出力項目詳細
		aSectionPart = new EventOutputItemDetailSettingSectionPart(componentSectionComposite, managedForm, viewComponent);
		aSectionPart.getSection().setLayoutData(aGridData);
		managedForm.addPart(aSectionPart);
	}
	
	@Override
	public void setFocus() {
		super.setFocus();
		// Focus moves on to the event detail part once that part has been created.
		if(eventDetailSettingSectionPart != null){
			eventDetailSettingSectionPart.setFocus();
		}
	}
	
	@Override
	public void commit(boolean onSave) {
		// A commit that is not for a save skips the superclass, so the part stays dirty until the
		// editor saves.
		if(onSave){
			super.commit(onSave);
		}
	}
}
