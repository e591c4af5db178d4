package jp.co.eldeto.system.rcp.search.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Locale;

/**
 * Condition for the department search by keyword.
 */
public class DepartmentListCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This field is serialized with the condition. PropertyChangeSupport writes only the listeners
	 * that are themselves Serializable and drops the rest.
	 */
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	private String effectiveDate;
	private Locale locale;
	private ZoneKey[] zones;
	private AttributeKey[] attributes;
	private String keyword;
	private MatchType matchType;
	private boolean containCode;
	private boolean containName;

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		String old = this.effectiveDate;
		this.effectiveDate = effectiveDate;
		// firePropertyChange sends nothing when the old and new values are equal and non-null, so
		// setting the same value twice notifies once.
		changes.firePropertyChange("effectiveDate", old, effectiveDate);
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		Locale old = this.locale;
		this.locale = locale;
		changes.firePropertyChange("locale", old, locale);
	}

	public ZoneKey[] getZones() {
		// The stored array itself is returned, not a copy. Changing its elements changes the
		// condition without any event.
		return zones;
	}

	public void setZones(ZoneKey[] zones) {
		ZoneKey[] old = this.zones;
		this.zones = zones;
		// Arrays compare by identity here. A different array with the same contents still fires,
		// while the same array set again fires nothing.
		changes.firePropertyChange("zones", old, zones);
	}

	public AttributeKey[] getAttributes() {
		return attributes;
	}

	public void setAttributes(AttributeKey[] attributes) {
		AttributeKey[] old = this.attributes;
		this.attributes = attributes;
		changes.firePropertyChange("attributes", old, attributes);
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		String old = this.keyword;
		this.keyword = keyword;
		changes.firePropertyChange("keyword", old, keyword);
	}

	public MatchType getMatchType() {
		return matchType;
	}

	public void setMatchType(MatchType matchType) {
		MatchType old = this.matchType;
		this.matchType = matchType;
		changes.firePropertyChange("matchType", old, matchType);
	}

	public boolean isContainCode() {
		return containCode;
	}

	public void setContainCode(boolean containCode) {
		boolean old = this.containCode;
		this.containCode = containCode;
		// The booleans are boxed for the event, which fires only when the value actually flips.
		changes.firePropertyChange("containCode", old, containCode);
	}

	public boolean isContainName() {
		return containName;
	}

	public void setContainName(boolean containName) {
		boolean old = this.containName;
		this.containName = containName;
		changes.firePropertyChange("containName", old, containName);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}
}
