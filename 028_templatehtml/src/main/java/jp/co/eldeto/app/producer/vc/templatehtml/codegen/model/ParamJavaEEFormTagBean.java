package jp.co.eldeto.app.producer.vc.templatehtml.codegen.model;

/**
 * JavaEE生成用のフォームタグ情報（フォームタグ名と遷移先のアプリケーション・サービス・遷移ID）。
 */
public class ParamJavaEEFormTagBean {

	/**
	 * Plain holder: every field stays null until its setter is called, and the setters accept
	 * null.
	 */
	private String formTagName;
	private String applicationId;
	private String serviceId;
	private String transitionId;

	public String getFormTagName() {
		return formTagName;
	}

	public void setFormTagName(String formTagName) {
		this.formTagName = formTagName;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getTransitionId() {
		return transitionId;
	}

	public void setTransitionId(String transitionId) {
		this.transitionId = transitionId;
	}
}
