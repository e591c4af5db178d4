/*
 * Mapping-selection wizard for batch diagrams that replaces the start and end synchronization of
 * ProcessMappingSelectWizard and does nothing after finish.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.wizards;

import jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.mapping.wizard.ProcessMappingSelectWizard;

import org.eclipse.emf.common.util.EList;

public class BSMSelectWizard extends ProcessMappingSelectWizard {

	public BSMSelectWizard(Object selectObject, String mappingTitle,
			String fileExtension) {
		super(selectObject, mappingTitle, fileExtension);
	}

	@Override
	public boolean syncSourceStartElement(StartElement source) {
		//入力データソースが設定されている場合は、直接入力を削除する (true:チェック、false:未チェック)
		if( fileManager.getInputDataSource() != null ){
			// Setting a data source removes any direct input and reports unchecked.
			fileManager.getIfmComponent().setDirectInput(null);
			
			return false;
		}

		//間接受取はなし (true:チェック、false:未チェック)
		EList<IndirectInputPort> indirects = fileManager.getIfmModel().getIndirects();
		// Clearing the indirect ports changes the model; true comes back only when neither a data
		// source nor indirect ports were present.
		if( !indirects.isEmpty() ){
			indirects.clear();
			return false;
		}
		
		return true;
	}

	@Override
	public boolean syncTargetIsEnd(EndElement end) {
		return true;

	}

	@Override
	public void afterFinishOperation() {
	}
}
