package jp.co.eldeto.app.producer.core.model.vc.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.impl.DocumentImpl;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.ScreenCaptureImage;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>View Component Document</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.ViewComponentDocumentImpl#getEventDetails <em>Event Details</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.vc.impl.ViewComponentDocumentImpl#getScreenCaptureImages <em>Screen Capture Images</em>}</li>
 * </ul>
 * @generated
 */
public class ViewComponentDocumentImpl extends DocumentImpl implements ViewComponentDocument {
    /**
     * The cached value of the '{@link #getEventDetails() <em>Event Details</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getEventDetails()
     * @generated
     * @ordered
     */
    protected EList<EventDetail> eventDetails;

    /**
     * The cached value of the '{@link #getScreenCaptureImages() <em>Screen Capture Images</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getScreenCaptureImages()
     * @generated
     * @ordered
     */
    protected EList<ScreenCaptureImage> screenCaptureImages;

    protected ViewComponentDocumentImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return VcPackage.Literals.VIEW_COMPONENT_DOCUMENT;
    }

    @Override
    public EList<EventDetail> getEventDetails() {
        if (eventDetails == null) {
            eventDetails = (EList) new EObjectContainmentEList(EventDetail.class, this, VcPackage.VIEW_COMPONENT_DOCUMENT__EVENT_DETAILS);
        }
        return eventDetails;
    }

    @Override
    public EList<ScreenCaptureImage> getScreenCaptureImages() {
        if (screenCaptureImages == null) {
            screenCaptureImages = (EList) new EObjectContainmentEList(ScreenCaptureImage.class, this, VcPackage.VIEW_COMPONENT_DOCUMENT__SCREEN_CAPTURE_IMAGES);
        }
        return screenCaptureImages;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case VcPackage.VIEW_COMPONENT_DOCUMENT__EVENT_DETAILS:
                return ((InternalEList) getEventDetails()).basicRemove(otherEnd, msgs);
            case VcPackage.VIEW_COMPONENT_DOCUMENT__SCREEN_CAPTURE_IMAGES:
                return ((InternalEList) getScreenCaptureImages()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case VcPackage.VIEW_COMPONENT_DOCUMENT__EVENT_DETAILS:
                return getEventDetails();
            case VcPackage.VIEW_COMPONENT_DOCUMENT__SCREEN_CAPTURE_IMAGES:
                return getScreenCaptureImages();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case VcPackage.VIEW_COMPONENT_DOCUMENT__EVENT_DETAILS:
                getEventDetails().clear();
                getEventDetails().addAll((Collection<? extends EventDetail>) newValue);
                return;
            case VcPackage.VIEW_COMPONENT_DOCUMENT__SCREEN_CAPTURE_IMAGES:
                getScreenCaptureImages().clear();
                getScreenCaptureImages().addAll((Collection<? extends ScreenCaptureImage>) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case VcPackage.VIEW_COMPONENT_DOCUMENT__EVENT_DETAILS:
                getEventDetails().clear();
                return;
            case VcPackage.VIEW_COMPONENT_DOCUMENT__SCREEN_CAPTURE_IMAGES:
                getScreenCaptureImages().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case VcPackage.VIEW_COMPONENT_DOCUMENT__EVENT_DETAILS:
                return eventDetails != null && !eventDetails.isEmpty();
            case VcPackage.VIEW_COMPONENT_DOCUMENT__SCREEN_CAPTURE_IMAGES:
                return screenCaptureImages != null && !screenCaptureImages.isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //ViewComponentDocumentImpl
