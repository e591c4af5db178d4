/*
 * RouteNodeDataModel is a plain holder for one node of a route version: its identifiers, name,
 * type and links to previous and next nodes. It carries only validation annotations and has no
 * table or column mapping. Every setter just stores the given value or array reference, with no
 * cascading to other objects and no copying, so callers that keep the arrays can still change
 * them.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

@WorkflowValidateClass(className = "RouteNodeDataModel")
public class RouteNodeDataModel {

	/**
	 * Route ID, route version ID, node ID, locale, name and type are all marked requiredIf true,
	 * while the link arrays, trace ID and template ID below are not.
	 */
	@WorkflowValidateField(fieldType = "routeId", requiredIf = "true")
	private String routeId;
	@WorkflowValidateField(fieldType = "routeVersionId", requiredIf = "true")
	private String routeVersionId;

	@WorkflowValidateField(fieldType = "nodeId", requiredIf = "true")
	private String nodeId;
	@WorkflowValidateField(fieldType = "localeId", requiredIf = "true")
	private String localeId;
	@WorkflowValidateField(fieldType = "nodeName", requiredIf = "true")
	private String nodeName;
	@WorkflowValidateField(fieldType = "nodeType", requiredIf = "true")
	private String nodeType;

	/**
	 * The validation type nodeId is applied to an array here. Each entry names a node of the same
	 * route, and null or empty means no such link.
	 */
	@WorkflowValidateField(fieldType = "nodeId")
	private String[] previousNodeIds;
	@WorkflowValidateField(fieldType = "nodeId")
	private String[] nextNodeIds;

	@WorkflowValidateField(fieldType = "traceId")
	private String traceId;

	/**
	 * This field reuses the routeId validation type even though it holds a template's ID rather
	 * than this node's route.
	 */
	@WorkflowValidateField(fieldType = "routeId")
	private String routeTemplateId;

	public String getRouteId() {
		return routeId;
	}

	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}

	public String getRouteVersionId() {
		return routeVersionId;
	}

	public void setRouteVersionId(String routeVersionId) {
		this.routeVersionId = routeVersionId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getLocaleId() {
		return localeId;
	}

	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String[] getPreviousNodeIds() {
		return previousNodeIds;
	}

	public void setPreviousNodeIds(String[] previousNodeIds) {
		this.previousNodeIds = previousNodeIds;
	}

	public String[] getNextNodeIds() {
		return nextNodeIds;
	}

	public void setNextNodeIds(String[] nextNodeIds) {
		this.nextNodeIds = nextNodeIds;
	}

	public String getTraceId() {
		return traceId;
	}

	public void setTraceId(String traceId) {
		this.traceId = traceId;
	}

	public String getRouteTemplateId() {
		return routeTemplateId;
	}

	public void setRouteTemplateId(String routeTemplateId) {
		this.routeTemplateId = routeTemplateId;
	}
}
