/*
 * Handles drops of screen transition components by creating a new reference element that points at
 * the dropped component and a chosen start element. getDropElementCommand rejects components
 * without a start element, and getDropComponentCommand wraps an inner DropSTCommand in an
 * ICommandProxy. When run, that command first fixes the start path, either automatically or
 * through a selection wizard, and keeps it in a field. Only on OK does it create the shape at the
 * drop location and fill in the component, name and that start path.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.search.policy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages.STStartSelectWizardPage;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.Util;
import jp.co.eldeto.app.producer.core.model.st.diagram.providers.App_producer_stElementTypes;
import jp.co.eldeto.app.producer.core.search.common.dnd.DropObjectEditPolicy;
import jp.co.eldeto.app.producer.core.search.common.dnd.SelectInDiagramHelper;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class DropSTFileObjectEditPolicy extends DropObjectEditPolicy {

	public static final String EDIT_POLICY_ROLES = "DragDropPolicyREF";

	private DropSTFileObjectEditPolicy(Map<String, IElementType> elementTypeMaps) {
		super(elementTypeMaps);
	}

	/**
	 * コンストラクタを作成します。
	 */
	public DropSTFileObjectEditPolicy() {
		// Registers the key "st" with the RefElement element type; the map is handed to the
		// superclass constructor.
		this(new HashMap<String, IElementType>(){
			{
				put( "st", App_producer_stElementTypes.RefElement_1005 );
			}
		});
	}

	@Override
	protected Command getDropElementCommand(EObject element, DropObjectsRequest request) {
		// Only components that contain a start element fall through to the superclass. For any
		// other component the policy returns null and contributes no drop command.
		boolean ref = isRef((Component)element);
		if(ref){
			return super.getDropElementCommand(element, request);
		}
		return null;
	}

	/**
	 * True as soon as a StartElement is met among the component's elements. False for components
	 * that are not screen transition components and for an empty element list.
	 */
	private boolean isRef(Component c) {
		if(c instanceof ScreenTransitionComponent){
			boolean hasStart = false;
			EList<ScreenTransitionElement> elements = ((ScreenTransitionComponent)c).getElements();
			for (ScreenTransitionElement screenTransitionElement : elements) {
				if(screenTransitionElement instanceof StartElement){
					hasStart = true;
				}
				if(hasStart){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected Command getDropComponentCommand(Component c, DropObjectsRequest request, IElementType elementType) {
		IGraphicalEditPart host = (IGraphicalEditPart)getHost();
		TransactionalEditingDomain editingDomain = host.getEditingDomain();

		//Selectダイアログを開くようにする
		DropSTCommand command = new DropSTCommand(editingDomain, "Drop", null);
		// init only stores the arguments, and the command has no affected files; the dialog and
		// the shape creation both happen later, when the proxy is executed.
		command.init(c, request, elementType);
		return new ICommandProxy(command);
	}

	private class DropSTCommand extends AbstractTransactionalCommand{

		private Component c;
		private DropObjectsRequest request;
		private IElementType elementType;
		private String startPath;

		public DropSTCommand(TransactionalEditingDomain domain, String label, List affectedFiles) {
			super(domain, label, affectedFiles);
		}

		public void init(Component c, DropObjectsRequest request, IElementType elementType){
			this.c = c;
			this.request = request;
			this.elementType = elementType;
		}

		@Override
		protected CommandResult doExecuteWithResult(
				IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException
		{
			//ダイアログを開く
			int dialog = openSelectStartPathDialog();
			//OKボタンを押下した場合
			if (dialog == Window.OK){
				// Only OK leads to creation. A cancel, or a component file with no start element,
				// still returns an OK result, so nothing is created and the command does not fail.
				return executing(c, request, elementType);
			}
			//キャンセルボタンを押下した場合
			else{
				//処理を継続しない
				return CommandResult.newOKCommandResult();
			}
		}

		/**
		 * ダイアログを表示します。
		 * @return ダイアログの結果
		 */
		private int openSelectStartPathDialog(){

			// Maps the start element count to a dialog code. With one start element, its id is
			// stored and OK is returned without showing anything; with several, the wizard's
			// return code is passed on; with none, CANCEL is returned. For example, a file with
			// two start elements opens the wizard, and Finish stores the selected id and yields
			// OK.
			final Shell shell = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow()
					.getShell();

			final IFile r = ComponentManager.getComponentFile(c);
			final List<StartElement> startElements = Util.getStartElements(r);
			//開始要素が１つの場合
			if (startElements.size() == 1){
				final StartElement startElement = startElements.get(0);
				setStartPath(startElement.getId());
				return Window.OK;
			}
			//開始要素が２つ以上
			else if (startElements.size() > 1){
				final STStartSelectWizardPage page = new STStartSelectWizardPage(null){
					@Override
					public void createControl(Composite parent) {
						// The input file is set only after the superclass has built the page
						// controls, so the page is then filled with the component file's start
						// elements.
						super.createControl(parent);
						setInput(r);
					}
				};

				final Wizard wizard = new Wizard(){

					@Override
					public boolean performFinish() {
						final String startId = page.getStartElement().getId();
						setStartPath(startId);
						return true;
					}
				};
				wizard.setWindowTitle("Start Setting");
				wizard.addPage(page);

				final WizardDialog wizardDialog = new WizardDialog(shell, wizard);
				int open = wizardDialog.open();
				return open;
			}
			//開始要素が０の場合
			else{
				//処理を継続しない
				return Window.CANCEL;
			}
		}

		private void setStartPath(String path){
			this.startPath = path;
		}

		private String getStartPath(){
			return this.startPath;
		}

		/**
		 * コマンドを実行します
		 * @param c
		 * @param request
		 * @param elementType
		 * @return コマンドの実行結果
		 */
		public CommandResult executing(Component c, DropObjectsRequest request, IElementType elementType) {

			IGraphicalEditPart host = (IGraphicalEditPart)getHost();
			TransactionalEditingDomain  editingDomain = host.getEditingDomain();
			//ビューを生成
			CreateViewRequest createShapeRequest = CreateViewRequestFactory.getCreateShapeRequest(
					elementType,
					host.getDiagramPreferencesHint()
					);
			// The new shape is placed at the drop position of the original request. The host's
			// create command is executed directly inside this transactional command.
			createShapeRequest.setLocation(request.getLocation());
			Command command = getHost().getCommand(createShapeRequest);
			command.execute();

			EObject newElement = null;
			View view = null;
			if(createShapeRequest != null){
				// After execution the request holds the created view adapters. Only the first
				// entry is used, adapted to a View to reach the new model element.
				Object newObject = createShapeRequest.getNewObject();
				if(newObject instanceof List ){
					List l = (List) newObject;
					Object object = l.get(0);
					if(object instanceof IAdaptable){
						IAdaptable adapter = (IAdaptable) object;
						view = adapter.getAdapter(View.class);
						newElement = view.getElement();
						// The new element is linked to the reference form of the dropped
						// component, named after it, given the start path chosen in the dialog
						// step, and then selected in the diagram.
						if(newElement instanceof Element){
							((Element)newElement).setComponent(c.toRefComponent());
							((Element)newElement).setName(c.getName());
							((RefElement) newElement).setStartPath(getStartPath());

							SelectInDiagramHelper.selectElement(view);

							return CommandResult.newOKCommandResult(newElement);
						}
					}
				}
			}

			// Reached when the request yields no list, no adaptable first entry, or a model object
			// that is not an Element.
			return CommandResult.newErrorCommandResult("error");
		}
	}
}
