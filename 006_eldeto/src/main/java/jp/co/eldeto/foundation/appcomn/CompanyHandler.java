/*
 * Creates, updates, deletes and reads company and department groupings and their user memberships,
 * taking input as maps keyed by grouping field names and writing through a
 * CompanyManagerComponent. init must run first: it stores the group id that every direct SQL
 * lookup uses for its connection and builds the manager that every write goes through. Each public
 * operation first resolves a grouping code to its company code through b_m_department_b, then
 * builds domain objects under the default term and locale and passes them to the manager. Checked
 * failures are rewrapped as AppcomnException with code -1. Category updates compare stored rows
 * with requested ones by a composite string key, so only the differences are written.
 */
package jp.co.eldeto.foundation.appcomn;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.company.DepartmentStruct;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttachTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategory;
import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategoryTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.Company;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.CompanyTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.CompanyTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMainTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.version.CompanyVersion;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyManagerComponent;
import jp.co.eldeto.system.datastore.application.domain.company.DepartmentInclusion;

/**
 * Handles two grouping classes, chosen by the grouping_cls_cd value: comp for companies and orgn
 * for departments. Writes go through the manager; reads of codes, versions, inclusions and main
 * flags are plain SQL here.
 */
class CompanyHandler implements GroupingHandler
{
  private String userId = null;

  /**
   * Selects the connection for every query in getCompanyCode, getVersionCode,
   * getCompanyCategoryMap, getParentDepartmentInclusion, getChildInclusions and existMain. It is
   * null until init runs.
   */
  private String groupId = null;

  /**
   * Set only by init, so any handler method called before init fails with a NullPointerException
   * the first time it uses the manager.
   */
  private CompanyManagerComponent manager = null;

  /**
   * Stores both ids before building the manager, so they stay set even if the manager constructor
   * throws. A ManagerException becomes an AppcomnException with code -1.
   */
  @Override
  public void init( String userId , String groupId )
    throws AppcomnException
  {
    try {
      this.userId = userId;
      this.groupId = groupId;
      this.manager = new CompanyManagerComponent ( userId , groupId );
    } catch ( ManagerException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    }
  }

  /**
   * Dispatches on grouping_cls_cd: comp goes to insertCompanyData, orgn goes to
   * insertDepartmentData, and any other value does nothing. If the key is absent, calling equals
   * on the null value throws a NullPointerException, which is not wrapped.
   */
  @Override
  public void insertData( Map datas , String[] jsTriggers )
    throws AppcomnException
  {
    try {
      if ( datas.get("grouping_cls_cd").equals("comp") ) {
        insertCompanyData( datas );
      }
      else if ( datas.get("grouping_cls_cd").equals("orgn") ) {
        insertDepartmentData( datas );
      }
    } catch ( ManagerException ex ) {
      throw new AppcomnException( ex.getMessage() , -1 );
    } catch ( IOException ex )  {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( NotExistException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( AccessSecurityException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( AppcomnException ex ) {
      // Rethrown unchanged so that validation and lookup messages built by GroupingMessageUtil
      // reach the caller as written, instead of being rewrapped.
      throw ex;
    } catch ( NamingException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( SQLException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    }
  }
  /**
   * Writes in a fixed order: the company, then one version row spanning the default term, then its
   * categories. The company code fills both the company and department code of each category, so a
   * company's categories are stored as if the company were its own department.
   */
  private void insertCompanyData( Map datas )
    throws ManagerException, IOException
  {
    Company company = createCompany( datas );

    manager.addCompany( company );

    CompanyVersion version = null;
    version = createCompanyVersion( company );

    manager.addVersion( version );

    CompanyCategory[] categories = null;
    // For example, grouping_cd C01 with attribute {A1} stores a category with company C01,
    // department C01, class attribute and code A1.
    categories = createCompanyCategory( company.getCompanyCode() , company.getCompanyCode() , datas );

    for ( int i = 0; i < categories.length; i++ ) {
      manager.setCategoryDetail( categories[i] );
    }
  }

  /**
   * Requires a non-empty parent_grouping_cd. The parent code resolves to the company code, and a
   * parent that is not found stops the insert before anything is written. The department row is
   * added before joinDepartment links it under the parent, using the company's single version
   * code.
   */
  private void insertDepartmentData( Map datas )
    throws AppcomnException, NotExistException, AccessSecurityException, NamingException, SQLException, ManagerException
  {
    String message = null;

    this.validateInsertDepartmentParam( datas );

    String parentGroupingCode = getString( datas , "parent_grouping_cd" );
    String companyCode = getCompanyCode( parentGroupingCode );
    if ( companyCode == null ) {
      message = GroupingMessageUtil.getMessage( "not.found.parent_department" , parentGroupingCode );
      throw new AppcomnException( message , -1 );
    }

    Department department = this.createDepartment( companyCode , datas );
    manager.addDepartment( department );
    // Null when the company has no version row; the null is passed to joinDepartment as is. More
    // than one version row throws from getVersionCode, after the department row has already been
    // added.
    String versionCode = getVersionCode( companyCode );
    manager.joinDepartment( companyCode , parentGroupingCode , department.getDepartmentCode() , versionCode );

    CompanyCategory[] categories = null;
    // Categories take the resolved company code and the new department's own code, not the
    // parent's.
    categories = createCompanyCategory( department.getCompanyCode() , department.getDepartmentCode() , datas );

    for ( int i = 0; i < categories.length; i++ ) {
      manager.setCategoryDetail( categories[i] );
    }
  }

  /**
   * Uses the same dispatch on grouping_cls_cd as insertData, with the same NullPointerException
   * when the key is missing. IOException is not caught here because neither update path declares
   * it.
   */
  @Override
  public void updateData( Map datas , String[] jsTriggers )
    throws AppcomnException
  {
    try {
      if ( datas.get("grouping_cls_cd").equals("comp") ) {
        updateCompanyData( datas );
      }
      else if ( datas.get("grouping_cls_cd").equals("orgn") ) {
        updateDepartmentData( datas );
      }
    } catch ( ManagerException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( NotExistException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( AccessSecurityException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( AppcomnException ex ) {
      throw ex;
    } catch ( NamingException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( SQLException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    }
  }
  /**
   * Validation rejects any parent_grouping_cd that is present and non-empty, so a company cannot
   * be moved. The grouping code must resolve through b_m_department_b. The record is then built
   * with createDepartment under the resolved company code and written through updateDepartment
   * before the categories are synced.
   */
  private void updateCompanyData( Map data )
    throws NotExistException, AccessSecurityException, NamingException, SQLException
    , AppcomnException, ManagerException
  {
    this.validateUpdateCompanyParam( data );

    String groupingCode = getString( data , "grouping_cd" );
    String companyCode = getCompanyCode( groupingCode );
    if ( companyCode == null ) {
      String message = GroupingMessageUtil.getMessage( "not.exist.update.department" , groupingCode );
      throw new AppcomnException( message , -1 );
    }

    Department department = this.createDepartment( companyCode , data );
    manager.updateDepartment( department );

    updateCompanyCategory( companyCode , department.getDepartmentCode() , data );
  }

  /**
   * Runs in order: validate, resolve the company, update the department's own fields, move it if
   * its parent changed, then sync its categories. A failure in any step leaves the earlier manager
   * writes in place, since nothing here rolls them back.
   */
  private void updateDepartmentData( Map data )
    throws AppcomnException, NotExistException, AccessSecurityException, NamingException, SQLException, ManagerException
  {
    this.validateUpdateDepartmentParam( data );


    String groupingCode = getString( data , "grouping_cd" );
    String companyCode = getCompanyCode( groupingCode );
    if ( companyCode == null ) {
      String message = GroupingMessageUtil.getMessage( "not.exist.update.department" , groupingCode );
      throw new AppcomnException( message , -1 );
    }

    Department department = this.createDepartment( companyCode , data );
    manager.updateDepartment( department );

    moveDepartment( department , data );

    updateCompanyCategory( department.getCompanyCode() , department.getDepartmentCode() , data );
  }

  /**
   * An unknown grouping code returns without error, so deleting an absent grouping is a no-op.
   */
  @Override
  public void deleteData( String grouping_cd , String[] jsTriggers )
    throws AppcomnException
  {
    try {
      String companyCode = getCompanyCode( grouping_cd );

      if ( companyCode == null ) {
        return ;
      }

      // A code equal to its own resolved company code is taken as the company itself. For example,
      // C01 resolving to C01 calls deleteCompany(C01), while D10 resolving to C01 calls
      // deleteDepartment(C01, D10).
      if ( companyCode.equals( grouping_cd ) ) {
        deleteCompany( companyCode );
      }
      else {
        deleteDepartment( companyCode , grouping_cd );
      }
    } catch ( ManagerException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( NotExistException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( AccessSecurityException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( NamingException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( SQLException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    }
  }

  /**
   * Only the company code is set, because the manager needs just the key to delete the row.
   */
  private void deleteCompany( String companyCode )
    throws ManagerException
  {
    Company company = new Company();
    company.setCompanyCode( companyCode );
    manager.deleteCompany( company );
  }

  /**
   * Deletes each department that an inclusion row lists with departmentCode as its parent, one
   * manager call per row, with only the two key codes set. With no such rows, nothing is deleted.
   */
  private void deleteDepartment( String companyCode , String departmentCode )
    throws ManagerException , NotExistException, AccessSecurityException, NamingException, SQLException
  {
    DepartmentInclusion[] children = getChildInclusions( companyCode , departmentCode );

    for ( int i = 0; i < children.length; i++ ) {
      Department department = new Department();
      department.setCompanyCode( children[i].getCompanyCode() );
      department.setDepartmentCode( children[i].getDepartmentCode() );
      manager.deleteDepartment( department );
    }
  }

  /**
   * Records a user's membership, with the post code, in the department named by grouping_cd, then
   * sets or clears that user's main department through updateMain. An unknown grouping code leaves
   * the company code null, and that null is passed to the manager as is.
   */
  @Override
  public void setAttachInfo( Map setParam )
    throws AppcomnException
  {
    try {
      String departmentCode = getString( setParam , "grouping_cd" );
      String companyCode = getCompanyCode( departmentCode );

      DepartmentAttach attach = null;
      attach = createDepartmentAttach( companyCode , setParam );

      manager.setMember( attach );

      updateMain( attach , setParam );
    } catch ( ManagerException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( NotExistException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( AccessSecurityException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( NamingException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( SQLException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    }
  }

  /**
   * Builds the membership with only its three key codes, since deleteMember needs nothing else. A
   * null company code from an unknown grouping is passed on unchanged.
   */
  @Override
  public void delAttachInfo( String userCd, String groupingCd )
    throws AppcomnException
  {
    try {
      String companyCode = getCompanyCode( groupingCd );

      DepartmentAttach attach = new DepartmentAttach();
      attach.setCompanyCode( companyCode );
      attach.setDepartmentCode( groupingCd );
      attach.setUserCode( userCd );
      manager.deleteMember( attach );
    } catch ( NotExistException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( AccessSecurityException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( NamingException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( SQLException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    } catch ( ManagerException ex ) {
      throw new AppcomnException( ex.getMessage(), -1 );
    }
  }

  /**
   * Returns an empty list for an unknown code. Otherwise it returns the structures valid at the
   * current time in the default locale, each turned into a map with cd and name. Any exception,
   * including one from the lookup, makes it return null rather than throw.
   */
  @Override
  public List getStruct( String groupingCd )
  {
    try {
      String companyCode = getCompanyCode( groupingCd );

      if ( companyCode == null ) {
        return new ArrayList();
      }
      DepartmentStruct[] structs = null;
      structs = manager.getDepartmentStructs( companyCode , groupingCd , new Date() , GroupingUtil.getDefaultLocale() );

      return arrayToList( structs );
    } catch ( Exception ex ) {
      return null;
    }
  }

  public static void main( String[] args )
  {
  }


  /**
   * Builds three nested levels: the company, one terminable under the default term, and one
   * international part under the default locale. Each part is attached before it is filled; that
   * works because the same object reference is filled afterwards. Every value is read with
   * getString.
   */
  private Company createCompany( Map map )
  {
    Company company = new Company();
    company.setCompanyCode( getString( map , "grouping_cd" ) );
    // The raw sort_key value is passed to GroupingUtil.getSortValue, not read with getString, so a
    // non-string value reaches that helper unchanged.
    company.setSortKey( GroupingUtil.getSortValue( map.get( "sort_key" ) ) );
    company.setNotes( getString( map , "notes" ) );

    CompanyTerminable companyT = new CompanyTerminable();
    company.putCompanyTerminable( GroupingUtil.getDefaultTerm() , companyT );

    companyT.setTelephoneNumber( getString( map , "telephone_number" ) );
    companyT.setFaxNumber( getString( map , "fax_number" ) );
    companyT.setExtensionNumber( getString( map , "extension_number" ) );
    companyT.setExtensionFaxNumber( getString( map , "extension_fax_number" ) );
    companyT.setCountryCode( getString( map , "country_cd" ) );
    companyT.setZipCode( getString( map , "zip_code" ) );
    companyT.setEmailAddress1( getString( map , "email_address1" ) );
    companyT.setEmailAddress2( getString( map , "email_address2" ) );
    companyT.setUrl( getString( map , "url" ) );

    CompanyTerminableInternational companyTI = new CompanyTerminableInternational();
    companyT.putCompanyTerminableInternational( GroupingUtil.getDefaultLocale() , companyTI );

    companyTI.setName( getString( map , "grouping_name" ) );
    companyTI.setNameSyllabary( getString( map , "grouping_name_kana" ) );
    companyTI.setNameEnglish( getString( map , "grouping_name_eng" ) );
    companyTI.setAddress1( getString( map , "address" ) );
    companyTI.setAddress2( getString( map , "address2" ) );

    return company;
  }

  /**
   * Uses the same map keys as createCompany, so one input map can describe either a company or a
   * department. The company code comes from the caller, not from the map.
   */
  private Department createDepartment( String companyCode , Map map )
  {
    Department department = new Department();
    department.setCompanyCode( companyCode );
    department.setDepartmentCode( getString( map , "grouping_cd" ) );
    department.setSortKey( GroupingUtil.getSortValue( map.get( "sort_key" ) ) );
    department.setNotes( getString( map , "notes" ) );

    DepartmentTerminable departmentT = new DepartmentTerminable();
    department.putDepartmentTerminable( GroupingUtil.getDefaultTerm() , departmentT );

    departmentT.setTelephoneNumber( getString( map , "telephone_number" ) );
    departmentT.setFaxNumber( getString( map , "fax_number" ) );
    departmentT.setExtensionNumber( getString( map , "extension_number" ) );
    departmentT.setExtensionFaxNumber( getString( map , "extension_fax_number" ) );
    departmentT.setCountryCode( getString( map , "country_cd" ) );
    departmentT.setZipCode( getString( map , "zip_code" ) );
    departmentT.setEmailAddress1( getString( map , "email_address1" ) );
    departmentT.setEmailAddress2( getString( map , "email_address2" ) );
    departmentT.setUrl( getString( map , "url" ) );

    DepartmentTerminableInternational departmentTI = new DepartmentTerminableInternational();
    departmentT.putDepartmentTerminableInternational( GroupingUtil.getDefaultLocale() , departmentTI );

    departmentTI.setName( getString( map , "grouping_name" ) );
    departmentTI.setNameSyllabary( getString( map , "grouping_name_kana" ) );
    departmentTI.setNameEnglish( getString( map , "grouping_name_eng" ) );
    departmentTI.setAddress1( getString( map , "address" ) );
    departmentTI.setAddress2( getString( map , "address2" ) );

    return department;
  }

  /**
   * Gets a fresh version code from Identifier; the IOException declared here reaches insertData,
   * which wraps it. The start and end dates are the activation and expiration dates of the default
   * term.
   */
  private CompanyVersion createCompanyVersion( Company company )
    throws IOException
  {
    Identifier identifier = new Identifier();
    CompanyVersion version = new CompanyVersion();
    version.setCompanyCode( company.getCompanyCode() );
    String versionCode = identifier.get();
    version.setVersionCode( versionCode );
    Date activationDate = GroupingUtil.getDefaultTerm().getActivationDate();
    version.setStartDate( activationDate );
    Date expirationDate = GroupingUtil.getDefaultTerm().getExpirationDate();
    version.setEndDate( expirationDate );

    return version;
  }

  /**
   * Collects the categories of all three classes, in the order attribute, zone, channel. A map
   * with none of those keys yields an empty array, so the callers' loops do nothing.
   */
  private CompanyCategory[] createCompanyCategory( String companyCode , String departmentCode , Map map )
  {
    ArrayList list = this.createAttributeCompanyCategory( companyCode , departmentCode , map );
    list.addAll(
      this.createZoneCompanyCategory( companyCode , departmentCode , map )
    );
    list.addAll(
      this.createChannelCompanyCategory( companyCode , departmentCode , map )
    );

    return (CompanyCategory[])list.toArray( new CompanyCategory[ list.size() ] );
  }


  private ArrayList createAttributeCompanyCategory( String companyCode , String departmentCode , Map map )
  {
    return createCompanyCategory(
      companyCode , departmentCode , "attribute", map
    );
  }

  private ArrayList createZoneCompanyCategory( String companyCode , String departmentCode , Map map )
  {
    return createCompanyCategory(
      companyCode , departmentCode , "zone", map
    );
  }

  private ArrayList createChannelCompanyCategory( String companyCode , String departmentCode , Map map )
  {
    return createCompanyCategory(
      companyCode , departmentCode , "channel", map
    );
  }


  /**
   * Each class key must map to a String[]; any other type throws a ClassCastException at the cast.
   * An absent key gives an empty list. Example: zone mapped to {Z1, Z2} gives two categories of
   * class zone, codes Z1 and Z2, each with an empty terminable under the default term. Duplicate
   * codes in the array give duplicate categories.
   */
  private ArrayList createCompanyCategory( String companyCode , String departmentCode
      , String categoryClsCode , Map map )
  {
    ArrayList list = new ArrayList();

    String[] categories = (String[])map.get( categoryClsCode );
    if ( categories == null ) {
      return list;
    }

    for ( int i = 0; i < categories.length; i++ ) {
      CompanyCategory category = new CompanyCategory();
      category.setCompanyCode( companyCode );
      category.setDepartmentCode( departmentCode );
      category.setCategoryClassCode( categoryClsCode );
      category.setCategoryCode( categories[i] );

      CompanyCategoryTerminable categoryT = new CompanyCategoryTerminable();
      category.putCompanyCategoryTerminable( GroupingUtil.getDefaultTerm() , categoryT );

      list.add( category );
    }
    return list;
  }

  /**
   * The post code sits on the default-term terminable, not on the attach itself.
   */
  private DepartmentAttach createDepartmentAttach( String companyCode , Map map )
  {
    DepartmentAttach attach = new DepartmentAttach();
    attach.setCompanyCode( companyCode );
    attach.setDepartmentCode( getString( map , "grouping_cd" ) );
    attach.setUserCode( getString( map , "user_cd" ) );

    DepartmentAttachTerminable attachT = new DepartmentAttachTerminable();
    attach.putDepartmentAttachTerminable( GroupingUtil.getDefaultTerm() , attachT );

    attachT.setPostCode( getString( map , "post_cd" ) );

    return attach;
  }

  /**
   * Only the user code is on the main record. The company and department go on its default-term
   * terminable, copied from the membership just written.
   */
  private DepartmentMain createDepartmentMain( DepartmentAttach attach )
  {
    DepartmentMain main = new DepartmentMain();
    main.setUserCode( attach.getUserCode() );

    DepartmentMainTerminable mainT = new DepartmentMainTerminable();
    main.putDepartmentMainTerminable( GroupingUtil.getDefaultTerm() , mainT );

    mainT.setCompanyCode( attach.getCompanyCode() );
    mainT.setDepartmentCode( attach.getDepartmentCode() );

    return main;
  }

  /**
   * Fails when parent_grouping_cd is missing or equals the empty string. A key that is present
   * with a null value passes here.
   */
  private void validateInsertDepartmentParam( Map param )
    throws AppcomnException
  {
    if (
      ! ( param.containsKey( "parent_grouping_cd" ) ) ||
      ( "".equals( param.get( "parent_grouping_cd" ) ) )
    ) {
      String message = GroupingMessageUtil.getMessage( "parent_grouping_cd.is.need" );
      throw new AppcomnException( message , -1 );
    }
  }

  /**
   * A blank grouping_cd fails. An empty parent_grouping_cd fails because it would move the
   * department to the top level. An absent parent key passes, and moveDepartment then skips the
   * move.
   */
  private void validateUpdateDepartmentParam( Map param )
    throws AppcomnException
  {
    String groupingCode = (String)param.get( "grouping_cd" );
    String parentGroupingCode = (String)param.get( "parent_grouping_cd" );

    if ( GroupingUtil.isBlank( groupingCode ) ) {
      String message = GroupingMessageUtil.getMessage( "not.found.grouping_cd" );
      throw new AppcomnException( message , -1 );
    }

    if (
      "".equals( parentGroupingCode )
    ) {
      String message = GroupingMessageUtil.getMessage( "department.not.move.top" );
      throw new AppcomnException( message , -1 );
    }
  }

  /**
   * Any parent_grouping_cd key other than the empty string fails, including one with a null value,
   * because "".equals(null) is false. For example, {grouping_cd: C01} passes, {grouping_cd: C01,
   * parent_grouping_cd: ""} passes, and parent_grouping_cd D10 fails.
   */
  private void validateUpdateCompanyParam( Map param )
    throws AppcomnException
  {
    String groupingCode = (String)param.get( "grouping_cd" );
    String parentGroupingCode = (String)param.get( "parent_grouping_cd" );

    if ( GroupingUtil.isBlank( groupingCode ) ) {
      String message = GroupingMessageUtil.getMessage( "not.found.grouping_cd" );
      throw new AppcomnException( message , -1 );
    }

    if (
      ( param.containsKey( "parent_grouping_cd" ) ) &&
      ! ( "".equals( parentGroupingCode ) )
    ) {
      String message = GroupingMessageUtil.getMessage( "company.not.move" );
      throw new AppcomnException( message , -1 );
    }
  }

  /**
   * Reads only the first matching row and returns null when there is none. That null is how every
   * caller detects an unknown grouping. The connection, statement and result set are closed in
   * finally, whether the method returns or throws.
   */
  private String getCompanyCode( String departmentCode )
    throws NotExistException , AccessSecurityException , NamingException , SQLException
  {
    Connection con = null;
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    String companyCode = null;

    try {
      con = GroupingUtil.getConnection( groupId );

      StringBuffer sql = new StringBuffer();
      sql.append( "SELECT company_cd" );
      sql.append( " FROM b_m_department_b" );
      sql.append( " WHERE department_cd = ?" );
      statement = con.prepareStatement( sql.toString() );
      statement.setString( 1 , departmentCode );

      resultSet = statement.executeQuery();

      if ( resultSet.next() ) {
        companyCode = resultSet.getString( "company_cd" );
      }
      return companyCode;
    }
    finally {
      GroupingUtil.close( con , statement , resultSet );
    }
  }

  /**
   * Returns null for no row, the single version code for one row, and throws a
   * DataStoreSystemException when a second row exists. Callers therefore depend on each company
   * having at most one version.
   */
  private String getVersionCode( String companyCode )
    throws NotExistException , AccessSecurityException , NamingException , SQLException
  {
    Connection con = null;
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    String versionCode = null;
 
    try {
      con = GroupingUtil.getConnection( groupId );

      StringBuffer sql = new StringBuffer();
      sql.append( "SELECT version_cd" );
      sql.append( " FROM b_m_company_version_b" );
      sql.append( " WHERE company_cd = ?" );
      statement = con.prepareStatement( sql.toString() );
      statement.setString( 1 , companyCode );

      resultSet = statement.executeQuery();

      if ( resultSet.next() ) {
        versionCode = resultSet.getString( "version_cd" );
        if ( resultSet.next() ) {
          String message = GroupingMessageUtil.getMessage( "exist.not.unique.version_cd" , companyCode );
          throw new DataStoreSystemException( message );
        }
      }
      return versionCode;
    }
    finally {
      GroupingUtil.close( con , statement , resultSet );
    }
  }

  /**
   * Makes the stored categories match the requested ones without rewriting unchanged rows.
   * Example: stored {A, B}, requested {B, C}. B is found and dropped from the map, C is missing so
   * it is added, and A is left in the map and then removed.
   */
  private void updateCompanyCategory( String companyCode , String departmentCode , Map data )
    throws NotExistException, AccessSecurityException, NamingException, SQLException
    , ManagerException
  {
    String key = null;
    // The map is changed during the loop, so after the loop it holds only the stored categories
    // that were not requested.
    Map currentCategoryMap = getCompanyCategoryMap( companyCode , departmentCode );

    CompanyCategory[] categories = null;
    categories = createCompanyCategory( companyCode , departmentCode , data );

    for ( int i = 0; i < categories.length; i++ ) {
      key = getKey( categories[i] );
      if ( currentCategoryMap.containsKey( key ) ) {
        currentCategoryMap.remove( key );
      }
      else {
        manager.setCategoryDetail( categories[i] );
      }
    }
    Iterator ite = currentCategoryMap.keySet().iterator();
    while ( ite.hasNext() ) {
      CompanyCategory currentCategory = (CompanyCategory)currentCategoryMap.get( ite.next() );
      manager.removeCategoryDetail( currentCategory );
    }
  }

  /**
   * Selects the four key columns for one company and department pair; the actual map is built by
   * the ResultSet overload below.
   */
  private Map getCompanyCategoryMap( String companyCode , String departmentCode )
    throws NotExistException , AccessSecurityException , NamingException , SQLException
  {
    Connection con = null;
    PreparedStatement statement = null;
    ResultSet resultSet = null;

    try {
      con = GroupingUtil.getConnection( groupId );

      StringBuffer sql = new StringBuffer();
      sql.append( "SELECT b_m_company_category_b.company_cd,b_m_company_category_b.department_cd" );
      sql.append( ",b_m_company_category_b.category_cls_cd,b_m_company_category_b.category_cd" );
      sql.append( " FROM b_m_company_category_b" );
      sql.append( " WHERE b_m_company_category_b.company_cd = ?" );
      sql.append( " AND b_m_company_category_b.department_cd = ?" );

      statement = con.prepareStatement( sql.toString() );
      statement.setString( 1 , companyCode );
      statement.setString( 2 , departmentCode );
      resultSet = statement.executeQuery();

      return getCompanyCategoryMap( resultSet );
    }
    finally {
      GroupingUtil.close( con , statement , resultSet );
    }
  }

  /**
   * Keyed by getKey, so duplicate rows with the same four codes collapse into one entry. The
   * categories read back carry no terminable, only their codes.
   */
  private Map getCompanyCategoryMap( ResultSet resultSet )
    throws SQLException
  {
    HashMap map = new HashMap();

    while ( resultSet.next() ) {
      CompanyCategory category = new CompanyCategory();
      category.setCompanyCode( resultSet.getString( "company_cd" ) );
      category.setDepartmentCode( resultSet.getString( "department_cd" ) );
      category.setCategoryClassCode( resultSet.getString( "category_cls_cd" ) );
      category.setCategoryCode( resultSet.getString( "category_cd" ) );

      map.put( getKey( category ) , category );
    }
    return map;
  }

  /**
   * Joins all four codes into one string, so two categories match only when every code is equal. A
   * null code is rendered as the text null by string concatenation, so it still yields a stable
   * key.
   */
  private String getKey( CompanyCategory category )
  {
    StringBuffer key = new StringBuffer();
    key.append( "company_cd="+category.getCompanyCode()+";" );
    key.append( "department_cd="+category.getDepartmentCode()+";" );
    key.append( "category_cls_cd="+category.getCategoryClassCode()+";" );
    key.append( "category_cd="+category.getCategoryCode()+";" );
    return key.toString();
  }

  /**
   * An absent parent_grouping_cd means no move. The current direct parent must exist or the update
   * fails. The manager is called only when the new parent code differs from the current one, and
   * the current inclusion's version code is reused.
   */
  private void moveDepartment( Department department , Map data )
    throws NotExistException, AccessSecurityException, NamingException, SQLException
    , AppcomnException, ManagerException
  {
    String message = null;

    if ( ! ( data.containsKey( "parent_grouping_cd" ) ) ) {
      return;
    }

    String parentGroupingCode = getString( data , "parent_grouping_cd" );
    DepartmentInclusion oldParentInclusion = getParentDepartmentInclusion( department.getCompanyCode() , department.getDepartmentCode() );

    if ( oldParentInclusion == null ) {
      message = GroupingMessageUtil.getMessage( "not.found.parent.department" , department.getDepartmentCode() );
      throw new AppcomnException( message , -1 );
    }

    if ( ! ( oldParentInclusion.getParentDepartmentCode().equals( parentGroupingCode ) ) ) {
      manager.moveDepartment(
        department.getCompanyCode() , parentGroupingCode , department.getDepartmentCode() , oldParentInclusion.getVersionCode()
      );
    }
  }

  /**
   * Depth 1 restricts the query to the direct parent. If several rows match, the first one read is
   * used; none gives null.
   */
  private DepartmentInclusion getParentDepartmentInclusion( String companyCode , String departmentCode )
    throws NotExistException, AccessSecurityException, NamingException, SQLException
  {
    Connection con = null;
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    DepartmentInclusion inclusion = null;

    try {
      con = GroupingUtil.getConnection( groupId );

      StringBuffer sql = new StringBuffer();
      sql.append( "SELECT company_cd,version_cd,parent_department_cd" );
      sql.append( ",department_cd,depth" );
      sql.append( " FROM b_m_department_inclusion_b" );
      sql.append( " WHERE company_cd = ?" );
      sql.append( " AND department_cd = ?" );
      sql.append( " AND depth = 1" );

      statement = con.prepareStatement( sql.toString() );
      statement.setString( 1 , companyCode );
      statement.setString( 2 , departmentCode );
      resultSet = statement.executeQuery();

      DepartmentInclusion[] inclusions = null;
      inclusions = getDepartmentInclusions( resultSet );

      if ( inclusions.length == 0 ) {
        return inclusion;
      }
      else {
        return inclusions[0];
      }
    }
    finally {
      GroupingUtil.close( con , statement , resultSet );
    }
  }

  /**
   * Has no depth condition, so it returns every inclusion row for the company that names
   * departmentCode as its parent.
   */
  private DepartmentInclusion[] getChildInclusions( String companyCode , String departmentCode )
    throws NotExistException, AccessSecurityException, NamingException, SQLException
  {
    Connection con = null;
    PreparedStatement statement = null;
    ResultSet resultSet = null;

    try {
      con = GroupingUtil.getConnection( groupId );

      StringBuffer sql = new StringBuffer();
      sql.append( "SELECT company_cd" );
      sql.append( ",version_cd" );
      sql.append( ",parent_department_cd" );
      sql.append( ",department_cd" );
      sql.append( ",depth" );
      sql.append( " FROM b_m_department_inclusion_b" );
      sql.append( " WHERE company_cd = ?" );
      sql.append( " AND parent_department_cd = ?" );
      statement = con.prepareStatement( sql.toString() );
      statement.setString( 1 , companyCode );
      statement.setString( 2 , departmentCode );
      resultSet = statement.executeQuery();

      return getDepartmentInclusions( resultSet );
    }
    finally {
      GroupingUtil.close( con , statement , resultSet );
    }
  }


  /**
   * Keeps the rows in the order the result set returns them. An empty result gives a zero-length
   * array, never null.
   */
  private DepartmentInclusion[] getDepartmentInclusions( ResultSet resultSet )
    throws SQLException
  {
    ArrayList list = new ArrayList();
    DepartmentInclusion[] result = null;

    while ( resultSet.next() ) {
      DepartmentInclusion inclusion = new DepartmentInclusion();
      inclusion.setCompanyCode( resultSet.getString( "company_cd" ) );
      inclusion.setVersionCode( resultSet.getString( "version_cd" ) );
      inclusion.setParentDepartmentCode( resultSet.getString( "parent_department_cd" ) );
      inclusion.setDepartmentCode( resultSet.getString( "department_cd" ) );
      inclusion.setDepth( resultSet.getInt( "depth" ) );
      list.add( inclusion );
    }
    result = (DepartmentInclusion[])list.toArray( new DepartmentInclusion[ list.size() ] );
    return result;
  }


  /**
   * A main_flag of 1 makes this department the user's main. Otherwise any existing main record for
   * exactly this user, company and department is removed. Example: flag 0 when the user's main is
   * this department removes it, while flag 0 when the main is elsewhere changes nothing. A missing
   * flag is treated like 0.
   */
  private void updateMain( DepartmentAttach attach , Map map )
    throws ManagerException, NotExistException, AccessSecurityException, NamingException, SQLException
  {
    DepartmentMain main = null;
    Number mainFlag = GroupingUtil.getNumber( map , "main_flag" );
 
    if ( ( mainFlag != null ) && ( mainFlag.intValue() == 1 ) ) {
      main = createDepartmentMain( attach );
      manager.setMain( main );
    }
    else if ( this.existMain( attach.getUserCode() , attach.getCompanyCode() , attach.getDepartmentCode() ) ) {
      main = createDepartmentMain( attach );
      manager.removeMain( main );
    }
  }

  /**
   * Counts main records for the user that point at the given company and department, joining the
   * base and term tables on user_cd. A count query returns exactly one row, so next() is called
   * without a check.
   */
  private boolean existMain( String userCode , String companyCode , String departmentCode )
    throws NotExistException, AccessSecurityException, NamingException, SQLException
  {
    Connection con = null;
    PreparedStatement statement = null;
    ResultSet resultSet = null;

    try {
      con = GroupingUtil.getConnection( groupId );

      StringBuffer sql = new StringBuffer();
      sql.append( "SELECT count(*)" );
      sql.append( " FROM b_m_department_main_b,b_m_department_main_t" );
      sql.append( " WHERE b_m_department_main_b.user_cd = ?" );
      sql.append( " AND b_m_department_main_t.company_cd = ?" );
      sql.append( " AND b_m_department_main_t.department_cd = ?" );
      sql.append( " AND b_m_department_main_b.user_cd = b_m_department_main_t.user_cd" );

      statement = con.prepareStatement( sql.toString() );
      statement.setString( 1 , userCode );
      statement.setString( 2 , companyCode );
      statement.setString( 3 , departmentCode );
      resultSet = statement.executeQuery();
      resultSet.next();

      if ( resultSet.getInt( 1 ) <= 0 ) {
        return false;
      }
      return true;
    }
    finally {
      GroupingUtil.close( con , statement , resultSet );
    }
  }

  /**
   * Reduces each structure to a map holding only its department code under cd and its name under
   * name, in array order.
   */
  private List arrayToList( DepartmentStruct[] structs )
  {
    List list = new ArrayList();

    for ( int i = 0; i < structs.length; i++ ) {
      Map map = new HashMap();
      map.put( "cd" , structs[i].getDepartmentCode() );
      map.put( "name" , structs[i].getName() );
      list.add( map );
    }
    return list;
  }

  /**
   * Every map read in this handler goes through GroupingUtil.getString, so the same conversion
   * applies to all fields.
   */
  private String getString( Map map , String key )
  {
    return GroupingUtil.getString( map , key );
  }
}
