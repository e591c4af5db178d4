/*
 * Registers the event component type with the shared component reader. It supplies the process EMF
 * package, "evt" as both file extension and folder id, unordered interfaces, and the multi-page
 * editor class used to open such files.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.component.reader;

import jp.co.eldeto.app.producer.core.component.AbstractComponentReader;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.process.event.diagram.custom.part.EventComponentMultiPageEditor;

import org.eclipse.emf.ecore.EPackage;

/**
 * Eventコンポーネントリーダ
 */
public class EventComponentReader extends AbstractComponentReader {

	@Override
	public EPackage getEPackage() {
		return ProcessPackage.eINSTANCE;
	}

	@Override
	public String getComponentFileExtension() {
		return "evt";
	}

	@Override
	public String getComponentFolderId() {
		return "evt";
	}

	@Override
	public boolean isOrderedInterface() {
		return false;
	}

	@Override
	public String getEditorClassName() {
		return EventComponentMultiPageEditor.class.getName();
	}

}
