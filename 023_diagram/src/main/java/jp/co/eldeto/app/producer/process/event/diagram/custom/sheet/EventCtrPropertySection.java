/*
 * Property section for a CtrElement, showing an editable reference-name field backed by the base
 * class's nameChanged. setInput fills the field from the model, or a default title when the model
 * has no name. inputChanged keeps the field in step with later model changes. Private helpers read
 * and write the return variable name of BizProcessController and Function component elements.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.process.event.diagram.part.Messages;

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

/**
 * 処理名：CtrComponent　Elementのプロパティビュー
 */
public class EventCtrPropertySection extends AbstractAttributePropertySection {

	/** 変数名入力欄 */
	private Text varName;

	/** 名称入力欄 */
	private Text nameFiled;

	/** 戻り値情報 */
	private Label msg;

	/** 赤色 */
	private Color red;

	@Override
	protected void createControls(Group g) {
		// レイアウト
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

		getWidgetFactory().createCLabel(g, "\u53c2\u7167\u540d");
		// Every edit, including setText from setInput or inputChanged, is passed on to nameChanged
		// through the listener below.
		nameFiled = new Text(g, SWT.BORDER);
		nameFiled.setText("");
		nameFiled.setLayoutData(gridData);
		nameFiled.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				nameChanged(nameFiled.getText());
			}
		});

		// 戻り値表示
		getWidgetFactory().createLabel(g, "");
		// An empty label before this one fills the first grid column, so msg lands in the value
		// column beside it.
		msg = getWidgetFactory().createLabel(g, "", 1);
		red = new Color(g.getDisplay(),255,0,0);

	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// For any other model type the field keeps whatever text it held from the previous input.
		if(this.getElementModel() instanceof CtrElement) {
			// 要素名セット
			this.nameFiled.setText(initElementName());
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection#inputChanged(jp.co.eldeto.app.producer.core.model.Element)
	 */
	@Override
	protected void inputChanged(Element elementModel) {
		if(elementModel instanceof CtrElement) {
			String name = elementModel.getName() == null ? "" : elementModel.getName();
			// Writing only when the texts differ avoids a Modify event that would call nameChanged
			// with the value it already has.
			if(!name.equals(nameFiled.getText())) {
				nameFiled.setText(name);
			}
		}
	}

	/**
	 * ControllerElement変数名変更通知
	 * @param value 変数名
	 */
	private void varNameChanged(final String value) {
		final TransactionalEditingDomain editingDomain = this.getEditingDomain();
		if(editingDomain != null) {
			// Running the change as a RecordingCommand on the domain's command stack makes it a
			// transactional, undoable model edit.
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
				protected void doExecute() {
					// Only these two element types carry a return variable name; for any other
					// model the command changes nothing.
					if(EventCtrPropertySection.this.getElementModel() instanceof BizProcessControllerComponentElement) {
						((BizProcessControllerComponentElement)EventCtrPropertySection.this.getElementModel()).setReturnVarName(value);
					} else if(EventCtrPropertySection.this.getElementModel() instanceof FunctionComponentElement) {
						((FunctionComponentElement)EventCtrPropertySection.this.getElementModel()).setReturnVarName(value);
					}
				}
			});
		}
	}
	
	/**
	 * Returns "" unless the referenced component exists and its first output is not void. In that
	 * case it returns the stored return variable name, or else the text after the last dot of the
	 * component id. For id "a.b.Calc" this gives "Calc"; an id without a dot is returned whole,
	 * since lastIndexOf gives -1 and substring starts at 0.
	 */
	private String getReturnVarName(Element element) {
		String returnVarName = "";
		RefComponent refComponent = element.getComponent();
		if(refComponent != null && refComponent.exist()) {
			Component component = refComponent.getComponent();
			if(component.getOutputs() != null && component.getOutputs().size() > 0) {
				// Only the first output interface decides whether a return value exists.
				Interface in = component.getOutputs().get(0);
				if(!in.getType().equals(InterfaceType.TYPE_VOID)) {
					if(element instanceof BizProcessControllerComponentElement) {
						BizProcessControllerComponentElement bizElement = (BizProcessControllerComponentElement) element;
						returnVarName = bizElement.getReturnVarName();
					} else if(element instanceof FunctionComponentElement) {
						FunctionComponentElement functionElement = (FunctionComponentElement) element;
						returnVarName = functionElement.getReturnVarName();
					}
					if(returnVarName == null || returnVarName.equals("")) {
						String id = component.getId();
						returnVarName = id.substring(id.lastIndexOf(".") + 1);
					}
				}
			}
		}
		return returnVarName;
	}

	/**
	 * 要素名をセットする。
	 *
	 * @return String
	 */
	private String initElementName() {
		// A null or empty name falls back to the creation tool's title text.
		if(this.getElementModel().getName() == null || this.getElementModel().getName().equals("")) {
			return Messages.CtrElement4CreationTool_title;
		}
		return this.getElementModel().getName();
	}

}
