/*
 * Connects the portal to torvator helpers for Live Extras, Live Lookup, updates and network
 * checks, and writes language and title choices into Blu-ray general-purpose registers. The
 * constructor builds the PermFile data source from the portal location, and that one source then
 * feeds Live Extras, the updater controller and Live Lookup, so each init method relies on it.
 * languageCode, set at construction and replaced by setMenuLanguage, picks the Live Extras
 * language and is handed to Live Lookup when it is created. getLiveExtrasItems blocks its caller
 * on waitLock until extrasPending is cleared through notifyExtrasReady, and showPortal writes a
 * title number to GPR 599 before jumping to title 90.
 */
package com.aldavik.dds.services;

import torvator.CompletionCallback;
import torvator.OrgIdSource;
import torvator.DownloadStateListener;
import torvator.FeatureDataRequest;
import torvator.FeatureSetup;
import torvator.FsmLiveLookup;
import torvator.GprWriter;
import torvator.ImmediateMessageQueue;
import torvator.LiveExtrasResponseHandler;
import torvator.LiveExtrasThread;
import torvator.LiveLookup;
import torvator.NetworkUtil;
import torvator.PermFile;
import torvator.PlaybackControl2;
import torvator.Placeholder;
import torvator.ResourceResponseHandler;
import torvator.ServiceListener;
import torvator.TimeoutTask;

import com.aldavik.dds.services.bootstrap.UpdaterCommunicator;
import com.aldavik.dds.services.bootstrap.UpdaterController;
import com.aldavik.dds.services.featureAvailability.Feature;
import com.aldavik.dds.services.liveextras.LiveExtrasItem;
import com.aldavik.dds.services.logging.BDLSLogger;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import javax.tv.service.SIManager;
import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.xlet.XletContext;

import org.bluray.net.BDLocator;
import org.bluray.system.RegisterAccess;
import org.bluray.ti.Title;
import org.bluray.ti.selection.TitleContext;

/**
 * Implements the services over the torvator helpers and writes the portal language and title GPRs.
 */
public class BasicTorvaTorServices implements TorvaTorServices{
	/**
	 * Each of these three registers receives a packed three-letter language code from
	 * packLanguageCode, for example 0x656E67 for "eng".
	 */
	public static final int PORTAL_MENU_LANGUAGE_GPR = 1101;
	public static final int PORTAL_AUDIO_LANGUAGE_GPR = 1102;
	public static final int PORTAL_SUBTITLE_LANGUAGE_GPR = 1103;
	
	//headers for updaterController
	private UpdaterController updaterController;
	/**
	 * Handed to the UpdaterController only when getUpdaterController first builds it.
	 */
	private UpdaterCommunicator updaterCommunicator;
	private ImmediateMessageQueue updateQueue;
	
	//headers for liveLookup 
	protected FeatureSetup featureChecker = null;             //tool to check feature available
	/**
	 * Null until initializeLiveLookup runs; only startLiveLookup checks for null, so every other
	 * Live Lookup method here throws NullPointerException if called first.
	 */
	protected LiveLookup liveLookup;                    //Live Lookup Class
	
	//headers for liveextras
	protected PermFile dataSource;                      //Live Extras data source
	/**
	 * Created by initializeLiveExtras from the data source host name; it stays null if that call
	 * fails or was never made, and getLiveExtrasItems then falls back to an empty array.
	 */
	public FeatureDataRequest liveExtras;              //Live Extras Class
	public  ResourceResponseHandler liveExtrasData;     //Helper class for Live Extras
	public  LiveExtrasResponseHandler bindingUnit;             //Helper class for Live Extras
	protected ServiceListener eventListener;            //Helper class for Live Extras
	protected final Object lock = new Object();         //Lock object for Live Extras
	protected boolean enabled = true;                  //Live Extras Enabled
	protected boolean ready = false; 
	/**
	 * Replaced with a new empty list at each getLiveExtrasItems call; whatever it holds when the
	 * wait ends is returned as an array.
	 */
	public  ArrayList liveExtrasList;              //Item list of Live Extras
	
	/**
	 * Monitor that getLiveExtrasItems waits on and notifyExtrasReady notifies.
	 */
	public final Object waitLock = new Object();       
	/**
	 * True while a Live Extras request is outstanding; getLiveExtrasItems sets it before starting
	 * the worker and loops until it turns false.
	 */
	public boolean extrasPending = true; 
	
	protected XletContext xletContext;
	/**
	 * A three-letter code such as "eng", compared against LanguageCode constants; it becomes null
	 * if setMenuLanguage gets a name LanguageCode does not know.
	 */
	protected String languageCode;
	
	protected String portalLocation;
	
	/**
	 * dataSource has to be built here because initializeLiveExtras, getUpdaterController and
	 * initializeLiveLookup all read it without a null check; the ServiceListener is given this
	 * object.
	 */
	public BasicTorvaTorServices(XletContext xletContext, String portalLocation, String langCode, UpdaterCommunicator updaterCommunicator){
	    this.xletContext = xletContext;
	    this.portalLocation = portalLocation;
		languageCode = langCode;
		this.updaterCommunicator = updaterCommunicator;
		updateQueue = new ImmediateMessageQueue();
		eventListener = new ServiceListener(this);
		dataSource = new PermFile(this.portalLocation);
	}
	
	public void initializeLiveExtras(){
		try{
			// Uses the data source host name and the current languageCode; a failure anywhere in
			// this block is only logged, leaving the later fields null.
			liveExtras = new FeatureDataRequest( dataSource.getHostName(), languageCode, eventListener );
			liveExtrasData = new ResourceResponseHandler();
			// The platform's binding-unit root directory and the certificate id, joined with the
			// file separator.
			String bindingUnitPath = System.getProperty("bluray.bindingunit.root") + File.separator + OrgIdSource.getCertificateId();
            bindingUnit = new LiveExtrasResponseHandler( bindingUnitPath );
		} catch (Exception ex){
				BDLSLogger.getInstance().log("Unable to initialize Live Extras", ex);
		}
	}
	
	public void setAudioLanguage(String audioLanguage)
    {
        // The argument is a language name, not a code: "english" becomes "ENGLISH", maps to "eng"
        // and packs to 0x656E67; an unknown name yields null, which packLanguageCode turns into
        // English, and a null argument throws from toUpperCase.
        int registerValue = packLanguageCode(LanguageCode.getThreeLetterCode(audioLanguage.toUpperCase()));
        RegisterAccess.getInstance().setGPR(PORTAL_AUDIO_LANGUAGE_GPR, registerValue);
    }
	
    public void setSubtitleLanguage(String subtitleLanguage)
    {
        // Same conversion as setAudioLanguage, written to the subtitle register.
        int registerValue = packLanguageCode(LanguageCode.getThreeLetterCode(subtitleLanguage.toUpperCase()));
        RegisterAccess.getInstance().setGPR(PORTAL_SUBTITLE_LANGUAGE_GPR, registerValue);
    }
    
	public void setMenuLanguage(String menuLanguage)
	{
	    // Unlike the audio and subtitle setters this also replaces languageCode, used by later
	    // Live Extras requests and a later initializeLiveLookup; an unknown name stores null here
	    // while the register still gets English.
	    languageCode = LanguageCode.getThreeLetterCode(menuLanguage.toUpperCase());
		int registerValue = packLanguageCode(languageCode);

		RegisterAccess.getInstance().setGPR(PORTAL_MENU_LANGUAGE_GPR, registerValue);
	}
	
	public UpdaterController getUpdaterController(){
		// Created once on the first call and reused; showPortal reads the field directly, so if
		// this was never called it takes the no-controller branch.
		if (updaterController == null){
			updaterController = new UpdaterController(updaterCommunicator, updateQueue, dataSource.getName());
		}
		return updaterController;
	}
	
	public LiveExtrasItem[] getLiveExtrasItems(){
		try{
			String LangInNSFormat;
			// Maps the three-letter code to the name given to setLanguage: the French constants
			// share "French" and any code not listed falls back to "English"; a null languageCode
			// throws here and ends in the empty array.
			if(languageCode.equals(LanguageCode.ENGLISH.getThreeLetterCode()))
				LangInNSFormat = "English";
            else if (languageCode.equals(LanguageCode.FRENCH.getThreeLetterCode()) ||
                languageCode.equals(LanguageCode.CANADIAN_FRENCH.getThreeLetterCode()) ||
                languageCode.equals(LanguageCode.PARISIAN_FRENCH.getThreeLetterCode()))
                LangInNSFormat = "French";
            else if(languageCode.equals(LanguageCode.GERMAN.getThreeLetterCode()))
				LangInNSFormat = "German";
			else if(languageCode.equals(LanguageCode.JAPANESE.getThreeLetterCode()))
				LangInNSFormat = "Japanese";
			else
				LangInNSFormat = "English";
			BDLSLogger.getInstance().log(new StringBuffer().append("LangInNSFormat: ").append(LangInNSFormat).toString());
			liveExtras.setLanguage(LangInNSFormat);

			// Both are reset before the timeout task and the worker thread, which each receive
			// this object, are started.
			liveExtrasList = new ArrayList(0);
			extrasPending = true;
			Timer timer = new Timer();
			// Scheduled 15000 ms ahead and cancelled once the wait below has ended.
			timer.schedule(new TimeoutTask(this), 15000);
			new LiveExtrasThread(this).start();
			synchronized(waitLock){
				// Loops rather than waiting once because wait can return without a notify; only a
				// cleared extrasPending ends it, and an interrupt throws into the catch, which
				// returns an empty array.
				while (extrasPending)
					waitLock.wait();
			}
			timer.cancel();
			BDLSLogger.getInstance().log("BasicTorvaTorServices getLiveExtraItems return correct");
			// The array is typed and sized to the list, so the cast holds and an empty list gives
			// a zero-length array.
			return (LiveExtrasItem[]) liveExtrasList.toArray( new LiveExtrasItem[liveExtrasList.size()] );
		}
		catch(Exception e){
			BDLSLogger.getInstance().log("Exception in TorvaTorServices getLiveExtrasItems(). Returning empty LiveExtrasItem array.", e);
			return new LiveExtrasItem[0];
		}
	}
	
	public void showPortal(String data) {
		// Only non-null data reaches GprWriter; a null skips the write but the register and jump
		// steps below still run.
		if(data != null)
			GprWriter.writeGprs(data, 1105);
		if (updaterController == null){
			// With no controller yet, GPR 599 simply gets 65.
			RegisterAccess.getInstance().setGPR(599,65);
		}
		else{
			BDLSLogger.getInstance().log( new StringBuffer().append("updaterController status before jump: ").append(updaterController.getUpdateStatus()).toString());
			// Check the status of the update
			if (updaterController.getUpdateStatus() == UpdaterCommunicator.DOWNLOAD_COMPLETE){
				updaterController.ignoreEvents();
				updaterController.setSuccessTitle(65);
				updaterController.setFailureTitle(0);
				updaterController.apply();
				updaterController.unignoreEvents();
			}
			else if (updaterController.getUpdateStatus() == UpdaterCommunicator.UPDATE_SHOW_UI){
				updaterController.setSuccessTitle(65);
				updaterController.setFailureTitle(0);
			}
			// Whatever the status, GPR 599 gets the controller's target title, or 65 when it
			// reports -1.
			int targetTitle = updaterController.getTargetTitle();
			if (targetTitle == -1){
				// no target title set, fall back to title 65
				targetTitle = 65;
			}
			RegisterAccess.getInstance().setGPR(599,targetTitle);
		} 
		try {
			// The jump runs in every case; a failure is logged and the method returns normally, so
			// callers cannot tell whether it worked.
			jumpToTitle(90);
			return;
			}
		catch(Exception e) {
			BDLSLogger.getInstance().log(e);
			return;
			}
	}
	
	public boolean isNetworkCableDisconnected() {
		return NetworkUtil.isOffline();
	}
	
	public boolean isNetworkAccessProhibited(String hostNameFilePath) {
		return NetworkUtil.isHostBlocked(hostNameFilePath);
	}
	
	public boolean isNetworkingUnsupported() {
		return NetworkUtil.isLegacyProfile();
	}
	
	public void loadLiveLookupAssets(Placeholder[][] placeholders){
		liveLookup.load(placeholders);
	}
	
	public boolean startLiveLookup (Graphics2D graphics, Image canvas, int displayMode) {
		boolean result = false;
		// The only Live Lookup entry point that copes with a null liveLookup; it returns false
		// then, and also when enterLookup throws.
		if (liveLookup != null) {
			try {
				liveLookup.enterLookup(graphics, canvas, displayMode);
				result = true;
			} 
			catch (Exception e) {
				BDLSLogger.getInstance().log(e);
			}
		}
		return result;
	}
	
	public void stopLiveLookup(){
		liveLookup.exitLookup(2);
	}
	
	public void reloadLiveLookupDataFromInternet(CompletionCallback callback){
		liveLookup.reloadFromInternet(callback);
	}
	
	public void reloadLiveLookupDataFromDisc(CompletionCallback callback){
		liveLookup.reloadFromDisc(callback);
	}
	
	public void loadLiveLookupData(){
		liveLookup.requestLoad();
	}
	
	public int getLiveLookupState(){
		return liveLookup.getState();
	}
	
	public boolean isLiveLookupLoadingInProgress(){
		return liveLookup.isPreparing();
	}
	
	public boolean isLiveLookupAvailable(){
		// Available means paused or running; a lookup that is still preparing counts as not
		// available.
		return liveLookup.isPaused() || liveLookup.isRunning();
	}
	
	public void onRateChanged(float newRate){
		liveLookup.onRateChanged(newRate);
	}
	
	public void keyPressed(KeyEvent event) { 
		liveLookup.onKeyEvent(event); 
	}
	
	public void keyReleased(KeyEvent event) {
		liveLookup.lockInput(event);
	}
	
	public void keyTyped(KeyEvent event) {
		liveLookup.onKeyTyped(event);
	}
	
	public void unloadLiveLookupResources(){
		liveLookup.render();
	}
	
    /**
     * Ends the wait in getLiveExtrasItems; notifyAll wakes every thread waiting on waitLock, and
     * each rechecks extrasPending before leaving its loop.
     */
    public void notifyExtrasReady ()
    {
        // The flag is cleared before notifying, so once it is cleared, later calls (for example
        // from the timeout after the worker) do not notify again until the next request sets it.
        if (extrasPending)
        {
            extrasPending = false;

            synchronized (waitLock)
            {
                waitLock.notifyAll();
            }
        }
    }
    
    public boolean isFeatureAvailable(Feature feature, String torvaTorIdentifier) {
        // FeatureSetup is created on first use and kept for later checks.
        if (featureChecker == null) {
            featureChecker = new FeatureSetup();
        }
        return featureChecker.isFeatureEnabled(feature);
    }
    
    // Packs the three characters of the code into one register value, one byte each
    private int packLanguageCode(String languageCode)
    {   
        // Null or codes shorter than three characters fall back to "eng"; characters past the
        // third are ignored.
        if ( (languageCode == null) || languageCode.length() < 3) languageCode = LanguageCode.ENGLISH.getThreeLetterCode();
        // Each character lands in its own byte from high to low: "eng" gives
        // (0x65<<16)+(0x6E<<8)+0x67 = 6647399, which is 0x656E67.
        return (((languageCode.charAt(0) << 8) + languageCode.charAt(1)) << 8) + languageCode.charAt(2);
    }
    
    private void jumpToTitle(int titleNumber) throws Exception
    {
        SIManager siManager=SIManager.createInstance();
        // Locator built from the title number alone; SIManager resolves it to the Title service.
        BDLocator locator = new BDLocator(null,titleNumber,-1);      
        Title title = (Title) siManager.getService(locator);  
        // The service context for this xlet is cast to TitleContext and told to start the resolved
        // title.
        TitleContext titleContext=(TitleContext)ServiceContextFactory.getInstance().getServiceContext(this.xletContext);
        titleContext.start(title,true);
    }

	/**
	 * Creates the Live Lookup over the given video plane and frame scheduler.
	 */
	public void initializeLiveLookup(PlaybackControl2 playbackControl,DownloadStateListener scheduler){
		// Takes languageCode as it is now, so a later setMenuLanguage does not reach an already
		// built Live Lookup; calling again replaces the previous instance.
		liveLookup = new FsmLiveLookup(playbackControl, scheduler, languageCode, dataSource);
	}
}
