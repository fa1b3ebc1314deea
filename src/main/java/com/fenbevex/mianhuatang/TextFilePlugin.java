/*
 * Lets the web layer save a string to a file the user picks in the system document creator.
 * exportTextFile opens the picker with a cleaned name and a MIME type, then hands the same call to
 * handleExportTextFileResult, which rereads the text and writes it as UTF-8 to the chosen URI. A
 * dismissed picker resolves with canceled true rather than rejecting.
 */
package com.fenbevex.mianhuatang;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.ActivityCallback;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

@CapacitorPlugin(name = "TextFile")
public class TextFilePlugin extends Plugin {
	private static final String DEFAULT_FILE_NAME = "mianhuatang-snippet.txt";
	private static final String DEFAULT_MIME_TYPE = "text/plain;charset=utf-8";

	@PluginMethod
	public void exportTextFile(PluginCall call) {
		String text = call.getString("text");
		// Only null is rejected; an empty string still opens the picker and yields an empty file.
		if (text == null) {
			call.reject("导出内容为空。");
			return;
		}

		Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType(call.getString("mimeType", DEFAULT_MIME_TYPE));
		intent.putExtra(Intent.EXTRA_TITLE, sanitizeFileName(call.getString("fileName", DEFAULT_FILE_NAME)));

		try {
			// The string must match the callback method's name below.
			startActivityForResult(call, intent, "handleExportTextFileResult");
		} catch (ActivityNotFoundException error) {
			call.reject("没有可用的系统文件保存器。", error);
		}
	}

	@ActivityCallback
	private void handleExportTextFileResult(PluginCall call, ActivityResult result) {
		if (call == null) {
			return;
		}

		// A dismissed or back-pressed picker lands here as a cancellation, not an error.
		if (result == null || result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
			resolveCanceled(call);
			return;
		}

		Uri uri = result.getData().getData();
		if (uri == null) {
			resolveCanceled(call);
			return;
		}

		String text = call.getString("text", "");
		try (OutputStream outputStream = getContext().getContentResolver().openOutputStream(uri)) {
			if (outputStream == null) {
				call.reject("写入导出文件失败。");
				return;
			}

			// Always UTF-8, whatever charset the caller's mimeType names.
			outputStream.write(text.getBytes(StandardCharsets.UTF_8));
			JSObject response = new JSObject();
			response.put("canceled", false);
			call.resolve(response);
		} catch (IOException error) {
			call.reject("写入导出文件失败。", error);
		}
	}

	private void resolveCanceled(PluginCall call) {
		JSObject response = new JSObject();
		response.put("canceled", true);
		call.resolve(response);
	}

	private String sanitizeFileName(String value) {
		// Runs of reserved characters collapse to one dash, e.g. "a//b:c.txt" becomes "a-b-c.txt";
		// a name that trims to empty falls back to the default.
		String fileName = value == null ? DEFAULT_FILE_NAME : value.replaceAll("[\\\\/:*?\"<>|]+", "-").trim();
		return fileName.isEmpty() ? DEFAULT_FILE_NAME : fileName;
	}
}
