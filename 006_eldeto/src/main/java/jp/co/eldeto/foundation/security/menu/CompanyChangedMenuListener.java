/*
 * Removes menu permission entries that point at organization data being deleted, reacting to three
 * company-change callbacks: company deletion, department deletion and post deletion. Each of those
 * creates a MenuManager for the event's domain, finds the affected menus and deletes the matching
 * department or post association from each. All other callbacks, along with init and setUserId, do
 * nothing. Any exception raised during cleanup is rethrown as ChangedListenerException carrying
 * the original message and cause.
 */
package jp.co.eldeto.foundation.security.menu;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.company.CompanyChangedListener;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategory;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.Company;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.version.CompanyVersion;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.DepartmentInfo;
import jp.co.eldeto.foundation.security.PostInfo;

/**
 * 組織構造（システム共通）を削除した際に、メニュー定義に対して不正データを削除します。
 */
public class CompanyChangedMenuListener implements CompanyChangedListener {
    /**
     * Takes no configuration; the params map is ignored.
     */
    @Override
    public void init(Map params) {
    }

    @Override
    public void companyAdded(String domain, Company company) throws ChangedListenerException {
    }

    @Override
    public void companyDeleted(String domain, Company company) throws ChangedListenerException {
        try {
        	// A new MenuManager bound to the event's domain is created on each call; none is kept
        	// between callbacks.
        	MenuManager manager = new MenuManager(domain);
        	
            // Scans every menu in the domain, because all departments and posts of the deleted
            // company must go whatever their department or post code.
            String[] menuIds = manager.getMenuIds();
            for( int i = 0 ; i < menuIds.length ; i ++ ) {
            	// ----------------------------------------------------------------------------------------------------------------------------------
            	// 部署IDと職位IDの削除
            	// ----------------------------------------------------------------------------------------------------------------------------------
                DepartmentInfo[] departmentinfos = manager.getMenuDepartments(menuIds[i]);
                // The array is fetched before the loop and its length cannot change, so deleting
                // entries inside the loop does not disturb the indices being walked.
                for ( int j = 0 ; j < departmentinfos.length ; j ++ ) {
                    // Matches on company code only. For example, if a menu has entries (C1,D1) and
                    // (C2,D1) and company C1 is deleted, only (C2,D1) is left.
                    if ( departmentinfos[j].getCompanyCode().equals( company.getCompanyCode() ) ) {
                    	manager.deleteMenuDepartment( menuIds[i], departmentinfos[j] );
                    }
                }
            
	            // Posts are cleared in the same way, after the departments, using the same
	            // company-code match.
	            PostInfo[] postInfos= manager.getMenuPosts( menuIds[i] );
	            for ( int j = 0 ; j < postInfos.length ; j ++ ) {
	                if ( postInfos[j].getCompanyCode().equals( company.getCompanyCode() ) ) {
	                	manager.deleteMenuPost( menuIds[i], postInfos[j] );
	                }
	            }
            }
	    }
        catch(Exception e)
        {
        	// Wraps any failure, checked or runtime, so the caller sees only
        	// ChangedListenerException with the original cause attached.
        	throw new ChangedListenerException(e.getMessage(), e);
        }
	}

	@Override
	public void departmentAdded(String domain, Department department) throws ChangedListenerException {
	}

	@Override
	public void departmentUpdated(String domain, Department department) throws ChangedListenerException {
	}
	
	@Override
	public void departmentDeleted(String domain, Department department) throws ChangedListenerException {
	    try {
	    	MenuManager manager = new MenuManager(domain);
	    	
	    	// ----------------------------------------------------------------------------------------------------------------------------------
            // 部署IDの削除
            // ----------------------------------------------------------------------------------------------------------------------------------
	    	DepartmentInfo delDepartment = new DepartmentInfo(department.getCompanyCode(), department.getDepartmentCode());
	    	// Looks up only the menus granted to this one department, which is identified by
	    	// company code plus department code, instead of scanning every menu.
	    	String[] menuIds = manager.getMenuIdsByDepartment( new DepartmentInfo[] { delDepartment } );
	    	for ( int i = 0 ; i < menuIds.length ; i ++ ) {
	    		manager.deleteMenuDepartment( menuIds[i], delDepartment );
	    	}
	    }
	    catch(Exception e)
	    {
	    	throw new ChangedListenerException(e.getMessage(), e);
	    }
	}
	
	/**
	 * Only deletions trigger cleanup; this callback and the other add, update, join, move, member
	 * and version callbacks are empty.
	 */
	@Override
	public void departmentJoined(String domain, String companyCode, String parentDepartmentCode, String departmentCode, String version) throws ChangedListenerException {		
	}

	@Override
	public void departmentMoved(String domain, String companyCode, String newParentDepartmentCode, String departmentCode, String version) throws ChangedListenerException {		
	}
	
	@Override
	public void departmentLeft(String domain, String companyCode, String departmentCode, String version) throws ChangedListenerException {		
	}
	
	@Override
	public void categoryDetailSet(String domain, CompanyCategory category) throws ChangedListenerException {
	}
	
	@Override
	public void categoryDetailRemoved(String domain, CompanyCategory category) throws ChangedListenerException {
	}

	@Override
	public void memberSet(String domain, DepartmentAttach departmentAttach) throws ChangedListenerException {
	}
	
	@Override
	public void memberDeleted(String domain, DepartmentAttach departmentAttach) throws ChangedListenerException {
	}
	
	@Override
	public void mainSet(String domain, DepartmentMain departmentMain) throws ChangedListenerException {
	}
	
	@Override
	public void mainRemoved(String domain, DepartmentMain departmentMain) throws ChangedListenerException {
	}
	
	@Override
	public void versionAdded(String domain, CompanyVersion version) throws ChangedListenerException {
	}

	@Override
	public void versionUpdated(String domain, CompanyVersion version) throws ChangedListenerException {
	}

	@Override
	public void versionDeleted(String domain, CompanyVersion version) throws ChangedListenerException {
	}

	@Override
	public void versionCopied(String domain, String companyCode, String parentCompanyVersion, String newCompanyVersion, Term versionTerm) throws ChangedListenerException {
	}

	@Override
	public void postAdded(String domain, CompanyPost post) throws ChangedListenerException {
	}

	@Override
	public void postUpdated(String domain, CompanyPost post) throws ChangedListenerException {
	}

	@Override
	public void postDeleted(String domain, CompanyPost post) throws ChangedListenerException {
	    try {
	    	MenuManager manager = new MenuManager(domain);
	    	
	    	// ----------------------------------------------------------------------------------------------------------------------------------
            // 職位IDの削除
            // ----------------------------------------------------------------------------------------------------------------------------------
	        PostInfo delPost = new PostInfo( post.getCompanyCode(), post.getPostCode() );
	    	// Same lookup-then-delete pattern as for departments, keyed by company code plus post
	    	// code.
	    	String[] menuIds = manager.getMenuIdsByPost( new PostInfo[] { delPost } );
	    	for ( int i = 0 ; i < menuIds.length ; i ++ ) {
	    		manager.deleteMenuPost( menuIds[i], delPost);
	    	}
	    }
	    catch(Exception e)
	    {
	    	throw new ChangedListenerException(e.getMessage(), e);
	    }
	}

	/**
	 * The user code is ignored; nothing in this listener records it.
	 */
	@Override
	public void setUserId(String userCode) {
	}
}
