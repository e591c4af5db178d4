/*
 * Runs an interactive console menu that shows, registers and deletes license keys. main builds the
 * command object from the arguments and hands control to menu, which reads numbered choices and
 * dispatches to showLicense, registLicense or deleteLicense. Those three read or change the
 * product registry through ProductData.instance() and report results with echo. readLine ends the
 * whole program when standard input runs out, so no prompt loop can spin on end of input. The
 * instance flag readRegistryFlg is shared by all three actions through imOnlySleepin, so only the
 * first of them to reach it pauses for 2.5 seconds.
 */
package jp.co.eldeto.bin;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.system.secure.AppendProduct;
import jp.co.eldeto.system.secure.License;
import jp.co.eldeto.system.secure.Product;
import jp.co.eldeto.system.secure.license.LicenseKeyInfo;
import jp.co.eldeto.system.secure.license.exception.IllegalLicenseKeyException;
import jp.co.eldeto.system.secure.license.exception.IllegalLicenseKeyRegistrationException;
import jp.co.eldeto.system.secure.license.exception.NotInstalledProductException;
import jp.co.eldeto.system.secure.license.exception.SameLicenseKeyAlreadyRegisteredException;
import jp.co.eldeto.system.secure.license.exception.SameSerialNumberAlreadyRegisteredException;
import jp.co.eldeto.system.service.provider.administration.SystemEnvironmentNotifier;

/**
 *   コマンドラインライセンス編集プログラム
 *
 */
public class licedit extends CommandControler{

    /************************************************************************************/
    /**** リソースファイル処理 ここから                                                ***/
    /************************************************************************************/

    private static String[] optionList = {};
    /**
     * Parallel to optionList: entry i says whether optionList[i] takes a value. The static block
     * reads arityList[i] for every index of optionList, so this array must be at least as long as
     * optionList.
     */
    private static boolean[] arityList = {};

    /**
     * Maps each option name to Boolean.TRUE or Boolean.FALSE according to its arity. It is filled
     * once at class load; with both arrays empty it holds no entries, so allowOption rejects every
     * option name.
     */
    private static Map OPTION_ARITY = new HashMap();

    static {
        // Copies the two parallel arrays into the lookup map so that hasOptionArity and
        // allowOption can check a name without a linear search.
        for(int i = 0 ; i < optionList.length ; i++){
            if(arityList[i]) OPTION_ARITY.put(optionList[i],Boolean.TRUE);
            else OPTION_ARITY.put(optionList[i],Boolean.FALSE);
        }
    }

    /************************************************************************************/
    /**** リソースファイル処理 ここまで                                                ***/
    /************************************************************************************/


    /** リポジトリ読み込みをしたかが、true*/
    private boolean readRegistryFlg = false;

    /************************************************************************************/
    /**** メイン処理 ここから                                                          ***/
    /************************************************************************************/
    /**
     *   コマンドラインライセンス編集プログラム
     *
     *   @param args 引数
     */
    public static void main(String[] args) {

        /* 引数処理 */
        try{
            // Argument handling happens in the parent constructor; an IllegalArgumentException
            // raised there skips the menu and goes to the usage message below.
            licedit mainProc = new licedit(args);

            // Blocks here until the user picks Exit or types quit, or until readLine ends the
            // process on end of input.
            mainProc.menu();
        }catch(IllegalArgumentException iae){
            echo(iae.getMessage());
            // Prints the usage line after the argument error text, so the user sees both what was
            // wrong and how to call the program.
            viewHelp();
        }catch (Exception e) {
                // Any other failure prints its message and stack trace, then falls through to the
                // same exit as a normal run.
                echo(e.getMessage());
            e.printStackTrace();
        }

        // Exits with status 0 on every path that reaches it, including after an error, so callers
        // cannot tell failure from success by the exit code.
        System.exit(0);
    }

    /**
     * 引数を解析し、
     * 実行環境を設定し、
     * 実行するliceditオブジェクトのインスタンス化を行う
     *
     * @param args   不定数引数
     * @throws IllegalArgumentException 不正な引数の場合
     */
    public licedit(String[] args) throws IllegalArgumentException{
        super(args);
    }


    /************************************************************************************/
    /**** メニュー処理 ここから                                                        ***/
    /************************************************************************************/

    /**
     *   メニュー
     *
     */
    public void menu(){

        // Reprints the menu after every action or rejected input; the loop ends only through
        // return or through the exit inside readLine.
        while(true){
            echo("");
            echo("Please choose a menu. ");
            echo("      (Please input number. Then, hit enter key.)");
            echo("----------------------------------------");
            echo(" [1] Show the license.");
            echo(" [2] License Registration.");
            echo(" [3] License Deletion.");
            echo(" [4] Exit.");
            echo("----------------------------------------");

            String inputLine = "";

            try {
                // Blank lines are re-read without reprinting the menu; if input ends, readLine
                // exits the program, so this loop cannot run forever.
                do {
                    inputLine = readLine();
                } while (inputLine.length() == 0);
            } catch (IOException ioe) {
                echo("The input is inaccurate. It cannot be interpreted. ");
                // An unreadable line discards the attempt and shows the menu again rather than
                // ending the session.
                continue;
            }

            // quit is an unlisted alternative to choice 4.
            if(inputLine.equals("quit")) return;

            // show detail is an unlisted command that asks for the detailed append-product view.
            // Its length is 11, so the check below then sends control straight back to the menu.
            if(inputLine.equals("show detail")) showLicense(true);

            // Any input that is not exactly one character is ignored silently and the menu is
            // reprinted.
            if(inputLine.length() != 1){
                continue;
            }

            // Character.digit returns -1 for a non-digit, so "a" reaches the default branch, as do
            // "0" and "5" through "9".
            switch(Character.digit(inputLine.charAt(0),10)){
                case 1: showLicense(false);;
                    break;
                case 2: registLicense();
                    break;
                case 3: deleteLicense();
                    break;
                case 4: return;
                default :
                    echo("(!) An input is inaccurate.");
                    echo("    Please input one number and enter key.");
                    // The pause gives the user time to read the error before the menu scrolls it
                    // away.
                    sleep(1000);
                    break;
            }
        }
    }

    /************************************************************************************/
    /**** メイン処理 ここまで                                                          ***/
    /************************************************************************************/


    /************************************************************************************/
    /**** ライセンス表示処理 ここから                                                 ***/
    /************************************************************************************/

    /**
     *   ライセンス表示処理
     *
     */
    public void showLicense(boolean writeAppendProductDetailFlg){

        try{
            // Shows the registry currently held by ProductData: the main product first, then each
            // append product.
            Product product = ProductData.instance().getRegistry();

            /* 各プロダクトITF毎情報を表示 */
            SystemEnvironmentNotifier.writeProductInfo(product, null, writeAppendProductDetailFlg);

            // A short pause separates the main product's output from the append products' output.
            sleep(100);

            // Append products are printed in the iteration order of the map that
            // getAppendProductMap returns.
            Collection appendProductCol = product.getAppendProductMap().values();
            /* その追加プロダクトに紐付いている、各プロダクトITF毎の情報を表示 */
            for(Iterator cursor = appendProductCol.iterator();cursor.hasNext();){
                AppendProduct appendProduct = (AppendProduct)cursor.next();
                SystemEnvironmentNotifier.writeProductInfo(appendProduct, null, writeAppendProductDetailFlg);
            }

            // On the first action of the session this waits 2.5 seconds for the registry to finish
            // loading; later calls return at once.
            imOnlySleepin();

        }catch(IOException e){
            // A failure while reading or writing product information ends the program, with exit
            // status 0, instead of returning to the menu.
            echo(e.getMessage());
            echo("Exit this application.....");
            System.exit(0);
            return;
        }
    }

    /************************************************************************************/
    /**** ライセンス表示処理 ここまで                                                 ***/
    /************************************************************************************/


    /************************************************************************************/
    /**** ライセンス登録処理 ここから                                                  ***/
    /************************************************************************************/

    /**
     *   ライセンス登録処理
     *
     */
    public void registLicense(){

        String inputLine;

        echo("");
        echo("Please input system or application license key.");
        echo("      (Input \"back\", if you want to go back to menu.)");

        // Prints the " > " prompt again for each empty line, so only non-empty input reaches the
        // registration step.
        do{
            System.out.print(" > ");
            try {
                inputLine = readLine();
            } catch (IOException e) {
                // A read failure abandons registration and returns to the menu without contacting
                // the registry.
                echo("(!) The input of injustice or license registration was not completed.");
                echo("    " + e.getMessage());
                return;
            }
        }while(inputLine.length() <= 0);

        // back returns to the menu without touching the registry; any other text is sent as a
        // license key.
        if(!inputLine.equals("back")){
            try{
                // Each exception type below maps to its own message, and every failure returns to
                // the menu after a one-second pause.
                ProductData.instance().registLicenseKey(inputLine);
                echo("The license was permitted.");

                /* ライセンス表示 */
                sleep(500);
                // After a successful registration the updated licenses are shown, followed by a
                // 2.5-second pause before the menu returns.
                showLicense(false);
                sleep(2500);

            }catch (IllegalLicenseKeyRegistrationException e){
                echo("(!) Registration failed.");
                echo("    " + e.getMessage());
                echo("    Please register again after confirming the license key.");
                sleep(1000);
                return;
            }catch (NotInstalledProductException e){
                echo("(!) Application not found.");
                echo("    The product specified with the license key is not installed.");
                echo("    Please register again after confirming the license key.");
                sleep(1000);
                return;
            }catch (SameLicenseKeyAlreadyRegisteredException e){
                echo("(!) Already registered. ");
                echo("    The same license key has already been registered. ");
                echo("    Please register again after confirming the license key.");
                sleep(1000);
                return;
            }catch (SameSerialNumberAlreadyRegisteredException e){
                echo("(!) Already registered. ");
                echo("    The same serial number has already been registered. ");
                echo("    Please register again after confirming the license key.");
                sleep(1000);
                return;
            }catch (IllegalLicenseKeyException e){
                echo("(!) The license key is wrong.");
                echo("    Please register again after confirming the license key.");
                sleep(1000);
                return;
            }catch (IOException e){
                echo("(!) The license key is wrong or it failed in the license registration.");
                echo("    " + e.getMessage());
                sleep(1000);
                return;
            }finally{
                // The finally block runs after each catch's return as well, so the first-time
                // registry pause happens whether or not registration worked. On success
                // showLicense has already set the flag, so this call does nothing.
                imOnlySleepin();
            }
        }
    }

    /************************************************************************************/
    /**** ライセンス登録処理 ここまで                                                  ***/
    /************************************************************************************/


    /************************************************************************************/
    /**** ライセンス削除処理 ここから                                                  ***/
    /************************************************************************************/

    /**
     *   ライセンス削除処理
     *
     */
    public void deleteLicense(){

        /* 削除リスト用のマップ */
        Map deleteLicenseKeyMap = new TreeMap();

        // Keeps the raw line so that the same text can be range-checked and then padded to look up
        // the chosen key.
        String inputLine = "";
        // Counts every listed key; it numbers the entries 1, 2, 3 and so on, and it is also the
        // upper bound for a valid choice.
        int displayCounter = 0;
        // Width 2 left-pads numbers with a space so that the TreeMap's string order matches
        // numeric order: " 9" sorts before "10" because a space sorts before any digit.
        int dispWidth = 2;

        /* リポジトリからProductを取得 */
        Product product = ProductData.instance().getRegistry();

        /* システム認証ライセンス */
        License systemLicense = product.getLicense();

        /* システム認証*/
        for(Iterator systemKeyInfoIt = systemLicense.getLicenseKeyInfoList().iterator();systemKeyInfoIt.hasNext();){
            // The first pass takes the system license's non-locale keys and the second pass takes
            // its locale keys, so non-locale keys always get the lower numbers.
            LicenseKeyInfo keyInfo = (LicenseKeyInfo)systemKeyInfoIt.next();
            if(keyInfo.getLicenseKind() != License.LICENSE_KIND_LOCALE){
                displayCounter++;
                // For example, the third key found is stored under " 3" with its license key
                // string as the value.
                deleteLicenseKeyMap.put(padL(String.valueOf(displayCounter),dispWidth," "), keyInfo.getLicenseKey());
            }
        }

        /* システム認証*/
        for(Iterator systemKeyInfoIt = systemLicense.getLicenseKeyInfoList().iterator();systemKeyInfoIt.hasNext();){
            LicenseKeyInfo keyInfo = (LicenseKeyInfo)systemKeyInfoIt.next();
            if(keyInfo.getLicenseKind() == License.LICENSE_KIND_LOCALE){
                displayCounter++;
                deleteLicenseKeyMap.put(padL(String.valueOf(displayCounter),dispWidth," "), keyInfo.getLicenseKey());
            }
        }


        /* 追加プロダクトとそのライセンス情報 */
        Map appendProductMap = product.getAppendProductMap();

        /* 追加プロダクト*/
        for(Iterator appendProductIt = appendProductMap.values().iterator();appendProductIt.hasNext();){

            // Each append product gets the same two passes, non-locale keys first, and the
            // numbering continues from where the system keys stopped.
            AppendProduct appendProduct = (AppendProduct)appendProductIt.next();

            /* アプリケーション認証ライセンス */
            License appendProductLicense = appendProduct.getLicense();

            /* アプリケーション認証*/
            for(Iterator apKeyInfoIt = appendProductLicense.getLicenseKeyInfoList().iterator();apKeyInfoIt.hasNext();){
                LicenseKeyInfo keyInfo = (LicenseKeyInfo)apKeyInfoIt.next();
                if(keyInfo.getLicenseKind() != License.LICENSE_KIND_LOCALE){
                    displayCounter++;
                    deleteLicenseKeyMap.put(padL(String.valueOf(displayCounter),dispWidth," "), keyInfo.getLicenseKey());
                }
            }

            /* アプリケーション認証*/
            for(Iterator apKeyInfoIt = appendProductLicense.getLicenseKeyInfoList().iterator();apKeyInfoIt.hasNext();){
                LicenseKeyInfo keyInfo = (LicenseKeyInfo)apKeyInfoIt.next();
                if(keyInfo.getLicenseKind() == License.LICENSE_KIND_LOCALE){
                    displayCounter++;
                    deleteLicenseKeyMap.put(padL(String.valueOf(displayCounter),dispWidth," "), keyInfo.getLicenseKey());
                }
            }
        }

        // With no keys to list, this returns to the menu without prompting.
        if(displayCounter == 0){

            echo("There is no license key to be deleted.");
            return;
        }

        imOnlySleepin();

        // Repeats only after invalid input; once a deletion is attempted, the method returns
        // whatever the outcome.
        while(true){
            echo("");
            echo("Please choose a license key to delete. ");
            echo("      (Please input number. Then, hit enter key.)");
            echo("      (Input \"back\", if you want to go back to menu.)");
            echo("----------------------------------------");

            // Entries print in key order, which the padding keeps in numeric order.
            Set LicenseKeySet = deleteLicenseKeyMap.entrySet();
            for(Iterator mapEntryIt = LicenseKeySet.iterator();mapEntryIt.hasNext();){
                Map.Entry entry = (Map.Entry)mapEntryIt.next();
                echo(" [" + (String)entry.getKey() + "] " + (String)entry.getValue());
            }
            echo("----------------------------------------");

            try {
                // Unlike menu, this does not skip blank lines; an empty line fails parseInt and
                // leads to the error message and a new prompt.
                inputLine = readLine();
            } catch (IOException e) {
                echo("(!) The input is inaccurate. It cannot be interpreted. ");
                echo("    " + e.getMessage());
                return;
            }

            // back leaves the registry unchanged.
            if(inputLine.equals("back")){
                return;
            }

            try{
                // Accepts only 1 through displayCounter; with 5 listed keys, "6" and "0" are
                // rejected and the list is shown again.
                if((Integer.parseInt(inputLine) < 1) || (displayCounter < Integer.parseInt(inputLine))){
                    echo("(!) An input is inaccurate.");
                    echo("    Please input one number and enter key.");
                    sleep(1000);
                    continue;
                }
            }catch(NumberFormatException e){
                // Non-numeric input, such as "x" or an empty line, gets the same message as an
                // out-of-range number.
                echo("(!) An input is inaccurate.");
                echo("    Please input one number and enter key.");
                sleep(1000);
                continue;
            }

            try{

                // The input is padded the same way the keys were built, so "3" becomes " 3" and
                // finds the third listed key.
                boolean isDeleted = ProductData.instance().deleteLicenseKey((String)deleteLicenseKeyMap.get(padL(inputLine,dispWidth," ")));

                // A false result reports failure but, like success, ends this deletion session.
                if(isDeleted){

                    echo("The license was deleted.");

                    /* ライセンス表示 */
                    sleep(500);
                    // Shows the remaining licenses so the user can confirm the key is gone.
                    showLicense(false);

                }else{
                    echo("(!) It failed in the license deletion.");
                    sleep(1000);
                }
            }catch(IOException e){
                echo("(!) It failed in the license deletion.");
                echo("    " + e.getMessage());
                sleep(1000);
            }
            // Returns after a single deletion attempt; the user picks 3 again from the menu to
            // delete another key.
            return;
        }
    }

    /************************************************************************************/
    /**** ライセンス削除処理 ここまで                                                  ***/
    /************************************************************************************/


    /************************************************************************************/
    /**** 共通以外 オーバーライドメソッド ここから                                      ***/
    /************************************************************************************/

    /**
     * コマンドライン引数のオプションが引数を取るかを判断するためのメソッド
     *
     * @param name オプション名
     * @return name が引数を取るオプションならtrue、それ以外ならfalse
     */
    @Override
    protected boolean hasOptionArity(String name){

        try{
            // Looks up the Boolean that the static block stored for this option name.
            return ((Boolean) OPTION_ARITY.get(name)).booleanValue();
        }catch (ClassCastException cce){
            return false;
        }
    }

    /**
     * 入力したオプションがプログラム内で定義されたものかを判別する
     *
     * @param name 入力されたオプション
     * @return 定義されたオプションの場合true ,そうでないときはfalse
     */
    @Override
    protected boolean allowOption(String name){
        // An option counts as defined only when the static block put its name into OPTION_ARITY.
        return OPTION_ARITY.containsKey(name);
    }

    /************************************************************************************/
    /**** 共通以外 オーバーライドメソッド ここまで                                      ***/
    /************************************************************************************/


    /************************************************************************************/
    /**** 共通 StaticMethod群 ここから                                                 ***/
    /************************************************************************************/

    /*
     *  ヘルプの表示をします。
     *  誤った引数があった場合などにヘルプを表示します。
     */
    private static void viewHelp(){
        echo("");
        // The usage line lists no options, matching the empty option table.
        echo("Usage: java jp.co.eldeto.bin.licedit");
    }

    /**
     *   スレッドを指定時間停止します。
     *
     *   @param sllepTime スレッドを停止する時間（1000＝1秒）
     */
    private void sleep(long sllepTime){
        try{
            // Interruption is ignored, so a pause can end early but never raises an error.
            Thread.sleep(sllepTime);
        }catch (InterruptedException ie){
        }
    }

    /**
     *   標準入力をStringで１行ずつ読み込みます。
     *   入力が終了した場合はアプリケーションを終了します。
     *
     *   @return 標準入力の内容
     */
    public static String readLine() throws IOException{
        // Hides the parent's static readLine; a null from it is treated as end of input.
        String inputLine = CommandControler.readLine();

        // On end of input the program prints a notice and exits with status 0 instead of handing
        // null to callers.
        if (inputLine == null){
            echo("");
            echo("Exit this application.....");
            System.exit(0);
            // Follows the exit, so callers never receive this null.
            return null;
        }else{

            return inputLine;
        }
    }

    /**
     *   指定桁数まで左側にパディングする。
     *
     *   @param str 文字列
     *   @param width 幅
     *   @param padding パディングする文字列
     *   @return パディング済み文字列
     */
    public static String padL(String str, int width,String padding) {

        /* 変数宣言 */
        int length = str.length();

        // When str is already width characters or longer, it is returned unchanged.
        String rsltStr = str;
        int i = length;

        // The whole padding string is added once for each missing character, so padL("7", 3, "ab")
        // gives "abab7"; with a one-character padding the result is exactly width long.
        while (i < width){
          rsltStr = padding + rsltStr;
          i++;
        }
        return rsltStr;
    }

    /************************************************************************************/
    /**** 共通 StaticMethod群 ここまで                                                 ***/
    /************************************************************************************/


    /************************************************************************************/
    /**** privateメソッド ここから                                                     ***/
    /************************************************************************************/

    /* 初回のみ、リポジトリ読み込みを待つため停止する */
    private void imOnlySleepin(){
        // readRegistryFlg starts false and is set only here, so the 2.5-second wait happens at
        // most once for each licedit instance.
        if(!readRegistryFlg){
            sleep(2500);
            readRegistryFlg = true;
        }
    }

    /************************************************************************************/
    /**** privateメソッド ここまで                                                     ***/
    /************************************************************************************/

}
