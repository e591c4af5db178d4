/*
 * Keeps one product's registered license entries in a single list and derives from it the
 * effective kind, process and user limits, deadline, enabled locales, and key and serial listings.
 * Apart from the constructor, addLicenseKeyInfo is the only method here that writes the list. It
 * checks the new entry against the current effective kind, clears the list for master or
 * development entries, rejects duplicate keys or serials, drops older time-limit entries and
 * appends. The query methods rescan the list on each call, so their results follow the current
 * time.
 */
package jp.co.eldeto.system.secure.license.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.system.secure.License;
import jp.co.eldeto.system.secure.license.DevelopmentLicenseKeyInfo;
import jp.co.eldeto.system.secure.license.LicenseKeyInfo;
import jp.co.eldeto.system.secure.license.LocaleLicenseKeyInfo;
import jp.co.eldeto.system.secure.license.MasterLicenseKeyInfo;
import jp.co.eldeto.system.secure.license.OrdinaryLicenseKeyInfo;
import jp.co.eldeto.system.secure.license.TimeLimitLicenseKeyInfo;
import jp.co.eldeto.system.secure.license.exception.IllegalLicenseKeyException;
import jp.co.eldeto.system.secure.license.exception.IllegalLicenseKeyRegistrationException;
import jp.co.eldeto.system.secure.license.exception.SameLicenseKeyAlreadyRegisteredException;
import jp.co.eldeto.system.secure.license.exception.SameSerialNumberAlreadyRegisteredException;

/**
 * Ver5.x用のライセンス情報を扱うクラスです. 
 * 
 */
public class LicenseVer51 extends License 
{
  /**
   * ライセンス情報リストフィールドです. 
   * 
   */
  private List licenseKeyInfoList;

  
  /**
   * An empty list reads as the trial kind in getLicenseKindPerProduct.
   */
  public LicenseVer51(){
  	licenseKeyInfoList = new ArrayList();
  }
  /**
   * @see jp.co.eldeto.system.secure.License#addLicenseKeyInfo(jp.co.eldeto.system.secure.license.LicenseKeyInfo)
   */
  public synchronized void addLicenseKeyInfo(LicenseKeyInfo in_licenseKeyInfo)
      throws IllegalLicenseKeyRegistrationException, 
      SameLicenseKeyAlreadyRegisteredException, 
      SameSerialNumberAlreadyRegisteredException,
      IllegalLicenseKeyException
  {
    
    // The effective kind is computed once, before any branch. An expired time-limit entry counts
    // as trial here, so a license of any kind can be registered over it.
    int licenseKindPerProduct = getLicenseKindPerProduct();
    
    // Ordinary entries may join a trial or ordinary state, so several ordinary licenses can
    // accumulate.
    if(in_licenseKeyInfo.getLicenseKind() == LICENSE_KIND_ORDINARY){
      if (licenseKindPerProduct == LICENSE_KIND_TIME_LIMIT){
        throw new IllegalLicenseKeyRegistrationException("Time-Limit license has already been registered.");
      } else if (licenseKindPerProduct == LICENSE_KIND_MASTER){
        throw new IllegalLicenseKeyRegistrationException("Master license has already been registered.");
      } else if (licenseKindPerProduct == LICENSE_KIND_DEVELOPMENT){
        throw new IllegalLicenseKeyRegistrationException("Development license has already been registered.");
      }
    } else if(in_licenseKeyInfo.getLicenseKind() == LICENSE_KIND_TIME_LIMIT){
      // A time-limit entry is accepted only in the trial state, and only if it has not already
      // expired.
      if (licenseKindPerProduct == LICENSE_KIND_ORDINARY){
        throw new IllegalLicenseKeyRegistrationException("Ordinary license has already been registered.");
      } else if (licenseKindPerProduct == LICENSE_KIND_TIME_LIMIT){
        throw new IllegalLicenseKeyRegistrationException("Time-Limit license has already been registered.");
      } else if (licenseKindPerProduct == LICENSE_KIND_MASTER){
        throw new IllegalLicenseKeyRegistrationException("Master license has already been registered.");
      } else if (licenseKindPerProduct == LICENSE_KIND_DEVELOPMENT){
        throw new IllegalLicenseKeyRegistrationException("Development license has already been registered.");
      } else if(System.currentTimeMillis() > ((TimeLimitLicenseKeyInfo)in_licenseKeyInfo).getDeadLineDate()){
        // Reached only when the deadline is strictly before System.currentTimeMillis(). A deadline
        // equal to the current millisecond still registers.
        throw new IllegalLicenseKeyRegistrationException("Time-Limit license that tries to be registered has already expired.");
      }
    } else if(in_licenseKeyInfo.getLicenseKind() == LICENSE_KIND_MASTER){
      // Master and development entries are accepted only in the trial state, and only when the key
      // equals the application type followed by a fixed suffix.
      if (licenseKindPerProduct == LICENSE_KIND_ORDINARY){
        throw new IllegalLicenseKeyRegistrationException("Ordinary license has already been registered.");
      } else if (licenseKindPerProduct == LICENSE_KIND_TIME_LIMIT){
        throw new IllegalLicenseKeyRegistrationException("Time-Limit license has already been registered.");
      } else if (licenseKindPerProduct == LICENSE_KIND_MASTER){
        throw new IllegalLicenseKeyRegistrationException("Master license has already been registered.");
      } else if (licenseKindPerProduct == LICENSE_KIND_DEVELOPMENT){
        throw new IllegalLicenseKeyRegistrationException("Development license has already been registered.");
      } else if(!in_licenseKeyInfo.getLicenseKey().equals(in_licenseKeyInfo.getApplicationType()+"Hanako YAMADA")){
        // A key of the wrong shape is reported as an illegal key rather than as a registration
        // conflict.
        throw new IllegalLicenseKeyException();
      }
    } else if(in_licenseKeyInfo.getLicenseKind() == LICENSE_KIND_DEVELOPMENT){
      if (licenseKindPerProduct == LICENSE_KIND_ORDINARY){
        throw new IllegalLicenseKeyRegistrationException("Ordinary license has already been registered.");
      } else if (licenseKindPerProduct == LICENSE_KIND_TIME_LIMIT){
        throw new IllegalLicenseKeyRegistrationException("Time-Limit license has already been registered.");
      } else if (licenseKindPerProduct == LICENSE_KIND_MASTER){
        throw new IllegalLicenseKeyRegistrationException("Master license has already been registered.");
      } else if (licenseKindPerProduct == LICENSE_KIND_DEVELOPMENT){
        throw new IllegalLicenseKeyRegistrationException("Development license has already been registered.");
      } else if(!in_licenseKeyInfo.getLicenseKey().equals(in_licenseKeyInfo.getApplicationType()+"Minerva")){
        throw new IllegalLicenseKeyException();
      }
    } else if(in_licenseKeyInfo.getLicenseKind() == LICENSE_KIND_LOCALE){
      // Locale entries coexist with trial, ordinary and time-limit states and are blocked only by
      // master or development.
      if (licenseKindPerProduct == LICENSE_KIND_MASTER){
        throw new IllegalLicenseKeyRegistrationException("Master license has already been registered.");
      } else if (licenseKindPerProduct == LICENSE_KIND_DEVELOPMENT){
        throw new IllegalLicenseKeyRegistrationException("Development license has already been registered.");
      }
    }
    // A master or development entry replaces everything. The field gets a new empty list and the
    // incoming object's key is reset before the duplicate scan, so that scan always passes. A list
    // returned earlier by getLicenseKeyInfoList keeps the old entries.
    if (in_licenseKeyInfo.getLicenseKind() == LICENSE_KIND_MASTER) {
      licenseKeyInfoList = new ArrayList();
      ((MasterLicenseKeyInfo)in_licenseKeyInfo).resetLicenseKey();
    }
    else if (in_licenseKeyInfo.getLicenseKind() == LICENSE_KIND_DEVELOPMENT) {
      licenseKeyInfoList = new ArrayList();
      ((DevelopmentLicenseKeyInfo)in_licenseKeyInfo).resetLicenseKey();
    }
    // Positions are recorded so that matching entries can be removed after the scan, because
    // removing during the iterator loop could throw ConcurrentModificationException.
    int loopCounter = 0;
    List deleteLicenseKeyInfoIndex = new ArrayList();
    final String licenseKey_IN = in_licenseKeyInfo.getLicenseKey();
    for (Iterator cursor = licenseKeyInfoList.iterator(); cursor.hasNext();) {
      final LicenseKeyInfo registedLicenseKeyInfo = (LicenseKeyInfo)cursor.next();
      // Any stored entry with the same key text, or with the same serial number, stops
      // registration before the list changes. For example, a stored serial 7 rejects a new entry
      // with serial 7 even if the keys differ.
      if (licenseKey_IN.equals(registedLicenseKeyInfo.getLicenseKey())) {
        throw new SameLicenseKeyAlreadyRegisteredException("The same license key has already been registered.");
      }
      if (in_licenseKeyInfo.getSerialNo() == registedLicenseKeyInfo.getSerialNo()) {
        throw new SameSerialNumberAlreadyRegisteredException("The same serial number has already been registered.");
      }
      // A new time-limit entry supersedes stored time-limit entries. For example, with a locale
      // entry at index 0 and an expired time-limit entry at index 1, index 1 is marked, and the
      // list ends as the locale entry followed by the new entry.
      if (in_licenseKeyInfo.getLicenseKind() == LICENSE_KIND_TIME_LIMIT && registedLicenseKeyInfo.getLicenseKind() == LICENSE_KIND_TIME_LIMIT) {
        deleteLicenseKeyInfoIndex.add(new Integer(loopCounter));
      }
      loopCounter++;
    }
    
    for (Iterator cursor = deleteLicenseKeyInfoIndex.iterator(); cursor.hasNext();) {
      // Calling intValue() makes the next call remove(int), which removes by position; passing the
      // Integer itself would select remove(Object).
      final int deleteIndex = ((Integer)cursor.next()).intValue();
      licenseKeyInfoList.remove(deleteIndex);
    }
    licenseKeyInfoList.add(in_licenseKeyInfo);
  
    
  }

  /**
   * @see jp.co.eldeto.system.secure.License#getLicenseKindPerProduct()
   */
  public int getLicenseKindPerProduct()
  {
    // Takes the kind of the first master, development, ordinary or time-limit entry in list order,
    // skipping locale entries. An empty or locale-only list stays trial.
    int licenseKind = LICENSE_KIND_TRIAL;
    for (Iterator cursor = licenseKeyInfoList.iterator(); cursor.hasNext();){
      final LicenseKeyInfo licenseKeyInfo = (LicenseKeyInfo)cursor.next();
      if (licenseKeyInfo.getLicenseKind() == LICENSE_KIND_MASTER) {
        licenseKind = LICENSE_KIND_MASTER;
        break;
      }else if(licenseKeyInfo.getLicenseKind() == LICENSE_KIND_DEVELOPMENT){
        licenseKind = LICENSE_KIND_DEVELOPMENT;
        break;
      }else if(licenseKeyInfo.getLicenseKind() == LICENSE_KIND_ORDINARY){
        licenseKind = LICENSE_KIND_ORDINARY;
        break;
      }else if(licenseKeyInfo.getLicenseKind() == LICENSE_KIND_TIME_LIMIT){
          TimeLimitLicenseKeyInfo timeLimitLicenseKeyInfo = (TimeLimitLicenseKeyInfo) licenseKeyInfo;
          // An expired first time-limit entry yields trial and does not fall through to later
          // entries, because the break below runs in both cases.
          if (System.currentTimeMillis() > timeLimitLicenseKeyInfo.getDeadLineDate()) {
          licenseKind = LICENSE_KIND_TRIAL;
          }else{
            licenseKind = LICENSE_KIND_TIME_LIMIT;
          }
        break;
      }
    }
    return licenseKind;
  }

  /**
   * @see jp.co.eldeto.system.secure.License#getLicenseKeyInfoList()
   */
  public List getLicenseKeyInfoList()
  {
    // Returns the field itself, so callers see later additions but not a list swapped in by a
    // master or development registration.
    return licenseKeyInfoList;
  }

  /**
   * @see jp.co.eldeto.system.secure.License#getMaxProcess()
   */
  public double getMaxProcess()
  {
    // Trial and development use DEFAULT_PROCESS, and master and time-limit are unlimited. An
    // ordinary state counts one process per ordinary entry, so three ordinary entries plus one
    // locale entry give 3.0.
    double maxProcessCounter = 0;
    int licenseKind = getLicenseKindPerProduct();
    if(licenseKind == LICENSE_KIND_TRIAL){
      maxProcessCounter = DEFAULT_PROCESS;
    } else if (licenseKind == LICENSE_KIND_DEVELOPMENT) {
      maxProcessCounter = DEFAULT_PROCESS;
    } else if (licenseKind == LICENSE_KIND_MASTER || licenseKind == LICENSE_KIND_TIME_LIMIT) {
      maxProcessCounter = Double.POSITIVE_INFINITY;
    } else {
      // 通常ライセンス1件につき1プロセス
      for (Iterator cursor = licenseKeyInfoList.iterator(); cursor.hasNext();) {
        final LicenseKeyInfo licenseKey = (LicenseKeyInfo)cursor.next();
        if (licenseKey.getLicenseKind() == LICENSE_KIND_ORDINARY) {
          maxProcessCounter += 1;
        }
      }
    }

    return maxProcessCounter;
  }

  /**
   * @see jp.co.eldeto.system.secure.License#getMaxUser()
   */
  public double getMaxUser()
  {
    // In the trial state the value first becomes infinity and then still enters the else loop,
    // where Math.max against infinity keeps it at infinity.
    double maxUserCounter = DEFAULT_USER;
    int licenseKind = getLicenseKindPerProduct();
    if(licenseKind == LICENSE_KIND_TRIAL){
      maxUserCounter = Double.POSITIVE_INFINITY;
    }
    if (licenseKind == LICENSE_KIND_DEVELOPMENT) {
      maxUserCounter = Double.POSITIVE_INFINITY;
    } else if (licenseKind == LICENSE_KIND_MASTER || licenseKind == LICENSE_KIND_TIME_LIMIT) {
      maxUserCounter = Double.POSITIVE_INFINITY;
    } else {
      // In the ordinary state the result is the largest of DEFAULT_USER and each ordinary entry's
      // maxUser. For example, entries allowing 10 and 25 users give 25 unless DEFAULT_USER is
      // higher.
      for (Iterator cursor = licenseKeyInfoList.iterator(); cursor.hasNext();) {
        final LicenseKeyInfo licenseKey = (LicenseKeyInfo)cursor.next();
        if (licenseKey.getLicenseKind() == LICENSE_KIND_ORDINARY) {
          OrdinaryLicenseKeyInfo orinaryLicenseKey = (OrdinaryLicenseKeyInfo)licenseKey;
          maxUserCounter = Math.max(maxUserCounter, orinaryLicenseKey.getMaxUser());
        }
      }
    }
    return maxUserCounter;
  }

  /**
   * @see jp.co.eldeto.system.secure.License#handleUpdate(java.lang.Object)
   */
  public void handleUpdate(Object owner)
  {
  }

  /**
   * @see jp.co.eldeto.system.secure.License#isTrialLicense()
   */
  public boolean isTrialLicense()
  {
  	// True for an empty list, a locale-only list, or an expired first time-limit entry.
  	if(getLicenseKindPerProduct() == LICENSE_KIND_TRIAL){
      return true;
    }
    return false;
  }

  /**
   * @see jp.co.eldeto.system.secure.License#isTimeLimitLicense()
   */
  public boolean isTimeLimitLicense()
  {
  	// True only while the first non-locale entry is an unexpired time-limit entry.
  	if(getLicenseKindPerProduct() == LICENSE_KIND_TIME_LIMIT){
      return true;
    }
    return false;
  }

  /**
   * @see jp.co.eldeto.system.secure.License#getDeadLineDate()
   */
  public long getDeadLineDate()
  {
  	// Long.MAX_VALUE means no deadline applies. Otherwise the method returns the deadline of the
  	// first time-limit entry not yet past, skipping expired ones instead of stopping at them.
  	long  deadLineDate = Long.MAX_VALUE;
    for (Iterator cursor = licenseKeyInfoList.iterator(); cursor.hasNext();){
      final LicenseKeyInfo licenseKey = (LicenseKeyInfo)cursor.next();
      if(licenseKey.getLicenseKind() == LICENSE_KIND_TIME_LIMIT){
        TimeLimitLicenseKeyInfo timeLimitLicenseKeyInfo = (TimeLimitLicenseKeyInfo)licenseKey;
        if(System.currentTimeMillis() <= timeLimitLicenseKeyInfo.getDeadLineDate() ){
          deadLineDate = timeLimitLicenseKeyInfo.getDeadLineDate();
          break;
        }
      }
    }
    return deadLineDate;
  }

  /**
   * @see jp.co.eldeto.system.secure.License#getTargetLocales()
   */
  public List getTargetLocales()
  {
    // Collects each locale entry's target Locale in list order, keeping duplicates, into a new
    // list.
    List list = new ArrayList();
    
    for (Iterator cursor = licenseKeyInfoList.iterator(); cursor.hasNext();) {
      final LicenseKeyInfo licenseKey = (LicenseKeyInfo)cursor.next();
      if (licenseKey.getLicenseKind() == LICENSE_KIND_LOCALE) {
        LocaleLicenseKeyInfo localeLicenseKey = (LocaleLicenseKeyInfo)licenseKey;
        list.add(localeLicenseKey.getTargetLocale());
      }
    }
    return list;
  }

  /**
   * @see jp.co.eldeto.system.secure.License#getLicenseKeys()
   */
  public List getLicenseKeys()
  {
  	// Two passes put every non-locale key before every locale key and keep list order inside each
  	// group. For example, locale A, ordinary B and locale C give B, A, C.
  	List licenseKeyList4Return = new ArrayList();
    List licenseKeyInfoList = getLicenseKeyInfoList();
    // locale以外を先に追加
    for (Iterator licenseKeyInfoIt = licenseKeyInfoList.iterator(); licenseKeyInfoIt.hasNext();) {
      LicenseKeyInfo keyInfo = (LicenseKeyInfo) licenseKeyInfoIt.next();
      if (keyInfo.getLicenseKind() != LICENSE_KIND_LOCALE) {
        licenseKeyList4Return.add(keyInfo.getLicenseKey());
      }
    }
    //localeを後に追加
    for (Iterator licenseKeyInfoIt = licenseKeyInfoList.iterator(); licenseKeyInfoIt.hasNext();) {
      LicenseKeyInfo keyInfo = (LicenseKeyInfo) licenseKeyInfoIt.next();
      if (keyInfo.getLicenseKind() == LICENSE_KIND_LOCALE) {
        licenseKeyList4Return.add(keyInfo.getLicenseKey());
      }
    }
    return licenseKeyList4Return;
  }

  /**
   * @see jp.co.eldeto.system.secure.License#getSerialNumbers()
   */
  public List getSerialNumbers()
  {
  	// Uses the same ordering as getLicenseKeys and boxes each serial as an Integer, so the two
  	// result lists line up position by position.
  	List serialNumbersList4Return = new ArrayList();
    List licenseKeyInfoList = getLicenseKeyInfoList();
    // locale以外を先に追加
    for (Iterator licenseKeyInfoIt = licenseKeyInfoList.iterator(); licenseKeyInfoIt.hasNext();) {
      LicenseKeyInfo keyInfo = (LicenseKeyInfo) licenseKeyInfoIt.next();
      if (keyInfo.getLicenseKind() != LICENSE_KIND_LOCALE) {
        serialNumbersList4Return.add(new Integer(keyInfo.getSerialNo()));
      }
    }
    // localeを後に追加
    for (Iterator licenseKeyInfoIt = licenseKeyInfoList.iterator(); licenseKeyInfoIt.hasNext();) {
      LicenseKeyInfo keyInfo = (LicenseKeyInfo) licenseKeyInfoIt.next();
      if (keyInfo.getLicenseKind() == LICENSE_KIND_LOCALE) {
        serialNumbersList4Return.add(new Integer(keyInfo.getSerialNo()));
      }
    }
    return serialNumbersList4Return;
  }
}
