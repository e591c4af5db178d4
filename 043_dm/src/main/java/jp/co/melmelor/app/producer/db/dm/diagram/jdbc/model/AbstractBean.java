package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class AbstractBean
implements PropertyChangeListener, Cloneable, Serializable {
    
	private static final long serialVersionUID = 1L;
    
    /** The property change support delegate. */
    private PropertyChangeSupport mPropertyChangeSupport =
            new PropertyChangeSupport(this);
    
    /**
     * Add a <code>PropertyChangeListener</code> to the listener list.
     * The listener is registered for all properties.
     *
     * @param listener The <code>PropertyChangeListener</code> to be added
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        mPropertyChangeSupport.addPropertyChangeListener(listener);
    }
    
    /**
     * Add a <code>PropertyChangeListener</code> for a specific property.
     * The listener will be invoked only when a call on 
     * <code>firePropertyChange</code> specifies a given property name.
     *
     * @param propertyName The name of the property to listen on
     * @param listener The <code>PropertyChangeListener</code> to be added
     */
    public void addPropertyChangeListener(
    		String propertyName, PropertyChangeListener listener) {
        mPropertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }
    
    /**
     * Create a copy of this object. The copy gets its own, empty
     * property change support; listeners are not copied.
     *
     * @return a copy of this object.
     */
    @Override
    protected Object clone() {
        try {
            AbstractBean result = (AbstractBean) super.clone();
            // super.clone() copies the field by reference, so without a fresh support object the
            // copy would share and notify the original's listeners.
            result.mPropertyChangeSupport = new PropertyChangeSupport(result);
            return result;
        } catch (CloneNotSupportedException e) {
            // Cannot happen because this class implements Cloneable.
            throw new InternalError(e.toString());
        }
    }
    
    /**
     * Notify all listeners of a property change by issuing an event.
     *
     * @param evt A PropertyChangeEvent
     */
    protected void firePropertyChange(PropertyChangeEvent evt) {
        mPropertyChangeSupport.firePropertyChange(evt);
    }
    
    /**
     * Report a bound property update to any registered listeners.
     * No event is fired if old and new are equal and non-null.
     *
     * @param propertyName The programmatic name of the property that was changed.
     * @param oldValue The old value of the property.
     * @param newValue The new value of the property.
     */
    protected void firePropertyChange(
    		String propertyName, boolean oldValue, boolean newValue) {
        mPropertyChangeSupport.firePropertyChange(
                propertyName, oldValue, newValue);
    }
    
    /**
     * Report a bound property update to any registered listeners.
     * No event is fired if old and new are equal and non-null.
     *
     * @param propertyName The programmatic name of the property that was changed.
     * @param oldValue The old value of the property.
     * @param newValue The new value of the property.
     */
    protected void firePropertyChange(
    		String propertyName, int oldValue, int newValue) {
        mPropertyChangeSupport.firePropertyChange(
                propertyName, oldValue, newValue);
    }
    
    /**
     * Report a bound property update to any registered listeners.
     * No event is fired if old and new are equal and non-null.
     *
     * @param propertyName The programmatic name of the property that was changed.
     * @param oldValue The old value of the property.
     * @param newValue The new value of the property.
     */
    protected void firePropertyChange(
    		String propertyName, Object oldValue, Object newValue) {
        mPropertyChangeSupport.firePropertyChange(
                propertyName, oldValue, newValue);
    }
    
    /**
     * Pass a property change event received from another object on to
     * the listeners of this object.
     *
     * @param evt A PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Events received from another bean are re-fired unchanged, so the source stays the
        // original object rather than this one.
        firePropertyChange(evt);
    }
    
    /**
     * Remove a PropertyChangeListener from the listener list.
     * This removes a PropertyChangeListener that was registered for all properties.
     *
     * @param listener The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        mPropertyChangeSupport.removePropertyChangeListener(listener);
    }
    
    /**
     * Remove a <code>PropertyChangeListener</code> for a specific property.
     *
     * @param propertyName The name of the property that was listened on
     * @param listener The <code>PropertyChangeListener</code> to be removed
     */
    public void removePropertyChangeListener(
    		String propertyName, PropertyChangeListener listener) {
        mPropertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }
}
