/*
 * Keeps the four contained Syntax children of a loop header (start, end, step and item) and turns
 * them into loop-header text for generated code. Each setter maintains the EMF containment link,
 * so a child's eContainer is this object. This object's own eContainer, a For or While, supplies
 * the idx appended to every loop variable. getRepeatCondition joins the start, end and step
 * clauses, and getRepeatItem builds an element lookup from the end child's repeat text. The
 * reflective eGet, eSet, eUnset and eIsSet switches map the package feature ids onto these four
 * fields.
 */
package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.Structure;
import jp.co.eldeto.app.producer.core.model.ctr.Syntax;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Holds the four Syntax parts of a loop header (start, end, step, item) as EMF features and
 * renders them as loop-header text, suffixing every loop variable with the idx of the containing
 * For or While.
 */
public class StructureImpl extends ESerializableImpl implements Structure {
	
	/**
	 * A null field reads as unset in eIsSet. The rendering methods dereference these children
	 * without null checks, so the children they use must be set before rendering.
	 */
	protected Syntax start;
	protected Syntax end;
	protected Syntax step;
	protected Syntax item;
	
	protected StructureImpl() {
	    super();
	}
	
	@Override
	protected EClass eStaticClass() {
	    return CtrPackage.Literals.STRUCTURE;
	}
	
	public Syntax getStart() {
	    return start;
	}
	
	/**
	 * Swaps the field and appends a SET notice with old and new values onto msgs, without touching
	 * the child's container link. When msgs was null the notice itself is returned, and the caller
	 * must dispatch whatever comes back.
	 */
	public NotificationChain basicSetStart(Syntax newStart, NotificationChain msgs) {
	    Syntax oldStart = start;
	    start = newStart;
	    if (eNotificationRequired()) {
	        ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.STRUCTURE__START, oldStart, newStart);
	        if (msgs == null) msgs = notification; else msgs.add(notification);
	    }
	    return msgs;
	}
	
	public void setStart(Syntax newStart) {
	    // The comparison is by identity. Passing the current child skips the containment work and
	    // only sends a touch notice whose old and new values are equal.
	    if (newStart != start) {
	        NotificationChain msgs = null;
	        // The old child is detached before the new one is attached, and each inverse call
	        // returns the chain it was given plus its own notices.
	        if (start != null)
	            msgs = ((InternalEObject)start).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.STRUCTURE__START, null, msgs);
	        // EOPPOSITE_FEATURE_BASE minus the feature id tells the child it is held through a
	        // feature with no declared opposite, which is how its eContainer comes to point at
	        // this Structure.
	        if (newStart != null)
	            msgs = ((InternalEObject)newStart).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.STRUCTURE__START, null, msgs);
	        // This object's own SET notice joins the chain after the children's notices, and the
	        // single dispatch below sends all of them together.
	        msgs = basicSetStart(newStart, msgs);
	        if (msgs != null) msgs.dispatch();
	    }
	    else if (eNotificationRequired())
	        eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.STRUCTURE__START, newStart, newStart));
	}
	
	
	public Syntax getEnd() {
	    return end;
	}
	
	public NotificationChain basicSetEnd(Syntax newEnd, NotificationChain msgs) {
	    Syntax oldEnd = end;
	    end = newEnd;
	    if (eNotificationRequired()) {
	        ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.STRUCTURE__END, oldEnd, newEnd);
	        if (msgs == null) msgs = notification; else msgs.add(notification);
	    }
	    return msgs;
	}
	
	public void setEnd(Syntax newEnd) {
	    // Same containment swap as setStart, keyed by STRUCTURE__END. The end child supplies the
	    // bound, the comparison text and the list name used by the renderers.
	    if (newEnd != end) {
	        NotificationChain msgs = null;
	        if (end != null)
	            msgs = ((InternalEObject)end).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.STRUCTURE__END, null, msgs);
	        if (newEnd != null)
	            msgs = ((InternalEObject)newEnd).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.STRUCTURE__END, null, msgs);
	        msgs = basicSetEnd(newEnd, msgs);
	        if (msgs != null) msgs.dispatch();
	    }
	    else if (eNotificationRequired())
	        eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.STRUCTURE__END, newEnd, newEnd));
	}
	
	
	public Syntax getStep() {
	    return step;
	}
	
	public NotificationChain basicSetStep(Syntax newStep, NotificationChain msgs) {
	    Syntax oldStep = step;
	    step = newStep;
	    if (eNotificationRequired()) {
	        ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.STRUCTURE__STEP, oldStep, newStep);
	        if (msgs == null) msgs = notification; else msgs.add(notification);
	    }
	    return msgs;
	}
	
	public void setStep(Syntax newStep) {
	    // Same swap for the step child, whose value must parse as an integer whenever it is
	    // non-empty at render time.
	    if (newStep != step) {
	        NotificationChain msgs = null;
	        if (step != null)
	            msgs = ((InternalEObject)step).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.STRUCTURE__STEP, null, msgs);
	        if (newStep != null)
	            msgs = ((InternalEObject)newStep).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.STRUCTURE__STEP, null, msgs);
	        msgs = basicSetStep(newStep, msgs);
	        if (msgs != null) msgs.dispatch();
	    }
	    else if (eNotificationRequired())
	        eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.STRUCTURE__STEP, newStep, newStep));
	}
	
	
	public Syntax getItem() {
	    return item;
	}
	
	public NotificationChain basicSetItem(Syntax newItem, NotificationChain msgs) {
	    Syntax oldItem = item;
	    item = newItem;
	    if (eNotificationRequired()) {
	        ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.STRUCTURE__ITEM, oldItem, newItem);
	        if (msgs == null) msgs = notification; else msgs.add(notification);
	    }
	    return msgs;
	}
	
	public void setItem(Syntax newItem) {
	    // Same swap for the item child. Only its value is read, and it serves as the on/off switch
	    // for getRepeatItem.
	    if (newItem != item) {
	        NotificationChain msgs = null;
	        if (item != null)
	            msgs = ((InternalEObject)item).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.STRUCTURE__ITEM, null, msgs);
	        if (newItem != null)
	            msgs = ((InternalEObject)newItem).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.STRUCTURE__ITEM, null, msgs);
	        msgs = basicSetItem(newItem, msgs);
	        if (msgs != null) msgs.dispatch();
	    }
	    else if (eNotificationRequired())
	        eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.STRUCTURE__ITEM, newItem, newItem));
	}
	
	
	// 繰り返し条件
	public String getRepeatCondition() {

		// Start, end and step must all be non-null. Example with idx "1": start (type int,
		// variable i, value 0), end (variable i, logic <, value 10) and step (variable i, value 1)
		// give "int i_1=0;i_1<10;i_1++". With an empty step value the text ends right after the
		// second semicolon.
		return getStartResult(getStart()) + getEndResult(getEnd())
				+ getStepResult(getStep());
	}
	
	// 繰り返し項目
	public String getRepeatItem() {
		
		// Stays empty when the item value is null or empty. Item itself must be set, because its
		// value is read without a null check.
		String result = "";
		
		if(getItem().getValue() != null && !getItem().getValue().equals("")){
			
			String index = "";
			// Outside a For or While the index stays empty, so a variable i renders as "i_". The
			// same lookup recurs in each renderer below.
			if(eContainer instanceof For){
				index = ((For)eContainer).getIdx();
			}else if(eContainer instanceof While){
				index = ((While)eContainer).getIdx();
			}
			
			// Item only gates the result; the text comes from the end and start children. With end
			// repeat "list", start variable "i" and idx "2", this yields "list.get(i_2)".
			result = getEnd().getRepeat() + ".get(" + getStart().getVariable() + "_" + index + ")";
		}
	
		return result;
	}
	
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
	    // Clears the field without another inverse call, because the other end is already
	    // detaching itself; other ids go to the superclass.
	    switch (featureID) {
	        case CtrPackage.STRUCTURE__START:
	            return basicSetStart(null, msgs);
	        case CtrPackage.STRUCTURE__END:
	            return basicSetEnd(null, msgs);
	        case CtrPackage.STRUCTURE__STEP:
	            return basicSetStep(null, msgs);
	        case CtrPackage.STRUCTURE__ITEM:
	            return basicSetItem(null, msgs);
	    }
	    return super.eInverseRemove(otherEnd, featureID, msgs);
	}
	
	/**
	 * The getters return the fields as stored, so resolve and coreType make no difference for
	 * these four ids.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
	    switch (featureID) {
	        case CtrPackage.STRUCTURE__START:
	            return getStart();
	        case CtrPackage.STRUCTURE__END:
	            return getEnd();
	        case CtrPackage.STRUCTURE__STEP:
	            return getStep();
	        case CtrPackage.STRUCTURE__ITEM:
	            return getItem();
	    }
	    return super.eGet(featureID, resolve, coreType);
	}
	
	@Override
	public void eSet(int featureID, Object newValue) {
	    switch (featureID) {
	        case CtrPackage.STRUCTURE__START:
	            setStart((Syntax)newValue);
	            return;
	        case CtrPackage.STRUCTURE__END:
	            setEnd((Syntax)newValue);
	            return;
	        case CtrPackage.STRUCTURE__STEP:
	            setStep((Syntax)newValue);
	            return;
	        case CtrPackage.STRUCTURE__ITEM:
	            setItem((Syntax)newValue);
	            return;
	    }
	    super.eSet(featureID, newValue);
	}
	
	/**
	 * Unsetting goes through the public setters, so the child is detached and notices are sent
	 * exactly as for a setter call with null.
	 */
	@Override
	public void eUnset(int featureID) {
	    switch (featureID) {
	        case CtrPackage.STRUCTURE__START:
	            setStart((Syntax)null);
	            return;
	        case CtrPackage.STRUCTURE__END:
	            setEnd((Syntax)null);
	            return;
	        case CtrPackage.STRUCTURE__STEP:
	            setStep((Syntax)null);
	            return;
	        case CtrPackage.STRUCTURE__ITEM:
	            setItem((Syntax)null);
	            return;
	    }
	    super.eUnset(featureID);
	}
	
	@Override
	public boolean eIsSet(int featureID) {
	    switch (featureID) {
	        case CtrPackage.STRUCTURE__START:
	            return start != null;
	        case CtrPackage.STRUCTURE__END:
	            return end != null;
	        case CtrPackage.STRUCTURE__STEP:
	            return step != null;
	        case CtrPackage.STRUCTURE__ITEM:
	            return item != null;
	    }
	    return super.eIsSet(featureID);
	}
	
	/**
	 * Builds the initializer clause. Type and value are each skipped when null or empty, so an
	 * empty value leaves "int i_1=;". Without a variable the clause collapses to ";", dropping any
	 * type.
	 */
	private String getStartResult(Syntax start){
	
		String result = "";
		
		String index = "";
		if(eContainer instanceof For){
			index = ((For)eContainer).getIdx();
		}else if(eContainer instanceof While){
			index = ((While)eContainer).getIdx();
		}
		
		if(start.getType() != null &&! start.getType().equals("")){
			result = start.getType() + " ";
		}
		
		if(start.getVariable() != null && ! start.getVariable().equals("")){
			
			result += start.getVariable() + "_" + index + "=";
			
			if(start.getValue() != null && ! start.getValue().equals("")){
				result += start.getValue();
			}
			
			result += ";" ;
	
		}else{
			result = ";";
		}
		
		return result;
		
	}
	
	/**
	 * Concatenates variable_idx, logic and value, skipping each part that is null or empty, then
	 * adds ";". Logic is inserted verbatim, so "<=" with value 10 gives "i_1<=10;". With all three
	 * parts empty the clause is just ";".
	 */
	private String getEndResult(Syntax end){
		
		String result = "";
		
		String index = "";
		if(eContainer instanceof For){
			index = ((For)eContainer).getIdx();
		}else if(eContainer instanceof While){
			index = ((While)eContainer).getIdx();
		}
		
		if ( end.getVariable() != null && ! end.getVariable().equals("")){
			result = end.getVariable() + "_" + index;
		}
		
		if (end.getLogic() != null && ! end.getLogic().equals("")){
			result += end.getLogic();
		}
		
		if (end.getValue() != null && ! end.getValue().equals("")){
			result += end.getValue();
		}
		
		result += ";";
		
		return result;
	
	}
	
	/**
	 * A null or empty step value gives an empty update clause, so the header ends with the
	 * condition clause's semicolon.
	 */
	private String getStepResult(Syntax step){

		String result = "";
		
		if(step.getValue() != null &&! step.getValue().equals("")){
			result = getStepExpress(step);
		}
	
		return result;
		
	}
	
	
	/**
	 * Returns empty when the variable is exactly the empty string; otherwise it writes an update
	 * on variable_idx.
	 */
	private String getStepExpress(Syntax syntax){
		
		if (syntax.getVariable().equals("")) {
			return "";
		}
		
		String stepExpress = "";
		
		// The value must be a decimal integer string. Anything else makes Integer.valueOf throw
		// NumberFormatException, which propagates out of getRepeatCondition.
		Integer step = Integer.valueOf(syntax.getValue());
		String index = "";
		if(eContainer instanceof For){
			index = ((For)eContainer).getIdx();
		}else if(eContainer instanceof While){
			index = ((While)eContainer).getIdx();
		}
		
		// With variable i and idx 1: a step of 1 gives "i_1++", 3 gives "i_1+=3", -1 gives
		// "i_1--", and -3 gives "i_1=i_1-3". In the last case the minus sign comes from the
		// number's own text.
		if(step > 0){
			
			if(step == 1){
				stepExpress = syntax.getVariable() + "_" + index + "++";
			}else{
				stepExpress = syntax.getVariable() + "_" + index +"+=" + step;
			}
			
		}else{
			
			if(step == -1){
				stepExpress = syntax.getVariable() + "_" + index + "--";
			}else{
				stepExpress = syntax.getVariable() + "_" + index +"=" + syntax.getVariable() + "_" + index + step;
			}
			
		}
		
		return stepExpress;
		
	}
	
	
} // StructureImpl
