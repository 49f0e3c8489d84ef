/*
 * Contract for sending a local file to a URL with a map of extra entries, reporting to a listener
 * and returning a flag for the request.
 */
package game.http.upload;

import game.net.http.HttpFlag;
import game.net.http.HttpResponseListener;

import java.util.Map;

public interface HttpUploader {

	HttpFlag upload(String url, String filePath, Map<String, String> data, HttpResponseListener listener);
}
