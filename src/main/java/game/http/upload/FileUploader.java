/*
 * Uploads one file as a multipart/form-data request body and reports the outcome through an
 * HttpResponseListener. Everything runs on the calling thread: the file is streamed in 1 KB
 * chunks, the whole response body is read into memory, and onResponse is called before upload
 * returns. Any exception along the way goes to onError instead. The returned UploadState shares
 * the cancel flag that the write loop checks.
 */
package game.http.upload;

import game.net.http.HttpFlag;
import game.net.http.HttpResponse;
import game.net.http.HttpResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileUploader implements HttpUploader {

	@Override
	public HttpFlag upload(String urls, String filePaths, Map<String, String> headers, HttpResponseListener listener) {
		// Checked before each chunk is written; once true, the rest of the file is skipped but the
		// closing boundary is still sent.
		final AtomicBoolean cancelled = new AtomicBoolean();
		final UploadState state = new UploadState(this, cancelled);

		try {
			File file = new File(filePaths);
			// The boundary on the wire is this value plus the suffix appended below, and the
			// header, opening line and closing line must all use that same combined string.
			String boundary = "*****";
			URL url = new URL(urls);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type", "multipart/form-data;" +
					"boundary=" + boundary + "++++++************++++++++++++");

			// addRequestProperty adds values rather than replacing them, so caller headers sit
			// alongside the defaults set above.
			for (Map.Entry<String, String> header : headers.entrySet()) {
				conn.addRequestProperty(header.getKey(), header.getValue());
			}

			// Part layout: the opening boundary line, a Content-Disposition header naming the
			// file, a blank line, then the raw file bytes.
			DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
			outStream.writeBytes("--" + boundary + "++++++************++++++++++++\r\n");
			outStream.writeBytes("Content-Disposition: form-data; name=\"file\";" +
					"filename=\"" + file.getName() + "\"\r\n");
			outStream.writeBytes("\r\n");
			final FileInputStream fs = new FileInputStream(file);
			int bytesRead = 0;
			byte[] buffer = new byte[1024];
			while ((bytesRead = fs.read(buffer)) != -1 && !cancelled.get()) {
				outStream.write(buffer, 0, bytesRead);
			}
			outStream.writeBytes("\r\n");
			// Two trailing dashes after the boundary mark the end of the multipart body.
			outStream.writeBytes("--" + boundary + "++++++************++++++++++++--\r\n");
			fs.close();
			outStream.flush();
			outStream.close();

			// Waits for the server's reply. For error status codes, getInputStream throws, so
			// those responses reach onError rather than onResponse.
			final int responseCode = conn.getResponseCode();
			final InputStream responseStream = conn.getInputStream();
			ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
			DataOutputStream dataStream = new DataOutputStream(swapStream);
			int len = 0;
			byte[] buffer1 = new byte[1024];
			while ((len = responseStream.read(buffer1)) != -1) {
				dataStream.write(buffer1, 0, len);
			}
			// Response headers are not copied; the listener gets only the status code and the full
			// body bytes.
			HttpResponse response = new HttpResponse(responseCode, Collections.emptyMap(),
					swapStream.toByteArray());
			listener.onResponse(response);
		} catch (Exception ex) {
			// Failures while opening, writing or reading all end here, and the state is still
			// returned to the caller.
			listener.onError(ex);
			ex.printStackTrace();
		}
		return state;
	}
}
