/*
 * Command-line client that parses its arguments into a mode (show, start, stop or restart), a
 * server address, port, password, an optional server ID and a timeout, then opens a
 * ServerConnector and passes it one of four action listeners together with the server ID. The
 * stop, start and restart listeners look up PlatformManagerMap.instance() and send a
 * Request4ServerProcessControll with a process code to either one platform or each platform in the
 * map. The show listener serializes the map to a byte array, which main restores and prints. The
 * constructor reports bad input through status, and main exits with that code before connecting.
 * Each failure after that exits with one of the -10x or -200 codes.
 */
package jp.co.eldeto.bin;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.bin.server.core.ServiceProfileProperties;
import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.common.aid.jdk.java.lang.StdErr;
import jp.co.eldeto.common.aid.jdk.java.lang.StdOut;
import jp.co.eldeto.common.platform.vm.CommandLineArgument;
import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.foundation.service.client.manager.IllegalPasswordException;
import jp.co.eldeto.foundation.service.client.manager.ServerConnector;
import jp.co.eldeto.foundation.service.client.manager.SocketConnectionDistributorFactory;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.Request4ServerProcessControll;

/**
 * 【目的】 SOCKET通信のクライアンとして、サーバとの通信を行う。
 *
 * <br>【説明】 <br>
 * 　本Clientは負荷がなかった場合(システムエラーなど)
 * 以下のEXITコードを返す。(成功時は０をかえす)<br>
 * <br>
 * 　ERROR:-101（入力エラー）<br>
 * 　ERROR:-102（ネットワークエラー）<br>
 * 　ERROR:-103（パスワードエラー）<br>
 * 　ERROR:-104（ネットワークエラー２）<br>
 * 　ERROR:-200（エラー）<br>
 * 　
 */
public class SrvCom {

	/** OPTION */
	private String COMMAND_MODE_SHOW  = "-show";
	/**
	 * Only one mode is acted on; when several are given, the constructor picks stop, then start,
	 * then restart, then show.
	 */
	private String COMMAND_MODE_START   = "-start";
	private String COMMAND_MODE_STOP   = "-stop";
	private String COMMAND_MODE_RESTART   = "-restart";

	private String OPTION_CMD_U = "-u";
	private String OPTION_CMD_ID = "-id";
  private String OPTION_CMD_ALL = "-all";
  private String OPTION_CMD_TIMEOUT = "-timeout";

  /**
   * address, port and password are all taken from the single -u value in the form
   * address:port/password.
   */
  private String address = null;
  private int port = 0;
  /**
   * Seconds; main multiplies by 1000, so the default of 60 gives a 60000 ms timeout.
   */
  private int timeout = 60;
  private String password = null;
 
  /**
   * Stays null for -all, or for -show without -id, which the listeners and the show output treat
   * as every Service-Platform.
   */
  private String serverID = null;
  private String cmdMode = null;
	
  /**
   * Process exit codes: -101 is used for every argument error, -102 and -103 while connecting,
   * -104 for I/O failures after connecting, and -200 for anything else.
   */
  private int STATUS_ERR_1 = -101;	// コマンド不正エラー
  private int STATUS_ERR_2 = -102;	// ネットワークエラー
  private int STATUS_ERR_3 = -103;	// パスワードエラー
  private int STATUS_ERR_4 = -104;	// ネットワークエラー２
  private int STATUS_ERR_FATAL = -200;	// 致命的なエラー
	
	/** Command example Messege */
	private String COMMAND_ERROR_MSG 
      = "[-show | -start | -stop | -restart] -u address:port/password [[-id server_id] | [-all]] [-timeout timeout]";

	/**
	 * Remains 0 unless the constructor rejects the arguments, in which case it holds STATUS_ERR_1.
	 */
	private int status = 0;

  /**
   * メインメソッド
   * 
   * @param args java SrvCom command -u address:port/password
   * 
   */
	public static void main(String[] args) {
		
		// Command Parse
		SrvCom srvCom = new SrvCom(args) ;
		// The constructor does not throw on bad input, so this check must come before any use of
		// address, port or cmdMode.
		if(srvCom.status < 0) {
			System.exit(srvCom.status);
		}

    // Declared outside the try blocks so the finally block below can close the connector.
    SocketConnectionDistributorFactory socketCon = null;
    ServerConnector svrCon = null;

		// serverConnectionの開始
    try {
      // The timeout is converted from seconds to milliseconds here, for example -timeout 30 gives
      // 30000.
      socketCon = new SocketConnectionDistributorFactory(srvCom.address, srvCom.port, srvCom.timeout * 1000);
      // The password is handed to createSocketConnectionDistributor; an IllegalPasswordException
      // from here exits with -103 rather than the network code.
      svrCon = new ServerConnector(
          socketCon.createSocketConnectionDistributor(srvCom.password));
		} 
    catch(IOException ioe) {
      StdErr.write("Network Connection error: " + srvCom.address + ":" + srvCom.port, ioe);
      System.exit(srvCom.STATUS_ERR_2);
    }
    catch(IllegalPasswordException ipe) {
      StdErr.write("Password error.", ipe);
      System.exit(srvCom.STATUS_ERR_3);
    }

    try {
      StdOut.write("Accept command: " + srvCom.cmdMode);
      StdOut.write("");
  		// cmdMode is always one of the four constants once status is 0, so exactly one branch
  		// runs.
  		if(srvCom.cmdMode.equalsIgnoreCase(srvCom.COMMAND_MODE_STOP)) {
        StopCommandActionListener comStop
          = new StopCommandActionListener();
        // The listener returns null in every case, so the messages below only confirm that the
        // command was forwarded, not that it succeeded.
        String ret = (String)svrCon.execute(comStop, srvCom.serverID);
        
        if(srvCom.serverID != null){
          StdOut.write("Command forwarding[stop] -> " + srvCom.serverID);
        }
        else{
          StdOut.write("Command forwarding[stop] -> All Service-Platform");
        }
      }
      else if(srvCom.cmdMode.equalsIgnoreCase(srvCom.COMMAND_MODE_START)) {        
        StartCommandActionListener comStart
          = new StartCommandActionListener();
        String ret = (String)svrCon.execute(comStart, srvCom.serverID);
          
        if(srvCom.serverID != null){
          StdOut.write("Command forwarding[start] -> " + srvCom.serverID);
        }
        else{
          StdOut.write("Command forwarding[start] -> All Service-Platform");
        }          
      }
      else if(srvCom.cmdMode.equalsIgnoreCase(srvCom.COMMAND_MODE_RESTART)) {        
        RestartCommandActionListener comRestart
          = new RestartCommandActionListener();
        String ret = (String)svrCon.execute(comRestart, srvCom.serverID);
        
        if(srvCom.serverID != null){
          StdOut.write("Command forwarding[restart] -> " + srvCom.serverID);
        }
        else{
          StdOut.write("Command forwarding[restart] -> All Service-Platform");
        }          
      }
      else if(srvCom.cmdMode.equalsIgnoreCase(srvCom.COMMAND_MODE_SHOW)) {
        // Counts platforms printed after filtering, so an empty map and an -id that matches
        // nothing can be reported differently.
        int showCount = 0; 
        String srvID = srvCom.serverID;
        ShowCommandActionListener comShow
          = new ShowCommandActionListener();
        // The show listener returns the serialized PlatformManagerMap, and restore rebuilds it
        // here.
        byte[] statusMap
          = (byte[])svrCon.execute(comShow, srvCom.serverID);
        PlatformManagerMap managerMap = PlatformManagerMap.restore(statusMap);
        // Only used in the fallback listing below, for a platform that has no ServiceProfileSet.
        Set serviceIdSet = ServiceProfileProperties.getServiceIDs();
        StdOut.write("");
        StdOut.write("[-show] Server List");
        StdOut.write("---------------------------------------------------------");
        for(Iterator cursor = managerMap.keySet().iterator(); cursor.hasNext();){
          String platformId = (String) cursor.next(); 
          PlatformManager manager = managerMap.getPlatformManager(platformId);
          PlatformProfile profile = manager.getPlatformProfile();
          // The -id filter compares against the profile's identity name, not the map key; for
          // example, with -id sp1 every platform whose identity name differs from sp1 is skipped.
          if((srvID != null) && (! profile.getIdentityName().equals(srvID))){
            continue;
          }

          StdOut.write("    address  : [" + profile.getServerAddress() + "]");
          // The port is printed only for managers that report withActionListener().
          if(manager.withActionListener()){
            StdOut.write("    port     : [" + profile.getServerPort() + "]");
          }
          StdOut.write("    serverId : [" + profile.getIdentityName() + "]");
          ServiceProfileSet serviceProfileSet = manager.getServiceProfileSet();
          // A present but empty set prints no start time and no services; a null set falls through
          // to the property-based listing.
          if(serviceProfileSet != null){
            if(! serviceProfileSet.isEmpty()){
              StdOut.write("");
              StdOut.write("Started time : [" + new Date(profile.serviceStartTime()) + "]");
              StdOut.write("");
              Iterator iterator = serviceProfileSet.iterator();
              while (iterator.hasNext()){
                ServiceProfile serviceProfile = (ServiceProfile) iterator.next();
                // Only open services are listed, marked enable or disable by isActive().
                if(serviceProfile.isOpenService()){
                  if(serviceProfile.isActive()){
                    StdOut.write("     service : [enable]" + serviceProfile.getName());
                  }
                  else{
                    StdOut.write("     service : [disable]" + serviceProfile.getName());
                  }
                }
              }
            } 
          }
          else{
            // Without a ServiceProfileSet, every open service ID from the properties that the
            // manager has is listed, always marked disable.
            Iterator iterator = serviceIdSet.iterator();
            while (iterator.hasNext()){
              String serviceID = (String) iterator.next();
              ServiceProfileProperties serviceProfileProperties = new ServiceProfileProperties(serviceID);
              if(serviceProfileProperties.isOpenService()){
                if(manager.hasService(serviceID)){
                  StdOut.write("     service : [disable]" + serviceProfileProperties.getName());
                }
              }
            }
          }
          StdOut.write("---------------------------------------------------------");
          showCount++;          
        }
        // For example, with -id sp9 and a non-empty map that has no sp9, showCount stays 0 and
        // "Service-Platform not found: sp9" is printed.
        if(managerMap.isEmpty()){
          StdOut.write("This system has no Service-Platform.");
        }
        else{
          if(showCount == 0){
            StdOut.write("Service-Platform not found: " + srvID);
          }
        }
  		}
		} 
    catch (IOException ioe) {
      StdErr.write("Network error.", ioe);
      System.exit(srvCom.STATUS_ERR_4);
		}
		catch (ClassNotFoundException cne) {
      StdErr.write("Illegal state error.", cne);
      System.exit(srvCom.STATUS_ERR_FATAL);
		}
    catch (Throwable t) {
      StdErr.write("Fatal error.", t);
      System.exit(srvCom.STATUS_ERR_FATAL);
    }
    finally{
      // The System.exit calls in the catch blocks halt the VM, so this finally block runs only on
      // the normal path; a close failure there still turns a completed command into exit code
      // -104.
      try {
        if(svrCon != null) {
          svrCon.close();
        }
      }
      catch (IOException ioe) {
        StdErr.write("Network error.", ioe);
        System.exit(srvCom.STATUS_ERR_4);
      }
    }

		// Reached only after the command ran and the connector closed without error.
		System.exit(0);
	}

	/**
	 * Constructor
	 * @param args mainに渡されたパラメータ
	 */
  public SrvCom(String[] args){
		// Each rejection below logs to StdErr, sets STATUS_ERR_1 and returns, leaving the
		// remaining fields at their defaults.
		if(args == null) {
      StdErr.write("args is null");
			status = STATUS_ERR_1;
			return;
		}
		CommandLineArgument cmdArg = new CommandLineArgument(args);
		
		// optionチェック -show,-start,-stop,-restartは必須
		if(! cmdArg.hasOption(COMMAND_MODE_SHOW) 
        && ! cmdArg.hasOption(COMMAND_MODE_STOP) 
        && ! cmdArg.hasOption(COMMAND_MODE_START) 
        && ! cmdArg.hasOption(COMMAND_MODE_RESTART)) {
        // At least one of the four mode flags must be present.
        StdErr.write("command is illegal arguments");
        StdOut.write(COMMAND_ERROR_MSG);
        status = STATUS_ERR_1;
        return;
      }
  
		if(! cmdArg.hasOption(OPTION_CMD_U)) {
      StdErr.write("-u is not define");
      StdOut.write(COMMAND_ERROR_MSG);
      status = STATUS_ERR_1;
			return;
    } 
    else {
      String cmdOptionU = null;
      // This may be null if -u has no value; that case is caught by the format check further down.
      cmdOptionU = cmdArg.getOption(OPTION_CMD_U);
  
      // serverIDの設定
      if(cmdArg.hasOption(COMMAND_MODE_STOP) 
          || cmdArg.hasOption(COMMAND_MODE_START) 
          || cmdArg.hasOption(COMMAND_MODE_RESTART)) {
        // Stop, start and restart need either -id with a value or -all; -all leaves serverID null,
        // which targets every platform.
        if(cmdArg.hasOption(OPTION_CMD_ID)){
          String cmdOptionID = null;
          cmdOptionID = cmdArg.getOption(OPTION_CMD_ID);
          if(cmdOptionID == null){    
            StdErr.write("The option of -id is not define");
            StdOut.write(COMMAND_ERROR_MSG);        
            status = STATUS_ERR_1;
            return;
          }
          serverID = cmdOptionID;
        }
        else{
          if(! cmdArg.hasOption(OPTION_CMD_ALL)){
            // -idも-allも定義されていない場合はエラー
            StdErr.write("Command is not define");
            StdOut.write(COMMAND_ERROR_MSG);
            status = STATUS_ERR_1;
            return;          
          }
        }
      }
      
      // -show単体利用時にserveIDが設定された場合
      if(cmdArg.hasOption(COMMAND_MODE_SHOW) && cmdArg.hasOption(OPTION_CMD_ID)){
        // For show, -id is optional; without it serverID stays null and every platform is printed.
        String cmdOptionID = null;
        cmdOptionID = cmdArg.getOption(OPTION_CMD_ID);
      
        if(cmdOptionID == null){    
          StdErr.write("The option of -id is not define");
          StdOut.write(COMMAND_ERROR_MSG);        
          status = STATUS_ERR_1;
          return;
        }
        serverID = cmdOptionID;
      }
      
      // Set modeCode  
      cmdMode =  cmdArg.hasOption(COMMAND_MODE_STOP) 
                    ? COMMAND_MODE_STOP 
                  : cmdArg.hasOption(COMMAND_MODE_START) 
                    ? COMMAND_MODE_START 
                  : cmdArg.hasOption(COMMAND_MODE_RESTART) 
                    ? COMMAND_MODE_RESTART 
                  : COMMAND_MODE_SHOW;
  
      // Structural check: both ':' and '/' must appear after the first character, with ':' before
      // '/'. For example, "host:8080/pw" passes and "host/pw:8080" fails.
      if((cmdOptionU == null) || (cmdOptionU.indexOf(":") <= 0) || (cmdOptionU.indexOf("/") <= 0)  || (cmdOptionU.indexOf(":") > cmdOptionU.indexOf("/"))) {
        StdErr.write("The option of -u is not define");
        StdOut.write(COMMAND_ERROR_MSG);
        status = STATUS_ERR_1;
        return;
      } 

      // Counts separators so that each must occur exactly once; "host:8080/pa:ss" has two colons
      // and is rejected, so the password cannot contain ':' or '/'.
      char[] cmdAry = new char[cmdOptionU.length()];
      cmdAry = cmdOptionU.toCharArray();
      int sep1 = 0;
      int sep2 = 0;
      for(int cnt=0; cnt<cmdOptionU.length(); cnt++){
        if(cmdAry[cnt] == ':'){
          sep1++;
        }
        if(cmdAry[cnt] == '/'){
          sep2++;
        }
      }
      if(sep1 == 1 && sep2 == 1){
        // For "host:8080/pw" this yields "host", "8080" and "pw".
        String strAdd = (cmdOptionU.substring(0, cmdOptionU.indexOf(":")));
        String strPort = (cmdOptionU.substring(cmdOptionU.indexOf(":")+ 1 , cmdOptionU.indexOf("/")));
        String strPass = cmdOptionU.substring(cmdOptionU.indexOf("/")+ 1 , cmdOptionU.length());
        // Catches values such as "host:/pw", which pass the index checks but leave the port empty.
        if((strAdd.length() == 0) || (strPort.length() == 0) || (strPass.length() == 0)){
          StdErr.write("The option of -u is not define");
          StdOut.write(COMMAND_ERROR_MSG);
          status = STATUS_ERR_1;
          return;
        }
        address = strAdd;
        // A non-numeric port or timeout is reported as an input error with STATUS_ERR_1.
        try {
          port = (new Integer(strPort)).intValue();
          password = strPass;
          if(cmdArg.hasOption(OPTION_CMD_TIMEOUT)){
            // The timeout is read in seconds and multiplied by 1000 in main, so "-timeout 30" gives
            // 30000 ms. A non-numeric value is rejected like the port.
            timeout = (new Integer(cmdArg.getOption(OPTION_CMD_TIMEOUT))).intValue();          
          }  
        }
        catch (NumberFormatException nfe) {
          StdErr.write("The port or timeout is not a number", nfe);
          StdOut.write(COMMAND_ERROR_MSG);
          status = STATUS_ERR_1;
          return;
        }
      }
      else{
        // Reached when ':' or '/' appears more than once.
        StdErr.write("The option of -u is not define");
        StdOut.write(COMMAND_ERROR_MSG);
        status = STATUS_ERR_1;
        return;
      }
    }
  }

  /**
   * サーバー停止コマンド
   * 
   */
  private static class StopCommandActionListener implements ActionListener{
    public StopCommandActionListener(){}

    /**
     * ActionListener#action()です。
     * 
     * @param srvID service-platformID
     * @return null null
     */
    @Override
    public Object action(Object srvID) throws RuntimeException, Error{
      // A null ID stops every platform in the map; otherwise only the platform stored under that
      // key is stopped.
      String serverID = (String)srvID;
      PlatformManagerMap managerMap = PlatformManagerMap.instance();
             
      PlatformManager manager = null;
      if(serverID == null){
        // すべてのSP
        for(Iterator cursor = managerMap.keySet().iterator(); cursor.hasNext(); ){
          String platformId = (String) cursor.next();
          manager = managerMap.getPlatformManager(platformId);
          // A null manager returns at once, so the platforms after it in iteration order are not
          // stopped.
          if(manager == null){
            return null;
          }
          // A failure on one platform is logged and the loop moves on; this branch catches any
          // Exception, while the single-platform branch catches only IOException.
          try{
            manager.execute(new Request4ServerProcessControll(), Request4ServerProcessControll.PROCESS_STOP);
          } catch (Exception e) {
            StdErr.write("Network error: connect to " + platformId, e);
          }
        }
      }
      else{      
        // 単体SP
        manager = managerMap.getPlatformManager(serverID);
        // An unknown ID sends nothing and reports nothing; main still prints the forwarding
        // message.
        if(manager == null){
          return null;
        }
        try {
          manager.execute(new Request4ServerProcessControll(), Request4ServerProcessControll.PROCESS_STOP);
        } 
        catch (IOException ioe) {
          StdErr.write("Network error: connect to " +  serverID, ioe);
        }
      }
      // Always null, and main does not use the returned value.
      return null;
    }
  }

  /**
   * サーバー開始コマンド
   * 
   */
  private static class StartCommandActionListener implements ActionListener{
    public StartCommandActionListener(){}

    /**
     * ActionListener#action()です。
     * 
     * @param srvID service-platformID
     * @return null null
     */
    @Override
    public Object action(Object srvID) throws RuntimeException, Error{
      String serverID = (String)srvID;
      PlatformManagerMap managerMap = PlatformManagerMap.instance();
             
      PlatformManager manager = null;
      if(serverID == null){
        // すべてのSP
        for(Iterator cursor = managerMap.entrySet().iterator(); cursor.hasNext(); ){
          // Iterates entries but still fetches the manager through getPlatformManager using the
          // key.
          Map.Entry entry = (Map.Entry) cursor.next();
          String platformId = (String)entry.getKey();
         
          manager = managerMap.getPlatformManager(platformId);
          // As in the stop listener, a null manager ends the whole loop early.
          if(manager == null){
            return null;
          }
          try {
            // Only IOException is caught per platform; any other exception leaves the loop and
            // propagates to the caller.
            manager.execute(new Request4ServerProcessControll(), Request4ServerProcessControll.PROCESS_START);
          } catch (IOException ioe) {
            StdErr.write("Network error: connect to " + platformId, ioe);
          }
        }
      }
      else{
        // 単体SP
        manager = managerMap.getPlatformManager(serverID);
        // An unknown ID starts nothing and produces no error output.
        if(manager == null){
          return null;
        }
        try {
          manager.execute(new Request4ServerProcessControll(), Request4ServerProcessControll.PROCESS_START);
        } catch (IOException ioe) {
          StdErr.write("Network error: connect to " + serverID, ioe);
        }
      }
      // Always null; the result is not used by main.
      return null;
    }    
  }

  /**
   * サーバー再起動コマンド
   * 
   */
  private static class RestartCommandActionListener implements ActionListener{
    public RestartCommandActionListener(){}

    /**
     * ActionListener#action()です。
     * 
     * @param srvID service-platformID
     * @return null null
     */
    @Override
    public Object action(Object srvID) throws RuntimeException, Error{
      String serverID = (String)srvID;
      PlatformManagerMap managerMap = PlatformManagerMap.instance();
             
      PlatformManager manager = null;
      if(serverID == null){
        // すべてのSP
        for(Iterator cursor = managerMap.entrySet().iterator(); cursor.hasNext(); ){
          // Same per-platform sequence as start, but with the reboot process code.
          Map.Entry entry = (Map.Entry) cursor.next();
          String platformId = (String)entry.getKey();
         
          manager = managerMap.getPlatformManager(platformId);
          // A null manager returns early, so the platforms after it are not restarted.
          if(manager == null){
            return null;
          }
          try {
            manager.execute(new Request4ServerProcessControll(), Request4ServerProcessControll.PROCESS_REBOOT);
          } catch (IOException ioe) {
            StdErr.write("Network error: connect to " + platformId, ioe);
          }
        }
      }
      else{
        // 単体SP
        manager = managerMap.getPlatformManager(serverID);
        // An unknown ID restarts nothing and produces no error output.
        if(manager == null){
          return null;
        }
        try {
          manager.execute(new Request4ServerProcessControll(), Request4ServerProcessControll.PROCESS_REBOOT);
        } catch (IOException ioe) {
          StdErr.write("Network error: connect to " + serverID, ioe);
        }
      }
      return null;
    }    
  }

  /**
   * SP情報取得コマンド
   * 
   */
  private static class ShowCommandActionListener implements ActionListener{
    public ShowCommandActionListener(){}

    /**
     * ActionListener#action()です。
     * 
     * @param srvID service-platformID
     * @return シリアライズされたPlatformManagerMap（取得失敗時はnull）
     */
    @Override
    public Object action(Object srvID) throws RuntimeException, Error{
      // srvID is ignored; the whole map is serialized, and the -id filtering happens in main when
      // printing.
      byte[] statusMap = null;

      try {
        statusMap 
          = PlatformManagerMap.instance().toByteArray();
      }
      catch (IOException ioe) {
        StdErr.write("Network error.", ioe);
      }
      // Returns null when serialization fails, and main passes this value straight to
      // PlatformManagerMap.restore.
      return statusMap;
    }    
  }
}
