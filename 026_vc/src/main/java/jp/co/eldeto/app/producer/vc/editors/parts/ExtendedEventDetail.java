/*
 * Wraps an EventDetail with an exists flag, the event, input and output interfaces, flags that
 * mark an interface as changed, a last-update string and the XSD import interface type. equals
 * treats two wrappers as equal when they hold equal input interfaces whose underlying models are
 * also equal, or failing that equal output interfaces with equal underlying models. That match is
 * refused when this wrapper's changed flag for the matching side is set. With no match, only the
 * same instance is equal. isInterfaceModelChanged checks the same interface pair but reports a
 * change only for XSD models whose last-update strings differ.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;

public class ExtendedEventDetail {

    /**
     * Values stored in interfaceType: 0 for input items only, 1 for output items only, 2 for both.
     */
    public static int ONLY_INPUT_ITEMS = 0;

    public static int ONLY_OUTPUT_ITEMS = 1;

    public static int BOTH_INPUT_OUTPUT = 2;

    private Interface inputInterface;
    private Interface outputInterface;

    private boolean inputInterfaceChangedFlg = false;
    private boolean outputInterfaceChangedFlg = false;

    /**
     * Compared in isInterfaceModelChanged with the other wrapper's value to tell whether the view
     * component was updated.
     */
    private String viewComponentLastUpdate;

    private boolean inputInterfaceFlg = false;
    //画面入力項目のXSDインポートチェクボックスの選択状態をタイプ（0＝入力項目テーブル、1＝出力項目テーブル、2＝両項目テーブル）を保存する
    private int interfaceType = 0;

    private Interface eventInterface;

    private EventDetail eventDetail;

    private boolean exists;

    public ExtendedEventDetail(Interface eventInterface, EventDetail eventDetail, boolean exists, boolean inputInterfaceFlg) {
        this.eventInterface = eventInterface;
        this.eventDetail = eventDetail;
        this.exists = exists;
        this.inputInterfaceFlg = inputInterfaceFlg;
    }

    /**
     * Leaves the event interface null and inputInterfaceFlg false.
     */
    public ExtendedEventDetail(EventDetail eventDetail, boolean exists) {
        this.eventDetail = eventDetail;
        this.exists = exists;
    }

    public Interface getEventInterface() {
        return eventInterface;
    }

    public EventDetail getEventDetail() {
        return eventDetail;
    }

    public boolean exists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public boolean isInputInterfaceFlg() {
        return inputInterfaceFlg;
    }

    public void setInputInterfaceFlg(boolean inputInterfaceFlg) {
        this.inputInterfaceFlg = inputInterfaceFlg;
    }

    public Interface getInputInterface() {
        return inputInterface;
    }

    public void setInputInterface(Interface inputInterface) {
        this.inputInterface = inputInterface;
    }

    public Interface getOutputInterface() {
        return outputInterface;
    }

    public void setOutputInterface(Interface outputInterface) {
        this.outputInterface = outputInterface;
    }

    public boolean isInputInterfaceChangedFlg() {
        return inputInterfaceChangedFlg;
    }

    public void setInputInterfaceChangedFlg(boolean inputInterfaceChangedFlg) {
        this.inputInterfaceChangedFlg = inputInterfaceChangedFlg;
    }

    public boolean isOutputInterfaceChangedFlg() {
        return outputInterfaceChangedFlg;
    }

    public void setOutputInterfaceChangedFlg(boolean outputInterfaceChangedFlg) {
        this.outputInterfaceChangedFlg = outputInterfaceChangedFlg;
    }

    public String getViewComponentLastUpdate() {
        return this.viewComponentLastUpdate;
    }

    public void setViewComponentLastUpdate(String viewComponentLastUpdate) {
        this.viewComponentLastUpdate = viewComponentLastUpdate;
    }

    public int getInterfaceType() {
        return this.interfaceType;
    }

    public void setInterfaceType(int interfaceType) {
        this.interfaceType = interfaceType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (obj instanceof ExtendedEventDetail) {
            Interface thisInputInterface = this.getInputInterface();
            Interface anotherInputInterface = ((ExtendedEventDetail)obj).getInputInterface();

            // The interfaces must be equal and so must their models' underlying models; a null
            // interface or model on this side falls through to the output check.
            if(thisInputInterface != null && thisInputInterface.equals(anotherInputInterface) &&
               thisInputInterface.getModel() != null && thisInputInterface.getModel().getModel() != null &&
                thisInputInterface.getModel().getModel().equals(anotherInputInterface.getModel().getModel())){
            	// A set input changed flag makes the pair unequal even when everything else
            	// matches, and the output interfaces are then not tried.
            	if (this.isInputInterfaceChangedFlg()) {
            		return false;
            	}
            	return true;
            } else {
            	Interface thisOutputInterface = this.getOutputInterface();
                Interface anotherOutputInterface = ((ExtendedEventDetail)obj).getOutputInterface();

                // Same test on the output interfaces, reached only when the input interfaces did
                // not match.
                if(thisOutputInterface != null && thisOutputInterface.equals(anotherOutputInterface) &&
                   thisOutputInterface.getModel() != null && thisOutputInterface.getModel().getModel() != null &&
                    thisOutputInterface.getModel().getModel().equals(anotherOutputInterface.getModel().getModel())) {
                	if (this.isOutputInterfaceChangedFlg()) {
                		return false;
                	}
                	return true;
                }
            }
        }
        // With no interface match, only the same instance counts as equal.
        return this == obj;
    }

    public boolean isInterfaceModelChanged(ExtendedEventDetail anotherExtendedEventDetail, boolean isInput) {
    	boolean isInterfaceModelChanged = false;
        // A null other wrapper never counts as a change.
        if (anotherExtendedEventDetail == null)
            return false;

        Interface thisInterface = null;
        Interface anotherInterface = null;

        // isInput selects the input interfaces; otherwise the output interfaces are compared.
        if(isInput) {
        	thisInterface = this.getInputInterface();
        	anotherInterface = anotherExtendedEventDetail.getInputInterface();
        } else {
        	thisInterface = this.getOutputInterface();
        	anotherInterface = anotherExtendedEventDetail.getOutputInterface();
        }

        // A change is reported only when this interface's model has the xsd extension, both
        // wrappers hold equal interfaces with equal underlying models, and this last-update string
        // is set and differs from the other's. For example, last updates "A" and "B" give true,
        // while "A" and "A", or null on this side, give false.
        if((thisInterface != null &&
        		thisInterface.getModel() != null &&
        		"xsd".equals(thisInterface.getModel().getFileExtension())) &&
        	(thisInterface != null && thisInterface.equals(anotherInterface) &&
                thisInterface.getModel() != null && thisInterface.getModel().getModel() != null &&
                thisInterface.getModel().getModel().equals(anotherInterface.getModel().getModel())) &&
        		this.getViewComponentLastUpdate() != null &&
                !this.getViewComponentLastUpdate().equals(anotherExtendedEventDetail.getViewComponentLastUpdate())) {

        	isInterfaceModelChanged = true;
        }

        return isInterfaceModelChanged;
    }
}
