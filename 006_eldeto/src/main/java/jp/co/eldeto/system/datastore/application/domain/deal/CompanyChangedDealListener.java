/*
 * Reacts to company-structure change notifications by removing deal data; only departmentUpdated
 * does work, and every other callback has an empty body. On a department update it first finds
 * rows in the deal table DealSelectUtil.TABLE_B whose customer company and department match the
 * updated department but have no row with the same key in DealSelectUtil.TABLE_T, and deletes each
 * through DealDtoMapper; it then does the same for detail rows through DealDetailDtoMapper. The
 * user ID from setUserId is passed to both mappers' init, so null is passed unless it was set
 * first.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.company.CompanyChangedListener;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategory;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.Company;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.version.CompanyVersion;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;

/**
 * 取引情報リスナ
 *
 */
public class CompanyChangedDealListener implements CompanyChangedListener
{

  /**
   * Handed to each mapper's init in cleanDeal and cleanDetail; stays null until setUserId is
   * called.
   */
  private String userId = null;

  /**
   * コンストラクタ
   */
  public CompanyChangedDealListener()
  {
    super();
  }

  /**
   * リスナーの初期化
   * @param params 初期化パラメータ
   */
  public void init(Map params){
  }

  /**
   * ユーザーID設定
   * @param userId ユーザーID
   */
  public void setUserId(String userId){
    this.userId = userId;
  }

  /**
   * 会社の追加後に通知を行う。
   * @param groupId グループID
   * @param company 追加された会社
   */
  public void companyAdded(String groupId,Company company) throws ChangedListenerException
  {

  }

  /**
   * 会社の削除後に通知を行う。
   * @param groupId グループID
   * @param company 削除された会社
   */
  public void companyDeleted(String groupId,Company company) throws ChangedListenerException
  {

  }

  /**
   * 部署の追加後に通知を行う。
   * @param groupId グループID
   * @param department 追加された部署
   */
  public void departmentAdded(String groupId,Department department) throws ChangedListenerException
  {

  }

  /**
   * 部署の更新後に通知を行う。
   * @param groupId グループID
   * @param department 更新された部署
   */
  public void departmentUpdated(String groupId,Department department) throws ChangedListenerException
  {

    // Deals are cleaned before details, each with its own connection; if cleanDeal throws,
    // cleanDetail is skipped for this notification.
    try{
      //不要な取引を削除
      this.cleanDeal(groupId,department);
      //不要な取引明細を削除
      this.cleanDetail(groupId,department);

    }catch(NotExistException e){
      // Every checked failure from the clean-up, including ManagerException and MapperException
      // from the mappers, is rethrown wrapped in ChangedListenerException, the only exception this
      // callback declares.
      throw new ChangedListenerException(e);
    }catch(ManagerException e){
      throw new ChangedListenerException(e);
    }catch(AccessSecurityException e){
      throw new ChangedListenerException(e);
    }catch(NamingException e){
      throw new ChangedListenerException(e);
    }catch(SQLException e){
      throw new ChangedListenerException(e);
    }catch(MapperException e){
      throw new ChangedListenerException(e);
    }
  }

  /**
   * 不要な取引情報を削除する
   */
  private void cleanDeal(String groupId,Department department)
    throws NotExistException
          ,AccessSecurityException
          ,NamingException
          ,SQLException
          ,ManagerException
          ,MapperException{

    Connection con = null;
    ResultSet rs = null;
    PreparedStatement stmt = null;

    // The mapper is created and initialised with the listener's user ID and the notified group
    // before the connection opens, so an init failure leaves no connection to close.
    DealDtoMapper dealMapper = new DealDtoMapper();
    dealMapper.init(this.userId,groupId);

    try{
      con = ManagerDatabaseUtil.getConnection(groupId);
      stmt = con.prepareStatement(this.getCleanDealSQL());
      // Parameter 1 binds the department's company code and parameter 2 its department code,
      // matched against the deal's customer company and customer department columns.
      stmt.setString(1,department.getCompanyCode());
      stmt.setString(2,department.getDepartmentCode());

      rs = stmt.executeQuery();
      // All matching rows are read into an array before any delete runs, so the deletions never
      // interleave with reading the result set.
      Deal[] deals = this.getCleanDeal(rs);

      for(int i=0;i<deals.length;i++){
        // Each deal is deleted through the mapper while this method's connection is still open;
        // the finally block closes it afterwards, also when a delete throws.
        dealMapper.delete(deals[i]);
      }
    }finally{
      ManagerDatabaseUtil.close(con,stmt,rs);
    }
  }

  /**
   * 不要な取引取得SQLを取得する。
   */
  private String getCleanDealSQL(){

    // Selects customer company, customer department and deal code from the table aliased deal_b
    // where the two customer codes equal the bound parameters and no row in the table aliased
    // deal_t has the same three values. Example: for company C01 and department D10, a deal_b row
    // (C01, D10, X1) is returned only when deal_t has no (C01, D10, X1) row. Table and column
    // names come from DealSelectUtil constants.
    StringBuffer sql = new StringBuffer();
    sql.append("SELECT ");
    sql.append("deal_b.").append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD).append(",");
    sql.append("deal_b.").append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD).append(",");
    sql.append("deal_b.").append(DealSelectUtil.COLUMN_DEAL_CD);
    sql.append(" FROM ");
    sql.append(DealSelectUtil.TABLE_B).append(" deal_b");
    sql.append(" WHERE ");
    sql.append("deal_b.").append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
    sql.append("= ?");
    sql.append(" AND ");
    sql.append("deal_b.").append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
    sql.append("= ?");
    sql.append(" AND ");
    sql.append("NOT EXISTS ");
    sql.append("( ");
    sql.append("SELECT *");
    sql.append(" FROM ");
    sql.append(DealSelectUtil.TABLE_T).append(" deal_t");
    sql.append(" WHERE ");
    sql.append("deal_b.").append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
    sql.append("=");
    sql.append("deal_t.").append(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
    sql.append(" AND ");
    sql.append("deal_b.").append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
    sql.append("=");
    sql.append("deal_t.").append(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
    sql.append(" AND ");
    sql.append("deal_b.").append(DealSelectUtil.COLUMN_DEAL_CD);
    sql.append(" = ");
    sql.append("deal_t.").append(DealSelectUtil.COLUMN_DEAL_CD);
    sql.append(")");

    return sql.toString();
  }

  /**
   * 不要な取引を取得する
   */
  private Deal[] getCleanDeal(ResultSet rs) throws SQLException{

    // Each Deal carries only the three key fields read from the row; an empty result gives a
    // zero-length array and no deletes.
    List list = new ArrayList();

    while(rs.next()){

      Deal deal = new Deal();
      deal.setCustomerCompanyCode(rs.getString(DealSelectUtil.COLUMN_CUSTOMER_COMPANY_CD));
      deal.setCustomerDepartmentCode(rs.getString(DealSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD));
      deal.setDealCode(rs.getString(DealSelectUtil.COLUMN_DEAL_CD));
      list.add(deal);
    }
    return this.listToDealArray(list);

  }

  /**
   * Listを取引配列に変換する。
   */
  private Deal[] listToDealArray(List list){
    // toArray with a presized Deal array fills and returns that array, so the cast to Deal[]
    // holds.
    Deal[] deals = (Deal[])list.toArray(new Deal[list.size()]);
    return deals;
  }

  /**
   * 不要な明細取引情報を削除する
   */
  private void cleanDetail(String groupId,Department department)
    throws NotExistException
          ,AccessSecurityException
          ,NamingException
          ,SQLException
          ,MapperException{

    Connection con = null;
    ResultSet rs = null;
    PreparedStatement stmt = null;

    // Same pattern as cleanDeal, but the rows become DealDetailBase objects deleted through
    // DealDetailDtoMapper.
    DealDetailDtoMapper detailMapper = new DealDetailDtoMapper();
    detailMapper.init(this.userId,groupId);

    try{
      con = ManagerDatabaseUtil.getConnection(groupId);
      stmt = con.prepareStatement(this.getCleanDetailSQL());
      // Binds the same two parameters as cleanDeal: company code first, department code second.
      stmt.setString(1,department.getCompanyCode());
      stmt.setString(2,department.getDepartmentCode());

      rs = stmt.executeQuery();
      // As with deals, every row is collected before the first delete.
      DealDetailBase[] details = this.getCleanDetail(rs);

      for(int i=0;i<details.length;i++){
        detailMapper.delete(details[i]);
      }
    }finally{
      ManagerDatabaseUtil.close(con,stmt,rs);
    }
  }

  /**
   * 不要な取引明細取得SQLを取得する。
   */
  private String getCleanDetailSQL(){

    // Same shape as the deal query with a fourth key, item code: a row (C01, D10, X1, I5) in the
    // table aliased detail_b is selected only when the table aliased detail_t has no row with all
    // four values equal. Table and column names come from DealDetailSelectUtil constants.
    StringBuffer sql = new StringBuffer();
    sql.append("SELECT ");
    sql.append("detail_b.").append(DealDetailSelectUtil.COLUMN_CUSTOMER_COMPANY_CD).append(",");
    sql.append("detail_b.").append(DealDetailSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD).append(",");
    sql.append("detail_b.").append(DealDetailSelectUtil.COLUMN_DEAL_CD).append(",");
    sql.append("detail_b.").append(DealDetailSelectUtil.COLUMN_ITEM_CD);
    sql.append(" FROM ");
    sql.append(DealDetailSelectUtil.TABLE_B).append(" detail_b");
    sql.append(" WHERE ");
    sql.append("detail_b.").append(DealDetailSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
    sql.append("= ?");
    sql.append(" AND ");
    sql.append("detail_b.").append(DealDetailSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
    sql.append("= ?");
    sql.append(" AND ");
    sql.append("NOT EXISTS ");
    sql.append("( ");
    sql.append("SELECT *");
    sql.append(" FROM ");
    sql.append(DealDetailSelectUtil.TABLE_T).append(" detail_t");
    sql.append(" WHERE ");
    sql.append("detail_b.").append(DealDetailSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
    sql.append("=");
    sql.append("detail_t.").append(DealDetailSelectUtil.COLUMN_CUSTOMER_COMPANY_CD);
    sql.append(" AND ");
    sql.append("detail_b.").append(DealDetailSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
    sql.append("=");
    sql.append("detail_t.").append(DealDetailSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD);
    sql.append(" AND ");
    sql.append("detail_b.").append(DealDetailSelectUtil.COLUMN_DEAL_CD);
    sql.append(" = ");
    sql.append("detail_t.").append(DealDetailSelectUtil.COLUMN_DEAL_CD);
    sql.append(" AND ");
    sql.append("detail_b.").append(DealDetailSelectUtil.COLUMN_ITEM_CD);
    sql.append(" = ");
    sql.append("detail_t.").append(DealDetailSelectUtil.COLUMN_ITEM_CD);
    sql.append(")");
    sql.toString();

    return sql.toString();
  }

  /**
   * 不要な取引明細を取得する
   */
  private DealDetailBase[] getCleanDetail(ResultSet rs) throws SQLException{

    List list = new ArrayList();

    // Each DealDetailBase carries only the four key fields read from the row; no rows gives an
    // empty array and no deletes.
    while(rs.next()){
      DealDetailBase dealDetail = new DealDetailBase();
      dealDetail.setCustomerCompanyCode(rs.getString(DealDetailSelectUtil.COLUMN_CUSTOMER_COMPANY_CD));
      dealDetail.setCustomerDepartmentCode(rs.getString(DealDetailSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD));
      dealDetail.setDealCode(rs.getString(DealDetailSelectUtil.COLUMN_DEAL_CD));
      dealDetail.setItemCode(rs.getString(DealDetailSelectUtil.COLUMN_ITEM_CD));
      list.add(dealDetail);
    }
    return this.listToDetailArray(list);
  }

  /**
   * Listを取引明細配列に変換する。
   */
  private DealDetailBase[] listToDetailArray(List list){
    // The presized DealDetailBase array is filled and returned, so the cast holds.
    return (DealDetailBase[])list.toArray(new DealDetailBase[list.size()]);
  }

  /**
   * 部署の削除後に通知を行う。
   * @param groupId グループID
   * @param department 削除された部署
   */
  public void departmentDeleted(String groupId,Department department) throws ChangedListenerException
  {

  }

 /**
   * 部署がバージョンに所属した後に通知を行う。
   * @param groupId          グループID
   * @param company          会社コード
   * @param parentDepartment 所属先の親部署
   * @param department       所属させる部署のコード
   * @param version          バージョン
   */
  public void departmentJoined(String groupId,String company,String parentDepartment,String department,String version) throws ChangedListenerException{}

  /**
   * バージョン内で部署を移動した後に通知を行う。
   * @param groupId          グループID
   * @param company          会社コード
   * @param parentDepartment 移動先の親部署
   * @param department       移動する部署のコード
   * @param version          バージョン
   */
  public void departmentMoved(String groupId,String company,String parentDepartment,String department,String version)throws ChangedListenerException{}


  /**
   * 部署をバージョンから除外した後に通知を行う。
   * @param groupId    グループID
   * @param company    会社コード
   * @param department 部署のコード
   * @param version    バージョン
   */
  public void departmentLeft(String groupId,String company,String department,String version)throws ChangedListenerException{}


  /**
   * 部署カテゴリが明細アサインされた後に通知を行う。
   *
   * @param groupId groupId
   * @param category 部署カテゴリ
   *
   * @exception ChangedListenerException リスナー実行中にエラーが発生した場合。
   */
  public void categoryDetailSet(String groupId,CompanyCategory category)throws ChangedListenerException{}

  /**
   * 部署カテゴリが明細アサイン解除された後に通知を行う。
   *
   * @param groupId groupId
   * @param category 部署カテゴリ
   *
   * @exception ChangedListenerException リスナー実行中にエラーが発生した場合。
   */
  public void categoryDetailRemoved(String groupId,CompanyCategory category)throws ChangedListenerException{}


  /**
   * 部署に社員を登録した後に通知を行う。
   *
   * @param groupId groupId
   * @param attach 部署の社員登録情報
   *
   * @exception ChangedListenerException リスナー実行中にエラーが発生した場合。
   */
  public void memberSet(String groupId,DepartmentAttach attach)throws ChangedListenerException{}

  /**
   * 部署から社員を削除した後に通知を行う。
   *
   * @param groupId groupId
   * @param attach 部署の社員登録情報
   *
   * @exception ChangedListenerException リスナー実行中にエラーが発生した場合。
   */
  public void memberDeleted(String groupId,DepartmentAttach attach)throws ChangedListenerException{}

  /**
   * 社員の部署主務を登録した後に通知を行う。
   *
   * @param groupId groupId
   * @param main 社員の部署主務情報
   *
   * @exception ChangedListenerException リスナー実行中にエラーが発生した場合。
   */
  public void mainSet(String groupId,DepartmentMain main)throws ChangedListenerException{}

  /**
   * 社員の部署主務を削除した後に通知を行う。
   *
   * @param groupId groupId
   * @param main 社員の部署主務情報
   *
   * @exception ChangedListenerException リスナー実行中にエラーが発生した場合。
   */
  public void mainRemoved(String groupId,DepartmentMain main)throws ChangedListenerException{}

  /**
   * 会社バージョン作成時に通知される
   * @param groupId グループID
   * @param version 追加された会社バージョン情報
   */
  public void versionAdded(String groupId,CompanyVersion version)throws ChangedListenerException{}

  /**
   * 会社バージョン情報更新時に通知される
   * @param groupId グループID
   * @param version 更新後の会社バージョン情報
   */
  public void versionUpdated(String groupId,CompanyVersion version)throws ChangedListenerException{}

  /**
   * 会社バージョン削除時に通知される
   * @param groupId グループID
   * @param version 削除された会社バージョン情報
   */
  public void versionDeleted(String groupId,CompanyVersion version)throws ChangedListenerException{}

  /**
   * 会社バージョンコピー時に通知される
   * @param groupId グループID
   * @param company 会社コード
   * @param srcVersion コピー元バージョンコード
   * @param destVersion コピー先バージョンコード
   * @param term 有効期間
   */
  public void versionCopied(String groupId,String company,String srcVersion,String destVersion,Term term)throws ChangedListenerException{}


  /**
   * 役職作成時に通知される
   * @param groupId グループID
   * @param post 追加された会社の役職
   */
  public void postAdded(String groupId,CompanyPost post)throws ChangedListenerException{}

  /**
   * 役職更新後に通知される
   * @param groupId グループID
   * @param post 更新された会社の役職
   */
  public void postUpdated(String groupId,CompanyPost post)throws ChangedListenerException{}

  /**
   * 役職削除後に通知される
   * @param groupId グループID
   * @param post 削除された会社の役職
   */
  public void postDeleted(String groupId,CompanyPost post)throws ChangedListenerException{}
}
