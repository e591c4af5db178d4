/*
 * Extends the interface helper with what a template needs for the login group data source DAO
 * implementation: the implementation class name and the components that generate it.
 */
package jp.co.eldeto.app.producer.ctr.dao.codegen.javaee;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.ctr.dao.util.DAOComponentUtil;

public class LoginGroupDataSourceDaoTemplateHelperBean extends DAOInterfaceTemplateHelperBean {
	
	/**
	 * Hides the superclass list: getDaoComponents returns this one, while the inherited
	 * getDAOComponents still returns the list filtered on either flag.
	 */
	private List<DAOComponent> daoComponents;
	
	private String loginDaoName;
	
	/**
	 * コンストラクタ
	 * 
	 */
	public LoginGroupDataSourceDaoTemplateHelperBean() {
		
	}

	public void parse(String producerId, String daoComponentPackageName){
		super.parse(producerId, daoComponentPackageName);
		this.daoComponents = new ArrayList<DAOComponent>();
		List<DAOComponent> allDaoComponents = DAOComponentUtil.getDaoComponents(producerId, daoComponentPackageName);
		// Adds to the import set the superclass just built, so super.parse must run first.
		super.getImportClassNames().addAll(DAOComponentUtil.getImportLoginDaoImplPrimitveWrapperClassNames(super.getInterfaceName()));
		// Named after the first component of the unfiltered list, which may itself be left out
		// below; an empty list makes get(0) throw IndexOutOfBoundsException.
		this.loginDaoName = DAOUtil.toLoginGroupDBDAOImplClassName(allDaoComponents.get(0));
	
		// Only the login group flag counts here, e.g. a complete component that generates only the
		// system DB implementation is left out.
		for (DAOComponent aDAOComponent : allDaoComponents) {
			if (aDAOComponent.getState() == DAOComponentState.COMPLETE){
				if (aDAOComponent.isGenLoginGroupDBDAOImpl()){
					this.daoComponents.add(aDAOComponent);
				}
			}
		}
	}
	
	public List<DAOComponent> getDaoComponents() {
		return daoComponents;
	}

	public void setDaoComponents(List<DAOComponent> daoComponents) {
		this.daoComponents = daoComponents;
	}

	public String getLoginDaoName() {
		return loginDaoName;
	}

	public String getLoginDaoSimpleName(){
		return ModelUtil.getSimpleName(loginDaoName);
	}
	
	public void setLoginDaoName(String loginDaoName) {
		this.loginDaoName = loginDaoName;
	}

}
