/*
 * Admits a super user without any password check: certification only needs a non-empty user name
 * and a remote address matching the configured address-filter. init reads that filter from the XML
 * node's init parameters. If the node is null or lacks the key, the filter stays null and every
 * address passes. filterIpAddress turns a dotted filter such as 192.168.*.* into a regular
 * expression with one segment per octet.
 */
package jp.co.eldeto.foundation.security.certification;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.SecurityConstraint;
import jp.co.eldeto.foundation.security.XmlInitParamable;
import jp.co.eldeto.foundation.security.admin.SuperUser;

import org.w3c.dom.Node;

/**
 * スーパーユーザ認証<br>
 * スーパーユーザがシステムにログインする際、パスワードによる認証を行いません。<br>
 * ユーザの入力と、許可アドレスのチェックのみを行います。<br>
 */
public class SuperUserNoCertification implements ExtendsSuperCertification, XmlInitParamable
{
  private String addressFilter = null;
  
  private static final String KEY_ADDRESS_FILTER = "address-filter";
  private static final String ID_IP_WILDCARD = "*";
  private static final String ID_IP_REGEXP = "(\\d{1,3})";
  private static final String ID_DELIMIT_REGEXP = "[.]";
  private static final String ID_DELIMIT = ".";
  
  public void init( Node node )
  {
    if( node == null )
    {
      return;
    }
    
    Map<String, String> params = AccessSecurityUtil.createInitParamMap( node );
   
    addressFilter = params.get( KEY_ADDRESS_FILTER );
  }
  
  /**
   * ユーザが入力されているか、およびリモートアドレスが許可アドレスに含まれているかのチェックを行う
   * 成功: CR_OK、ユーザエラー: CR_NG、システムエラー: CR_ERROR を返す
   */
  public int certification( LoginInfo loginInfo, SuperUser user, HttpServletRequest request, HttpServletResponse response )
  {
    // エラーが発生すればスーパーユーザ認証に失敗させる
    try {
      // A null user name throws NullPointerException, which the catch below reports as CR_ERROR
      // rather than CR_NG.
      if( loginInfo.getUser().length() == 0 )
      {
        return SecurityConstraint.CR_NG;
      }
      else 
      {
        return filterIpAddress( addressFilter, request.getRemoteAddr() ) ? SecurityConstraint.CR_OK : SecurityConstraint.CR_NG;
      }
    } catch(Exception e) {
      return SecurityConstraint.CR_ERROR;
    }
  }
  
  /**
   * 指定されたIPアドレスが許可IPアドレスリストに含まれているかチェックします。<br>
   * @param addressFilter 許可IPアドレスグループ
   * @param remoteAddress チェック対象IPアドレス
   * @return 許可アドレスに含まれている場合にtrueを返します。<br>
   *   アドレスが不正な場合は常にfalseを返します。
   */
  private static boolean filterIpAddress( String addressFilter, String remoteAddress )
  {
    // addressFilterがnullまたは""の場合はすべてのアドレスを許可してtrueを返す
    if (addressFilter == null||addressFilter.length()==0)
    {
      return true;
    }
    // remoteAddressがnullまたは""の場合はfalseを返す
    if (remoteAddress == null||remoteAddress.length()==0)
    {
      return false;
    }
    
    // A filter with more than four segments overflows the four-slot array, and certification
    // reports the resulting exception as CR_ERROR.
    String[] filters = addressFilter.split(ID_DELIMIT_REGEXP);
    String[] regexps = new String[4];
    for( int i=0; i<filters.length; i++ )
    {
      regexps[i] = filters[i];
    }
    String regexp = new String();
    // Missing trailing segments and "*" both become a one-to-three-digit group, so the filter
    // "10.1" builds 10.1.(\d{1,3}).(\d{1,3}). Other segments are inserted as regex text unchanged.
    for( int i=0; i<regexps.length; i++ )
    {
      // 未設定, "*"の場合、"(\d{1,3})"を追加
      if( regexps[i] == null || regexps[i].equals( ID_IP_WILDCARD ) )
      {
        regexp += ID_IP_REGEXP + ID_DELIMIT;
      }
      else 
      {
        regexp += regexps[i] + ID_DELIMIT;
      }
    }
    // Drops the delimiter appended after the fourth segment.
    regexp = regexp.substring( 0, regexp.length() - 1 );
    
    Pattern pattern = Pattern.compile( regexp );
    Matcher matcher = pattern.matcher( remoteAddress );

    return matcher.matches();
  }
  
  
}
