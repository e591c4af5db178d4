/*
 * Lists the response target candidates for one screen transition element and records the interface
 * the user picks. getTempData derives the candidates: a view element gives its view component's
 * view model, a request controller element gives its component's inputs, a reference element is
 * first resolved to its real target, and the other listed kinds give nothing. createControl loads
 * that list into an OutputInterfaceViewer and registers the page as its selection listener, so
 * selectionChanged keeps the chosen interface for getViewModel. Completion is read from the
 * viewer's current selection.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.mapping.treeview.OutputInterfaceViewer;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.Util;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ViewComponentViewPage extends WizardPage implements IWizardPage, ISelectionChangedListener {

	/**
	 * Element whose candidates are listed; a null target yields an empty list.
	 */
	private ScreenTransitionElement target;
	/**
	 * First element of the latest selection, or null after an empty selection.
	 */
	private Interface viewModel;
	private OutputInterfaceViewer viewer;
	
	/**
	 * コンストラクタ
	 * @param target リンク要素
	 */
	public ViewComponentViewPage(ScreenTransitionElement target) {
		super("ViewComponentViewPage");
		setDescription("レスポンス先(VC名またはリクエスト元のイベント名)を選択してください。");
		
		this.target = target;
	}
	
	/**
	 * VCコンポーネントの入出力候補を取得する。
	 * @return The result of getTempData
	 */
	private List<Interface> getTempData() {
		// Works on a local copy so resolving a reference does not change the field.
		ScreenTransitionElement trueTarget = target;
		List<Interface> temps = new ArrayList<Interface>();
		if (trueTarget == null) {
			return temps;
		}
		else if((trueTarget instanceof StartElement)
				|| (trueTarget instanceof EndElement)
				|| (trueTarget instanceof MenuElement)
				|| (trueTarget instanceof RequestElement)
				|| (trueTarget instanceof OutsideViewElement)){
			return temps;
		}else {
			if (trueTarget instanceof RefElement) {
				// If the resolved element is neither a view nor a controller element, control
				// falls through to the empty return at the end.
				trueTarget = Util.getTrueTargetElement((RefElement) trueTarget);
			}
			if (trueTarget instanceof ViewElement) {
				Component component = Util.elementTOComponent(trueTarget);
				// Only a ViewComponent contributes; any other component kind leaves the list
				// empty.
				if (component != null && component instanceof ViewComponent) {
					temps.add(((ViewComponent) component).getViewModel());
				}
				return temps ;
			} else if(trueTarget instanceof RequestControllerElement){
				Component component = Util.elementTOComponent(trueTarget);
				if (component != null) {
					temps.addAll(component.getInputs());
				}
				return temps;
			}
		}
		// Reached by unlisted element types and by references resolving to neither handled kind.
		return temps;
	}
	
	/**
	 * Creates an ViewComponent control under the given parent Composite
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		viewer =
			new OutputInterfaceViewer(parent, SWT.BORDER, "", "レスポンス先");
		// Candidates are computed once here; later changes to the target are not reflected.
		viewer.setInput(getTempData());
		viewer.addSelectionChangedListener(this);
		setControl(viewer.getControl());
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		// For an empty selection getFirstElement returns null, so the stored interface is cleared.
		viewModel = ((Interface) ((IStructuredSelection)selection).getFirstElement());
		// setPageComplete also makes the wizard container refresh its buttons, which then consult
		// the overridden isPageComplete below.
		setPageComplete(!selection.equals(StructuredSelection.EMPTY));
		if (selection.isEmpty()) {
			return;
		}
		IStructuredSelection s = (IStructuredSelection) selection;
		setPageComplete( ((Interface)s.getFirstElement())!=null ) ;
	}

	public Interface getViewModel(){
		return viewModel;
	}

	@Override
	public boolean isPageComplete() {
		// Uses the viewer, so it requires createControl to have run first.
		return viewer.getSelected() != null;
	}
}
