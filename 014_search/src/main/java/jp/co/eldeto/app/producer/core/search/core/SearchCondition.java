/*
 * Holds one search: pattern, component type, condition type, project, and whether the project is a
 * referenced one. clone builds a new object from the same field values, so clones share the
 * project reference. META is a single shared instance that SearchConditionFactory fills in and
 * clones from, so each factory call overwrites its values.
 */
package jp.co.eldeto.app.producer.core.search.core;

import org.eclipse.core.resources.IProject;

/**
 * 検索条件を保持するためのモデルクラス.<br>
 */
public class SearchCondition implements Cloneable{
	
	private String pattern;
	private String componentType;
	private ConditionType type;
	private IProject project;
	private boolean isRefProject;
	
	public boolean isRefProject() {
		return isRefProject;
	}

	public void setRefProject(boolean isRefProject) {
		this.isRefProject = isRefProject;
	}

	/**
	 * Shared and mutable: values set on it stay until the next setter call, and the factory hands
	 * out clones of it rather than the instance itself.
	 */
	public static final SearchCondition META =  new SearchCondition();
	
	public SearchCondition(String pattern, String componenetType,	ConditionType type , IProject project , boolean isRefProject) {
		this.pattern = pattern;
		this.componentType = componenetType;
		this.type = type;
		this.project = project;
		this.isRefProject = isRefProject;
	}
	
	/**
	 * Leaves every field null and isRefProject false; used only to create META.
	 */
	private SearchCondition(){}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
	
	
	public void setComponentType(String componentType) {
		this.componentType = componentType;
	}
	
	public String getComponentType() {
		return this.componentType;
	}

	public String getPattern() {
		return pattern;
	}
	
	@Override
	public Object clone() {
		return new SearchCondition(pattern, componentType, type, project, isRefProject);
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public ConditionType getType() {
		return type;
	}

	public void setType(ConditionType type) {
		this.type = type;
	}
}
