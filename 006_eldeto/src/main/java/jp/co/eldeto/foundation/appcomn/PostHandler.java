/*
 * Adds, updates and deletes company post records through CompanyManagerComponent, taking field
 * values from a key-to-value map. init must be called first, because it stores the user and group
 * and creates the manager the other methods use. Insert and update both build a CompanyPost with
 * createCompanyPost. Delete first counts matching rows with a direct SQL query on the login
 * group's connection, and it calls the manager only when a row exists, so deleting an absent post
 * does nothing. Failures from the manager, the lookup and SQL all surface as AppcomnException with
 * code -1.
 */
package jp.co.eldeto.foundation.appcomn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPostTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPostTerminableInternational;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyManagerComponent;

class PostHandler {
	private String userId = null;
	private String groupId = null;
	/**
	 * Null until init runs; calling insert, update or delete before init throws
	 * NullPointerException.
	 */
	private CompanyManagerComponent manager = null;
	
	public void init(String userId, String groupId) throws AppcomnException {
		try {
			this.userId = userId;
			this.groupId = groupId;
			this.manager = new CompanyManagerComponent(userId, groupId);
		} catch (ManagerException e) {
			throw new AppcomnException(e.getMessage(), -1);
		}
	}
	
	public void insertPostData(Map datas) throws AppcomnException {
		try {
		    CompanyPost post = createCompanyPost(datas);
		    manager.addPost(post);
		} catch (ManagerException e) {
		    throw new AppcomnException(e.getMessage(), -1);
		}
	}
	
	public void updatePostData(Map datas) throws AppcomnException {
		try {
		    // Keys missing from the map are set as null on the post sent for update, and a missing
		    // sort key is sent as 0.
		    CompanyPost post = createCompanyPost(datas);
		    manager.updatePost(post);
		} catch (ManagerException e) {
		    throw new AppcomnException(e.getMessage(), -1);
		}
	}
	
	public void deletePostData(String grouping_cd, String post_cd) throws AppcomnException {
		try {
			// The existence check makes delete a no-op for a company and post code pair that has
			// no row.
			if (existPost(grouping_cd, post_cd)) {
		        // Only the two code fields are set, because they identify the post to delete.
		        CompanyPost post = new CompanyPost();
		        post.setCompanyCode(grouping_cd);
		        post.setPostCode(post_cd);
		        manager.deletePost(post);
			}
		} catch (ManagerException e) {
		    throw new AppcomnException(e.getMessage(), -1);
		 } catch (NotExistException e) {
	    	throw new AppcomnException(e.getMessage(), -1);
	    } catch (AccessSecurityException e) {
	    	throw new AppcomnException(e.getMessage(), -1);
	    } catch (NamingException e) {
	    	throw new AppcomnException(e.getMessage(), -1);
	    } catch (SQLException e) {
	    	throw new AppcomnException(e.getMessage(), -1);
	    }
	}
	
	private CompanyPost createCompanyPost(Map map) {
		CompanyPost post = new CompanyPost();
		
		post.setCompanyCode(getString(map, GroupingUtil.GROUPING_CD));
		post.setPostCode(getString(map, GroupingUtil.POST_CD));
		// Takes a number or a numeric string; any other value becomes 0.
		post.setSortKey(GroupingUtil.getSortValue(map.get(GroupingUtil.SORT_KEY)));
		post.setNotes(getString(map, GroupingUtil.NOTES));
		
		CompanyPostTerminable postT = new CompanyPostTerminable();
		// The name sits two levels down: post, then a term part under the shared default term,
		// then an international part under the default locale. For example, the map {grouping_cd:
		// "C1", post_cd: "P1", post_name: "Manager"} yields post C1/P1 whose default-locale name
		// is "Manager".
		post.putCompanyPostTerminable(GroupingUtil.getDefaultTerm(), postT);
		
		CompanyPostTerminableInternational postTI = new CompanyPostTerminableInternational();
		postT.putCompanyPostTerminableInternational(GroupingUtil.getDefaultLocale(), postTI);
		postTI.setName(getString(map, GroupingUtil.POST_NAME));
		
		return post;
	}
	
	private boolean existPost(String company_cd, String post_cd)
                    throws NotExistException, AccessSecurityException, NamingException, SQLException {
	            
	       Connection con = null;
		   PreparedStatement stmt = null;
		   ResultSet resultSet = null;
		   
	       try {
	    	   // Chooses the connection by the group id saved in init, not by the company code
	    	   // being checked.
	    	   con = GroupingUtil.getConnection(groupId);
	           StringBuffer sql = new StringBuffer();
	           
	           sql.append("SELECT count(*)");
	           sql.append(" FROM b_m_company_post_b");
	           sql.append(" WHERE company_cd = ?");
	           sql.append(" AND post_cd = ?");
	           
	           stmt = con.prepareStatement(sql.toString());
	           stmt.setString(1, company_cd);
	           stmt.setString(2, post_cd);
	           resultSet = stmt.executeQuery();
	           
	           // A COUNT(*) query yields one row, so next() moves onto it before the value is
	           // read.
	           resultSet.next();
	     
	           // Any count above zero means the post exists; duplicate rows do not change the
	           // answer.
	           if (resultSet.getInt(1) <= 0) {
	        	   return false;
	           } else {
	        	   return true;
	           }
	       } finally {
	           // Releases the result set, statement and connection on both return paths and on
	           // failure.
	           GroupingUtil.close(con, stmt, resultSet);
	       }
	}
	
	private String getString(Map map, String key) {
		return GroupingUtil.getString(map, key);
	}
}
