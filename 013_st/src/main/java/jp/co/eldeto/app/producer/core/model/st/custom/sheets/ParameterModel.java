/*
 * Wraps one Parameter for the parameter table. The getters read the parameter directly, while each
 * setter runs its change as a RecordingCommand on the editing domain's command stack, so the edit
 * is transactional and undoable.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.model.st.Parameter;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

class ParameterModel {
	private Parameter parameter;

	private int index;

	private TransactionalEditingDomain editingDomain;

	/**
	 * Both setters use the editing domain directly, so it must not be null when they are called.
	 */
	public ParameterModel(Parameter parameter, int index,
			TransactionalEditingDomain editingDomain) {
		this.parameter = parameter;
		this.index = index;
		this.editingDomain = editingDomain;
	}

	public String getVariableName() {
		return parameter.getVariableName();
	}

	public String getValue() {
		return parameter.getValue();
	}

	public void setValue(final String value) {
		editingDomain.getCommandStack().execute(
				new RecordingCommand(editingDomain) {
					protected void doExecute() {
						parameter.setValue(value);
					}
				});
	}

	public void setVariableName(final String varibleName) {
		editingDomain.getCommandStack().execute(
				new RecordingCommand(editingDomain) {
					protected void doExecute() {
						parameter.setVariableName(varibleName);
					}
				});
	}

	public Parameter getParameter() {
		return parameter;
	}

}
