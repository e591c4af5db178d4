/*
 * Supplies a hard-coded component for the component editor framework. getComponent builds a fresh
 * model object with fixed identifiers and ten numbered descriptions, and addContentPages adds a
 * plain text editor page over the same editor input. The content settings section gets an empty
 * titled subsection.
 */
package jp.co.eldeto.app.producer.core.component.editors;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.ModelFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class SampleComponentEditor extends AbstractComponentEditor {

	@Override
	protected void addContentPages(FormEditor editor) {

        TextEditor textEditor = new TextEditor();
         
		try {
			// The text editor shares the form editor's input; if it fails to initialise, the stack
			// trace is printed and no page is added.
			int index = editor.addPage(textEditor, editor.getEditorInput());
			setPageText(index, "aaaaaaaaa");
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Component getComponent() {
		
		Component aSampleComponent = ModelFactory.eINSTANCE.createComponent();
		aSampleComponent.setProducerId("jp.co.eldeto.sample");
		aSampleComponent.setFileExtension("cp");
		aSampleComponent.setId("aaa.bbb.ccc");
		// The last-update value is the current time as text, so each call returns a new object
		// with a different timestamp.
		aSampleComponent.setLastUpdate(new Date().toString());
		aSampleComponent.setName("サンプルコンポーネント");
		aSampleComponent.setProvider("Example Vendor");
		aSampleComponent.setVersion("1.0.0");
		
		List<Description> descriptionList = new ArrayList<Description>();
		
		// Adds ten descriptions, from "Section_0"/"Content_0" to "Section_9"/"Content_9", directly
		// into the component's own description list.
		for(int i = 0;i < 10;i++){
			Description aDescription = ModelFactory.eINSTANCE.createDescription();
			aDescription.setSection("Section_" + i);
			aDescription.setContents("Content_" + i);
			
			descriptionList.add(aDescription);
			
			aSampleComponent.getDescriptions().add(aDescription);
		}
		
		
		
		return aSampleComponent;
	}

	@Override
	protected void doSaveComponent(IProgressMonitor monitor) {

	}

	@Override
	protected void createContentInformationSettingSectionPart(SectionPart sectionPart) {
		
		Section contentInformationSettingSection = sectionPart.getSection();
		
		IManagedForm managedForm = sectionPart.getManagedForm();
		FormToolkit toolkit = managedForm.getToolkit();
		
		Composite contentSectionComposite = toolkit.createComposite(contentInformationSettingSection);
		
		// The new composite must be set as the section's client to show in the section body; the
		// fill layout then lets the inner section take the whole area.
		contentInformationSettingSection.setClient(contentSectionComposite);

		contentSectionComposite.setLayout(new FillLayout());
		
		Section componentPropertiesSection = toolkit.createSection(contentSectionComposite, Section.TITLE_BAR | Section.DESCRIPTION);
		componentPropertiesSection.setText("ああああああああああ");

	}
}
