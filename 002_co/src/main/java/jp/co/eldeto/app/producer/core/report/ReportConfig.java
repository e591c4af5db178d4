/*
 * Holds the settings for one report run as plain mutable fields, with no validation.
 * ReportConfigLoader fills in the key, model key, design path and format from an extension
 * element. The context model and output file name stay null until a caller sets them. ReportMarker
 * reads every field except the key when it runs the report.
 */
package jp.co.eldeto.app.producer.core.report;

public class ReportConfig {
	private String configKey = null;
	private ContextModel contextModel = null;
	private String contextModelKey = null;
	private String designFilePath = null;
	private String outputFileName = null;
	private String outputFormat = null;

	public ReportConfig() {

	}

	public String getConfigKey() {
		return configKey;
	}

	public ContextModel getContextModel() {
		return contextModel;
	}

	public String getContextModelKey() {
		return contextModelKey;
	}

	public String getDesignFilePath() {
		return designFilePath;
	}

	public String getOutputFileName() {
		return outputFileName;
	}

	public String getOutputFormat() {
		return outputFormat;
	}

	public void setConfigKey(String configKey) {
		this.configKey = configKey;
	}

	public void setContextModel(ContextModel contextModel) {
		this.contextModel = contextModel;
	}

	public void setContextModelKey(String contextModelKey) {
		this.contextModelKey = contextModelKey;
	}

	public void setDesignFilePath(String designFilePath) {
		this.designFilePath = designFilePath;
	}

	public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}

	public void setOutputFormat(String outputFormat) {
		this.outputFormat = outputFormat;
	}

}
