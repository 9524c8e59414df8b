/*
 * Exercises library and app pieces under Robolectric. It covers uploads through a local forum
 * server, the delivery threads of queued and direct requests, licence sealing, the file cache,
 * network type detection, preferences, the activity stack, fragments, list rows, the text codec,
 * error messages and the main pager. Queued requests deliver through the main looper, which
 * Robolectric holds paused, so tests waiting on them idle it through await.
 */
package com.selvaro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetra.ids.ResourceIds;
import com.selvaro.android.activity.base.ActivityStack;
import com.selvaro.android.adapter.BaseListAdapter;
import com.selvaro.android.adapter.ViewHolder;
import com.selvaro.android.cache.ApnProxy;
import com.selvaro.android.cache.CacheDirs;
import com.selvaro.android.cache.DefaultFileCache;
import com.selvaro.android.codec.LicenseManager;
import com.selvaro.android.codec.TextDecoder;
import com.selvaro.android.codec.TextEncoder;
import com.selvaro.android.frame.test.FrameTestActivity;
import com.selvaro.android.http.FilePart;
import com.selvaro.android.http.MessageMap;
import com.selvaro.android.http.NetClient;
import com.selvaro.android.net.json.JsonCallback;
import com.selvaro.android.net.json.JsonObjectRequest;
import com.selvaro.android.net.json.JsonRequest;
import com.selvaro.android.net.json.MultipartRequest;
import com.selvaro.android.prefs.SharedPrefs;
import com.selvaro.pager.MainPagerAdapter;
import com.selvaro.temperature.GuideActivity;
import com.selvaro.temperature.MainActivity;
import com.selvaro.temperature.fragment.BodyTemperatureFragment;
import com.selvaro.temperature.fragment.PetTemperatureFragment;
import com.selvaro.temperature.fragment.SettingsFragment;

import forum.ForumServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Idles the main looper until `done` holds (at most 10 s) while the queue's thread works. */
	private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 20 ms give the 10 s limit. Each round idles the main looper first, so
		// deliveries posted by the queue's thread run.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	static int freePort() throws Exception {
		// Port 0 picks a free port, and the socket is closed on return, so nothing listens there
		// afterwards.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	/** Clicks the screen's send button with the fixed forum URL sent through a proxy at the port. */
	private String sendThroughProxy(Activity screen, int port) throws InterruptedException {
		// The toast count taken before the click tells a new toast from earlier ones.
		int shown = ShadowToast.shownToastCount();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		try {
			screen.findViewById(ResourceIds.ViewIds.viewId).performClick();
			await(() -> ShadowToast.shownToastCount() > shown);
		} finally {
			// The proxy settings are cleared even on failure, so later requests in the JVM are not
			// routed through the port.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void frameTestScreenUploadsToForumAndToastsEachOutcome() throws Exception {
		Activity screen = Robolectric.buildActivity(FrameTestActivity.class).setup().get();
		// 1 << 16 is a 65536-byte limit that the upload fits under. 512 is too small, and the
		// server's refusal shows as the fail toast.
		try (ForumServer forum = new ForumServer(1 << 16)) {
			String toast = sendThroughProxy(screen, forum.getPort());
			assertTrue(toast, toast.startsWith("success:{"));
			assertTrue(toast, toast.contains("\"filename\":\"IMG_20151104_115141.jpg\""));
			// The data field is checked only by its fixed leading characters.
			assertTrue(toast, toast.contains("\"data\":\"eyJlbmNyeXB0X2RhdGEiOi"));
		}
		try (ForumServer forum = new ForumServer(512)) {
			assertEquals("fail:upload exceeds 512 bytes", sendThroughProxy(screen, forum.getPort()));
		}
		// A port with no listener gives code 1008, connection refused.
		assertEquals("net error!:1008", sendThroughProxy(screen, freePort()));
	}

	/** Records each success with the thread it was delivered on. */
	private static JsonCallback recorder(List<String> got) {
		return new JsonCallback() {
			@Override
			public void onSuccess(JSONObject data) {
				got.add(Thread.currentThread().getName() + " " + data);
			}
		};
	}

	@Test
	public void requestsAreDeliveredOnMainThroughQueueAndOnCallerThroughExecute() throws Exception {
		List<String> got = Collections.synchronizedList(new ArrayList<>());
		String main = Looper.getMainLooper().getThread().getName();
		try (ForumServer forum = new ForumServer(1 << 16)) {
			String url = "http://127.0.0.1:" + forum.getPort() + "/index.php";
			// execute delivers on the caller thread before returning, so after join the list
			// already holds that one entry.
			Thread caller = new Thread(() -> NetClient.execute(new JsonObjectRequest(url, recorder(got))), "caller");
			caller.start();
			caller.join(10000);
			assertEquals(Arrays.asList("caller {}"), got);
			// Both queued requests run in order on the one dispatch thread, so their results land
			// at index 1 and then 2, both on the main thread.
			NetClient.add(new JsonRequest(url, recorder(got)) {
				@Override
				protected Map<String, String> getParams() {
					// The '&' has to survive form encoding for the server to echo the title
					// intact.
					return Collections.singletonMap("title", "a & b");
				}
			});
			// The expected size of 3 is the length of the bytes "abc".
			NetClient.add(new MultipartRequest(url, new FilePart("a.txt", "abc".getBytes()), recorder(got)));
			await(() -> got.size() == 3);
		}
		assertEquals(main + " {\"title\":\"a & b\"}", got.get(1));
		assertEquals(main + " {\"attachment[]\":{\"filename\":\"a.txt\",\"size\":3}}", got.get(2));
	}

	@Test
	public void licenceDataComesBackOnlyWithItsKeyAndUnexpired() throws Exception {
		long now = System.currentTimeMillis() / 1000;
		String data = "{\"user\":\"ann\",\"expired_date\":" + (now + 3600) + "}";
		// Opening the sealed text needs only the licence key, not the app id.
		String sealed = LicenseManager.encrypt(data, "app-1", "licence-1");
		assertEquals(data, LicenseManager.decrypt(sealed, "licence-1", true));
		assertNull(LicenseManager.decrypt(sealed, "licence-2", true));
		// The sealed text is Base64 of a JSON object with a verify field. Changing its first
		// character must make decryption fail.
		JSONObject json = new JSONObject(new String(Base64.getDecoder().decode(sealed), StandardCharsets.UTF_8));
		json.put("verify", "x" + json.getString("verify").substring(1));
		assertNull(LicenseManager.decrypt(Base64.getEncoder().encodeToString(json.toString().getBytes()), "licence-1", true));
		String old = "{\"expired_date\":" + (now - 60) + "}";
		// An expiry a minute in the past fails when the third argument asks for the date check,
		// and passes when it does not.
		assertNull(LicenseManager.decrypt(LicenseManager.encrypt(old, "app-1", "licence-1"), "licence-1", true));
		assertEquals(old, LicenseManager.decrypt(LicenseManager.encrypt(old, "app-1", "licence-1"), "licence-1", false));
		assertEquals("YOUR_KEY", LicenseManager.secretKey);
	}

	@Test
	public void fileCacheKeepsFilesUnderStorageRoot() throws Exception {
		DefaultFileCache cache = new DefaultFileCache(app);
		// The file sits in a fixed cache folder under the storage root.
		File file = cache.getFile("http://img/a.png");
		assertEquals(new File(CacheDirs.getStorageRoot(), ".tborey/cache"), file.getParentFile());
		Files.write(file.toPath(), new byte[] {1});
		cache.deleteFile("http://img/a.png");
		assertFalse(file.exists());
		Files.write(file.toPath(), new byte[] {1});
		// clear removes the folder itself, not just its files.
		cache.clear();
		assertFalse(file.getParentFile().exists());
		File custom = new File(CacheDirs.getStorageRoot(), "custom");
		// The new directory is given with a trailing '/', and clear then removes that directory
		// too.
		cache.setDirectory(custom.getPath() + "/");
		Files.write(cache.getFile("k").toPath(), new byte[] {1});
		cache.clear();
		assertFalse(custom.exists());
	}

	@Test
	public void apnProxyTypeFollowsActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		ApnProxy proxy = new ApnProxy(app);
		// The type follows the active network's extra info: "CMWAP" and "ctwap" give the two wap
		// types, other text gives plain net, and no network gives none.
		shadowOf(cm.getActiveNetworkInfo()).setExtraInfo("CMWAP");
		assertEquals(ApnProxy.TYPE_WAP, proxy.getProxyType());
		shadowOf(cm.getActiveNetworkInfo()).setExtraInfo("ctwap");
		assertEquals(ApnProxy.TYPE_CTWAP, proxy.getProxyType());
		shadowOf(cm.getActiveNetworkInfo()).setExtraInfo("internet");
		assertEquals(ApnProxy.TYPE_NET, proxy.getProxyType());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(ApnProxy.TYPE_NONE, proxy.getProxyType());
		// The port stays with the host and the query stays with the path. A URL without a path
		// gets "/".
		assertEquals(Arrays.asList("host:8080", "/a/b?c=1"),
				Arrays.asList(proxy.splitHostAndPath("http://host:8080/a/b?c=1")));
		assertEquals(Arrays.asList("host", "/"), Arrays.asList(proxy.splitHostAndPath("http://host")));
	}

	@Test
	public void sharedPrefsKeepEachTypeInPackageFile() {
		SharedPrefs.putInt(app, "i", 7);
		SharedPrefs.putLong(app, "l", 1L << 40);
		SharedPrefs.putFloat(app, "f", 1.5f);
		SharedPrefs.putString(app, "s", "text");
		SharedPrefs.putBoolean(app, "b", true);
		assertEquals(7, SharedPrefs.getInt(app, "i", 0));
		assertEquals(1L << 40, SharedPrefs.getLong(app, "l", 0));
		assertEquals(1.5f, SharedPrefs.getFloat(app, "f", 0), 0);
		assertEquals("text", SharedPrefs.getString(app, "s", null));
		assertTrue(SharedPrefs.getBoolean(app, "b", false));
		// Values go to the private preferences file named after the app package.
		assertEquals("text", app.getSharedPreferences("com.selvaro.temperature", Context.MODE_PRIVATE).getString("s", null));
		SharedPrefs.remove(app, "s");
		assertFalse(SharedPrefs.contains(app, "s"));
		// A null context gives false or the default instead of throwing.
		assertFalse(SharedPrefs.contains(null, "i"));
		assertEquals(5, SharedPrefs.getLongWithDefaultInt(null, "l", 5));
	}

	@Test
	public void activityStackFinishesCurrentByClassAndAll() {
		Activity first = Robolectric.buildActivity(FrameTestActivity.class).setup().get();
		Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		Activity last = Robolectric.buildActivity(FrameTestActivity.class).setup().get();
		ActivityStack stack = ActivityStack.getInstance();
		// The last activity created is current, so finishCurrent finishes it and the guide becomes
		// current.
		stack.finishCurrent();
		assertTrue(last.isFinishing());
		assertSame(guide, stack.currentActivity());
		// An activity that is created and then destroyed leaves the current one unchanged.
		Robolectric.buildActivity(GuideActivity.class).setup().pause().stop().destroy();
		assertSame(guide, stack.currentActivity());
		// Finishing by class reaches the first activity but leaves the guide.
		stack.finishActivity(FrameTestActivity.class);
		assertTrue(first.isFinishing());
		assertFalse(guide.isFinishing());
		stack.finishAll();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void fragmentActivityHidesAndRemovesAShownFragment() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SettingsFragment page = new SettingsFragment();
		main.showFragment(page, true);
		// Idling the main looper runs the pending fragment transaction before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
		// Hiding by title keeps the fragment added but not visible.
		main.hideFragment(page.getTitle());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isAdded());
		assertFalse(page.isVisible());
		main.removeFragment(page);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(page.isAdded());
	}

	@Test
	public void listAdapterReusesRowAndHolder() {
		List<ViewHolder> holders = new ArrayList<>();
		BaseListAdapter<String> adapter = new BaseListAdapter<String>(app, Arrays.asList("a", "b"),
				android.R.layout.simple_list_item_1) {
			@Override
			public void bindView(ViewHolder holder, String item) {
				holders.add(holder);
				holder.<TextView>findView(android.R.id.text1).setText(item);
			}
		};
		ListView list = new ListView(app);
		TextView row = (TextView) adapter.getView(0, null, list);
		// Passing the row back as convertView reuses the same view, and bindView receives the same
		// holder both times.
		assertSame(row, adapter.getView(1, row, list));
		assertEquals("b", row.getText().toString());
		assertSame(holders.get(0), holders.get(1));
	}

	@Test
	public void textCodecRoundTripsAsBase64() throws Exception {
		// Non-ASCII text gives bytes with the high bit set, which the encoder's & 0xff must
		// handle.
		byte[] text = "température 36,6 ℃ → ok".getBytes(StandardCharsets.UTF_8);
		String encoded = TextEncoder.encode(text);
		assertEquals(Base64.getEncoder().encodeToString(text), encoded);
		assertEquals(Arrays.toString(text), Arrays.toString(new TextDecoder().decodeBuffer(encoded)));
	}

	@Test
	public void messageMapNamesErrorCode() {
		// 1008 gives the same message StringTable holds, and an unknown code gives null.
		assertEquals("Connection refused", MessageMap.lookup("1008"));
		assertNull(MessageMap.lookup("42"));
	}

	@Test
	public void mainPagerAdapterShowsFourMeasurementPages() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ViewPager pager = new ViewPager(host, null);
		host.setContentView(pager);
		MainPagerAdapter adapter = new MainPagerAdapter(host.getSupportFragmentManager());
		pager.setAdapter(adapter);
		// Selecting page 3 makes the pager create that page's view, so its parent can be checked.
		pager.setCurrentItem(3);
		assertEquals(4, adapter.getCount());
		assertTrue(adapter.getItem(0) instanceof BodyTemperatureFragment);
		assertTrue(adapter.getItem(3) instanceof PetTemperatureFragment);
		assertSame(pager, adapter.getItem(3).getView().getParent());
		// Display mode 2 reaches page 3, whose status then reads 2.
		adapter.setDisplayMode(2);
		assertEquals(2, ((PetTemperatureFragment) adapter.getItem(3)).getStatus());
	}
}
