/*
 * Wraps a list of service parameter beans with an ST component id and a producer id. The
 * constructor creates an empty list and sets both ids to empty strings, so no getter returns null
 * unless a setter passed null.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.model;

import java.util.ArrayList;
import java.util.List;

/**
 * servletのサービス設定リスト
 */
public class ParmBeanServiceContainerOfST {

	private List<ParmBeanService> lisServiceParm = null;

	private String stComponentId = null;

	private String producerId = null;

	public ParmBeanServiceContainerOfST()
	{
		lisServiceParm = new ArrayList<ParmBeanService>();

		producerId = "";
		stComponentId = "";
	}

	public String getStComponentId() {
		return stComponentId;
	}

	public void setStComponentId(String stComponentId) {
		this.stComponentId = stComponentId;
	}

	public String getProducerId() {
		return producerId;
	}

	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

	public List<ParmBeanService> getLisServiceParm() {
		return lisServiceParm;
	}

	public void setLisServiceParm(List<ParmBeanService> lisServiceParm) {
		this.lisServiceParm = lisServiceParm;
	}

}
