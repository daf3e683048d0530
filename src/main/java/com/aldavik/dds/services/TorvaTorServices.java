/*
 * Declares the contract the portal uses for language registers, Live Extras, updates, the portal
 * jump, network checks, Live Lookup and feature checks, with BasicTorvaTorServices as the
 * implementation shown here. Because it extends KeyListener, an implementation can be added as a
 * key listener directly, and BasicTorvaTorServices forwards those key events to Live Lookup.
 */
package com.aldavik.dds.services;

import torvator.CompletionCallback;
import torvator.DownloadStateListener;
import torvator.PlaybackControl2;
import torvator.Placeholder;

import com.aldavik.dds.services.bootstrap.UpdaterController;
import com.aldavik.dds.services.featureAvailability.Feature;
import com.aldavik.dds.services.liveextras.LiveExtrasItem;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyListener;

/**
 * A wrapper for bdls.* services
 */
public interface TorvaTorServices extends KeyListener{
	public void initializeLiveExtras();
	public void setAudioLanguage(String language);
	public void setSubtitleLanguage(String language);
	public void setMenuLanguage(String language);
	/**
	 * Blocks the caller until the request completes; BasicTorvaTorServices returns an empty array
	 * rather than throwing on failure.
	 */
	public LiveExtrasItem[] getLiveExtrasItems();
	public UpdaterController getUpdaterController();
	public void showPortal(String jadppId);
	public boolean isNetworkCableDisconnected();
	public boolean isNetworkAccessProhibited(String hostName);
	public boolean isNetworkingUnsupported();
	/**
	 * Call this before the other Live Lookup methods; in BasicTorvaTorServices only
	 * startLiveLookup copes without it.
	 */
	public void initializeLiveLookup(PlaybackControl2 playbackControl, DownloadStateListener scheduler);
	public void loadLiveLookupAssets(Placeholder[][] placeholders);
	public void reloadLiveLookupDataFromInternet(CompletionCallback callback);
	public void reloadLiveLookupDataFromDisc(CompletionCallback callback);
	public void loadLiveLookupData();
	public boolean isLiveLookupLoadingInProgress();
	public boolean isLiveLookupAvailable();
	public boolean startLiveLookup(Graphics2D graphics, Image canvas, int displayMode);
	public void stopLiveLookup();
	public int getLiveLookupState();
	public void onRateChanged(float newRate);
	public void unloadLiveLookupResources();
	public boolean isFeatureAvailable(Feature feature, String torvaTorIdentifier);
}
