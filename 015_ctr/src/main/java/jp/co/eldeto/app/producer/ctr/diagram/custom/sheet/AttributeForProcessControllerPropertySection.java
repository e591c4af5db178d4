/*
 * Edits the reference name and return-variable name of a biz process controller, function or DAO
 * element in a property sheet. createControls builds the two text fields and a message label,
 * setInput fills them when a selection arrives, and inputChanged keeps them in step with later
 * model changes. Typing in the name field goes to nameChanged. Typing in the variable field is
 * checked and then written through varNameChanged as a command on the editing domain. The variable
 * field is enabled only when the referenced component exists and declares outputs, because
 * getReturnVarName yields an empty string otherwise.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import java.util.Iterator;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRContorUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

public class AttributeForProcessControllerPropertySection extends
		AbstractAttributePropertySection {

	private Text varName;
	private Text nameFiled;
	private Label msg;
	private Color red;

	@Override
	protected void createControls(Group g) {
		// One GridData instance is shared by both text fields, so both stretch across the group's
		// width.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

		getWidgetFactory().createCLabel(g, "参照名");
		nameFiled = new Text(g, SWT.BORDER);
		nameFiled.setText("");
		nameFiled.setLayoutData(gridData);
		nameFiled.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				nameChanged(nameFiled.getText());
			}
		});

		getWidgetFactory().createCLabel(g, "変数名");
		varName = new Text(g, SWT.BORDER);
		varName.setText("");
		// Starts disabled; setInput enables it only for an element whose component exists and has
		// outputs.
		varName.setEnabled(false);
		varName.setLayoutData(gridData);
		varName.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// クリア
				msg.setText("");
				msg.setForeground(null);

				RefComponent component = getElementModel().getComponent();

				// An empty field is not an error: the else branch writes the default name built
				// from the component id instead.
				if (!varName.getText().equals("")) {

					// チェック処理
					if (!CTRContorUtil.checkVariableName(varName.getText())) {
						msg.setSize(100, 15);
						msg.setText("変数名は無効です。");
						msg.setForeground(red);
					} else {
						String inputVar = varName.getText().trim();
						// The stored value has only its first letter lowered, e.g. "OrderResult"
						// is saved as "orderResult".
						inputVar = transformToLowercase(inputVar);

						// Nothing is written when the element has no existing component.
						if (component != null && component.exist()) {
							EList<Interface> inputs = component
									.getComponent().getInputs();
							// Compares case-insensitively against the variable name of each input
							// of the referenced component, and stops at the first match.
							for (Iterator iterator = inputs.iterator(); iterator
									.hasNext();) {
								Interface _interface = (Interface) iterator
										.next();
								String variableName = _interface
										.getVariableName();
								if (variableName.equalsIgnoreCase(inputVar)) {
									msg.setSize(100, 15);
									msg.setText("変数名は重複です。");
									msg.setForeground(red);
									break;
								}
							}

							varNameChanged(inputVar);
						}

					}
				} else {
					if (component != null && component.exist()) {
						String defaultVar = getDefaultVariable(component
								.getComponent());
						String lowercase = transformToLowercase(defaultVar);

						varNameChanged(lowercase);
					}
				}

			}
		});

		getWidgetFactory().createLabel(g, "");
		msg = getWidgetFactory().createLabel(g, "", 1);

		// Allocated on the group's display and used only to paint error text in msg.
		red = new Color(g.getDisplay(), 255, 0, 0);

	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);

		if (getElementModel() instanceof BizProcessControllerComponentElement
		       || getElementModel() instanceof FunctionComponentElement 
		       || getElementModel() instanceof DaoComponentElement) {
			// SWT fires the modify listeners when setText changes the text, so the loaded values
			// are also passed back through nameChanged and varNameChanged.
			nameFiled.setText(initBizFunctionElementName());
			String returnVarName = getReturnVarName(getElementModel());
			if(returnVarName.length() > 0) {
				returnVarName = transformToLowercase(returnVarName);
				varName.setText(returnVarName);
				varName.setEnabled(true);
			}else {
				varName.setText("");
				varName.setEnabled(false);
			}
		}
	}

	@Override
	protected void inputChanged(Element elementModel) {
		if (elementModel instanceof BizProcessControllerComponentElement
				|| elementModel instanceof FunctionComponentElement
				|| elementModel instanceof DaoComponentElement) {
			String name = elementModel.getName() == null ? "" : elementModel
					.getName();
			// Writing only when the text differs avoids firing the modify listener again and
			// sending the same value back to the model.
			if (!name.equals(nameFiled.getText()))
				nameFiled.setText(name);

			String returnVarName = getReturnVarName(elementModel);
			if (!returnVarName.equals(varName.getText()) && returnVarName.length() > 0) {
				varName.setText(returnVarName);
				varName.setEnabled(true);
			}
		}
	}

	/**
	 * Only the first character is lowered, and null or empty input gives "". For example,
	 * "Dao_result" becomes "dao_result" and "X" becomes "x".
	 */
	private String transformToLowercase(String name) {
		String res = "";
		if (name != null && !name.equals("")) {
			String substring = name.substring(0, 1).toLowerCase();
			substring += name.substring(1);
			res = substring;
		}
		return res;
	}

	/**
	 * Runs the setter inside a RecordingCommand on the editing domain's command stack, so the
	 * change goes through a transaction and onto the undo history. With no editing domain nothing
	 * is written, and element types other than the three listed are left untouched.
	 */
	private void varNameChanged(final String value) {
		TransactionalEditingDomain editingDomain = getEditingDomain();
		if (editingDomain != null)
			editingDomain.getCommandStack().execute(
					new RecordingCommand(editingDomain) {
						@Override
						protected void doExecute() {
							if (getElementModel() instanceof BizProcessControllerComponentElement) {
								((BizProcessControllerComponentElement) getElementModel())
										.setReturnVarName(value);
							} else if (getElementModel() instanceof FunctionComponentElement){
								((FunctionComponentElement) getElementModel()).setReturnVarName(value);
							}else if (getElementModel() instanceof DaoComponentElement){
								((DaoComponentElement) getElementModel()).setReturnVarName(value);
							}
						}
					});
	}

	/**
	 * Returns the element's stored return variable, or the default from getDefaultVariable when
	 * that value is null or empty. It returns "" when the component is missing or declares no
	 * outputs.
	 */
	private String getReturnVarName(Element element) {
		String returnVarName = "";
		RefComponent refComponent = element.getComponent();
		if (refComponent != null && refComponent.exist()) {
			/* Output exist 조건 */
			Component component = refComponent.getComponent();
			if(component.getOutputs() !=null && component.getOutputs().size() > 0) {
				if (element instanceof BizProcessControllerComponentElement) {
					BizProcessControllerComponentElement bizElement = (BizProcessControllerComponentElement) element;
					returnVarName = bizElement.getReturnVarName();
				} else if (element instanceof FunctionComponentElement){
					FunctionComponentElement functionElement = (FunctionComponentElement) element;
					returnVarName = functionElement.getReturnVarName();
				} else if (element instanceof DaoComponentElement){
					DaoComponentElement daoElement = (DaoComponentElement) element;
					returnVarName = daoElement.getReturnVarName();
				}
				if (returnVarName == null || returnVarName.equals("")) {
					returnVarName = getDefaultVariable(component);
				}
			}
		}
		return returnVarName;
	}

	/**
	 * Takes the id text after the last dot and appends "_result", so "a.b.OrderDao" gives
	 * "OrderDao_result". An id without a dot is used whole, because lastIndexOf gives -1 and the
	 * substring then starts at 0.
	 */
	private String getDefaultVariable(Component component) {
		String id = component.getId();
		String subId = id.substring(id.lastIndexOf(".") + 1);
		return subId + "_result";
	}
	
	/**
	 * 初期化のタイトル表示
	 */
	private String initBizFunctionElementName() {
		// With no name set, a placeholder that depends on the element type is shown; otherwise the
		// stored name is returned.
		if (getElementModel().getName() == null || getElementModel().getName().equals("")) {
			if (getElementModel() instanceof BizProcessControllerComponentElement) {
				return "biz";
			} else if (getElementModel() instanceof FunctionComponentElement) {
				return "function";
			} else if (getElementModel() instanceof DaoComponentElement) {
				return "dao";
			}
		}
		return getElementModel().getName();
	}

}
