package jp.co.eldeto.app.producer.core.codegen.javaee.impl;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.batch.BatchUtil;
import jp.co.eldeto.app.producer.core.codegen.batch.model.ModelBatch;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;

public class BatchClassGen
{
  protected static String nl;

  public static synchronized BatchClassGen create(String lineSeparator)
  {
    nl = lineSeparator;
    BatchClassGen result = new BatchClassGen();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "/**" + NL + " * <copyright>" + NL + " * </copyright>" + NL
      + " *" + NL + " * ";
  protected final String TEXT_3 = "Id";
  protected final String TEXT_4 = NL + " */" + NL + "package ";
  protected final String TEXT_5 = ";" + NL + "" + NL + "import java.util.Properties;" + NL
      + "import jp.co.eldeto.foundation.security.AccessSecurityManager;" + NL
      + "import jp.co.eldeto.foundation.service.provider.batch.ProcedureComponent;" + NL
      + "import jp.co.eldeto.framework.base.event.Event;" + NL
      + "import jp.co.eldeto.framework.base.event.EventManager;" + NL
      + "import jp.co.eldeto.framework.base.util.ConfigurationUserInfo;" + NL
      + "import jp.co.eldeto.framework.system.exception.ApplicationException;" + NL
      + "import jp.co.eldeto.framework.system.exception.SystemException;" + NL
      + "import jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter;" + NL;
  protected final String TEXT_6 = NL + "import ";
  protected final String TEXT_7 = "Event;";
  protected final String TEXT_8 = NL + "import ";
  protected final String TEXT_9 = "EventResult;";
  protected final String TEXT_10 = NL + NL + "/**" + NL
      + " * <!-- begin-user-doc -->" + NL + " * " + NL + " * <!-- end-user-doc -->" + NL
      + " * @generated eBulider" + NL + " */" + NL + "public class ";
  protected final String TEXT_11 = "Batch implements ProcedureComponent {" + NL
      + "" + NL + "	// クラス変数宣言 //   " + NL
      + "    private String loginUserID = null; // ログインユーザID" + NL
      + "    private String loginGroupID = null; // ログイングループID" + NL
      + "	private EventManager manager = null; // Event生成用EventManagerオブジェクト" + NL
      + "	" + NL + "	/**" + NL + "     * バッチメインルーチン<BR>" + NL
      + "     * バッチ実行の為の処理を行う" + NL + "     *" + NL + "     * @param _args プロパティ" + NL
      + "     * @return なし" + NL + "     * @exception SystemException" + NL
      + "     * @exception ApplicationException" + NL + "     */" + NL
      + "	public void execute(Properties arg0) {" + NL + "        try {" + NL
      + "            ///1.バッチ実行" + NL
      + "            ////1.1.バッチを実行する" + NL + "            run();" + NL
      + "" + NL + "        } catch (ApplicationException ae) {" + NL
      + "			// /3.ApplicationExceptionが発生した場合" + NL
      + "			throw new RuntimeException(ae);" + NL
      + "		} catch (SystemException e) {" + NL + "			// TODO Auto-generated catch block" + NL
      + "			throw new RuntimeException(e);" + NL + "		}" + NL + "	}" + NL + "	" + NL
      + "	public void run() throws SystemException,ApplicationException {" + NL
      + "		// save process forward of CTR_end;" + NL
      + "		String nextPage = null;" + NL
      + "		// EventManager declare" + NL
      + "		EventManager eventManager = EventManager.getEventManager();";
  protected final String TEXT_12 = NL + "		";
  protected final String TEXT_13 = "	" + NL + "    }" + NL + "	" + NL + "	/**" + NL
      + "     * イベントマネージャ取得<BR>" + NL + "     * イベントマネージャを取得する" + NL + "     * " + NL
      + "     * @param null" + NL + "     * @return EventManager " + NL + "     * @exception null" + NL
      + "     * @throws ApplicationException" + NL + "     * @throws SystemException" + NL
      + "     */" + NL
      + "    private EventManager getEventManager() throws SystemException,ApplicationException {"
      + NL + "        if ( manager == null ) {" + NL
      + "            manager = EventManager.getEventManager();" + NL + "        }" + NL
      + "        return manager;" + NL + "    }" + NL + "    " + NL + "    /**" + NL
      + "     * Event" + NL + "     * Event" + NL + "     * " + NL + "     * @param _appID " + NL
      + "     * @param _eventID " + NL + "     * @return Event " + NL + "     * @throws ApplicationException" + NL
      + "     * @throws SystemException" + NL + "     */" + NL
      + "    private Event createEvent(String _appID, String _eventID) throws SystemException,ApplicationException {"
      + NL + "        ConfigurationUserInfo info = new ConfigurationUserInfo();" + NL
      + "        info.setUserID(getLoginUserID());" + NL
      + "        info.setLoginGroupID(getLoginGroupID());" + NL + "" + NL
      + "        return getEventManager().createEvent(_appID, _eventID, info);        " + NL
      + "    }" + NL + "" + NL + "	/**" + NL + "     * @return the loginGroupID" + NL + "     */" + NL
      + "    public String getLoginGroupID() throws SystemException {" + NL
      + "    	if (loginGroupID == null || \"\".equals(loginGroupID)) {" + NL + "    		try {" + NL
      + "    			///1.アクセスセキュリティマネージャーよりログイングループを取得" + NL
      + "    			loginGroupID = AccessSecurityManager.getInstance()" + NL
      + "    					.getSessionInfo().getLoginGroup();" + NL + "" + NL
      + "    			///2.例外が発生した場合" + NL
      + "    		} catch (Exception e) {" + NL
      + "    			throw new SystemException(e.getMessage(), e);" + NL + "    		}" + NL
      + "    	}" + NL + "        return loginGroupID;" + NL + "    }" + NL + "" + NL + "" + NL
      + "    /**" + NL + "     * @param loginGroupID the loginGroupID to set" + NL + "     */" + NL
      + "    public void setLoginGroupID(String loginGroupID) {" + NL
      + "        this.loginGroupID = loginGroupID;" + NL + "    }" + NL + "" + NL + "" + NL
      + "    /**" + NL + "     * @return the loginUserID" + NL + "     */" + NL
      + "    public String getLoginUserID() {" + NL
      + "    	if (loginUserID == null || \"\".equals(loginUserID)) {" + NL
      + "    		loginUserID = \"batch\";" + NL + "    	}" + NL + "        return loginUserID;" + NL
      + "    }" + NL + "" + NL + "" + NL + "    /**" + NL
      + "     * @param loginUserID the loginUserID to set" + NL + "     */" + NL
      + "    public void setLoginUserID(String loginUserID) {" + NL
      + "        this.loginUserID = loginUserID;" + NL + "    }" + NL + "}";

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    @SuppressWarnings("unchecked")
    List<Object> args = (List<Object>) argument;
    ModelBatch mBatch = (ModelBatch) args.get(0);
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("$" + TEXT_3 + "$");
    stringBuffer.append(TEXT_4);
    stringBuffer.append(mBatch.getBatchPackagePath());
    stringBuffer.append(TEXT_5);

    if ((mBatch.getListImportEventClassPath() != null && mBatch.getListImportEventClassPath().size() > 0))
    {
      List<String> eventClassImportPath = mBatch.getListImportEventClassPath();
      for (String importPath : eventClassImportPath)
      {
        stringBuffer.append(TEXT_6);
        stringBuffer.append(importPath);
        stringBuffer.append(TEXT_7);
      }

      List<String> eventResultClassImportPath = mBatch.getListImportEventResultClassPath();
      for (String importPath : eventResultClassImportPath)
      {
        stringBuffer.append(TEXT_8);
        stringBuffer.append(importPath);
        stringBuffer.append(TEXT_9);
      }
    }

    stringBuffer.append(TEXT_10);
    stringBuffer.append(UtilGenJavaEE.changeInitialToUpper(mBatch.getBatchFileName()));
    stringBuffer.append(TEXT_11);

    List<String> lisContent = BatchUtil.getBatchMappingContent(mBatch);

    if (lisContent != null)
    {
      for (String strContent : lisContent)
      {
        stringBuffer.append(TEXT_12);
        stringBuffer.append(strContent);
      }
    }

    stringBuffer.append(TEXT_13);
    return stringBuffer.toString();
  }
}
