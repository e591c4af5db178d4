/*
 * Builds the FunctionComponent editor section and keeps its form parts in step with the model. The
 * constructor lays out four subsections (interface, implementation class, thrown exceptions,
 * CRUD), creates a form part in each, and registers every part both with the managed form and with
 * a local list. bind must run after construction: it loads the editor's component into the parts
 * and attaches an EMF adapter that refreshes the input and output panels when the component's
 * interfaces are replaced. doSave walks the local list and commits only the parts that are dirty.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.figures.section;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.ctr.fc.editors.FunctionComponentEditor;
import jp.co.eldeto.app.producer.ctr.fc.editors.binder.FunctionBinder;
import jp.co.eldeto.app.producer.ctr.fc.editors.binder.InputBinder;
import jp.co.eldeto.app.producer.ctr.fc.editors.binder.OutputBinder;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.CRUDFormPart;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.FunctionFormPart;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.InputFormPart;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.InputOutputPanel;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.OutputFormPart;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.ThrowsFormPart;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class FunctionSection {

	/** FunctionComponent */
	private FunctionComponent component;

	private final IManagedForm managedForm;

	private final Section section;
	private final FormToolkit toolKit;
	/**
	 * Holds every part passed to addFormPart, in registration order; doSave commits from this
	 * list, so a part added to the managed form any other way is not committed by doSave.
	 */
	private final List<IFormPart> fcFormParts = new ArrayList<IFormPart>();
	private final FunctionFormPart functionFormPart;
	private final InputFormPart inputFormPart;
	private final OutputFormPart outputFormPart;
	private final ThrowsFormPart throwsFormPart;
	private final CRUDFormPart crudFormPart;

	@SuppressWarnings("restriction")
	public FunctionSection(final SectionPart sectionPart) {
		super();

		section = sectionPart.getSection();

		section.setText("FunctionComponent情報");

		managedForm = sectionPart.getManagedForm();
		toolKit = sectionPart.getManagedForm().getToolkit();
		//
		// SectionにComopsiteを設定
		final Composite composite = toolKit.createComposite(section);
		section.setClient(composite);

		// One column, so the subsections created below stack vertically in creation order.
		composite.setLayout(new GridLayout(1, false));

		// createSection returns the client composite inside a new Section, not the Section itself;
		// the first two subsections start expanded, and the throws and CRUD subsections start
		// collapsed.
		final Composite inputOutputSection = createSection(composite, "インターフェース", true);

		final InputOutputPanel inputOutput = new InputOutputPanel(inputOutputSection, toolKit);

		// The input and output parts are built by InputOutputPanel, so this section only fetches
		// and registers them.
		inputFormPart = inputOutput.getInputPanel();
		outputFormPart = inputOutput.getOutputPanel();
		addFormPart(inputFormPart, managedForm);
		addFormPart(outputFormPart, managedForm);

		// 実装クラスを表示するセクション
		final Composite functionSection = createSection(composite, "実装クラス", true);
		functionSection.setLayout(new GridLayout(1, false));
		functionSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		functionFormPart = new FunctionFormPart(functionSection, toolKit);
		// FunctionFormPartをmanagedFormに追加
		addFormPart(functionFormPart, managedForm);

		final Composite throwsSection = createSection(composite, "スローする例外", false);

		throwsFormPart = new ThrowsFormPart(throwsSection, toolKit);
		addFormPart(throwsFormPart, managedForm);

		final Composite crudSection = createSection(composite, "CRUD", false);
		crudFormPart = new CRUDFormPart(crudSection, toolKit);
		addFormPart(crudFormPart, managedForm);

	}

	/**
	 * Fills the parts from the editor's component: FunctionBinder wires the function, input,
	 * output and throws parts, InputBinder and OutputBinder bind the interface lists, and the
	 * throws and CRUD tables are loaded against the editor's project.
	 */
	public void bind(final FunctionComponentEditor editor) {

		// Stored first because the adapter added at the end reads this field each time the
		// interfaces are replaced.
		component = editor.getFunctionComponent();

		final FunctionBinder binder = new FunctionBinder(functionFormPart, inputFormPart, outputFormPart,
				throwsFormPart, editor.getFunctionComponent(), editor.getProject());

		binder.bind(editor);

		new InputBinder().bind(inputFormPart, component.getInterfaces().getInputs());
		new OutputBinder().bind(outputFormPart, editor.getFunctionComponent().getInterfaces().getOutputs());

		throwsFormPart.setTableContents(editor.getProject(), component.getThrownExceptionIds());

		crudFormPart.setTableContents(editor.getProject(), component.getCurdDescription().getTables());

		// Added after the parts are filled, so only later interface replacements trigger a
		// refresh.
		editor.getFunctionComponent().eAdapters().add(new ComponentInterfaceChangeAdapter());
	}

	/**
	 * Refreshes the input and output panels when the observed component's interfaces are set. It then
	 * marks the form's dirty state as changed.
	 */
	private class ComponentInterfaceChangeAdapter implements Adapter {

		private Notifier target;

		@Override
		public Notifier getTarget() {
			return target;
		}

		@Override
		public boolean isAdapterForType(final Object type) {
			// Returning false means type-based adapter lookups never pick this adapter.
			return false;
		}

		// インターフェースが変更されたら入出力の表示を更新する
		@Override
		public void notifyChanged(final Notification notification) {
			final int type = notification.getEventType();
			// Only SET notifications are handled; add, remove and every other event type fall to
			// the default and are ignored.
			switch (type) {
			case Notification.SET:
				// The feature ID is taken relative to ModelPackage.
				final int featureId = notification.getFeatureID(ModelPackage.class);

				switch (featureId) {
				// Reacts when the component's interfaces reference itself is replaced, so the
				// panels get the new object's input and output lists; an adapter on the component
				// alone is not notified of changes inside the existing interfaces object.
				case ModelPackage.COMPONENT__INTERFACES:

					inputFormPart.getInputComposite().setInterfaces(component.getInterfaces().getInputs());
					outputFormPart.getOutputComposite().setInterfaces(component.getInterfaces().getOutputs());

					// Makes the managed form recheck its parts' dirty state so the editor can show
					// the refreshed interfaces as unsaved.
					managedForm.dirtyStateChanged();
					break;

				default:
					break;
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void setTarget(final Notifier newTarget) {
			target = newTarget;
		}

	}

	/**
	 * Builds a Section under parent with a FillLayout, gives it a one-column composite as its
	 * client, and returns that composite so callers place their widgets inside the section body.
	 */
	private Composite createSection(final Composite parent, final String sectionName, final boolean isExpanded) {

		final Section section = toolKit.createSection(parent, 330);
		section.setText(sectionName);
		section.setLayout(new FillLayout());
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		section.setExpanded(isExpanded);

		final Composite composite = toolKit.createComposite(section);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		section.setClient(composite);

		return composite;
	}

	/**
	 * {@link IFormPart}<br>
	 * {@link IFormPart}を{@link IManagedForm}に登録する<br>
	 */
	private void addFormPart(final IFormPart formPart, final IManagedForm managedForm) {

		managedForm.addPart(formPart);
		fcFormParts.add(formPart);
	}

	/**
	 * {@link IFormPart}を保存する
	 *
	 * @param progress
	 *            プログレスモニター
	 */
	public void doSave(final IProgressMonitor progress) {

		// Each dirty part is committed with onSave set to true; clean parts are skipped.
		for (final IFormPart formPart : fcFormParts) {
			if (formPart.isDirty()) {
				formPart.commit(true);
			}
		}
	}

	public FunctionFormPart getFunctionFormPart() {
		return functionFormPart;
	}

	public InputFormPart getInputFormPart() {
		return inputFormPart;
	}

	public OutputFormPart getOutputFormPart() {
		return outputFormPart;
	}

	public ThrowsFormPart getThrowsFormPart() {
		return throwsFormPart;
	}

	public CRUDFormPart getCrudFormPart() {
		return crudFormPart;
	}
}
