package jp.co.eldeto.foundation.datastore.application.domain.public_group.version;

import java.io.Serializable;
import java.util.Date;

/**
 * Data transfer object: PublicGroupVersion.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class PublicGroupVersion implements Serializable {

	private String publicGroupSetCode;
	private String versionCode;
	// The dates are held as given, not copied, so changing a Date after setting it changes this
	// object too. The setters never compare start with end.
	private Date startDate;
	private Date endDate;
	private String notes;

	public String getPublicGroupSetCode() {
		return publicGroupSetCode;
	}

	public void setPublicGroupSetCode(String publicGroupSetCode) {
		this.publicGroupSetCode = publicGroupSetCode;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
