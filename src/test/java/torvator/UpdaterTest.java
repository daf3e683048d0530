/*
 * Runs the updater's check, download and apply jobs against a local HTTP server that serves a
 * portal folder built in a temp directory. Each check copies a reply to update.xml with HOST
 * replaced by the server address, calls makeRequest and waits for the code the communicator puts
 * into events. Downloads land in workDir() under the binding unit folder, and apply is judged by
 * the last request VFSManager records. The server and folders are static, shared by every test in
 * the class.
 */
package torvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import org.bluray.system.RegisterAccess;
import org.bluray.vfs.VFSManager;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import portal.PortalServer;

import com.aldavik.dds.services.BasicTorvaTorServices;
import com.aldavik.dds.services.bootstrap.UpdaterCommunicator;
import com.aldavik.dds.services.bootstrap.UpdaterController;
import com.sun.net.httpserver.HttpServer;

/**
 * The updater's jobs against the portal stand-in, which answers update.xml with the reply that
 * each case copies into its folder.
 */
public class UpdaterTest
{
	static File dir;
	static File portal;
	static HttpServer server;
	static String host;
	static String prf;
	/**
	 * Completion codes in arrival order, guarded by its own monitor; the communicator adds and
	 * notifies, await removes.
	 */
	static ArrayList events = new ArrayList();
	static UpdaterCommunicator communicator = new UpdaterCommunicator()
	{
		public void updaterComplete(int code)
		{
			synchronized (events)
			{
				events.add(Integer.valueOf(code));
				events.notifyAll();
			}
		}
	};

	@BeforeClass
	public static void startPortal() throws Exception
	{
		dir = Files.createTempDirectory("update").toFile();
		portal = new File(dir, "portal");
		new File(portal, "files").mkdirs();
		String[] files = {"bumf.xml", "bumf.sf", "update.prp", "pack.zip", "broken.zip", "template.prp", "preroll.zip"};
		for (int i = 0; i < files.length; i++)
		{
			// false: these files are copied byte for byte, without HOST replaced.
			copy("files/" + files[i], new File(portal, "files/" + files[i]), false);
		}
		// Port 0 lets the system pick a free port; host is built from the port actually bound.
		server = PortalServer.start(0, portal);
		host = "127.0.0.1:" + server.getAddress().getPort();
		prf = new File(dir, "bluray.prf").getPath();
		Files.write(new File(prf).toPath(), ("<prf><host>" + host + "</host></prf>").getBytes());
		new File(dir, "bu").mkdirs();
	}

	@AfterClass
	public static void stopPortal()
	{
		server.stop(0);
	}

	@Before
	public void setDisc()
	{
		// the stand-in disc's organisation is 7fff0001
		System.setProperty("bluray.vfs.root", new File("stubs/disc").getAbsolutePath());
		// Work files go under dir/bu, and workDir() builds its path from this root.
		System.setProperty("bluray.bindingunit.root", new File(dir, "bu").getPath());
	}

	static void copy(String name, File to, boolean reply) throws Exception
	{
		InputStream in = UpdaterTest.class.getResourceAsStream("/update/" + name);
		byte[] data = new byte[4096];
		int len = in.read(data);
		in.close();
		// ISO-8859-1 maps each byte to one char and back, so the text round-trips unchanged apart
		// from the HOST replacement.
		String text = new String(data, 0, len, "ISO-8859-1");
		Files.write(to.toPath(), (reply ? text.replaceAll("HOST", host) : text).getBytes("ISO-8859-1"));
	}

	static UpdaterController controller()
	{
		return new BasicTorvaTorServices(null, prf, "eng", communicator).getUpdaterController();
	}

	/** Puts the reply in place, asks for the update and waits for code. */
	static void check(UpdaterController uc, String reply, int code) throws Exception
	{
		copy(reply, new File(portal, "update.xml"), true);
		synchronized (events)
		{
			// Clearing first keeps a code left from an earlier step from satisfying this check.
			events.clear();
		}
		uc.makeRequest();
		await(code);
	}

	static void await(int code) throws Exception
	{
		// Boxed so that events.remove below is remove(Object), removing that code, not
		// remove(int), removing by index.
		Integer c = Integer.valueOf(code);
		long end = System.currentTimeMillis() + 10000;
		synchronized (events)
		{
			// Waits in 200 ms slices until the code arrives or ten seconds pass.
			while (!events.contains(c) && System.currentTimeMillis() < end)
			{
				events.wait(200);
			}
			// Removing the match lets the same code be awaited again later, as UPDATE_FAILED is in
			// the check test.
			assertTrue("no " + code + " in " + events, events.remove(c));
		}
	}

	/** Puts the reply in place, starts its download and checks that the update ends failed. */
	static void downloadFails(UpdaterController uc, String reply) throws Exception
	{
		check(uc, reply, UpdaterCommunicator.UPDATE_READY_TO_DOWNLOAD);
		uc.startDownload();
		await(UpdaterCommunicator.UPDATE_FAILED);
		// The pause lets any late status change happen before the status is read, which must still
		// be UPDATE_FAILED.
		Thread.sleep(300);
		assertEquals(UpdaterCommunicator.UPDATE_FAILED, uc.getUpdateStatus());
	}

	static File workDir()
	{
		return new File(new File(dir, "bu"), "7fff0001/" + new BootstrapDiscInfo().getDiscOrVolumeId());
	}

	@Test
	public void checkGivesTheOutcomeThatTheReplySays() throws Exception
	{
		UpdaterController uc = controller();
		// none.xml breaks the line after the statusCode's name
		check(uc, "none.xml", UpdaterCommunicator.NO_UPDATE);
		assertEquals(65, RegisterAccess.getInstance().getGPR(1890));
		assertEquals(0, RegisterAccess.getInstance().getGPR(1891));
		check(uc, "silent.xml", UpdaterCommunicator.UPDATE_READY_TO_DOWNLOAD);
		check(uc, "prompt.xml", UpdaterCommunicator.UPDATE_SHOW_UI);
		uc.terminateDownload();
		await(UpdaterCommunicator.UPDATE_FAILED);
		check(uc, "error.xml", UpdaterCommunicator.UPDATE_FAILED);
		// replies cut off in a comment or a character reference
		check(uc, "truncated.xml", UpdaterCommunicator.UPDATE_FAILED);
		check(uc, "entity.xml", UpdaterCommunicator.UPDATE_FAILED);
	}

	@Test
	public void downloadWritesTheFilesAndApplyHandsThemToTheVfs() throws Exception
	{
		UpdaterController uc = controller();
		check(uc, "silent.xml", UpdaterCommunicator.UPDATE_READY_TO_DOWNLOAD);
		uc.startDownload();
		await(UpdaterCommunicator.DOWNLOAD_COMPLETE);
		File work = workDir();
		assertTrue(new File(work, "extra/readme.txt").isFile());
		Properties prp = new Properties();
		FileInputStream in = new FileInputStream(new File(work, "update.prp"));
		prp.load(in);
		in.close();
		assertEquals("v2", prp.getProperty("versionId"));
		assertEquals("1", prp.getProperty("templateVersion"));

		// the package in use is backed up, and the VFS gets the downloaded BUMF and BUSF
		Files.write(new File(work, "bumf.xml").toPath(), "old".getBytes());
		Files.write(new File(work, "bumf.sf").toPath(), "old".getBytes());
		// Each request is a pair of paths, BUMF first and BUSF second, as the assertions after
		// apply read them.
		Vector requests = VFSManager.getInstance().getRequests();
		uc.apply();
		String[] last = (String[]) requests.lastElement();
		assertEquals(new File(work, "update/bumf.xml").getAbsolutePath(), last[0]);
		assertEquals(new File(work, "update/bumf.sf").getAbsolutePath(), last[1]);
		assertTrue(new File(work, "common/boot.xml").isFile());
		assertEquals(7, uc.getTargetTitle());

		// another update mode goes back to the saved bootloader package
		System.setProperty("bluray.update.mode", "1");
		try
		{
			uc.apply();
		}
		finally
		{
			System.clearProperty("bluray.update.mode");
		}
		last = (String[]) requests.lastElement();
		assertEquals(new File(work, "temp/boot.xml").getAbsolutePath(), last[0]);
		assertEquals(89, uc.getTargetTitle());

		// a changed preroll template is downloaded after the other files and unpacked
		check(uc, "template.xml", UpdaterCommunicator.UPDATE_READY_TO_DOWNLOAD);
		uc.startDownload();
		await(UpdaterCommunicator.DOWNLOAD_COMPLETE);
		assertTrue(new File(work, "ads/clip.txt").isFile());
		assertTrue(new File(work, "feed.prp").isFile());
	}

	@Test
	public void failedUnzipOrStalledDownloadEndsUpdateFailed() throws Exception
	{
		UpdaterController uc = controller();
		downloadFails(uc, "badzip.xml");

		// a changed template that is no zip writes no feed.prp
		new File(workDir(), "update.prp").delete();
		// Deleting feed.prp, which an earlier download may have left, makes the check below depend
		// on this download only.
		new File(workDir(), "feed.prp").delete();
		downloadFails(uc, "badtemplate.xml");
		assertFalse(new File(workDir(), "feed.prp").exists());

		// the files are on a server that takes the connection and never answers
		ServerSocket stalled = new ServerSocket(0);
		String portalHost = host;
		// Replies copied from now on get this address in place of HOST, so their files point at
		// the silent socket.
		host = "127.0.0.1:" + stalled.getLocalPort();
		try
		{
			downloadFails(uc, "silent.xml");
		}
		finally
		{
			// Restored in finally so later tests in the class reach the real server again.
			host = portalHost;
			stalled.close();
		}
	}

	@Test
	public void enterOnTheUpdateCardStartsTheDownload() throws Exception
	{
		// A one-element array lets the anonymous subclass hand the card back out.
		final ActionBase[] card = new ActionBase[1];
		UpdaterController uc = new UpdaterController(communicator, new ImmediateMessageQueue(), prf)
		{
			public void showUIMessage(ActionBase action, EventRegistry registry)
			{
				card[0] = action;
				// Calling super keeps the normal card handling; the override only captures the
				// action.
				super.showUIMessage(action, registry);
			}
		};
		check(uc, "prompt.xml", UpdaterCommunicator.UPDATE_SHOW_UI);
		// Removing bumf.sf first means finding it again proves this download wrote it.
		new File(workDir(), "update/bumf.sf").delete();
		// Calling onEnterPressed on the captured card acts as the user's Enter.
		card[0].onEnterPressed();
		await(UpdaterCommunicator.DOWNLOAD_COMPLETE);
		assertTrue(new File(workDir(), "update/bumf.sf").isFile());
	}
}
