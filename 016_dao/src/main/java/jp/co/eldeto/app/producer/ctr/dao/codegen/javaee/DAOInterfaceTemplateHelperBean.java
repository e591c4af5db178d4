/*
 * Gathers what a code template needs to render one DAO Java interface: the key, which is the
 * component package name, the fully qualified interface name with its package and simple-name
 * parts, the import class names, and the DAO components to include.
 */
package jp.co.eldeto.app.producer.ctr.dao.codegen.javaee;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.ctr.dao.util.DAOComponentUtil;

public class DAOInterfaceTemplateHelperBean {

	private String daoKey;
	
	private String interfaceName;

	private Set<String> importClassNames;
	
	private List<DAOComponent> daoComponents;

	/**
	 * コンストラクタ
	 * 
	 */
	public DAOInterfaceTemplateHelperBean() {

	}
	
	/**
	 * Must run before any getter, which otherwise returns null. Keeps only COMPLETE components
	 * that generate at least one implementation, login group or system DB; e.g. a complete
	 * component with both flags false is left out. A null or empty package name raises
	 * IllegalArgumentException.
	 */
	public void parse(String producerId, String daoComponentPackageName){
		if (daoComponentPackageName == null || daoComponentPackageName.length() == 0){
			throw new IllegalArgumentException("DAO Component のパッケージ名は１文字以上から構成されなければなりません。");
		}

		this.daoKey = daoComponentPackageName;
		this.interfaceName = DAOUtil.toJavaInterfaceName(producerId, daoComponentPackageName);
		this.daoComponents = new ArrayList<DAOComponent>();
		List<DAOComponent> allDaoComponents = DAOComponentUtil.getDaoComponents(producerId, daoComponentPackageName);
		for (DAOComponent aDAOComponent : allDaoComponents) {
			if (aDAOComponent.getState() == DAOComponentState.COMPLETE){
				if (aDAOComponent.isGenLoginGroupDBDAOImpl() || aDAOComponent.isGenSystemDBDAOImpl()){
					this.daoComponents.add(aDAOComponent);
				}
			}
		}
		// Imports come from the filtered list only, so excluded components add none; subclasses
		// later add to this same set.
		this.importClassNames = DAOComponentUtil.getImportPrimitveWrapperClassNames(this.daoComponents);
	}


	public String getDaoKey() {
		return daoKey;
	}
	
	public String getPakcageName() {
		return ModelUtil.getPackageName(interfaceName);
	}

	public Set<String> getImportClassNames() {
		return importClassNames;
	}

	public String getInterfaceSimpleName() {
		return ModelUtil.getSimpleName(interfaceName);
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public List<DAOComponent> getDAOComponents() {
		return daoComponents;
	}

}
