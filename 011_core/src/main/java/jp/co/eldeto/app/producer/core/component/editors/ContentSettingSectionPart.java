/*
 * Form section that sets only a title and a description and holds no input controls; commit passes
 * to the base class only on save.
 */
package jp.co.eldeto.app.producer.core.component.editors;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class ContentSettingSectionPart extends SectionPart {

	public ContentSettingSectionPart(Composite parent, IManagedForm managedForm) 
	{
		super(parent , managedForm.getToolkit() , Section.DESCRIPTION | Section.TITLE_BAR);
		
		createContents(getSection() , managedForm.getToolkit());
		initialize(managedForm);
	}

	private void createContents(final Section section,final FormToolkit toolkit) 
	{
		section.setText("コンテンツ情報");
		section.setDescription("コンテンツ情報を設定してください。");
	}
	
	/**
	 * A non-save commit does nothing here, so the dirty state set elsewhere survives until the
	 * save.
	 */
	public void commit(boolean onSave)
	{
		if (onSave)
		{
			super.commit(onSave);
		}
	}
}
