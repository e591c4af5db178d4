package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

/**
 * 設計書に載せるドメイン（ドメイン定義の項目）の情報です。
 */
public class DomainModel {

	/**
	 * Every field is text and null until set. The bean does no checks or conversion.
	 */
	private String logicalName;
	private String physicalName;
	private String domainType;
	private String domainName;
	private String identicalDomainName;
	private String groupName;
	private String columnName;
	private String logicalDataType;
	private String physicalDataType;
	/**
	 * Lengths and scale are strings too, so an empty or non-numeric value is kept as it is,
	 * without parsing.
	 */
	private String physicalDataTypeLength;
	private String columnDataType;
	private String columnDataTypeLength;
	private String columnDataTypeScale;
	private String remark;
	private String formatSample;
	/**
	 * Minimum, maximum and default are kept as written and never compared, so a minimum above the
	 * maximum is not rejected.
	 */
	private String minValue;
	private String maxValue;
	private String defaultValue;

	/**
	 * Getters and setters only hold values. There are no defaults, so an unset field reads as
	 * null.
	 */
	public String getLogicalName() {
		return logicalName;
	}

	public void setLogicalName(String logicalName) {
		this.logicalName = logicalName;
	}

	public String getPhysicalName() {
		return physicalName;
	}

	public void setPhysicalName(String physicalName) {
		this.physicalName = physicalName;
	}

	public String getDomainType() {
		return domainType;
	}

	public void setDomainType(String domainType) {
		this.domainType = domainType;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getIdenticalDomainName() {
		return identicalDomainName;
	}

	public void setIdenticalDomainName(String identicalDomainName) {
		this.identicalDomainName = identicalDomainName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getLogicalDataType() {
		return logicalDataType;
	}

	public void setLogicalDataType(String logicalDataType) {
		this.logicalDataType = logicalDataType;
	}

	public String getPhysicalDataType() {
		return physicalDataType;
	}

	public void setPhysicalDataType(String physicalDataType) {
		this.physicalDataType = physicalDataType;
	}

	public String getPhysicalDataTypeLength() {
		return physicalDataTypeLength;
	}

	public void setPhysicalDataTypeLength(String physicalDataTypeLength) {
		this.physicalDataTypeLength = physicalDataTypeLength;
	}

	public String getColumnDataType() {
		return columnDataType;
	}

	public void setColumnDataType(String columnDataType) {
		this.columnDataType = columnDataType;
	}

	public String getColumnDataTypeLength() {
		return columnDataTypeLength;
	}

	public void setColumnDataTypeLength(String columnDataTypeLength) {
		this.columnDataTypeLength = columnDataTypeLength;
	}

	public String getColumnDataTypeScale() {
		return columnDataTypeScale;
	}

	public void setColumnDataTypeScale(String columnDataTypeScale) {
		this.columnDataTypeScale = columnDataTypeScale;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFormatSample() {
		return formatSample;
	}

	public void setFormatSample(String formatSample) {
		this.formatSample = formatSample;
	}

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

}
