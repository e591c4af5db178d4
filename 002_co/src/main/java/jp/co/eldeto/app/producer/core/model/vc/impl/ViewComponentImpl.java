/*
 * Holds an EMF view component model object: a content type, a content path, two contained
 * documents and a list of dependency contents. It also answers queries over the interfaces it
 * inherits from ComponentImpl. Interfaces of HTTP GET or POST type act as forms and view models.
 * XML HTTP request interfaces act as events, found by variable name among outputs (requests) or
 * inputs (responses). The event item queries merge freshly built item details with attributes
 * stored in the input item document, matched by physical name, and write the merged list back into
 * that document. The reflective eGet, eSet, eUnset and eIsSet methods route feature IDs to the
 * typed accessors, and the setters send EMF notifications when listeners are attached.
 */
package jp.co.eldeto.app.producer.core.model.vc.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.model.Document;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.impl.ComponentImpl;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent;
import jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.ViewComponentUtil;
import jp.co.eldeto.app.producer.core.util.impl.IFMFileRefInfo;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ViewComponentImpl extends ComponentImpl implements ViewComponent {

	/**
	 * Used when contentType is unset or set to null.
	 */
	protected static final ViewContentType	CONTENT_TYPE_EDEFAULT	= ViewContentType.TEMPLATE_HTML;

	protected ViewContentType contentType = CONTENT_TYPE_EDEFAULT;

	/**
	 * With a null default, eIsSet reports the path as set once any non-null value is stored, an
	 * empty string included.
	 */
	protected static final String CONTENT_PATH_EDEFAULT = null;

	protected String contentPath = CONTENT_PATH_EDEFAULT;

	/**
	 * Contained reference; change it through setDocument so that the container links of the old
	 * and new documents are updated along with this field.
	 */
	protected Document document;

	/**
	 * Created lazily by getDependencyViewContents; null means no list has been requested yet,
	 * which eIsSet treats as not set.
	 */
	protected EList<DependencyViewContent> dependencyViewContents;

	/**
	 * Holds the per-event EventDetail records that the item queries read and rewrite; created
	 * lazily on first access.
	 */
	protected ViewComponentDocument inputItemDocument;

	protected ViewComponentImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return VcPackage.Literals.VIEW_COMPONENT;
	}

	@Override
	public ViewContentType getContentType() {
		return contentType;
	}

	@Override
	public void setContentType(ViewContentType newContentType) {
		ViewContentType oldContentType = contentType;
		// Null is replaced by the default, so getContentType never returns null and eUnset amounts
		// to setting the default.
		contentType = newContentType == null ? CONTENT_TYPE_EDEFAULT : newContentType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.VIEW_COMPONENT__CONTENT_TYPE, oldContentType, contentType));
	}

	@Override
	public String getContentPath() {
		return contentPath;
	}

	@Override
	public void setContentPath(String newContentPath) {
		String oldContentPath = contentPath;
		contentPath = newContentPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.VIEW_COMPONENT__CONTENT_PATH, oldContentPath, contentPath));
	}

	@Override
	public Document getDocument() {
		return document;
	}

	/**
	 * Only stores the value and queues a SET notification into msgs, with no inverse add or
	 * remove; callers must do that part themselves, as setDocument does.
	 */
	public NotificationChain basicSetDocument(Document newDocument, NotificationChain msgs) {
		Document oldDocument = document;
		document = newDocument;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, VcPackage.VIEW_COMPONENT__DOCUMENT, oldDocument, newDocument);
			// A null chain means this is the first notification, so it becomes the head of the
			// chain; otherwise it is appended so everything is dispatched once later.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setDocument(Document newDocument) {
		// Identity comparison: setting the same object again skips the containment work but still
		// sends a notification whose old and new values are equal.
		if (newDocument != document) {
			NotificationChain msgs = null;
			// Detach the old document from this container before attaching the new one; the offset
			// from EOPPOSITE_FEATURE_BASE marks a containment link with no opposite feature.
			if (document != null)
				msgs = ((InternalEObject)document).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - VcPackage.VIEW_COMPONENT__DOCUMENT, null, msgs);
			if (newDocument != null)
				msgs = ((InternalEObject)newDocument).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - VcPackage.VIEW_COMPONENT__DOCUMENT, null, msgs);
			msgs = basicSetDocument(newDocument, msgs);
			// Notifications from detach, attach and the field change go out together, after the
			// field already holds the new value.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.VIEW_COMPONENT__DOCUMENT, newDocument, newDocument));
	}

	@Override
	public EList<DependencyViewContent> getDependencyViewContents() {
		// The containment list makes this component the container of each item added to it.
		if (dependencyViewContents == null) {
			dependencyViewContents = new EObjectContainmentEList<DependencyViewContent>(DependencyViewContent.class, this, VcPackage.VIEW_COMPONENT__DEPENDENCY_VIEW_CONTENTS);
		}
		return dependencyViewContents;
	}

	@Override
	public ViewComponentDocument getInputItemDocument() {
		// The lazily created document is assigned directly, not through setInputItemDocument, so
		// no notification is sent and eIsSet reports the feature as set from then on.
		if (inputItemDocument == null) {
			inputItemDocument = VcFactory.eINSTANCE.createViewComponentDocument();
		}
		return inputItemDocument;
	}

	/**
	 * Same role as basicSetDocument, for the input item document feature.
	 */
	public NotificationChain basicSetInputItemDocument(ViewComponentDocument newInputItemDocument, NotificationChain msgs) {
		ViewComponentDocument oldInputItemDocument = inputItemDocument;
		inputItemDocument = newInputItemDocument;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, VcPackage.VIEW_COMPONENT__INPUT_ITEM_DOCUMENT, oldInputItemDocument, newInputItemDocument);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setInputItemDocument(ViewComponentDocument newInputItemDocument) {
		// Same containment handshake as setDocument: detach the old value, attach the new one,
		// store it, then dispatch once.
		if (newInputItemDocument != inputItemDocument) {
			NotificationChain msgs = null;
			if (inputItemDocument != null)
				msgs = ((InternalEObject)inputItemDocument).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - VcPackage.VIEW_COMPONENT__INPUT_ITEM_DOCUMENT, null, msgs);
			if (newInputItemDocument != null)
				msgs = ((InternalEObject)newInputItemDocument).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - VcPackage.VIEW_COMPONENT__INPUT_ITEM_DOCUMENT, null, msgs);
			msgs = basicSetInputItemDocument(newInputItemDocument, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.VIEW_COMPONENT__INPUT_ITEM_DOCUMENT, newInputItemDocument, newInputItemDocument));
	}


	@Override
	public EList<Interface> getSubmitModels() {

		// A new list is built on each call, so editing it does not change the outputs; only GET
		// and POST outputs are kept, in their original order.
		EList<Interface> submitModels = new BasicEList<Interface>();

		for (Interface aOutput : getOutputs()) {
			if (!InterfaceType.TYPE_HTTP_REQUEST_GET.equals(aOutput.getType())
					&& !InterfaceType.TYPE_HTTP_REQUEST_POST.equals(aOutput
							.getType())) {
				continue;
			}
			submitModels.add(aOutput);
		}

		return submitModels;
	}

	@Override
	public Interface getViewModel() {

		// Returns the first input of GET or POST type, or null when there is none; any further
		// matching inputs are ignored.
		for (Interface aInput : getInputs()) {
			if (!InterfaceType.TYPE_HTTP_REQUEST_GET.equals(aInput.getType())
					&& !InterfaceType.TYPE_HTTP_REQUEST_POST.equals(aInput
							.getType())) {
				continue;
			}
			return aInput;
		}
		return null;
	}

	@Override
	public Interface getSubmitModel(String formName) {
		// Both the variable name and a GET or POST type must match, so an XML HTTP request output
		// with the same name is skipped; returns null if nothing matches.
		for (Interface aOutput : getOutputs()) {
			if (aOutput.getVariableName().equals(formName)
					&& (InterfaceType.TYPE_HTTP_REQUEST_GET.equals(aOutput
							.getType()) || InterfaceType.TYPE_HTTP_REQUEST_POST
							.equals(aOutput.getType()))) {
				return aOutput;
			}
		}
		return null;
	}

	@Override
	public EList<String> getFormNames() {
		// Uses the same filter and iteration as getSubmitModels, so the names line up index by
		// index with the interfaces that method returns.
		EList<String> formNames = new BasicEList<String>();
		for (Interface aOutput : getOutputs()) {
			if (!InterfaceType.TYPE_HTTP_REQUEST_GET.equals(aOutput.getType())
					&& !InterfaceType.TYPE_HTTP_REQUEST_POST.equals(aOutput
							.getType())) {
				continue;
			}
			formNames.add(aOutput.getVariableName());
		}
		return formNames;
	}

	@Override
	public EList<String> getEventNames() {
		// Event names are the variable names of XML HTTP request outputs; getEventRefComponents
		// builds one event reference per name.
		EList<String> eventNames = new BasicEList<String>();

		for (Interface aOutput : getOutputs()) {
			if (InterfaceType.TYPE_XML_HTTP_REQUEST.equals(aOutput.getType())) {
				eventNames.add(aOutput.getVariableName());
			}
		}

		return eventNames;
	}

	@Override
	public EList<Interface> getEventRequestInterfaces() {
		EList<Interface> eventInterfaces = new BasicEList<Interface>();

		for (Interface aOutput : getOutputs()) {
			if (InterfaceType.TYPE_XML_HTTP_REQUEST.equals(aOutput.getType())) {
				eventInterfaces.add(aOutput);
			}
		}

		return eventInterfaces;
	}

	@Override
	public Interface getEventRequestInterface(String eventName) {

		// Request side of an event, searched among outputs; getEventResponseInterface applies the
		// same rule to inputs. The first match wins, and null is returned if none matches.
		for (Interface aOutput : getOutputs()) {
			if (InterfaceType.TYPE_XML_HTTP_REQUEST.equals(aOutput.getType()) && aOutput.getVariableName().equals(eventName)) {
				return aOutput;
			}
		}

		return null;
	}

	@Override
	public Interface getEventResponseInterface(String eventName) {

		for (Interface aInput : getInputs()) {
			if (InterfaceType.TYPE_XML_HTTP_REQUEST.equals(aInput.getType()) && aInput.getVariableName().equals(eventName)) {
				return aInput;
			}
		}

		return null;

	}

	@Override
	public EList<Interface> getEventResponseInterfaces(){
		EList<Interface> eventInterfaces = new BasicEList<Interface>();

		for (Interface aInput : getInputs()) {
			if (InterfaceType.TYPE_XML_HTTP_REQUEST.equals(aInput.getType())) {
				eventInterfaces.add(aInput);
			}
		}

		return eventInterfaces;
	}

	@Override
	public RefComponent getMappedRequestControllerRefComponent(String eventId) {

		// This view's own reference, used to find its node among the screen transition's view
		// elements.
		RefComponent viewRefComponent = toRefComponent();

		RefComponent stRefComponent = getMappedScreenTransitionRefComponent();

		// With no referring screen transition, or no output named eventId, there is no path to a
		// controller, so null is returned early.
		if(stRefComponent == null){
			return null;
		}

		Interface eventInterface = getOutput(eventId);
		if(eventInterface == null){
			return null;
		}

		List<String> indicesOfIfm = new ArrayList<>();

		// The referenced component is cast to ScreenTransitionComponent; a component of another
		// type raises ClassCastException.
		ScreenTransitionComponent stComponent = (ScreenTransitionComponent) stRefComponent.getComponent();

		// Only the first view element whose component equals this view's reference is used; the
		// loop breaks after collecting its indices.
		for(ViewElement aViewElement : stComponent.getViewElements()){
			if(!viewRefComponent.equals(aViewElement.getComponent())){
				continue;
			}

			EList<DirectedEdgeElement> directedEdgeElements = aViewElement.getSourceEdges();
			for(DirectedEdgeElement aDirectedEdgeElement : directedEdgeElements){
				// Each outgoing edge adds its numeric index as a string, so an edge with idx 3
				// adds "3".
				indicesOfIfm.add(String.valueOf(aDirectedEdgeElement.getIdx()));
			}

			EList<XMLHTTPRequestEvent> xmlHTTPRequestEvents = aViewElement.getRequestEvent();
			for(XMLHTTPRequestEvent aXMLHTTPRequestEvent : xmlHTTPRequestEvents){
				// Only MaskatRequestEvent instances add an entry, their submit mapping value,
				// which may be null and is skipped in the next loop.
				if(aXMLHTTPRequestEvent instanceof MaskatRequestEvent){
					indicesOfIfm.add(((MaskatRequestEvent)aXMLHTTPRequestEvent).getSubmitIFM());
				}
			}

			break;
		}

		IFMUtil ifmUtil = new IFMUtil();
		// Entries are tried in order, edge indices first and then request event entries. The first
		// mapping whose direct input variable name equals eventId and whose output has file
		// extension "ctr" is returned.
		for(String indexOfIfm : indicesOfIfm){

			if(indexOfIfm == null){
				continue;
			}


			IFMFileRefInfo aIFMFileRefInfo = new IFMFileRefInfo(
					stComponent.getProducerId(), indexOfIfm,stComponent.getId());
			InterfaceMappingComponent aInterfaceMappingComponent = ifmUtil
					.getInterfaceMapping(aIFMFileRefInfo);
			// A mapping that cannot be loaded ends the whole search with null instead of moving on
			// to the next entry.
			if (aInterfaceMappingComponent == null) {
				return null;
			}
			DirectInputPort directInputPort = aInterfaceMappingComponent
					.getDirectInput();

			if (!directInputPort.getXsdInfor().getVariableName()
					.equals(eventId)) {
				continue;
			}

			// A mapping with no output port cannot lead to a controller, so the next entry is
			// tried.
			if (aInterfaceMappingComponent.getOutput() == null) {
				continue;
			}

			RefComponent refComponent = aInterfaceMappingComponent.getOutput()
					.getPortInfor();

			if ("ctr".equals(refComponent.getFileExtension())) {
				return refComponent;
			}
		}


		return null;
	}

	@Override
	public EList<RefComponent> getRefComponents() {
		// The event references are appended to the list returned by the superclass.
		EList<RefComponent> refComponents = super.getRefComponents();
		refComponents.addAll(getEventRefComponents());

		return refComponents;
	}

	@Override
	public RefComponent getMappedScreenTransitionRefComponent() {
		RefComponent mappedScreenTransitionRefComponent = null;
		int count = 0;
		// Counts referring components with file extension "st". Zero gives null and one gives that
		// reference; two or more throws ApplicationProducerCoreRuntimeException, so a view may be
		// referred to by at most one of them.
		for(RefComponent aRefComponent : getRefedComponents()){
			if("st".equals(aRefComponent.getFileExtension())){
				mappedScreenTransitionRefComponent = aRefComponent;
				count++;
			}
		}

		if(count <= 1){
			return mappedScreenTransitionRefComponent;
		} else {
			throw new ApplicationProducerCoreRuntimeException("このVCは複数のSTから利用されています。制約違反です。: " + toString());
		}
	}

	@Override
	public EList<InputItemDetail> getInputItemsOfEvent(String eventId,
			InterfaceType interfaceType) {

		// eventId must not be null; otherwise Assert.isNotNull throws an assertion failure.
		Assert.isNotNull(eventId);
		// A null type is inferred from the content type: TEMPLATE_HTML means POST and
		// TEMPLATE_HTML_WITH_MASKAT means XML HTTP request. Any other content type leaves it null,
		// and the next assert fails.
		if (interfaceType == null) {
			ViewContentType viewContentType = getContentType();
			if (viewContentType == ViewContentType.TEMPLATE_HTML) {
				interfaceType = InterfaceType.TYPE_HTTP_REQUEST_POST;
			} else if (viewContentType == ViewContentType.TEMPLATE_HTML_WITH_MASKAT) {
				interfaceType = InterfaceType.TYPE_XML_HTTP_REQUEST;
			}
		}
		Assert.isNotNull(interfaceType);

		EList<Interface> outputInterfaces = getInterfaces().getOutputs();
		Interface currInterface = null;
		// Request items come from the output interface whose variable name and type both match;
		// with no such interface, null is returned and the document is left untouched.
		for(Interface aInterface : outputInterfaces){
			if(eventId.equals(aInterface.getVariableName()) && interfaceType.equals(aInterface.getType())){
				currInterface = aInterface;
				break;
			}
		}

		if(currInterface == null){
			return null;
		}

		// The loop below casts each entry to InputItemDetail, so with true this call has to return
		// input item details.
		List<AbstractItemDetail> itemsFromModelInfo = ViewComponentUtil.createItemDetails(currInterface, getProducerId(), true);

		List<InputItemDetail> inputItems4Return = new ArrayList<>();;

		// ドキュメント側にも項目を作成
		// 中身は自動作成したデータをそのまま

		EList<EventDetail> eventDetails = getInputItemDocument().getEventDetails();
		EventDetail currEventDetail = null;
		// Stored details are matched on event ID and on the type label of interfaceType, so one
		// event ID can hold separate details for different request types.
		for(EventDetail aEventDetail : eventDetails){
			String eventTypeLabel = ViewComponentUtil.getInterfaceTypeLabel(interfaceType);
			if(eventId.equals(aEventDetail.getEventId()) && eventTypeLabel.equals(aEventDetail.getEventType())){
				currEventDetail = aEventDetail;
				break;
			}
		}

		Map<String, InputItemDetail> inputItemsFromDoc = new HashMap<>();
		// Stored items are indexed by physical name; if two share a name, the later one wins.
		if(currEventDetail != null){
			for(InputItemDetail aInputItemDetail : currEventDetail.getInputItemDetails()){
				inputItemsFromDoc.put(aInputItemDetail.getPhysicalName(), aInputItemDetail);
			}
		}else{
			// With no stored detail, a new one is created and added to the document at once, so
			// even an event with no items leaves a detail behind.
			currEventDetail = VcFactory.eINSTANCE.createEventDetail();
			currEventDetail.setEventId(eventId);
			currEventDetail.setEventType(ViewComponentUtil.getInterfaceTypeLabel(interfaceType));
			eventDetails.add(currEventDetail);
		}


		for(AbstractItemDetail inputItem: itemsFromModelInfo){

			// Built items supply the structure, and a stored item with the same physical name
			// supplies the attributes copied below. Items with no stored match keep their built
			// values, and stored items that are no longer built are dropped.
			InputItemDetail beforeInputItemDetail = inputItemsFromDoc.get(inputItem.getPhysicalName());
			InputItemDetail currInputItem = (InputItemDetail) inputItem;

			if(beforeInputItemDetail != null){
				currInputItem.setGroupName(beforeInputItemDetail.getGroupName());
				currInputItem.setControllerName(beforeInputItemDetail.getControllerName());
				currInputItem.setFormat(beforeInputItemDetail.getFormat());
				currInputItem.setTabTransitionOrder(beforeInputItemDetail.getTabTransitionOrder());
				currInputItem.setDisplayTiming(beforeInputItemDetail.getDisplayTiming());
				currInputItem.setRemark(beforeInputItemDetail.getRemark());
				currInputItem.setInitialDigit(beforeInputItemDetail.getInitialDigit());
				currInputItem.setRequired(beforeInputItemDetail.isRequired());

			}

			inputItems4Return.add(currInputItem);

		}

		// Clearing then adding moves the generated items into this event detail's containment
		// list. When no stored event detail matched, currEventDetail is a fresh object added to
		// the document above.
		currEventDetail.getInputItemDetails().clear();
		currEventDetail.getInputItemDetails().addAll(inputItems4Return);


		// Returns the live containment list inside the document, not a copy, so changes to it
		// alter the stored detail.
		return currEventDetail.getInputItemDetails();
	}

	@Override
	public EList<OutputItemDetail> getOutputItemsOfEvent(String eventId,
			InterfaceType interfaceType) {
		// Works like getInputItemsOfEvent for response items: it reads the matching input
		// interface, builds details with false, and stores them in the output list of the same
		// event detail.
		Assert.isNotNull(eventId);
		if (interfaceType == null) {
			ViewContentType viewContentType = getContentType();
			if (viewContentType == ViewContentType.TEMPLATE_HTML) {
				interfaceType = InterfaceType.TYPE_HTTP_REQUEST_POST;
			} else if (viewContentType == ViewContentType.TEMPLATE_HTML_WITH_MASKAT) {
				interfaceType = InterfaceType.TYPE_XML_HTTP_REQUEST;
			}
		}
		Assert.isNotNull(interfaceType);

		EList<Interface> inputInterfaces = getInterfaces().getInputs();
		Interface currInterface = null;
		for(Interface aInterface : inputInterfaces){
			if(eventId.equals(aInterface.getVariableName()) && interfaceType.equals(aInterface.getType())){
				currInterface = aInterface;
				break;
			}
		}

		if(currInterface == null){
			return null;
		}

		List<AbstractItemDetail> itemsFromModelInfo = ViewComponentUtil.createItemDetails(currInterface, getProducerId(), false);

		List<OutputItemDetail> outputItems4Return = new ArrayList<>();;

		// ドキュメント側にも項目を作成
		// 中身は自動作成したデータをそのまま

		EList<EventDetail> eventDetails = getInputItemDocument().getEventDetails();
		EventDetail currEventDetail = null;
		for(EventDetail aEventDetail : eventDetails){
			String eventTypeLabel = ViewComponentUtil.getInterfaceTypeLabel(interfaceType);
			if(eventId.equals(aEventDetail.getEventId()) && eventTypeLabel.equals(aEventDetail.getEventType())){
				currEventDetail = aEventDetail;
				break;
			}
		}

		Map<String, OutputItemDetail> inputItemsFromDoc = new HashMap<>();
		if(currEventDetail != null){
			for(OutputItemDetail aOutputItemDetail : currEventDetail.getOutputItemDetails()){
				inputItemsFromDoc.put(aOutputItemDetail.getPhysicalName(), aOutputItemDetail);
			}
		}else{
			currEventDetail = VcFactory.eINSTANCE.createEventDetail();
			currEventDetail.setEventId(eventId);
			currEventDetail.setEventType(ViewComponentUtil.getInterfaceTypeLabel(interfaceType));
			eventDetails.add(currEventDetail);
		}


		for(AbstractItemDetail outputItem: itemsFromModelInfo){

			OutputItemDetail beforeInputItemDetail = inputItemsFromDoc.get(outputItem.getPhysicalName());
			OutputItemDetail currOutputItem = (OutputItemDetail) outputItem;

			// Unlike the input path, initial digit and required are not carried over for output
			// items.
			if(beforeInputItemDetail != null){
				currOutputItem.setGroupName(beforeInputItemDetail.getGroupName());
				currOutputItem.setControllerName(beforeInputItemDetail.getControllerName());
				currOutputItem.setFormat(beforeInputItemDetail.getFormat());
				currOutputItem.setTabTransitionOrder(beforeInputItemDetail.getTabTransitionOrder());
				currOutputItem.setDisplayTiming(beforeInputItemDetail.getDisplayTiming());
				currOutputItem.setRemark(beforeInputItemDetail.getRemark());

			}

			outputItems4Return.add(currOutputItem);

		}

		// Generated items replace the stored output items; a fresh event detail created above is
		// attached to the input item document.
		currEventDetail.getOutputItemDetails().clear();
		currEventDetail.getOutputItemDetails().addAll(outputItems4Return);


		return currEventDetail.getOutputItemDetails();
	}

	@Override
	public EList<RefComponent> getEventRefComponents() {
		EList<RefComponent> eventRefComponents = new BasicEList<>();

		// Names for which getEventRefComponent returns null are skipped; a content path with no
		// slash makes that call throw, and the exception propagates from here.
		for(String aEventName : getEventNames()){
			RefComponent aEventRefComponent = getEventRefComponent(aEventName);
			if(aEventRefComponent != null){
				eventRefComponents.add(aEventRefComponent);
			}
		}

		return eventRefComponents;
	}

	@Override
	public RefComponent getEventRefComponent(String eventName){

		String contentPath = getContentPath();
		// A null or empty content path or event name yields null rather than an error.
		if(contentPath == null || contentPath.length() <= 0 || eventName == null  || eventName.length() <= 0){
			return null;
		}

		StringBuilder eventComponentId = new StringBuilder();

		// The content path must contain at least one slash; a bare file name throws
		// ApplicationProducerCoreRuntimeException.
		int index = contentPath.lastIndexOf("/");
		if(index == -1){
			throw new ApplicationProducerCoreRuntimeException("次のコンテンツファイルは想定外のコンテンツパスです。１階層以上のフォルダに格納されているべきです。 " + contentPath);
		}

		// The ID is the folder part of the content path plus the event name, with slashes turned
		// into dots: contentPath "a/b/page.html" with event "x/y" gives "a.b.x.y".
		eventComponentId.append(contentPath.substring(0, index).replaceAll("/", "."));
		eventComponentId.append(".");
		eventComponentId.append(eventName.replaceAll("/", "."));

		// The reference uses this component's producerId and the "evt" extension.
		return ComponentManager.createRefComponent(this.producerId, "evt", eventComponentId.toString());

	}

	@Override
	public EventDetail getEventDetail(String eventName) {

		// Matches on event ID only and returns the first detail in document order whatever its
		// event type; a null eventName throws NullPointerException.
		for(EventDetail aEventDetail : getInputItemDocument().getEventDetails()){
			if(eventName.equals(aEventDetail.getEventId())){
				return aEventDetail;
			}
		}

		return null;

	}

	/**
	 * This class's own features are handled here; anything else is passed on to
	 * ComponentImpl.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case VcPackage.VIEW_COMPONENT__DOCUMENT:
				// Only the field is cleared, with no call back to the document, because the other
				// end started this removal.
				return basicSetDocument(null, msgs);
			case VcPackage.VIEW_COMPONENT__DEPENDENCY_VIEW_CONTENTS:
				// basicRemove takes the item out of the list without another inverse callback.
				return ((InternalEList<?>)getDependencyViewContents()).basicRemove(otherEnd, msgs);
			case VcPackage.VIEW_COMPONENT__INPUT_ITEM_DOCUMENT:
				return basicSetInputItemDocument(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case VcPackage.VIEW_COMPONENT__CONTENT_TYPE:
				return getContentType();
			case VcPackage.VIEW_COMPONENT__CONTENT_PATH:
				return getContentPath();
			case VcPackage.VIEW_COMPONENT__DOCUMENT:
				return getDocument();
			case VcPackage.VIEW_COMPONENT__DEPENDENCY_VIEW_CONTENTS:
				return getDependencyViewContents();
			case VcPackage.VIEW_COMPONENT__INPUT_ITEM_DOCUMENT:
				return getInputItemDocument();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case VcPackage.VIEW_COMPONENT__CONTENT_TYPE:
				setContentType((ViewContentType)newValue);
				return;
			case VcPackage.VIEW_COMPONENT__CONTENT_PATH:
				setContentPath((String)newValue);
				return;
			case VcPackage.VIEW_COMPONENT__DOCUMENT:
				setDocument((Document)newValue);
				return;
			case VcPackage.VIEW_COMPONENT__DEPENDENCY_VIEW_CONTENTS:
				// Replaces the contents: everything is removed, then the new collection is added
				// in its order; newValue must be a collection of DependencyViewContent.
				getDependencyViewContents().clear();
				getDependencyViewContents().addAll((Collection<? extends DependencyViewContent>)newValue);
				return;
			case VcPackage.VIEW_COMPONENT__INPUT_ITEM_DOCUMENT:
				setInputItemDocument((ViewComponentDocument)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case VcPackage.VIEW_COMPONENT__CONTENT_TYPE:
				setContentType(CONTENT_TYPE_EDEFAULT);
				return;
			case VcPackage.VIEW_COMPONENT__CONTENT_PATH:
				setContentPath(CONTENT_PATH_EDEFAULT);
				return;
			case VcPackage.VIEW_COMPONENT__DOCUMENT:
				setDocument((Document)null);
				return;
			case VcPackage.VIEW_COMPONENT__DEPENDENCY_VIEW_CONTENTS:
				getDependencyViewContents().clear();
				return;
			case VcPackage.VIEW_COMPONENT__INPUT_ITEM_DOCUMENT:
				setInputItemDocument((ViewComponentDocument)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case VcPackage.VIEW_COMPONENT__CONTENT_TYPE:
				// Identity comparison with the default; because setContentType maps null to the
				// default, an unset type and an explicit default look the same.
				return contentType != CONTENT_TYPE_EDEFAULT;
			case VcPackage.VIEW_COMPONENT__CONTENT_PATH:
				return CONTENT_PATH_EDEFAULT == null ? contentPath != null : !CONTENT_PATH_EDEFAULT.equals(contentPath);
			case VcPackage.VIEW_COMPONENT__DOCUMENT:
				return document != null;
			case VcPackage.VIEW_COMPONENT__DEPENDENCY_VIEW_CONTENTS:
				// An empty list counts as not set, the same as a list that was never created.
				return dependencyViewContents != null && !dependencyViewContents.isEmpty();
			case VcPackage.VIEW_COMPONENT__INPUT_ITEM_DOCUMENT:
				return inputItemDocument != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the superclass form, without the attributes.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (contentType: ");
		result.append(contentType);
		result.append(", contentPath: ");
		result.append(contentPath);
		result.append(')');
		return result.toString();
	}

}
