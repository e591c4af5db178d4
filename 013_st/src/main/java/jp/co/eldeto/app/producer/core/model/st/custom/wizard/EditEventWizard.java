/*
 * Builds a MaskatRequestEvent for a view element on the screen transition diagram and writes the
 * matching evt file. When no event is passed in, addPages adds a selection page and the event name
 * comes from it; otherwise the name comes from the given event. On finish, a new event is always
 * created: the view component and name give the file URI and component id, an EventComponent is
 * filled and written inside a workspace operation, and a RequestControllerElement pointing at that
 * component becomes the event's controller. getNewEvent returns whatever currentEvent holds at the
 * time.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard;

import java.lang.reflect.InvocationTargetException;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages.EventSelectPage;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.process.event.diagram.custom.util.EventUtil;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.event.diagram.part.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * 
 * 画面遷移図上でイベント追加時のウィザード関連処理
 * 既存イベントの編集
 */
public class EditEventWizard extends Wizard {

	/** イベント選択ページ */
	private EventSelectPage eventPage;
	
	/** 選択されたViewElement */
	private ViewElement viewElement;

	/** 選択されたRequestElement */
	private RequestControllerElement requestElement;

	/** 選択したイベント（完了後は生成されたイベント） */
	private MaskatRequestEvent currentEvent;

	/**
	 * @param viewElement 対象のViewElement
	 * @param selectedEvent 選択したイベント。新規追加の場合はnull
	 */
	public EditEventWizard(ViewElement viewElement, MaskatRequestEvent selectedEvent) {
		currentEvent = selectedEvent;
		setWindowTitle("create event");
		this.viewElement = viewElement;
	}
	/* (非 Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		// Pages are added only for a new event, so with an existing event the wizard has no pages
		// and eventPage stays null; getEventName and performFinish both rely on this.
		if (currentEvent == null) {
			// ページ追加
			eventPage = new EventSelectPage(viewElement);
			addPage(eventPage);
		}
	}
	
	/**
	 * イベント名を取得する。
	 * イベントが未設定の場合は選択ページで選択されたイベント名を返す。
	 *
	 * @return String
	 */
	public String getEventName() {
		String eventName = null;
		// eventPage is non-null here only because addPages created it under the same null check,
		// so addPages must run before this is called.
		if (currentEvent == null) {
			eventName = eventPage.getSelectEvent();
		} else {
			eventName = currentEvent.getEventName();
		}
		return eventName;
	}

	@Override
	public boolean performFinish() {
		// The name must be read before currentEvent is replaced below, because getEventName
		// branches on currentEvent.
		String eventName = getEventName();
		// The view component comes from the selection page for a new event; an existing event has no
		// page, so it is read from the view element's component as the page does.
		ViewComponent vcComponent = eventPage != null ? eventPage.getViewComponent()
				: (ViewComponent) viewElement.getComponent().getComponent();

		// イベントを作成
		currentEvent = StFactory.eINSTANCE.createMaskatRequestEvent();
		currentEvent.setEventName(eventName);
		
		// The file URI and the component id are both derived from the same view component and
		// event name, so the evt file and the reference made below point at the same component.
		URI fileURI = EventUtil.getEvtFileURI(vcComponent, eventName);
		String componentid = vcComponent.getEventRefComponent(eventName).getId();

		EventComponent evtComponent = ProcessFactory.eINSTANCE.createEventComponent();
		// The short name is the text after the last dot, e.g. "a.b.onClick" gives "onClick"; an id
		// with no dot is used whole.
		int index = componentid.lastIndexOf(".");
		String name = (index == -1 ? componentid : componentid.substring( index + 1) );
		evtComponent.setName(name);
		evtComponent.setVersion(vcComponent.getVersion());
		evtComponent.setProvider(vcComponent.getProvider());
		evtComponent.setLastUpdate(ComponentManager.getCurrentTime());
		evtComponent.setProducerId(vcComponent.getProducerId());
		evtComponent.setId(componentid);
		evtComponent.setFileExtension("evt");

		// The returned component is not checked, so the controller is still built and finish
		// returns true when file creation returns null.
		createEvtFile(evtComponent, fileURI, viewElement, eventName);

		// This reference repeats the id, producer id and extension of the evt component above, so
		// the controller refers to the file just written.
		RefComponent component = ModelFactory.eINSTANCE.createRefComponent();
		component.setId(componentid);
		component.setProducerId(vcComponent.getProducerId());
		component.setFileExtension("evt");

		// component is never null here, so a controller element is always created.
		requestElement = createRequestElement(component);

		currentEvent.setController(requestElement);

		return true;
	}
	
	/**
	 * 作成されたイベント要素を取得する。
	 * 完了前は選択したイベントを返す。
	 * @return 作成されたイベント
	 */
	public MaskatRequestEvent getNewEvent() {
		return currentEvent;
	}

	/**
	 * 指定されたコンポーネントを参照するRequestControllerElementを作成する
	 * @param refComponent 参照コンポーネント
	 * @return 作成した要素。refComponentがnullの場合はnull
	 */
	private RequestControllerElement createRequestElement(RefComponent refComponent) {
		if (refComponent != null) {
			RequestControllerElement requestElement = StFactory.eINSTANCE
					.createRequestControllerElement();
			requestElement.setComponent(refComponent);
			return requestElement;
		}
		return null;
	}
	
	/**
	 * 指定されたパスにevtファイルを作成する
	 * @param component	新しくできるコンポーネント
	 * @param uri	作成先のURI
	 * @param viewElement	要求元のViewElement
	 * @param eventName	イベント名
	 * 
	 * @return 作成したコンポーネントまたはnull
	 */
	public EventComponent createEvtFile(final EventComponent component, final URI uri, final ViewElement viewElement, final String eventName) {
		// Returns null without writing anything when the URI, name or view element is null;
		// component itself is not checked.
		if (uri == null || eventName == null || viewElement == null) return null;
		
		// The event component records a copy of the view element's component reference and the
		// event name before it is written.
		RefComponent refComp = new IFMUtil().copyRefComponent(viewElement.getComponent());
		component.setRefVC(refComp);
		component.setEvent(eventName);
		
		// Wrapping the write in a WorkspaceModifyOperation runs it as one workspace modification.
		IRunnableWithProgress op = new WorkspaceModifyOperation(null) {
				protected void execute(IProgressMonitor monitor)
						throws CoreException, InterruptedException {
					EventUtil.createEvtFile(uri, component, monitor);
				}
			};
		try {
			// Runs in the calling thread (fork false) and can be cancelled; a cancel arrives as
			// InterruptedException and gives null.
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			return null;
		} catch (InvocationTargetException e) {
			// A CoreException's status is shown in an error dialog, while any other failure is
			// only logged; both paths return null.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(),
						Messages.App_producer_processCreationWizardCreationError,
						null,
				((CoreException) e.getTargetException()).getStatus());
			} else {
				App_producer_processDiagramEditorPlugin.getInstance().logError(
						Messages.App_producer_processCreationWizardCreationError, e
								.getTargetException());
			}
			return null;
		}
		
		return component;
	}
}
