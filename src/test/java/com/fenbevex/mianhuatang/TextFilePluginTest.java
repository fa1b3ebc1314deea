/*
 * Runs the "TextFile" plugin's exportTextFile under Robolectric. The test acts as both the web
 * page and the system document picker. Each test starts MainActivity from the package's launch
 * intent and calls the plugin. It then answers the picker intent the plugin started with a result
 * code and a target URI, and checks what the PluginCall was resolved or rejected with. answer must
 * come after export, because it takes the most recently started activity and feeds the result back
 * to it.
 */
package com.fenbevex.mianhuatang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TextFilePluginTest {
	/**
	 * Holds non-ASCII characters and a newline, so that reading the file back as UTF-8 checks that
	 * the exact bytes were written.
	 */
	private static final String TEXT = "棉花糖\nline ✓";

	private MainActivity activity;

	@Before
	public void startApp() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fenbevex.mianhuatang");
		// Fails early if the manifest's launch entry no longer resolves to MainActivity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	private PluginCall export(String text) throws Exception {
		JSObject options = new JSObject();
		options.put("text", text);
		options.put("fileName", " a//b:c ");
		return activity.callPlugin("TextFile", "exportTextFile", options);
	}

	private Intent answer(int resultCode, Uri document) {
		Intent picker = shadowOf(activity).getNextStartedActivity();
		// Hands the result back to the activity's onActivityResult, which passes it to the
		// callback of the plugin that started the picker.
		shadowOf(activity).receiveResult(picker, resultCode, new Intent().setData(document));
		return picker;
	}

	@Test
	public void exportsTextThroughThePicker() throws Exception {
		File file = File.createTempFile("export", ".txt");
		PluginCall call = export(TEXT);
		Intent picker = answer(Activity.RESULT_OK, Uri.fromFile(file));
		assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
		assertTrue(picker.hasCategory(Intent.CATEGORY_OPENABLE));
		assertEquals("text/plain;charset=utf-8", picker.getType());
		assertEquals("a-b-c", picker.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(TEXT, Files.readString(file.toPath()));
		assertFalse(call.result.getBoolean("canceled"));
	}

	@Test
	public void cancelsOrRejectsOtherwise() throws Exception {
		// JSONObject.put with a null value removes the key, so the plugin sees no text and must
		// reject before it opens a picker.
		assertEquals("导出内容为空。", export(null).errorMessage);
		assertNull(shadowOf(activity).getNextStartedActivity());
		PluginCall call = export(TEXT);
		answer(Activity.RESULT_CANCELED, null);
		assertTrue(call.result.getBoolean("canceled"));
		call = export(TEXT);
		// The root directory cannot be opened as a file for writing, so the plugin must report the
		// write failure.
		answer(Activity.RESULT_OK, Uri.parse("file:///"));
		assertEquals("写入导出文件失败。", call.errorMessage);
		// With activity checks on, starting an intent that no activity resolves throws
		// ActivityNotFoundException, which should give the no-saver error.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertEquals("没有可用的系统文件保存器。", export(TEXT).errorMessage);
	}
}
